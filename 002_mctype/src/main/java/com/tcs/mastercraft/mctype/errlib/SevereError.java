package com.tcs.mastercraft.mctype.errlib;

/**
 * A severe error message (severity 5). One instance is also kept per thread by ThreadSpecificContext.
 */
public class SevereError extends MCMessage {

	private static final long serialVersionUID = 7440617829023463912L;

	public SevereError() {
		// Severity 5 is fixed by the type, though deepcopy can overwrite it.
		super(5);
	}
}
