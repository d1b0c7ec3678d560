package com.tcs.mastercraft.mcutil;

/**
 * The unchecked exception of the framework. The numbered forms take their text from
 * MasterCraftMessageUtil.
 */
public class MasterCraftException extends RuntimeException {

	/**
	 * A fixed value keeps serialized exceptions readable across builds of this class.
	 */
	private static final long serialVersionUID = 3327306520851384717L;

	public MasterCraftException(String iMessage) {
		super(iMessage);
	}

	public MasterCraftException(String iMessage, Throwable iCause) {
		super(iMessage, iCause);
	}

	public MasterCraftException(Throwable iCause) {
		super(iCause);
	}

	/**
	 * @param iMessageId number of the text in MasterCraftMessageUtil
	 * @param iArgs values for the %s places of the text, in order
	 */
	public MasterCraftException(int iMessageId, Throwable iCause, String[] iArgs) {
		// The text is built before super, so an id with no text gives "Message " and the id, for
		// example "Message 6".
		super(MasterCraftMessageUtil.formMessageString(iMessageId, iArgs), iCause);
	}

	public MasterCraftException(Throwable iCause, int iMessageId, String[] iArgs) {
		// This is the same as the form above, with the arguments in another order.
		this(iMessageId, iCause, iArgs);
	}
}
