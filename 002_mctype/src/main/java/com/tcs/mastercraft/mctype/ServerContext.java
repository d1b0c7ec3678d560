/*
 * Static facade over a per-thread ThreadSpecificContext kept in a ThreadLocal. Almost every method
 * fetches the calling thread's context, creating a "UTCS" one on first use, and delegates to it,
 * so values such as the JDBC handle, message array, client context and logging flags are separate
 * per thread. Messages pile up in the thread's MessageArray through the addMessage overloads,
 * which fill in a missing short description and source location before storing. The logging
 * methods build a LogElement and either queue it for the Manager and Worker threads started by
 * startLogger when the context type is "UTCS", or process it at once on the calling thread through
 * the shared utsWorker. Only dbType, globalDataDir, the UTS logger flag and utsWorker are shared
 * by all threads.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.ErrorMessageBase;
import com.tcs.mastercraft.mctype.errlib.LocationInfo;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftMessageUtil;
import com.tcs.mastercraft.mcutil.QuartzUtil;
import com.tcs.mastercraft.mcutil.QueryMetaData;
import com.tcs.mastercraft.mcutil.logging.LogElement;
import com.tcs.mastercraft.mcutil.logging.Manager;
import com.tcs.mastercraft.mcutil.logging.Worker;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBContext;
import javax.ejb.EnterpriseBean;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.sql.DataSource;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Has only static members and is never instantiated here; all of its state lives in static fields
 * or in the per-thread context.
 */
public abstract class ServerContext{ //An Implementation class for thread local
/**
 * Class id stamped on the log elements this class itself emits, for example by
 * printElementsOfServerContext and by the load-failure message in configureLoggerThroughProp.
 */
private static long CLASS_IDENTIFIER=70001L;
/**
 * Holds one context per thread. Pooled threads keep their binding until clearThreadContext is
 * called, so the next task run on that thread would otherwise see the previous task's context.
 */
private static ThreadLocal<ThreadSpecificContext> thrdLocal=new ThreadLocal<ThreadSpecificContext>();
/**
 * JVM-wide value, unlike most settings here, so a change made by one thread is seen by every
 * thread.
 */
private static String dbType=null;
/**
 * Fallback used by getDataDir when the thread's context has no data directory; set by both
 * setDataDir and setGlobalDataDir.
 */
private static String globalDataDir=null;
/**
 * Becomes true only after configureAndStartUTSLogger has finished configuring log4j and creating
 * utsWorker; the UTS log file accessors check it to configure lazily.
 */
private static boolean isUTSLoggerConfigured=false;
/**
 * Processes log elements synchronously for contexts whose type is not "UTCS". It stays null until
 * configureAndStartUTSLogger or setUtsWorker runs, so one of them must come before any such
 * logging call.
 */
private static transient Worker utsWorker;

/**
 * Compared with gettype() by every logging method; any value other than UTCS takes the synchronous
 * utsWorker path.
 */
public static final transient String UTS="UTS";
public static final transient String UTCS="UTCS";
/**
 * Reads the ThreadLocal directly instead of going through getServerContextObject, so it never
 * creates a context just to print it. Output appears only when custom logging is enabled.
 */
public static void printElementsOfServerContext(){
	final long METHOD_IDENTIFIER=72001L;
	if(thrdLocal.get() != null){
	    StringBuilder customMessage=new StringBuilder(thrdLocal.get().toString());
	    customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,51,customMessage); 
		
	}	
}
/**
 * The default type is "UTCS", so any facade call made before a context is set binds a UTCS context
 * to the thread, and that context logs through the queue.
 */
public static ThreadSpecificContext getServerContextObject(){
	return getServerContextObject("UTCS");
}
/**
 * Passing null clears the binding in effect, because the next getServerContextObject call finds
 * null and creates a fresh context.
 */
public static void setServerContextObject(ThreadSpecificContext inst){
	thrdLocal.set(inst);
}
/**
 * The type argument matters only when no context exists yet; an existing context keeps its own
 * type whatever is passed.
 */
public static ThreadSpecificContext getServerContextObject(String type){
	ThreadSpecificContext context=thrdLocal.get();
	if(context==null){
		context=new ThreadSpecificContext(type);
		thrdLocal.set(context);
	}
	return context;
}
public static void setBeanContext(EJBContext context, EnterpriseBean beanInst){
	ServerContext.getServerContextObject().setBeanContext(context, beanInst);
}
/**
 * This method will set the POJO Context from the server.
 * @return void
 * */
public  static void setPOJOContext(){
	ServerContext.getServerContextObject().setPOJOContext();
}

public static ErrorType getRetError()
{
	return ServerContext.getServerContextObject().getRetError();
}
public static void setRetError(ErrorType errobj)
{
	ServerContext.getServerContextObject().setRetError(errobj);
}
public static void setRetError(int errType)
{
	ServerContext.getServerContextObject().setRetError(errType);
}
public static Connection getJDBCHandle()
{
	return ServerContext.getServerContextObject().getJDBCHandle();
}
public static boolean isBTAuditable()
{
	return ServerContext.getServerContextObject().isBTAuditable();
}

