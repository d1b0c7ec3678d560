/*
 * Checks how ServerContext fills the thread's context from three sources (a classpath settings
 * file, files named by system properties, and JNDI environment entries) and then serves schema
 * names, commits, rollbacks and the audit flag from it. Each test changes process-wide state:
 * system properties, the schema mapping, the UTS worker and logger flag, the global data
 * directory, a log4j appender and the JNDI builder. So save records that state before each test
 * and restore puts it back afterwards. The UTS tests all go through startUts, which writes their
 * settings into a temporary folder before building the context.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.logging.Worker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * The thread's context set up from settings: POJO (classpath propfile.env), UTS (files named by system
 * properties, own JDBC connection) and EJB (java:comp/env entries); then schema names, transactions
 * and the business-transaction audit flag.
 */
public class ContextSetupTest {

	/**
	 * Named in-memory H2 database used by the UTS settings; the commit test opens a second
	 * connection to the same name, which H2 resolves to the same database while the context's
	 * connection stays open.
	 */
	private static final String UTS_URL = "jdbc:h2:mem:ctxuts";
	/**
	 * Every system property a test may set; save keeps only those already present, so restore can
	 * tell which to put back and which to clear.
	 */
	private static final String[] SYSTEM_KEYS = { "MCraftPropertyFile", "SchemaPropertyFile", "ErrMsgFile",
			"mastercraft.ejb.enablePrint", "mastercraft.ejb.isDebugInfoEnabled", "mastercraft.ejb.isDetailedInfoEnabled",
			"mastercraft.ejb.isDMLayerInfoEnabled", "mastercraft.ejb.isPerformanceInfoEnabled",
			"mastercraft.ejb.isCustomInfoEnabled" };

	/**
	 * A fresh folder for each test holds the written settings, log4j and schema-mapping files and
	 * serves as the UTS data directory; JUnit deletes it after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds only keys that had a value before the test; a key missing here means restore clears
	 * it.
	 */
	private final Properties savedSystem = new Properties();
	/**
	 * Shared state that startUts or the tests replace, captured so restore can reinstate it.
	 */
	private MasterCraftProperties savedMapping;
	private Worker savedWorker;
	private boolean savedConfigured;
	private String savedGlobalDataDir;

	@Before
	public void save() {
		// Unset keys are skipped because Properties cannot store a null value.
		for (String key : SYSTEM_KEYS) {
			if (System.getProperty(key) != null)
				savedSystem.setProperty(key, System.getProperty(key));
		}
		// startUts installs an empty MasterCraftProperties as the schema mapping, so the mapping
		// in force before the test is kept here.
		savedMapping = new ThreadSpecificContext().getSchemaProperties();
		savedWorker = ServerContext.getUtsWorker();
		savedConfigured = ServerContext.isUTSLoggerConfigured();
		savedGlobalDataDir = ServerContext.getGlobalDataDir();
	}

	@After
	public void restore() {
		// Both contexts are cleared first so the next test builds its own instead of inheriting
		// this one's connection and settings.
		ServerContext.clearServerContext();
		ServerContext.clearThreadContext();
		for (String key : SYSTEM_KEYS) {
			if (savedSystem.containsKey(key))
				System.setProperty(key, savedSystem.getProperty(key));
			else
				System.clearProperty(key);
		}
		ThreadSpecificContext.setSchemaProperties(savedMapping);
		ServerContext.setUtsWorker(savedWorker);
		ServerContext.setUTSLoggerConfigured(savedConfigured);
		ServerContext.setGlobalDataDir(savedGlobalDataDir);
		// The log4j file written by startUts attaches fileAppender to this logger, writing uts.log
		// inside the temporary folder. Removing and closing it stops later tests from logging
		// there and closes the file before the rule deletes the folder.
		Logger logger = Logger.getLogger("com.tcs.mastercraft.mcutil.logging");
		Appender appender = logger.getAppender("fileAppender");
		if (appender != null) {
			logger.removeAppender(appender);
			appender.close();
		}
		// JNDI keeps the first registered builder for the whole JVM: empty it, never deactivate it.
		if (SimpleNamingContextBuilder.getCurrentContextBuilder() != null)
			SimpleNamingContextBuilder.getCurrentContextBuilder().clear();
	}

