package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.basic.AbstractBasicConverter;

import java.math.BigDecimal;

/**
 * XStream converter writing a BigDecimal as its text (toString) and reading it back with the
 * String constructor, which keeps both value and scale.
 */
public class BigDecimalConverter extends AbstractBasicConverter {

	public boolean canConvert(Class type) {
		return type == BigDecimal.class;
	}

	protected Object fromString(String str) {
		// For example "1.50" reads back with scale 2, not as 1.5.
		return new BigDecimal(str);
	}
}
