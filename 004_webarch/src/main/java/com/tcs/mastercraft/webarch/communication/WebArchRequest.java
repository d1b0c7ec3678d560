package com.tcs.mastercraft.webarch.communication;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.naming.InitialContext;

/**
 * A call of a service through the router servlet: the service's name and its arguments, in the
 * order of its parameters (for a component's service the ThreadSpecificContext comes first; null
 * lets the component create its own).
 */
public class WebArchRequest implements Serializable {
	private static final long serialVersionUID = 7405933518741256186L;

	private final String service;

	private final Object[] args;

	/**
	 * Null means the handler in the table is called as it is, never looked up in JNDI.
	 */
	private MidwareSpecDtls midwareSpec;

	public WebArchRequest(String service, Object[] args) {
		this.service = service;
		this.args = args;
	}

	public String getService() {
		return service;
	}

	public void setMidwareSpec(MidwareSpecDtls midwareSpec) {
		this.midwareSpec = midwareSpec;
	}

	/**
	 * Calls the service with the arguments of this request.
	 * @param reqHandlerInfo the handler of each service: the object itself, or for EJB the JNDI
	 *            name of the bean
	 * @return what the service returned
	 * @exception Exception
	 *                the exception of the service, or a MasterCraftException when no handler
	 *                serves it
	 */
	public Object handle(Hashtable reqHandlerInfo) throws Exception {
		Object handler = reqHandlerInfo.get(service);
		if (handler == null) {
			throw new MasterCraftException("No handler found for the service : " + service);
		}
		if (midwareSpec != null && midwareSpec.isEJB()) {
			// For EJB the table holds the JNDI name, so each call looks the bean up again and
			// reaches a bean bound since.
			handler = new InitialContext().lookup((String) handler);
		}
		for (Method method : handler.getClass().getMethods()) {
			// Matched by name and argument count only; invoke itself checks the argument types.
			if (method.getName().equals(service) && method.getParameterTypes().length == args.length) {
				try {
					return method.invoke(handler, args);
				} catch (InvocationTargetException e) {
					// Rethrows the service's own exception rather than the reflection wrapper; an
					// Error cause stays wrapped.
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new MasterCraftException("The handler of the service " + service + " takes no "
				+ args.length + " arguments");
	}
}
