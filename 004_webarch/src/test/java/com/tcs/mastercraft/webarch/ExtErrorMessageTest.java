/*
 * Tests ExtErrorMessage.showMsg against three sources of error text, each chosen by system
 * properties. The first is the message's own short description. The second is a properties file
 * named by READFROM_FILE. The third is a table named by ERR_TBL, read through LocalDBURL,
 * LocalDBUser and LocalDBPassword. Each test sets only the properties it needs, and restore puts
 * every key in SETTINGS back afterwards.
 */
package com.tcs.mastercraft.webarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tcs.mastercraft.mctype.errlib.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Error descriptions from the message, from a file and from an H2 table.
 */
public class ExtErrorMessageTest {

	/**
	 * restore handles only these keys, so any property a test sets must be listed here or it
	 * carries into later tests.
	 */
	private static final String[] SETTINGS = { "MC_FILEREAD", "MC_LONGDESC", "READFROM_FILE",
			"ERR_TBL", "ERR_DESC", "LocalDBUser", "LocalDBPassword", "LocalDBURL" };

	/**
	 * JUnit builds a new instance for each test method, so this copy holds the properties as they
	 * were before that test set any.
	 */
	private final Properties saved = (Properties) System.getProperties().clone();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void restore() {
		for (String key : SETTINGS) {
			// A key that was absent before the test is cleared, because System.setProperty rejects
			// a null value.
			if (saved.getProperty(key) == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, saved.getProperty(key));
			}
		}
	}

	/**
	 * Fills only the code, the two descriptions and two arguments; the other setMessage parameters
	 * are null, zero or false, except the last, which is true.
	 */
	private static Message msg(int code, String shortDesc, String longDesc, String arg1, String arg2) {
		Message msg = new Message();
		msg.setMessage(code, 0, null, false, null, shortDesc, longDesc, null, null, arg1, arg2,
				null, null, null, true);
		return msg;
	}

	@Test
	public void describesFromTheMessageItself() {
		System.setProperty("MC_FILEREAD", "yes");
		System.setProperty("MC_LONGDESC", "no");
		Message msg = msg(1, "Limit %s reached by %s", "long text", "5", " ");
		// The text is expected to come from the message itself. The first %s takes "5", the blank
		// second argument becomes "<not available>", and with MC_LONGDESC "no" the long
		// description is dropped.
		ExtErrorMessage.showMsg(msg);
		assertEquals("Limit 5 reached by <not available>", msg.getShortDesc());
		assertNull(msg.getLongDesc());
	}

	@Test
	public void describesFromAFileFillingMissingArgsAndDroppingUnknownCodes() throws Exception {
		Properties texts = new Properties();
		texts.setProperty("10", "Account %s of %s is closed");
		File file = folder.newFile("errors");
		try (FileOutputStream out = new FileOutputStream(file)) {
			texts.store(out, null);
		}
		System.setProperty("READFROM_FILE", file.getAbsolutePath());
		Vector<Message> vec = new Vector<Message>();
		// Code 10 has a file text with two %s but gets only one argument; code 99 has no entry in
		// the file.
		vec.add(msg(10, null, null, "A1", null));
		vec.add(msg(99, null, null, null, null));
		Vector<Message> described = ExtErrorMessage.showMsg(vec);
		// The message with the unknown code is expected to be left out of the returned vector,
		// leaving one.
		assertEquals(1, described.size());
		assertEquals("Account A1 of <not available> is closed", described.get(0).getShortDesc());
	}

	@Test
	public void describesFromATableFallingBackOverTheLocale() throws Exception {
		// An in-memory H2 database lasts while a connection to it is open, so conn stays open
		// through the try block and showMsg's own connection sees the table.
		String url = "jdbc:h2:mem:exterrmsg";
		try (Connection conn = DriverManager.getConnection(url, "sa", "");
				Statement stmt = conn.createStatement()) {
			stmt.execute("create table ERRTEXT (code int, language varchar(8), country varchar(8),"
					+ " variant varchar(8), text varchar(80))");
			// Codes 20 to 22 each have a row at just one level of de_AT_WIN: the full variant, the
			// country with an empty variant, or the language alone. Code 30 has an English row.
			stmt.execute("insert into ERRTEXT values (20, 'de', 'AT', 'WIN', 'variant text'),"
					+ " (21, 'de', 'AT', '', 'country %s'), (22, 'de', '', '', 'language text'),"
					+ " (30, 'en', '', '', 'plain %s')");
			System.setProperty("LocalDBURL", url);
			System.setProperty("LocalDBUser", "sa");
			System.setProperty("LocalDBPassword", "");
			System.setProperty("ERR_TBL", "ERRTEXT");
			System.setProperty("ERR_DESC", "text");

			Vector<Message> vec = new Vector<Message>();
			for (int code = 20; code <= 23; code++) {
				vec.add(msg(code, null, null, "x", null));
			}
			// The expected lookup order is exact variant, then country, then language alone; for
			// example, code 21 finds no 'WIN' row, so it takes the 'AT' row and gets "country x".
			vec = ExtErrorMessage.showMsg(vec, new Locale("de", "AT", "WIN"));
			assertEquals("variant text", vec.get(0).getShortDesc());
			assertEquals("country x", vec.get(1).getShortDesc());
			assertEquals("language text", vec.get(2).getShortDesc());
			// code 23 has no row: it must not take the text of the message before it
			assertEquals("", vec.get(3).getShortDesc());

			// The one-message overload, given no locale, is expected to find the 'en' row and fill
			// its %s with "y".
			assertEquals("plain y", ExtErrorMessage.showMsg(msg(30, null, null, "y", null)).get(0)
					.getShortDesc());
		}
	}
}