public static void setClientContext(MasterCraftClientContext inst_clxt)
{
	ServerContext.getServerContextObject().setMasterCraftClientContext(inst_clxt);
}
public static MasterCraftClientContext getClientContext(){
	return ServerContext.getServerContextObject().getMasterCraftClientContext(); 
}
/**
 * Requires a client context to be set, or the first line fails with a NullPointerException. An
 * existing QueryMetaData is written back unchanged. A missing one is created with -1 pages to
 * export.
 */
public static void setQueryMetaData() {
	  QueryMetaData qmd = ServerContext.getClientContext().getQueryMetaData();
      if(qmd==null) {
	      qmd = new QueryMetaData();
		  //set the no of pages till we will export
		  qmd.setNoOfPgsToExport(-1);
	  }
	  ServerContext.getClientContext().setQueryMetaData(qmd);
	  return;
  }
public static void setMcp(MasterCraftProperties mcpobj)
{
	ServerContext.getServerContextObject().setMCProperties(mcpobj);
}
public static EnterpriseBean getBeanInfo(){
	return ServerContext.getServerContextObject().getBeanInfo();
}
public static void setBeanInfo(EnterpriseBean beanInst)
{
	ServerContext.getServerContextObject().setBeanInfo(beanInst);
}
public static FileOutputStream getLogFile(){
	return ServerContext.getServerContextObject().getLogFile();
}
/**
 * Resolution order is the thread's own data directory, then the global one, then the "ApplDataDir"
 * JVM system property. It throws only when all three are null. For example, a thread with no value
 * of its own after setDataDir("/d") on another thread gets "/d".
 */
public static String getDataDir() {
	String dataDir = ServerContext.getServerContextObject().getDataDir();
	if(dataDir == null) {
		dataDir = globalDataDir;
		if(dataDir == null) {
			dataDir = System.getProperty("ApplDataDir");
			if(dataDir == null) {
				throw new MasterCraftException("Could not determine config file directory: none of following is set - 1) mastercraft.ejb.datadirectory(ejb-jar.xml) 2) DomainPath(web.xml) 3) ApplDataDir (JVM Property) 4) ApplDataDir (OS Env. Variable) ");
			}
		}
	} 
	return dataDir;
}


public static boolean isPrintEnabled(){
	return ServerContext.getServerContextObject().isPrintEnabled();
}
/**
 * Writes both the global fallback and the current thread's value, so threads without their own
 * setting pick this directory up through getDataDir.
 */
public static void setDataDir(String iDataDir)
{
	globalDataDir = iDataDir; 
	ServerContext.getServerContextObject().setDataDir(iDataDir);
}
public static String getErrMsgFile()
{
	return ServerContext.getServerContextObject().getErrMsgFile();
}
public static String getType(){
	return ServerContext.getServerContextObject().getType();
}
public static void setErrMsgFile(String iErrMsgFile)
{
	ServerContext.getServerContextObject().setErrMsgFile(iErrMsgFile);
}
public static MessageArray getMessageArray()
{
	return ServerContext.getServerContextObject().getMessageArray();
}
public static WarningArray getWarningArray()
{
	return ServerContext.getServerContextObject().getWarningArray();
}
public static SevereError getSevereError() {
	return ServerContext.getServerContextObject().getSevereError();
}
public static MasterCraftProperties getMCProperties()
{
	return ServerContext.getServerContextObject().getMCProperties();
}
/**
 * This method will clear server context object of the thread, assiciated with it.
 * @return void
 * */
public static void clearServerContext() {
	try
	{
		if(ServerContext.getServerContextObject().getJDBCHandle()!=null)
		ServerContext.getServerContextObject().getJDBCHandle().close();
	}
	catch (Exception e){
		MasterCraftException mcException= new MasterCraftException("MCS-06010 : Returning from function 'clearServerContext():returns void' of class ServerContext ",e);
		throw mcException;
	}
}

/**
 * After this call the next facade call on the thread creates a brand-new UTCS context, losing
 * messages, flags and the client context.
 */
public static void clearThreadContext(){
	thrdLocal.remove();
}

public static void init(){
	ServerContext.getServerContextObject().init();
}
/**
 * This method will initialise the server context object.
 * @param MasterCraftClientContext 
 * @return void
 * */
public static void init(MasterCraftClientContext inst_clxt)
{
	ServerContext.getServerContextObject().init(inst_clxt);
}
public static void init(ThreadSpecificContext threadCtx){
	ServerContext.getServerContextObject().init(threadCtx);
}

public static Vector getEjbInfo()
{
	return ServerContext.getServerContextObject().getEjbInfo();
}

public static void setEjbInfo(Vector evobj)
{
	ServerContext.getServerContextObject().setEjbInfo(evobj);
}

