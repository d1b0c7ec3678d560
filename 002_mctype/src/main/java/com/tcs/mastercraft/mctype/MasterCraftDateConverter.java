package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.basic.AbstractBasicConverter;

/**
 * XStream converter writing a MasterCraftDate as its text YYYYMMDD (toString) and reading it
 * back with the String constructor.
 */
public class MasterCraftDateConverter extends AbstractBasicConverter {

	public boolean canConvert(Class type) {
		return type == MasterCraftDate.class;
	}

	protected Object fromString(String str) {
		// Expects the eight-digit YYYYMMDD text that toString writes.
		return new MasterCraftDate(str);
	}
}
