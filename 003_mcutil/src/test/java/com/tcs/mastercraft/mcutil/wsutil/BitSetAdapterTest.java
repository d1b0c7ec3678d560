/*
 * Round-trips a PersistClass record's bit set through JAXB. The test marshals the record to XML
 * text, checks the element text that lists the set bits, and unmarshals the text to compare the
 * bits. After each test, tearDown clears the thread's server context.
 */
package com.tcs.mastercraft.mcutil.wsutil;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.After;
import org.junit.Test;

import com.tcs.mastercraft.mctype.MasterCraftBitSet;
import com.tcs.mastercraft.mctype.ServerContext;

import SpringBootDemo.PersistClass;

public class BitSetAdapterTest {

	@After
	public void tearDown() {
		ServerContext.clearThreadContext();
	}

	/** A record's bit set goes to JAXB XML text as "{0, 3}" and comes back with the same bits. */
	@Test
	public void bitSetThroughJaxb() throws Exception {
		PersistClass p = new PersistClass();
		MasterCraftBitSet bits = new MasterCraftBitSet();
		bits.setBit(0);
		bits.setBit(3);
		p.setSpecFlag(bits);
		JAXBContext jaxb = JAXBContext.newInstance(PersistClass.class);
		StringWriter xml = new StringWriter();
		jaxb.createMarshaller().marshal(p, xml);
		// The whole XML is the failure message, so a mismatch shows what was written; bits 0 and 3
		// must appear as the element text "{0, 3}".
		assertTrue(xml.toString(), xml.toString().contains(">{0, 3}</specFlag>"));
		PersistClass back = (PersistClass) jaxb.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals(bits, back.getSpecFlag());
	}
}