	@Test
	public void pojoContextReadsClasspathSettingsAndOpensAConnection() throws Exception {
		// The expected values below come from the propfile.env on the test classpath, not from a
		// file written by this test.
		ServerContext.setPOJOContext();

		assertEquals("001_SpringBootDemo/data/", ServerContext.getDataDir());
		assertEquals("ShortErrorList", ServerContext.getErrMsgFile());
		assertEquals("SpringBootDemo", ServerContext.getApplicationId());
		assertTrue(ServerContext.isCustomInfoEnabled() && ServerContext.isDMLayerInfoEnabled());
		assertFalse(ServerContext.isDebugInfoEnabled() || ServerContext.isPrintEnabled());
		// SELECT 1 yields a single row holding 1, which shows the handle is open and usable.
		assertEquals(1, queryInt(ServerContext.getJDBCHandle(), "SELECT 1"));
		// the container owns the transaction of a UTCS context
		ServerContext.rollBack();
		assertFalse(ServerContext.isRollbacked());
	}

	@Test
	public void utsContextReadsItsFilesAndResolvesSchemaNames() throws Exception {
		startUts();

		// The data directory is the temporary folder because the written settings set
		// mastercraft.ejb.datadirectory to it.
		assertEquals(tmp.getRoot().getPath(), ServerContext.getDataDir());
		assertEquals("ShortErrorList", System.getProperty("ErrMsgFile"));
		assertTrue(ServerContext.isPrintEnabled() && ServerContext.isCustomInfoEnabled());
		assertFalse(ServerContext.isDebugInfoEnabled());
		// This is the File path given to fileAppender in the log4j file named by
		// MasterCraft.UTS.ConfigureLog.
		assertEquals(new File(tmp.getRoot(), "uts.log").getPath(), ServerContext.getUTSLogFile());
		MasterCraftClientContext client = ServerContext.getClientContext();
		// The user and transaction ids come from MasterCraft.BatchUserName and MasterCraft.TransId
		// in the written settings.
		assertEquals("batch1", client.getUserId());
		assertEquals("T42", client.getTransactionId());
		assertEquals("Y", client.getUserDefinedObject("BatchAudit"));
		assertEquals(1, queryInt(ServerContext.getJDBCHandle(), "SELECT 1"));

		// The configured MasterCraft.DBSchema=PUBLIC comes back with a trailing dot, ready to
		// prefix a table name.
		assertEquals("PUBLIC.", ServerContext.getSchemaName());
		// The mapping file spells the key HR.employee, yet HR.EMPLOYEE matches it, and the mapped
		// schema then stays as the current one.
		assertEquals("PAYROLL.", ServerContext.getSchemaName("HR.EMPLOYEE"));
		assertEquals("PAYROLL.", ServerContext.getSchemaName());
		ServerContext.setSchemaName("OTHER.");
		// HR.DEPT has no mapping entry, so the schema set just before is returned; resetSchemaName
		// then brings back the configured PUBLIC.
		assertEquals("OTHER.", ServerContext.getSchemaName("HR.DEPT"));
		ServerContext.resetSchemaName();
		assertEquals("PUBLIC.", ServerContext.getSchemaName());
	}

