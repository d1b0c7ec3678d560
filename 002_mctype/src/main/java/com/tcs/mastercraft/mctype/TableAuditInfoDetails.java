package com.tcs.mastercraft.mctype;

/**
 * One row of the audit settings table TBL_AUD: the table, its audit flag (1 = audited) and
 * the table its audit entries go to.
 */
public class TableAuditInfoDetails {

	public String tableName;

	public short auditFlag;

	public String auditTable;

	/**
	 * Fields start as null and 0 until filled from a row.
	 */
	public static TableAuditInfoDetails newInstance() {
		return new TableAuditInfoDetails();
	}
}
