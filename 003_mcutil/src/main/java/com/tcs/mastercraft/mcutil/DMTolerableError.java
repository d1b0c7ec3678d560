package com.tcs.mastercraft.mcutil;

/**
 * Result flag of a data-layer call: 0 when it succeeded, otherwise the code of the error it met
 * (4 mandatory attribute missing, 6 entry does not exist, 100008 version mismatch, ...).
 */
public class DMTolerableError {

	private int value;

	public DMTolerableError() {
		// A new flag reads as success until a handler stores a code.
		value = 0;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int iValue) {
		value = iValue;
	}
}
