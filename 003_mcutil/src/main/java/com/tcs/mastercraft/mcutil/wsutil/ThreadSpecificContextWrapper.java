package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.errlib.MCMessage;

import java.util.Vector;

/**
 * The client data a web service caller passes, as JSON in the request, for the client context the
 * call runs with. For example {"userId":"u1","serviceId":7,"ignoredWarnings":[{"code":5,
 * "messageType":2,"arg1":"x"}]} accepts that warning, which the caller got in an earlier response.
 * Left out, a value keeps the default of a new client context.
 */
public class ThreadSpecificContextWrapper {

	private String userId;
	/**
	 * When left out of the JSON this is 0, and it is always copied into the client context.
	 */
	private int serviceId;
	private String transactionId;
	private String appTimeStamp;
	/**
	 * Warnings the caller has seen and accepts; the service then commits despite them.
	 */
	private Vector<MCMessage> ignoredWarnings = new Vector<MCMessage>();
	/**
	 * When left out this is false, and it is always copied into the client context.
	 */
	private boolean noWarningFlag;

	public ThreadSpecificContextWrapper() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String iUserId) {
		userId = iUserId;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int iServiceId) {
		serviceId = iServiceId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String iTransactionId) {
		transactionId = iTransactionId;
	}

	public String getAppTimeStamp() {
		return appTimeStamp;
	}

	public void setAppTimeStamp(String iAppTimeStamp) {
		appTimeStamp = iAppTimeStamp;
	}

	public Vector<MCMessage> getIgnoredWarnings() {
		return ignoredWarnings;
	}

	public void setIgnoredWarnings(Vector<MCMessage> iIgnoredWarnings) {
		// Null is accepted; a null or empty list is not passed on to the client context.
		ignoredWarnings = iIgnoredWarnings;
	}

	public boolean getNoWarningFlag() {
		return noWarningFlag;
	}

	public void setNoWarningFlag(boolean iNoWarningFlag) {
		noWarningFlag = iNoWarningFlag;
	}
}
