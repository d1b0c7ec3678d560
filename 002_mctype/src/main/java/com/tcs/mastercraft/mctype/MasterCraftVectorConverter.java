package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.alias.ClassMapper;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;

/**
 * 
 * XStream converter for MasterCraftVector, which converts it as a
 * collection of its elements.
 * 
 */
public class MasterCraftVectorConverter extends CollectionConverter
{

    public MasterCraftVectorConverter(ClassMapper classMapper)
    {
        // Passes null as the second argument of CollectionConverter, and the converter is
        // registered for a single type.
        super(classMapper, null);
    }

    /**
     * Tells xstream to convert only MasterCraftVector with this converter
     */
    public boolean canConvert(Class clazz)
    {
        // Uses an exact class match, so subclasses of MasterCraftVector are not handled by this
        // converter.
        return clazz == MasterCraftVector.class;
    }

}
