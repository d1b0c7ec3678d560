package com.tcs.mastercraft.mctype;

/**
 * Holder of an output value: a method fills it with setValue and the caller reads it back
 * with getValue. Primitive values are kept boxed (a long as Long, an int as Integer).
 */
public class MasterCraftWrapper {

	private Object value;

	public MasterCraftWrapper() {
		this.value = null;
	}

	/**
	 * Null until setValue is called. Callers cast to the boxed type, for example Integer for an
	 * int.
	 */
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
