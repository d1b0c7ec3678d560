package com.tcs.mastercraft.mctype;

/**
 * Settings shared by the value types.
 */
public class MasterCraftConstants {

	/**
	 * Copy mode given to every new MasterCraftVector: true makes deepcopy copy the contained
	 * elements, false makes it share them. A vector can change its own mode with
	 * setCopyVectorByValue.
	 */
	public static boolean bDefaultCopyVectorByValue = true;
}