/**
 * Fills in defaults before delegating to the overload that takes a file and line. A null shortDesc
 * becomes the registered name for ErrorId when an application id is set and non-empty; otherwise
 * it becomes "ErrorId-" plus the id, so 42 yields "ErrorId-42".
 */
public static void addMessage(int ErrorId, int severity, String errNo, boolean loggingReqd,
		                      String actionReqd, String shortDesc, String longDesc, 
                              Properties prop, String sourceComponent,
                              String data1, String data2, String data3,
                              String data4, String data5) {

	if( shortDesc == null ) {
		if(ServerContext.getApplicationId() != null && ServerContext.getApplicationId().length() > 0) {
			shortDesc = ErrorMessageBase.getName(ErrorId);
		}
		else {
			shortDesc = "ErrorId-"+ErrorId;
		}
	}
	
	// Created here so that its stack trace includes this method and the chain of callers from
	// which LocationInfo picks the reporting frame.
	Throwable throwable = new Throwable();
	// Tries each of four candidate method names in turn as the point the reporting frame is found
	// relative to, keeping the first attempt that yields a file name. If none does, the last
	// attempt's result is used, which may have a null file name.
	LocationInfo locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.ErrMessageBase.addMessage");
	if(locationinfo.getFileName() == null) {
		locationinfo = new LocationInfo(throwable, "ErrorMessages.ErrMessages.addMessage");
		if(locationinfo.getFileName() == null) {
			locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.ServerContext.addMessage");
			if(locationinfo.getFileName() == null) {
				locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.MessageArray.addMessage");
			}
		}
	}
	// A missing line number, or one that does not parse as an int, is recorded as 0.
	String lineNo = locationinfo.getLineNumber();
	int line = 0;
	if(lineNo != null) {
		try {
			line = Integer.parseInt(lineNo);
		}
		catch(NumberFormatException e)
		{
			line = 0;
		}
	}
	addMessage(ErrorId, severity, errNo, loggingReqd, actionReqd, shortDesc, longDesc, prop, sourceComponent, 
			data1, data2, data3, data4, data5, locationinfo.getFileName(), line);
}

/**
 * Full-form overload that adds straight to the thread's MessageArray with no stack inspection. It
 * passes a fixed 1 in the argument position after severity.
 */
public static void addMessage(int ErrorId, int severity, String errNo,    boolean loggingReqd,
                                          String actionReqd, String shortDesc,     String longDesc, 
                                          Properties prop,   String sourceComponent, 
                                          String data1, String data2, String data3,
                                          String data4, String data5, String filename, int lineno) {
	ServerContext.getServerContextObject().getMessageArray().addMessage(ErrorId, severity, 1,
			                                     errNo, loggingReqd, actionReqd, shortDesc, longDesc, 
			                                     prop, sourceComponent, data1, data2, data3, data4, data5, filename, lineno);
}

/**
 * The short overloads without filename and lineno go through the stack-inspecting overload, so
 * they pay for a Throwable. Those that take filename and lineno skip it and store the values as
 * given.
 */
public static void addMessage(int ErrorId, int severity) {

	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, null, null, null, null, null);	
}

public static void addMessage(int ErrorId, int severity, String filename, int lineno) {

	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, null, null, null, null, null, filename, lineno);	
}
public static void addMessage(int ErrorId, int severity, String data1) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,null,null,null,null);
}

public static void addMessage(int ErrorId, int severity, String data1, String filename, int lineno) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,null,null,null,null, filename, lineno);
}

public static void addMessage(int ErrorId, int severity, String data1, String data2, String filename, int lineno) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,null,null,null, filename, lineno);
}

public static void addMessage(int ErrorId, int severity, String data1, String data2, String data3, String filename, int lineno) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,data3,null,null, filename, lineno);
}

public static void addMessage(int ErrorId, int severity, String data1, String data2, String data3, String data4, String filename, int lineno) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,data3,data4,null, filename, lineno);
}
public static void addMessage(int ErrorId, int severity, String data1, String data2, String data3, String data4, String data5, String filename, int lineno) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,data3,data4,data5, filename, lineno);
}


public static void addMessage(int ErrorId, int severity, String data1, String data2) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,null,null,null);
}

public static void addMessage(int ErrorId, int severity, String data1, String data2, String data3) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,data3,null,null);
}

public static void addMessage(int ErrorId, int severity, String data1, String data2, String data3, String data4) {
	addMessage(ErrorId, severity, null,  false, null, null, null, null, null, data1,data2,data3,data4,null);
}

/**
 * Unlike the other short overloads, this one supplies the short description from
 * ErrorMessageBase.getName itself, even when no application id is set, so the "ErrorId-" default
 * is never used here.
 */
public static void addMessage(int ErrorId, int severity, String data1, String data2, String data3, String data4, String data5) {
	addMessage(ErrorId, severity, null,  false, null, ErrorMessageBase.getName(ErrorId) , null, null, null,
			            data1,data2,data3,data4,data5);
}

/** <Method name=clearMessages>
 * This method will clear the messages of the message array.
 * @return void 
 * */
