/*
 * Each getServiceAuditor call returns a new BANCSServiceAuditor instance.
 */
package com.tcs.mastercraft.mctype;

public class ServiceAuditFactory {

	public void setServiceAuditor() {

	}
	public static ServiceAuditor getServiceAuditor() {
		return new BANCSServiceAuditor();
	}

}
