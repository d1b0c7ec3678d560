package com.tcs.mastercraft.mctype;

/**
 * Common interface of the value types: each of them can take over the contents of another
 * instance of its own type.
 */
public interface MasterCraftInterface {

	/**
	 * Copies the contents of the given object into this one.
	 * @param inst_Object object of the implementing type to copy from
	 */
	public void deepcopy(Object inst_Object);
}
