package com.tcs.mastercraft.webarch.communication;

/**
 * Creates the middleware specification details for one middleware.
 */
public class CommonMiddlewareInstantiator {

	private final String midArchSpec;

	/**
	 * Created by MidwareInstantiatorFactory.getInstantiator, which never passes a null spec.
	 */
	CommonMiddlewareInstantiator(String midArchSpec) {
		this.midArchSpec = midArchSpec;
	}

	/**
	 * @return the details of this instantiator's middleware
	 */
	public MidwareSpecDtls create() {
		return new MidwareSpecDtls(midArchSpec);
	}
}
