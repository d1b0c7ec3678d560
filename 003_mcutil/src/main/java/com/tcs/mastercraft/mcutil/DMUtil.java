package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftBString;
import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftDateTime;
import com.tcs.mastercraft.mctype.MasterCraftTime;
import com.tcs.mastercraft.mctype.MasterCraftTimestamp;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/*************************************************************************
 *
 * Title :         DMUtil
 *
 * Description :   This class provides common utilities required by all
 *                 the Data Mangament Classes.
 *
 *************************************************************************/

public class DMUtil    //Class For Utility Implementations
{
	public static final int BOOLEAN_TYPE=Types.BOOLEAN;
	public static final int BINARY_TYPE=Types.BINARY;
	public static final int DATE_TYPE=Types.DATE;
	public static final int TIME_TYPE=Types.TIME;
	public static final int TIMESTAMP_TYPE=Types.TIMESTAMP;
	public static final int INTEGER_TYPE=Types.INTEGER;
	public static final int DOUBLE_TYPE=Types.DOUBLE;
	public static final int VARCHAR_TYPE=Types.VARCHAR;
	public static final int CHAR_TYPE=Types.CHAR;
	public static final int BIGINT_TYPE=Types.BIGINT;
	public static final int DECIMAL_TYPE=Types.DECIMAL;
	public static final int CLOB_TYPE=Types.CLOB;
	public static final int BLOB_TYPE=Types.BLOB;
	public static final int MASTERCRAFT_TIME_TYPE=128;
	public static final int MASTERCRAFT_DATE_TYPE=256;
	public static final int MASTERCRAFT_DATETIME_TYPE=512;
    public static final int MASTERCRAFT_TIMESTAMP_TYPE=1024;

    static final String sqlState = "SQLState:  ";
    static final String message = "Message:  ";
    static final String errorCode = "ErrorCode:  ";
    static final String updateCounts = "UpdateCounts:  ";
    static final String exceptionGotHere = "Exception got here ";
    static final String batchUpdateCountFromHere = "  Batch Update Count :";

