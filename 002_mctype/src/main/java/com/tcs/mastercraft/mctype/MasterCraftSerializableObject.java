package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.lang.reflect.Field;

/**
 * <code>MasterCraftSerializableObject</code> is the base for all the transient objects in 
 * MasterCraft application.
 * 
 */
public abstract class MasterCraftSerializableObject extends MasterCraftObject implements MasterCraftSerializableInterface {

	/**
	 * Fixed so serialized objects stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -5878647524726522298L;
	
	/**
	 * To verify whether debug information is enabled or not
	 */
	private transient boolean isDebugInfoEnabled;
	
	/**
	 * To verify whether detailed information is enabled or not
	 */
	private transient boolean isDetailedInfoEnabled;
	
	/**
	 * To verify whether performance information is enabled or not
	 */
	private transient boolean isPerformanceInfoEnabled;
	
	/**
	 * To verify whether custom information is enabled or not
	 */
	private transient boolean isCustomInfoEnabled;
	
	/**
	 * All flags are transient, so they are not serialized and read false after deserialization
	 * until setDebugInfo runs again.
	 */
	private transient boolean isDMLayerInfoEnabled;
	
	/**
	 * For Serialization purpose should not use this constructor.
	 */
	public MasterCraftSerializableObject(boolean avoidDefaultCons) {
		// Only this constructor captures the logging flags; the no-argument one leaves them all
		// false.
		this.setDebugInfo();
	}
	
	/**
	 * DO NOT USE this constructor, Exclusively meant for Serialization purpose. 
	 */
	public MasterCraftSerializableObject() {
	}
	
	/**
	 * Takes a snapshot of the server settings; later changes there are not seen until this is
	 * called again.
	 */
	public void setDebugInfo(){
		
		isPerformanceInfoEnabled = ServerContext.isPerformanceInfoEnabled();
	
		isDebugInfoEnabled = ServerContext.isDebugInfoEnabled();		
		
		isDetailedInfoEnabled = ServerContext.isDetailedInfoEnabled();
		
		isCustomInfoEnabled = ServerContext.isCustomInfoEnabled();
		
		isDMLayerInfoEnabled = ServerContext.isDMLayerInfoEnabled();
		
	}
	
	public boolean isDebugInformationEnabled(){
				
		return this.isDebugInfoEnabled;
	}
	
	public boolean isDetailedInformationEnabled(){
				
		return this.isDetailedInfoEnabled;
	}
	
	public boolean isPerformanceInformationEnabled(){
				
		return this.isPerformanceInfoEnabled;
	}
	
	public boolean isCustomInformationEnabled(){
		
		return this.isCustomInfoEnabled;
		
	}
	
	public boolean isDMLayerInformationEnabled(){
		
		return this.isDMLayerInfoEnabled;
		
	}
	
	public void populateFromXML(StringBuffer sbXML){

		// The converter fills the passed object in place when it can; if a different object comes
		// back, its contents are copied into this one.
		MasterCraftObject obj = (MasterCraftObject) ObjectSerializer.unmarshal(sbXML.toString(),this);
				
		//this function must be called after processing the object
		if(obj != this){
			this.deepcopy(obj);
		}			
		
	}
	
	public StringBuffer extractToXML(){		
		
		return new StringBuffer(ObjectSerializer.marshal(this));
		
	}

	/**
	 * To write the object which is a MasterCraftSerializableObject and 
	 * it's subclass.
	 * @param writer is HierarchicalStreamWriter which contains 
	 * the Marshalled data.
	 * @param context is MarshallingContext
	 */
	public void marshalFields(HierarchicalStreamWriter writer, MarshallingContext context) {
		// Fields with null values, or whose getter throws, are left out of the output, so they
		// read back with their default values.
		Field[] fields = GetterSetter.getAllDeclaredFields(getClass());
		for(Field field : fields) {
			Object val = null;
			try {
				val = GetterSetter.get(this, field.getName());
			}catch (Exception e) {
				// A failed read is logged and the field is skipped instead of stopping the whole
				// marshal.
				ServerContext.customInfo(51, e, "Exception found in marshalFields.");
				val = null;
			}			
			if(val != null) {
				writer.startNode(field.getName());
				context.convertAnother(val);
				writer.endNode();
			}
		}
	}
	
	/**
	 * To read the object which is a child of MasterCraftObject.
	 * @param reader is HierarchicalStreamReader which 
	 * contains object data.
	 * @param context is UnmarshallingContext
	 */
	public void unmarshalFields(HierarchicalStreamReader reader, UnmarshallingContext context) {
		try {
			while (reader.hasMoreChildren()) {
				reader.moveDown();
				String fieldName = reader.getNodeName();				
				// Each child node name must match a declared field; an unknown name fails and is
				// rethrown as MasterCraftException.
				Field field = GetterSetter.getDeclaredField(getClass(), fieldName);
				Object val = context.convertAnother(null, field.getType());
				// Null values and values whose text is empty are not set, so the field keeps its
				// current value.
				if(val != null && (val.toString().length() > 0)) { 
					GetterSetter.set(this, fieldName, val);
				}				
				// moveUp must pair with moveDown on every child, otherwise the reader loses its
				// position.
				reader.moveUp();
			}
		}catch(Exception e) {
			throw new MasterCraftException("Exception Encountered In 'unmarshalFields :returns void' Of MasterCraftSerializableObject");
		}		
	}	
	
}//class
