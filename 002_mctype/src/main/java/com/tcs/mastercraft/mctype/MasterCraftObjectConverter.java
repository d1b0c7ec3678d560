/*
 * Lets XStream handle MasterCraftObject types through their own field logic: canConvert accepts a
 * class whose topmost ancestor below Object is MasterCraftObject, marshal hands the object to its
 * marshalFields, and unmarshal builds or reuses the target and calls its unmarshalFields. Any
 * other object falls back to the field-by-field handling of ReflectionConverter, which the
 * constructor sets up with the given mapper and reflection provider.
 */
package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.alias.ClassMapper;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

/**
 * Converts a MasterCraftObject.
 *
 */
public class MasterCraftObjectConverter extends ReflectionConverter 
{
	
	/**
	 * Passed with the per-method identifier to ServerContext.customInfo when the target class
	 * cannot be instantiated.
	 */
	private static long CLASS_IDENTIFIER =0 ;
    public MasterCraftObjectConverter(Mapper mapper,
            ReflectionProvider reflectionProvider) 
    {
        super(mapper, reflectionProvider);
    }	
    
    public boolean canConvert(Class clazz) 
    {
        // Walks up to the class just below Object; for example, a class extending
        // MasterCraftSerializableObject yields MasterCraftObject when MasterCraftObject itself
        // extends Object directly.
        Class superClass = getSuperClass(clazz);
        return superClass == MasterCraftObject.class;
    }	
    
    /**
     * Recursive method used for getting access to the parent class which 
     * has Object as its parent
     */
    private Class getSuperClass(Class clazz) 
	{
    	//Primitives, interfaces and Object itself have no superclass
    	if(clazz.getSuperclass() == null) 
    	{
    		return clazz;
    	}
    	//Terminating condition for the recursion.  If one level up
    	//to this is Object class then the current class is parent class
		if(clazz.getSuperclass() == Object.class) 
		{
			return clazz;
		} 	
		else 
		{
			return getSuperClass(clazz.getSuperclass());
		}			
	}
    
	public void marshal(Object object, HierarchicalStreamWriter writer,
			MarshallingContext context) 
	{
        if (object instanceof MasterCraftObject) 
        {
        	// The object's marshalFields writes one node per field and skips fields whose value is
        	// null.
        	MasterCraftSerializableObject obj = (MasterCraftSerializableObject) object;        	   		
        	obj.marshalFields(writer, context);
        } 
        else 
        {
        	super.marshal(object, writer, context);
        }
	}    
	   
	public Object unmarshal(HierarchicalStreamReader reader,
						UnmarshallingContext context) 
	{
		long METHOD_IDENTIFIER = 0;
		
	    Class<?> clazz = context.getRequiredType();
	    	    	    
	    // Reuses the instance XStream is already filling, if there is one; otherwise a new one is
	    // made with the no-argument constructor.
	    Object obj = context.currentObject();	 
	    if(obj == null) 
	    {
	    	try 
	    	{
	    		obj = clazz.newInstance();
			} 
	    	catch (InstantiationException e) 
			{
				// On either failure obj stays null, so the instanceof check below sends the stream
				// to ReflectionConverter instead.
				ServerContext.customInfo(CLASS_IDENTIFIER ,  METHOD_IDENTIFIER , 52, new StringBuilder(" Error encountered, InstantiationException "));
			} 
	    	catch (IllegalAccessException e) 
			{
				ServerContext.customInfo(CLASS_IDENTIFIER ,  METHOD_IDENTIFIER , 52, new StringBuilder(" Error encountered, IllegalAccessException "));
			}
	    }	    
	    	    
	    if (obj instanceof MasterCraftObject) 
	    {	    	    			           
		    MasterCraftSerializableObject mcobj = (MasterCraftSerializableObject) obj;		    
		    mcobj.unmarshalFields(reader,context);		    
	        return mcobj;
	    } 
	    else 
	    {
	        return super.unmarshal(reader, context);
	    }   
		
	}    
    
}