public static void clearMessages(){
	ServerContext.getServerContextObject().getMessageArray().clearMessages();
}

/**
 * Each check reads the counters of the thread's MessageArray, so only messages added on this
 * thread count.
 */
public static boolean checkError() {
	return (ServerContext.getServerContextObject().getMessageArray().getNumOfError()>0);
}

public static boolean checkSevereError() {
	return (ServerContext.getServerContextObject().getMessageArray().getNumOfSevereError()>0);
}

public static boolean checkCriticalError() {
	return (ServerContext.getServerContextObject().getMessageArray().getNumOfCriticalError()>0);
}

/**
 * Also returns false whenever the client context's no-warning flag is set, and it needs a client
 * context to be present.
 */
public static boolean checkWarning() {
	return (ServerContext.getServerContextObject().getMessageArray().getNumOfWarning()>0 && !ServerContext.getClientContext().getNoWarningFlag());	
}

public static boolean checkInformation() {
	return (ServerContext.getServerContextObject().getMessageArray().getNumOfInformation()>0);
}
public static void setLogFile(FileOutputStream lfobj)
{
	ServerContext.getServerContextObject().setLogFile(lfobj);
}
/**<Method name=rollBack>
 * This method will roll back the changes made to the database till the previous commit.
 * @return void
 * */
public static void rollBack() {
	ServerContext.getServerContextObject().rollBack();
}

public static void closeJDBCHandle()
{
	ServerContext.getServerContextObject().closeJDBCHandle();
}
/**<Method name=commit>
 * This method will commit the changes made to the database transaction level.
 * @return void
 * */
public static void commit() {
	ServerContext.getServerContextObject().commit();
}
public static void setBTAuditFlag(String BT_Name) {
	ServerContext.getServerContextObject().setBTAuditFlag(BT_Name);
}
/**
 * Returns the int value of the highest severity recorded in the thread's message array.
 */
public static int getMaxSeverity(){
	return ServerContext.getServerContextObject().getMessageArray().getMaxSeverity().getValue();
}
public static DataSource getDataSource()
{
	return ServerContext.getServerContextObject().getDataSource();
}
public static EJBContext getContext()
{
	return ServerContext.getServerContextObject().getContext();
}
public static void setDataSource(DataSource in)
{
	ServerContext.getServerContextObject().setDataSource(in);
}
public static void setContext(EJBContext in)
{
	ServerContext.getServerContextObject().setContext(in);
}
public static void setMessageArray(MessageArray maobj)
{
	ServerContext.getServerContextObject().setMessageArray(maobj);
}

public static ConnectionFactory getDestinationConnectionFactory(Context ctxObj) {
	return ServerContext.getServerContextObject().getDestinationConnectionFactory(ctxObj);
}

public static Destination getDestination(Context ctxObj, String destinationName) {
	return ServerContext.getServerContextObject().getDestination(ctxObj, destinationName);
}

public static int getMessageCount() {
	return ServerContext.getServerContextObject().getMessageArray().getMessageCount();
}

public static int getMessageCount(int errtyp) {
	return ServerContext.getServerContextObject().getMessageArray().getMessageCount(errtyp);
}

public static void deleteAllMessage() {
	ServerContext.getServerContextObject().getMessageArray().deleteAllMessage();
}

public static int deleteMessageAt(int pos) {
	return ServerContext.getServerContextObject().getMessageArray().deleteMessageAt(pos);
}

public static int deleteMessage(int ErrorId) {
	return ServerContext.getServerContextObject().getMessageArray().deleteMessage(ErrorId);
}
public static int deleteAllMessage(int ErrorId) {
	return ServerContext.getServerContextObject().getMessageArray().deleteAllMessage(ErrorId);
}

/**
 * These message accessors go through getMessageArray(), which is the same per-thread array that
 * the addMessage overloads fill.
 */
public static int replaceMessage(int pos,MCMessage msg) {
	return getMessageArray().replaceMessage(pos, msg);
}
public static void getMessageAt(int pos,MCMessage msg) {
	getMessageArray().getMessageAt(pos, msg);
}
public static int getMessage(int messageId,MCMessage msg)
{
	return getMessageArray().getMessage(messageId, msg);
}
public static int getNextMessage(int messageId,MCMessage msg) {
	return getMessageArray().getNextMessage(messageId, msg);
}
public static int getPreviousMessage(int messageId,MCMessage msg) {
	return getMessageArray().getPreviousMessage(messageId, msg);
}
/**
 * Only builds a message through a helper. Nothing is added to the thread's message array, so the
 * caller must add or replace it explicitly.
 */
public static MCMessage constructMessage(int messageId, int severity,int rowNo,String ErrNo,	boolean LoggingReqd,String ActionReqd, String ShortDesc, 
		String LongDesc, Properties Prop, String SourceComponent, 
		StringBuffer data1, StringBuffer data2, StringBuffer data3,
		StringBuffer data4, StringBuffer data5) {
	
	return QuartzUtil.constructMessage(messageId,severity,rowNo,ErrNo,LoggingReqd,ActionReqd, ShortDesc, LongDesc, Prop, 
			SourceComponent, data1, data2, data3, data4,  data5);
}
/**
 * Returns the message's code, which is the id that getMessage and deleteMessage look up.
 */
