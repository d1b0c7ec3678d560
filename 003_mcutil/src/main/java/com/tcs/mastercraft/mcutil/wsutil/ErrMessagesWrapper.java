package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.errlib.MCMessage;

import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The messages a service call raised, each with its text, and the highest severity among them.
 * Every service response extends it, so both appear in the response body.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ErrMessagesWrapper {

	/**
	 * FIELD access puts the private fields into XML without getters.
	 */
	private Vector<ErrMessage> messages = new Vector<ErrMessage>();
	private int maxSeverity;

	/**
	 * JAXB needs a no-argument constructor to unmarshal.
	 */
	public ErrMessagesWrapper() {
	}

	/**
	 * Copies the messages and the severity of the given wrapper into this one.
	 */
	public void setErrMessageWrapper(ErrMessagesWrapper iErrMessagesWrapper) {
		// This is a new Vector, so later adds to either wrapper do not reach the other; the
		// ErrMessage elements themselves are shared.
		messages = new Vector<ErrMessage>(iErrMessagesWrapper.messages);
		maxSeverity = iErrMessagesWrapper.maxSeverity;
	}

	public void addMessage(MCMessage iMessage, String iText) {
		messages.addElement(new ErrMessage(iMessage, iText));
	}

	public Vector<ErrMessage> getMessages() {
		return messages;
	}

	public int getMaxSeverity() {
		return maxSeverity;
	}

	public void setMaxSeverity(int iMaxSeverity) {
		maxSeverity = iMaxSeverity;
	}

	/**
	 * A message (code, severity, arguments) with its text from the error-message file.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ErrMessage {

		private MCMessage message;
		private String text;

		/**
		 * JAXB needs a no-argument constructor to unmarshal.
		 */
		public ErrMessage() {
		}

		public ErrMessage(MCMessage iMessage, String iText) {
			message = iMessage;
			text = iText;
		}

		public MCMessage getMessage() {
			return message;
		}

		public String getText() {
			return text;
		}
	}
}
