package com.tcs.mastercraft.mctype;

/**
 * The application's business calendar. MasterCraftDate hands its date to the calendar with
 * setApplDate and then calls one of the methods below, which work on that date. The application
 * names its implementing class in the setting MasterCraft.ApplDateClass (see
 * ApplicationDateCreator); a public no-argument constructor is required.
 */
public interface IApplicationDate {

	/**
	 * Sets the date the following calls work on.
	 */
	public void setApplDate(MasterCraftDate date);

	/**
	 * Every method after setApplDate works on the date last set. An instance from
	 * ApplicationDateCreator is shared on the thread, so set the date again before each use.
	 */
	public int dayMonthList(int leapFlg, int mnth);

	public int GetMonth();

	public int CompareDates(MasterCraftDate sdate);

	public int CheckDateRange(MasterCraftDate inpDt1, MasterCraftDate inpDt2);

	public int IsLeapYear(int year);

	public int IsLeapYear();

	public int GetDaysInMonth();

	public MasterCraftDate NextYearBegin();

	public MasterCraftDate NextMonthBegin();

	public MasterCraftDate GetPrevCalMonthEnd();

	public int DaysLeftInYear();

	public MasterCraftDate GetYearBegin();

	public int DiffDate(MasterCraftDate sdate);

	public MasterCraftDate DateAfterDays(int noOfDays);

	public int IsValidPeriod(int FreqUnit);

	public int GetDaysInPeriod(int prd_cnt, int FreqUnit);

	public MasterCraftDate GetPeriodEnd(int periodEndType);

	public int IsPeriodEnd(int prdTyp);

	public MasterCraftDate GetMonthBegin();

	public MasterCraftDate GetHolMonthBegin();

	public MasterCraftDate GetMonthEnd();

	public MasterCraftDate GetHolMonthEnd();

	public MasterCraftDate GetWeekBegin();

	public MasterCraftDate GetWeekEnd();

	public int GetDaysInYear(int objType, int objId);

	public int GetDaysInYear(int objType, StringBuffer objId);

	public int IsValidDate();

	public int ValidateFutureDate();

	public int DayOfWeek();

	public int IsWeekend();

	public int IsMonthEnd();

	public int IsvalidPeriodBegin(int month, int freq, int retVal);

	public int IsvalidPeriodBegin(int month, int freq, MasterCraftDate YearEnd);

	public int MonthsBetween(MasterCraftDate inpDt);

	public String[] GetDatesBetweenPrd(MasterCraftDate FromDt, MasterCraftDate ToDt, int FreqUnit);

	public String getStringDate(MasterCraftDate d);

	public MasterCraftDate GetDateOfWeekDay(int WeekNo, int DayNo);

	public MasterCraftDate AddPeriodToDate(int Freq, int Val);

	public MasterCraftDate SubPeriodFromDate(int Freq, int Val);

	public int GetDateTimeStamp(MasterCraftDate outdate);

	public void display();

	/**
	 * Checks a date given as year, month (1 to 12) and day.
	 */
	public boolean validate(int year, int month, int day);

	/**
	 * Checks the date last set.
	 */
	public boolean validate();

	public MasterCraftTime GetGMTTime();

	public StringBuffer DateToString(MasterCraftDate date);

	public MasterCraftDate GetPeriodBegin(int periodEndType);

	public MasterCraftDate GetNextIntrDate(int IntrFreq, int CurrPrdFlg);

	public MasterCraftDate DateBeforeDays(int noOfDays);

	public MasterCraftDate DateAfterMonth(int nMonth);

	public MasterCraftDate DateAfterYear(int nYear);

	public MasterCraftDate AddDaysToDate(int numOfDays, int bussDayInd);

	public MasterCraftDate AddMonthsToDate(int numOfMonths);

	public MasterCraftDate DateBeforeMonth(MasterCraftDate indate, int nMonth);

	public MasterCraftDate GetCalMonthEnd();

	public int IsCalMonthEnd();

	public int getQZDates(MasterCraftDate date);

	public String GetQuartzDate();
}
