package com.tcs.mastercraft.mctype.errlib;

/**
 * A message as it is stored in a MessageArray and handed to callers. Used on its own it is a
 * holder that a lookup copies a stored message into.
 */
public class MCMessage extends Message {

	private static final long serialVersionUID = -6060795009548716237L;

	public MCMessage() {
	}

	/**
	 * A message of the given severity.
	 */
	public MCMessage(int iMessageType) {
		// messageType is set only here and in deepcopy. setMessage leaves it alone.
		messageType = iMessageType;
	}

	/**
	 * Copies every field of the given message, its severity included, into this one. A null
	 * argument is ignored.
	 */
	public void deepcopy(Message iMessage) {
		if (iMessage != null) {
			code = iMessage.code;
			messageType = iMessage.messageType;
			rowNum = iMessage.rowNum;
			errNo = iMessage.errNo;
			loggingReqd = iMessage.loggingReqd;
			actionReqd = iMessage.actionReqd;
			shortDesc = iMessage.shortDesc;
			longDesc = iMessage.longDesc;
			// prop is shared with the source, not cloned, so a later change to that Properties
			// shows in both messages.
			prop = iMessage.prop;
			sourceComponent = iMessage.sourceComponent;
			fileName = iMessage.fileName;
			lineNo = iMessage.lineNo;
			arg1 = iMessage.arg1;
			arg2 = iMessage.arg2;
			arg3 = iMessage.arg3;
			arg4 = iMessage.arg4;
			arg5 = iMessage.arg5;
		}
	}
}
