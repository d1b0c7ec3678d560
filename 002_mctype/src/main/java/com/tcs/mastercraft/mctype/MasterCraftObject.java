package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.lang.reflect.InvocationTargetException;

/**
 * These are default hooks for subclasses (no-ops except deepcopy); Get and getTXN_DTL throw until a subclass
 * overrides them.
 */
public abstract class MasterCraftObject implements MasterCraftInterface {

	/**
	 * Copies through the typed deepcopy(&lt;own class&gt;) that a subclass declares; without one
	 * nothing is copied.
	 */
	public void deepcopy(Object inst_Object) {
		try {
			getClass().getMethod("deepcopy", getClass()).invoke(this, inst_Object);
		} catch (NoSuchMethodException e) {
			// no typed deepcopy: nothing to copy
		} catch (InvocationTargetException e) {
			throw new MasterCraftException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new MasterCraftException(e);
		}
	}

	public void SetKey(String strName) {
	}

	public StringBuffer printKey(int keyNr, StringBuffer okey) {
		return okey;
	}

	public int PutModifiedImage(int val) {
		return 0;
	}

	public int GetModifiedImage() {
		return 0;
	}

	public int ClearModifiedImage() {
		return 0;

	}

	public int Get(int errFlagIn) {
		throw new MasterCraftException("Get(int) not implemented for class '"
				+ this.getClass().getName() + "'");
	}

	public String getTXN_DTL() {
		throw new MasterCraftException("Field TXN_DTL not modelled for workflow class '" + this.getClass().getName() + "'");
	}


}
