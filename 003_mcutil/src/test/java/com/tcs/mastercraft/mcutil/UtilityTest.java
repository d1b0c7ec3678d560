/*
 * Checks MasterCraftUtility's static helpers one area per test: string and number conversions,
 * date comparison and formatting, math and vectors, context properties, loading a password
 * decryptor by class name, and file I/O limited to the global data directory. sb() wraps a string
 * for the StringBuilder overloads and is shared with UtilityMailJmsTest. setUp and tearDown save
 * and restore the data directory and clear the thread context.
 */
package com.tcs.mastercraft.mcutil;

import static com.tcs.mastercraft.mcutil.MasterCraftUtility.*;
import static org.junit.Assert.*;

import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftDateTime;
import com.tcs.mastercraft.mctype.MasterCraftTime;
import com.tcs.mastercraft.mctype.MasterCraftVector;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private String oldDataDir;

	@Before
	public void setUp() {
		oldDataDir = ServerContext.getGlobalDataDir();
	}

	@After
	public void tearDown() {
		ServerContext.setGlobalDataDir(oldDataDir);
		ServerContext.clearThreadContext();
	}

	static StringBuilder sb(String s) {
		return new StringBuilder(s);
	}

	@Test
	public void conversionsAndStrings() {
		assertEquals(42, stringToInteger(sb("42")));
		// Six decimal places: 2.5 gives "2.500000".
		assertEquals("2.500000", doubleToStringLocale(2.5).toString());
		assertEquals("ab3", strcat(strcat("a", sb("b")), 3).toString());
		assertEquals("bc", subString("abcd", 1, 3).toString());
		// 'r' strips trailing blanks and tabs only, 'l' leading ones only. Any other character
		// returns a message string instead of throwing.
		assertEquals("  x", trim("  x \t", 'r').toString());
		assertEquals("x ", trim(sb(" \tx "), 'l').toString());
		assertEquals("Char arg not r or l ..call failed", trim("x", 'c').toString());
		// The separator is a regular expression, so "\\." splits on dots alone and leaves "b|c"
		// whole.
		assertEquals("[a, b|c]", Arrays.toString(split(sb("a.b|c"), sb("\\."))));
		// Token positions start at 1, and a position past the last token returns a message string.
		assertEquals("a", strTok("a.b", 1, "."));
		assertEquals("b", strTok("a.b", 2, "."));
		assertEquals("Index is out of bound", strTok("a.b", 3, "."));
		StringBuilder up = sb("ABC");
		// The builder is changed in place; nothing is returned.
		toLowerCase(up);
		assertEquals("abc", up.toString());
	}

	@Test
	public void dateFunctions() {
		MasterCraftDate d = new MasterCraftDate("20210305");
		MasterCraftDate next = new MasterCraftDate("20210306");
		// compareDates gives -1 for an earlier first date and 0 for equal ones. diffDates is the
		// first minus the second in days: 5 March minus 6 March is -1.
		assertEquals(-1, compareDates(d, next));
		assertEquals(0, compareDates(d, new MasterCraftDate("20210305")));
		assertEquals(-1, diffDates(d, next));
		// Day/month/year without leading zeros: 5 March 2021 gives "5/3/2021".
		assertEquals("5/3/2021", dateToFormattedString(d).toString());
		assertEquals("5/3/2021 10:11:12", dateTimeToFormattedString(new MasterCraftDateTime("20210305101112")).toString());
		assertEquals("05-03-2021", formatDate(d, "dd-MM-yyyy").toString());
		// A date-only value formats with a time of 00:00.
		assertEquals("05.03.2021 00:00", formatTime(d, "dd.MM.yyyy HH:mm"));
		// Reads dd/MM/yyyy and gives the yyyyMMdd form.
		assertEquals("20210305", rbeDateToDate("05/03/2021").toString());
		assertEquals("20210305", rbeDateToDate(sb("05/03/2021")).toString());
		// 29 February is valid in the leap year 2020, 30 February never is, and hour 24 makes a
		// datetime invalid.
		assertTrue(isValidDate("20200229"));
		assertFalse(isValidDate("20210230"));
		assertFalse(isValidDate(sb("20210230")));
		assertFalse(isValidDateTime("20210305246000"));
	}

	@Test
	public void mathAndVectors() {
		assertEquals(8.0, mcPow(2, 3), 0);
		try {
			// Math.pow gives NaN for a negative base with a fractional exponent; mcPow raises
			// ArithmeticException instead.
			mcPow(-8, 1.0 / 3);
			fail();
		} catch (ArithmeticException e) {
		}
		// Halves round upward: 2.5 becomes 3 and -2.5 becomes -2.
		assertEquals(3, MasterCraftUtility.round(2.5));
		assertEquals(-2, MasterCraftUtility.round(-2.5));
		MasterCraftVector v = new MasterCraftVector();
		// Setting indexes 0, 1 and 2 in turn grows the empty vector to three elements, which
		// getCountOf reports.
		setAt(v, 0, 5);
		setAt(v, 1, new MasterCraftTime("093005"));
		setAt(v, 2, new MasterCraftDate("20210305"));
		assertEquals(3, getCountOf(v));
		assertEquals("093005", v.get(1).toString());
		assertEquals("20210305", v.get(2).toString());
	}

	/** Client-context properties of this thread, properties from a stream. */
	@Test
	public void contextSettingsAndProperties() {
		setProperty("k", "v");
		assertEquals("v", getProperty(sb("k")).toString());
		assertNull(getUserDefinedProp(sb("none"), ServerContext.getClientContext()));
		// Reads key=value text from the stream; a null stream gives MasterCraftException.
		assertEquals("1", loadProperties(new ByteArrayInputStream("a=1".getBytes())).getProperty("a"));
		try {
			loadProperties(null);
			fail();
		} catch (MasterCraftException e) {
		}
	}

	/**
	 * Loaded by name in passwordDecryptor. getDecryptedPassword(name, "usr", "secret") calls
	 * decryptPassword("secret", "usr"), so the result "terces@usr" shows the argument order.
	 */
	public static class Decryptor {
		public String decryptPassword(String encPassword, String userName) {
			return new StringBuilder(encPassword).reverse() + "@" + userName;
		}
	}

	@Test
	public void passwordDecryptor() {
		assertEquals("terces@usr", getDecryptedPassword(Decryptor.class.getName(), "usr", "secret"));
		try {
			getDecryptedPassword("no.such.Decryptor", "usr", "secret");
			fail();
		} catch (MasterCraftException e) {
			// An unknown class name surfaces as a MasterCraftException whose cause is
			// ClassNotFoundException.
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}

	/** Write (truncate, then append) and read in the data directory; names outside it are refused. */
	@Test
	public void filesInDataDirectory() throws Exception {
		ServerContext.setGlobalDataDir(tmp.newFolder("data").getPath() + "/");
		// Mode 0 truncates, so "old" is replaced by "one"; mode 1 appends "\ntwo".
		writeFile(sb("f.txt"), 0, sb("old"));
		writeFile(sb("f.txt"), 0, sb("one"));
		writeFile(sb("f.txt"), 1, sb("\ntwo"));
		assertEquals("one\ntwo\n", readFile(sb("f.txt")).toString());
		tmp.newFile("secret.txt");
		try {
			// "../" leads out of the data directory. Reading there gives MasterCraftException,
			// writing gives IOException, and no file appears outside.
			readFile(sb("../secret.txt"));
			fail();
		} catch (MasterCraftException e) {
		}
		try {
			writeFile(sb("../out.txt"), 0, sb("x"));
			fail();
		} catch (IOException e) {
		}
		assertFalse(new File(tmp.getRoot(), "out.txt").exists());
	}
}
