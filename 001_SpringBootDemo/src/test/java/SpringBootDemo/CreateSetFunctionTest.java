package SpringBootDemo;

import static org.junit.Assert.assertEquals;

import java.util.BitSet;
import java.util.Collections;
import java.util.Hashtable;

import org.junit.Test;

/**
 * SETfunction on a class that follows its naming convention: setX, getX and isSpecifiedX (1 when
 * set) named after the field X as declared; specFlag is skipped.
 */
public class CreateSetFunctionTest {

	/**
	 * The accessor names use the field name as declared (setamount, not setAmount). specFlag bit 0
	 * marks amount as set and bit 1 marks owner.
	 */
	public static class Account {
		private int amount;
		private String owner;
		private BitSet specFlag = new BitSet();

		public void setamount(int iAmount) { amount = iAmount; specFlag.set(0); }
		public int getamount() { return amount; }
		public int isSpecifiedamount() { return specFlag.get(0) ? 1 : 0; }
		public void setowner(String iOwner) { owner = iOwner; specFlag.set(1); }
		public String getowner() { return owner; }
		public int isSpecifiedowner() { return specFlag.get(1) ? 1 : 0; }
	}

	// Only specified non-null attributes are collected; a value of another type than the field is
	// not set.
	@Test
	public void copiesSpecifiedAttributesByName() throws Exception {
		Account from = new Account();
		from.setamount(5);
		// owner is marked as specified but holds null, so only amount is collected.
		from.setowner(null);
		Hashtable values = new Hashtable();
		SETfunction.addAttributesOfClassToHashTable(from, values);
		assertEquals(Collections.singletonMap("amount", 5), values);
		// An Integer is not set into the String field owner, so "kept" stays.
		values.put("owner", 42);
		Account to = new Account();
		to.setowner("kept");
		SETfunction.mcSET(to, values);
		assertEquals(5, to.getamount());
		assertEquals("kept", to.getowner());
	}
}
