/*
 * Exercises MasterCraftDateTime, MasterCraftTime and MasterCraftTimestamp. It covers duration
 * arithmetic that carries across day, month and year ends, validity checks, comparisons, and
 * conversion to and from java.sql types. It also reads the current time from the database. The
 * database test runs twice, once on H2 directly and once through a proxy whose metadata reports
 * another product's name. That proxy makes the product-specific statements run on the same H2
 * connection.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Date-times, times of day and timestamps with nanoseconds.
 */
public class TimeTest {

	/**
	 * Opened only by the database test; tearDown closes it when it is set.
	 */
	private Connection connection;

	@After
	public void tearDown() throws Exception {
		if (connection != null) {
			connection.close();
		}
		ServerContext.clearThreadContext();
	}

	@Test
	public void dateTimesAddCompareAndConvert() {
		MasterCraftDateTime dt = new MasterCraftDateTime("20241231233000");
		dt.addDuration("hour", 1);
		// 23:30 on December 31 plus an hour carries into 00:30 on January 1, 2025.
		assertEquals("20250101003000", dt.toString());
		dt.subDuration("minute", 45);
		assertEquals("20241231234500", dt.toString());
		dt.addDuration("month", 2);
		// Two months after December 31 would be February 31, 2025, which clamps to February 28.
		assertEquals("20250228234500", dt.toString());
		// The result is receiver minus argument in seconds: 09:00 minus 10:00 gives -3600.
		assertEquals(-3600, new MasterCraftDateTime("20240305090000").diffTimeStamp(new MasterCraftDateTime("20240305100000")));

		// addDuration has switched 'moved' to strict mode; equal instants still compare equal
		MasterCraftDateTime moved = new MasterCraftDateTime("20240305100000");
		moved.addDuration("hour", 1);
		MasterCraftDateTime eleven = new MasterCraftDateTime("20240305110000");
		assertFalse(moved.notEquals(eleven));
		assertTrue(moved.lessEquals(eleven) && moved.greaterEquals(eleven));
		assertTrue(eleven.lessThan(new MasterCraftDateTime("20240305110001")));
		assertEquals(Timestamp.valueOf("2024-03-05 11:00:00"), eleven.getSqlTimestamp());
		assertEquals("20240305110000", new MasterCraftDateTime(eleven.getSqlTimestamp()).toString());
	}

	@Test
	public void invalidDateTimesAndTimes() {
		// February 30 is invalid (0), while February 29, 2024 is valid (1).
		assertEquals(0, new MasterCraftDateTime("20240230101010").isValidTimeStamp());
		assertEquals(1, new MasterCraftDateTime("20240229235959").isValidTimeStamp());
		try {
			// Arithmetic on an impossible date such as February 29, 2023 throws instead of rolling
			// over.
			new MasterCraftDateTime("20230229101010").subDuration("day", 1);
			fail();
		} catch (MasterCraftException expected) {
		}
		// Hour 24 and minute 60 are out of range.
		assertEquals(0, new MasterCraftTime("246000").isValidTime());
	}

	@Test
	public void timesOfDay() {
		MasterCraftTime t = new MasterCraftTime("103015");
		assertEquals("10:30:15", t.getDbTime().toString());
		assertEquals(t.getTimeInMillis(), t.getSqlTime().getTime());
		assertEquals("103015", new MasterCraftTime(t.getDbTime()).toString());
		assertEquals(1, t.isValidTime());
		assertFalse(t.notEquals(new MasterCraftTime(10, 30, 15)));
		assertTrue(t.greaterEquals(new MasterCraftTime(10, 30, 15)));
		assertTrue(t.lessThan(new MasterCraftTime("103016")));
		// a time from the database compares with one from text on the time of day
		assertTrue(new MasterCraftTime(Time.valueOf("07:08:09")).lessThan(new MasterCraftTime("080000")));
	}

