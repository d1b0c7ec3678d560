package com.tcs.mastercraft.mctype;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter for java.sql.Timestamp: the XML text is the timestamp's JDBC escape form
 * yyyy-mm-dd hh:mm:ss[.fffffffff], as written by Timestamp.toString and read by Timestamp.valueOf.
 * JAXB also passes a missing value (null) through the adapter; it stays null.
 */
public class TimestampAdapter extends XmlAdapter<String, Timestamp> {

	@Override
	public Timestamp unmarshal(String value) throws Exception {
		// Timestamp.valueOf throws IllegalArgumentException for text not in the escape form, such
		// as a date with no time part.
		return value == null ? null : Timestamp.valueOf(value);
	}

	@Override
	public String marshal(Timestamp value) throws Exception {
		return value == null ? null : value.toString();
	}
}
