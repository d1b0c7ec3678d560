/*
 * Exercises MasterCraftDate parsing, day, month and year arithmetic, comparisons and validation.
 * It also checks how calendar operations are handed to the class named by
 * ServerContext.setApplDateClass. BusinessCalendar records the last call it received and the date
 * it was given, so each test can tell which MasterCraftDate methods reach it and with what date.
 * The database test puts a connection into the thread's context, and tearDown closes it and clears
 * that context.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.After;
import org.junit.Test;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Calendar dates (MasterCraftDate) and the business calendar they call.
 */
public class DateTest {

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
	public void datesParseFormatAddAndCompare() {
		MasterCraftDate jan31 = new MasterCraftDate("20240131");
		// With true, the text is read as day/month/year separated by slashes.
		assertEquals("20240229", new MasterCraftDate("29/02/2024", true).toString());
		// January 31 plus one month clamps to February 29, because 2024 is a leap year.
		assertEquals("20240229", jan31.addMonthsToDate(1).toString());
		assertEquals("20240201", jan31.addDaysToDate(1).toString());
		// February 29, 2024 plus one year has no matching day and clamps to February 28, 2025.
		assertEquals("20250228", new MasterCraftDate("20240229").addYearsToDate(1).toString());
		// The add...ToDate methods return new dates and leave jan31 unchanged.
		assertEquals("20240131", jan31.toString());
		MasterCraftDate d = new MasterCraftDate("20240301");
		// subtractDuration and addDuration change d in place. March 1 minus a day gives February
		// 29, and adding a year then clamps to February 28, 2025.
		d.subtractDuration("day", 1);
		assertEquals("20240229", d.toString());
		d.addDuration("year", 1);
		assertEquals("20250228", d.toString());
		// The result is receiver minus argument in days. March 1 minus February 28 is 2 because
		// February 29 lies between them.
		assertEquals(2, new MasterCraftDate("20240301").diffDates(new MasterCraftDate("20240228")));
		// diff returns first minus second, and 2024 has 366 days, hence -366.
		assertEquals(-366, MasterCraftDate.diff(new MasterCraftDate("20240101"), new MasterCraftDate("20250101")));
		assertTrue(jan31.lessThan(new MasterCraftDate("20240201")));
		assertTrue(jan31.greaterThan(new MasterCraftDate("20231231")));
		assertTrue(jan31.lessEquals(new MasterCraftDate(2024, 1, 31)));
	}

	/** A date that carries a time of day (from a java.sql.Date) compares by its day alone. */
	@Test
	public void comparisonsIgnoreTheTimeOfDay() {
		// Milliseconds for 10:30:15 on that day, so each java.sql.Date built from it carries a
		// time of day.
		long tenThirty = new MasterCraftDateTime("20240305103015").getTimeInMillis();
		MasterCraftDate day = new MasterCraftDate("20240305");
		assertFalse(day.notEquals(new MasterCraftDate(new java.sql.Date(tenThirty))));
		assertFalse(day.lessThan(new MasterCraftDate(new java.sql.Date(tenThirty))));
		assertTrue(day.greaterEquals(new MasterCraftDate(new java.sql.Date(tenThirty))));
		MasterCraftDate atTenThirty = new MasterCraftDate(new java.sql.Date(tenThirty));
		assertEquals(0, atTenThirty.compareDates(day));
		assertEquals(0, day.compareDates(atTenThirty));
		// The constructor keeps the time of day; only the comparisons above disregard it.
		assertEquals(tenThirty, atTenThirty.getTimeInMillis());
	}

	@Test
	public void businessCalendarIsTheConfiguredClass() {
		// ApplicationDateCreator builds the configured class, and the cast shows it returns a
		// BusinessCalendar. The identity checks below show that MasterCraftDate's calls reach this
		// same instance.
		ServerContext.setApplDateClass(BusinessCalendar.class.getName());
		BusinessCalendar calendar = (BusinessCalendar) ApplicationDateCreator.getApplicationDate();
		MasterCraftDate d = new MasterCraftDate("20240215");
		// GetMonthEnd gives d to the calendar first, so the calendar's stored date, and therefore
		// its return value, is d itself.
		assertSame(d, d.GetMonthEnd());
		assertEquals("GetMonthEnd", calendar.call);
		d.IsLeapYear(2024);
		assertEquals("IsLeapYear 2024", calendar.call);
		d.AddPeriodToDate(3, 2);
		assertEquals("AddPeriodToDate 3 2", calendar.call);

		calendar.valid = false;
		// SetDate splits the text into 2024, 2 and 30 and asks the calendar to validate them.
		// Because valid is false, the date stays at February 15.
		d.SetDate(new StringBuilder("20240230"));
		assertEquals("validate 2024 2 30", calendar.call);
		assertEquals("20240215", d.toString());
		calendar.valid = true;
		d.SetDate(new StringBuilder("20240229"));
		assertEquals("20240229", d.toString());

		MasterCraftDate other = new MasterCraftDate("20231231");
		// validate hands this other date to the calendar before calling it.
		other.validate();
		assertSame(other, calendar.date);
	}

	@Test
	public void invalidInputs() {
		try {
			new MasterCraftDate("2024AB01");
			fail();
		} catch (NumberFormatException expected) {
		}
		try {
			new MasterCraftDate("05-03-2024", true);
			fail();
		} catch (NumberFormatException expected) {
		}
		MasterCraftDate d = new MasterCraftDate("20240305");
		// Seven characters cannot form yyyyMMdd, so SetDate returns 0 and keeps the old date.
		assertEquals(0, d.SetDate(new StringBuilder("2024035")));
		assertEquals("20240305", d.toString());
		try {
			// Without a configured calendar class, a calendar call throws instead of returning a
			// value.
			d.GetMonthEnd();
			fail("no MasterCraft.ApplDateClass");
		} catch (MasterCraftException expected) {
		}
	}