	public static final int POSTGRES_BOOLEAN=101;
    private static final String QUOTE = "'";
	
	
	/**
		This method updates the Prepared Statement object passed with the values given in the UpdateList.
		@param ioPreparedStatement Statement Request to update in the database
	    @param iUpdateList list of values to be updated in the database
	    @param iUpdateType list of Data Types of values to be updated in the database
	    @param iSpecFlagList list of flags to indicate Insert or update all the elements
	**/
   	public static void updatePreparedStatement(PreparedStatement ioPreparedStatement,Object[] iUpdateList,int[] iUpdateType,boolean[] iSpecFlagList)
   	{
	   	//declare iterator for updatelist
        int index =0;// Iterator for UpDateList
		int elementType; // Data Type
		FileReader cStream=null;//Stream declaration
        try
        {
			// A null list binds nothing and leaves every placeholder unset.
			if(iUpdateList==null) // Update List is Null
	  		{
				return;
	   		}
	   		else // if Update List is not null
	   		{
		   		// The type and flag arrays are read at the same index as the list, so both must be
		   		// at least as long as iUpdateList, or the loop throws
		   		// ArrayIndexOutOfBoundsException.
		   		for(Object element : iUpdateList) // get all elements from the UpdateList untill update elements are done
			    {
					elementType=iUpdateType[index];// Specific Data Type
					if(iSpecFlagList[index]==true)// If it is to be updated
		     		{					    		
				    	// A type code with no matching case falls through and leaves that
				    	// parameter unset. The position still advances, so later elements keep
				    	// their slots.
				    	switch(elementType)
				    	{
							case 	Types.CHAR: //Data Type is Character
			   					ioPreparedStatement.setString(index+1, String.valueOf(element));    				
			   					break;
			   				case 	Types.VARCHAR: //Data Type is Varchar
		    	      			ioPreparedStatement.setString(index+1, (String) element);
								break;	
			   				case 	Types.INTEGER : //Data Type is Integer
			      				ioPreparedStatement.setInt(index+1, ((Integer) element).intValue());
			      				break;
			   				case 	Types.BIGINT : //Data Type is BigInt
			      				ioPreparedStatement.setLong(index+1, ((Long) element).longValue());
			      			    break;
			   				case    Types.DECIMAL:  //Data Type is Decimal
			      				ioPreparedStatement.setBigDecimal(index+1, (BigDecimal) element);
			      				break;
			   				case 	Types.DOUBLE:   //Data Type is Double
			      				ioPreparedStatement.setDouble(index+1, ((Double) element).doubleValue());
			      				break;
			   				case 	Types.DATE: //Data Type is Date
			   					ioPreparedStatement.setDate(index+1,(Date)element);
			   					break;
			   				case 	Types.TIME: //Data Type is Time
			   					ioPreparedStatement.setTime(index+1,(java.sql.Time)element);
			   					break;
			   				case 	Types.TIMESTAMP:	//Data Type is Timestamp
			   					ioPreparedStatement.setTimestamp(index+1,(java.sql.Timestamp)element);
			   					break;
			   				case 	Types.BLOB:	//Data Type is BLOB
			   					ByteArrayInputStream bStreamis = new ByteArrayInputStream(((MasterCraftBString) element).getBString());
			   					ioPreparedStatement.setBinaryStream(index+1, bStreamis,bStreamis.available());
			   					break;
			   				// The four codes 128, 256, 512 and 1024 are the MASTERCRAFT_*
			   				// constants above. They sit outside the java.sql.Types values used
			   				// here, so they can share one switch with them.
			   				case	MASTERCRAFT_TIME_TYPE:	//Data Type is MASTERCRAFT_TIME_TYPE
			   					ioPreparedStatement.setTime(index+1,new java.sql.Time(((MasterCraftTime) element).getSqlTime().getTime()));
			   					break;
			   				case	MASTERCRAFT_DATE_TYPE:	//Data Type is MASTERCRAFT_DATE_TYPE
			   					ioPreparedStatement.setDate(index+1,((MasterCraftDate) element).getSqlDate());
			   					break;
			   				case	MASTERCRAFT_DATETIME_TYPE:	//Data Type is MASTERCRAFT_DATETIME_TYPE
			   					ioPreparedStatement.setTimestamp(index+1,((MasterCraftDateTime) element).getSqlTimestamp());
			   					break;
			   				case	MASTERCRAFT_TIMESTAMP_TYPE:	//Data Type is MASTERCRAFT_TIMESTAMP_TYPE
			   					ioPreparedStatement.setTimestamp(index+1,((MasterCraftTimestamp) element).getSqlTimestamp());
			   					break;
			   				case    Types.BOOLEAN:  //Data Type is Boolean
			   					ioPreparedStatement.setBoolean(index+1, ((Boolean) element).booleanValue());
			   					break;
			   				case 	Types.BINARY: //Data Type is Bstring
								ByteArrayInputStream bStream = new ByteArrayInputStream(((MasterCraftBString) element).getBString());
			   					ioPreparedStatement.setBinaryStream(index+1,bStream,bStream.available());
			   					break;
			   				case 	Types.CLOB: //Data types is CLOB
			   					// For CLOB the element's text is used as a file name, not as the
			   					// column content. The reader is closed after the bind, and in the
			   					// finally block if the bind fails.
			   					String inst_CLOB =	element.toString();
								cStream = new FileReader(inst_CLOB);
								ioPreparedStatement.setCharacterStream(index+1, cStream);
			   					cStream.close();
			   					break;
                            case	POSTGRES_BOOLEAN: //Postgres Data Type Boolean
			   					ioPreparedStatement.setBoolean(index+1, ((Boolean) element).booleanValue());
			   					break;
			   			}//end of switch
			   		}//end of if	
					else//not insert or update
					{
						// NULL binding chooses the SQL type the driver is told. The MasterCraft
						// codes map to DATE, TIME or TIMESTAMP. Code 1 (Types.CHAR) is bound as
						// VARCHAR, and 16 (Types.BOOLEAN) as INTEGER. Any other code is passed
						// straight through as the SQL type.
						switch(elementType)
				    	{
							case 	Types.CHAR : //Data Type is Character
			   					ioPreparedStatement.setNull(index+1,Types.VARCHAR);
			   					break;
			   				case 	MASTERCRAFT_DATE_TYPE: //Data Type is MasterCraftDate
			   					ioPreparedStatement.setNull(index+1,Types.DATE);
			   					break;
			   				case 	MASTERCRAFT_TIME_TYPE: //Data Type is MasterCraftTime
			   					ioPreparedStatement.setNull(index+1,Types.TIME);
			   					break;
			   				case 	MASTERCRAFT_DATETIME_TYPE:	//Data Type is DateTime
			   					ioPreparedStatement.setNull(index+1,Types.TIMESTAMP);
                                ioPreparedStatement.setNull(index+1,Types.TIMESTAMP);
			   					break;
			   				case 	MASTERCRAFT_TIMESTAMP_TYPE:	//Data Type is MasterCraftTimestamp
			   					ioPreparedStatement.setNull(index+1,Types.TIMESTAMP);
			   					break;
			   				// The Postgres boolean code is bound as a real BOOLEAN null, unlike
			   				// code 16 above.
			   				case 	POSTGRES_BOOLEAN : //Postgres Data Type Boolean
			   					ioPreparedStatement.setNull(index+1,Types.BOOLEAN);
			   					break;
							case 	Types.BOOLEAN : //Data Type is Boolean
			   					ioPreparedStatement.setNull(index+1,Types.INTEGER);
			   					break;
			   				default:
			   					ioPreparedStatement.setNull(index+1,elementType);
           				}
					}
					index++;
				}
			}		
		}
		catch(SQLException exception)
		{
				throw new MasterCraftException(" SQLException encountered while Updating Prepared Statement In DMUTIL ",exception);
		}
		catch(FileNotFoundException exception)
		{
				throw new MasterCraftException(" FileNotFoundException encountered while Updating Prepared Statement In DMUTIL ",exception);
		}
		catch(IOException exception)
		{
				throw new MasterCraftException(" IOException encountered while Updating Prepared Statement In DMUTIL",exception);
		}
		finally
		{
			// A failure to close the reader replaces any exception already thrown from the try
			// block.
			try //Closing The Stream Object
			{
				if(cStream!=null)
				  	cStream.close();
			}
			catch(IOException e) //if IOEception Occurs
			{
				throw new MasterCraftException("Error Closing The FileReader Object While Updating PreparedStatement In DMUTIL");
			}			
		}			
    }// end of updatePreparedStatement
    
    
    /**
		This method updates the Prepared Statement object passed with the values given in the UpdateList.Only the elements flagged in iSpecFlagList are set, at consecutive
		parameter positions. This is used if user selectively wants to update the Prepared Statement in the database.
		@param ioPreparedStatement Statement Request to update in the database
	    @param iUpdateList list of values to be updated in the database
	    @param iUpdateType list of Data Types of values to be updated in the database
	    @param iSpecFlagList list of flags to indicate which elements are to be updated
	**/
    public static void updatePreparedStatementForSelectiveUpdate(PreparedStatement ioPreparedStatement,Object[] iUpdateList,int[] iUpdateType,boolean[] iSpecFlagList)
    {
	   	//declare iterator for updatelist
        int index =0;// Iterator for UpDateList
        // This counts bound parameters only, while index counts list entries. The two differ as
        // soon as one flag is false.
        int preparedStmtIndex = 0; //Prepared statement param index
		ByteArrayInputStream bStream = null;
		FileReader cStream = null;
        try
        {	
			// Unlike updatePreparedStatement, a null list is not checked for here and throws
			// NullPointerException.
			for(Object element : iUpdateList) // get all elements from the UpdateList untill update elements are done
		    {
				if(iSpecFlagList[index])// If it is to be updated
		     	{
				    	switch(iUpdateType[index])
				    	{
							case 	Types.CHAR: //Data Type is Character
			   					ioPreparedStatement.setString(preparedStmtIndex+1, String.valueOf(element));    				
			   					break;
			   				case 	Types.VARCHAR: //Data Type is Varchar
		    	      			ioPreparedStatement.setString(preparedStmtIndex+1, (String) element);
								break;	
			   				case 	Types.INTEGER : //Data Type is Integer
			      				ioPreparedStatement.setInt(preparedStmtIndex+1, ((Integer) element).intValue());
			      				break;
			   				case 	Types.BIGINT : //Data Type is BigInt
			      				ioPreparedStatement.setLong(preparedStmtIndex+1, ((Long) element).longValue());
			      			    break;
			   				case    Types.DECIMAL:  //Data Type is Decimal
			      				ioPreparedStatement.setBigDecimal(preparedStmtIndex+1, (BigDecimal) element);
			      				break;
			   				case 	Types.DOUBLE:   //Data Type is Double
			      				ioPreparedStatement.setDouble(preparedStmtIndex+1, ((Double) element).doubleValue());
			      				break;
			   				case 	Types.DATE: //Data Type is Date
			   					ioPreparedStatement.setDate(preparedStmtIndex+1,(Date)element);
			   					break;
			   				case 	Types.TIME: //Data Type is Time
			   					ioPreparedStatement.setTime(preparedStmtIndex+1,(java.sql.Time)element);
			   					break;
			   				case 	Types.TIMESTAMP:	//Data Type is Timestamp
			   					ioPreparedStatement.setTimestamp(preparedStmtIndex+1,(java.sql.Timestamp)element);
			   					break;
			   				case 	Types.BLOB:	//Data Type is BLOB
								bStream = new ByteArrayInputStream(((MasterCraftBString) element).getBString());
			   					ioPreparedStatement.setBinaryStream(preparedStmtIndex+1,bStream,bStream.available());
			   					bStream.close();
			   					break;
			   				case	MASTERCRAFT_TIME_TYPE:	//Data Type is MASTERCRAFT_TIME_TYPE
			   					ioPreparedStatement.setTime(preparedStmtIndex+1,((MasterCraftTime) element).getDbTime());
			   					break;
			   				case	MASTERCRAFT_DATE_TYPE:	//Data Type is MASTERCRAFT_DATE_TYPE
			   					ioPreparedStatement.setDate(preparedStmtIndex+1,((MasterCraftDate) element).getSqlDate());
			   					break;
			   				case	MASTERCRAFT_DATETIME_TYPE:	//Data Type is MASTERCRAFT_DATETIME_TYPE
			   					ioPreparedStatement.setTimestamp(preparedStmtIndex+1,((MasterCraftDateTime) element).getSqlTimestamp());
			   					break;
			   				case	MASTERCRAFT_TIMESTAMP_TYPE:	//Data Type is MASTERCRAFT_TIMESTAMP_TYPE
			   					ioPreparedStatement.setTimestamp(preparedStmtIndex+1,((MasterCraftTimestamp) element).getSqlTimestamp());
			   					break;
			   				case    Types.BOOLEAN:  //Data Type is Boolean
			   					ioPreparedStatement.setBoolean(preparedStmtIndex+1, ((Boolean) element).booleanValue());
			   					break;
			   				case 	Types.BINARY: //Data Type is Bstring
			   					ByteArrayInputStream bStreamObj = new ByteArrayInputStream(((MasterCraftBString) element).getBString());
			   					ioPreparedStatement.setBinaryStream(preparedStmtIndex+1, bStreamObj,bStreamObj.available());
			   					break;
			   				case 	Types.CLOB: //Data types is CLOB
			   					String inst_CLOB =	element.toString();
								cStream = new FileReader(inst_CLOB);
								ioPreparedStatement.setCharacterStream(preparedStmtIndex+1, cStream);
			   					cStream.close();
			   					break;
                            case	POSTGRES_BOOLEAN: //Postgres Data Type Boolean
			   					ioPreparedStatement.setBoolean(preparedStmtIndex+1, ((Boolean) element).booleanValue());
			   					break;
			   			}//end of switch
			   			// This advances even when the type code matched no case, so an unknown
			   			// type leaves a hole in the parameter positions.
			   			preparedStmtIndex++;
			   		}//end of if	
				index++;
			}//end of for loop		
		}
		catch(SQLException exception)
		{
				throw new MasterCraftException(" SQLException encountered while Updating Prepared Statement for Selective Update ",exception);
		}
		catch(FileNotFoundException exception)
		{
				throw new MasterCraftException(" FileNotFoundException encountered while Updating Prepared Statement for Selective Update",exception);
		}
		catch(IOException exception)
		{
				throw new MasterCraftException(" IOException encountered while Updating Prepared Statement for Selective Update",exception);
		}
		finally
		{
			// Only the last BLOB stream and the last CLOB reader are still referenced here.
			// Earlier ones in the same call are closed inside their own cases.
			try //Closing The Streams
			{
				if(bStream!=null)
					bStream.close();
				if(cStream!=null)
				  	cStream.close();
			}
			catch(IOException e)
			{
				throw new MasterCraftException("Exception While Closing FileReader Stream Object ");
			}				
		}
    }// end of updatePreparedStatementForSelectiveUpdate
    
