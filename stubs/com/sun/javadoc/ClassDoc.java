/*
 * Stands in for the com.sun.javadoc API (the old doclet API removed from the JDK in 13), with only
 * the members the doclets of 003_mcutil call. legacydoclet.LegacyDocletHost implements it over
 * the elements of a JDK 17 javadoc run.
 */
package com.sun.javadoc;

public interface ClassDoc {
	String name();
	String qualifiedName();
	PackageDoc containingPackage();
	ClassDoc[] interfaces();
	ClassDoc superclass();
	ClassDoc findClass(String className);
	boolean isInterface();
	boolean isAbstract();
	boolean isFinal();
	boolean isStatic();
	boolean isPublic();
	boolean isProtected();
	boolean isPrivate();
	String commentText();
	Tag[] tags();
	FieldDoc[] fields();
	ConstructorDoc[] constructors();
	MethodDoc[] methods();
	ClassDoc[] innerClasses();
	String modifiers();
}
