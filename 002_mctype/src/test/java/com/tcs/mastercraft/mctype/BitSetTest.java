package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BitSetTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The string form "{1, 3}" read back, and written to a file by fileWrite. */
	@Test
	public void stringFormBothWaysAndFileWrite() throws Exception {
		MasterCraftBitSet bits = new MasterCraftBitSet(4);
		bits.setBit(1);
		bits.setBit(3);
		// Set bits print in ascending order inside braces, separated by comma and space.
		assertEquals("{1, 3}", bits.toString());
		MasterCraftBitSet back = new MasterCraftBitSet();
		// deepcopy from a string parses that printed form back.
		back.deepcopy(bits.toString());
		assertEquals(bits, back);
		File file = tmp.newFile();
		FileWriter fw = new FileWriter(file);
		back.fileWrite(fw, back);
		fw.close();
		// The file holds exactly the string form, with no line end.
		assertEquals("{1, 3}", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	/** Copying from the string form replaces the bits already set, as the other deepcopy forms do. */
	@Test
	public void copyFromStringReplacesBits() {
		MasterCraftBitSet bits = new MasterCraftBitSet();
		bits.setBit(5);
		bits.deepcopy("{1, 3}");
		assertEquals("{1, 3}", bits.toString());
		// "{}" parses to an empty set and clears the bits set before.
		bits.deepcopy("{}");
		assertTrue(bits.isEmpty());
	}

	/** A write the printer cannot make is reported as a MasterCraftException. */
	@Test(expected = MasterCraftException.class)
	public void fileWriteToClosedWriterFails() throws Exception {
		// Closing first makes every later write fail with IOException.
		FileWriter fw = new FileWriter(tmp.newFile());
		fw.close();
		new MasterCraftBitSet().fileWrite(fw, new MasterCraftBitSet());
	}

	/** Unique ids differ, a copy equals its source, the text is host::uid. */
	@Test
	public void uidsAreUniqueAndCopiesEqual() {
		MasterCraftUID a = new MasterCraftUID();
		MasterCraftUID b = new MasterCraftUID();
		assertFalse(a.equals(b));
		b.deepcopy(a);
		assertEquals(a, b);
		// Host address, two colons, then the uid.
		assertEquals(MasterCraftUID.getAddress().getHostAddress() + "::" + a.getUid(), b.toString());
	}
}
