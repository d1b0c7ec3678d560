/*
 * Writes a small source tree before each test: package p with an interface and its implementing
 * class, package s with a service interface and two classes that refer to each other. A test then
 * runs one doclet over one package via javadoc() and compares the files written in the working
 * folder line for line via check(). javadoc() keeps the child's combined output in out, which
 * serves as the assertion message and is searched for "LOG " lines. REFromDoclet runs are steered
 * by SelectedPackage and InternalRE files; ExtServicesfromDoclet runs by Service.lst.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.logging.Global;
import com.tcs.mastercraft.mcutil.logging.LogElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.ToolProvider;

import legacydoclet.LegacyDocletHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs REFromDoclet and ExtServicesfromDoclet with JDK 17's javadoc through LegacyDocletHost over
 * a source folder written here. The doclets read and write files in the working directory, so
 * each run is a child JVM started in its own folder (main below).
 */
public class DocletsTest {

	/**
	 * Holds both the source tree and each run's working folder, and is removed after every test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File src;

	/**
	 * Combined stdout and stderr of the last child run.
	 */
	private String out;

	/** In the child: runs javadoc on this thread, which logs custom information, and prints the log. */
	public static void main(String[] args) {
		// Turns custom info on, so the doclets' log calls are recorded; after javadoc returns,
		// each queued element's first message is printed with the "LOG " prefix the tests look
		// for.
		ServerContext.setCustomInfoEnabled(true);
		// Null streams mean the defaults. args are the javadoc options javadoc() passes, and rc is
		// the tool's exit code.
		int rc = ToolProvider.getSystemDocumentationTool().run(null, null, null, args);
		for (LogElement e : Global.logQueue) {
			System.out.println("LOG " + e.getErrMsg1());
		}
		// The tool's code becomes the child's exit code, which javadoc() returns: 0 for a normal
		// run, 1 in emptySelectedPackageIsRefused.
		System.exit(rc);
	}

	@Before
	public void writeSources() throws Exception {
		src = tmp.newFolder("src");
		// Covers constants, an array constant, throws clauses, array parameters and returns,
		// java.sql.Date, and a doc comment with a tag.
		write(src, "p/Shape.java", "package p;", "/**", " * A shape.", " * @author Ann", " */",
				"public interface Shape {", "int SIDES = 4;", "String[] UNITS = {\"cm\"};", "double area();",
				"void scale(double f, String unit) throws IllegalArgumentException;",
				"String[] labels(int n, boolean[] flags) throws java.io.IOException;", "void stamp(java.sql.Date d);", "}");
		write(src, "p/Square.java", "package p;", "public class Square implements Shape, java.io.Serializable {",
				"/** The side. */", "private double side;", "public static final int MAX = 10;", "String[] names;",
				"public Square() {}", "/**", " * Makes one.", " * @param side the side", " */",
				"public Square(double side, int[] marks) throws IllegalArgumentException {}",
				"public double area() { return side; }", "public void scale(double f, String unit) {}",
				"public String[] labels(int n, boolean[] flags) { return names; }", "public void stamp(java.sql.Date d) {}",
				"java.util.Date made;", "}");
		write(src, "s/OrderService.java", "package s;", "public interface OrderService {",
				"Order find(int id, String key) throws java.io.IOException;", "int count();", "void clear();", "}");
		write(src, "s/Order.java", "package s;", "public class Order {", "private int qty;", "private String[] notes;",
				"private Item item;", "public Item getItem() { return item; }", "public void setQty(int qty) {}", "}");
		// Item and Order refer to each other; each still appears once in Classes.lst.
		write(src, "s/Item.java", "package s;", "public class Item { private Order owner; }");
	}

