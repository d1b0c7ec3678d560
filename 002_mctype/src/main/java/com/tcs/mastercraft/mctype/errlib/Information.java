/*
 * Gives each new instance severity 1, the lowest, through the MCMessage constructor.
 */
package com.tcs.mastercraft.mctype.errlib;

/**
 * An information message (severity 1).
 */
public class Information extends MCMessage {

	private static final long serialVersionUID = -2170950244361719334L;

	public Information() {
		super(1);
	}
}