    /**
     * Updates the logStatement with string literals and values which are to be inserted or modified
     * @param oLogStatement Log Statement in which updates will be updated
     * @param iLogStatement Log Statement consisting of '?'
     * @param updateList Array of object containing values to be updated within database
     */
    public static void updateLogStatement(StringBuilder oLogStatement,String iLogStatement,Object[] updateList)
    {
    	// Splits the template on '?' and appends one piece before each value, wrapped in single
    	// quotes (a null value as 'null'), then the text after the last value. More values than
    	// pieces throws NoSuchElementException.
    	StringTokenizer stringTokens = new StringTokenizer(iLogStatement,"?");
    	// Clears the caller's buffer, so the result holds only this call's text.
    	oLogStatement.setLength(0);
        if(updateList!=null)
        {
			for(Object element : updateList) // get all elements from the UpdateList untill update elements are done
		    {
				oLogStatement.append(stringTokens.nextToken()).append(QUOTE).append(element).append(QUOTE);
		    }
			while(stringTokens.hasMoreTokens())
				oLogStatement.append(stringTokens.nextToken());
		}
    }
    
    /**
    	This method updates the Log Statement String used in selective updates invariable of whether Insert or Update.
    	@param oLogStatement Log Statement String with values updated
		@param iLogStatement Statement Request to be updated in the database
	    @param updateList list of values to be updated in the database
	    @param iSpecFlagList list of flags to indicate which elements are to be logged
	**/
    public static void updateLogStatementforSelectiveUpdate(StringBuilder oLogStatement,String iLogStatement,Object[] updateList,boolean[] iSpecFlagList)
    {
    	// Pieces of the template are consumed only for flagged elements, matching the compacted
    	// placeholder order of the selective statement. Unflagged elements consume none.
    	StringTokenizer stringTokens = new StringTokenizer(iLogStatement,"?");
    	oLogStatement.setLength(0);
    	int index = 0;
        if(updateList!=null)
        {
			for(Object element : updateList) // get all elements from the UpdateList untill update elements are done
		    {
		    	// Null values that are flagged are still logged, as 'null' inside quotes.
		    	if(iSpecFlagList[index])
		    	{
					oLogStatement.append(stringTokens.nextToken()).append(QUOTE).append(element).append(QUOTE);
				}
				index++;
		    }
			while(stringTokens.hasMoreTokens())
				oLogStatement.append(stringTokens.nextToken());
		}
    }

