/*
 * Gives each new instance severity 2 through MCMessage; ServerContext counts such messages as
 * warnings.
 */
package com.tcs.mastercraft.mctype.errlib;

/**
 * A warning message (severity 2).
 */
public class Warning extends MCMessage {

	private static final long serialVersionUID = 5170328426105838541L;

	public Warning() {
		super(2);
	}
}
