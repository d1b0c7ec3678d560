package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.errlib.MCMessage;

import java.util.Properties;

/**
 * Message helpers used by MessageArray and ServerContext.
 */
public class QuartzUtil {

	/**
	 * Whether a message of this id and severity is to be left out. No message is configured
	 * to be skipped, so every message is kept.
	 */
	public static boolean skipMessage(int id, int severity) {
		// The arguments are not consulted; the answer is always false.
		return false;
	}

	/**
	 * Whether a message of this id, severity and data may be ignored. No message is configured
	 * as ignorable, so every message is kept; warnings the client has accepted are handled
	 * after the call by the bean's warning check.
	 */
	public static boolean ignorableMessage(int id, int severity, String data1, String data2,
			String data3, String data4, String data5) {
		// The arguments are not consulted; the answer is always false.
		return false;
	}

	/**
	 * Builds a message of the given severity without recording it anywhere.
	 */
	public static MCMessage constructMessage(int id, int severity, int rowNo, String errNo,
			boolean loggingReqd, String actionReqd, String shortDesc, String longDesc,
			Properties prop, String sourceComponent, StringBuffer data1, StringBuffer data2,
			StringBuffer data3, StringBuffer data4, StringBuffer data5) {
		MCMessage message = new MCMessage(severity);
		message.setMessage(id, rowNo, errNo, loggingReqd, actionReqd, shortDesc, longDesc, prop,
				sourceComponent, toText(data1), toText(data2), toText(data3), toText(data4),
				toText(data5), true);
		return message;
	}

	/**
	 * A null buffer stays null rather than becoming the text "null", so the place later shows
	 * "<not available>".
	 */
	private static String toText(StringBuffer data) {
		return (data == null) ? null : data.toString();
	}
}