	@Test
	public void dbServerCurrentDateOnH2() throws Exception {
		// An anonymous in-memory H2 database, given to the thread's context object so the next
		// call queries it.
		connection = DriverManager.getConnection("jdbc:h2:mem:");
		ServerContext.getServerContextObject().setJDBCHandle(connection);
		// The server and the test run on the same machine, so both dates agree except when
		// midnight falls between the two reads.
		assertEquals(new MasterCraftDate().toString(), MasterCraftDate.getAppDBServerCurrentDate().toString());
		connection.close();
		// Once the connection is closed the query fails, and the method returns null and records
		// its error code in the context.
		assertNull(MasterCraftDate.getAppDBServerCurrentDate());
		assertEquals(4, ServerContext.getRetError().getValue());
	}

	/** The application's business calendar: it keeps the date handed to it and names the last call. */
	public static class BusinessCalendar implements IApplicationDate {
		/**
		 * The date last given through setApplDate; every recorded calendar call returns it.
		 */
		MasterCraftDate date;
		String call;
		/**
		 * Answer given by both validate methods; the tests change it to steer SetDate.
		 */
		boolean valid = true;

		private MasterCraftDate hit(String name) { call = name; return date; }
		public void setApplDate(MasterCraftDate date) { this.date = date; }
		public boolean validate(int year, int month, int day) { call = "validate " + year + " " + month + " " + day; return valid; }
		public boolean validate() { call = "validate"; return valid; }
		public MasterCraftDate GetMonthEnd() { return hit("GetMonthEnd"); }
		public int IsLeapYear(int year) { hit("IsLeapYear " + year); return 1; }
		public MasterCraftDate AddPeriodToDate(int Freq, int Val) { return hit("AddPeriodToDate " + Freq + " " + Val); }
		/**
		 * The remaining methods answer 0 or null; no test here calls them.
		 */
		public int dayMonthList(int leapFlg, int mnth) { return 0; }
		public int GetMonth() { return 0; }
		public int CompareDates(MasterCraftDate sdate) { return 0; }
		public int CheckDateRange(MasterCraftDate inpDt1, MasterCraftDate inpDt2) { return 0; }
		public int IsLeapYear() { return 0; }
		public int GetDaysInMonth() { return 0; }
		public MasterCraftDate NextYearBegin() { return null; }
		public MasterCraftDate NextMonthBegin() { return null; }
		public MasterCraftDate GetPrevCalMonthEnd() { return null; }
		public int DaysLeftInYear() { return 0; }
		public MasterCraftDate GetYearBegin() { return null; }
		public int DiffDate(MasterCraftDate sdate) { return 0; }
		public MasterCraftDate DateAfterDays(int noOfDays) { return null; }
		public int IsValidPeriod(int FreqUnit) { return 0; }
		public int GetDaysInPeriod(int prd_cnt, int FreqUnit) { return 0; }
		public MasterCraftDate GetPeriodEnd(int periodEndType) { return null; }
		public int IsPeriodEnd(int prdTyp) { return 0; }
		public MasterCraftDate GetMonthBegin() { return null; }
		public MasterCraftDate GetHolMonthBegin() { return null; }
		public MasterCraftDate GetHolMonthEnd() { return null; }
		public MasterCraftDate GetWeekBegin() { return null; }
		public MasterCraftDate GetWeekEnd() { return null; }
		public int GetDaysInYear(int objType, int objId) { return 0; }
		public int GetDaysInYear(int objType, StringBuffer objId) { return 0; }
		public int IsValidDate() { return 0; }
		public int ValidateFutureDate() { return 0; }
		public int DayOfWeek() { return 0; }
		public int IsWeekend() { return 0; }
		public int IsMonthEnd() { return 0; }
		public int IsvalidPeriodBegin(int month, int freq, int retVal) { return 0; }
		public int IsvalidPeriodBegin(int month, int freq, MasterCraftDate YearEnd) { return 0; }
		public int MonthsBetween(MasterCraftDate inpDt) { return 0; }
		public String[] GetDatesBetweenPrd(MasterCraftDate FromDt, MasterCraftDate ToDt, int FreqUnit) { return null; }
		public String getStringDate(MasterCraftDate d) { return null; }
		public MasterCraftDate GetDateOfWeekDay(int WeekNo, int DayNo) { return null; }
		public MasterCraftDate SubPeriodFromDate(int Freq, int Val) { return null; }
		public int GetDateTimeStamp(MasterCraftDate outdate) { return 0; }
		public void display() { }
		public MasterCraftTime GetGMTTime() { return null; }
		public StringBuffer DateToString(MasterCraftDate date) { return null; }
		public MasterCraftDate GetPeriodBegin(int periodEndType) { return null; }
		public MasterCraftDate GetNextIntrDate(int IntrFreq, int CurrPrdFlg) { return null; }
		public MasterCraftDate DateBeforeDays(int noOfDays) { return null; }
		public MasterCraftDate DateAfterMonth(int nMonth) { return null; }
		public MasterCraftDate DateAfterYear(int nYear) { return null; }
		public MasterCraftDate AddDaysToDate(int numOfDays, int bussDayInd) { return null; }
		public MasterCraftDate AddMonthsToDate(int numOfMonths) { return null; }
		public MasterCraftDate DateBeforeMonth(MasterCraftDate indate, int nMonth) { return null; }
		public MasterCraftDate GetCalMonthEnd() { return null; }
		public int IsCalMonthEnd() { return 0; }
		public int getQZDates(MasterCraftDate date) { return 0; }
		public String GetQuartzDate() { return null; }
	}
}
