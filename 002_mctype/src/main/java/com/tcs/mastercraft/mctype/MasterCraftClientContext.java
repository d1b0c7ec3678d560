package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftMessageUtil;
import com.tcs.mastercraft.mcutil.QueryMetaData;
import com.tcs.mastercraft.mcutil.logging.ReadLogMaskPrefix;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Request context carried with a call. Each setter also turns on one bit in specFlag, and the
 * isSpecified methods read those bits back: 0 userId, 1 serviceId, 2 appTimeStamp, 3
 * transactionId, 4 sessionId, 5 applicationContext, 6 ignoredWarnings, 7 noWarningFlag, 8
 * userDefinedProperties, 9 ignoredExceptions, 10 userDefinedObjects, 11 queryMetaData.
 */
public class MasterCraftClientContext extends MasterCraftObject implements Serializable
{
	private static final long serialVersionUID = 5006794051269700544L;



	/**
	 * Constructs a MasterCraftClientContext object
	 *
	 * Sets all private properties to default values
	 */

	public MasterCraftClientContext()
	{
		// Twelve bits, indexes 0 to 11. A new flag needs a larger size here.
		specFlag = new MasterCraftBitSet(12);
		this.userId = "";
		Date current_dt_time = new Date(); // put current time as the
															// default
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd:HH:mm:ss:SSSSSS");
		this.appTimeStamp = "";
		// Going through the setter rather than the field turns on bit 2, so a new context already
		// reports the timestamp as specified. The pattern uses HH, the 24-hour clock.
		// SimpleDateFormat pads milliseconds to six digits for SSSSSS, so 45 ms prints as
		// "000045".
		this.setAppTimeStamp(formatter.format(current_dt_time));
		this.transactionId = "";
		// The setter turns on bit 3, so every new context has a generated transaction id that
		// counts as specified. userId and sessionId are not flagged until their setters are
		// called.
		this.setTransactionId(new MasterCraftUID().toString());
		this.sessionId = "";
		this.applicationContext = "";
		this.ignoredWarnings = new Vector<>();
		this.ignoredExceptions = new Vector<>();
		this.noWarningFlag = false;
		this.userDefinedProperties = new Properties();

		this.queryMetaData = new QueryMetaData();

		this.setAuditPropertyMap(new HashMap<>());

		// Masking settings are read once, when the context is built. Later changes in
		// ReadLogMaskPrefix do not reach existing contexts.
		this.setDataMaskingEnable(ReadLogMaskPrefix.isDataMaskingEnable());
		
		this.setPatternObject(ReadLogMaskPrefix.getInstanceOfDataMasking());

	}
	
	public ArrayList<String> getPatternObject() {
		return patternObject;
	}

	public void setPatternObject(ArrayList<String> patternObject) {
		this.patternObject = patternObject;
	}

	public boolean isDataMaskingEnable() {

		return dataMaskingEnable;
	}

	public void setDataMaskingEnable(boolean dataMaskingEnable) {
		this.dataMaskingEnable = dataMaskingEnable;
	}



	/**
	 * Constructs a MasterCraftClientContext object with a user id
	 *
	 * @param userIdInst
	 *            - User Identifier
	 */

	public MasterCraftClientContext(String userIdInst)
	{
		// set all the private properties to their default values
		this();
		// Runs after this() has set all defaults, so it overwrites the empty userId and turns on
		// bit 0.
		setUserId(userIdInst);
	}

	public MasterCraftClientContext(String userIdInst, String session)
	{
		// set all the private properties to their default values
		this(userIdInst);
		setSessionId(session);
	}

	/**
	 * Sets a user Id in Protocol to uniquely identify a user
	 *
	 * @param userIdInst
	 *            - User Identifier
	 */

	public void setUserId(String userIdInst)
	{
		this.userId = userIdInst;
		specFlag.setBit(0);

	}

	/**
	 * Sets a Service Id in Protocol to uniquely identify a service
	 *
	 * @param instserviceId
	 *            - Service Identifier
	 */
	public void setServiceId(int instserviceId)
	{

		this.serviceId = instserviceId;
		specFlag.setBit(1);

	}

