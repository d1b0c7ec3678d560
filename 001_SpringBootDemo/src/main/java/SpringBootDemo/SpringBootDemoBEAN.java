package SpringBootDemo;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftretClass;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mctype.errlib.Message;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.UtsErrorMessage;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.persistence.EntityManager;

//------------ Bean implementation class ------------

public class  SpringBootDemoBEAN implements SpringBootDemoBEAN_INTERFACE{

	//------------ variable declarations  ------------
	private String dataDir;
	private String applDateClass;

	private static final long CLASS_IDENTIFIER = 16684;
	private static final String CLASS_NAME = "SpringBootDemoBEAN";
	private static final String CLASS_NAME_INCL_PACKAGE = "SpringBootDemo.SpringBootDemoBEAN";

	private boolean bIsPrintEnabled = false;
	private String sErrMsgFileName  = "ShortErrorList";

	private transient boolean isPerformanceInfoEnabled;
	private transient boolean isDebugInfoEnabled;
	private transient boolean isDetailedInfoEnabled;
	private transient boolean isCustomInfoEnabled;
	private transient boolean isDMLayerInfoEnabled;

	//------------ Entity Manager variable ------------
	private EntityManager entityManager;

	//------------ getEntityManager and setEntityManager methods ------------
	public EntityManager getEntityManager() {
		return entityManager;
	}

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	//------------ initialize function ------------
	public void initialize()  {
		// Reads configuration from ServerContext into fields. Called at the start of every
		// svc_create, so the settings are fresh for each request.
		ServerContext.customInfo( 51, " Entering function 'initialize () : returns void' of class SpringBootDemoBEAN "  );
		//----------- Setting the Bean Context of the ServerContext class ------------------
		try {
			ServerContext.setPOJOContext();
			dataDir = ServerContext.getDataDir();
			applDateClass = ServerContext.getApplDateClass();
			bIsPrintEnabled = ServerContext.isPrintEnabled();
			sErrMsgFileName = ServerContext.getErrMsgFile();
		} catch(Exception e) {
			String errMsg = " Error encountered while Setting the Bean Context of the ServerContext class in"
					+ " the funtion 'initialize () : returns void' ";
			// Java Code for Exception Handling.
			MasterCraftException mce = new MasterCraftException(errMsg, e);
			// Wraps any failure in an unchecked MasterCraftException, so callers are not forced to
			// catch it.
			throw mce;
		}	// end catch

		isPerformanceInfoEnabled = ServerContext.isPerformanceInfoEnabled();
		isDebugInfoEnabled = ServerContext.isDebugInfoEnabled();
		isDetailedInfoEnabled = ServerContext.isDetailedInfoEnabled();
		isCustomInfoEnabled = ServerContext.isCustomInfoEnabled();
		isDMLayerInfoEnabled = ServerContext.isDMLayerInfoEnabled();
		ServerContext.customInfo( 51, "Returning from function 'initialize () : returns void' of class SpringBootDemoBEAN " );
	}	// end of initialize

