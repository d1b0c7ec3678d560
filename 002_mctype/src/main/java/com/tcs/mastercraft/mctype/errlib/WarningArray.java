package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.MasterCraftVector;

/**
 * The warnings kept per thread by ThreadSpecificContext, a MasterCraftVector of messages.
 */
public class WarningArray extends MasterCraftVector {

	private static final long serialVersionUID = -1184466107345232090L;

	public WarningArray() {
		// Starts empty; all behaviour comes from MasterCraftVector.
		super();
	}
}