	/**
	 * Sets the Application time stamp in Protocol to uniquely identify the time
	 * when the application generated the message
	 *
	 * @param instAppTimeStamp
	 *            - Application time stamp
	 */
	public void setAppTimeStamp(String instAppTimeStamp)
	{
		this.appTimeStamp = instAppTimeStamp;
		specFlag.setBit(2);
	}

	/**
	 * Sets a Transaction id in Protocol to uniquely identify a transaction
	 *
	 * @param instTransactionId
	 *            - Transaction Identifier
	 */
	public void setTransactionId(String instTransactionId)
	{
		this.transactionId = instTransactionId;
		specFlag.setBit(3);
	}

	/**
	 * Sets a Session id in Protocol to uniquely identify a session
	 *
	 * @param instSessionId
	 *            - Session Identifier
	 */
	public void setSessionId(String instSessionId)
	{
		this.sessionId = instSessionId;
		specFlag.setBit(4);
	}

	/**
	 * Sets the Application Context in Protocol to uniquely identify an
	 * application
	 *
	 * @param appCtx
	 *            - Application context
	 */
	public void setApplicationContext(String appCtx)
	{
		this.applicationContext = appCtx;
		specFlag.setBit(5);
	}

	/**
	 * Sets a list of Ignored Warnings in Protocol
	 *
	 * @param warnings
	 *            - Ignored Warnings - list of warnings for the application to
	 *            ignore
	 */
	public void setIgnoredWarnings(Vector warnings)
	{
		// Appends to the existing list and does not replace it, so repeated calls accumulate
		// entries. A null argument throws from addAll before any flag is set.
		this.ignoredWarnings.addAll(warnings);

		specFlag.setBit(6);

		// Supplying ignored warnings also forces noWarningFlag to true and marks bit 7, just as
		// setNoWarningFlag(true) would.
		this.noWarningFlag = true;

		specFlag.setBit(7);
	}

	/**
	 * Sets a list of Ignored Exceptions in Protocol
	 *
	 * @param exceptions
	 *            - Ignored Exceptions - list of exception for the application
	 *            to ignore
	 */
	public void setIgnoredExceptions(Vector exceptions)
	{
		// Appends like setIgnoredWarnings, but leaves noWarningFlag unchanged.
		this.ignoredExceptions.addAll(exceptions);

		specFlag.setBit(9);
	}

	/**
	 * Sets a NoWarning flag in Protocol
	 *
	 * @param noWarningFlag
	 *            - NoWarning flag
	 */
	public void setNoWarningFlag(boolean noWarningFlag)
	{
		this.noWarningFlag = noWarningFlag;

		specFlag.setBit(7);
	}

	/**
	 * Sets the user defined properties in Protocol
	 *
	 * @param iPropertyKey
	 *            User Defined properties attribute key
	 *
	 * @param iPropertyValue
	 *            User Defined properties values corresponding to the key
	 *
	 */

