/*
 * Captures what the Worker logger renders into lines through an in-memory appender, as "LEVEL
 * message" plus "| " and the throwable's message when one is attached. Each test changes
 * process-wide state: system properties, logger levels and appenders, masking settings, the UTS
 * flag and worker, and the worker minimum. All of it is captured in fields when the instance is
 * built and restored in tearDown, which first lets any worker the test started retire. await polls
 * lines for about five seconds, because a separate worker thread writes them.
 */
package com.tcs.mastercraft.mcutil.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The log levels of ServerContext as log4j lines: through Manager's queue and a Worker thread
 * for a "UTCS" context, straight through the UTS worker for a "UTS" one.
 * <p>
 * The Spring tests run ServerContext.startLogger(), which may run once per JVM (the Manager is
 * a single thread). So the "UTCS" test starts no Manager: its log calls go through
 * Manager.pushIntoQueue into Global.logQueue, and a Worker thread of its own polls them from
 * there, as the workers startLogger starts do. Workers retire on an empty queue only above
 * Worker's minimum, so the test lowers the minimum to 0 to let its worker end, then restores it.
 */
public class LoggingTest {

	/**
	 * Properties the UTS tests set; their earlier values are saved in setUp and put back in
	 * tearDown.
	 */
	private static final String[] PROPERTIES = {"MCraftPropertyFile", "SchemaPropertyFile", "ErrMsgFile",
			"mastercraft.ejb.enablePrint", "mastercraft.ejb.isDebugInfoEnabled",
			"mastercraft.ejb.isDetailedInfoEnabled", "mastercraft.ejb.isDMLayerInfoEnabled",
			"mastercraft.ejb.isPerformanceInfoEnabled", "mastercraft.ejb.isCustomInfoEnabled"};

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final Map<String, String> savedProperties = new HashMap<String, String>();
	private final Logger workerLogger = Logger.getLogger(Worker.class);
	private final Logger packageLogger = Logger.getLogger("com.tcs.mastercraft.mcutil.logging");
	/**
	 * These fields are set when JUnit builds the instance, before setUp, so they hold the state
	 * from before the test.
	 */
	private final Level workerLevel = workerLogger.getLevel();
	private final Level packageLevel = packageLogger.getLevel();
	private final long minimumOfWorkers = Worker.getMinimumOfWorkers();
	private final boolean masking = ReadLogMaskPrefix.isDataMaskingEnable();
	private final ArrayList<String> maskPrefixes = ReadLogMaskPrefix.getInstanceOfDataMasking();
	private final boolean utsConfigured = ServerContext.isUTSLoggerConfigured();
	private final Worker utsWorker = ServerContext.getUtsWorker();
	/**
	 * Synchronized, because a worker thread appends while the test thread reads.
	 */
	private final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
	private final Appender capture = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			// For example, the custom info call with IllegalStateException("boom") renders with "|
			// boom" at the end.
			lines.add(event.getLevel() + " " + event.getRenderedMessage() + (event.getThrowableInformation() == null
					? "" : "| " + event.getThrowableInformation().getThrowable().getMessage()));
		}

		public void close() {
		}

		public boolean requiresLayout() {
			// No layout needed: lines are built from the event itself.
			return false;
		}
	};
	private Worker worker;

	@Before
	public void setUp() {
		ServerContext.clearThreadContext();
		for (String key : PROPERTIES) {
			savedProperties.put(key, System.getProperty(key));
		}
		// DEBUG, so debug lines reach the capture appender whatever the configuration says.
		workerLogger.setLevel(Level.DEBUG);
		workerLogger.addAppender(capture);
	}

	@After
	public void tearDown() throws Exception {
		// A started worker keeps running while the count is above the minimum; a minimum of 0 lets
		// it retire on an empty queue, and join waits up to five seconds.
		if (worker != null) {
			Worker.setMinimumOfWorkers(0);
			worker.join(5000);
		}
		Worker.setMinimumOfWorkers(minimumOfWorkers);
		workerLogger.removeAppender(capture);
		workerLogger.setLevel(workerLevel);
		// The UTS test's log4j configuration adds fileAppender to the package logger. Closing it
		// releases uts.log before the rule deletes the folder.
		Appender fileAppender = packageLogger.getAppender("fileAppender");
		if (fileAppender != null) {
			packageLogger.removeAppender(fileAppender);
			fileAppender.close();
		}
		packageLogger.setLevel(packageLevel);
		ReadLogMaskPrefix.setDataMaskingEnable(masking);
		ReadLogMaskPrefix.setInstanceOfDataMasking(maskPrefixes);
		ServerContext.setUTSLoggerConfigured(utsConfigured);
		ServerContext.setUtsWorker(utsWorker);
		for (String key : PROPERTIES) {
			if (savedProperties.get(key) == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, savedProperties.get(key));
			}
		}
		ServerContext.clearThreadContext();
	}

	@Test
	public void utcsLinesGoThroughTheQueueToAWorkerThread() throws Exception {
		// Selects a UTCS context for this thread, so the log calls below are queued instead of
		// written at once.
		ServerContext.getServerContextObject(ServerContext.UTCS);
		ServerContext.setCustomInfoEnabled(true);
		ServerContext.setDebugInfoEnabled(true);
		ServerContext.setDetailedInfoEnabled(true);
		ServerContext.setPerformanceInfoEnabled(true);
		ServerContext.setDMLayerInfoEnabled(true);
		// All these calls queue their elements before any worker runs; the worker started below
		// drains them.
		ServerContext.customInfo(7L, 8L, 52, new IllegalStateException("boom"), "obj1");
		ServerContext.debugInfo(7L, 8L, 3, "d1");
		ServerContext.detailedDebugInfo(7L, 8L, 11, "dd1");
		ServerContext.performanceInfo(7L, 8L, 31, 250L);
		ServerContext.dmlayerInfo(7L, 8L, 21, new StringBuilder("user=u1 pwd=abc"));
		ServerContext.mcEntryLogging(7L, 8L, "in");
		// With detailed info off, the exit line is still logged because debug info is on. Once
		// debug info is off, the "not logged" exit is dropped, as the last assertion checks.
		ServerContext.setDetailedInfoEnabled(false);
		ServerContext.mcExitLogging(7L, 8L, "out");
		ServerContext.setDebugInfoEnabled(false);
		ServerContext.mcExitLogging(7L, 8L, "not logged");
		// Started only now, so every expected line has been waiting in the queue.
		worker = new Worker();
		worker.start();
		await("ERROR CUSTOM_INFO ERROR_LOG 7 8 obj1 | boom", "DEBUG DEBUG_INFO DEBUG_LOG 7 8 d1 ",
				"DEBUG DETAILED_INFO DETAILED_LOG 7 8 dd1 ", "DEBUG PERFORMANCE_INFO RESPONSE_TIME 7 8 250 ",
				"DEBUG DM_LAYER_INFO SQL_STMT_LOG 7 8 user=u1 pwd=abc ", "DEBUG DEBUG_INFO ENTRY_LOG 7 8 in ",
				"DEBUG DEBUG_INFO EXIT_LOG 7 8 out ");

		// Masking asked for by a client applies to the lines the workers write from then on.
		MasterCraftClientContext client = new MasterCraftClientContext("u1");
		client.setDataMaskingEnable(true);
		client.setPatternObject(new ArrayList<String>(Arrays.asList("pwd=")));
		ServerContext.init(client);
		// The client asked for masking with the prefix "pwd=", so the text after it comes out as
		// "***".
		ServerContext.dmlayerInfo(7L, 8L, 22, "user=u1 pwd=abc");
		await("ERROR DM_LAYER_INFO MANDATORY_LOG 7 8 user=u1 pwd=*** ");
		assertFalse(lines.toString().contains("not logged"));
	}

	@Test
	public void utsLinesGoStraightToTheConfiguredLogFile() throws Exception {
		File log = new File(dir.getRoot(), "uts.log");
		// Sends the package logger at DEBUG to uts.log with the "%p %m%n" pattern, which matches
		// the lines compared below.
		File logConfig = write("log4j.properties", "log4j.logger.com.tcs.mastercraft.mcutil.logging=DEBUG, fileAppender",
				"log4j.appender.fileAppender=org.apache.log4j.FileAppender",
				"log4j.appender.fileAppender.File=" + log.getPath(),
				"log4j.appender.fileAppender.layout=org.apache.log4j.PatternLayout",
				"log4j.appender.fileAppender.layout.ConversionPattern=%p %m%n");
		// Names the log4j file through MasterCraft.UTS.ConfigureLog and sets the level switches;
		// detailed info is off. The H2 JDBC settings open a handle that closeJDBCHandle releases
		// in finally.
		System.setProperty("MCraftPropertyFile", write("mcraft.properties",
				"MasterCraft.UTS.ConfigureLog=" + logConfig.getPath(), "mastercraft.ejb.ErrMsgFile=ShortErrorList",
				"MasterCraft.BatchUserName=batch", "MasterCraft.TransId=", "MasterCraft.DBSchema=",
				"MasterCraft.DriverInfo=YES", "MasterCraft.EncryptionReq=NO", "MasterCraft.JDBCDriver=org.h2.Driver",
				"MasterCraft.DBConnectionStr=jdbc:h2:mem:loggingUts", "MasterCraft.UserName=sa",
				"MasterCraft.Password=", "mastercraft.ejb.enablePrint=N", "mastercraft.ejb.isDebugInfoEnabled=Y",
				"mastercraft.ejb.isDetailedInfoEnabled=N", "mastercraft.ejb.isDMLayerInfoEnabled=Y",
				"mastercraft.ejb.isPerformanceInfoEnabled=Y", "mastercraft.ejb.isCustomInfoEnabled=Y").getPath());
		System.setProperty("SchemaPropertyFile", write("schema.properties").getPath());
		// No explicit configure call: the log calls set the UTS logger up from these files, as
		// getUTSLogFile afterwards confirms.
		ServerContext.setServerContextObject(new ThreadSpecificContext(ServerContext.UTS));
		try {
			ServerContext.customInfo(51, "uts custom");
			ServerContext.mcEntryLogging(7L, 8L, "in");
			ServerContext.performanceInfo(7L, 8L, 31, 40L);
			ServerContext.dmlayerInfo(7L, 8L, 22, "qty");
		} finally {
			ServerContext.closeJDBCHandle();
		}
		assertEquals(log.getPath(), ServerContext.getUTSLogFile());
		// The two-argument customInfo carries no ids, so its line lacks "7 8". The file is read
		// back in the charset it was written with.
		assertEquals(Arrays.asList("DEBUG CUSTOM_INFO CUSTOM_LOG uts custom ", "DEBUG DEBUG_INFO ENTRY_LOG 7 8 in ",
				"DEBUG PERFORMANCE_INFO RESPONSE_TIME 7 8 40 ", "ERROR DM_LAYER_INFO MANDATORY_LOG 7 8 qty "),
				Files.readAllLines(log.toPath(), StandardCharsets.ISO_8859_1));
	}

	@Test
	public void utsLoggerNeedsItsSettings() throws Exception {
		// Forces configuration to run again. A missing properties file gives the first message, a
		// file without ConfigureLog the second, and the flag stays false.
		ServerContext.setUTSLoggerConfigured(false);
		System.setProperty("MCraftPropertyFile", new File(dir.getRoot(), "none").getPath());
		try {
			ServerContext.configureAndStartUTSLogger();
			fail();
		} catch (MasterCraftException e) {
			assertEquals("Exception while opening the MasterCraft Properties File in ServerContext", e.getMessage());
		}
		System.setProperty("MCraftPropertyFile", write("mcraft.properties", "MasterCraft.UTS.Other=x").getPath());
		try {
			ServerContext.configureAndStartUTSLogger();
			fail();
		} catch (MasterCraftException e) {
			assertEquals("Exception while opening the Logging Properties File in ServerContext", e.getMessage());
		}
		assertFalse(ServerContext.isUTSLoggerConfigured());
	}

	/** A worker that finds the queue drained between its check and its poll goes on, and retires counted out. */
	@Test
	public void workerGoesOnAfterAnEmptyPoll() throws Exception {
		Worker.setMinimumOfWorkers(0);
		// Lets earlier workers retire first, so before is a stable count. A maximal minimum then
		// keeps the new worker alive while the test stages the race.
		awaitWorkers(0);
		long before = Worker.getNumberOfWorkers();
		Worker.setMinimumOfWorkers(Long.MAX_VALUE);
		worker = new Worker();
		worker.start();
		// While this thread holds the worker's monitor, the loop keeps one element queued until
		// the worker blocks on that monitor. Clearing the queue then makes its poll come back
		// empty once the lock is released.
		synchronized (worker) {
			// Once the worker has seen an element and waits to poll, the queue is emptied.
			for (int i = 0; i < 5000 && !waitsForMe(worker); i++) {
				if (Global.logQueue.isEmpty()) {
					Global.logQueue.add(new LogElement(1, 7, 8, 0, null, null, null));
				}
				Thread.sleep(1);
			}
			assertTrue(waitsForMe(worker));
			Global.logQueue.clear();
		}
		// With the minimum at 0, the worker that polled nothing retires, and the count returns to
		// before.
		Worker.setMinimumOfWorkers(0);
		worker.join(5000);
		awaitWorkers(before);
		assertEquals(before, Worker.getNumberOfWorkers());
	}

	private static boolean waitsForMe(Thread thread) {
		// The info is null once the thread has ended; otherwise the lock owner is the thread
		// holding the monitor the worker is blocked on.
		ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(thread.getId());
		return info != null && info.getLockOwnerId() == Thread.currentThread().getId();
	}

	private static void awaitWorkers(long count) throws InterruptedException {
		// Polls for up to about five seconds (500 × 10 ms) and does not fail itself; callers
		// assert afterwards.
		for (int i = 0; i < 500 && Worker.getNumberOfWorkers() != count; i++) {
			Thread.sleep(10);
		}
	}

	private File write(String name, String... content) throws Exception {
		File file = new File(dir.getRoot(), name);
		Files.write(file.toPath(), Arrays.asList(content), StandardCharsets.ISO_8859_1);
		return file;
	}

	private void await(String... expected) throws InterruptedException {
		List<String> wanted = Arrays.asList(expected);
		// Waits until every expected line is captured, in any order and among any others; on
		// failure the message lists all captured lines.
		for (int i = 0; i < 500 && !lines.containsAll(wanted); i++) {
			Thread.sleep(10);
		}
		assertTrue(lines.toString(), lines.containsAll(wanted));
	}
}
