package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Message texts read from an error-message file: a java.util.Properties file of lines
 * "code=text", where each %s of a text is filled from the message's arg1..arg5 in order. A
 * relative file name is taken from the data directory (ServerContext.getDataDir()).
 */
public class UtsErrorMessage {

	/**
	 * The text of the code as the file holds it (with its %s places), or null when the file has
	 * no text for it.
	 */
	public static String getErrMsg(int code, String fileName) {
		// The file is read again on every call. The key is the code's decimal text, for example
		// "7".
		return load(fileName).getProperty(String.valueOf(code));
	}

	/**
	 * The texts of the given messages, one line each, with the %s places filled from the
	 * message's data. A code the file does not hold takes the message's short description, or
	 * "ErrorId-" and the code when there is none.
	 */
	public static String showMsg(Vector messages, String errMsgFile) {
		// The file is loaded before the loop, so a missing file throws even for an empty list.
		Properties texts = load(errMsgFile);
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < messages.size(); i++) {
			Message message = (Message) messages.elementAt(i);
			String text = texts.getProperty(String.valueOf(message.getCode()));
			// The text is taken in this order: the file's text, then the short description, then
			// "ErrorId-" and the code.
			if (text == null)
				text = message.getShortDesc();
			if (text == null)
				text = "ErrorId-" + message.getCode();
			// Lines are separated by a newline, with none at the end.
			if (i > 0)
				result.append("\n");
			result.append(MasterCraftMessageUtil.fill(text, new String[] {message.arg1, message.arg2,
					message.arg3, message.arg4, message.arg5}));
		}
		return result.toString();
	}

	private static Properties load(String fileName) {
		File file = new File(fileName);
		if (!file.isAbsolute())
			file = new File(ServerContext.getDataDir(), fileName);
		Properties texts = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			// Properties.load(InputStream) reads the file as ISO-8859-1.
			texts.load(in);
		} catch (IOException e) {
			// The message names the full path tried, so a relative name shows joined with the data
			// directory.
			throw new MasterCraftException(3, e, new String[] {file.getPath()});
		}
		return texts;
	}
}