public static int getMessageId(MCMessage iMCMessage) {
	return iMCMessage.getCode();
}

public static void setPrintEnabled(boolean iPrintFlag){
	ServerContext.getServerContextObject().setPrintEnabled(iPrintFlag);
}

public static String getSchemaName() {
	return ServerContext.getServerContextObject().getSchemaName();
}
public static String getSchemaName(String tableName) {
	return ServerContext.getServerContextObject().getSchemaName(tableName);
}
public static void setSchemaName(String iSchema) {
	ServerContext.getServerContextObject().setSchemaName(iSchema);

}
public static void resetSchemaName() {
	ServerContext.getServerContextObject().resetSchemaName();
}
public static String getApplDateClass() {
	return ServerContext.getServerContextObject().getApplDateClass();
}
public static void setApplDateClass(String dtClassName)  {
	ServerContext.getServerContextObject().setApplDateClass(dtClassName);
}
public static String getSQLStatementCreator() {
	return ServerContext.getServerContextObject().getSQLStatementCreator();
}
public static String getTransId() {
	return ServerContext.getServerContextObject().getTransId();
}

/**
 * Reads the count stored under the window class name in the client context's user-defined objects.
 * A missing entry throws with the "No record count" message. Any other failure, such as a value
 * that is not an Integer, is wrapped with the same message, while exceptions already of the
 * project type pass through unchanged.
 */
public static int getRowCount(String winClassName){
	int count = 0;
	String exceptionMessage="No record count found in  MasterCraftClientContext";
	try
	{
		Integer countInt = (Integer)ServerContext.getServerContextObject().getMasterCraftClientContext().getUserDefinedObject(winClassName);
		if(countInt==null)
		{
			MasterCraftException mcException=new MasterCraftException(exceptionMessage);
			throw mcException;
		}
		else
			count = countInt.intValue();
	}
	catch(Exception e)
	{
		if (!(e instanceof MasterCraftException))
		{
			MasterCraftException mcException=new MasterCraftException(exceptionMessage,e);
			throw mcException;
		}
		throw (MasterCraftException) e;
	}
	return count;
}

/**
 * A null name is rejected before the client context is touched. The count is stored under the same
 * key that getRowCount reads back.
 */
public static void setRowCount(String winClassName, int count){
	String exceptionMessage="Invalid wiclassName specified";
	try
	{
		if(winClassName == null)
		{
			MasterCraftException mcException=new MasterCraftException(exceptionMessage);
			throw mcException;
		}
		else
			ServerContext.getServerContextObject().getMasterCraftClientContext().setUserDefinedObject(winClassName, count);
	}
	catch(Exception e)
	{
		if (!(e instanceof MasterCraftException))
		{
			MasterCraftException mcException=new MasterCraftException(exceptionMessage,e);
			throw mcException;
		}
		throw (MasterCraftException) e;
	}
}

public static int getScale()
{
	return ServerContext.getServerContextObject().getScale();
}

public static int getRound()
{
	return ServerContext.getServerContextObject().getRound();
}

/**
 * Static and shared across threads, so it carries no per-thread value the way schema name or data
 * directory do.
 */
public static String getDbType() {
	return dbType;
}

public static void setDbType(String dbType) {
	ServerContext.dbType = dbType;
}

public static String getApplicationId() {
	return ServerContext.getServerContextObject().getApplicationId();
}

/**
 * Distinct from getType: it delegates to a different context method, and it is the one all logging
 * methods use to choose the UTCS or UTS path.
 */
public static String gettype()
{
	return ServerContext.getServerContextObject().gettype();
}

public static final String getGlobalDataDir() {
	return globalDataDir;
}

/**
 * Sets only the global fallback and leaves the current thread's data directory alone, unlike
 * setDataDir.
 */
public static final void setGlobalDataDir(String globalDataDir) {
	ServerContext.globalDataDir = globalDataDir;
}
/** <Method name=debugInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @return void 
 * */
public static final void debugInfo(long classIdentifier, long methodIdentifier, int logConstant){
	// Every logging method follows the same pattern. It checks its own flag on the thread's
	// context, then queues the element through Manager when the type is UTCS, or runs it on the
	// calling thread through utsWorker otherwise.
	if(isDebugInfoEnabled()) {
		// The fourth constructor argument is the performance value slot, which only
		// performanceInfo fills; the other methods pass -1. Methods with no varargs supply a
		// one-element array holding null rather than an empty array.
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,null,null,new Object[]{null});
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}

/** <Method name=debugInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param objectArray Object...
 * @return void 
 * */
