package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Gives the application's business calendar (IApplicationDate), an instance of the class named
 * by the setting MasterCraft.ApplDateClass (ServerContext.getApplDateClass()).
 */
public class ApplicationDateCreator {

	/**
	 * The calendar object of the current thread. It is reused by every call on the thread, so it
	 * keeps the date last set on it; a new one is made when the configured class changes.
	 */
	private static final ThreadLocal<IApplicationDate> applicationDate = new ThreadLocal<IApplicationDate>();

	/**
	 * Returns the calendar object of the current thread, creating it on first use.
	 * @throws MasterCraftException when the configured class cannot be loaded or instantiated,
	 * or does not implement IApplicationDate
	 */
	public static IApplicationDate getApplicationDate() {
		String className = ServerContext.getApplDateClass();
		IApplicationDate date = applicationDate.get();
		// Compared by class name, so a changed setting replaces the thread's instance. The same
		// name reuses it, with the date last set on it.
		if (date == null || !date.getClass().getName().equals(className)) {
			try {
				// Needs a public no-argument constructor. A null setting, a missing class or a
				// class that is not an IApplicationDate all end in the catch below.
				date = (IApplicationDate) Class.forName(className).newInstance();
			} catch (Exception e) {
				throw new MasterCraftException("Cannot create the application date class '" + className
						+ "' named by MasterCraft.ApplDateClass", e);
			}
			applicationDate.set(date);
		}
		return date;
	}
}