	/**
	 * Logs message 22 once for each mandatory element whose flag is false, passing that element's
	 * name. The names array must be at least as long as the flag array.
	 */
	public static void logErrorForMandatoryElements(boolean[] iMandatoryElements, String[] iMandatoryElementsName,
			long iClassIdentifier, long iMethodIdentifier) 
	{
		int l_no_of_elements = iMandatoryElements.length;
		for(int l_index=0;l_index<l_no_of_elements;l_index++)
			if(iMandatoryElements[l_index]==false)
				ServerContext.dmlayerInfo(iClassIdentifier, iMethodIdentifier, 22, iMandatoryElementsName[l_index]);
	}
	
	/**
	 * This method will  log error message in the log for mandetory attributes which are not specified.
	 * @param iMandatoryElements boolean array specifing there corresponding elements specified or not 
	 * @param iMandatoryElementsName names corresponding to values specified.
	 * @param objectArray open end variable argument list for information entries(one or more).
	 */
	public static void logErrorForMandatoryElements(boolean[] iMandatoryElements, String[] iMandatoryElementsName, 
			long iClassIdentifier, long iMethodIdentifier, Object ... objectArray /* Open end variable argument list */) {
		// The combined array holds the names of the missing elements first, then the extra
		// arguments. The names array must be at least as long as the flag array.
		ArrayList<Object> objectArray_info = new ArrayList<Object>();
		for(int l_index=0;l_index<iMandatoryElements.length;l_index++)
			if(!iMandatoryElements[l_index])
				objectArray_info.add(iMandatoryElementsName[l_index]);
		objectArray_info.addAll(Arrays.asList(objectArray));
		ServerContext.dmlayerInfo(iClassIdentifier, iMethodIdentifier, 22, objectArray_info.toArray());
	}
	
