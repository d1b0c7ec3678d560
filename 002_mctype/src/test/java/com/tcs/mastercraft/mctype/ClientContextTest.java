/*
 * Exercises MasterCraftClientContext and its copying, the copy that ServerContext keeps per
 * thread, window row counts, MasterCraftretClass copies and MasterCraftProperties file round
 * trips. Tests that touch ServerContext rely on clear() to drop the thread context afterwards, so
 * state set by one test does not reach the next. File-based tests write into a TemporaryFolder
 * that JUnit removes after each test.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.tcs.mastercraft.mctype.errlib.Warning;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.QueryMetaData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client context a call carries (user-defined properties and objects, ignored warnings, the copy
 * the server context keeps) and MasterCraftProperties.
 */
public class ClientContextTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void clear() {
		ServerContext.clearThreadContext();
	}

	@Test
	public void serverContextKeepsItsOwnCopyOfTheCallersContext() {
		// The two-argument constructor takes a user id and a session id, both checked later on the
		// copy.
		MasterCraftClientContext caller = new MasterCraftClientContext("u1", "s1");
		// Given as an int, the value comes back below as the string "500".
		caller.setUserDefinedProperties("limit", 500);
		caller.setUserDefinedObject("cart", new Vector<String>(Arrays.asList("book")));
		caller.setIgnoredWarnings(new Vector<Warning>(Arrays.asList(new Warning())));

		// The copy is taken here, so the changes made to caller on the next two lines must not
		// appear in it.
		ServerContext.setClientContext(caller);
		caller.setUserDefinedProperties("limit", 900);
		caller.setUserDefinedObject("coupon", "X");

		MasterCraftClientContext copy = ServerContext.getClientContext();
		assertNotSame(caller, copy);
		assertEquals("u1", copy.getUserId());
		assertEquals("s1", copy.getSessionId());
		assertEquals("500", copy.getUserDefinedProperties("limit"));
		assertEquals(Arrays.asList("book"), copy.getUserDefinedObject("cart"));
		// containsUserDefinedObject answers with the char 'N', not a boolean; coupon was added
		// after the copy was taken.
		assertEquals('N', copy.containsUserDefinedObject("coupon"));
		assertEquals(1, copy.getIgnoredWarnings().size());
		// a caller that sends ignored warnings accepts new warnings too
		ServerContext.addMessage(100, 2);
		// Severity 2 is a warning, so the array counts one warning, yet checkWarning still returns
		// false.
		assertEquals(1, ServerContext.getMessageArray().getNumOfWarning());
		assertFalse(ServerContext.checkWarning());
	}

	/** A window's row count is kept as a user-defined object; a missing count or name is refused as is. */
	@Test
	public void rowCountsOfWindows() {
		ServerContext.setRowCount("orders", 3);
		assertEquals(3, ServerContext.getRowCount("orders"));
		// A window with no stored count raises a MasterCraftException built without a cause.
		try {
			ServerContext.getRowCount("noSuchWindow");
			fail();
		} catch (MasterCraftException e) {
			assertNull(e.getCause());
		}
		try {
			// A null window name is refused with the exact message text checked below.
			ServerContext.setRowCount(null, 3);
			fail();
		} catch (MasterCraftException e) {
			assertEquals("Invalid wiclassName specified", e.getMessage());
		}
	}

	@Test
	public void nullKeysAndValuesAreIgnoredAndDefaultsAreNotStored() {
		MasterCraftClientContext context = new MasterCraftClientContext();
		// A fresh context gives null for an unknown object rather than throwing.
		assertNull(context.getUserDefinedObject("o"));
		// Each of these three calls has a null key or value, so none stores anything, as the next
		// assertion checks.
		context.setUserDefinedProperties(null, "v");
		context.setUserDefinedProperties("k", null);
		context.setUserDefinedObject("o", null);
		assertFalse(context.isSpecifiedUserDefinedProperties() || context.isSpecifiedUserDefinedObjects());
		// The default is returned but not stored, so the one-argument lookup right after still
		// gives null.
		assertEquals("d", context.getUserDefinedProperties("k", "d"));
		assertNull(context.getUserDefinedProperties("k"));
		assertEquals("d", context.getUserDefinedObject("o", "d"));
		assertFalse(context.hasUserDefinedObject("o"));
		// Removing an object that is absent must not throw.
		context.removeUserDefinedObject("o");
	}

	/** The default time stamp is on the 24-hour clock, so an afternoon stamp sorts after a morning one. */
	@Test
	public void defaultTimeStampUsesTheDayClock() {
		TimeZone saved = TimeZone.getDefault();
		// With the UTC hour at 9 the zone becomes GMT+05:00 (%+03d gives +05), so the local hour
		// is 14; UTC hours run 0 to 23, so offsets stay between -09 and +14.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// a zone where it is now 14:00 (15:00 if the hour turns meanwhile)
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 14 - utcHour)));
		// The default zone is shared by the whole JVM, so it is restored in finally even when the
		// assertion fails.
		try {
			// Characters 11 and 12 of the stamp are read as the hour; on a 12-hour clock they
			// would read 02, failing the check.
			String stamp = new MasterCraftClientContext().getAppTimeStamp();
			assertTrue(stamp, Integer.parseInt(stamp.substring(11, 13)) >= 14);
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	/** A copy owns its ignored lists, and holds the query metadata its flag claims. */
	@Test
	public void aCopyOwnsItsListsAndMetaData() {
		MasterCraftClientContext source = new MasterCraftClientContext("u1");
		source.setIgnoredWarnings(new Vector<Warning>(Arrays.asList(new Warning())));
		QueryMetaData pages = new QueryMetaData();
		pages.setNoOfPgsToExport(7);
		source.setQueryMetaData(pages);
		MasterCraftClientContext typed = new MasterCraftClientContext();
		// Both deepcopy overloads are checked, the typed one and the one taking Object.
		typed.deepcopy(source);
		MasterCraftClientContext untyped = new MasterCraftClientContext();
		untyped.deepcopy((Object) source);
		// These setters on the copies must leave the source at one ignored warning and no ignored
		// exceptions, as the next two assertions check.
		typed.setIgnoredWarnings(new Vector<Warning>(Arrays.asList(new Warning())));
		untyped.setIgnoredExceptions(new Vector<String>(Arrays.asList("E1")));
		assertEquals(1, source.getIgnoredWarnings().size());
		assertEquals(0, source.getIgnoredExceptions().size());
		// The Object overload must carry the query metadata along with its specified flag.
		assertTrue(untyped.isSpecifiedQueryMetaData());
		assertEquals(7, untyped.getQueryMetaData().getNoOfPgsToExport());
	}

	/** A new return object takes a copy of another one's client context. */
	@Test
	public void aNewReturnObjectCopiesAnotherOnesContext() {
		MasterCraftretClass source = new MasterCraftretClass();
		source.setMCClientContext(new MasterCraftClientContext("u1"));
		MasterCraftretClass copy = new MasterCraftretClass();
		copy.deepcopy(source);
		assertEquals("u1", copy.getMCClientContext().getUserId());
		// The copied context is a separate object with the same user id.
		assertNotSame(source.getMCClientContext(), copy.getMCClientContext());
	}

	@Test
	public void propertiesLoadSetAndStore() throws IOException {
		File file = tmp.newFile("app.properties");
		// Written as ISO-8859-1, the encoding java.util.Properties uses when loading from a byte
		// stream.
		Files.write(file.toPath(), "a=1\n".getBytes("ISO-8859-1"));
		MasterCraftProperties properties = new MasterCraftProperties();
		try (FileInputStream in = new FileInputStream(file)) {
			// loadProperties reports its outcome through the returned status, checked with
			// isSUCCESS.
			assertTrue(properties.loadProperties(in).isSUCCESS());
		}
		assertEquals("1", properties.getProperties("a"));
		assertEquals("z", properties.getProperties("b", "z"));
		// setProperties returns the previous value, "1" here, and null for a key that was absent.
		assertEquals("1", properties.setProperties("a", "2"));
		assertNull(properties.setProperties("b", "3"));
		try (FileOutputStream out = new FileOutputStream(file)) {
			assertTrue(properties.storeProperties(out, "saved").isSUCCESS());
		}
		MasterCraftProperties reread = new MasterCraftProperties();
		try (FileInputStream in = new FileInputStream(file)) {
			reread.loadProperties(in);
		}
		// Equality after the store and reload shows that both a=2 and b=3 were written to the
		// file.
		assertEquals(properties, reread);
	}

	@Test(expected = MasterCraftException.class)
	public void loadingFromAClosedStreamFails() throws IOException {
		// Closing the stream before loading makes the read fail, and the failure must surface as a
		// MasterCraftException.
		FileInputStream in = new FileInputStream(tmp.newFile("empty.properties"));
		in.close();
		new MasterCraftProperties().loadProperties(in);
	}
}
