package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BStringTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		// The data directory is JVM-wide. Resetting it keeps the temporary folder out of later
		// tests.
		ServerContext.setGlobalDataDir(null);
		ServerContext.clearThreadContext();
	}

	/** Bytes written to a file of the data directory come back into another byte string. */
	@Test
	public void writesAndReadsFileInDataDir() throws Exception {
		// The file name is appended to the directory as is, hence the trailing separator.
		ServerContext.setGlobalDataDir(tmp.getRoot().getPath() + File.separator);
		MasterCraftBString out = new MasterCraftBString();
		// é is two bytes in UTF-8, so the round trip also checks that no byte is narrowed or lost.
		out.setBString("h\u00e9llo".getBytes("UTF-8"));
		out.writeToFile("b.bin");
		MasterCraftBString in = new MasterCraftBString();
		// Exercises the StringBuffer overload of readFromFile.
		in.readFromFile(new StringBuffer("b.bin"));
		assertEquals("h\u00e9llo", in.toString());
		assertArrayEquals(out.getBString(), in.getBString());
	}

	/** A copy of a shorter string keeps none of the longer one it replaces; a string of bytes alone copies. */
	@Test
	public void copiesHoldTheSourceBytesOnly() {
		MasterCraftBString target = new MasterCraftBString();
		target.setBString("hello".getBytes());
		MasterCraftBString source = new MasterCraftBString("abc".getBytes(), 3);
		// source has 3 bytes and target held 5, so "lo" must not remain.
		target.deepcopy(source);
		assertEquals("abc", target.toString());
		assertArrayEquals("abc".getBytes(), target.getBString());
		assertEquals("abc", new MasterCraftBString(source).toString());
		assertEquals("", new MasterCraftBString().toString());
	}

	/** A string built from chars is written as their UTF-8 bytes. */
	@Test
	public void writesStringBuiltFromChars() throws Exception {
		ServerContext.setGlobalDataDir(tmp.getRoot().getPath() + File.separator);
		// The length 2 counts chars. The file receives 3 bytes: 1 for h and 2 for é.
		new MasterCraftBString("h\u00e9".toCharArray(), 2).writeToFile("c.bin");
		MasterCraftBString in = new MasterCraftBString();
		in.readFromFile("c.bin");
		assertEquals("h\u00e9", in.toString());
	}

	/** The data directory must end in a separator. */
	@Test(expected = MasterCraftException.class)
	public void dataDirWithoutSeparatorFails() {
		ServerContext.setGlobalDataDir(tmp.getRoot().getPath());
		// Without the trailing separator, the write must throw.
		new MasterCraftBString().writeToFile("b.bin");
	}

	@Test(expected = MasterCraftException.class)
	public void missingFileFails() {
		ServerContext.setGlobalDataDir(tmp.getRoot().getPath() + File.separator);
		// A file that does not exist throws rather than leaving the string empty.
		new MasterCraftBString().readFromFile("none.bin");
	}
}
