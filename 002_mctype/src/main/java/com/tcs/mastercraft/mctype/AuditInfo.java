package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftMessageUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class AuditInfo extends MasterCraftObject {
	private static long CLASS_IDENTIFIER = 0;

	private String tableName;
	private String preImage;
	private String postImage;
	private String activityType;
	/**
	 * userId, serviceId, appTimeStamp and transactionId belong to each object; the constructors
	 * take them from the client context of the thread that creates it.
	 */
	private String userId;
	private int    serviceId;
	/**
	 * Both timestamps are captured when the object is created; serverTimeStamp keeps that value
	 * unless setServerTimeStamp is called.
	 */
	private String serverTimeStamp = new SimpleDateFormat ("yyyy-MM-dd:HH:mm:ss:SSSSSS").format(new Date());
	private String appTimeStamp = new SimpleDateFormat ("yyyy-MM-dd:HH:mm:ss:SSSSSS").format(new Date());
	private String transactionId = "";
	private String classKey;

	public static final boolean SUCCESS = true;
	public static final boolean FAILURE = false;
	private int migrationStatus;

	/**
	 * Bits 0 to 4 mark tableName, preImage, postImage, activityType and classKey as set; the bit
	 * set is sized 5 for exactly these.
	 */
	private MasterCraftBitSet	specFlag;	//Tracks which attributes are specified
	private static Hashtable <String,TableAuditInfoDetails> audInfoEnteries;
	private static String INSERT_INTO = " INSERT INTO ";

	//--------------------------------------------------------
	// Constructor
	//--------------------------------------------------------
	public AuditInfo() {
		super();
		this.tableName        = "";
		this.preImage         = "";
		this.postImage        = "";
		this.activityType     = "";
		this.classKey          = "";
		specFlag              = new MasterCraftBitSet(5);

		MasterCraftClientContext mcClientContext = ServerContext.getServerContextObject ().getMasterCraftClientContext ();
		setAppTimeStamp  (mcClientContext.getAppTimeStamp  ());
		setUserId        (mcClientContext.getUserId        ());
		setTransactionId (mcClientContext.getTransactionId ());
		setServiceId     (mcClientContext.getServiceId     ());
	} //constructor

	/**
	 * Creates a new AuditInfo instance from the given one.
	 * @param auditInfoInstance the instance whose attributes are copied
	 */ 

	public AuditInfo (AuditInfo auditInfoInstance){
		super ();

		this.tableName           = auditInfoInstance.tableName;
		this.preImage            = auditInfoInstance.preImage;
		this.postImage           = auditInfoInstance.postImage;
		this.activityType        = auditInfoInstance.activityType;
		this.classKey            = auditInfoInstance.classKey;
		// The copy also takes which attributes are marked specified.
		specFlag                 = new MasterCraftBitSet(auditInfoInstance.specFlag);
		MasterCraftClientContext mcClientContext = ServerContext.getServerContextObject ().getMasterCraftClientContext ();
		setAppTimeStamp  (mcClientContext.getAppTimeStamp  ());
		setUserId        (mcClientContext.getUserId        ());
		setTransactionId (mcClientContext.getTransactionId ());
		setServiceId     (mcClientContext.getServiceId     ());
	}//constructor

	/**
	 * @Description Initializes the variables
	 * -appTimeStamp
	 * -userId
	 * -transactionId
	 * -serviceId
	 * from the client context.
	 */
	public void init (ThreadSpecificContext context) {
		setAppTimeStamp  (context.getMasterCraftClientContext().getAppTimeStamp ());
		setUserId        (context.getMasterCraftClientContext().getUserId       ());
		setTransactionId (context.getMasterCraftClientContext().getTransactionId());
		setServiceId     (context.getMasterCraftClientContext().getServiceId    ());
	} //init

	@Override
	public void deepcopy (Object inst_AUDITINFO) {
		AuditInfo p = (AuditInfo)inst_AUDITINFO;
		this.tableName = p.tableName;
		this.preImage = p.preImage;
		this.postImage = p.postImage;
		this.activityType = p.activityType;
		this.classKey = p.classKey;
		// Like the copy constructor, this also copies which attributes are marked specified.
		specFlag.deepcopy(p.specFlag);
	} //deepcopy

	/** 
	 * @Description Casts the given object to an AuditInfo. 
	 */ 
	public static AuditInfo getMeFromCppObj (Object co)
	{
		return (AuditInfo)co;
	}//getMeFromCppObj

	/** 
	 * @Description  get the Id of this class
	 */ 
	public int getId () 
	{
		return 9998;
	}//getId

	/** 
	 * @Description  Checks whether the Attribute TABLENAME is specified. 
	 */ 
	public boolean isSpecifiedTableName()
	{
		return specFlag.isBitOn(0);
	}//isSpecifiedTableName

	/** 
	 * @Description  Set the value for the Attribute. 
	 */ 
	public void setTableName (String iTableName)
	{
		tableName = iTableName;
		specFlag.setBit(0);
	}//setTableName

	/** 
	 * @Description  Unmark this object from having an specified Attribute property. 
	 */ 

	public void unmarkTableName()
	{
		specFlag.resetBit(0);
	}//unmarkTableName

	/** 
	 * @Description  get the value of the Attribute. 
	 */ 
	public String getTableName()
	{
		return tableName;
	}//getTableName
	/** 
	 * @Description  Checks whether the Attribute PREIMAGE is specified. 
	 */ 
	public boolean isSpecifiedPreImage()
	{
		return specFlag.isBitOn(1);
	}//isSpecifiedPreImage

	/** 
	 * @Description  Set the value for the Attribute. 
	 */ 
	public void setPreImage (String iPreImage)
	{
		preImage = iPreImage;
		specFlag.setBit(1);
	}//setPreImage

	public void setPreImage(StringBuilder iPreImage)
    {
        preImage = iPreImage.toString();
        specFlag.setBit(1);
    }

	/** 
	 * @Description  Unmark this object from having an specified Attribute property. 
	 */ 

	public void unmarkPreImage()
	{
		specFlag.resetBit(1);
	}//unmarkPreImage

	/** 
	 * @Description  get the value of the Attribute. 
	 */ 
	public String getPreImage()
	{
		return this.preImage;
	}//getPreImage
	/** 
	 * @Description  Checks whether the Attribute POSTIMAGE is specified. 
	 */ 
	public boolean isSpecifiedPostImage()
	{
		return specFlag.isBitOn(2);
	}//isSpecifiedPostImage

	/** 
	 * @Description  Set the value for the Attribute. 
	 */
	public void setPostImage (String iPostImage)
	{
		postImage = iPostImage;
		specFlag.setBit(2);
	}//setPostImage

	public void setPostImage(StringBuilder iPostImage)
    {
        postImage = iPostImage.toString();
        specFlag.setBit(2);
    }

	/** 
	 * @Description  Unmark this object from having an specified Attribute property. 
	 */

	public void unmarkPostImage()
	{
		specFlag.resetBit(2);
	}//unmarkPostImage

	/** 
	 * @Description  get the value of the Attribute. 
	 */ 
	public String getPostImage()
	{
		return this.postImage;
	}//getPostImage

	public void setUserId(String iUserId)
	{
		userId       = iUserId;
	}//setUserId

	public String getUserId()
	{
		return userId;
	}//getUserId

	public void setServiceId(int iServiceId)
	{
		serviceId    = iServiceId;
	}//setServiceId


	public int getServiceId()
	{
		return serviceId;
	}//getServiceId

	public void setServerTimeStamp(String iServerTimeStamp)
	{
		serverTimeStamp    = iServerTimeStamp;
	}//setServerTimeStamp

	public String getServerTimeStamp()
	{
		return serverTimeStamp;
	}//getServerTimeStamp

	public void setAppTimeStamp(String iAppTimeStamp)
	{
		appTimeStamp    = iAppTimeStamp;
	}

	public String getAppTimeStamp()
	{
		return appTimeStamp;
	}
	
	/** 
	 * @Description  Checks whether the Attribute ACTIVITYTYPE is specified. 
	 */ 
	public boolean isSpecifiedActivityType()
	{
		return specFlag.isBitOn(3);
	}

	/** 
	 * @Description  Set the value for the Attribute. 
	 */ 
	public void setActivityType(String iActivityType)
	{
		activityType = iActivityType;
		specFlag.setBit(3);
	}

	/** 
	 * @Description  Unmark this object from having an specified Attribute property. 
	 */ 

	public void unmarkActivityType()
	{
		specFlag.resetBit(3);
	}

	/** 
	 * @Description  get the value of the Attribute. 
	 */ 
	public String getActivityType()
	{
		return this.activityType;
	}//getActivityType
	/** 
	 * @Description  Set the value of the TRANSACTIONID. 
	 */ 
	public void setTransactionId(String iTransactionId)
	{
		transactionId       = iTransactionId;
	}

	public String getTransactionId()
	{
		return transactionId;
	}

	/** 
	 * @Description  Checks whether the Attribute CLASSKEY is specified. 
	 */ 
	public boolean isSpecifiedClassKey()
	{
		return specFlag.isBitOn(4);
	}

	/** 
	 * @Description  Set the value for the Attribute. 
	 */ 
	public void setClassKey(String iClassKey)
	{
		classKey = iClassKey;
		specFlag.setBit(4);
	}

	/**
	 * @param iClassKey
	 */
	public void setClassKey (StringBuilder iClassKey)
	{
		classKey = iClassKey.toString ();
		specFlag.setBit(4);
	}

	/** 
	 * @Description  Unmark this object from having an specified Attribute property. 
	 */ 

	public void unmarkClassKey()
	{
		specFlag.resetBit(4);
	}


	/** 
	 * @Description  get the value of the Attribute. 
	 */ 
	public String getClassKey()
	{
		return this.classKey;
	}

	/** 
	 * @Description  Unmark this object from having any specified Attribute property. 
	 */ 
	public void unmarkAll() 
	{
		specFlag.resetAll();
	}

    /*
     * @description Checks the audit flag of the given table; if it is set, logs when the
     * online or batch audit flag is missing from the client context. Always returns 0.
     * @param iTableName
     * @param iRunMode
     * @param iAuditRequired
     * @return integer
     */

	public static int isAuditRequired (String iTableName, int iRunMode, MasterCraftWrapper iAuditRequired)
	{
		final long METHOD_IDENTIFIER = 0;
		int retCode = 0;
		short h_AuditFlg = 0;
		h_AuditFlg = getAuditFlag (iTableName);

		// Only a flag of exactly 1 triggers the checks; a missing context flag is logged but the
		// result stays 0.
		if (h_AuditFlg == 1)
		{
			Object onlineAudit = ServerContext.getServerContextObject ().getMasterCraftClientContext ().getUserDefinedObject ("OnlineAudit");
			if (onlineAudit == null) {
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, 
				                          new StringBuilder ("Online audit flag is not set."));
			}
			Object batchAudit = ServerContext.getServerContextObject ().getMasterCraftClientContext ().getUserDefinedObject ("BatchAudit");
			if (batchAudit == null) {
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, 
				                          new StringBuilder ("Batch audit flag is not set."));
			}
		}
		return retCode;
	}

	
    public static boolean isAuditRequired (String iTableName, int iRunMode)
    {
        short h_AuditFlg = 0;
        h_AuditFlg = getAuditFlag (iTableName);
        boolean auditRequired = false;
        if (h_AuditFlg == 1) {
             auditRequired = true;
        }
        return auditRequired;
    }

	/**
     * Audit data.
     *
     * @param iTableName the i table name
     *
     * @return the audit data
     */
    public int auditData (String iTableName)
	{
		long METHOD_IDENTIFIER = 0;
		int retcode = 0;
		String audTable = getAuditTable(iTableName);
		PreparedStatement pstmt = null;
		StringBuilder h_SqlStmt = new StringBuilder();
		h_SqlStmt.append(INSERT_INTO).append(ServerContext.getSchemaName()).append(audTable);
		h_SqlStmt.append(" (tableName, userId, serviceId, transactionId, serverTimeStamp, appTimeStamp, activityType, classKey, preImage, postImage) VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ");

		try{
			String sqlStmt = h_SqlStmt.toString();
			pstmt = getJDBCHandle().prepareStatement(sqlStmt);
			pstmt.setString (1, tableName.toString());
			pstmt.setString (2, userId.toString());
			pstmt.setInt    (3, serviceId);
			pstmt.setString (4, transactionId.toString());
			pstmt.setString (5, serverTimeStamp.toString());
			pstmt.setString (6, appTimeStamp.toString());
			pstmt.setString (7, activityType.toString());
			pstmt.setString (8, classKey.toString());
			// An unspecified image is written as the four-character text "NULL", not an SQL null.
			if (!isSpecifiedPreImage())
				pstmt.setString(9, "NULL");
			else
				pstmt.setString(9, preImage.toString());
			if (!isSpecifiedPostImage())
				pstmt.setString(10, "NULL");
			else
				pstmt.setString(10, postImage.toString());
			pstmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			// The return value is the driver's vendor error code, or 1 when that is 0; 942 is
			// treated as a missing audit table and logged with its name.
			retcode = ex.getErrorCode ( ) != 0 ? ex.getErrorCode ( ) : 1;
			ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, ex,
					MasterCraftMessageUtil.formMessage (17, new String[] { }));
			if (retcode == 942)
			{
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, 
				                       new StringBuilder ("MCS-06002 : Table not found. : ").append(audTable));
			}
		}
		finally
		{
			closePreparedStatement (pstmt);
		}
		return retcode;
	}
	
	/**
	 * Audit data.
	 *
	 * @param iTableName the i table {@link String}
	 * @param iActivityType the i activity type {@link String}
	 * @param iClassKey the i class key {@link String}
	 * @param iPreImage the i pre image {@link String}
	 * @param iPostImage the i post image {@link String}
	 *
	 * @return the audit data
	 */
	
    public int auditData (String iTableName, String iActivityType, String iClassKey, String iPreImage, String iPostImage)
	{
		long METHOD_IDENTIFIER = 0;
		int retcode = 0;
		PreparedStatement pstmt = null;
		setTableName (iTableName);
		setActivityType (iActivityType);
		setClassKey (iClassKey);
		StringBuilder h_SqlStmt = new StringBuilder ();
		String audTable = getAuditTable (iTableName);
		h_SqlStmt.append (INSERT_INTO).append (ServerContext.getSchemaName ()).append (audTable);
		h_SqlStmt.append(" (tableName, userId, serviceId, transactionId, serverTimeStamp, appTimeStamp, ");
		h_SqlStmt.append("activityType, classKey,preImage,postImage) VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ");

		try
		{
			String sqlStmt = h_SqlStmt.toString();
			pstmt = getJDBCHandle().prepareStatement(sqlStmt);
			pstmt.setString (1, tableName);
			pstmt.setString (2, userId);
			pstmt.setInt (3, serviceId);
			pstmt.setString (4, transactionId);
			pstmt.setString (5, serverTimeStamp);
			pstmt.setString (6, appTimeStamp);
			pstmt.setString (7, activityType);
			pstmt.setString (8, classKey);
			// A null argument writes the text "NULL" and leaves the previous image and its flag
			// untouched on this object.
			if (iPreImage == null) 
			{
				pstmt.setString(9, "NULL");
			}
			else
			{
				setPreImage(iPreImage);
				pstmt.setString (9, iPreImage);
			}
			if (iPostImage == null)
			{
				pstmt.setString(10, "NULL");
			}
			else
			{
				pstmt.setString (10, iPostImage);
				setPostImage(iPostImage);
			}
			pstmt.executeUpdate ();
		}
		catch (SQLException ex)
		{
			retcode = ex.getErrorCode ( ) != 0 ? ex.getErrorCode ( ) : 1;
			ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, ex,
					MasterCraftMessageUtil.formMessage (17, new String[] { }));
			if (retcode == 942)
			{
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, 
				                       new StringBuilder ("MCS-06002 : Table not found. : ").append( audTable ));
			}
		}
		finally
		{
			closePreparedStatement (pstmt);
		}
		return retcode;
	}

    /*
     * @description
     * Name                 :  auditData
     * Description          :  overloaded method in case of insert multiple; stops at the first failure.
     * Return Value         :  Integer. Status of the method execution.
     */
	
    public static int auditData (String iTableName, java.util.ArrayList<AuditInfo> auditInfoList)
	{
		long METHOD_IDENTIFIER = 0;
		String audTable = getAuditTable(iTableName);
		int retcode = 0;
		PreparedStatement pstmt = null;

		for (AuditInfo auditInfo : auditInfoList){
			StringBuilder h_SqlStmt = new StringBuilder();
			h_SqlStmt.append(INSERT_INTO).append(ServerContext.getSchemaName()).append(audTable);
			h_SqlStmt.append(" (tableName, userId, serviceId, transactionId, serverTimeStamp, appTimeStamp, activityType, classKey, preImage, postImage) VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ");

			try{
				String sqlStmt = h_SqlStmt.toString();
				pstmt = getJDBCHandle().prepareStatement(sqlStmt);
				pstmt.setString (1, auditInfo.tableName.toString());
				pstmt.setString (2, auditInfo.userId.toString());
				pstmt.setInt    (3, auditInfo.serviceId);
				pstmt.setString (4, auditInfo.transactionId.toString());
				pstmt.setString (5, auditInfo.serverTimeStamp.toString());
				pstmt.setString (6, auditInfo.appTimeStamp.toString());
				pstmt.setString (7, auditInfo.activityType.toString());
				pstmt.setString (8, auditInfo.classKey.toString());
				if (!auditInfo.isSpecifiedPreImage())
					pstmt.setString (9, "NULL");
				else
					pstmt.setString (9, auditInfo.preImage.toString());
				if(!auditInfo.isSpecifiedPostImage())
					pstmt.setString (10, "NULL");
				else
					pstmt.setString (10, auditInfo.postImage.toString());
				pstmt.executeUpdate();
			}
			catch(SQLException ex)
			{
				retcode = ex.getErrorCode() != 0 ? ex.getErrorCode() : 1;
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, ex, 
						MasterCraftMessageUtil.formMessage(17, new String[] {  }));
				if (retcode == 942)
				{
					ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, 
					                       new StringBuilder ("MCS-06002 : Table not found. : ").append(audTable));
				}
				// Stops at the first failure and returns its vendor error code (1 for 0); earlier
				// rows remain inserted.
				return retcode;
			}
			finally
			{
				closePreparedStatement(pstmt);
			}
		}
		return retcode;
	}

	/**
	 * Gets the jDBC handle.
	 *
	 * @return the jDBC handle
	 */
	public static Connection getJDBCHandle(){
		return ServerContext.getJDBCHandle();
	}

	/**
     * Sets the migration_status.
     *
     * @param iMigrationStatus the new migration_status
     */
	
    public void setMigration_status(int iMigrationStatus){
		migrationStatus = iMigrationStatus;
	}/*setMigration_status*/

	/**
	 * gets the migration_status
	 * @return <code>int</code>
	 */
	
	public int getMigration_status(){
		return migrationStatus;

	}/*getMigration_status*/

	/*Function Name        : getAudInfoEnteries
	 *
	 *Function Description : This method returns the set of values from TBL_AUD table,
	 *                       loading them once on first use.
	 *
	 */
	private static Hashtable<String,TableAuditInfoDetails> getAudInfoEnteries()
	{
		// Loading happens once under the class lock, so concurrent first callers see either null
		// and load, or the filled table, never run the query again once it has succeeded.
		synchronized (AuditInfo.class)
		{
			if (audInfoEnteries == null)
			{
				PreparedStatement pstmt = null;
				// The table is assigned only after every row is read, so if the query throws, the
				// next call loads it again.
				Hashtable<String,TableAuditInfoDetails> entries = new Hashtable<String,TableAuditInfoDetails>();
				StringBuilder sqlStmt = new StringBuilder(0);
				sqlStmt.append("SELECT TABLE_NAME, AUDITFLG,AUD_TABLE FROM ");
				sqlStmt.append(ServerContext.getSchemaName());
				// Only rows for run mode 1 are cached, so the iRunMode arguments elsewhere have no
				// effect on the lookup.
				sqlStmt.append("TBL_AUD WHERE RUNMODE = 1 ");
				String sqlStmtAsString = sqlStmt.toString();
				try
				{
					pstmt = getJDBCHandle().prepareStatement(sqlStmtAsString);
					ResultSet rs = pstmt.executeQuery();
					while (rs.next())
					{
						TableAuditInfoDetails tblAuditObj = TableAuditInfoDetails.newInstance();
						// A null name or audit table is stored as an empty string; rows sharing a
						// table name overwrite each other, the last one read wins.
						if (rs.getString(1) == null)
							tblAuditObj.tableName = "";
						else
							tblAuditObj.tableName = rs.getString(1);
						tblAuditObj.auditFlag = rs.getShort(2);
						if (rs.getString(3) == null)
							tblAuditObj.auditTable = "";
						else
							tblAuditObj.auditTable = rs.getString(3);
						entries.put(tblAuditObj.tableName, tblAuditObj);
					}
					audInfoEnteries = entries;
				}
				catch (SQLException ex)
				{
					throw new MasterCraftException(ex);
				}
				finally
				{
					closePreparedStatement(pstmt);
				}
			}
		}
		return audInfoEnteries;
	}

	private static short getAuditFlag(String iTableName)
	{
		TableAuditInfoDetails tblAuditObj = getAudInfoEnteries().get(iTableName);
		// A table with no cached row counts as not audited (flag 0).
		return tblAuditObj == null ? (short) 0 : tblAuditObj.auditFlag;
	}

	private static String getAuditTable(String iTableName)
	{
		TableAuditInfoDetails tblAuditObj = getAudInfoEnteries().get(iTableName);
		// Returns null for an unknown table; callers append it into the INSERT, giving the literal
		// text "null" as the table name.
		return tblAuditObj == null ? null : tblAuditObj.auditTable;
	}

	private static void closePreparedStatement(PreparedStatement iPreparedStatement){
		final long METHOD_IDENTIFIER = 0;
		try{
			if(iPreparedStatement != null)
				iPreparedStatement.close();
		}
		catch(SQLException ex){
			ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, ex, 
			                          "MCS-06001 : SQL Exception Encountered while closing the preparedStatement");
		}
	}


	/**
	 * Audits the data.
	 *
	 * @param auditTableName the audit table  {@link String}
	 * @param iTableName the i table name {@link String}
	 * @param iActivityType the i activity type {@link String}
	 * @param iClassKey the i class key {@link String}
	 * @param iPreImage the i pre image {@link String}
	 * @param iPostImage the i post image {@link String}
	 *
	 * @return the int
	 */
	public int auditData (String auditTableName, String iTableName, String iActivityType, String iClassKey, String iPreImage, String iPostImage){
		final long METHOD_IDENTIFIER = 0;

		int retcode = 0;
		PreparedStatement pstmt = null;
		setTableName (iTableName);
		setActivityType (iActivityType);
		setClassKey (iClassKey);
		StringBuilder sqlStmt = new StringBuilder ();
		String sqlStmtString = new String();
		int k = 0;
		sqlStmt.append(INSERT_INTO).append(ServerContext.getSchemaName()).append(auditTableName);
		// This form writes apptimestamp from the client context and has no serverTimeStamp column,
		// so only nine fixed placeholders precede the custom ones.
		sqlStmt.append(" (tableName, userId, serviceId, transactionId, apptimestamp, activityType, classKey, preImage, postImage ");

		MasterCraftClientContext mcClientContext = ServerContext.getServerContextObject ().getMasterCraftClientContext ();
		// Column names come from the map's keys and values from values(); both views of the same
		// HashMap iterate in the same order, so the i-th custom column receives the i-th value.
		// Taking the map again between the two reads could break that pairing.
		HashMap<String,String> auditPropMap = mcClientContext.getAuditPropertyMap();
		Set<String> keyList                 = auditPropMap.keySet();		
		List<String> keyValues = new ArrayList<String>(auditPropMap.values());
		StringBuffer valueString = new StringBuffer();
		valueString.append(") VALUES (?,?,?,?,?,?,?,?,?");
		for(String key : keyList){
			sqlStmt.append(",");
			sqlStmt.append(key);
			valueString.append(",?");
		}
		valueString.append(")");
		sqlStmt.append(valueString);

		try
		{
			sqlStmtString = sqlStmt.toString();
			pstmt = getJDBCHandle().prepareStatement(sqlStmtString);

			pstmt.setString (1, tableName);
			pstmt.setString (2, mcClientContext.getUserId());
			pstmt.setInt (3, mcClientContext.getServiceId());
			pstmt.setString (4, mcClientContext.getTransactionId());
			pstmt.setString (5, mcClientContext.getAppTimeStamp());
			pstmt.setString (6, activityType);
			pstmt.setString (7, classKey);
			if (iPreImage == null) 
			{
				pstmt.setString(8, "NULL");
			}
			else
			{
				setPreImage(iPreImage);
				pstmt.setString (8, iPreImage);
			}
			if (iPostImage == null)
			{
				pstmt.setString(9, "NULL");
			}
			else
			{
				pstmt.setString (9, iPostImage);
				setPostImage(iPostImage);
			}

			// custom audit property values follow the nine fixed columns
			for(String currentKeyValue : keyValues){

				pstmt.setString(k+10, currentKeyValue);
				k++;
			}

			pstmt.executeUpdate ();
		}
		catch (SQLException ex)
		{
			retcode = ex.getErrorCode ( ) != 0 ? ex.getErrorCode ( ) : 1;
			ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, ex,
			                       MasterCraftMessageUtil.formMessage (17, new String[] { }));
			if (retcode == 942)
			{
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, 
				                       new StringBuilder("MCS-06002 : Table not found. : ").append(auditTableName));
			}
		}
		finally
		{
			closePreparedStatement (pstmt);
		}
		return retcode;
	}

	/**
	 * Audit data.
	 *
	 * @param auditTableName the audit table name {@link String}
	 * @param iTableName the i table name {@link String}
	 * @param auditInfoList the audit info list
	 *
	 * @return the int
	 */
	public static int auditData (String auditTableName, String iTableName, java.util.ArrayList<AuditInfo> auditInfoList)
	{
		final long METHOD_IDENTIFIER = 0;

		int retcode = 0;
		PreparedStatement pstmt = null;

		for (AuditInfo auditInfo : auditInfoList){
			int k = 0;
			StringBuilder sqlStmt = new StringBuilder();
			sqlStmt.append(INSERT_INTO).append(ServerContext.getSchemaName()).append(auditTableName);
			sqlStmt.append(" (tableName, userId, serviceId, transactionId, appTimeStamp, activityType, classKey, preImage, postImage ");
			MasterCraftClientContext mcClientContext = ServerContext.getServerContextObject ().getMasterCraftClientContext ();
			HashMap<String,String> auditPropMap = mcClientContext.getAuditPropertyMap();
			Set<String> keyList                 = auditPropMap.keySet();
			// The map is read afresh for every list entry, so each row gets the column set current
			// at that moment; keys and values are taken from the same map so they stay paired by
			// position.
			List<String> keyValues = new ArrayList<String>(auditPropMap.values());
			StringBuffer valueString = new StringBuffer();
			valueString.append(") VALUES (?,?,?,?,?,?,?,?,?");
			for(String key : keyList){
				sqlStmt.append(",");
				sqlStmt.append(key);
				valueString.append(",?");
			}
			valueString.append(")");
			sqlStmt.append(valueString);

			try{
				String sqlStmtString = sqlStmt.toString();
				pstmt = getJDBCHandle().prepareStatement(sqlStmtString);
				pstmt.setString (1, auditInfo.tableName.toString());
				pstmt.setString (2, auditInfo.userId.toString());
				pstmt.setInt    (3, auditInfo.serviceId);
				pstmt.setString (4, auditInfo.transactionId.toString());
				pstmt.setString (5, auditInfo.appTimeStamp.toString());
				pstmt.setString (6, auditInfo.activityType.toString());
				pstmt.setString (7, auditInfo.classKey.toString());
				if (!auditInfo.isSpecifiedPreImage())
					pstmt.setString(8, "NULL");
				else
					pstmt.setString(8, auditInfo.preImage.toString());
				if (!auditInfo.isSpecifiedPostImage())
					pstmt.setString(9, "NULL");
				else
					pstmt.setString(9, auditInfo.postImage.toString());

				for(String currentKeyValue : keyValues){
					// Index 10 follows the nine fixed columns, matching the order in which keys
					// were appended to the column list above.
					pstmt.setString(k+10, currentKeyValue);
					k++;
				}
				 
				pstmt.executeUpdate();
			}

			catch(SQLException ex){
				retcode = ex.getErrorCode() != 0 ? ex.getErrorCode() : 1;
				ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, ex, 
				                          MasterCraftMessageUtil.formMessage(17, new String[] {  }));
				if (retcode == 942){
					ServerContext.customInfo (CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52,
					                          new StringBuilder ( "MCS-06002 : Table not found. : ").append( auditTableName ));
				}
				// The first failing row ends the loop; rows already inserted stay inserted and
				// later rows are not attempted.
				return retcode;
			}
			finally
			{
				closePreparedStatement(pstmt);
			}

		}
		return retcode;

	}
}//end AuditInfo