	//------------ executeWarningCheck function ------------
	public void executeWarningCheck(ErrorType errorType) {
		// Compares each new warning (message type 2) with the warnings the client already
		// accepted. Matching ones are removed from the returned messages. Any unmatched warning
		// rolls back the transaction.
		Vector msgVector = new Vector();
		MessageArray array = new MessageArray();
		// A copy is edited so the loop below can read the original array while matches are removed
		// from it. The copy takes the counters too, and deleteMessageAt keeps them right.
		array.addAll(ServerContext.getMessageArray());
		array.setMessageArray(ServerContext.getMessageArray());
		int size = ServerContext.getMessageArray().nElem();
		int i = 0;
		for(i = 0; i < size; i++) {
			Message messg = (Message)ServerContext.getMessageArray().get(i);
			// message type 2 is a warning
			if(messg.getMessageType() == 2) {
				msgVector.addElement(messg);
			} // end if
		} // end for
		int warVectorSize = msgVector.size();
		Vector ignoredWarnings = ServerContext.getServerContextObject().getMasterCraftClientContext().getIgnoredWarnings();
		int ignoredWarSize = ignoredWarnings.size();
		int j = 0;
		int k = 0;
		int exists = 0;
		String ignoredWarningDescription = "";
		String newWarningDescription = "";
		// first for loop for comparing the earlier issued warnings with new warning
		outer:
		for(j = 0; j < warVectorSize; j++) {
			Message msg = (Message)msgVector.elementAt(j);
			exists = 0;
			int newWarningCode = msg.getCode(); // get new warning code
			Vector tmpVecNew = new Vector();
			tmpVecNew.addElement(msg);
			// inner for loop for comparing the earlier issued warnings with new warning
			for(k = 0; k < ignoredWarSize; k++) {
				Message ignoredMsg = (Message)ignoredWarnings.elementAt(k);
				Vector tmpVecIgnored = new Vector();
				tmpVecIgnored.addElement(ignoredMsg);
				int ignoredWarningCode = ignoredMsg.getCode(); // get earlier warning code
				// if the new warning code differs from the earlier warning, try the next earlier warning
				if(newWarningCode != ignoredWarningCode) {
					continue;
				} // end if
				else {   // the warning is same in both the cases and then compare the full warning descriptions
					// Matching codes are not enough. The formatted texts must also be equal, so
					// the same code with different parameters counts as a new warning.
					ignoredWarningDescription = UtsErrorMessage.showMsg(tmpVecIgnored,sErrMsgFileName);
					newWarningDescription = UtsErrorMessage.showMsg(tmpVecNew, sErrMsgFileName);
					// if the warning has the same code and the same description, nullify the new warning and continue
					if(newWarningDescription.equals(ignoredWarningDescription)) {
						// remove the current message from Message array so that it is not displayed in the front end
						array.deleteMessageAt(array.indexOf(msg));
						exists = 1;
						break;
					} // end if
					else {   // the warning is same in both the cases but different description
						// Another accepted warning of this code may still match; with none, the
						// check after this loop rolls back.
						continue;
					} // end else
				} // end else
			} // end for for the inner comparision loop
			if(exists == 0) {   // code comes here if the new warning is different from old warning codes
				ServerContext.customInfo( 51, "About to Abort" );
				ServerContext.rollBack();
				break;
			} // end if
		} // end for for the outer new-warning loop
		// check whether the current transaction has been rollbacked
		try {
			// Ignored warnings are only logged when the transaction will commit.
			if(ServerContext.isRollbacked() == false) {   //current transaction is not rollbacked
				// store the ignored warnings in the Table "Tbl_ignoredWarnings"
				logIgnoredWarnings();
			} // end if
		} // end try
		catch(Exception e) {
			String errMsg = "Error in logging ignored warnings to Tbl_ignoredWarnings" ;
			// Java Code for Exception Handling.
			MasterCraftException mce = new MasterCraftException(errMsg,e);
			throw mce;
		} // end catch
		ServerContext.setMessageArray(array);
	} // end of executewarningCheck