	@Test
	public void utsContextCommitsRollsBackAndReadsTheAuditFlag() throws Exception {
		startUts();
		Connection handle = ServerContext.getJDBCHandle();
		// In H2, CREATE TABLE commits the open transaction, so the table survives the rollback
		// below while the first insert does not.
		update(handle, "CREATE TABLE CTX_T(X INT)");
		update(handle, "INSERT INTO CTX_T VALUES (1)");
		ServerContext.rollBack();
		assertTrue(ServerContext.isRollbacked());
		update(handle, "INSERT INTO CTX_T VALUES (2)");
		ServerContext.commit();
		// A separate connection sees only committed rows. SUM is 2, not 3, because the row with 1
		// was rolled back and the row with 2 was committed.
		try (Connection other = DriverManager.getConnection(UTS_URL, "sa", "")) {
			assertEquals(2, queryInt(other, "SELECT SUM(X) FROM CTX_T"));
		}

		// setBTAuditFlag looks up the business transaction's name in BT_TBL_AUD. Transfer has
		// AuditFlg 1 and is auditable, and Unknown has no row and is not.
		update(handle, "CREATE TABLE BT_TBL_AUD(BT_Name VARCHAR(30), AuditFlg INT)");
		update(handle, "INSERT INTO BT_TBL_AUD VALUES ('Transfer', 1), ('Enquiry', 0)");
		ServerContext.setBTAuditFlag("Transfer");
		assertTrue(ServerContext.isBTAuditable());
		ServerContext.setBTAuditFlag("Unknown");
		assertFalse(ServerContext.isBTAuditable());

		// The context closes the same Connection object it handed out earlier.
		ServerContext.closeJDBCHandle();
		assertTrue(handle.isClosed());
	}

	@Test
	public void ejbContextReadsEnvironmentEntries() throws Exception {
		// Installs Spring's mock JNDI as the initial context. setBeanContext reads the
		// java:comp/env entries bound below and finds the data source under the global name given
		// in DataSourceName.
		SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:mem:ctxejb");
		dataSource.setUser("sa");
		String env = "java:comp/env/";
		jndi.bind(env + "MasterCraft.DataSourceReqd", "Y");
		jndi.bind(env + "MasterCraft.DBSchema", "HR");
		jndi.bind(env + "MasterCraft.ApplicationId", "EjbApp");
		jndi.bind(env + "mastercraft.ejb.datadirectory", tmp.getRoot().getPath());
		jndi.bind(env + "mastercraft.ejb.ErrMsgFile", "ShortErrorList");
		// The lowercase value still turns debug info on, as the assertion after setBeanContext
		// shows.
		jndi.bind(env + "mastercraft.ejb.isDebugInfoEnabled", "y");
		jndi.bind(env + "MasterCraft.JbossVersion", "WebLogic 12");
		jndi.bind(env + "MasterCraft.DatabaseType", "H2");
		jndi.bind(env + "MasterCraft.DataSourceName", "jdbc/ctxejb");
		jndi.bind("jdbc/ctxejb", dataSource);
		// This MasterCraft.DBSchema is outside java:comp/env. setBeanContext takes HR from the env
		// entry, but resetSchemaName afterwards yields SALES from this one.
		jndi.bind("MasterCraft.DBSchema", "SALES");

		// Both arguments are null, and the context is filled only from the JNDI entries bound
		// above.
		ServerContext.setBeanContext(null, null);

		assertEquals("HR.", ServerContext.getSchemaName());
		assertEquals("EjbApp", ServerContext.getApplicationId());
		assertEquals(tmp.getRoot().getPath(), ServerContext.getDataDir());
		assertEquals("ShortErrorList", ServerContext.getErrMsgFile());
		assertTrue(ServerContext.isDebugInfoEnabled());
		// No isCustomInfoEnabled entry is bound, so that flag stays off.
		assertFalse(ServerContext.isCustomInfoEnabled());
		// The context's data source is set back on it before a connection is requested from it.
		ServerContext.setDataSource(ServerContext.getDataSource());
		assertEquals(1, queryInt(ServerContext.getJDBCHandle(), "SELECT 1"));
		ServerContext.resetSchemaName();
		assertEquals("SALES.", ServerContext.getSchemaName());
	}