	public void setUserDefinedProperties(String iPropertyKey,
			Object iPropertyValue)
	{

		final long METHOD_IDENTIFIER = 0L;
		// A null key or value is logged and ignored, and bit 8 stays as it was. Properties rejects
		// null, so it must not reach setProperty.
		if (iPropertyKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));
			return;
		}

		if (iPropertyValue == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(10, new String[]
					{ iPropertyKey }));
			return;
		}

		// Properties keeps only strings, so the value is stored as its toString(). The getters
		// return that String, not the original object.
		this.userDefinedProperties.setProperty(iPropertyKey.toString(),
				iPropertyValue.toString());
		specFlag.setBit(8);

	}

	/**
	 * Returns the user defined properties from MasterCraftClientContext based
	 * on its unique key
	 *
	 * @param iPropertyKey
	 *            Key For defined User properties from MasterCraftClientContext
	 *            instance
	 *
	 * @return Object
	 */

	public Object getUserDefinedProperties(String iPropertyKey)
	{
		final long METHOD_IDENTIFIER = 0L;
		if (iPropertyKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));

			return null;
		}

		Object out = this.userDefinedProperties.getProperty(iPropertyKey);
		// Only an absent key reaches this check. isCustomInfoEnabled is read once at class load,
		// so changing the server setting later has no effect here.
		if ((out == null) && isCustomInfoEnabled)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(11, new String[]
					{ iPropertyKey }));

		}

		return out;
	}

	/**
	 * Returns the user defined properties from MasterCraftClientContext based
	 * on its unique key or if no value ,then with default value
	 *
	 * @param iPropertyKey
	 *            Key For defined User properties value from
	 *            MasterCraftClientContext instance
	 *
	 * @param iDefaultValue
	 *            Default value of the user properties
	 * @return Object
	 */

	public Object getUserDefinedProperties(String iPropertyKey,
			String iDefaultValue)
	{
		final long METHOD_IDENTIFIER = 0L;

		if (iPropertyKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));

			return null;
		}

		Object out = this.userDefinedProperties.getProperty(iPropertyKey);
		// With a null default, the result stays null and only a log line is written. Otherwise the
		// default is returned but not stored.
		if (out == null)
		{
			if (iDefaultValue == null)
			{
				if (isCustomInfoEnabled)
				{
					ServerContext.customInfo(CLASS_IDENTIFIER,
							METHOD_IDENTIFIER,
 52,
							 MasterCraftMessageUtil.formMessage(11, new String[]
							{ iPropertyKey }));

				}
			}
			else
			{
				if (isCustomInfoEnabled)
				{
					ServerContext
							.customInfo(
									CLASS_IDENTIFIER,
									METHOD_IDENTIFIER,
 51,
									 MasterCraftMessageUtil
											.formMessage(10, new String[]
											{ iPropertyKey }));

				}
				out = iDefaultValue;
			}
		}
		return out;
	}

	/**
	 * Returns the user defined properties from MasterCraftClientContext based
	 * on its unique key
	 *
	 * @param iPropertyKey
	 *            Key For defined User properties value from
	 *            MasterCraftClientContext instance
	 *
	 * @return Object
	 */

	public Object getUserDefinedProperties(StringBuffer iPropertyKey)
	{
		final long METHOD_IDENTIFIER = 0L;

		if (iPropertyKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));
			return null;
		}

		// properties are stored under String keys
		Object out = this.userDefinedProperties.getProperty(iPropertyKey.toString());
		if ((out == null) && isCustomInfoEnabled)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(11, new String[]
					{ iPropertyKey.toString() }));
		}
		return out;

	}

	/**
	 * Returns the user id from MasterCraftClientContext
	 *
	 *
	 * @return user Id as String
	 */
	public String getUserId()
	{
		return this.userId;
	}

	/**
	 * Returns the Service id from MasterCraftClientContext
	 *
	 * @return Service Id as int
	 */
	public int getServiceId()
	{
		return this.serviceId;
	}

	/**
	 * Returns the Application Time Stamp from MasterCraftClientContext
	 *
	 * @return Time stamp when message was generated as String
	 */
	public String getAppTimeStamp()
	{
		return this.appTimeStamp;
	}

	/**
	 * Returns the Transaction id from MasterCraftClientContext
	 *
	 * @return Transaction Id as String
	 */
	public String getTransactionId()
	{
		return this.transactionId;
	}

	/**
	 * Returns the Session id from MasterCraftClientContext
	 *
	 * @return Session id as String
	 */
	public String getSessionId()
	{
		return this.sessionId;
	}

	/**
	 * Returns the Application Context from MasterCraftClientContext
	 *
	 * @return Application Context as String
	 */
	public String getApplicationContext()
	{
		return this.applicationContext;
	}

	/**
	 * Returns List of Ignored Warnings from MasterCraftClientContext
	 *
	 * @return Vector List of Ignored Warnings
	 */
	public Vector<?> getIgnoredWarnings()
	{
		return this.ignoredWarnings;
	}

	/**
	 * Returns no warning flag from MasterCraftClientContext
	 *
	 * @return The flag
	 */
	public boolean getNoWarningFlag()
	{
		return this.noWarningFlag;
	}

	/**
	 * Checks for user id
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifieduserId()
	{
		return specFlag.isBitOn(0);
	}

	/**
	 * Checks for Service id
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedServiceId()
	{
		return specFlag.isBitOn(1);
	}

	/**
	 * Checks for Application time stamp
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedAppTimeStamp()
	{
		return specFlag.isBitOn(2);
	}

	/**
	 * Checks for Transaction id
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedTransactionId()
	{
		return specFlag.isBitOn(3);
	}

	/**
	 * Checks for session id
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedSessionId()
	{
		return specFlag.isBitOn(4);
	}

	/**
	 * Checks for application context
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedApplicationContext()
	{
		return specFlag.isBitOn(5);
	}

	/**
	 * Checks for Ignored warnings list
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedIgnoredWarnings()
	{
		return specFlag.isBitOn(6);
	}

	/**
	 * Checks for nowarning Flag
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedNoWarningFlag()
	{
		return specFlag.isBitOn(7);
	}

	/**
	 * Checks for userDefinedProperties map
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedUserDefinedProperties()
	{
		return specFlag.isBitOn(8);
	}

	/**
	 * Creates a copy of the MasterCraftClientContext passed to it
	 *
	 * @param inst_MasterCraftClientContext
	 */
	@Override
	public void deepcopy(Object inst_MasterCraftClientContext)
	{
		// Throws ClassCastException for any argument that is not a MasterCraftClientContext. This
		// overload does not copy auditPropertyMap or the masking settings.
		MasterCraftClientContext c = (MasterCraftClientContext) inst_MasterCraftClientContext;
		this.userId = c.userId;
		this.serviceId = c.serviceId;
		this.appTimeStamp = c.appTimeStamp;
		this.transactionId = c.transactionId;
		this.sessionId = c.sessionId;
		this.applicationContext = c.applicationContext;
		// The warning and exception Vectors, the properties and the objects maps are copied, so
		// appending through either context does not show in the other.
		this.ignoredWarnings = new Vector<>(c.ignoredWarnings);
		this.ignoredExceptions = new Vector<>(c.ignoredExceptions);
		this.noWarningFlag = c.noWarningFlag;

		this.userDefinedProperties = (Properties) c.userDefinedProperties
				.clone();

		this.userDefinedObjects = (c.userDefinedObjects == null) ? null
				: (Hashtable) c.userDefinedObjects.clone();
		this.queryMetaData = (c.queryMetaData == null) ? null
				: new QueryMetaData(c.queryMetaData);
		specFlag.deepcopy(c.specFlag);
	}

	/**
	 * Chosen over deepcopy(Object) whenever the argument's static type is
	 * MasterCraftClientContext. Unlike that overload, it also copies the audit map and masking
	 * settings.
	 */
	public void deepcopy(MasterCraftClientContext iMasterCraftClientContext)
	{
		this.userId = iMasterCraftClientContext.userId;
		this.serviceId = iMasterCraftClientContext.serviceId;
		this.appTimeStamp = iMasterCraftClientContext.appTimeStamp;
		this.transactionId = iMasterCraftClientContext.transactionId;
		this.sessionId = iMasterCraftClientContext.sessionId;
		// The audit map and pattern list are shared references, not copies.
		this.auditPropertyMap = iMasterCraftClientContext
				.getAuditPropertyMap();
		this.applicationContext = iMasterCraftClientContext.applicationContext;
		this.ignoredWarnings = new Vector<>(iMasterCraftClientContext.ignoredWarnings);
		this.ignoredExceptions = new Vector<>(iMasterCraftClientContext.ignoredExceptions);
		this.noWarningFlag = iMasterCraftClientContext.noWarningFlag;

		this.userDefinedProperties = (Properties) iMasterCraftClientContext.userDefinedProperties
				.clone();
		
		// Hashtable.clone is shallow: keys and values are the same objects in both contexts.
		this.userDefinedObjects = (iMasterCraftClientContext.userDefinedObjects == null) ? null
				: (Hashtable) iMasterCraftClientContext.userDefinedObjects
						.clone();
		
		this.dataMaskingEnable = iMasterCraftClientContext.dataMaskingEnable;
		
		this.patternObject = iMasterCraftClientContext.patternObject;
		
		// If this context has no metadata, a copy is made from the source. If it has some, it is
		// overwritten in place. If the source has none, this context's metadata is dropped.
		if (this.queryMetaData == null
				&& iMasterCraftClientContext.queryMetaData != null)
		{
			this.queryMetaData = new QueryMetaData(
					iMasterCraftClientContext.queryMetaData);
		}
		else if (iMasterCraftClientContext.queryMetaData != null)
		{
			this.queryMetaData
					.deepcopy(iMasterCraftClientContext.queryMetaData);
		}
		else
		{
			this.queryMetaData = null;
		}
		// Copied last, so the flags match the source even where a field copy above took a branch.
		specFlag.deepcopy(iMasterCraftClientContext.specFlag);
	}

	/**
	 * Converts MasterCraftClientContext properties to a formatted String
	 *
	 * @return String with MasterCraftClientContext properties and their values
	 */
	@Override
	public String toString()
	{
		StringBuilder sf = new StringBuilder(
				"\nClass MasterCraftClientContext : ");
		sf.append("\nuserId = ");
		sf.append(this.userId);
		// The type labels appended after each value are fixed text. They do not reflect the field
		// types.
		sf.append(" (int) ");
		sf.append("\nserviceId = ");
		sf.append(this.serviceId);
		sf.append(" (int) ");
		sf.append("\nappTimeStamp = ");
		sf.append(this.appTimeStamp);
		sf.append(" (StringBuffer) ");
		sf.append("\ntransactionID = ");
		sf.append(this.transactionId);
		sf.append(" (StringBuffer) ");
		sf.append("\nsessionId = ");
		sf.append(this.sessionId);
		sf.append(" (StringBuffer) ");
		sf.append("\napplicationContext = ");
		sf.append(this.applicationContext);
		sf.append(" (StringBuffer) ");
		sf.append("\nauditPropertyMap = ");
		sf.append(this.auditPropertyMap);
		sf.append(" (HashMap) ");
		sf.append("\nignoredWarnings = ");
		sf.append(this.ignoredWarnings);
		sf.append(" (StringBuffer) ");
		sf.append("\nignoredExceptions = ");
		sf.append(this.ignoredExceptions);
		sf.append(" (StringBuffer) ");
		sf.append("\nnoWarningFlag = ");
		sf.append(this.noWarningFlag);
		sf.append(" (StringBuffer) ");
		sf.append("\nuserDefinedProperties = ");
		sf.append(this.userDefinedProperties.toString());
		sf.append(" (Properties) ");
		sf.append("\nuserDefinedObjects = ");
		sf.append((this.userDefinedObjects == null) ? " NULL "
				: this.userDefinedObjects.toString());
		sf.append(" (Hashtable) ");

		if (this.queryMetaData != null)
		{
			sf.append("\n").append("queryMetaData = ");
			sf.append(this.queryMetaData.toString());
			sf.append(" (QueryMetaData) ");
		}

		sf.append("\nspecFlag = ");
		sf.append(this.specFlag.toString());
		sf.append(" (MasterCraftBitSet) ");
		sf.append("\nEND OF MasterCraftClientContext \n\n");

		return sf.toString();
	}

	/**
	 * Set user Defined objects
	 *
	 * @param objKey
	 *            a unique key for user defined object
	 * @param objValue
	 *            a unique value for user defined object
	 */

	public void setUserDefinedObject(Object objKey, Object objValue)
	{

		final long METHOD_IDENTIFIER = 0L;
		// The map is created lazily, even when the key or value is then rejected. Bit 10 is set
		// only by a successful put.
		if (this.userDefinedObjects == null)
		{
			this.userDefinedObjects = new Hashtable<>();
		}
		if (objKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));
			return;
		}

		// Hashtable rejects null values, so a null is logged and ignored instead of being stored.
		if (objValue == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(10, new String[]
					{ objKey.toString() }));
			return;
		}
		this.userDefinedObjects.put(objKey, objValue);
		specFlag.setBit(10);

	}

	/**
	 * Gets user Defined objects for a unique key
	 *
	 * @param objKey
	 *            a unique key for user defined object
	 *
	 * @return Object
	 */
	public Object getUserDefinedObject(Object objKey)
	{
		final long METHOD_IDENTIFIER = 0L;

		if (objKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));

			return null;
		}
		// A lookup before any object is stored logs message 11 with no arguments and returns null.
		if (this.userDefinedObjects == null)
		{
					ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,  51,  MasterCraftMessageUtil.formMessage(11,new String[]{}));
			return null;
		}
		Object out = this.userDefinedObjects.get(objKey);
		if (out == null)
		{
					ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,  51,  MasterCraftMessageUtil.formMessage(11,new String[]{}));
		}
		return out;
	}

	/**
	 * Gets user Defined objects for a unique key or if no value then with
	 * default value
	 *
	 * @param objKey
	 *            a unique key for user defined object
	 *
	 * @param defaultObjValue
	 *            default value for user defined object
	 *
	 * @return Object
	 */

	public Object getUserDefinedObject(Object objKey, Object defaultObjValue)
	{
		final long METHOD_IDENTIFIER = 0L;
		// When no map exists yet, the default is returned even for a null key. When a map exists,
		// a null key returns null without logging.
		if (this.userDefinedObjects == null)
		{
			return defaultObjValue;
		}

		if (objKey == null)
		{
			return null;
		}

		Object out = this.userDefinedObjects.get(objKey);

		if (out == null)
		{
			// The default is returned only when the key is absent. It is not stored in the map.
			if (defaultObjValue == null)
			{
						ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,  52,  MasterCraftMessageUtil.formMessage(11,new String[]{  objKey.toString()}));
			}
			else
			{
				out = defaultObjValue;
			}
		}

		return out;
	}

	/**
	 * Checks for objects map
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedUserDefinedObjects()
	{
		return specFlag.isBitOn(10);
	}

	/**
	 * remove a object for a unique key from user defined objects
	 *
	 * @param objKey
	 */
	public void removeUserDefinedObject(Object objKey)
	{

		final long METHOD_IDENTIFIER = 0L;
		if (this.userDefinedObjects == null)
		{
			return;
		}
		if (objKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));
			return;
		}
		// An unknown key is only logged. Bit 10 stays on even if the map becomes empty.
		if (this.userDefinedObjects.containsKey(objKey))
		{
			this.userDefinedObjects.remove(objKey);
		}
		else
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(12, new String[]
					{ objKey.toString() }));
		}

	}

	/**
	 * Clears the user defined objects map
	 *
	 */

	public void clearUserDefinedObjects()
	{
			// Either way the map ends up empty but not null. Bit 10 is left as it was.
			if (this.userDefinedObjects == null)
			{
				this.userDefinedObjects = new Hashtable<>();
			}
			else
			{
				this.userDefinedObjects.clear();
			}
	}

	/**
	 * Checks if the user defined objects map contains the unique key
	 *
	 * @param objKey
	 * @return 'Y' if present otherwise 'N' is returned
	 */

	public char containsUserDefinedObject(Object objKey)
	{
		final long METHOD_IDENTIFIER = 0L;

		// This check creates the map as a side effect. With a null key it continues to the
		// null-key log and still returns 'N'.
		if (this.userDefinedObjects == null)
		{
			this.userDefinedObjects = new Hashtable<>();
			if (objKey != null)
			{
				return ('N');
			}
		}

		if (objKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));
			return ('N');
		}

		if (this.userDefinedObjects.containsKey(objKey) == true)
		{
			return ('Y');
		}
		else
		{
			return ('N');
		}
	}

	/**
	 * Checks if the user defined objects map contains the unique key
	 *
	 * @param objKey
	 * @return true if present otherwise false is returned
	 */

	public boolean hasUserDefinedObject(Object objKey)
	{

		final long METHOD_IDENTIFIER = 0L;
		// Same rules as containsUserDefinedObject, but returns a boolean. It also creates the
		// empty map as a side effect.
		if (this.userDefinedObjects == null)
		{
			this.userDefinedObjects = new Hashtable<>();
			if (objKey != null)
			{
				return false;
			}
		}

		if (objKey == null)
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,
					METHOD_IDENTIFIER,
 52,
					 MasterCraftMessageUtil.formMessage(8, new String[0]));
			return false;
		}

		return this.userDefinedObjects.containsKey(objKey);

	}

	/**
	 * get list of Ignored exceptions
	 *
	 * @return vector of Ignored Exceptions
	 */


	public Vector getIgnoredExceptions()
	{
		return ignoredExceptions;
	}

	/**
	 * Checks for userDefinedObjects map
	 *
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifieduserDefinedObjects()
	{
		// Reads the same bit 10 as isSpecifiedUserDefinedObjects.
		return specFlag.isBitOn(10);
	}


    /**
    * Sets QueryMetaData
    *
    * @param iqueryMetaData queryMetaData
    * */

	public void setQueryMetaData(QueryMetaData iqueryMetaData)
	{
		this.queryMetaData = iqueryMetaData;
		// Passing null clears both the field and bit 11, so the flag tracks whether metadata is
		// present.
		if (iqueryMetaData != null)
		{
			specFlag.setBit(11);
		}
		else
		{
			/* the field QueryMetaData is being reset */
			specFlag.resetBit(11);
		}

	}

	/**
	 * Checks for QueryMetaData
	 * 
	 * @return true if present otherwise false is returned
	 */
	public boolean isSpecifiedQueryMetaData()
	{
		return specFlag.isBitOn(11);
	}

	/**
	 * Unmark QueryMetaData
	 * 
	 */
	public void unmarkQueryMetaData()
	{
		// Clears only the flag. The metadata object stays, and getQueryMetaData still returns it.
		specFlag.resetBit(11);

	}

	/**
	 * Gets QueryMetaData from MasterCraftClientContext
	 *
	 * @return QueryMetaData Instance
	 */

	public QueryMetaData getQueryMetaData()
	{
		return this.queryMetaData;
	}

	/**
	 * @param auditPropertyMap
	 *            the auditPropertyMap to set
	 */
	public void setAuditPropertyMap(HashMap auditPropertyMap)
	{
		this.auditPropertyMap = auditPropertyMap;
	}

	/**
	 * @return the auditPropertyMap
	 */
	public HashMap getAuditPropertyMap()
	{
		return auditPropertyMap;
	}

	private static long CLASS_IDENTIFIER =  
	  0L ;

	/**
	 * Evaluated once when the class loads. Some lookups check this flag before logging, while
	 * others log unconditionally.
	 */
	private static final boolean isCustomInfoEnabled = ServerContext
			.isCustomInfoEnabled();

	/*
	 * The User Id
	 */
	private String userId;

	/*
	 * The service Id
	 */
	private int serviceId;

	/*
	 * The application time Stamp
	 */
	private String appTimeStamp;

	/*
	 * The Transaction Id
	 */
	private String transactionId;

	/*
	 * The session Id
	 */
	private String sessionId;

	/*
	 * A string describing the application context, such as the application
	 * version
	 */
	private String applicationContext;

	/*
	 * BitSet to take care of all the mandatory fields
	 */
	private MasterCraftBitSet specFlag;

	/*
	 * List of ignored Warnings
	 */
	private Vector<?> ignoredWarnings;

	/*
	 * List of ignored Exceptions
	 */
	private Vector<?> ignoredExceptions;

	/*
	 * A non warning flag
	 */
	private boolean noWarningFlag;

	private Properties userDefinedProperties;

	private Hashtable<Object, Object> userDefinedObjects = null;

	private QueryMetaData queryMetaData;

	/**
	 * 
	 * HashMap to store User defined Audit Property for Logger
	 * 
	 */
	private HashMap<?, ?> auditPropertyMap;

	private ArrayList <String>patternObject;
        
	private boolean dataMaskingEnable;


}
