package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the XStream configuration file (XMLFiles/XStreamConfig.xml in the data directory).
 * The file lists class aliases, one alias element each, under any root element:
 *
 * <pre>
 * &lt;XStreamConfig&gt;
 *     &lt;alias name="PersistClass" class="SpringBootDemo.PersistClass"/&gt;
 * &lt;/XStreamConfig&gt;
 * </pre>
 */
public class XStreamConfigurationReader {

	/**
	 * Parses the configuration file.
	 * @param path path of the file
	 * @return the configuration, or null when the file does not exist
	 * @throws MasterCraftException when the file cannot be read or parsed
	 */
	public static XStreamConfiguration parseConfig(String path) {
		File file = new File(path);
		// A missing file is not an error. Null tells the caller there are no extra aliases to
		// register.
		if (!file.exists()) {
			return null;
		}
		XStreamConfiguration config = new XStreamConfiguration();
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			// getElementsByTagName finds alias elements at any depth, in document order, so the
			// root's name and any nesting do not matter.
			NodeList aliases = doc.getElementsByTagName("alias");
			for (int i = 0; i < aliases.getLength(); i++) {
				Element alias = (Element) aliases.item(i);
				config.getAliasList().add(new XStreamAlias(alias.getAttribute("name"), alias.getAttribute("class")));
			}
		} catch (Exception e) {
			// Parse and I/O failures alike are wrapped with the path, and the partly filled
			// configuration is dropped.
			throw new MasterCraftException("Error encountered while reading the XStream configuration " + path, e);
		}
		return config;
	}
}
