package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.MessageArray;

import java.io.Serializable;

/**
 * Carries the result of a call: status, messages, output parameters and the client context.
 */
public class MasterCraftretClass implements MasterCraftInterface, Serializable
{

    private static final long serialVersionUID = -2221506170810763297L;

    private ErrorType retStatus;

    private ThreadSpecificContext svcObj;

    private MessageArray messageArray;

    private MasterCraftVector outParameters;

    private MasterCraftClientContext mcClientContext;

    /**
     * svcObj starts out null; deepcopy does not copy it.
     */
    public MasterCraftretClass()
    {
        outParameters = new MasterCraftVector();
        retStatus = new ErrorType();
        messageArray = new MessageArray();
        mcClientContext = new MasterCraftClientContext();
    }

    /**
     * Getter method for instance variable called retStatus
     * <p>
     * 
     * @return retStatus
     */
    public ErrorType getReturnStatus()
    {
        return retStatus;
    }

    /**
     * Setter method for instance variable called retStatus
     * <p>
     */
    public void setReturnStatus(ErrorType inst)
    {
        // Copies into the existing ErrorType, so the caller's object is not retained.
        // setOutParameters, by contrast, stores the passed reference.
        retStatus.deepcopy(inst);
    }

    /**
     * Getter method for instance variable called svcObj
     * <p>
     * 
     * @return svcObj
     */
    public ThreadSpecificContext getServerContext()
    {
        return svcObj;
    }

    /**
     * Setter method for instance variable called svcObj
     * <p>
     */
    public void setServerContext(ThreadSpecificContext instSvcObj)
    {
        svcObj = instSvcObj;
    }

    /**
     * Getter method for instance variable called messageArray
     * <p>
     * 
     * @return messageArray
     */
    public MessageArray getMessageArray()
    {
        return messageArray;
    }

    /**
     * Setter method for instance variable called messageArray
     * 
     */
    public void setMessageArray(MessageArray instMsgArray)
    {
        messageArray.deepcopy(instMsgArray);
    }

    /**
     * Getter method for instance variable called outParameters
     * 
     * @return outParameters
     */
    public MasterCraftVector getOutParameters()
    {
        return outParameters;
    }

    /**
     * Setter method for instance variable called outParameters
     * 
     */
    public void setOutParameters(MasterCraftVector mcvobj)
    {
        outParameters = mcvobj;
    }

    public MasterCraftClientContext getMCClientContext()
    {
        return mcClientContext;
    }

    public void setMCClientContext(MasterCraftClientContext cltCntxt)
    {
        mcClientContext = cltCntxt;
    }

    /**
     * Fields are copied into the existing members. svcObj is not copied at all.
     */
    public void deepcopy(Object inst_MasterCraftretClass)
    {
        MasterCraftretClass inst = (MasterCraftretClass) inst_MasterCraftretClass;
        retStatus.deepcopy(inst.retStatus);
        outParameters.deepcopy(inst.outParameters);
        messageArray.deepcopy(inst.messageArray);
        mcClientContext.deepcopy(inst.mcClientContext);
    }

    public void deepcopy(MasterCraftretClass iMasterCraftretClass)
    {
        retStatus.deepcopy(iMasterCraftretClass.retStatus);
        outParameters.deepcopy(iMasterCraftretClass.outParameters);
        messageArray.deepcopy(iMasterCraftretClass.messageArray);
        mcClientContext.deepcopy(iMasterCraftretClass.mcClientContext);
    }
}