public static final void debugInfo(long classIdentifier, long methodIdentifier, int logConstant,Object... objectArray){
	// The varargs array is handed to the LogElement as it is, so the caller's array object goes to
	// the logging path.
	if(isDebugInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,null,null,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}

/** <Method name=detailedDebugInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param objectArray Object...
 * @return void 
 * */
public static final void detailedDebugInfo(long classIdentifier, long methodIdentifier, int logConstant,Object... objectArray){
	// Gated by the detailed flag rather than the debug flag; mcEntryLogging and mcExitLogging
	// prefer this method when both flags are on.
	if(isDetailedInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,null,null,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}
/** <Method name=performanceInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param performanceLogConstant int
 * @param performanceLogValue long
 * @return void 
 * */

public static final void performanceInfo(long classIdentifier,long methodIdentifier,int performanceLogConstant,
		long performanceLogValue){
	// The performance value is the only field that differs from debugInfo; classIdentifier and
	// methodIdentifier pass through unchanged.
	if(isPerformanceInfoEnabled()){
		LogElement logElement=new LogElement(performanceLogConstant,classIdentifier,methodIdentifier,
				performanceLogValue,null,null,new Object[]{null});
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}
/** <Method name=performanceInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param performanceLogConstant int
 * @param performanceLogValue long
 * @param objectArray Object...
 * @return void 
 * */
public static final void performanceInfo(long classIdentifier,long methodIdentifier,int performanceLogConstant,
		long performanceLogValue,Object... objectArray){
	if(isPerformanceInfoEnabled()){
		LogElement logElement=new LogElement(performanceLogConstant,classIdentifier,methodIdentifier,
				performanceLogValue,null,null,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}
/** <Method name=customInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param customStringMessage StringBuilder
 * @return void 
 * */
public static final void customInfo(long classIdentifier,long methodIdentifier,int logConstant,StringBuilder customStringMessage){
	// The StringBuilder object itself goes into the element, so changing it after this call could
	// alter what a queued element later logs.
	if(isCustomInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,customStringMessage,null,new Object[]{null});
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}
/** <Method name=customInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param customStringMessage StringBuilder
 * @param objectArray Object...
 * @return void 
 * */
public static final void customInfo(long classIdentifier, long methodIdentifier, int logConstant,
		StringBuilder customStringMessage,Object... objectArray){
	if(isCustomInfoEnabled()){
			LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,customStringMessage,null,objectArray);
			if (ServerContext.gettype().equals(UTCS))
				Manager.pushIntoQueue(logElement);
			else
				ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}
/**
 * Carries the exception in the element's exception slot and leaves the message slot null.
 */
public static final void customInfo(long classIdentifier, long methodIdentifier, int logConstant,
		Exception iException, Object... objectArray){
	if(isCustomInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,null,iException,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);
	}

}
/**
 * Passes -1 for both the class and method identifiers, so the element names no class or method.
 */
public static final void customInfo(int logConstant,Exception iException, Object... objectArray){
	if(isCustomInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,-1,-1,-1,null,iException,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);
	}
}
/**
 * Wraps the message in a new StringBuilder, so later changes by the caller do not reach the
 * element; a null message would fail in that constructor.
 */
public static final void customInfo(int logConstant,String customMessage, Object... objectArray){
	if(isCustomInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,-1,-1,-1,new StringBuilder(customMessage),null,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);
	}
}

/** <Method name=dmlayerInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param objectArray Object...
 * @return void 
 * */
public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
		Object... objectArray){
	// Every dmlayerInfo overload is gated by the DM layer flag alone, independent of the debug
	// flags.
	if(isDMLayerInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,null,null,objectArray);
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}

/** <Method name=dmlayerInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param sqlLog StringBuilder
 * @return void 
 * */
public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
		StringBuilder sqlLog){
	if(isDMLayerInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,
				sqlLog,null,new Object[]{null});
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}

/** <Method name=dmlayerInfo>
 * This method creates an LogElement object with the given parameters and passes the logElement to the Manager to 
 * enqueue the LogElement.
 * @param classIdentifier long 
 * @param methodIdentifier long 
 * @param logConstant int
 * @param attributeName String
 * @return void 
 * */
public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
		String attributeName){
	if(isDMLayerInfoEnabled()){
		// Sends the attribute name as the element's message text.
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,
				new StringBuilder(attributeName),null,new Object[]{null});
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}
public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
		Exception iException){
	if(isDMLayerInfoEnabled()){
		LogElement logElement=new LogElement(logConstant,classIdentifier,methodIdentifier,-1,null,
				iException,new Object[]{null});
		if (ServerContext.gettype().equals(UTCS))
			Manager.pushIntoQueue(logElement);
		else
			ServerContext.utsWorker.processAndLogElement(logElement);		
	}
}

/**
 * Unlike the other logging methods, this one checks no enable flag, so it always logs. It uses the
 * fixed constant 27 and joins name and value with no separator, so "age" and "150" become
 * "age150".
 */
