/*
 * Gives each new instance severity 4 through the MCMessage constructor.
 */
package com.tcs.mastercraft.mctype.errlib;

/**
 * An error message (severity 4).
 */
public class Error extends MCMessage {

	private static final long serialVersionUID = -3986411609212257730L;

	public Error() {
		super(4);
	}
}