	//------------ logIgnoredWarnings function ------------
	public void logIgnoredWarnings() {
		int retcode = 0;
		String warning = "";
		Vector ignoredWarningsVector = ServerContext.getServerContextObject().getMasterCraftClientContext().getIgnoredWarnings();
		// Check whether the warning vector is ready with the warnings which are already accepted by the user
		if (null != ignoredWarningsVector && 0 != ignoredWarningsVector.size()) {
			// When no warnings were ignored, an empty string is stored in the warning column.
			warning = UtsErrorMessage.showMsg(ignoredWarningsVector,sErrMsgFileName);
		} // end if
		// build an insert sql to insert the warnings information to the Table "Tbl_ignoredWarnings"
		String insertSql = " INSERT INTO Tbl_ignoredWarnings VALUES (?,?,?,?,? );";
		// Throws NullPointerException if the client context has no user, transaction id or
		// timestamp.
		String userId = ServerContext.getServerContextObject().getMasterCraftClientContext().getUserId().toString();
		Object serviceId = ServerContext.getServerContextObject().getMasterCraftClientContext().getServiceId();
		String transactionId = ServerContext.getServerContextObject().getMasterCraftClientContext().getTransactionId().toString();
		String appTimeStamp = ServerContext.getServerContextObject().getMasterCraftClientContext().getAppTimeStamp().toString();
		PreparedStatement pstmt = null;
		try {
			// Get the JDBC connector to the database
			pstmt = ServerContext.getJDBCHandle().prepareStatement(insertSql);
			pstmt.setString(1, userId);
			pstmt.setObject(2, serviceId);
			pstmt.setString(3, transactionId);
			pstmt.setString(4, appTimeStamp);
			pstmt.setString(5, warning);
			pstmt.executeUpdate();
			pstmt.close();
		} // end try
		catch (SQLException ex) {
			retcode = ex.getErrorCode();
			if (pstmt != null) {
				try { pstmt.close(); } catch (SQLException closeEx) { } // the first error is the one thrown
			} // end if
			// check whether the error to be ignored or not
			if ((retcode == 942) ||(retcode == 50002)) {
				ServerContext.customInfo( 23, "Table not found Tbl_ignoredWarnings" );
			} // end if
			else {
				String errMsg = "Error in logging ignored warnings to Tbl_ignoredWarnings" ;
				// Java Code for Exception Handling.
				MasterCraftException mce = new MasterCraftException(errMsg,ex);
				throw mce;
			} // end else
		} // end catch
		// the warnings are logged into the table now no need to hold the information for further use
		ServerContext.clearMessages();
	} // end of logIgnoredWarnings

	//------------ populateThreadSpecificContext function ------------
	public boolean populateThreadSpecificContext(ThreadSpecificContext tctx) {
		// Returns true when this call set up a fresh local context that the caller must clear when
		// done.
		boolean jdbcCloseFlag = false;
		// Condition added to differentiate between Remote and Local Environemnts
		if ( (tctx != null) && (tctx.getRemoteInd() == true) ) {
			//Creating a new MasterCraftClientContext which contains requesters information
			MasterCraftClientContext mcClientContext = tctx.getMasterCraftClientContext();
			//Filling the Servers ServerContext Object with the Clients MasterCraftClientContext
			ServerContext.getServerContextObject().setMasterCraftClientContext(mcClientContext);
			// A remote context gives only its client context. Setting tctx to null then sends it
			// down the local branch below.
			tctx = null;
		} // end if
		if (tctx != null) {
			// retain all existing thread-specific information if ThreadSpecificContext is not null
			tctx.setPerformanceInfoEnabled(isPerformanceInfoEnabled);
			tctx.setDebugInfoEnabled(isDebugInfoEnabled);
			tctx.setDetailedInfoEnabled(isDetailedInfoEnabled);
			tctx.setCustomInfoEnabled(isCustomInfoEnabled);
			tctx.setDMLayerInfoEnabled(isDMLayerInfoEnabled);
			ServerContext.setServerContextObject(tctx);
		} // end if
		else {
			ServerContext.clearMessages();
			jdbcCloseFlag = true;
		} // end else
		ServerContext.setPrintEnabled(bIsPrintEnabled);
		ServerContext.setErrMsgFile(sErrMsgFileName);
		// Load the data directory value in ServerContext if the value is not null
		if (dataDir != null) {
			ServerContext.setDataDir(dataDir);
		} // end if
		// Load the date transl lib value in ServerContext, if the value is not null
		if (applDateClass != null) {
			ServerContext.setApplDateClass(applDateClass);
		} // end if
		return jdbcCloseFlag;
	} // end of populateThreadSpecificContext

