/*
 * Wraps a java.rmi.server.UID, which is unique over time for the host that generates it. toString
 * pairs it with the local host address, held in one static field that all instances share.
 * Equality depends only on the UID. The static initializer resolves the address once; if the host
 * cannot be resolved, loading the class fails with NoClassDefFoundError.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.UID;

public class MasterCraftUID implements MasterCraftInterface, Serializable
{

    private static final long serialVersionUID = -783255521012798165L;

    private UID uid;

    /**
     * Because the field is static it is not serialized, so a deserialized instance prints the
     * receiving JVM's address. setAddress changes the output of every instance.
     */
    private static InetAddress address;

    public MasterCraftUID()
    {
        uid = new UID();
    }

    static
    {
        address = null;
        try
        {
            address = InetAddress.getLocalHost();
        } catch (UnknownHostException e)
        {
            throw new NoClassDefFoundError("MCS-06007 : "
                    + "Error encountered while initializing the 'InetAddress' object");
        }
    }

    public void deepcopy(Object inst_MasterCraftUID)
    {
        uid = ((MasterCraftUID) inst_MasterCraftUID).uid;
        setAddress(address);
    }

    public void deepcopy(MasterCraftUID iMasterCraftUID)
    {
        uid = iMasterCraftUID.uid;
        setAddress(address);
    }

    public String toString()
    {
        StringBuilder s = new StringBuilder(address.getHostAddress());
        s.append("::");
        s.append(uid.toString());
        return s.toString();
    }

    public boolean equals(Object inst_MasterCraftUID)
    {
        try
        {
            if (inst_MasterCraftUID == null)
                return (false);
            MasterCraftUID tempUid = (MasterCraftUID) inst_MasterCraftUID;
            return uid.equals(tempUid.uid);
        } catch (ClassCastException cce)
        {
            return false;
        }
    }

    public int hashCode()
    {
        // A constant hash stays consistent with equals whatever the UID, at the cost of putting
        // every instance in the same hash bucket.
        return 41;
    }

    /**
     * Getter method for instance variable called uid
     * <p>
     * 
     * @return uid
     */
    public UID getUid()
    {
        return uid;
    }

    /**
     * <p>
     * Setter method for instance variable called uid
     */
    public void setUid(UID auid)
    {
        uid = auid;
    }

    /**
     * Getter method for static variable called address
     * <p>
     * 
     * @return address
     */
    public static InetAddress getAddress()
    {
        return address;
    }

    /**
     * Setter method for static variable called address
     * <p>
     */
    public static void setAddress(InetAddress inadd)
    {
        MasterCraftUID.address = inadd;
    }

}
