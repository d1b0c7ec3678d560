package com.tcs.mastercraft.mctype;

import java.util.ArrayList;

/**
 * The XStream settings read from XStreamConfig.xml by XStreamConfigurationReader: the class
 * aliases that ObjectSerializer registers on top of its own.
 */
public class XStreamConfiguration {

	/**
	 * Never null. Callers add to the returned list itself, so it is shared, not copied.
	 */
	private ArrayList<XStreamAlias> aliasList = new ArrayList<XStreamAlias>();

	/**
	 * @return the aliases in the order they appear in the file
	 */
	public ArrayList<XStreamAlias> getAliasList() {
		return aliasList;
	}
}
