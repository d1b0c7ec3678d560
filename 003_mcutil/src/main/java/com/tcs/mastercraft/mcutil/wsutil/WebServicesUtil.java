package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mcutil.UtsErrorMessage;

import java.util.Vector;

/**
 * Helpers of the generated REST controllers.
 */
public class WebServicesUtil {

	/**
	 * Returns the context the request runs on: the thread's own context, made afresh as type
	 * "UTCS", with the caller's data in its client context. It must be the thread's own object,
	 * because the bean's setPOJOContext loads the JDBC handle, data directory and message file
	 * into the thread's context before the bean swaps this one in. What an earlier request left
	 * on a pooled thread (messages, rollback flag, client data) is dropped.
	 */
	public static ThreadSpecificContext constructThreadSpecificWraper(ThreadSpecificContextWrapper iWrapper) {
		// Clearing first makes the next call build a fresh context instead of returning what an
		// earlier request left.
		ServerContext.clearThreadContext();
		ThreadSpecificContext tctx = ServerContext.getServerContextObject(ServerContext.UTCS);
		MasterCraftClientContext clientContext = tctx.getMasterCraftClientContext();
		// A value the caller left out keeps the default: "DummyUserId", and a generated
		// transaction id and time stamp.
		if (iWrapper.getUserId() != null) {
			clientContext.setUserId(iWrapper.getUserId());
		}
		// Copied unconditionally, so a left-out service id sets 0.
		clientContext.setServiceId(iWrapper.getServiceId());
		if (iWrapper.getTransactionId() != null) {
			clientContext.setTransactionId(iWrapper.getTransactionId());
		}
		if (iWrapper.getAppTimeStamp() != null) {
			clientContext.setAppTimeStamp(iWrapper.getAppTimeStamp());
		}
		// This must come before the ignored warnings, which set the flag themselves; set after
		// them, a false here would clear it.
		clientContext.setNoWarningFlag(iWrapper.getNoWarningFlag());
		// Setting ignored warnings also sets the no-warning flag, so an empty list is not set.
		if (iWrapper.getIgnoredWarnings() != null && !iWrapper.getIgnoredWarnings().isEmpty()) {
			clientContext.setIgnoredWarnings(iWrapper.getIgnoredWarnings());
		}
		return tctx;
	}

	/**
	 * Returns the message of the innermost cause of the exception.
	 */
	public static String getActualCause(Exception iException) {
		Throwable cause = iException;
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		// This may be null when the innermost cause has no message.
		return cause.getMessage();
	}

	/**
	 * Collects the thread's messages, each with its text from the error-message file, and their
	 * highest severity.
	 */
	public static ErrMessagesWrapper constructErrMsgWrapper() {
		ErrMessagesWrapper errMsgWrapper = new ErrMessagesWrapper();
		MessageArray messageArray = ServerContext.getMessageArray();
		for (int i = 0; i < messageArray.nElem(); i++) {
			MCMessage message = messageArray.getMessageAt(i);
			// Each message goes to showMsg alone, so its text is one line without the joins of
			// other messages.
			Vector<MCMessage> oneMessage = new Vector<MCMessage>();
			oneMessage.addElement(message);
			// The error-message file is read once per message.
			errMsgWrapper.addMessage(message, UtsErrorMessage.showMsg(oneMessage, ServerContext.getErrMsgFile()));
		}
		// The severity is the context's recorded maximum, not one recomputed from the list.
		errMsgWrapper.setMaxSeverity(ServerContext.getMaxSeverity());
		return errMsgWrapper;
	}
}
