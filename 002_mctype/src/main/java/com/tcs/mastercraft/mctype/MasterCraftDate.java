package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.DMUtil;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
/**
 *
 * MasterCraftDate is a date without time of day; its string form is YYYYMMDD.
 */
public class MasterCraftDate extends GregorianCalendar implements
		MasterCraftInterface, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for MasterCraftDate
	 */
	public MasterCraftDate() {
		super();
		MasterCraftDate.clearTime(this);
	}

	/**
	 * Constructor for MasterCraftDate
	 * @param dateStr
	 */
	public MasterCraftDate(String dateStr) {
		// Expects at least eight characters in the form YYYYMMDD; a shorter string throws
		// StringIndexOutOfBoundsException, and a non-digit throws NumberFormatException. The month
		// is stored zero-based, so "20240305" gives MONTH 2.
		super(Integer.valueOf(dateStr.substring(0, 4)).intValue(), Integer.valueOf(
				dateStr.substring(4, 6)).intValue() - 1, Integer.valueOf(dateStr
				.substring(6, 8)).intValue());
		MasterCraftDate.clearTime(this);
	}

	/**
	 * Constructor for MasterCraftDate
	 * @param dateStr
	 * @param flag
	 */
	public MasterCraftDate(String dateStr, boolean flag) {
		// Expects day/month/year separated by "/", with the first slash ending the day and the
		// last slash starting the year. "05/03/2024" gives day 5, month index 2, year 2024. A
		// string without "/" throws StringIndexOutOfBoundsException or NumberFormatException.
		super(Integer.valueOf(dateStr.substring(dateStr.lastIndexOf("/") + 1)).intValue(), Integer.valueOf(
						dateStr.substring(dateStr.indexOf("/") + 1, dateStr.lastIndexOf("/"))).intValue() - 1,
						Integer.valueOf(dateStr.substring(0, dateStr.indexOf("/"))).intValue());

		MasterCraftDate.clearTime(this);
	}
	
	/**
	 * Constructor for MasterCraftDate
	 * 
	 * @param iDate
	 */
	@SuppressWarnings({"deprecation", "static-access"})
	public MasterCraftDate(Date iDate) {
		super();
		// The Date is reduced to its yyyyMMdd text in the default time zone and reparsed, which
		// drops the time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		setDate(sdf.format(iDate));
		MasterCraftDate.clearTime(this);
	}

	/**
	 * Constructor for MasterCraftDate
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public MasterCraftDate(int year, int month, int day) {
		// create a MasterCraftDate initialing with the year, month and day
		// with the time set as all zero
		super(year, month - 1, day);
		MasterCraftDate.clearTime(this);
	}

	/**
	 * Constructor for MasterCraftDate
	 * 
	 * @param iMCDate
	 */
	public MasterCraftDate(MasterCraftDate iMCDate) {
		super();
		// The time is copied from iMCDate as it is, so this copy is only date-only if the source
		// was.
		setDate(iMCDate);
	}

	/**
	 * Constructor for MasterCraftDate
	 * 
	 * @param iSqlDate
	 */
	public MasterCraftDate(java.sql.Date iSqlDate) {
		super();
		// Takes the sql date's millisecond value as it is; any time of day it carries is not
		// cleared.
		this.setSqlDate(iSqlDate);
	}

	/**
	 * Method for getID
	 * 
	 * @return the DateID(int) of this MasterCraftDate
	 */
	public int getId() {
		int i = 0;
		try {
			// The id is read reflectively from a class on the classpath, so this works only when
			// that class and its static int field DateID are present; each reflective failure is
			// rethrown as MasterCraftException.
			Class<?> loadClass = Class.forName("webarch.util.WebArchConstant");
			i = loadClass.getDeclaredField("DateID").getInt(null);
			return i;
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
	}

	/**
	 * Method for getDateString
	 * 
	 * @return String format of this MasterCraftDate
	 */
	public String getDateString() {
		return this.toString();
	}

	/**
	 * Method for getDate
	 * 
	 * @return Date format of this MasterCraftDate
	 */
	public Date getDate() {
		return getTime();
	}

	/**
	 * Method for getSqlDate
	 * 
	 * @return SqlDate format of this MasterCraftDate
	 */

	public java.sql.Date getSqlDate() {
		return new java.sql.Date(getTimeInMillis());
	}

	/**
	 * Method for setDate
	 * 
	 * @param mcd
	 */
	public void setDate(MasterCraftDate mcd) {
		setTime(mcd.getTime());
	}

	/**
	 * Method for setDate
	 * 
	 * @param date(String)
	 */
	public void setDate(String dateStr) {
		setTime(new MasterCraftDate(dateStr).getTime());
	}

	/**
	 * Method for setDate
	 * @param dateStr
	 */
	public void setDate(StringBuilder dateStr) {
		 setTime(new MasterCraftDate(dateStr.toString()).getTime());
		 
		 // Clearing again after setTime keeps the date-only form; the instance form this.clearTime
		 // calls the same static method.
		 this.clearTime(this);		 
	 }
	
	/**
	 * Method for setSqlDate
	 * 
	 * @param date(java.sql.Date)
	 */
	public void setSqlDate(java.sql.Date iSqlDate) {
		setTimeInMillis(iSqlDate.getTime());
	}

	/**
	 * Method to create a deepcopy of a MasterCraftDate.
	 * 
	 * @param inst_MasterCraftDate
	 */
	public void deepcopy(Object inst_MasterCraftDate) {
		setTime(((MasterCraftDate) inst_MasterCraftDate).getTime());
	}

	/**
	 * Method for deepcopy
	 * 
	 * @param inst_MasterCraftDate
	 */
	public void deepcopy(MasterCraftDate inst_MasterCraftDate) {
		setTime(inst_MasterCraftDate.getTime());
	}

	/**
	 * Method for isSpecifiedDateStr
	 * 
	 * @return int (always 1)
	 */
	@Deprecated
	public int isSpecifiedDateStr() {
		return 1;
	}

	/**
	 * Method setDateStr for StringBuilder
	 * 
	 * @param iStringBuffer
	 */
	public void setDateStr(StringBuilder iStringBuffer) {
		setDateStr(iStringBuffer.toString());
	}

	/**
	 * Method for setDateStr
	 * 
	 * @param iMasterCraftDate
	 */
	public void setDateStr(MasterCraftDate iMasterCraftDate) {
		setTime(iMasterCraftDate.getTime());
	}

	/**
	 * Method for unmarkDateStr (does nothing)
	 */
	public void unmarkDateStr() {
	}

	/**
	 * Method for getDateStr
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate getDateStr() {
		return this;
	}

	/**
	 * Method for isUpdatedDateStr
	 * 
	 * @return int (always 0)
	 */
	public int isUpdatedDateStr() {
		return 0;
	}

	/**
	 * Method for updDateStr
	 * 
	 * @param iStringBuffer
	 */
	@Deprecated
	public void updDateStr(StringBuffer iStringBuffer) {
		setDateStr(iStringBuffer.toString());
	}

	/**
	 * Method for fileWrite
	 * 
	 * @param fw
	 * @param inst_MasterCraftDate
	 */
	public void fileWrite(FileWriter fw,
			MasterCraftDate inst_MasterCraftDate) {
		try {
			fw.write("MasterCraftDate ");
			fw.write(inst_MasterCraftDate.toString());
		} catch (IOException e) {
			MasterCraftException mcException = new MasterCraftException(
					"IOException encountered", e);
			throw mcException;
		}
	}

	/**
	 * Method for getYear
	 * 
	 * @return String (year string)
	 */
	public String getYear() {
		return String.valueOf(get(Calendar.YEAR));
	}

	/**
	 * Method for getMonth
	 * 
	 * @return String (month string)
	 */
	public String getMonth() {
		StringBuilder s = new StringBuilder(0);
		if (get(Calendar.MONTH) + 1 < 10) { // leading 0 if month < 10
			s.append(0);
		}
		s.append(get(Calendar.MONTH) + 1);
		return s.toString();
	}

	/**
	 * Method for getDay
	 * 
	 * @return String (day string)
	 */
	public String getDay() {
		StringBuilder s = new StringBuilder(0);
		if (get(Calendar.DATE) < 10) { // leading 0 if day < 10
			s.append(0);
		}
		s.append(get(Calendar.DATE));
		return s.toString();
	}

	/**
	 * Method for toString
	 * 
	 * @return String (YYYYMMDD)
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(0);
		s.append(get(Calendar.YEAR));
		if (get(Calendar.MONTH) + 1 < 10) { // leading 0 if month < 10
			s.append(0);
		}
		s.append(get(Calendar.MONTH) + 1);
		if (get(Calendar.DATE) < 10) { // leading 0 if day < 10
			s.append(0);
		}
		s.append(get(Calendar.DATE));
		return s.toString();
	}

	/**
	 * Method for notEquals
	 * 
	 * @param date
	 * @return boolean
	 */
	public boolean notEquals(MasterCraftDate date) {
		// if an attempt is made to use this method to compare date with a null
		// date, false is returned
		if (date == null) {
			return false;
		}
		// The copy is trimmed, but the argument is cleared in place, so the caller's date is
		// changed by this comparison. Calendar.equals also compares calendar settings such as time
		// zone and lenient mode, not only the instant.
		MasterCraftDate tmp = new MasterCraftDate(this);

		clearTime(tmp);

		clearTime(date);

		return !tmp.equals(date);
	}

	/**
	 * Method for lessThan
	 * 
	 * @param date
	 * @return boolean
	 */
	public boolean lessThan(MasterCraftDate date) {
		// A null argument gives false here, just as in notEquals, greaterThan, lessEquals and
		// greaterEquals, so no null date ever compares as less, greater or unequal.
		if (date == null) {
			return false;
		}
		MasterCraftDate tmp = new MasterCraftDate(this);

		clearTime(tmp);

		clearTime(date);

		return tmp.before(date);
	}

	/**
	 * Method for greaterThan
	 * 
	 * @param date
	 * @return boolean
	 */
	public boolean greaterThan(MasterCraftDate date) {
		if (date == null) {
			return false;
		}
		// The no-argument constructor takes the current time; deepcopy then overwrites it with
		// this date's instant.
		MasterCraftDate tmp = new MasterCraftDate();
		tmp.deepcopy(this);

		clearTime(tmp);

		clearTime(date);

		return tmp.after(date);
	}

	/**
	 * Method for lessEquals
	 * 
	 * @param date
	 * @return boolean
	 */
	public boolean lessEquals(MasterCraftDate date) {
		if (date == null) {
			return false;
		}
		MasterCraftDate tmp = new MasterCraftDate(this);

		clearTime(tmp);

		clearTime(date);

		// Counts as less-or-equal when equals holds or the instant is strictly earlier; both
		// checks run against the argument as already cleared above.
		return tmp.equals(date) || tmp.before(date);
	}

	/**
	 * Method for greaterEquals
	 * 
	 * @param date
	 * @return boolean
	 */
	public boolean greaterEquals(MasterCraftDate date) {
		if (date == null) {
			return false;
		}
		MasterCraftDate tmp = new MasterCraftDate(this);

		clearTime(tmp);

		clearTime(date);

		return tmp.equals(date) || tmp.after(date);
	}

	/**
	 * Method for addDaysToDate
	 * 
	 * @param no_of_days
	 * @return MasterCraftDate
	 */
	public MasterCraftDate addDaysToDate(int no_of_days) {
		// Works on a copy, so this date is not changed; month and year overflow are carried by
		// Calendar.add, so 20240131 plus 1 day gives 20240201.
		MasterCraftDate retVal = new MasterCraftDate(this);
		retVal.add(Calendar.DAY_OF_MONTH, no_of_days);
		return retVal;
	}

	/**
	 * Method for addMonthsToDate
	 * 
	 * @param no_of_months
	 * @return MasterCraftDate
	 */
	public MasterCraftDate addMonthsToDate(int no_of_months) {
		MasterCraftDate retVal = new MasterCraftDate(this);
		// Calendar.add keeps the day within the target month, so 20240131 plus 1 month gives
		// 20240229.
		retVal.add(Calendar.MONTH, no_of_months);
		return retVal;
	}

	/**
	 * Method for addMonths
	 * 
	 * @param no_of_months
	 */
	public void addMonths(int no_of_months) {
		// Unlike addMonthsToDate, this changes this date in place.
		add(Calendar.MONTH, no_of_months);
	}

	/**
	 * Method for addYearsToDate
	 * 
	 * @param no_of_years
	 * @return MasterCraftDate
	 */
	public MasterCraftDate addYearsToDate(int no_of_years) {
		MasterCraftDate retVal = new MasterCraftDate(this);
		retVal.add(Calendar.YEAR, no_of_years);
		return retVal;
	}

	/**
	 * Method for diffDates
	 * 
	 * @param passedDate
	 * @return int difference in days, found by dividing the difference of
	 *         getTimeInMillis() of both dates by 86400000L
	 */
	public int diffDates(MasterCraftDate passedDate) {
		// Integer division truncates toward zero: a gap of 36 hours gives 1, and -36 hours gives
		// -1. Across a daylight-saving change one midnight-to-midnight day may be 23 hours long,
		// which truncates to 0 days.
		int noOfDays = (int) ((this.getTimeInMillis() - passedDate
				.getTimeInMillis()) / 86400000L);
		return noOfDays;
	}

	/**
	 * Method for dateValue
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate dateValue() {
		MasterCraftDate retVal = new MasterCraftDate();
		retVal.deepcopy(this);
		return retVal;
	}

	/**
	 * Method for copyMasterCraftDate
	 * 
	 * @param inst_MasterCraftDate
	 */
	public void copyMasterCraftDate(MasterCraftDate inst_MasterCraftDate) {
		setTime(inst_MasterCraftDate.getTime());
	}

	/**
	 * Static method for diff
	 * 
	 * @param dateArg1
	 * @param dateArg2
	 * @return int
	 */
	public static int diff(MasterCraftDate dateArg1, MasterCraftDate dateArg2) {
		// The same truncating millisecond difference as diffDates; a positive result means
		// dateArg1 is later.
		int noOfDays = (int) ((dateArg1.getTimeInMillis() - dateArg2
				.getTimeInMillis()) / 86400000L);
		return noOfDays;
	}

	/**
	 * Method for compareDates
	 * 
	 * @param date
	 * @return int
	 */
	public int compareDates(MasterCraftDate date) {
		MasterCraftDate tmp = new MasterCraftDate(this);

		clearTime(tmp);

		// The argument is trimmed on a copy too, so the caller's date is not changed.
		MasterCraftDate other = new MasterCraftDate(date);
		clearTime(other);
		return tmp.compareTo(other);
	}

	/**
	 * Method for dayMonthList
	 * 
	 * @param leapFlg
	 * @param mnth
	 * @return int
	 */
	public int dayMonthList(int leapFlg, int mnth) {
		return ApplicationDateCreator.getApplicationDate()
				.dayMonthList(leapFlg, mnth);
	}

	/**
	 * Method for GetYear
	 * 
	 * @return int
	 */
	public int GetYear() {
		return this.get(Calendar.YEAR);
	}

	/**
	 * Method for GetMonth
	 * 
	 * @return int
	 */
	public int GetMonth() {
		// Every delegating method below sets this date on the object returned by
		// ApplicationDateCreator before calling it, so the result depends on that object's state
		// as of this call.
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetMonth();
	}

	/**
	 * Method for GetDay
	 * 
	 * @return int
	 */
	public int GetDay() {
		return this.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Method for CompareDates
	 * 
	 * @param sdate
	 * @return int
	 */
	public int CompareDates(MasterCraftDate sdate) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.CompareDates(sdate);
	}

	/**
	 * Method for checkDateRange
	 * 
	 * @param inpDt1
	 * @param inpDt2
	 * @return int
	 */
	public int CheckDateRange(MasterCraftDate inpDt1,
			MasterCraftDate inpDt2) {

		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.CheckDateRange(inpDt1, inpDt2);
	}

	/**
	 * Method for isLeapYear
	 * 
	 * @param year
	 * @return int
	 */
	public int IsLeapYear(int year) {

		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsLeapYear(year);

	}

	/**
	 * Method for IsLeapYear
	 * 
	 * @return int
	 */
	public int IsLeapYear() {

		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsLeapYear();

	}

	/**
	 * Method for GetDaysInMonth
	 * 
	 * @return int
	 */
	public int GetDaysInMonth() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDaysInMonth();

	}

	/**
	 * Method for nextYearBegin
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate NextYearBegin() {

		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.NextYearBegin();
	}

	/**
	 * Method for nextMonthBegin
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate NextMonthBegin() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.NextMonthBegin();
	}

	/**
	 * Method for GetPrevCalMonthEnd
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetPrevCalMonthEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetPrevCalMonthEnd();
	}

	/**
	 * Method for DaysLeftInYear
	 * 
	 * @return int
	 */
	public int DaysLeftInYear() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DaysLeftInYear();
	}

	/**
	 * Method for GetYearBegin
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetYearBegin() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetYearBegin();
	}

	/**
	 * Method for DiffDate
	 * 
	 * @param sdate
	 * @return int
	 */
	public int DiffDate(MasterCraftDate sdate) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DiffDate(sdate);
	}

	/**
	 * Method for DateAfterDays
	 * 
	 * @param noOfDays
	 * @return MasterCraftDate
	 */
	public MasterCraftDate DateAfterDays(int noOfDays) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DateAfterDays(noOfDays);
	}

	/**
	 * Method for IsValidPeriod
	 * 
	 * @param FreqUnit
	 * @return int
	 */
	public int IsValidPeriod(int FreqUnit) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsValidPeriod(FreqUnit);
	}

	/**
	 * Method for GetDaysInPeriod
	 * 
	 * @param prd_cnt
	 * @param FreqUnit
	 * @return int
	 */
	public int GetDaysInPeriod(int prd_cnt, int FreqUnit) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDaysInPeriod(prd_cnt, FreqUnit);
	}

	/**
	 * Method for GetPeriodEnd
	 * 
	 * @param periodEndType
	 * @param YearEnd
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetPeriodEnd(int periodEndType, MasterCraftDate YearEnd) {
		// YearEnd is not passed on; the result depends only on periodEndType, and GetCalPeriodEnd
		// does the same.
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetPeriodEnd(periodEndType);
	}

	/**
	 * Method for GetPeriodEnd
	 * 
	 * @param periodEndType
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetPeriodEnd(int periodEndType) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetPeriodEnd(periodEndType);
	}

	/**
	 * Method for GetCalPeriodEnd
	 * 
	 * @param periodEndType
	 * @param YearEnd
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetCalPeriodEnd(int periodEndType,
			MasterCraftDate YearEnd) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetPeriodEnd(periodEndType);
	}

	/**
	 * Method for IsPeriodEnd
	 * 
	 * @param prdTyp
	 * @return int
	 */
	public int IsPeriodEnd(int prdTyp) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsPeriodEnd(prdTyp);
	}

	/**
	 * Method for GetMonthBegin
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetMonthBegin() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetMonthBegin();
	}

	/**
	 * Method for GetHolMonthBegin
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetHolMonthBegin() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetHolMonthBegin();
	}

	/**
	 * Method for GetMonthEnd
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetMonthEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetMonthEnd();
	}

	/**
	 * Method for GetHolMonthEnd
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetHolMonthEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetHolMonthEnd();

	}

	/**
	 * Method for GetWeekBegin
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetWeekBegin() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetWeekBegin();
	}

	/**
	 * Method for GetWeekEnd
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetWeekEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetWeekEnd();
	}

	/**
	 * Method for GetDaysInYear
	 * 
	 * @param objType
	 * @param objId
	 * @return int
	 */
	public int GetDaysInYear(int objType, int objId) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDaysInYear(objType, objId);
	}

	/**
	 * Method for GetDaysInYear
	 * 
	 * @param objType
	 * @param objId
	 * @return int
	 */
	public int GetDaysInYear(int objType, StringBuffer objId) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDaysInYear(objType, objId);
	}

	/**
	 * Method for IsValidDate
	 * 
	 * @return int
	 */
	public int IsValidDate() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsValidDate();
	}

	/**
	 * Method for ValidateFutureDate
	 * 
	 * @return int
	 */
	public int ValidateFutureDate() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.ValidateFutureDate();
	}

	/**
	 * Method for SetDate
	 * 
	 * @param inpStrB
	 * @return int
	 */
	public int SetDate(StringBuilder inpStrB) {

		String inpStr = inpStrB.toString();

		// Only an eight-character input is used; any other length returns 0 without changing this
		// date.
		if (inpStrB.length() == 8) {

			int year = Integer.parseInt(inpStr.substring(0, 4));
			int month = Integer.parseInt(inpStr.substring(4, 6));
			int day = Integer.parseInt(inpStr.substring(6, 8));
			int retVal = 0;
			// Returns 0 both when validation fails and on success, so the return value does not
			// tell the caller whether the date was set.
			if (!this.validate(year, month, day)) {
				return 0;
			}
			this.setDate(inpStrB);
			this.clearTime(this);
			return retVal;
		}

		return 0;
	}

	/**
	 * Method for SetDate
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void SetDate(int year, int month, int day) {

		// An invalid date leaves this date unchanged without any signal. month is 1-based here and
		// is shifted to Calendar's zero-based index.
		if (validate(year, month, day)) {
			set(year, month - 1, day);
		}
	}

	/**
	 * Method for SetDate
	 * 
	 * @param iMasterCraftDate
	 */
	public void SetDate(MasterCraftDate iMasterCraftDate) {

		if (iMasterCraftDate.validate()) {
			SetDate(iMasterCraftDate.GetYear(), iMasterCraftDate.GetMonth(),
					iMasterCraftDate.GetDay());
		}
	}

	/**
	 * Method for DayOfWeek
	 * 
	 * @return int
	 */
	public int DayOfWeek() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DayOfWeek();
	}

	/**
	 * Method for GetDayOfWeek
	 * 
	 * @return byte
	 */
	public byte GetDayOfWeek() {
		return (byte) this.DayOfWeek();
	}

	/**
	 * Method for IsWeekend
	 * 
	 * @return int
	 */
	public int IsWeekend() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsWeekend();
	}

	/**
	 * Method for IsMonthEnd
	 * 
	 * @return int
	 */
	public int IsMonthEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsMonthEnd();
	}

	/**
	 * Method for IsvalidPeriodBegin
	 * 
	 * @param month
	 * @param freq
	 * @param retVal
	 * @return int
	 */
	public int IsvalidPeriodBegin(int month, int freq, int retVal) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsvalidPeriodBegin(month, freq, retVal);
	}

	/**
	 * Method for IsvalidPeriodBegin
	 * 
	 * @param month
	 * @param freq
	 * @param YearEnd
	 * @return int
	 */
	public int IsvalidPeriodBegin(int month, int freq, MasterCraftDate YearEnd) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsvalidPeriodBegin(month, freq, YearEnd);
	}

	/**
	 * Method for MonthsBetween
	 * 
	 * @param inpDt
	 * @return int
	 */
	public int MonthsBetween(MasterCraftDate inpDt) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.MonthsBetween(inpDt);
	}

	/**
	 * Method for GetDatesBetweenPrd
	 * 
	 * @param FromDt
	 * @param ToDt
	 * @param FreqUnit
	 * @return String[]
	 */
	public String[] GetDatesBetweenPrd(MasterCraftDate FromDt,
			MasterCraftDate ToDt, int FreqUnit) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDatesBetweenPrd(FromDt, ToDt, FreqUnit);
	}

	/**
	 * Method for getStringDate
	 * 
	 * @param d
	 * @return String
	 */
	public String getStringDate(MasterCraftDate d) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.getStringDate(d);
	}

	/**
	 * Method for GetDateOfWeekDay
	 * 
	 * @param WeekNo
	 * @param DayNo
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetDateOfWeekDay(int WeekNo, int DayNo) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDateOfWeekDay(WeekNo, DayNo);
	}

	/**
	 * Method for AddPeriodToDate
	 * 
	 * @param Freq
	 * @param Val
	 * @return MasterCraftDate
	 */
	public MasterCraftDate AddPeriodToDate(int Freq, int Val) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.AddPeriodToDate(Freq, Val);
	}

	/**
	 * Method for SubPeriodFromDate
	 * 
	 * @param Freq
	 * @param Val
	 * @return MasterCraftDate
	 */
	public MasterCraftDate SubPeriodFromDate(int Freq, int Val) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.SubPeriodFromDate(Freq,Val);
	}

	/**
	 * Method for GetDateTimeStamp
	 * 
	 * @param outdate
	 * @return int
	 */
	public int GetDateTimeStamp(MasterCraftDate outdate) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetDateTimeStamp(outdate);
	}

	/**
	 * Method for display
	 */
	public void display() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		date.display();
	}

	/**
	 * Method for validate
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return boolean
	 */
	public boolean validate(int year, int month, int day) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.validate(year, month, day);
	}

	/**
	 * Method for GetGMTTime
	 * 
	 * @return MasterCraftTime
	 */
	public MasterCraftTime GetGMTTime() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetGMTTime();
	}

	/**
	 * Method for DateToString
	 * 
	 * @param date
	 * @return StringBuffer
	 */
	public StringBuffer DateToString(MasterCraftDate date) {
		IApplicationDate date1 = ApplicationDateCreator.getApplicationDate();
		date1.setApplDate(this);
		return date1.DateToString(date);
	}

	/**
	 * Method for GetPeriodBegin
	 * 
	 * @param periodEndType
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetPeriodBegin(int periodEndType) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetPeriodBegin(periodEndType);
	}

	/**
	 * Method for GetNextIntrDate
	 * 
	 * @param IntrFreq
	 * @param CurrPrdFlg
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetNextIntrDate(int IntrFreq, int CurrPrdFlg) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetNextIntrDate(IntrFreq,
				CurrPrdFlg);

	}

	/**
	 * Method for DateBeforeDays
	 * 
	 * @param noOfDays
	 * @return MasterCraftDate
	 */
	public MasterCraftDate DateBeforeDays(int noOfDays) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DateBeforeDays(noOfDays);
	}

	/**
	 * Method for DateAfterMonth
	 * 
	 * @param nMonth
	 * @return MasterCraftDate
	 */
	public MasterCraftDate DateAfterMonth(int nMonth) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DateAfterMonth(nMonth);
	}

	/**
	 * Method for DateAfterYear
	 * 
	 * @param nYear
	 * @return MasterCraftDate
	 */
	public MasterCraftDate DateAfterYear(int nYear) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DateAfterYear(nYear);
	}

	/**
	 * Method for AddDaysToDate
	 * 
	 * @param numOfDays
	 * @param bussDayInd
	 * @return MasterCraftDate
	 */
	public MasterCraftDate AddDaysToDate(int numOfDays, int bussDayInd) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.AddDaysToDate(numOfDays,bussDayInd);
	}

	/**
	 * Method for AddMonthsToDate
	 * 
	 * @param numOfMonths
	 * @return MasterCraftDate
	 */
	public MasterCraftDate AddMonthsToDate(int numOfMonths) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.AddMonthsToDate(numOfMonths);
	}

	/**
	 * Method for DateBeforeMonth
	 * 
	 * @param indate
	 * @param nMonth
	 * @return MasterCraftDate
	 */
	public MasterCraftDate DateBeforeMonth(MasterCraftDate indate,
			int nMonth) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.DateBeforeMonth(indate,nMonth);
	}

	/**
	 * Method to check whether the data through an object of MasterCraftDate is
	 * valid
	 * 
	 * @return boolean
	 */
	public boolean validate() {

		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.validate();

	}

	/**
	 * Method for GetCalMonthEnd
	 * 
	 * @return MasterCraftDate
	 */
	public MasterCraftDate GetCalMonthEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		MasterCraftDate out_dt = null;
		out_dt = date.GetCalMonthEnd();
		return out_dt;
	}

	/**
	 * Method for IsCalMonthEnd
	 * 
	 * @return int
	 */
	public int IsCalMonthEnd() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.IsCalMonthEnd();
	}

	/**
	 * Method for getQZDates
	 * 
	 * @param mastercraftdate
	 * @return int
	 */
	public static int getQZDates(MasterCraftDate mastercraftdate) {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(mastercraftdate);
		return date.getQZDates(mastercraftdate);
	}

	/**
	 * Method for GetQuartzDate
	 * 
	 * @return String
	 */
	public String GetQuartzDate() {
		IApplicationDate date = ApplicationDateCreator.getApplicationDate();
		date.setApplDate(this);
		return date.GetQuartzDate();
	}

	/**
	 * Method for SetDateStr
	 * 
	 * @param iString
	 */
	public void setDateStr(String iString) {
		// Uses set(), not a constructor, so only year, month and day change; hour, minute, second
		// and millisecond keep whatever this instance already held and are not cleared here.
		// "20240305" sets year 2024, month index 2 (March), day 5.
		this.set(Integer.valueOf(iString.substring(0, 4)).intValue(), Integer.valueOf(
				iString.substring(4, 6)).intValue() - 1, Integer.valueOf(iString
				.substring(6, 8)).intValue());

	}

	/**
	 * Static method for clearTime
	 * 
	 * @param passedDate
	 */
	public static void clearTime(MasterCraftDate passedDate) {
		// Clears every time-of-day field so that two dates built on the same day have equal
		// getTimeInMillis(); without this, dates made from "now" would keep the current clock time
		// and break equals, before and after.
		passedDate.clear(Calendar.HOUR);
		passedDate.clear(Calendar.MINUTE);
		passedDate.clear(Calendar.SECOND);
		passedDate.clear(Calendar.MILLISECOND);
		// HOUR_OF_DAY and AM_PM are cleared as well as HOUR, because Calendar resolves the hour
		// from whichever of these was set most recently.
		passedDate.clear(Calendar.HOUR_OF_DAY);
		passedDate.clear(Calendar.AM_PM);

	}

	/**
	 * Method for getsqldate
	 * 
	 * @return java.sql.Date
	 */
	public java.sql.Date getsqldate() {
		return new java.sql.Date(getTimeInMillis());
	}

	/**
	 * Method for GetNcsYear
	 * 
	 * @return String the year of this MasterCraftDate - same as GetYear()
	 */
	@Deprecated
	public String GetNcsYear() {

		return Integer.valueOf(this.get(Calendar.YEAR)).toString();
	}

	/**
	 * Method for addDuration
	 * 
	 * @param unit
	 * @param value
	 */
	public void addDuration(String unit, double value) {

		// The cast truncates toward zero, so 1.9 adds 1 unit and -1.9 adds -1. Units other than
		// "year", "month" or "day" are ignored, and the match is case-sensitive.
		int duration = (int) value;

		if (unit.equals("year")) {
			this.add(Calendar.YEAR, duration);
			// Setting the date to its own time changes nothing further; the add above has already
			// moved the date.
			this.setDate(this);

		} else if (unit.equals("month")) {
			this.add(Calendar.MONTH, duration);
			this.setDate(this);

		} else if (unit.equals("day")) {
			this.add(Calendar.DAY_OF_MONTH, duration);
			this.setDate(this);

		}

	}

	/**
	 * Method for subtractDuration
	 * 
	 * @param unit
	 * @param value
	 */
	public void subtractDuration(String unit, double value) {

		// The value is negated before truncation, so subtracting 2.7 days moves the date back 2
		// days.
		int duration = (int) -value;

		if (unit.equals("year")) {
			this.add(Calendar.YEAR, duration);
			this.setDate(this);
		} else if (unit.equals("month")) {
			this.add(Calendar.MONTH, duration);
			this.setDate(this);
		} else if (unit.equals("day")) {
			this.add(Calendar.DAY_OF_MONTH, duration);
			this.setDate(this);
		}

	}

	/**
	 * Method for getAppDBServerCurrentDate
	 * 
	 * @return MasterCraftDate
	 */
	public static MasterCraftDate getAppDBServerCurrentDate() {
		String dbType = null;
		// Without a query result this fallback value, today's date on the application server, is
		// what the method returns.
		MasterCraftDate date = new MasterCraftDate();
		
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		String sqlStatementAsString = null;
		StringBuilder sqlStatement = new StringBuilder(0);
		try {
			Object[] parametersList = null;
			int[] parameterTypeList = null;
			boolean[] stringConversionList = null;
			dbType = ServerContext.getJDBCHandle().getMetaData()
					.getDatabaseProductName();

			// Only PostgreSQL and Oracle get a query; any other product (an embedded H2 shares
			// this clock) gets the fallback above.
			if (dbType.equalsIgnoreCase("PostgreSQL")) {
				sqlStatement.setLength(0);
				sqlStatement.append("  ");
				sqlStatement.append(" SELECT ");
				sqlStatement.append(" ID ");
				sqlStatement.append("  FROM ");
				sqlStatement.append("  ");
				sqlStatement.append(" to_char(now(), 'YYYYMMDD')");
				sqlStatement.append("  ");
				sqlStatement.append(" as a(ID)");
			} else if (dbType.equalsIgnoreCase("Oracle")) {
				sqlStatement.setLength(0);
				sqlStatement.append("  ");
				sqlStatement.append(" SELECT ");
				sqlStatement.append(" TO_CHAR(sysdate, 'YYYYMMDD') ");
				sqlStatement.append("  ");
				sqlStatement.append("  from ");
				sqlStatement.append("  dual");
			} else
				return date;

			sqlStatementAsString = sqlStatement.toString();
			preparedStatement = ServerContext.getJDBCHandle()
					.prepareStatement(sqlStatementAsString);
			DMUtil.updatePreparedStatement(preparedStatement,
					parametersList, parameterTypeList, stringConversionList);
			int fieldCount = 0;
			resultSet = preparedStatement.executeQuery();
			// An empty result returns null, and so does an SQLException after setting error code
			// 4; callers must handle null.
			if (!resultSet.next()) {
				// No Record found
				return null;
			} else {
				fieldCount++;
				// The column is expected to hold YYYYMMDD text, as the queries above format it for
				// setDate(String).
				date.setDate(resultSet.getString(fieldCount));
			}

		} catch (SQLException sqlException) {
			ServerContext.setRetError(4);
			return null;
		} finally {
			// The statement is closed on every path, including the early returns; the result set
			// is not closed here.
			DMUtil.closePreparedStatement(preparedStatement, "GET");
		}
		return date;
	}
}