	/**
	 * Null is accepted and ignored. Clearing the parameter affects only this local copy, not the
	 * caller's variable.
	 */
	public static void closePreparedStatement(PreparedStatement iPreparedStatement,String iMethodInfo)
	{
		try {
			if(iPreparedStatement != null)
			{
				iPreparedStatement.close();
				iPreparedStatement = null;
			}
		}catch(SQLException ex3) {
				// Error code 4 is recorded before the unchecked exception is thrown, so the
				// caller's return state shows the close failure.
				ServerContext.setRetError(4); //error while closing prepared statements
				throw new MasterCraftException(iMethodInfo, ex3);
		}
		
	}
	
	/** This method will close the callable statement
	 * @param iCallableStatement statement to be closed
	 * @param iMethodInfo message used if closing fails
	 */
	public static void closeCallableStatement(CallableStatement iCallableStatement,String iMethodInfo) {
		try {
			if(iCallableStatement!= null)
			{
				iCallableStatement.close();
				iCallableStatement = null;
			}
		}catch(SQLException ex3) {
				// Same error code as closePreparedStatement, so both close failures are reported
				// alike.
				ServerContext.setRetError(4); //error while closing statements
				throw new MasterCraftException(iMethodInfo, ex3);
		}
		
	}
	
	/** This method will populate the StringBuilder object with the relevant information from BatchUpdateException 
	 * @param bex  BatchUpdateException Object
	 * @param batchExceptionString StringBuilder object
	 */
	public static void populateBatchExceptionString(BatchUpdateException bex,StringBuilder batchExceptionString)
	{
		// getUpdateCounts is read first; its length is appended last as the batch count reached.
		int[] batchReturnStatusArray = bex.getUpdateCounts();
		// The labels are appended with no separator after each value. The chained next exception
		// is appended through its toString, or "null" when there is none.
		batchExceptionString.append(sqlState).append(bex.getSQLState())
		.append(message).append(bex.getMessage())
		.append(errorCode).append(bex.getErrorCode())
		.append(updateCounts).append(exceptionGotHere)
		.append(bex.getNextException())
		.append(batchUpdateCountFromHere).append(batchReturnStatusArray.length);
	}
	 
