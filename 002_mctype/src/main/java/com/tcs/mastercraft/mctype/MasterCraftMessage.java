package com.tcs.mastercraft.mctype;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payload of an asynchronous call sent to a queue or topic (MasterCraftUtility.sendToDestination):
 * the name of the sending component and the objects handed to the receiver. The sender adds the
 * caller's client context to the objects just before the message goes out.
 */
public class MasterCraftMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the component that sends the message
	 */
	private String senderCompName;

	/**
	 * Objects carried to the receiver, in the order they were added
	 */
	private ArrayList<Object> objectArray = new ArrayList<Object>();

	public MasterCraftMessage(String senderCompName) {
		this.senderCompName = senderCompName;
	}

	public String getSenderCompName() {
		return senderCompName;
	}

	/**
	 * Added objects travel with the message, so they must be Serializable themselves.
	 */
	public void addToObjectArray(Object obj) {
		objectArray.add(obj);
	}

	/**
	 * Returns the message's own list, so changes to it change what is sent.
	 */
	public ArrayList<Object> getObjectArray() {
		return objectArray;
	}
}
