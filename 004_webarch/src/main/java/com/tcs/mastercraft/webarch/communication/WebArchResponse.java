package com.tcs.mastercraft.webarch.communication;

import java.io.Serializable;

/**
 * The answer of the router servlet to a WebArchRequest: the service called and what it returned.
 */
public class WebArchResponse implements Serializable {
	private static final long serialVersionUID = -1650884061720212947L;

	private final String service;

	/**
	 * Null until setRetObjs is called; a void service also gives null through Method.invoke.
	 */
	private Object retObjs;

	WebArchResponse(String service) {
		this.service = service;
	}

	public Object getRetObjs() {
		return retObjs;
	}

	public void setRetObjs(Object retObjs) {
		this.retObjs = retObjs;
	}
}
