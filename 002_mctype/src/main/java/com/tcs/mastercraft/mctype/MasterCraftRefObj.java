/*
 * Holds one reference of any type that callers can set, read, clear and test; checkObject returns
 * 1 while an object is held and 0 when empty, and toString prints NULL for the empty case.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;

public class MasterCraftRefObj implements MasterCraftInterface , Serializable{

	private static final long serialVersionUID = -8623828221580626227L;

	protected Object obj;

	public void resetObject() {
		obj = null;
	}
	
	public int checkObject(){
		if( obj ==  null) return 0;
		else return 1;
	}

	public MasterCraftRefObj() {
		this.obj = null;
	}

	public MasterCraftRefObj(Object objInst) {
		obj = objInst;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object aobj) {
		this.obj = aobj;
	}
	
	/* (non-Javadoc)
	 * @see com.tcs.mastercraft.mctype.MasterCraftInterface#deepcopy(java.lang.Object)
	 */
	public void deepcopy(Object inst_Object) {
		
	}
	
	public String toString() {
		if( obj == null) {
			return "NULL";
		}
		else {
			return (obj.toString());
		}
	}
}
