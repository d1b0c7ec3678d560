package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.DMUtil;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <code>MasterCraftTime</code> is a wrapper for GregorianCalendar class.
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MasterCraftTime extends GregorianCalendar
									implements MasterCraftInterface ,Serializable {
	
	/**
	 * Fixed so serialized times stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -9116789160618249779L;
	
	public MasterCraftTime() {
		super();
	}	
	
	public MasterCraftTime(Date iDate) {
		super();
		// Only hour, minute and second survive; the date part and milliseconds of iDate are
		// dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
		this.setTime(sdf.format(iDate));
	}
	
	public MasterCraftTime(String str)
	{
		// The text must be at least six digits as HHmmss, e.g. "093005" gives 09:30:05; the date
		// is fixed at year 1, Calendar month 2, day 5.
		super(1, 2, 5, 	
				Integer.valueOf(str.substring(0,2)).intValue(),
				Integer.valueOf(str.substring(2,4)).intValue(),
				Integer.valueOf(str.substring(4,6)).intValue()
		);
	}
	
	public MasterCraftTime(int hour, int minute, int second)
	{
		// Uses the same fixed date so times built this way compare on the time of day alone.
		super(1, 2, 5, hour, minute, second);
	}
	
	public MasterCraftTime(Time iSqlTime) {
		super();
		this.setSqlTime(iSqlTime);
	}
	
	public MasterCraftTime(MasterCraftTime iMCTime) {
		super();
		this.setTime(iMCTime);
	}
	
	/**
	 * To get the Type Designator for the Class MasterCraftTime
	 * @return id of type int
	 */
	public int getId() 
	{
		int i = 0;

		try {
			// Reads the static int TimeID by reflection; any lookup failure is rethrown as
			// MasterCraftException.
			Class<?> loadClass = Class.forName("webarch.util.WebArchConstant");

			i = (loadClass.getDeclaredField("TimeID")).getInt(null);
			
		} catch (ClassNotFoundException e) {
			MasterCraftException mcException = new MasterCraftException("ClassNotFoundException encountered ",e);
			throw mcException;
		}
		catch (NoSuchFieldException e) {
			MasterCraftException mcException = new MasterCraftException("NoSuchFieldException encountered ",e);
			throw mcException;
		} catch (IllegalAccessException e) {
			MasterCraftException mcException = new MasterCraftException("IllegalAccessException encountered ",e);
			throw mcException;
		}// catch
	
		return i;
	}// method getId
	
	
	/**
	 * To get the time
	 * @return time of type java.util.Date
	 */
	public Date getMCTime() {
		// The date part is part of the instant, so values built on different dates differ.
		return this.getTime();
	}

	/**
	 * To get the time
	 * @return time of type java.sql.Date
	 */
	public java.sql.Date getSqlTime() {
		return new java.sql.Date(this.getTimeInMillis());
	}
	
	/**
	 * To get the time
	 * @return time of type java.sql.Time
	 */
	public Time getDbTime() {
		return new Time(this.getTimeInMillis());
	}
	
	/**
	 * To set the time for the instance of this class with MCTime Object
	 * @param mcd is MasterCraftTime object
	 */
	public void setTime(MasterCraftTime mcd) 
	{
		// Copies the full instant, date included, not only the time of day.
		this.setTime(mcd.getTime());
	}
	
	/**
	 * To set the time for the instance of this class with String
	 * @param str is time as string
	 */
	public void setTime(String str)
	{
		// The same HHmmss rules as the String constructor apply.
		this.setTime(new MasterCraftTime(str).getTime());
	}
	
	/**
	 * To set the time for the instance of this class with String
	 * @param str is time as string
	 */
	public void setTime(StringBuilder str)
	{
		this.setTime(new MasterCraftTime(str.toString()).getTime());
	}

	/**
	 * To set the time for the instance of this class with SqlDate class 
	 * @param inst_sqldate is java.sql.Date class object 
	 */	
	public void setSqlTime(java.sql.Date inst_sqldate) {
		this.setTimeInMillis(inst_sqldate.getTime());
	}
	
	/**
	 * To set the time for the instance of this class with SqlTime class 
	 * @param inst_sqltime is java.sql.Time class object 
	 */		
	public void setSqlTime(Time inst_sqltime) {
		// Only the time of day is taken, on the fixed date, as in the Date constructor.
		this.setTime(new SimpleDateFormat("HHmmss").format(inst_sqltime));
	}
		
	/**
	 * Deep Copies the Object -  Specific implementation for MasterCraftTime class
	 */
	public void deepcopy(Object inst_MasterCraftTime) {
		MasterCraftTime d = (MasterCraftTime) inst_MasterCraftTime;
		this.setTime(d.getTime());
	}
	
	public void deepcopy(MasterCraftTime iMasterCraftTime) {
		this.setTime(iMasterCraftTime.getTime());
	}	
	
	/**
	 * To write MasterCraftTime object into the given file in the form of String Representation
	 * @param fw is FileWriter object
	 * @param inst_MasterCraftTime is MasterCraftTime object
	 */
	public void fileWrite(FileWriter fw, MasterCraftTime inst_MasterCraftTime) 
	{
		try {
			fw.write("MasterCraftTime ");

			fw.write(inst_MasterCraftTime.toString());
			
		} catch (IOException e) 
		{
			MasterCraftException mcException = new MasterCraftException("IOException encountered",e);
			throw mcException;
		}
	}
	
	/**
	 * To get the Hour with two digit constraint
	 * @return hour of type String
	 */
	public String getHour(){
		// Pads to two digits on the 24-hour clock, e.g. hour 7 gives "07".
		StringBuilder s= new StringBuilder(0);
		if(this.get(HOUR_OF_DAY)<10) s.append(0);
		s.append(this.get(HOUR_OF_DAY));
		return s.toString();
	}
	
	/**
	 * To get the Minute with two digit constraint
	 * @return minutes of type String
	 */
	public String getMinute(){
		StringBuilder s= new StringBuilder(0);
		if(this.get(MINUTE)<10) s.append(0);
		s.append(this.get(MINUTE));
		return s.toString();
	}
	
	/**
	 * To get the second with two digit constraint
	 * @return second of type String
	 */
	public String getSecond(){
		StringBuilder s= new StringBuilder(0);
		if(this.get(SECOND)<10) s.append(0);
		s.append(this.get(SECOND));
		return s.toString();
	}
		
	/**
	 * To get the time details of this class in the form of String 
	 * @return time of type String
	 */
	public String toString() 
	{		
		// Gives six digits HHmmss with no separators, e.g. 9:05:03 gives "090503".
		StringBuilder s= new StringBuilder(0);
		if(this.get(HOUR_OF_DAY)<10) s.append(0);
		s.append(this.get(HOUR_OF_DAY));
		
		if(this.get(MINUTE)<10) s.append(0);
		s.append(this.get(MINUTE));
		
		if(this.get(SECOND)<10) s.append(0);
		s.append(this.get(SECOND));
		return s.toString();
	}// method toString
	
	/**
	 * To Check whether the given value satisfies the not equals operation
	 * @param time is MasterCraftTime object
	 * @return result of type boolean
	 */	
	public boolean notEquals(MasterCraftTime time)
	{
		boolean bool =super.compareTo(time) == 0;
		return !bool;
	}
	
	/**
	 * To check whether the given value satisfies the less than comparison
	 * @param time is MasterCraftTime object
	 * @return result of type boolean
	 */
	public boolean lessThan(MasterCraftTime time)
	{
		// Compares full instants, so a time on an earlier date is less whatever its hour.
		return super.before(time);
	}
	
	/**
	 * To check whether the given value satisfies the greater than comparison
	 * @param time is MasterCraftTime object
	 * @return result of type boolean
	 */
	public boolean greaterThan(MasterCraftTime time)
	{
		return super.after(time);
	}
	
	/**
	 * To check whether the given value satisfies the less than or equals condition
	 * @param time is MasterCraftTime object
	 * @return result of type boolean
	 */
	public boolean lessEquals(MasterCraftTime time)
	{
		return super.compareTo(time) <= 0;
	}
	
	/**
	 * To check whether the given value satisfies the greater than or equals condition
	 * @param time is MasterCraftTime object
	 * @return result of type boolean
	 */
	public boolean greaterEquals(MasterCraftTime time){
		return super.compareTo(time) >= 0;
	}
	
	/**
	 * To validate the  time passed to a method 
	 * @return <code>0</code> if time is invalid,<code>1</code> otherwise
	 */
	public int isValidTime()
	{
		// Strict mode stays on for this object after the call; strict field checks can throw, and
		// that case returns 0.
		setLenient(false);
		
		int hour = 0;
		int min = 0;
		int sec = 0;
		try 
		{
			hour = Integer.parseInt(getHour());
			min = Integer.parseInt(getMinute());
			sec = Integer.parseInt(getSecond());
	
			if (hour < 0 || hour > 23) 
			{
				return 0;
			}
			if (min < 0 || min > 59) 
			{
				return 0;
			}
			if (sec < 0 || sec > 59) 
			{
				return 0;
			}
		} catch (IllegalArgumentException e) 
		{
			return 0;
		}
		return 1;
	}// method isValidTime
	
	/**
	 * Gets the current time from the Database Server
	 * @return MasterCraftTime object
	 */
	public static MasterCraftTime getAppDBServerCurrentTime() 
	{
		String dbType = null;

		MasterCraftTime time = new MasterCraftTime();

		PreparedStatement preparedStatement = null;
		
		ResultSet resultSet = null;

		String sqlStatementAsString = null;

		StringBuilder sqlStatement = new StringBuilder(0);

		try
		{
			Object[] parametersList = null;

			int[] parameterTypeList = null;

			boolean[] stringConversionList = null;

			// The SQL chosen depends on the product name the JDBC driver reports, matched ignoring
			// case.
			dbType = ServerContext.getJDBCHandle().getMetaData().getDatabaseProductName();

			if (dbType.equalsIgnoreCase("PostgreSQL"))
			{
				sqlStatement.setLength(0);
				sqlStatement.append("  ");
				sqlStatement.append(" SELECT ");
				sqlStatement.append(" ID ");
				sqlStatement.append("  FROM ");
				sqlStatement.append("  ");
				sqlStatement.append(" to_char(now(), 'HH24MISS')");
				sqlStatement.append("  ");
				sqlStatement.append(" as a(ID)");

			} else if (dbType.equalsIgnoreCase("Oracle"))
			{
				sqlStatement.setLength(0);
				sqlStatement.append("  ");
				sqlStatement.append(" SELECT ");
				sqlStatement.append(" TO_CHAR(sysdate, 'HH24MISS') ");
				sqlStatement.append("  ");
				sqlStatement.append("  from ");
				sqlStatement.append("  dual");

			} else
			{
				// Any other product (an embedded H2 shares this clock) gives the application
				// server's time, on the fixed date of the HHmmss form.
				return new MasterCraftTime(new Date());
			}

			sqlStatementAsString = sqlStatement.toString();

			preparedStatement = ServerContext.getJDBCHandle().prepareStatement(sqlStatementAsString);

			DMUtil.updatePreparedStatement(preparedStatement,parametersList,parameterTypeList,stringConversionList);

			int fieldCount = 0;

			resultSet = preparedStatement.executeQuery();
			
			if (resultSet.next())
			{
				fieldCount = fieldCount + 1;

				// The database text is parsed as HHmmss, using the same six-digit rule as the
				// String constructor.
				time.setTime(resultSet.getString(fieldCount));

			} else
			{
				// Returns null when the query gives no row.
				return null;
			}

		} catch (SQLException sqlException)
		{
			// A database error is recorded as return error 4 and the caller gets null.
			ServerContext.setRetError(4);

			return null;

		} finally {

			// The statement is closed on every path, including the early returns.
			DMUtil.closePreparedStatement(preparedStatement,"GET");
		}

		return time;

	}
	
}// class MasterCraftTime
