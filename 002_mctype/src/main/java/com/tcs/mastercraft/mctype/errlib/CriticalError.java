package com.tcs.mastercraft.mctype.errlib;

/**
 * A critical error message (severity 6).
 */
public class CriticalError extends MCMessage {

	private static final long serialVersionUID = 1635504297158301147L;

	public CriticalError() {
		// Severity 6 is fixed by the type, though deepcopy can overwrite it.
		super(6);
	}
}
