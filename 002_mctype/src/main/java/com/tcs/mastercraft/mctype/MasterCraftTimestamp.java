/*
 * Extends java.sql.Timestamp with a fixed 23-character text form, YYYYMMDDHHMISS followed by nine
 * nanosecond digits. The String constructor and string setters parse that form, and toString
 * produces it. Calendar fields go through Date's deprecated getters and setters, so internally
 * years are offset by 1900 and months are 0-based, while the text uses real years and months 1 to
 * 12. Duration arithmetic round-trips through the text: the first 14 characters go to
 * MasterCraftDateTime, and the nanoseconds are appended back before reparsing. A static helper
 * reads the current time from the application database over ServerContext's JDBC connection.
 */
package com.tcs.mastercraft.mctype;

import ErrorMessages.ErrMessages;

import com.tcs.mastercraft.mcutil.DMUtil;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class MasterCraftTimestamp extends Timestamp implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Parses YYYYMMDDHHMISS followed by up to nine nanosecond digits; missing
     * nanosecond digits are padded with trailing zeros.
     */
    public MasterCraftTimestamp(String timestamp)
    {
        // Digits at fixed offsets become year minus 1900 and a 0-based month, as Date's deprecated
        // constructor expects, so "20240305..." gives 124 and 2. Nanos start at 0 and are set
        // below. A string shorter than 14 characters makes substring throw
        // StringIndexOutOfBoundsException.
        super(Integer.valueOf(timestamp.substring(0, 4)).intValue() - 1900,
                Integer.valueOf(timestamp.substring(4, 6)).intValue() - 1, Integer.valueOf(timestamp
                        .substring(6, 8)).intValue(), Integer.valueOf(timestamp.substring(8, 10)).intValue(),
                Integer.valueOf(timestamp.substring(10, 12)).intValue(), Integer.valueOf(
                        timestamp.substring(12, 14)).intValue(), 0);
        // Shorter strings have their nanosecond digits padded on the right. The 17-character
        // "20240305070809123" gets six zeros appended, giving 123000000, or 0.123 s. A bare
        // 14-character string gets nine zeros, so nanos are 0.
        if (timestamp.length() < 23)
        {
            StringBuilder nanostr = new StringBuilder(timestamp.substring(14, timestamp.length()));
            for (int i = 1; i <= 23 - timestamp.length(); i++)
            {
                nanostr.append("0");
            }
            setNanos(Integer.valueOf(nanostr.toString()));
        } else
        {
            // At 23 characters or more, only the nine digits after the seconds are used and
            // anything beyond them is ignored.
            setNanos(Integer.valueOf(timestamp.substring(14, 23)));
        }
    }

    public MasterCraftTimestamp()
    {
        super(System.currentTimeMillis());
    }

    public MasterCraftTimestamp(Timestamp iSqlTimeStamp)
    {
        super(iSqlTimeStamp.getYear(), iSqlTimeStamp.getMonth(), iSqlTimeStamp.getDate(), iSqlTimeStamp.getHours(),
                iSqlTimeStamp.getMinutes(), iSqlTimeStamp.getSeconds(), iSqlTimeStamp.getNanos());
        // setSqlTimestamp then overrides the field-wise super call by copying the exact instant
        // and nanoseconds from the source.
        setSqlTimestamp(iSqlTimeStamp);
    }

    public void setSqlTimestamp(Timestamp inst_sqldate)
    {
        // setTime also overwrites the nanoseconds with only the millisecond part, so setNanos must
        // come after it to restore full precision. Swapping the two lines loses the
        // sub-millisecond digits.
        setTime(inst_sqldate.getTime());
        setNanos(inst_sqldate.getNanos());
    }

    public Timestamp getSqlTimestamp()
    {
        // Reparses this class's own 23-character toString form into a plain java.sql.Timestamp.
        // The result has the same fields and nanoseconds but not this subclass's type.
        String text = toString();
        return new Timestamp(Integer.parseInt(text.substring(0, 4)) - 1900,
                Integer.parseInt(text.substring(4, 6)) - 1, Integer.parseInt(text.substring(6, 8)),
                Integer.parseInt(text.substring(8, 10)), Integer.parseInt(text.substring(10, 12)), Integer.parseInt(text
                        .substring(12, 14)), Integer.parseInt(text.substring(14, 23)));
    }

    public void setTimestamp(MasterCraftTimestamp mcd)
    {
        setSqlTimestamp(mcd);
    }

    /**
     * Copies the whole instant, nanoseconds included.
     */
    public void deepcopy(Object inst_MasterCraftTimestamp)
    {
        // Throws ClassCastException when the argument is not a MasterCraftTimestamp.
        setSqlTimestamp((MasterCraftTimestamp) inst_MasterCraftTimestamp);
    }

    public void deepcopy(MasterCraftTimestamp inst_MasterCraftTimestamp)
    {
        setSqlTimestamp(inst_MasterCraftTimestamp);
    }

    // \brief This method gives the string value of timestamp
    public String getTimestampString()
    {
        return toString();
    }

    /*
     * Input : String timestamp(YYYYMMDDHHMISS followed by up to nine
     * nanosecond digits) Return: void
     */

    public void setTimestamp(String timestamp)
    {
        // Each field is set through one of Date's deprecated setters, each of which renormalizes
        // the instant. Nanoseconds are set last, with the same right-padding as the String
        // constructor.
        setYear(Integer.valueOf(timestamp.substring(0, 4)).intValue() - 1900);
        setMonth(Integer.valueOf(timestamp.substring(4, 6)).intValue() - 1);
        setDate(Integer.valueOf(timestamp.substring(6, 8)).intValue());
        setHours(Integer.valueOf(timestamp.substring(8, 10)));
        setMinutes(Integer.valueOf(timestamp.substring(10, 12)));
        setSeconds(Integer.valueOf(timestamp.substring(12, 14)));
        if (timestamp.length() < 23)
        {
            StringBuilder nanostr = new StringBuilder(timestamp.substring(14, timestamp.length()));
            for (int i = 1; i <= 23 - timestamp.length(); i++)
            {
                nanostr.append("0");
            }
            setNanos(Integer.valueOf(nanostr.toString()));
        } else
        {
            setNanos(Integer.valueOf(timestamp.substring(14, 23)));
        }
    }

    /*
     * \Input StringBuilder object
     */
    public void setTimestamp(StringBuilder timestamp)
    {
        setTimestamp(timestamp.toString());
    }

    /*
     * \brief Set date from the string whose format should be YYYYMMDD
     */

    public void setDate(String date)
    {
        // Uses the same fixed offsets as the first eight characters of the full timestamp string
        // and leaves time and nanoseconds unchanged.
        setYear(Integer.valueOf(date.substring(0, 4)).intValue() - 1900);
        setMonth(Integer.valueOf(date.substring(4, 6)).intValue() - 1);
        setDate(Integer.valueOf(date.substring(6, 8)).intValue());
    }

    /*
     * \brief Set time from the string whose format should be HH||MI||SS
     */
    public void setTimeSec(String time)
    {
        // Each field is two digits, so "070809" sets 07:08:09.
        setHours(Integer.valueOf(time.substring(0, 2)));
        setMinutes(Integer.valueOf(time.substring(2, 4)));
        setSeconds(Integer.valueOf(time.substring(4, 6)));
    }

    /*
     * \brief Set timestamp from the date,time and nanoseconds given as strings;
     * missing nanosecond digits are padded with trailing zeros
     */

    public void setDateTimeNanoSecStr(String date, String time, String nanos)
    {
        setDate(date);
        setTimeSec(time);
        // Up to eight digits are read as a fraction of a second, so "5" becomes "500000000", or
        // 0.5 s. Nine or more digits are parsed as they stand, and setNanos throws
        // IllegalArgumentException for any value above 999999999.
        if (nanos.length() < 9)
        {
            StringBuilder nanostr = new StringBuilder(nanos);
            for (int i = 1; i <= 9 - nanos.length(); i++)
            {
                nanostr.append("0");
            }
            setNanos(Integer.valueOf(nanostr.toString()));
        } else
        {
            setNanos(Integer.valueOf(nanos));
        }
    }

    /*
     * \brief Set timestamp from the date,time in StringBuilder and NanoSec(String)
     */

    public void setDateTimeNanoSecStr(StringBuilder date, StringBuilder time, String nanos)
    {
        setDateTimeNanoSecStr(date.toString(), time.toString(), nanos);
    }

    public int GetYear()
    {
        return getYear() + 1900;
    }

    public int GetMonth()
    {
        // parseInt drops the leading zero added here, so the result is the plain month 1 to 12.
        // Callers pad it themselves, as toString does.
        StringBuilder s = new StringBuilder(0);
        if (getMonth() + 1 < 10)
        {
            s.append(0);
        }
        s.append(getMonth() + 1);
        return Integer.parseInt(s.toString());
    }

    public int GetDay()
    {
        return getDate();
    }

    public int GetHour()
    {
        return getHours();
    }

    public int GetMinute()
    {
        return getMinutes();
    }

    public int GetSecond()
    {
        return getSeconds();
    }

    public String toString()
    {
        // Builds the 23-character form that setTimestamp(String) and getSqlTimestamp parse,
        // padding each two-digit field with a zero on the left.
        StringBuilder s = new StringBuilder();
        s.append(GetYear());
        if (GetMonth() < 10)
        {
            s.append("0");
        }
        s.append(GetMonth());
        if (getDate() < 10)
        {
            s.append("0");
        }
        s.append(getDate());
        if (getHours() < 10)
        {
            s.append("0");
        }
        s.append(getHours());
        if (getMinutes() < 10)
        {
            s.append("0");
        }
        s.append(getMinutes());
        if (getSeconds() < 10)
        {
            s.append("0");
        }
        s.append(getSeconds());
        // Nanoseconds get zeros on the left up to nine digits, so 1500 ns becomes "000001500".
        // With 2024-03-05 07:08:09 the result is "20240305070809000001500".
        int j = 9 - String.valueOf(getNanos()).length();
        for (int i = 0; i < j; i++)
        {
            s.append("0");
        }
        s.append(getNanos());
        return s.toString();
    }

    /*
     * \brief Always reports the timestamp as valid (returns 1)
     */
    public int isValidTimestamp()
    {
        return (1);
    }

    /*
     * \brief Compare the instance of the MasterCraftTimestamp with the input
     * timestamp.
     * 
     * Input : MasterCraftTimestamp class Return: integer value
     */
    public int compareTimestamp(MasterCraftTimestamp date)
    {
        // Timestamp.compareTo orders by milliseconds and then by nanoseconds, returning a
        // negative, zero or positive value.
        return compareTo(date);
    }

    /*
     * \brief Difference in seconds between this timestamp and the input
     * timestamp (this - passedDate)
     * 
     * Input : MasterCraftTimestamp class Return: int
     */
	public int diffTimestamp(MasterCraftTimestamp passedDate)
    {
        // The millisecond difference is divided by 1000 with truncation toward zero, then cast to
        // int. 5.900 s minus 3.000 s gives 2, and the reverse gives -2.
        int diff = (int) ((getTime() - passedDate.getTime()) / 1000);
        int nanoDiff = (getNanos() - passedDate.getNanos()) / 1000000000;
        return diff + nanoDiff;
    }

    /*
     * \brief Adds the given value in the given time unit to the timestamp.
     * 'nanosecond' is handled here; any other unit is passed on to
     * MasterCraftDateTime.
     * 
     * Input : String unit, Value Return: void
     */
    public void addDuration(String unit, double value)
    {

        // The cast truncates toward zero, and values beyond the int range saturate at
        // Integer.MAX_VALUE or MIN_VALUE. Only the nanosecond branch uses this truncated value;
        // other units pass the original double on.
        int duration = (int) value;
        int second = 0;

        if (unit.equals("nanosecond"))
        {
            long newNanoSecond = getNanos() + (long) duration;
            // Carries whole seconds out of the nanosecond field: 800000000 plus 500000000 gives
            // 1300000000, so one second is added and nanos become 300000000. A sum below zero
            // reaches setNanos, which throws IllegalArgumentException.
            if (newNanoSecond > 999999999)
            {
                second = (int) (newNanoSecond / 1000000000); // Second value to be
                                                     // incremented
                newNanoSecond %= 1000000000;
                // Nanos are updated before the text is built so that getNanos below supplies the
                // remainder. The substring keeps only YYYYMMDDHHMISS for MasterCraftDateTime, and
                // %09d appends the nanoseconds before setTimestamp reparses the whole string.
                setNanos((int) newNanoSecond);
                String timestamp = getTimestampString().substring(0, 14);
                MasterCraftDateTime mcdt = new MasterCraftDateTime(timestamp);
                mcdt.addDuration("second", second);
                String timeStampResult = mcdt.getTimeStampString() + String.format("%09d", getNanos());

                setTimestamp(timeStampResult);
            } else
            {
                setNanos((int) newNanoSecond);
            }
        } else
        {
            // For any other unit, MasterCraftDateTime shifts only the seconds-precision part, and
            // the current nanos are re-appended unchanged.
            String timestamp = getTimestampString().substring(0, 14);

            MasterCraftDateTime mcdt = new MasterCraftDateTime(timestamp);
            mcdt.addDuration(unit, value);
            String timeStampResult = mcdt.getTimeStampString() + String.format("%09d", getNanos());
            setTimestamp(timeStampResult);
        }
    }

    /*
     * \brief To subtract given number of value with the specified time unit
     * from the timestamp value. 'nanosecond' is handled here; any other unit
     * is passed on to MasterCraftDateTime.
     * 
     * Input : String unit, Value Return: void
     */
    public void subtractDuration(String unit, double value)
    {
        int duration = (int) value;
        int second = 0;
        int nanoRemainder = 0;
        if (unit.equals("nanosecond"))
        {
            // Splits the duration into whole seconds and a sub-second remainder, which is taken
            // from the nanos field with a one-second borrow when that field is too small. Example:
            // nanos 200000000 minus 1500000000 gives a remainder of 500000000, so the borrow sets
            // nanos to 700000000 and second to -1, then second becomes -2.
            nanoRemainder = duration % 1000000000;
            if (getNanos() >= nanoRemainder)
            {
                setNanos(getNanos() - nanoRemainder);
            } else
            {
                // borrow one second
                second = second - 1;
                setNanos(1000000000 + getNanos() - nanoRemainder);
            }
            second = second - (duration / 1000000000);
            String timeStamp = getTimestampString().substring(0, 14);
            MasterCraftDateTime mcdt = new MasterCraftDateTime(timeStamp);
            // second is zero or negative, so its negation is the positive number of seconds to
            // subtract. The call is made even when that number is 0.
            mcdt.subDuration("second", -second);
            String timeStampResult = mcdt.getTimeStampString() + String.format("%09d", getNanos());
            setTimestamp(timeStampResult);
        } else
        {
            String timeStamp = getTimestampString().substring(0, 14);

            MasterCraftDateTime mcdt = new MasterCraftDateTime(timeStamp);
            mcdt.subDuration(unit, value);
            String timeStampResult = mcdt.getTimeStampString() + String.format("%09d", getNanos());
            setTimestamp(timeStampResult);
        }
    }

    /**
     * To get the application database server system timestamp
     * 
     * @return MasterCraftTimestamp
     */
    public static MasterCraftTimestamp getAppDBServerCurrentTimestamp()
    {
        String dbType = null;
        MasterCraftTimestamp timestamp = new MasterCraftTimestamp();
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        String sqlStatementAsString = null;
        StringBuilder sqlStatement = new StringBuilder(0);
        try
        {
            // The generated queries have no placeholders, so the parameter, type and conversion
            // lists passed to DMUtil stay null.
            Object[] parametersList = null;
            int[] parameterTypeList = null;
            boolean[] stringConversionList = null;
            // The product name picks the query. PostgreSQL and Oracle get their own SQL; any other
            // database returns a new instance holding this JVM's clock rather than the database's.
            dbType = ServerContext.getJDBCHandle().getMetaData().getDatabaseProductName();
            // Check for database type and get the current timestamp based on
            // data
            // base type
            if (dbType.equalsIgnoreCase("PostgreSQL"))
            {
                // For Postgres
                sqlStatement.setLength(0);
                // PostgreSQL formats now() with microseconds (US), giving a 20-character string,
                // so setTimestamp pads three zeros and the nanos become the microseconds times
                // 1000.
                sqlStatement.append("  ");
                sqlStatement.append(" SELECT ");
                sqlStatement.append(" ID ");
                sqlStatement.append("  FROM ");
                sqlStatement.append("  ");
                sqlStatement.append(" to_char(now(), 'YYYYMMDDHH24MISSUS')");
                sqlStatement.append("  ");
                sqlStatement.append(" as a(ID)");
            } else if (dbType.equalsIgnoreCase("Oracle"))
            {
                // For Oracle
                sqlStatement.setLength(0);
                sqlStatement.append("  ");
                sqlStatement.append(" SELECT ");
                // Oracle's sysdate is formatted only to the second, so the 14-character result
                // leaves nanos at 0.
                sqlStatement.append(" TO_CHAR(sysdate, 'YYYYMMDDHH24MISS') ");
                sqlStatement.append("  ");
                sqlStatement.append("  from ");
                sqlStatement.append("  dual");
            } else
            {
                // For other type
                return new MasterCraftTimestamp();
            }

            sqlStatementAsString = sqlStatement.toString();
            preparedStatement = ServerContext.getJDBCHandle().prepareStatement(sqlStatementAsString);
            // Generic function to bind the parameters of the prepared statement
            DMUtil.updatePreparedStatement(preparedStatement, parametersList, parameterTypeList,
                    stringConversionList);
            int fieldCount = 0;
            resultSet = preparedStatement.executeQuery();
            // Only the first column of the first row is read. An empty result records "No Data
            // Found" and returns null. A SQLException also returns null and sets the ServerContext
            // return error to 4, so callers must check for null.
            if (resultSet.next())
            {
                fieldCount = fieldCount + 1;
                timestamp.setTimestamp(resultSet.getString(fieldCount));
                return timestamp;
            } else
            {
                ErrMessages.addMessage("No Data Found");
                return null;
            }

        } catch (SQLException sqlException)
        {
            ErrMessages.addMessage(sqlException.getErrorCode(), sqlException.getMessage());
            ServerContext.setRetError(4);
            return null;
        } finally
        {
            resultSet = null;
            // Runs on every exit, including the early return for other databases, where the
            // statement is still null. Under JDBC, closing the statement also closes its result
            // set.
            DMUtil.closePreparedStatement(preparedStatement, "getAppDBServerCurrentTimestamp");
        }
    }

}