	/** 
	 * Construct the Prepared Statement List based on the elements to be updated to the select to be issued
	 * @param sqlStmt String to be updated with prepared statements
	 * @param iSpecFlagList boolean flags specifying which all elements are to be updated 
	 * @param iAttributeNames all the elements to be updated
	 */
	public static void buildPreparedStatementString(StringBuilder sqlStmt, boolean[] iSpecFlagList, String[] iAttributeNames)
	{
		// Builds a comma-separated column list of only the flagged names, in array order. Example:
		// flags {true,false,true} with names {A,B,C} append "A, C". The flag array must be at
		// least as long as the names array.
		int count =0;
		int l_no_of_elements = iAttributeNames.length;
		for(int l_index=0;l_index < l_no_of_elements; l_index ++)
		{
			if(iSpecFlagList[l_index])
			{
				if(count != 0)
					sqlStmt.append(", ");
				sqlStmt.append(iAttributeNames[l_index]);
				count++;
			}
		}
	}

	/**
	 * This method is to build the string of mandatory attributes which has not been specified by the caller.
	 * @param iMandatoryElements boolean array specifing there corresponding elements specified or not 
	 * @param iMandatoryElementsName names corresponding to values specified
	 * @return string which specify which all manadatory attribute has not been specified
	 */
	public static String buildManadatoryAttrString(boolean[] iMandatoryElements,
			String[] iMandatoryElementsName)
	{
		// When no attribute is missing, the result is the header followed by " .".
		StringBuilder retString = new StringBuilder(" :List Of Manadatory Attributes Not Specified Are : ");
		int count=0;
		for (int i=0; i<iMandatoryElements.length; i++)
		{
			if(!iMandatoryElements[i])
			{
				// A comma goes before every name but the first, and each name is padded with a
				// space on both sides.
				if(count !=0)
					retString.append(",");
				count ++;
				retString.append(" ").append(iMandatoryElementsName[i]).append(" ");
			}
		}
		retString.append(" ").append(".");
		return retString.toString();
	}

	/**
	 * this method returns the updateList for the choosed attributes in SModify
	 * @param specFlagList boolean flags specifying which all elements are to be updated 
	 * @param updateList all the elements to be updated
	 * @return an updateList  for the selective updatation
	 */
	public static Object[] getUpdateListForSModify(boolean[] specFlagList,
			Object[] updateList) 
	{
		// Counts first so the result is sized exactly to the true flags, then copies in order.
		// Together with getUpdateTypeForSModify, this keeps values and types aligned for a
		// compacted statement.
		Object[]newUpdateList = null;
		int size = 0;
		for(int i=0;i<specFlagList.length;i++)
		{
			if(specFlagList[i])
				size++;
		}
		newUpdateList = new Object[size];
		int count = 0;
		for(int i=0;i<specFlagList.length;i++)
		{
			if(specFlagList[i])
				newUpdateList[count++] = updateList[i]; 
		}		
		return newUpdateList;
	}

