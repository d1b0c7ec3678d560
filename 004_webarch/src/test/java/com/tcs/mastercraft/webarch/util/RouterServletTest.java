/*
 * Starts the Spring Boot application on a random port and posts serialized WebArchRequests to
 * /WebArchUtilServlet over HTTP. In both directions a message is a four-byte length followed by
 * Java serialization bytes. A reply length of -1 means the length and bytes after it hold an
 * exception instead of a WebArchResponse. deleteRow removes the row with the fixed ID after each
 * test.
 */
package com.tcs.mastercraft.webarch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import SpringBootDemo.PersistClass;
import SpringBootDemo.SpringBootDemoApplication;

import com.tcs.mastercraft.mctype.MasterCraftretClass;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.webarch.communication.WebArchRequest;
import com.tcs.mastercraft.webarch.communication.WebArchResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.SpringApplicationConfiguration;
import org.springframework.boot.test.WebIntegrationTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The router servlet in the running service: serialized requests posted to /WebArchUtilServlet.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@SpringApplicationConfiguration(classes = SpringBootDemoApplication.class)
@WebIntegrationTest(randomPort = true)
public class RouterServletTest {

	/**
	 * This is the id of the only row the create test writes and deleteRow removes.
	 */
	private static final int ID = 880801;

	@Value("${local.server.port}")
	private int port;

	@Autowired
	private DataSource dataSource;

	@After
	public void deleteRow() {
		// deleteRow runs after every test, even those that write no row; deleting an absent row
		// changes nothing.
		new JdbcTemplate(dataSource).update("delete from PersistClass where id = ?", ID);
	}

	/** Posts the request; returns the response, or the exception sent after -1. */
	private Object post(WebArchRequest req) throws Exception {
		return post(req, -1);
	}

	/** Posts the request, telling its length as given (-1: its real length). */
	private Object post(WebArchRequest req, int length) throws Exception {
		// The request is serialized in full first, so its byte count is known before the length
		// prefix is sent.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(req);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port
				+ "/WebArchUtilServlet").openConnection();
		// no content type: the client's default, application/x-www-form-urlencoded
		conn.setDoOutput(true);
		try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
			// writeInt sends the length as four big-endian bytes; for example, a 300-byte request
			// is prefixed 0, 0, 1, 44.
			out.writeInt(length == -1 ? bytes.size() : length);
			bytes.writeTo(out);
		}
		// getInputStream sends the request and reads the reply; an HTTP error status makes it
		// throw an IOException instead.
		try (DataInputStream in = new DataInputStream(conn.getInputStream())) {
			int size = in.readInt();
			// Here -1 is a marker, not a size; the real size follows it and the bytes are a
			// serialized exception.
			if (size == -1) {
				size = in.readInt();
			}
			byte[] buf = new byte[size];
			// readFully waits for all size bytes and throws EOFException if the stream ends first.
			in.readFully(buf);
			return new ObjectInputStream(new ByteArrayInputStream(buf)).readObject();
		}
	}

	@Test
	public void routedSvcCreateWritesTheRow() throws Exception {
		PersistClass input = new PersistClass();
		input.setId(ID);
		input.setName("routed");
		// A null context and the input record, in the order of svc_create's parameters.
		WebArchResponse resp = (WebArchResponse) post(new WebArchRequest("svc_create",
				new Object[] { null, input }));
		MasterCraftretClass ret = (MasterCraftretClass) resp.getRetObjs();
		// The test expects status 0 and "Created Successfully", then the JDBC query confirms the
		// row reached the database.
		assertEquals(0, ret.getReturnStatus().getValue());
		assertEquals("Created Successfully", ret.getOutParameters().get(0));
		assertEquals("routed", new JdbcTemplate(dataSource).queryForObject(
				"select name from PersistClass where id = ?", String.class, ID));
	}

	@Test
	public void unknownServiceIsAnsweredAsFailure() throws Exception {
		Object resp = post(new WebArchRequest("svc_none", new Object[] { null }));
		assertTrue(resp instanceof MasterCraftException);
		assertTrue(((MasterCraftException) resp).getMessage().contains("svc_none"));
	}

	@Test
	public void argumentOfAClassNotAcceptedIsRefusedBeforeTheService() throws Exception {
		// java.io.File is serializable, but the servlet is expected to refuse it while reading the
		// request, with an InvalidClassException as the cause, so svc_create never runs.
		Object resp = post(new WebArchRequest("svc_create", new Object[] { null, new File("x") }));
		assertTrue(resp instanceof MasterCraftException);
		assertTrue(((MasterCraftException) resp).getCause() instanceof InvalidClassException);
	}

	@Test
	public void lengthBeyondTheBodyIsAnsweredAsFailure() throws Exception {
		// The declared length is Integer.MAX_VALUE, far beyond the real body, and the servlet is
		// expected to reply with an exception.
		Object resp = post(new WebArchRequest("svc_none", new Object[] { null }), Integer.MAX_VALUE);
		assertTrue(resp instanceof MasterCraftException);
	}
}
