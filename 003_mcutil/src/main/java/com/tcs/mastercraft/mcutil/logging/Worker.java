/*
 * Drains Global.logQueue on background threads and writes each LogElement through log4j. Each
 * run() adds itself to the shared NUMBER_OF_WORKERS count under the Worker.class lock, then takes
 * elements from the queue and passes them to processAndLogElement. When the queue is empty, a
 * worker leaves only if more than MINIMUM_OF_WORKERS are alive; otherwise it sleeps 10 ms and
 * checks again. processAndLogElement maps the element's log constant to a label and a level,
 * appends the ids, the performance value, the error text (masked when ReadLogMaskPrefix enables
 * it) and the non-null objects, then calls the log4j method for that level.
 */
package com.tcs.mastercraft.mcutil.logging;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import org.apache.log4j.Logger;

public class Worker extends Thread{

private static final Logger logger = Logger.getLogger(Worker.class);
/**
 * <pre>
 * This is the additional tuning parameter which 
 * may be used to tune the logging process. It keeps this number of worker 
 * threads alive while the log queue is empty.
 * Default value = 5
 * </pre>
 */
private static long MINIMUM_OF_WORKERS = 5;
/**
 * <pre>
 * Get The minimum Number of WorkerThreads Alive
 * </pre>
 */
public static long getMinimumOfWorkers() {
	return MINIMUM_OF_WORKERS;	
}
/**
 * <pre>
 * Set The the minimum Number of WorkerThreads Alive
 * </pre> 
 */
public static void setMinimumOfWorkers(long iNumberOfWorkers) {
	MINIMUM_OF_WORKERS = iNumberOfWorkers;
}
/**
 * <pre>
 * This is the additional tuning parameter which 
 * may be used to tune the logging process.
 * Default value = 11
 * </pre>
 */
private static final int INITIAL_WORKER_COUNT = 11;
/**
 * <pre>
 * Get The Initial Worker Count
 * </pre>
 */
public static int getInitialWorkerCount() {
	return INITIAL_WORKER_COUNT;	
}
/**
 * <pre>
 * Info regarding number of workers currently active.
 * </pre>
 */
private static long NUMBER_OF_WORKERS = 0;
public static long getNumberOfWorkers() {
	return NUMBER_OF_WORKERS;
}
/**
 * <pre>
 * Various log levels 
 * </pre>
 */
private static final int TRACE = 0;
private static final int DEBUG = 1;
private static final int INFO  = 2;
private static final int WARN  = 3;
private static final int ERROR = 4;
private static final int FATAL = 5;
		
/**
 * Holds the element this worker most recently took from the queue; each thread has its own.
 */
private LogElement toBeLogged;

public void run() {
    synchronized (Worker.class) {
        NUMBER_OF_WORKERS++;
    }
    
    while(true){
    	if(!(Global.logQueue.isEmpty())){
    		synchronized (this) {
    			// Another worker can empty the queue between the isEmpty check and this poll, so
    			// poll may return null.
    			toBeLogged = Global.logQueue.poll();
			}
    		// A null from the queue is skipped and the worker checks the queue again.
    		if(toBeLogged == null){ 
    			continue;
    		}
    		processAndLogElement(toBeLogged);
    	}else{
    		synchronized (Worker.class) {
				// The comparison is strict, so the pool shrinks down to the minimum but never
				// below it: with a minimum of 5 and 7 idle workers, two exit (7 to 6 to 5), and
				// the remaining five go on sleeping.
				if (NUMBER_OF_WORKERS > MINIMUM_OF_WORKERS) {
					NUMBER_OF_WORKERS--;
					break;
				} else { 
					try {
						sleep(10);
					} catch (InterruptedException e) {
						// run() cannot throw a checked exception, so an interrupt is rethrown as
						// MasterCraftException, which ends this thread.
						throw new MasterCraftException("Worker Thread run"
								+ " method interrupted");
					}
				}
			}
    	}
    }
}

public void processAndLogElement(LogElement iLogElement){
	
	StringBuilder logMessage = new StringBuilder(0);
	// Level starts at 0, which is TRACE. A constant not listed below, such as 4, keeps TRACE and
	// adds no label, so the message begins with the space appended after the switch.
	int level = 0; 
	long logConstant = iLogElement.getLogConstant();
	switch ((int)logConstant) {
	case 1:
		logMessage.append("DEBUG_INFO ENTRY_LOG");
		level = DEBUG;
		break;
	case 2:
		logMessage.append("DEBUG_INFO EXIT_LOG");
		level = DEBUG;
		break;
	case 3:
		logMessage.append("DEBUG_INFO DEBUG_LOG");
		level = DEBUG;
		break;
	case 11:
		logMessage.append("DETAILED_INFO DETAILED_LOG");
		level = DEBUG;
		break;
	case 21:
		logMessage.append("DM_LAYER_INFO SQL_STMT_LOG");
		level = DEBUG;
		break;
	case 22:
		logMessage.append("DM_LAYER_INFO MANDATORY_LOG");
		level = ERROR;
		break;
	case 23:
		logMessage.append("DM_LAYER_INFO SQL_ERROR_LOG");
		level = ERROR;
		break;
	case 24:
		logMessage.append("DM_LAYER_INFO VERSION_MISMATCH_LOG");
		level = WARN;
		break;
	case 25:
		logMessage.append("DM_LAYER_INFO SOFT_DELETED_LOG");
		level = WARN;
		break;
	case 26:
		logMessage.append("DM_LAYER_INFO NO_DATA_FOUND_LOG");
		level = ERROR;
		break;
	case 27:
		logMessage.append("DM_LAYER_INFO DOMAIN_ERROR_LOG");
		level = ERROR;
		break;
	case 31:
		logMessage.append("PERFORMANCE_INFO RESPONSE_TIME");
		level = DEBUG;
		break;
	case 51:
		logMessage.append("CUSTOM_INFO CUSTOM_LOG");
		level = DEBUG;
		break;
    case 52:
		logMessage.append("CUSTOM_INFO ERROR_LOG");
		level = ERROR;
		break;
    case 53:
		logMessage.append("CUSTOM_INFO FATAL_ERROR_LOG");
		level = FATAL;
		break;
    case 54:
		logMessage.append("CUSTOM_INFO WARNING_LOG");
		level = WARN;
		break;
	}
	logMessage.append( " " );

	long longValue = iLogElement.getClassId(); 
	// -1 marks an absent value. For example, class id 42 with method id -1 adds only "42 " after
	// the label.
	if(longValue != -1){
		logMessage.append( longValue );
		logMessage.append( " " );
	}
	
	longValue = iLogElement.getMethodId();
	if(longValue != -1){
		logMessage.append(longValue);
		logMessage.append( " " );
	}
	
	longValue = iLogElement.getPerformanceLogValue();
	if(longValue != -1){
		logMessage.append(longValue);
		logMessage.append( " " );
	}
	//Error message, masked when data masking is enabled
	StringBuilder errMsg = iLogElement.getErrMsg1();
	String errMsgText = "";
	if(errMsg != null){
		// With masking on, the text passes through ReadLogMaskPrefix.parsingOfLofInfo, and only
		// the returned string is logged, never the raw text.
		if(ReadLogMaskPrefix.isDataMaskingEnable()){
			errMsgText = errMsg.toString();
			StringBuilder maskedErrMsg = new StringBuilder(
					ReadLogMaskPrefix.parsingOfLofInfo(errMsgText));
			logMessage.append(maskedErrMsg);
		}
		else{
			logMessage.append(errMsg);	
		}
		logMessage.append( " " );
	}
	
	Throwable throwable = iLogElement.getExceptionObj();
	
	Object objArray[] = iLogElement.getObjects();
	// Every branch appends each non-null object followed by a space, so null entries leave no gap.
	// When an exception is present, the two-argument log4j call is used so that its stack trace is
	// logged with the message.
	switch (level) {
	case TRACE:
			if(objArray != null ){
				for (Object obj : objArray) {
					if(obj != null){
						logMessage.append(obj.toString() +" ");
					}
				}
			}	
			if(throwable == null){
				logger.trace(logMessage);
			}else{
				logger.trace(logMessage, throwable);
			}
	 break;
	case DEBUG:
		if(objArray != null ){
			for (Object obj : objArray) {
				if(obj != null){
					logMessage.append(obj.toString()+" ");
				}
			}
		}
		if(throwable == null){
			logger.debug(logMessage);
		}else{
			logger.debug(logMessage, throwable);
		}
  break;
	case INFO:
		if(objArray != null ){
			for (Object obj : objArray) {
				if(obj != null){
					logMessage.append(obj.toString()+" ");
				}
			}
		}	
		if(throwable == null){
			logger.info(logMessage);
		}else{
			logger.info(logMessage, throwable);
		}
		break;
	case WARN:
		if(objArray != null ){
			for (Object obj : objArray) {
				if(obj != null){
					logMessage.append(obj.toString()+" ");
				}
			}
		}	
		if(throwable == null){
			logger.warn(logMessage);
		}else{
			logger.warn(logMessage, throwable);
		}
  break;
	case ERROR:
		if(objArray != null ){
			for (Object obj : objArray) {
				if(obj != null){
					logMessage.append(obj.toString()+" ");
				}
			}
		}	
		if(throwable == null){
			logger.error(logMessage);
		}else{
			logger.error(logMessage, throwable);
		}
  break;
	case FATAL:
		if(objArray != null ){
			for (Object obj : objArray) {
				if(obj != null){
					logMessage.append(obj.toString()+" ");
				}
			}
		}	
		if(throwable == null){
			logger.fatal(logMessage);
		}else{
			logger.fatal(logMessage, throwable);
		}
  break;
	}
	
	
}

}
