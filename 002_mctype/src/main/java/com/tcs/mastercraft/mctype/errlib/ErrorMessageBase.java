package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.UtsErrorMessage;

/**
 * Names of the messages, taken from the thread's error-message file.
 */
public class ErrorMessageBase {

	/**
	 * The message's short name: its text in the error-message file (with its %s places), or
	 * "ErrorId-" and the id when no file is set or the file has no text for the id.
	 */
	public static String getName(int errorId) {
		String errMsgFile = ServerContext.getErrMsgFile();
		String name = null;
		// An unset or empty file name skips the lookup and falls back to the "ErrorId-" name.
		if (errMsgFile != null && errMsgFile.length() > 0) {
			name = UtsErrorMessage.getErrMsg(errorId, errMsgFile);
		}
		// For example, id 42 with no text in the file gives "ErrorId-42".
		return (name != null) ? name : "ErrorId-" + errorId;
	}
}
