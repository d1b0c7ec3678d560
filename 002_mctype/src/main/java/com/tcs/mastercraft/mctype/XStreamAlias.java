package com.tcs.mastercraft.mctype;

/**
 * One alias of the XStream configuration: the element name used in the XML for a class.
 */
public class XStreamAlias {

	private String alias;

	private String className;

	/**
	 * Both values are kept as given. The reader passes an empty string for an absent attribute,
	 * never null.
	 */
	public XStreamAlias(String alias, String className) {
		this.alias = alias;
		this.className = className;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * @return fully qualified name of the class
	 */
	public String getClassName() {
		return className;
	}
}
