package com.tcs.mastercraft.mcutil.logging;

/**
 * One log call, handed to a Worker either directly or through Manager's queue. The log constant
 * chooses the category and level of the line; -1 marks an absent class id, method id or
 * performance value.
 */
public class LogElement {

	private long logConstant;
	private long classId;
	private long methodId;
	private long performanceLogValue;
	private StringBuilder errMsg1;
	private Exception exceptionObj;
	/**
	 * The array and the builder are kept as given, so changing them after queueing changes what
	 * the worker logs.
	 */
	private Object[] objects;

	public LogElement(long iLogConstant, long iClassId, long iMethodId, long iPerformanceLogValue,
			StringBuilder iErrMsg, Exception iException, Object[] iObjects) {
		logConstant = iLogConstant;
		classId = iClassId;
		methodId = iMethodId;
		performanceLogValue = iPerformanceLogValue;
		errMsg1 = iErrMsg;
		exceptionObj = iException;
		objects = iObjects;
	}

	public long getLogConstant() {
		return logConstant;
	}

	public long getClassId() {
		return classId;
	}

	public long getMethodId() {
		return methodId;
	}

	public long getPerformanceLogValue() {
		return performanceLogValue;
	}

	public StringBuilder getErrMsg1() {
		return errMsg1;
	}

	public Exception getExceptionObj() {
		return exceptionObj;
	}

	public Object[] getObjects() {
		return objects;
	}
}
