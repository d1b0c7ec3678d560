/*
 * Exercises the thread's message list through ServerContext: adding messages of severities 1 to 6,
 * counting them per severity, reading them back by index or id, and replacing and deleting them
 * while the maximum severity follows. Each test starts and ends on a cleared thread context. The
 * replace and delete calls return 0 when they succeed and 1 when the request is refused or finds
 * no message.
 */
package com.tcs.mastercraft.mctype.errlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The thread's messages as ServerContext records and reads them.
 */
public class MessagesTest {

	@Before
	@After
	public void clearContext() {
		ServerContext.clearThreadContext();
	}

	@Test
	public void messagesOfEachSeverityAreCountedReadBackAndRemoved() {
		// Holds the line number of the first addMessage call, so the message added on the next
		// line is expected to record line + 1 as its source line.
		int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
		ServerContext.addMessage(10, 1);
		ServerContext.addMessage(20, 2, "w1");
		ServerContext.addMessage(30, 3, "x1", "x2");
		ServerContext.addMessage(40, 4, "e1", "e2", "e3");
		ServerContext.addMessage(50, 5, "s1", "s2", "s3", "s4");
		ServerContext.addMessage(60, 6, "c1", "c2", "c3", "c4", "c5");

		MessageArray messages = ServerContext.getMessageArray();
		assertEquals(6, ServerContext.getMessageCount());
		// Expected count for each severity from 1 to 6; severity 3 counts 0 because it is tallied
		// as an exception instead.
		int[] counts = {1, 1, 0, 1, 1, 1};
		for (int severity = 1; severity <= 6; severity++) {
			assertEquals(counts[severity - 1], ServerContext.getMessageCount(severity));
		}
		// Severity 3 is counted as an exception; its class is not here, so it is kept as an Error.
		assertEquals(1, messages.getNumOfException());
		assertEquals(Error.class, messages.getMessageAt(2).getClass());
		assertEquals(CriticalError.class, messages.getMessageAt(5).getClass());
		assertEquals(6, ServerContext.getMaxSeverity());
		assertTrue(ServerContext.checkInformation() && ServerContext.checkWarning() && ServerContext.checkError()
				&& ServerContext.checkSevereError() && ServerContext.checkCriticalError());

		MCMessage read = new MCMessage();
		// Index 1 is the warning with code 20. It has no file text and no short description, so it
		// is named ErrorId-20, and it records the calling file and line.
		ServerContext.getMessageAt(1, read);
		assertEquals(20, read.getCode());
		assertEquals(2, read.getMessageType());
		assertEquals(1, read.getRowNum());
		assertEquals("w1", read.arg1);
		assertEquals("ErrorId-20", read.getShortDesc());
		assertEquals("MessagesTest.java", read.fileName);
		assertEquals(line + 1, read.lineNo);
		// getMessage returns the index of the message with the id, 5 for id 60. From id 40 at
		// index 3, the next message sits at 4 and the previous one at 2.
		assertEquals(5, ServerContext.getMessage(60, read));
		assertEquals("c5", read.arg5);
		assertEquals(4, ServerContext.getNextMessage(40, read));
		assertEquals("s4", read.arg4);
		assertEquals(2, ServerContext.getPreviousMessage(40, read));
		assertEquals("x2", read.arg2);

		// Putting a warning in place of the information message at index 0 moves one count from
		// severity 1 to severity 2 and changes the stored class to Warning.
		assertEquals(0, ServerContext.replaceMessage(0, built(70, 2)));
		assertEquals(0, ServerContext.getMessageCount(1));
		assertEquals(2, ServerContext.getMessageCount(2));
		assertEquals(Warning.class, messages.getMessageAt(0).getClass());
		assertEquals("d70", messages.getMessageAt(0).arg1);

		// Removing the only critical message lowers the maximum to 5. Index 3 still holds the
		// error of id 40, so deleting it leaves no error and 4 messages.
		assertEquals(0, ServerContext.deleteMessage(60));
		assertFalse(ServerContext.checkCriticalError());
		assertEquals(5, ServerContext.getMaxSeverity());
		assertEquals(0, ServerContext.deleteMessageAt(3));
		assertFalse(ServerContext.checkError());
		assertEquals(4, ServerContext.getMessageCount());
		ServerContext.clearMessages();
		assertEquals(0, ServerContext.getMessageCount());
		assertEquals(0, ServerContext.getMaxSeverity());
		// a context set up again from a client context starts with no counts either
		ServerContext.addMessage(40, 4);
		// The error added just before is no longer counted after init with a new client context.
		ServerContext.init(new MasterCraftClientContext());
		assertEquals(0, ServerContext.getMessageCount(4));
		assertEquals(0, ServerContext.getMaxSeverity());
		assertFalse(ServerContext.checkError());
	}

	@Test
	public void maxSeverityFollowsReplaceAndDeleteAndBadInputIsRefused() {
		// Severities 2, 1 and 1, so the maximum starts at 2.
		ServerContext.addMessage(1, 2);
		ServerContext.addMessage(1, 1);
		ServerContext.addMessage(2, 1);
		// An error put in place of a message that did not hold the maximum raises it.
		assertEquals(0, ServerContext.replaceMessage(2, built(3, 4)));
		assertEquals(4, ServerContext.getMaxSeverity());
		// Severity 3 cannot be put in by a replace; nothing changes.
		assertEquals(1, ServerContext.replaceMessage(0, built(4, 3)));
		assertEquals(1, ServerContext.getMessageCount(2));
		try {
			ServerContext.addMessage(5, 7);
			fail();
		} catch (MasterCraftException e) {
			assertEquals("Invalid severity specified", e.getMessage());
		}
		// The refused add of severity 7 left the list at 3 messages.
		assertEquals(3, ServerContext.getMessageCount());
		// Every message of the id goes, the second one after it has moved up.
		assertEquals(0, ServerContext.deleteAllMessage(1));
		assertEquals(1, ServerContext.getMessageCount());
		// With no message of id 1 left, this call returns 1, as does deleting an id that was never
		// added. The remaining error of id 3 keeps the maximum at 4.
		assertEquals(1, ServerContext.deleteAllMessage(1));
		assertEquals(1, ServerContext.deleteMessage(99));
		assertEquals(4, ServerContext.getMaxSeverity());
		// Warnings count only while the client has not asked to see none.
		ServerContext.addMessage(6, 2);
		assertTrue(ServerContext.checkWarning());
		// Once the client's no-warning flag is set, the warning that is present is no longer
		// reported.
		ServerContext.getClientContext().setNoWarningFlag(true);
		assertFalse(ServerContext.checkWarning());
	}

	/**
	 * Builds a message with row 1 and a first data item of d followed by the id, for example d70
	 * for id 70, for replaceMessage to put in place.
	 */
	private static MCMessage built(int id, int severity) {
		return ServerContext.constructMessage(id, severity, 1, null, false, null, null, null, null, null,
				new StringBuffer("d" + id), null, null, null, null);
	}
}