	@Test
	public void missingSettingsAndConnectionFail() throws Exception {
		// An empty JNDI has no MasterCraft.DataSourceReqd, so setBeanContext throws.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		try {
			ServerContext.setBeanContext(null, null);
			fail("an EJB context needs MasterCraft.DataSourceReqd");
		} catch (MasterCraftException expected) {
		}
		try {
			// The thread has no JDBC handle here, so the audit lookup cannot run and throws.
			ServerContext.setBTAuditFlag("Transfer");
			fail("the audit flag needs a connection");
		} catch (MasterCraftException expected) {
		}
		// With neither a context data directory nor a global one, getDataDir throws. Once a global
		// directory is set, it is returned as the data directory.
		ServerContext.setGlobalDataDir(null);
		try {
			ServerContext.getDataDir();
			fail("no data directory is set");
		} catch (MasterCraftException expected) {
		}
		ServerContext.setGlobalDataDir("shared/data");
		assertEquals("shared/data", ServerContext.getDataDir());
	}

	/**
	 * The order matters: the files are written and named by system properties, and the mapping is
	 * reset, before the UTS context is built, since building it reads them.
	 */
	private void startUts() throws IOException {
		File dir = tmp.getRoot();
		// Sends DEBUG output of the mcutil.logging logger to uts.log in the temporary folder.
		File log4j = write("log4j.properties", "log4j.logger.com.tcs.mastercraft.mcutil.logging=DEBUG, fileAppender\n"
				+ "log4j.appender.fileAppender=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.fileAppender.File=" + new File(dir, "uts.log").getPath() + "\n"
				+ "log4j.appender.fileAppender.layout=org.apache.log4j.PatternLayout\n");
		// Connects to UTS_URL as sa with an empty password, the same credentials the commit test
		// uses for its second connection.
		File settings = write("propfile.env", "mastercraft.ejb.ErrMsgFile=ShortErrorList\n"
				+ "mastercraft.ejb.datadirectory=" + dir.getPath() + "\n"
				+ "MasterCraft.BatchUserName=batch1\nMasterCraft.TransId=T42\nMasterCraft.DBSchema=PUBLIC\n"
				+ "MasterCraft.DriverInfo=YES\nMasterCraft.EncryptionReq=NO\nMasterCraft.JDBCDriver=org.h2.Driver\n"
				+ "MasterCraft.DBConnectionStr=" + UTS_URL + "\nMasterCraft.UserName=sa\nMasterCraft.Password=\n"
				+ "mastercraft.ejb.enablePrint=Y\nmastercraft.ejb.isDebugInfoEnabled=N\n"
				+ "mastercraft.ejb.isDetailedInfoEnabled=N\nmastercraft.ejb.isDMLayerInfoEnabled=N\n"
				+ "mastercraft.ejb.isPerformanceInfoEnabled=N\nmastercraft.ejb.isCustomInfoEnabled=Y\n"
				+ "MasterCraft.UTS.ConfigureLog=" + log4j.getPath() + "\n");
		System.setProperty("MCraftPropertyFile", settings.getPath());
		System.setProperty("SchemaPropertyFile", write("schemaMapping.properties", "HR.employee=PAYROLL\n").getPath());
		// Replaces any mapping left by an earlier test with an empty one before the context is
		// built.
		ThreadSpecificContext.setSchemaProperties(new MasterCraftProperties());
		ServerContext.setServerContextObject(new ThreadSpecificContext("UTS"));
	}

	private File write(String name, String text) throws IOException {
		File file = new File(tmp.getRoot(), name);
		// ISO-8859-1 is the encoding java.util.Properties.load(InputStream) expects.
		Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
		return file;
	}

	private static void update(Connection connection, String sql) throws SQLException {
		connection.createStatement().executeUpdate(sql);
	}

	private static int queryInt(Connection connection, String sql) throws SQLException {
		ResultSet rs = connection.createStatement().executeQuery(sql);
		// Fails the test on an empty result instead of letting getInt throw.
		assertTrue(rs.next());
		return rs.getInt(1);
	}
}
