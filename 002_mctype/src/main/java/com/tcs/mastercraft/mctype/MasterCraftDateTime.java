package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Instances are GregorianCalendar objects, so every field is kept by the calendar and months are
 * held 0-based inside; the public API takes and returns months 1-based.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MasterCraftDateTime extends GregorianCalendar implements
		MasterCraftInterface, Serializable {

	private static final long serialVersionUID = -7435657822660074339L;

	public MasterCraftDateTime() {
		super();
	}

	/**
	 * Goes through a yyyyMMddHHmmss string, so milliseconds in iDate are dropped. For example,
	 * 10:15:30.750 becomes 10:15:30.000.
	 */
	public MasterCraftDateTime(Date iDate) {

		// yyyyMMddHHmmss
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The text is formatted in the default time zone and then read back in it, so the
		// wall-clock fields stay the same.
		setDateTime(sdf.format(iDate));

	}

	// DateTime Format--> "yyyyMMddHHmmss"
	public MasterCraftDateTime(String dateTimeStr) {
		// Creating MasterCraftDatetime from a String.
		super(Integer.valueOf(dateTimeStr.substring(0, 4)),
				(Integer.valueOf(dateTimeStr.substring(4, 6)) - 1), Integer
						.valueOf(dateTimeStr.substring(6, 8)), Integer
						.valueOf(dateTimeStr.substring(8, 10)), Integer
						.valueOf(dateTimeStr.substring(10, 12)), Integer
						.valueOf(dateTimeStr.substring(12, 14)));

	}

	/**
	 * The instant is copied to the millisecond, including the Timestamp's sub-second part.
	 */
	public MasterCraftDateTime(Timestamp iSqlTimeStamp) {
		// Creating MasterCraftDatetime from Timestamp .
		setSqlDateTime(iSqlTimeStamp);

	}

	/**
	 * 
	 * @param year
	 * @param month
	 *            month value starts with 1
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 */
	public MasterCraftDateTime(int year, int month, int day, int hour,
			int minute, int second) {
		// Creating MasterCraftDatetime from Integers.
		super(year, (month - 1), day, hour, minute, second);
	}

	/**
	 * Only the instant is copied; time zone, leniency and other calendar settings stay at their
	 * defaults.
	 */
	public MasterCraftDateTime(MasterCraftDateTime iMCDateTime) {
		// Creating MasterCraftDatetime from MasterCraftDatetime

		setTime(iMCDateTime.getTime());
	}

	/**
	 * 
	 * @return int Fetch the ID.
	 * 
	 */
	public int getId() {
		// The ID is read reflectively from a static int field, so a missing class or field fails
		// at call time with a MasterCraftException rather than at compile time.
		int i = 0;
		try {

			Class<?> loadClass = Class
					.forName("webarch.util.WebArchConstant");
			i = loadClass.getDeclaredField("DateTimeID").getInt(null);

		} catch (ClassNotFoundException e) {

			MasterCraftException mcException = new MasterCraftException(
					"ClassNotFoundException encountered ", e);
			throw mcException;

		} catch (NoSuchFieldException e) {

			MasterCraftException mcException = new MasterCraftException(
					"NoSuchFieldException encountered ", e);
			throw mcException;

		} catch (IllegalAccessException e) {

			MasterCraftException mcException = new MasterCraftException(
					"IllegalAccessException encountered ", e);
			throw mcException;

		}
		return i;
	}

	/*
	 * Accesor / Modifier methods
	 */

	/**
	 * 
	 * @return String Fetch the year component of MasterCraftDateTime.
	 */
	public String getYear() {
		return String.valueOf(this.get(YEAR));
	}

	public Integer GetYear() {
		return this.get(YEAR);
	}

	/**
	 * 
	 * @return String Fetch the month value of MasterCraftDateTime.
	 */

	public String getMonth() {

		StringBuilder s = new StringBuilder();
		// Zero-pads to two digits; MONTH is 0-based, so January gives "01".
		if ((this.get(Calendar.MONTH)) + 1 < 10) {
			s.append(0);
		}

		s.append((this.get(Calendar.MONTH)) + 1);

		return s.toString();

	}

	/**
	 * The padding does not change the parsed value, so this returns plain month 1..12.
	 */
	public Integer GetMonth() {

		StringBuilder s = new StringBuilder();
		if ((this.get(Calendar.MONTH)) + 1 < 10) {
			s.append(0);
		}

		s.append((this.get(Calendar.MONTH)) + 1);

		return Integer.parseInt(s.toString());

	}

	/**
	 * 
	 * @return String Fetch the day component of MasterCraftDateTime.
	 */

	public String getDay() {
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.DAY_OF_MONTH) < 10) {
			s.append(0);
		}

		s.append(this.get(Calendar.DAY_OF_MONTH));

		return s.toString();

	}

	public Integer GetDay() {
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.DAY_OF_MONTH) < 10) {
			s.append(0);
		}

		s.append(this.get(Calendar.DAY_OF_MONTH));

		return Integer.parseInt(s.toString());

	}

	/**
	 * 
	 * @return String Fetch the Hour component of MasterCraftDateTime.
	 */
	public String getHour() {
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.HOUR_OF_DAY) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.HOUR_OF_DAY));
		return s.toString();
	}

	public Integer GetHour() {
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.HOUR_OF_DAY) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.HOUR_OF_DAY));
		return Integer.parseInt(s.toString());
	}

	/**
	 * 
	 * @return String Fetch the minute component of MasterCraftDateTime.
	 */
	public String getMinute() {
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.MINUTE) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.MINUTE));
		return s.toString();
	}

	public Integer GetMinute() {
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.MINUTE) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.MINUTE));
		return Integer.parseInt(s.toString());
	}

	/**
	 * 
	 * @return String Fetch the second component of MasterCraftDateTime.
	 */
	public String getSecond() {

		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.SECOND) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.SECOND));
		return s.toString();
	}

	public Integer GetSecond() {

		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.SECOND) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.SECOND));
		return Integer.parseInt(s.toString());
	}

	/**
	 * 
	 * @return MasterCraftDate Retrieve the date component wrapped in
	 *         MasterCraftDate.
	 */
	public MasterCraftDate getDate() {
		// Builds yyyyMMdd, for example 2024, 3, 5 gives "20240305". A year below 1000 is not
		// padded and gives a shorter string.
		StringBuilder s = new StringBuilder();
		s.append(this.get(Calendar.YEAR));
		if ((this.get(Calendar.MONTH)) + 1 < 10) {
			s.append(0);
		}
		s.append((this.get(Calendar.MONTH)) + 1);
		if (this.get(Calendar.DAY_OF_MONTH) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.DAY_OF_MONTH));

		return new MasterCraftDate(s.toString());
	}

	/**
	 * 
	 * @return MasterCraftDate Fetch the Date component of MasterCraftDateTime.
	 */

	public MasterCraftDate getMCDate() {
		StringBuilder s = new StringBuilder();
		s.append(this.get(Calendar.YEAR));
		if ((this.get(Calendar.MONTH)) + 1 < 10) {
			s.append(0);
		}
		s.append((this.get(Calendar.MONTH)) + 1);
		if (this.get(Calendar.DAY_OF_MONTH) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.DAY_OF_MONTH));

		return new MasterCraftDate(s.toString());
	}

	/**
	 * 
	 * @return MasterCraftTime Fetch the time component of MasterCraftDateTime
	 *         in MasterCraftTime.
	 */
	public MasterCraftTime getMCTime() {

		// Builds HHmmss on the 24-hour clock, for example 9:05:07 gives "090507".
		StringBuilder s = new StringBuilder();
		if (this.get(Calendar.HOUR_OF_DAY) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.HOUR_OF_DAY));
		if (this.get(Calendar.MINUTE) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.MINUTE));
		if (this.get(Calendar.SECOND) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.SECOND));
	
		return new MasterCraftTime(s.toString());
	}

	/**
	 * 
	 * @return String Retrieve the Date and Time as a String.
	 */
	public String toString() {
		// Gives yyyyMMddHHmmss, the same layout the String constructor parses back, so the two
		// round-trip while the year has four digits.
		StringBuilder s = new StringBuilder();
		s.append(this.get(Calendar.YEAR));
		if ((this.get(Calendar.MONTH)) + 1 < 10) {
			s.append(0);
		}
		s.append((this.get(Calendar.MONTH)) + 1);
		if (this.get(Calendar.DAY_OF_MONTH) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.DAY_OF_MONTH));
		if (this.get(Calendar.HOUR_OF_DAY) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.HOUR_OF_DAY));
		if (this.get(Calendar.MINUTE) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.MINUTE));
		if (this.get(Calendar.SECOND) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.SECOND));
		return s.toString();
	}

	/**
	 * 
	 * @return String Retrieve the Date as a String.
	 */
	public String toStringDate() {
		StringBuilder s = new StringBuilder();
		s.append(this.get(Calendar.YEAR));
		if ((this.get(Calendar.MONTH)) + 1 < 10) {
			s.append(0);
		}
		s.append((this.get(Calendar.MONTH)) + 1);
		if (this.get(Calendar.DAY_OF_MONTH) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.DAY_OF_MONTH));
		return s.toString();
	}

	/**
	 * Returns a string representation of the date in "YYYYMMDD" format.
	 * 
	 * @return String date in "YYYYMMDD" format
	 */
	public String getDateString() {

		return toStringDate();

	}

	/**
	 * Returns a string representation of the date in "YYYYMMDDHHMMSS" format.
	 * 
	 * @return String date in "YYYYMMDDHHMMSS" format
	 */

	public String getTimeStampString() {

		return toString();

	}

	/**
	 * Returns a new MasterCraftDateTime holding the same date and time as
	 * this one, to the second.
	 */

	public MasterCraftDateTime getCurrentDateTime() {
		// Round-trips through toString, so the copy loses milliseconds and does not read the
		// system clock.
		return new MasterCraftDateTime(this.toString());
	}

	/*
	 * ########### Getter DateTime ############
	 */

	public Date getDateTime() {
		return this.getTime();
	}

	// Returns java.sql.Date Object

	public java.sql.Date getSqlDateTime() {
		// The java.sql.Date keeps the full millisecond value, time of day included.
		return (new java.sql.Date(this.getTimeInMillis()));
	}

	// Returns java.sql.TimeStamp Object

	public Timestamp getSqlTimestamp() {
		return (new Timestamp(this.getTimeInMillis()));
	}

	/*
	 * ########### Setter ############
	 */

	public void setDateTime(MasterCraftDateTime mcd) {

		setTime(mcd.getTime());

	}

	/**
	 * 
	 * @param year
	 * @param month
	 *            value starts with 1
	 * @param day
	 * @param hour
	 * @param min
	 * @param sec
	 */

	public void setDateTime(int year, int month, int day, int hour, int min,
			int sec) {

		// set method provided by java.util.Calendar
		clear();
		set(year, (month - 1), day, hour, min, sec);

	}

	/**
	 * Takes the same yyyyMMddHHmmss layout as the String constructor; a shorter text throws
	 * StringIndexOutOfBoundsException.
	 */
	public void setDateTime(StringBuilder dateTimeStr) {
		// Creating MasterCraftDatetime from Character array.
		setTime((new MasterCraftDateTime(dateTimeStr.toString())).getTime());
	}

	public void setDateTime(String dateTimeStr) {
		// Creating MasterCraftDatetime from String.
		setTime((new MasterCraftDateTime(dateTimeStr)).getTime());
	}

	/**
	 * Sets the date and time of the date.
	 * 
	 * @param date
	 *            String date in "YYYYMMDD" format
	 * @param time
	 *            String time in "HHMMSS" format.
	 */
	public void setDateTimeStr(String date, String time) {

		// date must be exactly 8 characters, since the combined text is split by fixed positions.
		String datetime = date + time;
		setDateTime(datetime);

	}

	public void setSqlDateTime(java.sql.Date inst_sqldate) {

		setTimeInMillis(inst_sqldate.getTime());

	}

	public void setSqlDateTime(Timestamp inst_sqldate) {

		setTimeInMillis(inst_sqldate.getTime());

	}

	/**
	 * 
	 * @param inst_MasterCraftDateTime
	 *            This method is used for Object Casting.
	 */
	public void deepcopy(Object inst_MasterCraftDateTime) {
		// Throws ClassCastException unless the argument is a MasterCraftDateTime.
		MasterCraftDateTime d = (MasterCraftDateTime) inst_MasterCraftDateTime;
		setTime(d.getTime());
	}

	/**
	 * 
	 * @param inst_MCDate
	 *            ---> MasterCraftDate Replace the Date Component with the
	 *            Specified MasterCraft Date.
	 */
	public void deepcopy(MasterCraftDate inst_MCDate) {

		set(inst_MCDate.get(YEAR), inst_MCDate.get(MONTH),
				inst_MCDate.get(DAY_OF_MONTH));

	}

	/**
	 * 
	 * @param inst_MCTime
	 *            --> MasterCraftTime Replace the Time Component with the
	 *            Specified MasterCraft Time.
	 */
	public void deepcopy(MasterCraftTime inst_MCTime) {
		set(Calendar.HOUR_OF_DAY, inst_MCTime.get(Calendar.HOUR_OF_DAY));
		set(Calendar.MINUTE, inst_MCTime.get(Calendar.MINUTE));
		set(Calendar.SECOND, inst_MCTime.get(Calendar.SECOND));
	}


	/**
	 * 
	 * @param fw
	 * @param inst_MasterCraftDateTime
	 *            --> MasterCraftDateTime concatenates the entire date and time
	 *            using toString
	 */
	public void fileWrite(FileWriter fw,
			MasterCraftDateTime inst_MasterCraftDateTime) {
		// The writer is neither flushed nor closed here; the caller owns it.
		try {
			fw.write("MasterCraftDateTime ");
			fw.write(inst_MasterCraftDateTime.toString());

		} catch (IOException e) {

			MasterCraftException mcException = new MasterCraftException(
					"IOException encountered", e);
			throw mcException;

		}
	}

	/**
	 * TimeStamp comparison API <pre>
	 * 
	 * compareTimeStamp(MasterCraftDateTime TimeStamp);
	 * 
	 * Returns 0 if the compared objects are equal.
	 * Returns a value < 0 if this TimeStamp comes before TimeStamp argument in chronological order.
	 * Returns a value > 0 if this TimeStamp comes after TimeStamp argument in chronological order.  
	 * 
	 * </pre>
	 */

	public int compareTimeStamp(MasterCraftDateTime date) {
		return this.compareTo(date);

	}

	public boolean notEquals(MasterCraftDateTime datetime) {

		boolean bool = this.compareTo(datetime) == 0;

		return !bool;

	}

	public boolean lessThan(MasterCraftDateTime datetime) {

		return this.before(datetime);

	}

	public boolean greaterThan(MasterCraftDateTime datetime) {

		return this.after(datetime);

	}

	public boolean lessEquals(MasterCraftDateTime datetime) {

		return this.compareTo(datetime) <= 0;

	}

	public boolean greaterEquals(MasterCraftDateTime extTSValue) {

		return this.compareTo(extTSValue) >= 0;

	}

	// Returns a copy of the DateTime moved by the given number of days
	public MasterCraftDateTime addDaysToDateTime(int no_of_days) {

		// Works on a copy, so this object is unchanged.
		MasterCraftDateTime retVal = new MasterCraftDateTime(this);
		retVal.add(Calendar.DATE, no_of_days);

		return retVal;

	}

	public MasterCraftDateTime addMonthsToDateTime(int no_of_months) {

		MasterCraftDateTime retVal = new MasterCraftDateTime(this);
		retVal.add(Calendar.MONTH, no_of_months);

		return retVal;

	}

	public MasterCraftDateTime addYearsToDateTime(int no_of_years) {

		MasterCraftDateTime retVal = new MasterCraftDateTime(this);
		retVal.add(Calendar.YEAR, no_of_years);

		return retVal;

	}

	/*
	 * ########### Other Utilities ############
	 */

	public void setdatetime(StringBuilder stringbuffer) {
		setTime((new MasterCraftDateTime(stringbuffer.toString())).getTime());
	}

	/**
	 * If the date is a leap year, then return 1.
	 * 
	 * @return integer 1 or 0
	 */
	public int isLeapYear() {

		int year = GetYear();

		// Gregorian rule: 1900 gives 0, 2000 gives 1, 2024 gives 1.
		if (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0)))
			return 1;
		else
			return 0;

	}

	/**
	 * Find number of days in month.
	 */
	public int getDaysInMonth() {
		int year = GetYear();
		int month = GetMonth();
		int daysInMonth;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			// leap year condition
			if (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0)))
				daysInMonth = 29;
			else
				daysInMonth = 28;
			break;
		// Covers 4, 6, 9, 11 and also any out-of-range month, which gets 30.
		default:
			daysInMonth = 30;
			break;
		}
		return (daysInMonth);
	}

	/**
	 * Find number of days in month. month start with 1
	 */
	public int getDaysInMonth(int year, int month) {
		int daysInMonth;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			// leap year condition
			if (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0)))
				daysInMonth = 29;
			else
				daysInMonth = 28;
			break;
		default:
			daysInMonth = 30;
			break;
		}
		return (daysInMonth);
	}

	/**
	 * This routine adds duration to date
	 * <p>
	 * <ul>
	 * <li>Validation of the date is provided.
	 * <li>MasterCraftException is thrown if date is invalid.
	 * <li>The fractional part of value is dropped.
	 * </ul>
	 */
	public void addDuration(String unit, double value) {

		// The check turns leniency off and leaves it off, so later set calls that overflow throw
		// when the fields are next computed.
		if (isValidTimeStamp() == 0) {
			throw new MasterCraftException("Given Date is Invalid");
		}
		// Truncates toward zero, so 2.9 adds 2 and -2.9 adds -2.
		int duration = (int) value;

		if (unit.equals("year")) {
			add(YEAR, duration);
			// setDateTime(this) copies the instant back into itself, which makes the calendar
			// recompute its fields after add.
			setDateTime(this);
		} else if (unit.equals("month")) {
			add(MONTH, duration);

			setDateTime(this);

		} else if (unit.equals("day")) {
			add(DAY_OF_MONTH, duration);

			setDateTime(this);
		} else if (unit.equals("hour")) {
			// HOUR is the 12-hour field, but adding to it still moves the time by whole hours.
			add(HOUR, duration);
			setDateTime(this);
		} else if (unit.equals("minute")) {
			add(MINUTE, duration);
			setDateTime(this);
		} else if (unit.equals("second")) {
			add(SECOND, duration);

			setDateTime(this);
		}

	}

	/**
	 * This routine subtracts duration from date
	 * <p>
	 * <ul>
	 * <li>Validation of the date is provided.
	 * <li>MasterCraftException is thrown if date is invalid.
	 * <li>The fractional part of value is dropped.
	 * </ul>
	 */
	public void subDuration(String unit, double value) {

		if (isValidTimeStamp() == 0) {
			throw new MasterCraftException("Given Date is Invalid");
		}
		// The value is negated before it is truncated, so 1.7 subtracts 1.
		int duration = (int) (-value);

		if (unit.equals("year")) {
			add(YEAR, duration);

			setDateTime(this);
		} else if (unit.equals("month")) {
			add(MONTH, duration);

			setDateTime(this);

		} else if (unit.equals("day")) {
			add(DAY_OF_MONTH, duration);

			setDateTime(this);
		} else if (unit.equals("hour")) {
			add(HOUR, duration);
			setDateTime(this);
		} else if (unit.equals("minute")) {
			add(MINUTE, duration);

			setDateTime(this);
		} else if (unit.equals("second")) {
			add(SECOND, duration);

			setDateTime(this);
		}

	}

	/**
	 * This routine validates the current date of the instance It returns 1 if
	 * the date is valid. Returns 0 if the date is invalid.
	 * 
	 */
	public int isValidTimeStamp() {
		int year = 0, month = 0, day = 0, hour = 0, min = 0, sec = 0;
		// With leniency off, reading a field that is out of range throws IllegalArgumentException,
		// which is caught below and turned into 0.
		setLenient(false);
		try {
			year = GetYear();
			month = GetMonth();
			day = GetDay();

			hour = GetHour();

			min = GetMinute();
			sec = GetSecond();

			// Years above 9999 are rejected because they would not fit the four-digit string
			// layout.
			if (year < 0 || year > 9999) {
				return 0;
			}

			if (month < 1 || month > 12) {
				return 0;
			}

			if ((day < 1) || day > getDaysInMonth(year, month)) {
				return 0;
			}
			if (hour < 0 || hour > 23) {
				return 0;
			}

			if (min < 0 || min > 59) {
				return 0;
			}
			if (sec < 0 || sec > 59) {
				return 0;
			}

		}

		catch (IllegalArgumentException e) {
			return 0;
		}
		return 1;

	}

	/**
	 * diffTimeStamp returns the difference between this time stamp and the
	 * passed one in seconds. If the passed stamp is after this one, the
	 * difference is negative.
	 * 
	 */
	public int diffTimeStamp(MasterCraftDateTime passedDate) {

		// Milliseconds are divided toward zero before the cast. A gap of about 24.8 days or more
		// overflows int.
		int noOfSec = (int) ((this.getTimeInMillis() - passedDate
				.getTimeInMillis()) / 1000);

		return noOfSec;
	}

}
