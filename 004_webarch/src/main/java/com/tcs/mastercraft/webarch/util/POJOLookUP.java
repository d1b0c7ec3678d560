package com.tcs.mastercraft.webarch.util;

import com.tcs.mastercraft.mctype.ThreadSpecificContext;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Builds the router's table for the middleware "POJO": the components are objects of the program
 * itself, given by name (set in the application's configuration).
 */
public class POJOLookUP {

	/**
	 * Static although set through an instance setter; constructTable throws NullPointerException
	 * until setComponents has been called.
	 */
	private static Map<String, Object> components;

	/**
	 * @param components the object of each component, by component name
	 */
	public void setComponents(Map<String, Object> components) {
		POJOLookUP.components = components;
	}

	/**
	 * Enters the services of each component in the router's table, with the component's object as
	 * their handler.
	 */
	public static void constructTable() {
		for (Map.Entry<String, Object> component : components.entrySet()) {
			addServices(component.getKey(), component.getValue(), component.getValue());
		}
	}

	/**
	 * Enters the services of a component: the public methods of its handler whose first parameter
	 * is the ThreadSpecificContext.
	 * @param component component name
	 * @param handler the component's object
	 * @param handlerInfo what the table keeps for the component's services
	 */
	static void addServices(String component, Object handler, Object handlerInfo) {
		for (Method method : handler.getClass().getMethods()) {
			Class<?>[] params = method.getParameterTypes();
			// Only methods taking the ThreadSpecificContext first are services. A method name
			// shared by two components keeps the last one entered.
			if (params.length > 0 && params[0] == ThreadSpecificContext.class) {
				WebArchUtilServlet.svcCompMap.put(method.getName(), component);
				WebArchUtilServlet.reqHandlerInfo.put(method.getName(), handlerInfo);
			}
		}
	}
}
