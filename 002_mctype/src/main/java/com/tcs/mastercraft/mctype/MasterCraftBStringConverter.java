package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.basic.AbstractBasicConverter;

import java.nio.charset.StandardCharsets;

/**
 * XStream converter writing a MasterCraftBString as its text (toString, the bytes decoded as
 * UTF-8) and reading it back into the bytes of a new MasterCraftBString (setBString).
 */
public class MasterCraftBStringConverter extends AbstractBasicConverter {

	public boolean canConvert(Class type) {
		return type == MasterCraftBString.class;
	}

	protected Object fromString(String str) {
		MasterCraftBString bString = new MasterCraftBString();
		// Encoded as UTF-8 to match toString, so "é" becomes two bytes.
		bString.setBString(str.getBytes(StandardCharsets.UTF_8));
		return bString;
	}
}
