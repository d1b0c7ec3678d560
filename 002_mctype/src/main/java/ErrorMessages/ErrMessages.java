package ErrorMessages;

import com.tcs.mastercraft.mctype.ServerContext;

/**
 * The application's messages: records a message of error severity (4) in the thread's
 * messages. The text is kept as the short description and as the first data item, so it is
 * shown as is (message code 0 of the error-message file is "%s").
 */
public class ErrMessages {

	/**
	 * Records a message that has no code of its own (code 0).
	 */
	public static void addMessage(String iMessage) {
		// Code 0 makes the message text show as given.
		addMessage(0, iMessage);
	}

	/**
	 * Records a message with the given code, for example an SQL error code and its text.
	 */
	public static void addMessage(int iCode, String iMessage) {
		// The severity is always 4 here. The text goes in both as short description and as first
		// data item.
		ServerContext.addMessage(iCode, 4, null, false, null, iMessage, null, null, null,
				iMessage, null, null, null, null);
	}
}
