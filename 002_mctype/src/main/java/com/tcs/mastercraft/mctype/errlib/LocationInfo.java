package com.tcs.mastercraft.mctype.errlib;

/**
 * The source location of the code that called a given method, read from the call stack a
 * Throwable captured.
 */
public class LocationInfo {

	private String fileName;
	private String lineNumber;

	/**
	 * Looks for the outermost frame of the named method (class name, a dot and the method name,
	 * e.g. "com.tcs.mastercraft.mctype.ServerContext.addMessage") and keeps the file and line of
	 * the frame that called it. When the method is not on the stack, both stay null; the line
	 * also stays null when the caller's line is not known.
	 */
	public LocationInfo(Throwable iThrowable, String iQualifiedMethodName) {
		StackTraceElement[] frames = iThrowable.getStackTrace();
		// frames[0] is the innermost call, so the search runs from the outside in.
		for (int i = frames.length - 2; i >= 0; i--) {
			// Starting at length - 2 means frames[i + 1] always exists, and a match in the last
			// frame is skipped. The outermost match wins, so a re-entered method reports its first
			// caller.
			if (iQualifiedMethodName.equals(frames[i].getClassName() + "." + frames[i].getMethodName())) {
				fileName = frames[i + 1].getFileName();
				int line = frames[i + 1].getLineNumber();
				// getLineNumber is negative when the line is unknown; -2 marks a native method.
				lineNumber = (line < 0) ? null : String.valueOf(line);
				break;
			}
		}
	}

	public String getFileName() {
		return fileName;
	}

	public String getLineNumber() {
		return lineNumber;
	}
}