public static final void logErrorForInvalidDomainsRange(String iAttributeName,String iAttributeValue,long iClassIdentifier) {
	LogElement logElement = new LogElement(27L,iClassIdentifier,-1,-1,new StringBuilder(iAttributeName).append(iAttributeValue),null,new Object[]{null});
	if (ServerContext.gettype().equals(UTCS)){
			Manager.pushIntoQueue(logElement);}
		else{
			ServerContext.utsWorker.processAndLogElement(logElement);}	
	
}
/*-----METHODS THAT CHECKS WHETHER DEBUG,DETAILED,PERFORMANCE,POJO,DM LAYER INFO AND 
 * CUSTOM LOGGING ARE ENABLED. IF IT IS ENBLED THEN THE VALUE IS RETURNED AS TRUE ELSE RETURNS FALSE AS THE VALUE.----*/


public static boolean isDebugInfoEnabled() {
	return ServerContext.getServerContextObject().isDebugInfoEnabled();
}

public static void setDebugInfoEnabled(boolean isDebugInfoEnabled) {
	ServerContext.getServerContextObject().setDebugInfoEnabled(isDebugInfoEnabled);
}
public static boolean isDetailedInfoEnabled() {
	return ServerContext.getServerContextObject().isDetailedInfoEnabled();
}

public static void setDetailedInfoEnabled(boolean isDetailedInfoEnabled) {
	ServerContext.getServerContextObject().setDetailedInfoEnabled(isDetailedInfoEnabled);
}
public static boolean isPerformanceInfoEnabled() {
	return ServerContext.getServerContextObject().isPerformanceInfoEnabled();
}

public static void setPerformanceInfoEnabled(boolean isPerformanceInfoEnabled) {
	ServerContext.getServerContextObject().setPerformanceInfoEnabled(isPerformanceInfoEnabled);
}
public static boolean isDMLayerInfoEnabled() {
	return ServerContext.getServerContextObject().isDMLayerInfoEnabled();
}

public static void setDMLayerInfoEnabled(boolean isDMLayerInfoEnabled) {
	ServerContext.getServerContextObject().setDMLayerInfoEnabled(isDMLayerInfoEnabled);
}

public static boolean isCustomInfoEnabled() {
	return ServerContext.getServerContextObject().isCustomInfoEnabled();
}

public static void setCustomInfoEnabled(boolean isCustomInfoEnabled) {
	ServerContext.getServerContextObject().setCustomInfoEnabled(isCustomInfoEnabled);
}

public static boolean isRollbacked() {
	return ServerContext.getServerContextObject().isRollbacked();
}

public static void setRollbacked(boolean isRollbacked) {
	ServerContext.getServerContextObject().setRollbacked(isRollbacked);
}
/**
 * Emits at most one element. The detailed path wins when both flags are enabled, and nothing is
 * logged when neither is. Entry passes constant 1, where mcExitLogging passes 2.
 */
public static void mcEntryLogging(long iClassIdentifier,long iMethodIdentifier,Object... iObjects){
	if(isDetailedInfoEnabled()){
		detailedDebugInfo(iClassIdentifier,iMethodIdentifier,1,iObjects);
	}
	else if(isDebugInfoEnabled()){
		debugInfo(iClassIdentifier,iMethodIdentifier,1,iObjects);
	}
}

public static void mcExitLogging(long iClassIdentifier,long iMethodIdentifier,Object... iObjects){
	if(isDetailedInfoEnabled()){
		detailedDebugInfo(iClassIdentifier,iMethodIdentifier,2,iObjects);
	}
	else if(isDebugInfoEnabled()){
		debugInfo(iClassIdentifier,iMethodIdentifier,2,iObjects);
	}
}

/*************************************LOGGING CODE STARTS HERE*****************************************************************************************/

/** <Method name=configureLoggerThroughXML>
 * This method is used configure the log4j.xml
 * @return void 
 * */
public static void configureLoggerThroughXML(){
	// The directory comes from the "LogConfig" system property, with "/log4j.xml" appended. log4j
	// then re-reads that file whenever it changes, checking every 1000 milliseconds.
	String configDir = System.getProperty("LogConfig");
	if(configDir == null)
		throw new RuntimeException("Log Config File path is null.");
	String log4jConfigFile = configDir.concat("/log4j.xml");
	DOMConfigurator.configureAndWatch(log4jConfigFile,1000);
}

/** <Method name=configureLoggerThroughProp>
 * This method is used configure the log4j properties file
 * @return void 
 * */
