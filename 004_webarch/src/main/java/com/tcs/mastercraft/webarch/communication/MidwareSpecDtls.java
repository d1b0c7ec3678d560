package com.tcs.mastercraft.webarch.communication;

import java.io.Serializable;

/**
 * The middleware the router calls services through: "POJO" (objects of the program itself) or
 * "EJB" (beans looked up through JNDI).
 */
public class MidwareSpecDtls implements Serializable {
	private static final long serialVersionUID = 4650227390165318512L;

	private final String midArchSpec;

	MidwareSpecDtls(String midArchSpec) {
		this.midArchSpec = midArchSpec;
	}

	/**
	 * @return true when the services are beans looked up through JNDI for each call
	 */
	public boolean isEJB() {
		// Exact, case-sensitive match: "ejb" or "EJB " give false, and the handler in the table is
		// called directly.
		return "EJB".equals(midArchSpec);
	}
}
