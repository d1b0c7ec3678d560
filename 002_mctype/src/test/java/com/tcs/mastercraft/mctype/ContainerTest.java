/*
 * Checks the MasterCraft containers (vector, list, map and set): deep copies that hold copies of
 * their elements, and XML round trips through ObjectSerializer or the containers' own extract and
 * populate methods. It also covers failures on elements that cannot be copied, and printed forms
 * that contain nulls. setUp points the global data directory at a fresh temporary folder before
 * each test. tearDown resets the directory and clears the thread context.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import SpringBootDemo.PersistClass;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContainerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		// ObjectSerializer reads its settings from the data directory
		ServerContext.setGlobalDataDir(tmp.getRoot().getPath() + File.separator);
	}

	@After
	public void tearDown() {
		// The data directory is global, so it is reset to null to keep the temporary path from
		// reaching later tests.
		ServerContext.setGlobalDataDir(null);
		ServerContext.clearThreadContext();
	}

	/** A vector copied by value holds copies of its elements, an object model class included. */
	@Test
	public void vectorCopiedByValueCopiesElements() {
		PersistClass p = new PersistClass();
		p.setId(7);
		p.setName("seven");
		MasterCraftVector v = new MasterCraftVector();
		// Turned on so the copy constructor copies each element, which the assertNotSame checks
		// confirm for both the PersistClass and the Date.
		v.setCopyVectorByValue(true);
		v.append(p);
		v.append(new Date(5));
		MasterCraftVector copy = new MasterCraftVector(v);
		assertNotSame(p, copy.get(0));
		assertNotSame(v.get(1), copy.get(1));
		// Equal printed forms show the copies hold the same values as the originals.
		assertEquals(v.toString(), copy.toString());
	}

	/** A vector of the value types comes back from its XML, each element through its converter. */
	@Test
	public void vectorXmlRoundTrip() {
		MasterCraftVector v = new MasterCraftVector();
		v.append(new MasterCraftBString("h\u00e9".getBytes(java.nio.charset.StandardCharsets.UTF_8), 2));
		v.append(new BigDecimal("1.50"));
		v.append(new MasterCraftDate("20240229"));
		v.append(new MasterCraftTime("093005"));
		v.append(new MasterCraftDateTime("20240229093005"));
		String xml = v.extractToXML().toString();
		// The date is written as the same digits it was built from.
		assertEquals(true, xml.contains("<MasterCraftDate>20240229</MasterCraftDate>"));
		MasterCraftVector back = new MasterCraftVector();
		// back starts with one element; the equal strings afterwards show populateFromXML replaced
		// it.
		back.append("old");
		back.populateFromXML(new StringBuffer(xml));
		assertEquals(v.toString(), back.toString());
		// The decimal must come back as a BigDecimal, not as some other type.
		assertEquals(BigDecimal.class, back.get(1).getClass());
	}

	/** List, map and set deep copies hold copies; each comes back from its XML. */
	@Test
	public void listMapSetCopyAndXml() {
		MasterCraftList list = new MasterCraftList();
		list.append(new Date(1));
		list.append(new Date(2));
		list.append(new Date(1));
		MasterCraftList listCopy = new MasterCraftList();
		// The cast to Object selects the deepcopy overload that takes Object.
		listCopy.deepcopy((Object) list);
		assertEquals(list, listCopy);
		assertNotSame(list.get(0), listCopy.get(0));
		// The list keeps duplicates: equal Dates sit at index 0 and 2, so lastIndexOf gives 2.
		assertEquals(2, list.lastIndexOf(new Date(1)));
		MasterCraftList listBack = new MasterCraftList();
		// marshal produces the XML text that populateFromXML reads back into an equal list.
		listBack.populateFromXML(new StringBuffer(ObjectSerializer.marshal(list)));
		assertEquals(list, listBack);

		MasterCraftMap map = new MasterCraftMap();
		map.add("a", new Date(1));
		MasterCraftMap mapCopy = new MasterCraftMap(map);
		assertEquals(map, mapCopy);
		assertNotSame(map.get("a"), mapCopy.get("a"));
		MasterCraftMap mapBack = new MasterCraftMap();
		mapBack.populateFromXML(new StringBuffer(ObjectSerializer.marshal(map)));
		assertEquals(map, mapBack);

		MasterCraftSet set = new MasterCraftSet();
		set.append(new Date(2));
		set.append(new Date(1));
		MasterCraftSet setCopy = new MasterCraftSet();
		setCopy.deepcopy((Object) set);
		assertEquals(set, setCopy);
		// The first elements differ in identity, so the set copy holds copies too.
		assertNotSame(set.getFirst(), setCopy.getFirst());
		MasterCraftSet setBack = new MasterCraftSet();
		setBack.populateFromXML(new StringBuffer(ObjectSerializer.marshal(set)));
		assertEquals(set, setBack);
	}

	/** Serializable, but holds a field that cannot be serialized. */
	static class Unserializable implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * java.lang.Object is not Serializable, so serializing an instance fails even though the
		 * class declares Serializable.
		 */
		Object field = new Object();
	}

	/** An element that cannot be copied fails the deep copy of each container; nulls print. */
	@Test
	public void failedElementCopyThrowsAndNullsPrint() {
		MasterCraftList list = new MasterCraftList();
		list.append(new Unserializable());
		try { new MasterCraftList().deepcopy(list); fail(); } catch (MasterCraftException e) { }
		MasterCraftVector v = new MasterCraftVector();
		v.setCopyVectorByValue(true);
		v.append(new Unserializable());
		try { new MasterCraftVector(v); fail(); } catch (MasterCraftException e) { }
		MasterCraftMap map = new MasterCraftMap();
		map.add("k", new Unserializable());
		try { new MasterCraftMap(map); fail(); } catch (MasterCraftException e) { }
		// This comparator treats any two elements as equal and accepts nulls, so the set can hold
		// an element that is not Comparable.
		Comparator<Object> any = Comparator.nullsFirst((a, b) -> 0);
		MasterCraftSet set = new MasterCraftSet(any);
		set.append(new Unserializable());
		// Each container's copy fails on that element, and the failure reaches the caller as a
		// MasterCraftException.
		try { new MasterCraftSet(any).deepcopy(set); fail(); } catch (MasterCraftException e) { }

		// The element is replaced with null, so the printed form shows null between the brackets.
		list.set(0, null);
		list.append("a");
		assertEquals("[ null, a ]", list.toString());
		map.add("k", null);
		assertEquals("[ k : null ]", map.toString());
		v.set(0, null);
		assertEquals("[ null ]", v.toString());
		// A vector of plain strings reports isBasicType as false.
		assertFalse(new MasterCraftVector(Arrays.asList("a")).isBasicType());
	}
}
