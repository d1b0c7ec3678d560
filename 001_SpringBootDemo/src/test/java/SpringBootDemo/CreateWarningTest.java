/*
 * Calls the bean's svc_create directly with a ThreadSpecificContext that WebServicesUtil builds
 * from a JSON wrapper. The wrapper lists two ignored warnings, each code 0, type 2 and one text.
 * WarnedRecord adds warning messages to ServerContext before the usual create runs, so the service
 * finds them on the thread. When every raised warning matches the list, the row commits, the
 * status is 0, no messages come back and the texts are logged in Tbl_ignoredWarnings under the
 * transaction id. Otherwise the transaction is rolled back, the status is 2 and the unmatched
 * warning is returned. tearDown closes any JDBC handle the context still holds and resets the
 * thread state.
 */
package SpringBootDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tcs.mastercraft.mctype.MasterCraftretClass;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mcutil.DMTolerableError;
import com.tcs.mastercraft.mcutil.wsutil.ThreadSpecificContextWrapper;
import com.tcs.mastercraft.mcutil.wsutil.WebServicesUtil;

import java.sql.Connection;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.SpringApplicationConfiguration;
import org.springframework.boot.test.WebIntegrationTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * svc_create of the bean, in its Spring transaction, on a context the caller built from its wrapper
 * that accepts the warnings "stock is low" and "price is old" (both code 0, whose text is its first
 * argument).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@SpringApplicationConfiguration(classes = SpringBootDemoApplication.class)
@WebIntegrationTest(randomPort = true)
public class CreateWarningTest {

	@Autowired
	private SpringBootDemoBEAN_INTERFACE bean;

	@Autowired
	private DataSource dataSource;

	/** A record whose creation raises warnings given as code and argument pairs. */
	public static class WarnedRecord extends PersistClass {
		/**
		 * Read in pairs: an Integer code at each even index, and its text next to it.
		 */
		private final Object[] warnings;

		WarnedRecord(int iId, Object... iWarnings) {
			setId(iId);
			warnings = iWarnings;
		}

		@Override
		public DMTolerableError create(int iTolerableError) {
			for (int i = 0; i < warnings.length; i += 2) {
				// Severity 2 is a warning; the text goes in as the message's argument.
				ServerContext.addMessage((Integer) warnings[i], 2, (String) warnings[i + 1]);
			}
			// The messages are added before super.create, so they are already in the thread's
			// message array when the service judges the outcome.
			return super.create(iTolerableError);
		}
	}

	@After
	public void tearDown() throws Exception {
		// The handle is closed first, while the context still refers to it.
		Connection handle = ServerContext.getServerContextObject().getJDBCHandle();
		if (handle != null) {
			handle.close();
		}
		ServerContext.setGlobalDataDir(null);
		ServerContext.clearThreadContext();
	}

	private MasterCraftretClass create(WarnedRecord input) throws Exception {
		// The transaction id is "t" plus the record's id (201 gives "t201"), so each record's log
		// row can be found by its id.
		ThreadSpecificContextWrapper wrapper = new ObjectMapper().readValue("{\"userId\":\"u3\",\"serviceId\":3,"
				+ "\"transactionId\":\"t" + input.getId() + "\",\"appTimeStamp\":\"2026-12-01\","
				+ "\"ignoredWarnings\":[{\"code\":0,\"messageType\":2,\"arg1\":\"stock is low\"},"
				+ "{\"code\":0,\"messageType\":2,\"arg1\":\"price is old\"}]}",
				ThreadSpecificContextWrapper.class);
		// Turns the wrapper into the thread context that svc_create takes.
		ThreadSpecificContext tctx = WebServicesUtil.constructThreadSpecificWraper(wrapper);
		return bean.svc_create(tctx, input);
	}

	private int count(String sql, Object key) {
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, key);
	}

	@Test
	public void acceptedWarningsCommitAndAreLogged() throws Exception {
		MasterCraftretClass result = create(new WarnedRecord(201, 0, "stock is low", 0, "price is old"));
		assertEquals(0, result.getReturnStatus().getValue());
		// The accepted warnings are taken out of the returned messages.
		assertEquals(0, result.getMessageArray().nElem());
		assertFalse(ServerContext.isRollbacked());
		assertEquals(1, count("SELECT COUNT(*) FROM PersistClass WHERE id = ?", 201));
		// The two accepted texts are joined by a newline into one log row for the transaction.
		assertEquals("stock is low\nprice is old", new JdbcTemplate(dataSource).queryForObject("SELECT Warning FROM"
				+ " Tbl_ignoredWarnings WHERE TransactionId = ? AND UserId = 'u3'", String.class, "t201"));
	}

	// A warning of another code after an accepted one, or the accepted code with another text.
	@Test
	public void unacceptedWarningRollsBackAndStays() throws Exception {
		// Record 202 raises an accepted warning and then code 7, so code 7 is left. Record 203
		// raises code 0 with a text that is not in the list, so code 0 is left, which shows that a
		// match needs the text as well as the code.
		WarnedRecord[] inputs = {new WarnedRecord(202, 0, "stock is low", 7, "price changed"),
				new WarnedRecord(203, 0, "stock is out")};
		int[] leftCodes = {7, 0};
		for (int i = 0; i < inputs.length; i++) {
			int id = inputs[i].getId();
			MasterCraftretClass result = create(inputs[i]);
			assertTrue(ServerContext.isRollbacked());
			// Status 2 is the warning level.
			assertEquals(2, result.getReturnStatus().getValue());
			MessageArray left = result.getMessageArray();
			assertEquals(1, left.nElem());
			assertEquals(1, left.getNumOfWarning());
			assertEquals(leftCodes[i], left.getMessageAt(0).getCode());
			assertEquals(0, count("SELECT COUNT(*) FROM PersistClass WHERE id = ?", id));
			// The rollback also removed the log of the accepted warning.
			assertEquals(0, count("SELECT COUNT(*) FROM Tbl_ignoredWarnings WHERE TransactionId = ?", "t" + id));
			// Called on each pass, so that each create starts on a fresh context with no open
			// handle; @After still runs once more at the end.
			tearDown();
		}
	}
}
