/*
 * Exercises DMUtil's JDBC helpers against an in-memory H2 table T whose ten columns follow TYPES
 * in order. Each test builds a row with row(), binds it through one helper (prepared statement,
 * updatable result set, or the selective-insert variants), and reads it back through assertRow,
 * which checks every column against the values row() supplies. setUp opens a fresh connection,
 * creates T and writes the CLOB source file; tearDown closes the connection and clears the thread
 * context that mandatoryAttributes sets.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.Assert.*;

import com.tcs.mastercraft.mctype.MasterCraftBString;
import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftDateTime;
import com.tcs.mastercraft.mctype.MasterCraftTime;
import com.tcs.mastercraft.mctype.MasterCraftTimestamp;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mcutil.logging.LogElement;
import com.tcs.mastercraft.mcutil.logging.Worker;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DMUtilTest {

	/**
	 * Positions must match both the create table statement and row(). Index 8 is CLOB, so the
	 * helpers get the file path there while the table ends up holding the file's text.
	 */
	private static final int[] TYPES = { Types.VARCHAR, Types.INTEGER, Types.DECIMAL, Types.BINARY, DMUtil.MASTERCRAFT_TIME_TYPE,
			DMUtil.MASTERCRAFT_DATE_TYPE, DMUtil.MASTERCRAFT_DATETIME_TYPE, DMUtil.MASTERCRAFT_TIMESTAMP_TYPE,
			Types.CLOB, Types.VARCHAR };
	/**
	 * Ten placeholders, one per column, bound positionally against TYPES.
	 */
	private static final String INSERT = "insert into T values(?,?,?,?,?,?,?,?,?,?)";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Connection con;
	private String clobFile;
	/**
	 * Two lines, so the read-back shows the whole file, newline included, landed in the CLOB
	 * column.
	 */
	private final String clobText = "The whole text of the file, start included.\nSecond line.";

	@Before
	public void setUp() throws Exception {
		// Each test gets an empty table, because this in-memory database lasts only while a
		// connection to it is open and tearDown closes the only one.
		con = DriverManager.getConnection("jdbc:h2:mem:dmutil");
		con.createStatement().execute("create table T(V varchar(20) primary key, I int, D decimal(10,2), BIN blob,"
				+ " MT time, MD date, MDT timestamp, MTS timestamp, CL clob, N varchar(5))");
		File f = tmp.newFile("c.txt");
		// Written as UTF-8; assertRow compares the CLOB column with clobText itself.
		Files.write(f.toPath(), clobText.getBytes("UTF-8"));
		clobFile = f.getPath();
	}

	@After
	public void tearDown() throws Exception {
		con.close();
		ServerContext.clearThreadContext();
	}

	/**
	 * Values line up with TYPES and the columns of T. Only the key varies, so tests insert
	 * distinct primary keys. Index 8 is the path of the CLOB file, not its text, and index 9 ("x")
	 * is the value bindsRowByTypeCode leaves unflagged.
	 */
	private Object[] row(String key) {
		return new Object[] { key, 7, new BigDecimal("12.50"), new MasterCraftBString(new byte[] { 1, 2, 3 }, 3),
				new MasterCraftTime(Time.valueOf("09:30:05")), new MasterCraftDate("20210305"), new MasterCraftDateTime("20210305101112"),
				new MasterCraftTimestamp("20210305101112123456789"), clobFile, "x" };
	}

	/**
	 * n is the expected N column: null when its flag was off, "x" otherwise. Time, date and
	 * datetime are compared through the wrappers' string forms.
	 */
	private void assertRow(String key, String n) throws SQLException {
		ResultSet rs = con.createStatement().executeQuery("select * from T where V='" + key + "'");
		assertTrue(rs.next());
		assertEquals(7, rs.getInt("I"));
		assertEquals(new BigDecimal("12.50"), rs.getBigDecimal("D"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, rs.getBytes("BIN"));
		// "093005" is 09:30:05 in the HHmmss form toString gives.
		assertEquals("093005", new MasterCraftTime(rs.getTime("MT")).toString());
		assertEquals("20210305", new MasterCraftDate(rs.getDate("MD")).toString());
		assertEquals("20210305101112", new MasterCraftDateTime(rs.getTimestamp("MDT")).toString());
		// Only the nanos are checked: row() passes 14 date-time digits followed by 123456789.
		assertEquals(123456789, rs.getTimestamp("MTS").getNanos());
		assertEquals(clobText, rs.getString("CL"));
		assertEquals(n, rs.getString("N"));
	}

	/** A row bound by type code (CLOB from a file), read back; an unflagged value goes in as NULL. */
	@Test
	public void bindsRowByTypeCode() throws Exception {
		PreparedStatement ps = con.prepareStatement(INSERT);
		boolean[] flags = new boolean[10];
		Arrays.fill(flags, true);
		// Leaves N unset, so assertRow expects null there.
		flags[9] = false;
		DMUtil.updatePreparedStatement(ps, row("a"), TYPES, flags);
		assertEquals(1, ps.executeUpdate());
		DMUtil.closePreparedStatement(ps, "insert");
		// closePreparedStatement takes a label; the check confirms it closed the statement.
		assertTrue(ps.isClosed());
		assertRow("a", null);
	}

	/** The row written through an updatable result set. */
	@Test
	public void updatesResultSetRow() throws Exception {
		// Only the key goes in, so every other column starts null and updateResultSet fills all
		// ten, including N.
		con.createStatement().execute("insert into T(V) values('b')");
		ResultSet rs = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)
				.executeQuery("select * from T where V='b'");
		// The cursor has to stand on the row before updateResultSet; updateRow then writes the
		// changes.
		rs.next();
		boolean[] flags = new boolean[10];
		Arrays.fill(flags, true);
		DMUtil.updateResultSet(rs, row("b"), TYPES, flags);
		rs.updateRow();
		assertRow("b", "x");
	}

	/** Selective insert: only flagged columns, compacted, in the statement, its values and its log. */
	@Test
	public void selectiveUpdate() throws Exception {
		boolean[] flags = { true, true, false, false, false, false, false, false, true, false };
		String[] names = { "V", "I", "D", "BIN", "MT", "MD", "MDT", "MTS", "CL", "N" };
		StringBuilder sql = new StringBuilder("insert into T(");
		// Only the flagged names are appended, joined with ", ", as the next assertion shows.
		DMUtil.buildPreparedStatementString(sql, flags, names);
		sql.append(") values(?, ?, ?)");
		assertEquals("insert into T(V, I, CL) values(?, ?, ?)", sql.toString());
		// Values at flagged indexes 0, 1 and 8 survive: "c", 7 and the file path.
		assertEquals(Arrays.asList("c", 7, clobFile), Arrays.asList(DMUtil.getUpdateListForSModify(flags, row("c"))));
		assertArrayEquals(new int[] { Types.VARCHAR, Types.INTEGER, Types.CLOB }, DMUtil.getUpdateTypeForSModify(flags, TYPES));
		PreparedStatement ps = con.prepareStatement(sql.toString());
		// Flagged values take placeholders 1 to 3 in order, and CL is still read from the file.
		DMUtil.updatePreparedStatementForSelectiveUpdate(ps, row("c"), TYPES, flags);
		assertEquals(1, ps.executeUpdate());
		ResultSet rs = con.createStatement().executeQuery("select I, CL from T where V='c'");
		rs.next();
		assertEquals(7, rs.getInt(1));
		assertEquals(clobText, rs.getString(2));

		// The builder starts as "old" and ends without it, so the helper replaces its contents
		// rather than appending.
		StringBuilder log = new StringBuilder("old");
		DMUtil.updateLogStatementforSelectiveUpdate(log, sql.toString(), row("c"), flags);
		assertEquals("insert into T(V, I, CL) values('c', '7', '" + clobFile + "')", log.toString());
		// Everything from the first null on is dropped: "a", "b", null, "d" gives "a", "b".
		assertArrayEquals(new Object[] { "a", "b" },
				DMUtil.getUpdatedParamListForSpringSelectiveUpdate(new Object[] { "a", "b", null, "d" }));
		// The type list is cut to the parameter count: two parameters keep types 1 and 2 of three.
		assertArrayEquals(new int[] { 1, 2 },
				DMUtil.getUpdatedParamTypeListForSpringSelectiveUpdate(new Object[] { "a", "b" }, new int[] { 1, 2, 3 }));
	}

	/** A null list binds nothing: the statement then fails for its unset parameters. */
	@Test(expected = SQLException.class)
	public void nullListBindsNothing() throws Exception {
		PreparedStatement ps = con.prepareStatement("insert into T(V) values(?)");
		DMUtil.updatePreparedStatement(ps, null, new int[] { Types.VARCHAR }, new boolean[] { true });
		ps.executeUpdate();
	}

	/** The log string keeps the text after the last '?', and a null value keeps the pieces in place. */
	@Test
	public void logStatement() {
		StringBuilder log = new StringBuilder();
		// Each ? in turn becomes its value in single quotes: the null as 'null', 3 as '3'.
		DMUtil.updateLogStatement(log, "insert into T values(?, ?, ?)", new Object[] { "a", null, 3 });
		assertEquals("insert into T values('a', 'null', '3')", log.toString());
	}

	/** The mandatory-attribute message and its log name only the missing attributes. */
	@Test
	public void mandatoryAttributes() {
		final List<LogElement> logged = new ArrayList<LogElement>();
		// Saved so the finally block can put back the UTS worker the anonymous one replaces.
		Worker old = ServerContext.getUtsWorker();
		ThreadSpecificContext ctx = new ThreadSpecificContext();
		ctx.setType("TEST");
		ctx.setDMLayerInfoEnabled(true);
		ServerContext.setServerContextObject(ctx);
		// The worker keeps each LogElement instead of writing it, so the test can inspect what was
		// logged.
		ServerContext.setUtsWorker(new Worker() {
			public void processAndLogElement(LogElement e) {
				logged.add(e);
			}
		});
		try {
			// Only id is given; name and ver are missing, so the message and the logs name just
			// those two.
			boolean[] given = { true, false, false };
			String[] names = { "id", "name", "ver" };
			assertEquals(" :List Of Manadatory Attributes Not Specified Are :  name , ver  .",
					DMUtil.buildManadatoryAttrString(given, names));
			// The six-argument form logs one element whose objects are the missing names followed
			// by class and operation; the four-argument form logs one element per missing name.
			// Together that makes three.
			DMUtil.logErrorForMandatoryElements(given, names, 1L, 2L, "Cls", "CREATE");
			DMUtil.logErrorForMandatoryElements(given, names, 1L, 2L);
		} finally {
			ServerContext.setUtsWorker(old);
		}
		assertEquals(3, logged.size());
		assertEquals(Arrays.asList("name", "ver", "Cls", "CREATE"), Arrays.asList(logged.get(0).getObjects()));
		assertEquals("name", logged.get(1).getErrMsg1().toString());
		assertEquals("ver", logged.get(2).getErrMsg1().toString());
	}
}