	//------------ svc_create interface implementation ------------
	@Override
	public MasterCraftretClass svc_create(ThreadSpecificContext tctx, PersistClass input) {
		long METHOD_IDENTIFIER = 16711;
		String METHOD_NAME = "svc_create";
		long responseTimeStart = 0;
		initialize();
		// Store responseStartTime in case PerformanceInfoEnabled
		if (isPerformanceInfoEnabled) {
			responseTimeStart = System.nanoTime();
		} // end if
		ServerContext.mcEntryLogging(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
				new Object[] { CLASS_NAME_INCL_PACKAGE, METHOD_NAME, tctx, input });
		ErrorType errorType = new ErrorType();
		boolean jdbcCloseFlag = false;
		MasterCraftretClass mcReturnObject = new MasterCraftretClass();
		String output = null;
		// Must run after initialize(), because it copies the flags that initialize() just read.
		jdbcCloseFlag = populateThreadSpecificContext(tctx);
		ServerContext.getServerContextObject().setEntityManager(entityManager);
		try {
			output=svc_create(input);
			errorType.setValue(ServerContext.getMaxSeverity());
		} catch(Exception e) {
			// Java Code for Exception Handling.
			String errMsg = "Error encountered in function ' svc_create  : returns MasterCraftretClass ' of class SpringBootDemoBEAN "  ;
			MasterCraftException mce = new MasterCraftException(errMsg,e);
			throw mce;
		}	// end catch
		finally {
			try {
				// Runs in finally even when the service threw, in which case output is still null
				// when it is appended.
				mcReturnObject.getOutParameters().append(output);
				// Set the client context into the mcReturnObject
				mcReturnObject.setMCClientContext(ServerContext.getServerContextObject().getMasterCraftClientContext());
				boolean noWarningFlag = ServerContext.getServerContextObject().getMasterCraftClientContext().getNoWarningFlag();
				// Rolls back on severity 3 or more, or on severity 2 unless the client set the
				// no-warning flag. Otherwise any warnings go through executeWarningCheck.
				if((errorType.getValue() == 2) && !(noWarningFlag) || (errorType.getValue() > 2)) {
					// if there are errors then the transaction needs to be rollbacked
					ServerContext.customInfo(51, " About to abort the current transaction " );
					ServerContext.rollBack();
				} // end if
				else {
					if(ServerContext.getMessageArray().getNumOfWarning() > 0) {
						executeWarningCheck(errorType);
					} // end if
				} // end else
				// Severity is read again because the warning check may have changed it.
				errorType.setValue(ServerContext.getMaxSeverity());
				mcReturnObject.setReturnStatus(errorType);
				mcReturnObject.setMessageArray(ServerContext.getMessageArray());
				// Only a context created by this call is cleared. A context the caller passed in
				// is left for the caller.
				if(jdbcCloseFlag) {
					ServerContext.clearServerContext();
				} // end if
			}	// end try
			catch (Exception e) {
				// Java Code for Exception Handling.
				String errMsg = "Error encountered in function ' svc_create : returns MasterCraftretClass ' of class SpringBootDemoBEAN ";
				MasterCraftException mce = new MasterCraftException(errMsg,e);
				throw mce;
			} // end catch
		} // end finally
		ServerContext.mcExitLogging(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
				new Object[] { CLASS_NAME_INCL_PACKAGE, METHOD_NAME, mcReturnObject });
		if (isPerformanceInfoEnabled) {
			// Call ServerContext.performanceInfo, given responseTime and message with 'BEAN Name'  prefixed
			long responseTime = System.nanoTime()-responseTimeStart;
			ServerContext.performanceInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,31,responseTime,new Object[] {CLASS_NAME_INCL_PACKAGE,METHOD_NAME});
		} // end if
		return mcReturnObject;
	} // end of svc_create interface implementation

	//------------ svc_create function ------------
	public String svc_create(PersistClass input) {
		StringBuilder output = new StringBuilder();
		long METHOD_IDENTIFIER = 16711;
		String METHOD_NAME = "svc_create";
		PersistClass p = new PersistClass();
		output.append(p.opr_create(input));
		return output.toString();
	} // end of svc_create function
}