	@Test
	public void reverseEngineersTheSelectedPackages() throws Exception {
		File dir = tmp.newFolder("re");
		// SelectedPackage names p; InternalRE is written empty.
		write(dir, "SelectedPackage", "p");
		write(dir, "InternalRE");
		assertEquals(out, 0, javadoc(dir, REFromDoclet.class, "p"));
		check(dir, "Package.lst", "p", "p");
		// The .txt names are comment files the doclet writes beside its lists; some are checked
		// below.
		check(dir, "Interface.lst", "N:p:Shape:p:Shape0-20.txt:yes:public: :", "N:p:Shape:p:Shape2-20.txt:yes:public: :");
		check(dir, "Shape0-20.txt", "A shape.", " @authorAnn");
		// The first field is Y for types from outside the sources and N for Square. boolean[]
		// parameters show up as Boolean.
		check(dir, "Class.lst", "Y:java.lang:Boolean:p: :no:public:Y:Y: : :", "Y:java.sql:Date:p: :no:public:N:N: : :",
				"N:p:Square:p:Square1-0.txt:no:public:Y:N: :Shape:", "Y:java.util:Date:p: :no:public:Y:N: : :",
				"Y:java.lang:Boolean:p: :no:public:Y:Y: : :", "Y:java.sql:Date:p: :no:public:N:N: : :");
		check(dir, "InterfaceAttributes.lst", "SIDES:4");
		// Primitive and String fields use d_ names, with double given as d_float. The trailing 1
		// marks one array dimension. MAX carries its initializer 10, while SIDES has its value in
		// InterfaceAttributes.lst instead.
		check(dir, "Attribute.lst", "Y:p:Shape:SIDES: :public:Y:Y:N:d_int: : :",
				"Y:p:Shape:UNITS: :public:Y:Y:Y:d_String: :1:",
				"N:p:Square:side:side3-9.txt:private:N:N:N:d_float: : :",
				"N:p:Square:MAX: :public:Y:Y:N:d_int:10: :",
				"N:p:Square:names: :package:N:N:Y:d_String: :1:", "N:p:Square:made: :package:N:N:N:Date: : :");
		check(dir, "side3-9.txt", "The side.");
		// The return type comes first as out, then each parameter as in with its array flag, name,
		// type and dimensions. Declared exceptions appear only where the source declares them, so
		// Square's scale has a blank field.
		check(dir, "Operation.lst", "Y:p:Shape:area: :yes:N:N:public: :out:N:d_float: :",
				"Y:p:Shape:scale: :yes:N:N:public:java.lang.IllegalArgumentException:in:N:f:d_float: :in:N:unit:d_String: :",
				"Y:p:Shape:labels: :yes:N:N:public:java.io.IOException:out:Y:d_String:1:in:N:n:d_int: :in:N:flags:Boolean:1:",
				"Y:p:Shape:stamp: :yes:N:N:public: :in:N:d:Date: :",
				"N:p:Square:Square:Square4-31.txt:no:N:N:public:java.lang.IllegalArgumentException:in:N:side:d_float: :in:Y:marks:d_int:1:",
				"N:p:Square:area: :no:N:N:public: :out:N:d_float: :",
				"N:p:Square:scale: :no:N:N:public: :in:N:f:d_float: :in:N:unit:d_String: :",
				"N:p:Square:labels: :no:N:N:public: :out:Y:d_String:1:in:N:n:d_int: :in:N:flags:Boolean:1:",
				"N:p:Square:stamp: :no:N:N:public: :in:N:d:Date: :");
		check(dir, "Square4-31.txt", "Makes one.", " @paramside the side");
		// Square's implementations of Shape's methods, each named by the qualified interface
		// method.
		check(dir, "IntfOper.lst", "N:p:Square:p.Shape.area:no:N:N:public:out:N:d_float: :",
				"N:p:Square:p.Shape.scale:no:N:N:public:in:N:f:d_float: :in:N:unit:d_String: :",
				"N:p:Square:p.Shape.labels:no:N:N:public:out:Y:d_String:1:in:N:n:d_int: :in:N:flags:Boolean:1:",
				"N:p:Square:p.Shape.stamp:no:N:N:public:in:N:d:Date: :");
	}

	@Test
	public void emptySelectedPackageIsRefused() throws Exception {
		File dir = tmp.newFolder("re");
		// Written with no lines, so the doclet finds zero packages, exits 1 and writes no
		// Package.lst.
		write(dir, "SelectedPackage");
		write(dir, "InternalRE");
		assertEquals(out, 1, javadoc(dir, REFromDoclet.class, "p"));
		assertTrue(out, out.contains("LOG PackageCount is Zero While Reading Package List  In ReflectModel.java"));
		assertTrue(out, out.contains("MasterCraftException: PackageCount is Zero"));
		assertFalse(new File(dir, "Package.lst").exists());
	}

	@Test
	public void listsTheServicesReturnedClasses() throws Exception {
		File dir = tmp.newFolder("ext");
		// A name with no class, one padded with spaces and a blank line. The padded name is still
		// used, and the missing class is only logged: the run exits 0.
		write(dir, "Service.lst", "s.Missing", " s.OrderService ", "");
		assertEquals(out, 0, javadoc(dir, ExtServicesfromDoclet.class, "s"));
		assertTrue(out, out.contains("LOG  ClassNotFoundException Occured In 'start():returns Void'of ExtServicesfromDoclet"));
		// The service itself is absent; the list holds the class its find method returns. count
		// and clear add nothing.
		check(dir, "Interface.lst", "s.Order");
		check(dir, "Operations.lst", "s.Order:public:s.Item:getItem:():", "s.Order:public:void:setQty:(in int(d_int) qty):");
		// String is reached through Order's notes field and is listed with Y and its modifiers.
		check(dir, "Classes.lst", "N:s.Item:public", "N:s.Order:public", "Y:java.lang.String:public final");
		check(dir, "Attributes.lst", "s.Item:s.Order:owner:private", "s.Order:int(d_int):qty:private",
				"s.Order:java.lang.String[](d_String[]):notes:private", "s.Order:s.Item:item:private");
	}

	@Test
	public void missingServiceListIsLogged() throws Exception {
		File dir = tmp.newFolder("ext");
		// Without Service.lst the IOException is logged, the exit code stays 0, and both lists are
		// created empty.
		assertEquals(out, 0, javadoc(dir, ExtServicesfromDoclet.class, "s"));
		assertTrue(out, out.contains("LOG  IOException Occured In 'start():returns Void'of ExtServicesfromDoclet"));
		check(dir, "Interface.lst");
		check(dir, "Operations.lst");
	}

	/**
	 * Runs main in a child JVM with the same java and class path. -doclet names LegacyDocletHost,
	 * and -legacydoclet names the doclet it runs. The working folder is dir, where the doclet
	 * reads its inputs and writes its lists. Output goes to a file under the temp root, outside
	 * dir, so it does not mix with the doclet's files.
	 */
	private int javadoc(File dir, Class<?> doclet, String pkg) throws Exception {
		File log = new File(tmp.getRoot(), "javadoc.out");
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), getClass().getName(), "-quiet", "-doclet",
				LegacyDocletHost.class.getName(), "-legacydoclet", doclet.getName(), "-sourcepath", src.getPath(),
				"-private", pkg).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		int rc = p.waitFor();
		out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		return rc;
	}

	private static void write(File dir, String name, String... lines) throws Exception {
		File f = new File(dir, name);
		// Parent folders are created so nested names like p/Shape.java work; with no lines the
		// file is created empty.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	private static void check(File dir, String name, String... lines) throws Exception {
		// Compares the whole content in order; with no lines, the file must exist and be empty.
		assertEquals(name, Arrays.asList(lines), Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8));
	}
}
