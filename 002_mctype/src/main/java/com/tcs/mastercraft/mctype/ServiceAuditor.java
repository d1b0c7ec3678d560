/*
 * Contract for auditors: report whether auditing is enabled, and encrypt audit data.
 */
package com.tcs.mastercraft.mctype;

public interface ServiceAuditor {
	boolean isAuditingEnabled();
	
	void encryptAuditData();
}
