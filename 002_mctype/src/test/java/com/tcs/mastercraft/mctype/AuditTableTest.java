/*
 * Runs AuditInfo against an in-memory H2 database and checks the audit rows it writes. setUp
 * clears AuditInfo's cached TBL_AUD settings by reflection and creates TBL_AUD with ACCOUNT
 * audited and BRANCH not. It creates only ACCOUNT_AUD, then installs a caller context whose user
 * and service id the audit rows must carry. Tests read ACCOUNT_AUD back through the connection the
 * thread context hands out. tearDown closes that connection, clears the thread context and clears
 * the cache again, so each test starts from a fresh read of TBL_AUD.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Table audit: AuditInfo writes pre- and post-images into the audit table that TBL_AUD names for a
 * table, on the thread's connection.
 */
public class AuditTableTest {

	private Connection db;

	@Before
	public void setUp() throws Exception {
		// Cleared before the tables exist, so the first isAuditRequired call reads this test's
		// TBL_AUD and not settings cached by an earlier test.
		forgetAuditSettings();
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:mem:audittable");
		dataSource.setUser("sa");
		ServerContext.setDataSource(dataSource);
		db = ServerContext.getJDBCHandle();
		update("CREATE TABLE TBL_AUD(TABLE_NAME VARCHAR(30), AUDITFLG SMALLINT, AUD_TABLE VARCHAR(30), RUNMODE INT)");
		// ACCOUNT is flagged on with ACCOUNT_AUD as its audit table; BRANCH is flagged off and
		// BRANCH_AUD is never created, which the error-code test relies on.
		update("INSERT INTO TBL_AUD VALUES ('ACCOUNT', 1, 'ACCOUNT_AUD', 1), ('BRANCH', 0, 'BRANCH_AUD', 1)");
		update("CREATE TABLE ACCOUNT_AUD(tableName VARCHAR(30), userId VARCHAR(30), serviceId INT,"
				+ " transactionId VARCHAR(60), serverTimeStamp VARCHAR(30), appTimeStamp VARCHAR(30),"
				+ " activityType VARCHAR(10), classKey VARCHAR(30), preImage VARCHAR(100), postImage VARCHAR(100))");
		// The user id and service id set here are what the userId and serviceId columns of each
		// audit row are expected to show.
		MasterCraftClientContext caller = new MasterCraftClientContext("teller7");
		caller.setServiceId(12);
		ServerContext.setClientContext(caller);
	}

	@After
	public void tearDown() throws Exception {
		db.close();
		ServerContext.clearThreadContext();
		forgetAuditSettings();
	}

	@Test
	public void auditRowsCarryImagesAndCaller() throws Exception {
		assertTrue(AuditInfo.isAuditRequired("ACCOUNT", 1));
		assertFalse(AuditInfo.isAuditRequired("BRANCH", 1));

		// The five-argument form returns 0 on success and writes one UPDATE row holding both
		// images.
		assertEquals(0, new AuditInfo().auditData("ACCOUNT", "UPDATE", "ACC-1", "bal=10", "bal=25"));
		// The setter form sets no pre-image for the insert, and the expected row text shows NULL
		// in its place.
		AuditInfo insert = new AuditInfo();
		insert.setTableName("ACCOUNT");
		insert.setActivityType("INSERT");
		insert.setClassKey("ACC-2");
		insert.setPostImage("bal=5");
		assertEquals(0, insert.auditData("ACCOUNT"));

		// Ordering by classKey puts ACC-1 before ACC-2, matching the order of the two assertions
		// below.
		ResultSet rs = db.createStatement().executeQuery("SELECT tableName, userId, serviceId, activityType,"
				+ " preImage, postImage FROM ACCOUNT_AUD ORDER BY classKey");
		assertTrue(rs.next());
		assertEquals("ACCOUNT teller7 12 UPDATE bal=10 bal=25", row(rs));
		assertTrue(rs.next());
		assertEquals("ACCOUNT teller7 12 INSERT NULL bal=5", row(rs));
		assertFalse(rs.next());
	}

	@Test
	public void aMissingAuditTableReturnsTheDriverErrorCode() {
		// BRANCH_AUD does not exist, so the insert fails and a nonzero error code comes back
		// instead of an exception.
		assertNotEquals(0, new AuditInfo().auditData("BRANCH", "DELETE", "B-1", "name=x", null));
	}

	/** An audit object keeps the caller it was made for while another request makes its own. */
	@Test
	public void eachAuditRowKeepsItsOwnCaller() throws Exception {
		AuditInfo mine = new AuditInfo();
		// A second thread sets its own caller, clerk9, and builds an AuditInfo; mine's row must
		// still show teller7.
		Thread other = new Thread(new Runnable() {
			public void run() {
				ServerContext.setClientContext(new MasterCraftClientContext("clerk9"));
				new AuditInfo();
			}
		});
		other.start();
		// join makes sure the other thread's AuditInfo exists before mine writes its row.
		other.join();
		assertEquals(0, mine.auditData("ACCOUNT", "UPDATE", "ACC-3", "bal=1", "bal=2"));
		ResultSet rs = db.createStatement().executeQuery("SELECT userId, transactionId FROM ACCOUNT_AUD");
		assertTrue(rs.next());
		assertEquals("teller7", rs.getString(1));
		// The transaction id must also come from this thread's context.
		assertEquals(ServerContext.getClientContext().getTransactionId(), rs.getString(2));
	}

	/** A failed first read of TBL_AUD is read again on the next call. */
	@Test
	public void auditSettingsAreReadAgainAfterAFailedRead() throws Exception {
		// With TBL_AUD renamed, the settings query fails and the SQLException arrives wrapped in a
		// MasterCraftException.
		update("ALTER TABLE TBL_AUD RENAME TO TBL_AUD_OFF");
		try {
			AuditInfo.isAuditRequired("ACCOUNT", 1);
			fail();
		} catch (MasterCraftException e) {
			assertTrue(e.getCause() instanceof SQLException);
		}
		// Once the table is back, the next call must succeed, so the failed read was not kept as
		// the settings.
		update("ALTER TABLE TBL_AUD_OFF RENAME TO TBL_AUD");
		assertTrue(AuditInfo.isAuditRequired("ACCOUNT", 1));
	}

	/**
	 * Joins the six selected columns with single spaces into one string that can be compared in a
	 * single assertion.
	 */
	private static String row(ResultSet rs) throws SQLException {
		StringBuilder row = new StringBuilder(rs.getString(1));
		for (int i = 2; i <= 6; i++)
			row.append(' ').append(rs.getString(i));
		return row.toString();
	}

	private void update(String sql) throws SQLException {
		db.createStatement().executeUpdate(sql);
	}

	/** AuditInfo reads TBL_AUD once per JVM. */
	private static void forgetAuditSettings() throws Exception {
		// Setting this static field to null makes the next AuditInfo call query TBL_AUD again.
		Field entries = AuditInfo.class.getDeclaredField("audInfoEnteries");
		entries.setAccessible(true);
		entries.set(null, null);
	}
}
