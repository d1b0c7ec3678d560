/*
 * Lets JAXB convert a MasterCraftBitSet to and from an XML element. marshal builds a new DOM
 * element named specFlag whose only content is the bit set's toString() text. unmarshal reads the
 * text of the element's first child and loads it into a fresh MasterCraftBitSet through deepcopy.
 */
package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.MasterCraftBitSet;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Adapter for MasterCraftBitSet data type
 */
public class MasterCraftBitSetAdapter extends XmlAdapter<Object, MasterCraftBitSet> {

	@Override
	/*
	 * Converts from XML to object (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	public MasterCraftBitSet unmarshal(Object domTree) throws Exception {
		MasterCraftBitSet mcBitSet = new MasterCraftBitSet();
	 
	    Element content = (Element) domTree;
	    // The first child must be a text node. An empty element has no first child, so
	    // getFirstChild() returns null and this line throws NullPointerException.
	    String bitSetArray = content.getFirstChild().getNodeValue();
	    mcBitSet.deepcopy(bitSetArray);
		
		return mcBitSet;
	}
	
	@Override
	/*
	 * Converts from object to XML (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	public Object marshal(MasterCraftBitSet mcBitSet) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    // A new document is built on every call, and the element created from it is returned
	    // without being appended to the document.
	    Document doc = db.newDocument();
	    Element customXml = doc.createElement("specFlag");
	    customXml.appendChild(doc.createTextNode(mcBitSet.toString()));
	    
	    return customXml;
	}

}