public static void configureLoggerThroughProp(){
	// Loads the properties file named by the "MCraftPropertyFile" system property. If that
	// property is unset, opening the stream fails and the failure is wrapped. A load that reports
	// an error is only logged, so execution still goes on to read the log configuration property.
	MasterCraftProperties mcProperties=new MasterCraftProperties();
	String mcraftPropFile=System.getProperty("MCraftPropertyFile");
	FileInputStream fileInputStream=null;
	String logProperties=null;
	try{
		fileInputStream=new FileInputStream(mcraftPropFile);
		if(mcProperties.loadProperties(fileInputStream).isERROR()){
			// This goes through customInfo, which routes by context type, so on a non-UTCS thread
			// it depends on utsWorker already being set.
			customInfo(CLASS_IDENTIFIER,-1L,52,MasterCraftMessageUtil.formMessage(3,new String[]{mcraftPropFile}));
			fileInputStream.close();
		}
	}
	catch(Exception e){
		throw new MasterCraftException("Exception while opening the MasterCraft Properties File in ServerContext",e);
	}
	finally{
		// Runs after both the success and error paths, so the stream is closed in every case.
		if(fileInputStream!=null){
			try{
				fileInputStream.close();
			}
			catch(IOException e){
				throw new MasterCraftException("Error While Closing The fileInputStream Object");
			}
		}
	}
	try{
		 // The log4j properties path is taken from the loaded properties and watched for changes
		 // every 1000 milliseconds.
		 logProperties=mcProperties.getProperty("MasterCraft.UTS.ConfigureLog");
		PropertyConfigurator.configureAndWatch(logProperties,1000);
	}
	catch(Exception e){
		throw new MasterCraftException("Exception while opening the Logging Properties File in ServerContext",e);
	}
}

/** <Method name=startLogger>
 * This method is used to start the worker threads which do the logging.
 * @return void 
 * */
public static void startLogger(){
	// Starts Worker.getInitialWorkerCount() new worker threads before starting the Manager, so
	// workers exist once elements begin to be queued. An IllegalThreadStateException is reported
	// as the workers having already been started.
	try{
		for(int i=0;i<Worker.getInitialWorkerCount();i++){
			new Worker().start();
		}
		Manager.startInstance();
	}
	catch(IllegalThreadStateException e){
		throw new MasterCraftException("Exception  occured as Worker Threads for performing logging  are already started",e);
	}
	catch(Exception e){
		throw new MasterCraftException(" Exception occured as Unable to start the  worker threads for logging  ",e);
	}
}

/** <Method name=stopLogger>
 * This method is used to stop the worker threads which do the logging.
 * @return void 
 * */
public static void stopLogger(){
	// Only lowers the minimum worker count to zero; it neither stops the Manager nor touches
	// utsWorker.
	Worker.setMinimumOfWorkers(0);
}

/**
 * Configures UTS logging on first use. It then requires the log4j configuration to define a
 * FileAppender named "fileAppender" on the logging package's logger; a missing appender or one of
 * another type makes this fail.
 */
public static String getUTSLogFile() {
	if (!isUTSLoggerConfigured()) {
		configureAndStartUTSLogger();
	}
	FileAppender utsLogAppender = (FileAppender)Logger.getLogger("com.tcs.mastercraft.mcutil.logging").getAppender("fileAppender");
	
	return utsLogAppender.getFile();
}

/**
 * Keeps the current layout, switches the appender to the new file in append mode and calls
 * activateOptions. The new file name and append setting take effect only at that call, so it must
 * come last.
 */
public static void setUTSLogFile(String iUTSLogFile) {
	if (!isUTSLoggerConfigured()) {
		configureAndStartUTSLogger();
	}
	FileAppender utsLogAppender = (FileAppender)Logger.getLogger("com.tcs.mastercraft.mcutil.logging").getAppender("fileAppender");
    Layout layout = utsLogAppender.getLayout();
    utsLogAppender.setFile(iUTSLogFile);
    utsLogAppender.setAppend(true);
    utsLogAppender.setLayout(layout);
    utsLogAppender.activateOptions();
}

/**
 * Returned with the same lazy configuration as getUTSLogFile, typed as a plain Appender.
 */
public static Appender getUTSAppender() {
	if (!isUTSLoggerConfigured()) {
		configureAndStartUTSLogger();
	}
	FileAppender utsLogAppender = (FileAppender)Logger.getLogger("com.tcs.mastercraft.mcutil.logging").getAppender("fileAppender");
	
	return utsLogAppender;
}


/**
 * Configures log4j first, so if that throws, neither the worker nor the flag is set and the next
 * accessor call tries again. Each call creates a new utsWorker that replaces the previous one.
 */
public static void configureAndStartUTSLogger() {
		configureLoggerThroughProp();
		utsWorker = new Worker();
		isUTSLoggerConfigured = true;
}
public static boolean isUTSLoggerConfigured() {
	return isUTSLoggerConfigured;
}

/**
 * Setting this to true without setting a worker makes the accessors skip configuration, leaving
 * utsWorker as it was, possibly null.
 */
public static void setUTSLoggerConfigured(boolean isUTSLoggerConfigured) {
	ServerContext.isUTSLoggerConfigured = isUTSLoggerConfigured;
}

public static Worker getUtsWorker() {
	return utsWorker;
}

/**
 * Replaces the worker used by every non-UTCS logging call in the JVM, since the field is static.
 */
public static void setUtsWorker(Worker utsWorker) {
	ServerContext.utsWorker = utsWorker;
}


}
