package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The MasterCraftProperties class is used for maintaining a table of
 * string keys and the property string values. The class is inherited 
 * from the Java.util.Properties class with additional methods 
 * specific to MasterCraft application. 
 */
public class MasterCraftProperties 
	extends Properties 
	implements MasterCraftInterface {

	/**
	 * Fixed so serialized tables stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 6161261689176253022L;

	/**
	 * To get a property for a specified key
	 * @param Key is key of String type of the member 
	 * @return property of the specified key
	 */
	public String getProperties(String Key){
		// Falls back to the defaults table when the key is absent; returns null if neither holds
		// it.
		return this.getProperty(Key);
	}//method

	/**
	 * To get a property for a specified key and a default value
	 * @param Key is key of String type of the member 
	 * @param Default is value of String type
	 * @return property of the specified key
	 */
	public String getProperties(String Key,String Default){
		return this.getProperty(Key,Default);
	}//method

	/**
	 * To load a properties from the input stream
	 * @param fiStream is fileInputStream from which the properties are loaded
	 * @return error type object 
	 */
	public ErrorType loadProperties(FileInputStream fiStream){
		// Only on success is a fresh ErrorType returned; any IOException is rethrown as
		// MasterCraftException with the cause attached.
		try {
			this.load(fiStream);
		} catch (IOException ioe) {
			MasterCraftException mcException = new MasterCraftException("MCS-06005 : Error encountered while loading the Property File",ioe);
			throw mcException;
		}
		return new ErrorType(); 
	}//method
	
	/**
	 * To add a key-value pair to the MasterCraftProperties
	 * @param Key is key of String type of the member
	 * @param Value is value of String type of the specified key
	 * @return Property value of the specified key.
	 * If the key has not been set it returns the null 
	 */
	public Object setProperties(String Key,String Value){
		// Returns the previous value for the key, or null when it was not set before.
		return this.setProperty(Key,Value);
	}//method
	
	/**
	 * To write this property table to the output stream
	 * @param oStream is OutputStream object
	 * @param Header is header of String type 
	 * @return error type object 
	 */
	public ErrorType storeProperties(OutputStream oStream, String Header){
		// The header is written as a comment line at the top of the stream; an IOException is
		// rethrown as MasterCraftException.
		try {
			this.store(oStream, Header);
		} catch (IOException ioe) {
			MasterCraftException mcException = new MasterCraftException("MCS-06006 : Error encountered while storing the Property Table",ioe);
			throw mcException;
		}
		return new ErrorType();
	}//method
    
	/**
	 * Performs deep Copy operation on the object
	 * @param iMasterCraftProperties is the Object to be copied
	 */
	public void deepcopy(Object iMasterCraftProperties) {

		// Throws ClassCastException for any argument that is not a MasterCraftProperties.
		MasterCraftProperties mcProperties = (MasterCraftProperties) iMasterCraftProperties;
		
		// propertyNames also lists keys from the source's defaults, so those are copied as plain
		// entries.
		Enumeration<?> propertyList = mcProperties.propertyNames();		

		// Merges into this table: keys present here but not in the source are kept, matching keys
		// are overwritten.
		while(propertyList.hasMoreElements()){
		
		   String property = (String)propertyList.nextElement();
		   
		   this.setProperty(property,mcProperties.getProperty(property));
		
		}//while
			
	}//deepcopy method

	/**
	 * Same merge as above without the cast; the values are strings, so sharing them is enough for
	 * a copy.
	 */
	public void deepcopy(MasterCraftProperties iMasterCraftProperties) {				
		
		Enumeration<?> propertyList = iMasterCraftProperties.propertyNames();		

		while(propertyList.hasMoreElements()){
		
		   String property = (String)propertyList.nextElement();
		   
		   this.setProperty(property,iMasterCraftProperties.getProperty(property));
		
		}//while						
		
	}
		
}//class
