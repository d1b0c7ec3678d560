package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * The status of a call or the severity of a message: 0 success (the default), 1 information,
 * 2 warning, 3 exception, 4 error, 5 severe error, 6 critical error, -1 message not built.
 */
public class ErrorType implements MasterCraftInterface, Serializable {

	private static final long serialVersionUID = -4317690312284461851L;

	private int value;

	/**
	 * 0 means success.
	 */
	public ErrorType() {
		value = 0;
	}

	public ErrorType(int iValue) {
		value = iValue;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int iValue) {
		value = iValue;
	}

	/**
	 * Takes over the value of the given ErrorType; a non-ErrorType argument fails on the cast.
	 */
	public void deepcopy(Object inst_ErrorType) {
		// A null argument fails when its value is read.
		deepcopy((ErrorType) inst_ErrorType);
	}

	public void deepcopy(ErrorType inst_ErrorType) {
		value = inst_ErrorType.value;
	}

	/**
	 * Each check matches exactly one value. 3, 5, 6 and -1 have no check of their own.
	 */
	public boolean isSUCCESS() {
		return value == 0;
	}

	public boolean isINFORMATION() {
		return value == 1;
	}

	public boolean isWARNING() {
		return value == 2;
	}

	/**
	 * True for the error severity 4 only; exception, severe and critical have values of their own.
	 */
	public boolean isERROR() {
		return value == 4;
	}

	/**
	 * The value as text, for example "2".
	 */
	public String toString() {
		return String.valueOf(value);
	}
}
