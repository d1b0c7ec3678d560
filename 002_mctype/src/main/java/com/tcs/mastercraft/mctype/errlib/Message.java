package com.tcs.mastercraft.mctype.errlib;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.tcs.mastercraft.mctype.ErrorType;

import java.io.Serializable;
import java.util.Properties;

/**
 * One message recorded on a thread: its code, its severity (messageType), the row it refers to,
 * descriptive texts and up to five data items (arg1..arg5) that fill the %s places of the
 * message text, in order.
 * <p>
 * In JSON a message is exactly its fields: code, messageType, rowNum, errNo, loggingReqd,
 * actionReqd, shortDesc, longDesc, prop, sourceComponent, fileName, lineNo, arg1..arg5.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE,
		isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Message implements Serializable {

	/**
	 * Changing this makes messages serialized under the current value unreadable.
	 */
	private static final long serialVersionUID = 2871305566120475219L;

	/**
	 * Jackson reads and writes these fields directly, whatever their visibility, and ignores
	 * getters and setters. Renaming a field therefore renames its JSON key.
	 */
	protected int code;
	protected int messageType;
	protected int rowNum;
	protected String errNo;
	protected boolean loggingReqd;
	protected String actionReqd;
	protected String shortDesc;
	protected String longDesc;
	protected Properties prop;
	protected String sourceComponent;
	// The source file and line that recorded the message.
	protected String fileName;
	/**
	 * Stays 0 when the message was filled through the shorter setMessage only.
	 */
	protected int lineNo;

	public String arg1;
	public String arg2;
	public String arg3;
	public String arg4;
	public String arg5;

	/**
	 * Fills the message; the severity is not changed, it belongs to the message's type.
	 * flag is passed as true by every caller and selects nothing here.
	 * @return ErrorType 0, the message is built
	 */
	public ErrorType setMessage(int iCode, int iRowNum, String iErrNo, boolean iLoggingReqd,
			String iActionReqd, String iShortDesc, String iLongDesc, Properties iProp,
			String iSourceComponent, String iData1, String iData2, String iData3, String iData4,
			String iData5, boolean flag) {
		// Every field except messageType, fileName and lineNo is overwritten, nulls included. A
		// reused message therefore keeps the location of an earlier call unless this longer form
		// is used again.
		code = iCode;
		rowNum = iRowNum;
		errNo = iErrNo;
		loggingReqd = iLoggingReqd;
		actionReqd = iActionReqd;
		shortDesc = iShortDesc;
		longDesc = iLongDesc;
		prop = iProp;
		sourceComponent = iSourceComponent;
		arg1 = iData1;
		arg2 = iData2;
		arg3 = iData3;
		arg4 = iData4;
		arg5 = iData5;
		return new ErrorType();
	}

	/**
	 * As above, also recording the source file and line that reported the message.
	 */
	public ErrorType setMessage(int iCode, int iRowNum, String iErrNo, boolean iLoggingReqd,
			String iActionReqd, String iShortDesc, String iLongDesc, Properties iProp,
			String iSourceComponent, String iData1, String iData2, String iData3, String iData4,
			String iData5, boolean flag, String iFileName, int iLineNo) {
		// The location is set first. The shorter form then fills the rest and never touches these
		// two fields.
		fileName = iFileName;
		lineNo = iLineNo;
		return setMessage(iCode, iRowNum, iErrNo, iLoggingReqd, iActionReqd, iShortDesc, iLongDesc,
				iProp, iSourceComponent, iData1, iData2, iData3, iData4, iData5, flag);
	}

	public int getCode() {
		return code;
	}

	/**
	 * The severity: 1 information, 2 warning, 3 exception, 4 error, 5 severe, 6 critical.
	 */
	public int getMessageType() {
		return messageType;
	}

	public int getRowNum() {
		return rowNum;
	}

	public String getErrNo() {
		return errNo;
	}

	public boolean getLoggingReqd() {
		return loggingReqd;
	}

	public String getActionReqd() {
		return actionReqd;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	/**
	 * shortDesc and longDesc are the only fields that can be replaced alone once the message is
	 * filled.
	 */
	public void setShortDesc(String iShortDesc) {
		shortDesc = iShortDesc;
	}

	public String getLongDesc() {
		return longDesc;
	}

	public void setLongDesc(String iLongDesc) {
		longDesc = iLongDesc;
	}

	public Properties getProp() {
		return prop;
	}

	public String getSourceComponent() {
		return sourceComponent;
	}
}