	/**	  
	 * this method returns the updateElementsTypeList for the choosed attributes in SModify
	 * @param specFlagList boolean flags specifying which all elements are to be updated 
	 * @param updateElementsTypeList all the elements types to be updated
	 * @return an updateElementsTypeList  for the selective updatation
	 */
	public static int[] getUpdateTypeForSModify(boolean[] specFlagList,
			int[] updateElementsTypeList) 
	{
		// Must be called with the same flag array as getUpdateListForSModify so that each type
		// stays paired with its value.
		int[] newUpdateTypeList = null;
		int size = 0;
		for(int i=0;i<specFlagList.length;i++)
		{
			if(specFlagList[i])
				size++;
		}
		newUpdateTypeList = new int[size];
		int count = 0;
		for(int i=0;i<specFlagList.length;i++)
		{
			if(specFlagList[i])
				newUpdateTypeList[count++] = updateElementsTypeList[i]; 
		}		
		return newUpdateTypeList;
		
	}

	/**
	 * This method cuts the Update List off at its first null element.
	 * 
	 * @param iUpdateList  Object Array
	 * @return Object Array holding the elements before the first null
	 */
	public static Object[] getUpdatedParamListForSpringSelectiveUpdate(Object[] iUpdateList) 
	{	int reqdArrayLength=0;
		// Keeps the prefix up to the first null. Example: {a,b,null,d} gives {a,b}, an empty input
		// gives an empty array, and a leading null gives an empty array.
		for (int i=0;i<iUpdateList.length;i++)
		{	if (iUpdateList[i]==null)
			{
				reqdArrayLength=i;
				break;
			}
			reqdArrayLength=i+1; //no null element found so far, so every element up to i is kept
		}
		Object[] tempUpdateList=new Object[reqdArrayLength];
		for (int i=0;i<reqdArrayLength;i++)
		{
			tempUpdateList[i]=iUpdateList[i];
		}
		// Returns a new array, so the caller's array is left unchanged.
		iUpdateList=new Object[reqdArrayLength];
		
		for (int i=0;i<reqdArrayLength;i++)
		{
			iUpdateList[i]=tempUpdateList[i];
		}
		return iUpdateList;
	}
	/**
	 * This method trims the type list to the length of the Update List.
	 * 
	 * @param iUpdateList Object Array
	 * @param iUpdateType int Array
	 * @return int Array with as many entries as the Update List
	 */
	public static int[] getUpdatedParamTypeListForSpringSelectiveUpdate(Object[] iUpdateList,int[] iUpdateType) 
	{
		// Cuts the type list to the length of the given list, usually the result of
		// getUpdatedParamListForSpringSelectiveUpdate. iUpdateType must be at least that long.
		int[] tempUpdateTypeList=new int[iUpdateList.length];
		for (int i=0;i<iUpdateList.length;i++)
		{
			tempUpdateTypeList[i]=iUpdateType[i];
		}
		return tempUpdateTypeList;
	}

