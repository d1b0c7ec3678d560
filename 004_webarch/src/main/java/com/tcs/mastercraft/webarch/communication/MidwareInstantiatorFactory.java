package com.tcs.mastercraft.webarch.communication;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Gives the instantiator of the middleware named by the system property 'MidArchSpec'.
 */
public class MidwareInstantiatorFactory {

	/**
	 * @return the instantiator of the middleware given by 'MidArchSpec'
	 * @exception MasterCraftException
	 *                when 'MidArchSpec' is not set
	 */
	public static CommonMiddlewareInstantiator getInstantiator() {
		String midArchSpec = System.getProperty("MidArchSpec");
		// Any other value, even empty or misspelled, is accepted here; MidwareSpecDtls.isEJB then
		// gives false for it.
		if (midArchSpec == null) {
			throw new MasterCraftException("System property MidArchSpec is not set");
		}
		return new CommonMiddlewareInstantiator(midArchSpec);
	}
}
