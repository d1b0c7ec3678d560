/*
 * Stands in for the com.sun.javadoc API (the old doclet API removed from the JDK in 13), with only
 * the members the doclets of 003_mcutil call. legacydoclet.LegacyDocletHost implements it over
 * the elements of a JDK 17 javadoc run.
 */
package com.sun.javadoc;

public interface Type {
	String qualifiedTypeName();
	String dimension();
	ClassDoc asClassDoc();
	String toString();
}
