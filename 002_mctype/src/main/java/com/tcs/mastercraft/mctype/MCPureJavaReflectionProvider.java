package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection provider of ObjectSerializer. Objects are made through their no-argument
 * constructor (or Java deserialization for a Serializable class without one), as in
 * PureJavaReflectionProvider. Unlike it, final fields are left out of the XML instead of
 * failing the whole conversion: they are constants set by the constructor (for example
 * MasterCraftBString's CLASS_IDENTIFIER) and cannot be written back.
 */
public class MCPureJavaReflectionProvider extends PureJavaReflectionProvider {

	/**
	 * Static, transient and final fields are not converted.
	 */
	protected boolean fieldModifiersSupported(Field field) {
		// The superclass already excludes static and transient fields. After reading, a final
		// field holds what the constructor gave it.
		return super.fieldModifiersSupported(field) && !Modifier.isFinal(field.getModifiers());
	}
}