	@Test
	public void timestampsCarryNanoseconds() {
		// The two digits after the seconds become the leading digits of the nine-digit nanosecond
		// field, giving 120000000.
		assertEquals("20240305120000120000000", new MasterCraftTimestamp("2024030512000012").toString());
		MasterCraftTimestamp ts = new MasterCraftTimestamp("20241231235959900000000");
		// 23:59:59.9 plus 1.3 seconds carries through midnight and the year end to 00:00:01.2 on
		// January 1, 2025.
		ts.addDuration("nanosecond", 1300000000);
		assertEquals("20250101000001200000000", ts.toString());
		// Subtracting 1.200000001 seconds borrows back to 23:59:59.999999999 on December 31.
		ts.subtractDuration("nanosecond", 1200000001);
		assertEquals("20241231235959999999999", ts.toString());
		// From December 31, 2024, adding 1 + 31 + 28 = 60 days reaches March 1, 2025, and the
		// nanoseconds are kept.
		ts.addDuration("day", 60);
		assertEquals("20250301235959999999999", ts.toString());
		assertTrue(ts.compareTimestamp(new MasterCraftTimestamp("20250301235959999999998")) > 0);
		// The result is receiver minus argument in seconds: 12:00:00 minus 12:00:10 gives -10.
		assertEquals(-10, new MasterCraftTimestamp("20240305120000000000000").diffTimestamp(new MasterCraftTimestamp("20240305120010000000000")));
		assertEquals(Timestamp.valueOf("2025-03-01 23:59:59.999999999"), ts.getSqlTimestamp());
		MasterCraftTimestamp fromSql = new MasterCraftTimestamp();
		fromSql.setSqlTimestamp(Timestamp.valueOf("2024-02-29 23:59:59.123456789"));
		assertEquals("20240229235959123456789", fromSql.toString());
		MasterCraftTimestamp copy = new MasterCraftTimestamp();
		copy.setTimestamp(fromSql);
		// setTimestamp and both deepcopy overloads leave the copy equal to its source.
		assertEquals(fromSql, copy);
		copy.deepcopy(ts);
		assertEquals(ts, copy);
		copy.deepcopy((Object) fromSql);
		assertEquals(fromSql, copy);
	}

	/** H2 itself, then the Oracle statements, which H2's Oracle-style TO_CHAR runs. */
	@Test
	public void dbServerCurrentTimeAndTimestamp() throws Exception {
		connection = DriverManager.getConnection("jdbc:h2:mem:");
		for (Connection c : new Connection[] {connection, reporting("Oracle", connection)}) {
			ServerContext.getServerContextObject().setJDBCHandle(c);
			// A MasterCraftTime holds only a time of day. If midnight passes between the two
			// reads, the gap is close to a whole day, so anything above 86,400,000 minus 5,000 ms
			// is also accepted.
			long gap = Math.abs(MasterCraftTime.getAppDBServerCurrentTime().getTimeInMillis()
					- new MasterCraftTime(new Date()).getTimeInMillis());
			assertTrue(gap < 5000 || gap > 86395000);
			// A full timestamp has no such wrap, so it must fall within five seconds of the local
			// clock.
			assertTrue(Math.abs(MasterCraftTimestamp.getAppDBServerCurrentTimestamp().getTime()
					- System.currentTimeMillis()) < 5000);
		}
	}

	/** The connection as one to another product's database. */
	private static Connection reporting(final String product, final Connection h2) {
		ClassLoader loader = TimeTest.class.getClassLoader();
		// Every Connection call except getMetaData goes to the H2 connection. The metadata proxy
		// answers every method with the product name, so only calls returning a String, such as
		// getDatabaseProductName, get a usable answer.
		return (Connection) Proxy.newProxyInstance(loader, new Class<?>[] {Connection.class},
				(proxy, method, args) -> !method.getName().equals("getMetaData") ? method.invoke(h2, args)
						: Proxy.newProxyInstance(loader, new Class<?>[] {DatabaseMetaData.class}, (p, m, a) -> product));
	}
}
