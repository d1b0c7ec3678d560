package com.tcs.mastercraft.webarch.localdb;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Creates the access to the local database that holds the error descriptions. The database is
 * given by the system properties 'LocalDBURL' (its JDBC URL) and, when the driver does not
 * register itself, 'LocalDBDriver' (the class name of the JDBC driver).
 */
public class DBAccessFactory {

	/**
	 * Returns an access to the database named by 'LocalDBURL'; its connection is opened by
	 * DBAccess.openConnection.
	 * @return DBAccess object
	 */
	public static DBAccess create() {
		String driver = System.getProperty("LocalDBDriver");
		// Only needed for drivers that do not register themselves; without the property this step
		// is skipped.
		if (driver != null) {
			try {
				Class.forName(driver);
			} catch (ClassNotFoundException e) {
				throw new MasterCraftException("JDBC driver not found : " + driver, e);
			}
		}
		// A missing LocalDBURL gives a null URL, which fails only at openConnection.
		return new DBAccess(System.getProperty("LocalDBURL"));
	}
}