	/**
	 * Writes the values into the current row of the result set rather than binding statement
	 * parameters. Column i+1 takes element i, and unflagged columns get updateNull whatever their
	 * type. An update type is needed for every element, so iUpdateType and iSpecFlagList must be
	 * at least as long as iUpdateList. A null iUpdateList throws NullPointerException here, unlike
	 * updatePreparedStatement.
	 */
	public static void updateResultSet(ResultSet iResultSet, Object[] iUpdateList, int[] iUpdateType, boolean[] iSpecFlagList) 
	{
		//declare iterator for updatelist
        int index =0;// Iterator for UpDateList
		int elementType; // Data Type
		FileReader cStream=null;//Stream declaration
        try
        {
			for(Object element : iUpdateList) // get all elements from the UpdateList untill update elements are done
		    {
				elementType=iUpdateType[index];// Specific Data Type
				if(iSpecFlagList[index]==true)// If it is to be updated
		     	{					    		
			    	switch(elementType)
			    	{
						// Each case casts the element to the class its type code implies, so a
						// mismatched element gives a ClassCastException. A null element gives a
						// NullPointerException for the unboxed numeric and boolean cases.
						case 	Types.CHAR: //Data Type is Character
		   					iResultSet.updateString(index+1, String.valueOf(element));    				
		   					break;
		   				case 	Types.VARCHAR: //Data Type is Varchar
	    	      			iResultSet.updateString(index+1, (String) element);
							break;	
		   				case 	Types.INTEGER : //Data Type is Integer
		      				iResultSet.updateInt(index+1, ((Integer) element).intValue());
		      				break;
		   				case 	Types.BIGINT : //Data Type is BigInt
		      				iResultSet.updateLong(index+1, ((Long) element).longValue());
		      			    break;
		   				case    Types.DECIMAL:  //Data Type is Decimal
		      				iResultSet.updateBigDecimal(index+1, (BigDecimal) element);
		      				break;
		   				case 	Types.DOUBLE:   //Data Type is Double
		      				iResultSet.updateDouble(index+1, ((Double) element).doubleValue());
		      				break;
		   				case 	Types.DATE: //Data Type is Date
		   					iResultSet.updateDate(index+1,(Date)element);
		   					break;
		   				case 	Types.TIME: //Data Type is Time
		   					iResultSet.updateTime(index+1,(java.sql.Time)element);
		   					break;
		   				case 	Types.TIMESTAMP:	//Data Type is Timestamp
		   					iResultSet.updateTimestamp(index+1,(java.sql.Timestamp)element);
		   					break;
		   				case 	Types.BLOB:	//Data Type is BLOB
		   					ByteArrayInputStream bStream1 = new ByteArrayInputStream(((MasterCraftBString) element).getBString());
		   					iResultSet.updateBinaryStream(index+1, bStream1,bStream1.available());
		   					break;
		   				case	MASTERCRAFT_TIME_TYPE:	//Data Type is MASTERCRAFT_TIME_TYPE
		   					iResultSet.updateTime(index+1,((MasterCraftTime) element).getDbTime());
		   					break;
		   				case	MASTERCRAFT_DATE_TYPE:	//Data Type is MASTERCRAFT_DATE_TYPE
		   					iResultSet.updateDate(index+1,((MasterCraftDate) element).getSqlDate());
		   					break;
		   				case	MASTERCRAFT_DATETIME_TYPE:	//Data Type is MASTERCRAFT_DATETIME_TYPE
		   					iResultSet.updateTimestamp(index+1,((MasterCraftDateTime) element).getSqlTimestamp());
		   					break;
		   				case	MASTERCRAFT_TIMESTAMP_TYPE:	//Data Type is MASTERCRAFT_TIMESTAMP_TYPE
		   					iResultSet.updateTimestamp(index+1,((MasterCraftTimestamp) element).getSqlTimestamp());
		   					break;
		   				case    Types.BOOLEAN:  //Data Type is Boolean
		   					iResultSet.updateBoolean(index+1, ((Boolean) element).booleanValue());
		   					break;
		   				case 	Types.BINARY: //Data Type is Bstring
							ByteArrayInputStream bStream = new ByteArrayInputStream(((MasterCraftBString) element).getBString());
		   					iResultSet.updateBinaryStream(index+1,bStream,bStream.available());
		   					break;
		   				case 	Types.CLOB: //Data types is CLOB
		   					String inst_CLOB =	element.toString();
							cStream = new FileReader(inst_CLOB);
							iResultSet.updateCharacterStream(index+1, cStream);
		   					cStream.close();
		   					break;
                        case	POSTGRES_BOOLEAN: //Postgres Data Type Boolean
		   					iResultSet.updateBoolean(index+1, ((Boolean) element).booleanValue());
		   					break;
		   			}//end of switch
		   		}//end of if	
				else//not insert or update
				{
					// updateNull needs no SQL type, so one call covers every unflagged column.
					iResultSet.updateNull(index+1);	    				
				}
				index++;
			}
		}
		catch(SQLException e)
		{
			ServerContext.customInfo(52," SQLException Occured In 'UpdateResultSet():returns Void'of DMUtil",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'UpdateResultSet():returns Void'of DMUtil",e);
		}
		catch(FileNotFoundException e)
		{
			ServerContext.customInfo(52," FileNotFoundException Occured In 'UpdateResultSet():returns Void'of DMUtil",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'UpdateResultSet():returns Void'of DMUtil",e);
		}
		catch(IOException e)
		{
			ServerContext.customInfo(52," IOException Occured In 'UpdateResultSet():returns Void'of DMUtil",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'UpdateResultSet():returns Void'of DMUtil",e);
		}
		finally
		{
			// The reader opened for a CLOB column is closed after its update; the last one is
			// closed here again, which also covers a failed update.
			try
			{
				if(cStream!=null)	   
		  			cStream.close();
			}
			catch(IOException e)
			{
				throw new MasterCraftException("Error While Closing The FileReader Object  In 'UpdateResultSet():returns Void'of DMUtil");
			}
		}	
	}
	
}//end of class DMUtil
