/*
 * Holds one MasterCraftObject, reached through two sets of accessors, one spelled with leading
 * capitals and one in camel case, which all read or write the same obj field; checkObject returns
 * 1 while an object is held and 0 otherwise.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;

public class MasterCraftRetObj implements MasterCraftInterface, Serializable  {

	private static final long serialVersionUID = 1293182812999467441L;

	public MasterCraftObject GetObject() {
		return obj;
	}
	
	public MasterCraftObject getObject() {
		return obj;
	}
	
	public void SetObject( MasterCraftObject object) {
		obj = object;
	}
	
	public void setObject( MasterCraftObject object) {
		obj = object;
	}
	
	public void ResetObject() {
		obj = null;
	}
	
	public void resetObject() {
		obj = null;
	}
	
	public int checkObject() {
		if( obj == null) return 0;
		else return 1;
	}
	protected MasterCraftObject obj = null;

	public MasterCraftObject Getobj() {
		return obj;
	}

	public MasterCraftObject getObj() {
		return obj;
	}
	
	public void Setobj(MasterCraftObject aobj) {
		this.obj = aobj;
	}
	
	public void setObj(MasterCraftObject aobj) {
		this.obj = aobj;
	}	
	
	/* (non-Javadoc)
	 * @see com.tcs.mastercraft.mctype.MasterCraftInterface#deepcopy(java.lang.Object)
	 */
	public void deepcopy(Object inst_Object) {
	   // Copies into the held object through its own deepcopy, so an object must be set first or
	   // this throws NullPointerException.
	   obj.deepcopy(inst_Object);
	}
}
