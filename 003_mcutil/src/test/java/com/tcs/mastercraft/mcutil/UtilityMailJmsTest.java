/*
 * Tests two MasterCraftUtility calls against servers started inside this JVM: sendMail against a
 * GreenMail SMTP server on a free local port, and sendToDestination against a non-persistent
 * embedded ActiveMQ broker looked up through JNDI system properties. Both calls read shared
 * ServerContext state (the global data directory and the thread's client context). That state is
 * captured when the test instance is built and restored in tearDown.
 */
package com.tcs.mastercraft.mcutil;

import static com.tcs.mastercraft.mcutil.UtilityTest.sb;
import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftMessage;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilityMailJmsTest {

	private static final String BROKER = "vm://localhost?broker.persistent=false&broker.useJmx=false";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Taken when JUnit builds the instance, so before each test changes it.
	 */
	private final String oldDataDir = ServerContext.getGlobalDataDir();

	@After
	public void tearDown() {
		ServerContext.setGlobalDataDir(oldDataDir);
		ServerContext.clearThreadContext();
	}

	/** A mail with an attachment from the data directory reaches the SMTP server; an empty From is refused. */
	@Test
	public void sendMail() throws Exception {
		// Binding port 0 and closing the socket yields a port number the OS reported free, which
		// GreenMail then binds.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		GreenMail server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		server.start();
		try {
			File dir = tmp.newFolder("data");
			Files.write(new File(dir, "att.txt").toPath(), "attached".getBytes());
			// The attachment name att.txt is resolved in this directory.
			ServerContext.setGlobalDataDir(dir.getPath() + "/");
			// The empty entry between ";;" adds no recipient, so to, to2 and cc give three
			// received messages, one per recipient; the empty Bcc adds none.
			MasterCraftUtility.sendMail(sb("from@a.org"), sb("to@a.org;;to2@a.org"), sb("cc@a.org"), sb(""), sb("Subj"),
					sb("Body"), sb("att.txt"), port, sb("127.0.0.1"), sb("u"), sb("p"));
			assertTrue(server.waitForIncomingEmail(5000, 3));
			MimeMessage m = server.getReceivedMessages()[0];
			assertEquals("Subj", m.getSubject());
			assertEquals("from@a.org", m.getFrom()[0].toString());
			// The attachment is part 0 and the body text part 1.
			MimeMultipart parts = (MimeMultipart) m.getContent();
			assertEquals("attached", parts.getBodyPart(0).getContent());
			assertEquals("Body", parts.getBodyPart(1).getContent());
			try {
				// An empty From raises AddressException before any mail goes out, so the count
				// below stays at 3.
				MasterCraftUtility.sendMail(sb(""), sb("to@a.org"), sb(""), sb(""), sb("S"), sb("B"), sb(""), port,
						sb("127.0.0.1"), sb("u"), sb("p"));
				fail();
			} catch (AddressException e) {
			}
			assertEquals(3, server.getReceivedMessages().length);
		} finally {
			server.stop();
		}
	}

	/** An ObjectMessage named by its property, carrying the objects and the client context, via JNDI. */
	@Test
	public void sendToDestination() throws Exception {
		String oldFactory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		String oldUrl = System.getProperty(Context.PROVIDER_URL);
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
		System.setProperty(Context.PROVIDER_URL, BROKER);
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(BROKER);
		// Lets the consumer deserialize MasterCraftMessage and the client context carried in the
		// ObjectMessage.
		factory.setTrustAllPackages(true);
		Connection receiver = factory.createConnection();
		try {
			receiver.start();
			Session session = receiver.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The consumer exists before the send, on the queue the JNDI name below resolves to.
			MessageConsumer consumer = session.createConsumer(session.createQueue("utilityQ"));
			// sendToDestination adds this thread's client context after the caller's objects,
			// which is why it is read back at index 1.
			ServerContext.getClientContext().setUserDefinedProperties("who", "me");
			MasterCraftMessage sent = new MasterCraftMessage("Sender");
			sent.addToObjectArray("payload");
			// The dynamicQueues/ prefix has ActiveMQ's JNDI context create the queue utilityQ on
			// lookup.
			MasterCraftUtility.sendToDestination(sent, "dynamicQueues/utilityQ", "Hello");
			ObjectMessage got = (ObjectMessage) consumer.receive(5000);
			assertEquals("Hello", got.getStringProperty("MessageName"));
			MasterCraftMessage body = (MasterCraftMessage) got.getObject();
			assertEquals("Sender", body.getSenderCompName());
			assertEquals("payload", body.getObjectArray().get(0));
			assertEquals("me", ((MasterCraftClientContext) body.getObjectArray().get(1)).getUserDefinedProperties("who"));
		} finally {
			receiver.close();
			restore(Context.INITIAL_CONTEXT_FACTORY, oldFactory);
			restore(Context.PROVIDER_URL, oldUrl);
			// Resets the connection factory held statically by ThreadSpecificContext once the JNDI
			// properties are restored.
			ThreadSpecificContext.setConnFac(null);
		}
	}

	/**
	 * A null value means the property was unset before, so it is cleared; System.setProperty
	 * rejects a null value.
	 */
	private static void restore(String key, String value) {
		if (value == null)
			System.clearProperty(key);
		else
			System.setProperty(key, value);
	}
}
