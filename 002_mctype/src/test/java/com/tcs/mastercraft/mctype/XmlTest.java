package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import SpringBootDemo.PersistClass;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// The serializer reads XMLFiles/XStreamConfig.xml under this directory, which
		// writeConfig() creates.
		ServerContext.setGlobalDataDir(tmp.getRoot().getPath() + File.separator);
		resetSerializer();
	}

	@After
	public void tearDown() throws Exception {
		resetSerializer();
		ServerContext.setGlobalDataDir(null);
		ServerContext.clearThreadContext();
	}

	/** ObjectSerializer reads its aliases once; clearing it makes the next call read this test's. */
	private static void resetSerializer() throws Exception {
		Field xstream = ObjectSerializer.class.getDeclaredField("xstream");
		xstream.setAccessible(true);
		// The field is static, so null is the receiver.
		xstream.set(null, null);
	}

	private void writeConfig(String text) throws Exception {
		// newFolder fails if the folder already exists, so each test writes its configuration
		// once.
		FileWriter fw = new FileWriter(new File(tmp.newFolder("XMLFiles"), "XStreamConfig.xml"));
		fw.write(text);
		fw.close();
	}

	/** A PersistClass written under its configured alias and populated back in place. */
	@Test
	public void persistClassRoundTripUnderAlias() throws Exception {
		writeConfig("<XStreamConfig><alias name=\"Persist\" class=\"SpringBootDemo.PersistClass\"/></XStreamConfig>");
		PersistClass p = new PersistClass();
		p.setId(7);
		p.setName("seven");
		p.setPersistClassVer(2);
		// 5 ms after the epoch.
		p.setDmLastUpdateDate(new Timestamp(5));
		StringBuffer xml = p.extractToXML();
		// The message shows the XML if the check fails.
		assertTrue(xml.toString(), xml.toString().startsWith("<Persist>"));
		PersistClass back = new PersistClass();
		back.populateFromXML(xml);
		assertEquals(p.toString(), back.toString());
		// not copied by PersistClass.deepcopy: only an in-place fill sets it
		assertEquals(p.getDmLastUpdateDate(), back.getDmLastUpdateDate());
		// filled through the setters, which mark the attributes given
		PersistClass given = new PersistClass();
		given.populateFromXML(new StringBuffer("<Persist><id>5</id><name>five</name></Persist>"));
		assertTrue(given.isSpecifiedId() && given.isSpecifiedName());
		assertEquals(5, given.getId());
		assertEquals("five", given.getName());
	}

	/** An alias naming an unknown class fails. */
	@Test(expected = MasterCraftException.class)
	public void unknownAliasClassFails() throws Exception {
		writeConfig("<XStreamConfig><alias name=\"X\" class=\"no.such.Clazz\"/></XStreamConfig>");
		// The configuration is read on the first marshal, so the failure shows up here.
		ObjectSerializer.marshal("x");
	}

	/** A configuration that is not XML fails. */
	@Test(expected = MasterCraftException.class)
	public void badConfigFails() throws Exception {
		writeConfig("<XStreamConfig><alias");
		ObjectSerializer.marshal("x");
	}

	/** Text that is not well-formed XML is refused. */
	@Test(expected = RuntimeException.class)
	public void badXmlFails() {
		// The closing tag is missing.
		new PersistClass().populateFromXML(new StringBuffer("<SpringBootDemo.PersistClass><id>1</id>"));
	}
}
