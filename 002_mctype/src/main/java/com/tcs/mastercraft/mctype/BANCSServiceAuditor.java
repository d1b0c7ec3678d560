/*
 * Implements ServiceAuditor by reporting auditing as always enabled; encryptAuditData does
 * nothing.
 */
package com.tcs.mastercraft.mctype;

public class BANCSServiceAuditor implements ServiceAuditor {

    public boolean isAuditingEnabled() {
        return true;
    }

    public void encryptAuditData() {

    }
}
