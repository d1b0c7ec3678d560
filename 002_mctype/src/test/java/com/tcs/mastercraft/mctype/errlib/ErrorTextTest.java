/*
 * Checks that message texts are read from a properties file named by the thread's context and
 * found in its data directory, that their %s places are filled from each message's data, and that
 * a missing file raises an exception naming its full path. setUp writes the file before each test,
 * and tearDown clears the thread and global settings so no later test sees them.
 */
package com.tcs.mastercraft.mctype.errlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.UtsErrorMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Message texts from the error-message file named by the thread's context, found in the data
 * directory.
 */
public class ErrorTextTest {

	@Rule
	public TemporaryFolder dataDir = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		ServerContext.clearThreadContext();
		// Properties.load reads ISO 8859-1, so the file is written in that charset; the # line is
		// a comment, which leaves code 7 as its only entry.
		Files.write(new File(dataDir.getRoot(), "Texts").toPath(),
				Arrays.asList("# code=text", "7=Account %s of %s is closed"), StandardCharsets.ISO_8859_1);
		ServerContext.setDataDir(dataDir.getRoot().getPath());
		ServerContext.setErrMsgFile("Texts");
	}

	@After
	public void tearDown() {
		ServerContext.clearThreadContext();
		ServerContext.setGlobalDataDir(null);
	}

	@Test
	public void textsComeFromTheFileWithTheirPlacesFilled() {
		assertEquals("Account %s of %s is closed", UtsErrorMessage.getErrMsg(7, "Texts"));
		// A code the file lacks gives null from getErrMsg, while getName falls back to ErrorId-
		// followed by the code.
		assertNull(UtsErrorMessage.getErrMsg(8, "Texts"));
		assertEquals("Account %s of %s is closed", ErrorMessageBase.getName(7));
		assertEquals("ErrorId-8", ErrorMessageBase.getName(8));

		// With an application id, a message without a short description is named from the file.
		ServerContext.getServerContextObject().setApplicationId("App");
		ServerContext.addMessage(7, 4, "A-1", "Bob");
		// Only one data item is given, so the second %s shows as <not available>. Code 8 has
		// neither a file text nor a short description, and code 9, also absent from the file, has
		// its own short description filled with x.
		ServerContext.addMessage(7, 2, "A-2");
		ServerContext.addMessage(8, 2);
		ServerContext.addMessage(9, 2, null, false, null, "No text for %s", null, null, null, "x", null, null,
				null, null);
		MessageArray messages = ServerContext.getMessageArray();
		assertEquals("Account %s of %s is closed", messages.getMessageAt(0).getShortDesc());
		assertEquals("Account A-1 of Bob is closed\nAccount A-2 of <not available> is closed\nErrorId-8\nNo text for x",
				UtsErrorMessage.showMsg(messages, ServerContext.getErrMsgFile()));
	}

	@Test
	public void aMissingFileIsReportedWithItsPath() {
		File missing = new File(dataDir.getRoot(), "None");
		try {
			UtsErrorMessage.getErrMsg(7, "None");
			fail();
		} catch (MasterCraftException e) {
			// The relative name None is taken from the data directory, so the reported path is
			// that directory joined with None.
			assertEquals("Failed to load the property file : " + missing.getPath(), e.getMessage());
		}
		// An absolute name needs no data directory.
		ServerContext.clearThreadContext();
		// With both data directories cleared, only an absolute path can still locate the file.
		ServerContext.setGlobalDataDir(null);
		assertEquals("Account %s of %s is closed",
				UtsErrorMessage.getErrMsg(7, new File(dataDir.getRoot(), "Texts").getAbsolutePath()));
	}
}
