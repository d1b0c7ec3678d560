package com.tcs.mastercraft.mcutil;

/**
 * The framework's own numbered texts, used in its log lines and exceptions.
 */
public class MasterCraftMessageUtil {

	/**
	 * Text of the given number, with each %s place filled from args in order.
	 */
	public static StringBuilder formMessage(int id, String[] args) {
		return fill(getText(id), args);
	}

	public static String formMessageString(int id, String[] args) {
		return formMessage(id, args).toString();
	}

	private static String getText(int id) {
		switch (id) {
			case 1: return "Version mismatch check failed : %s";
			case 2: return "Class of the contained objects not found";
			case 3: return "Failed to load the property file : %s";
			case 4: return "init(Connection) ignored: a connection is only taken by a UTS context";
			case 5: return "Entry does not exist";
			case 8: return "Null key specified";
			case 10: return "Null value specified for key : %s";
			case 11: return "Key not found : %s";
			case 12: return "Key to be removed not found : %s";
			case 17: return "Error encountered while executing the audit SQL";
			// Ids without a text still give a message, for example 6 gives "Message 6".
			default: return "Message " + id;
		}
	}

	/**
	 * Replaces each %s of the text with the next value of args; a missing, null or blank value
	 * shows as "&lt;not available&gt;". args may be null.
	 */
	static StringBuilder fill(String text, String[] args) {
		StringBuilder result = new StringBuilder();
		int argIndex = 0;
		int start = 0;
		// For example, "Key not found : %s" with {"k1"} gives "Key not found : k1", and with null
		// args gives "Key not found : <not available>".
		int place = text.indexOf("%s");
		while (place >= 0) {
			// Places beyond the end of args show "<not available>"; values beyond the last place
			// are ignored.
			String value = (args != null && argIndex < args.length) ? args[argIndex] : null;
			result.append(text, start, place);
			// A value of only white space counts as blank.
			result.append((value == null || value.trim().length() == 0) ? "<not available>" : value);
			argIndex++;
			// Skips the two characters of "%s".
			start = place + 2;
			place = text.indexOf("%s", start);
		}
		return result.append(text, start, text.length());
	}
}
