/*
 * Checks ServerContext's JMS and Mongo lookups against working JNDI providers. JMS uses ActiveMQ's
 * in-VM broker and its JNDI factory, and Mongo uses Spring's mock JNDI, which holds the URI. The
 * JMS test needs the mock JNDI out of the way, so it deactivates any registered builder and
 * activates it again in finally. clear then undoes the rest of the shared state.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftUtility;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContext;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * Lookups: a JMS connection factory and destination from an in-VM ActiveMQ broker's JNDI (and a message
 * sent through them), and a Mongo DB handle from a JNDI-bound URI.
 */
public class LookupTest {

	/**
	 * ActiveMQ's JNDI creates a queue on lookup for names under dynamicQueues/, here a queue named
	 * lookupOrders.
	 */
	private static final String QUEUE = "dynamicQueues/lookupOrders";

	@After
	public void clear() {
		ServerContext.clearThreadContext();
		// Drops the connection factory kept on ThreadSpecificContext and closes any Mongo client a
		// test opened, so the next test looks both up again.
		ThreadSpecificContext.setConnFac(null);
		if (MongoDataSource.getInstance().getMongoClient() != null)
			MongoDataSource.getInstance().getMongoClient().close();
		MongoDataSource.setMongoDatabase(null);
		// JNDI keeps the first registered builder for the whole JVM: empty it, never deactivate it.
		if (SimpleNamingContextBuilder.getCurrentContextBuilder() != null)
			SimpleNamingContextBuilder.getCurrentContextBuilder().clear();
	}

	@Test
	public void jmsLookupsThroughBrokerJndiCarryAMessage() throws Exception {
		// A registered test builder hands out its own context unless it is deactivated for a moment.
		SimpleNamingContextBuilder builder = SimpleNamingContextBuilder.getCurrentContextBuilder();
		if (builder != null)
			builder.deactivate();
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, ActiveMQInitialContextFactory.class.getName());
		System.setProperty(Context.PROVIDER_URL, "vm://lookup?broker.persistent=false&broker.useJmx=false");
		Connection receiver = null;
		try {
			Context jndi = new InitialContext();
			ConnectionFactory factory = ServerContext.getDestinationConnectionFactory(jndi);
			Queue queue = (Queue) ServerContext.getDestination(jndi, QUEUE);
			assertEquals("lookupOrders", queue.getQueueName());
			((ActiveMQConnectionFactory) factory).setTrustAllPackages(true);
			receiver = factory.createConnection();
			// The connection must be started before its consumers receive anything.
			receiver.start();
			Session session = receiver.createSession(false, Session.AUTO_ACKNOWLEDGE);

			// No connection or context is passed in. The message arrives on the queue the receiver
			// reads only if the send resolves the same broker through JNDI.
			MasterCraftUtility.sendToDestination(new MasterCraftMessage("Orders"), QUEUE, "NewOrder");

			// Waits up to ten seconds; on timeout receive returns null and the next line fails.
			ObjectMessage received = (ObjectMessage) session.createConsumer(queue).receive(10000);
			assertEquals("NewOrder", received.getStringProperty("MessageName"));
			MasterCraftMessage payload = (MasterCraftMessage) received.getObject();
			assertEquals("Orders", payload.getSenderCompName());
			assertTrue(payload.getObjectArray().get(0) instanceof MasterCraftClientContext);
		} finally {
			if (receiver != null)
				receiver.close();
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
			System.clearProperty(Context.PROVIDER_URL);
			// Runs in finally so the mock JNDI is restored for other tests even when an assertion
			// fails.
			if (builder != null)
				builder.activate();
		}
	}

	@Test
	public void failedJmsLookupsRaise() {
		// Nothing is bound in this context, so both lookups fail and surface as
		// MasterCraftException.
		Context empty = new SimpleNamingContext();
		try {
			ServerContext.getDestinationConnectionFactory(empty);
			fail("no connection factory is bound");
		} catch (MasterCraftException expected) {
		}
		try {
			ServerContext.getDestination(empty, "lookupMissing");
			fail("no destination is bound");
		} catch (MasterCraftException expected) {
		}
	}

	@Test
	public void mongoHandleIsNamedByTheBoundUri() throws Exception {
		SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		MongoDataSource.setMongoDatabase(null);
		try {
			// With no URI bound, the lookup ends in a NullPointerException.
			MongoDataSource.getInstance().getMongoDatabase("java:comp/env/mongoURI");
			fail("no URI is bound");
		} catch (NullPointerException expected) {
		}
		jndi.bind("java:comp/env/mongoURI", "mongodb://127.0.0.1:27017/orders");
		// The database name is the path part of the bound URI, orders.
		assertEquals("orders", MongoDataSource.getInstance().getMongoDatabase("java:comp/env/mongoURI").getName());
	}
}
