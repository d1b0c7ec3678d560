package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.basic.AbstractBasicConverter;

/**
 * XStream converter writing a MasterCraftTime as its text HHmmss (toString) and reading it
 * back with the String constructor.
 */
public class MasterCraftTimeConverter extends AbstractBasicConverter {

	public boolean canConvert(Class type) {
		return type == MasterCraftTime.class;
	}

	protected Object fromString(String str) {
		// Expects the six-digit text, for example "093005" for 9:30:05.
		return new MasterCraftTime(str);
	}
}
