package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.basic.AbstractBasicConverter;

/**
 * XStream converter writing a MasterCraftDateTime as its text yyyyMMddHHmmss (toString) and
 * reading it back with the String constructor; milliseconds are not kept.
 */
public class MasterCraftDateTimeConverter extends AbstractBasicConverter {

	public boolean canConvert(Class type) {
		return type == MasterCraftDateTime.class;
	}

	protected Object fromString(String str) {
		// Expects the fourteen-digit text. Two values differing only in milliseconds read back
		// equal.
		return new MasterCraftDateTime(str);
	}
}
