package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;

import java.sql.SQLException;

/**
 * Reports the errors of the data-layer classes. The error code always goes into the caller's
 * DMTolerableError. Unless it is the code the caller tolerates, the error is also logged (DM
 * layer log) and recorded in the thread's messages with error severity 4, which makes the
 * call's status an error. Codes:
 * 4 mandatory attribute missing, 6 entry does not exist, 100008 version mismatch, 1 any other
 * data-layer exception (an SQLException's own non-zero error code is used when there is one).
 */
public class DMErrorHandler {

	/**
	 * @param iClassName data-layer class, the message's first data item
	 * @param iMethodIdentifier method identifier used in the log line
	 * @param iKey printed key of the object, the second data item
	 * @param iErrorCode error code
	 * @param iErrMsg detail, the third data item (may be null)
	 * @param iTolerableError the code the caller tolerates
	 * @param oErrorFlag receives the error code
	 */
	public static void handleDMError(String iClassName, int iMethodIdentifier, String iKey,
			int iErrorCode, String iErrMsg, int iTolerableError, DMTolerableError oErrorFlag) {
		// The flag is set even for the tolerated code, so the caller always learns which error
		// occurred.
		oErrorFlag.setValue(iErrorCode);
		// The tolerated code is neither logged nor recorded. For example, tolerating 6 lets a
		// lookup of a missing entry pass silently.
		if (iErrorCode != iTolerableError) {
			// Log constants: 22 mandatory, 24 version mismatch, 26 no data found, 23 other errors.
			int logConstant = 23;
			if (iErrorCode == 4)
				logConstant = 22;
			else if (iErrorCode == 6)
				logConstant = 26;
			else if (iErrorCode == 100008)
				logConstant = 24;
			// The log line takes the same three data items, in the same order, as the recorded
			// message.
			ServerContext.dmlayerInfo(-1L, iMethodIdentifier, logConstant, new Object[] {iClassName, iKey, iErrMsg});
			// Severity 4 makes checkError true for the rest of the call.
			ServerContext.addMessage(iErrorCode, 4, iClassName, iKey, iErrMsg);
		}
	}

	public static void handleDMError(String iClassName, int iMethodIdentifier, String iKey,
			int iErrorCode, int iTolerableError, DMTolerableError oErrorFlag) {
		handleDMError(iClassName, iMethodIdentifier, iKey, iErrorCode, null, iTolerableError, oErrorFlag);
	}

	/**
	 * Reports an exception: the code is the error code of the first SQLException in its cause
	 * chain when that is not 0, else 1.
	 */
	public static void handleDMError(String iClassName, int iMethodIdentifier, String iKey,
			Exception iException, int iTolerableError, DMTolerableError oErrorFlag) {
		// The code stays 1 when the chain has no SQLException or its error code is 0.
		int errorCode = 1;
		for (Throwable cause = iException; cause != null; cause = cause.getCause()) {
			if (cause instanceof SQLException) {
				if (((SQLException) cause).getErrorCode() != 0)
					errorCode = ((SQLException) cause).getErrorCode();
				// Only the first SQLException in the chain counts, even when its code is 0.
				break;
			}
		}
		// The exception's toString becomes the detail, the third data item.
		handleDMError(iClassName, iMethodIdentifier, iKey, errorCode, iException.toString(), iTolerableError, oErrorFlag);
	}
}
