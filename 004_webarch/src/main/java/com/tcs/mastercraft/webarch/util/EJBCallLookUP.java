package com.tcs.mastercraft.webarch.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Builds the router's table for the middleware "EJB": each component is a bean bound in JNDI
 * under java:comp/env/ejb/&lt;component&gt;, looked up again for each call.
 */
public class EJBCallLookUP {

	private static final String EJB_CONTEXT = "java:comp/env/ejb";

	/**
	 * Enters the services of each bean bound under java:comp/env/ejb in the router's table, with
	 * the bean's JNDI name as their handler.
	 */
	public static void constructTable() throws NamingException {
		Context ctx = new InitialContext();
		NamingEnumeration<NameClassPair> beans = ctx.list(EJB_CONTEXT);
		while (beans.hasMore()) {
			String component = beans.next().getName();
			String jndiName = EJB_CONTEXT + "/" + component;
			// The bean is read once to find its services, but the table keeps its JNDI name, so
			// each call looks it up again.
			POJOLookUP.addServices(component, ctx.lookup(jndiName), jndiName);
		}
	}
}
