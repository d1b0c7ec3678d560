package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.util.BitSet;

public class MasterCraftBitSet extends BitSet implements MasterCraftInterface

{
	private static final long serialVersionUID = -3554672433210068171L;
	
	
	public MasterCraftBitSet() {
		resetAll();
	}
	
	public MasterCraftBitSet(int no_bits ){
		super(no_bits);
		resetAll();
	}
	
	public MasterCraftBitSet(MasterCraftBitSet iMCBitSet) {
		// The size hint comes from the source's highest set bit plus one, so an empty source gives
		// a hint of 0.
		super(iMCBitSet.length());
		resetAll();
		getInstBitSet().or(iMCBitSet.getInstBitSet());
	}

	public BitSet getInstBitSet() {
		return this;
	}

	public boolean isBitOn(int bit) {
		return get(bit);	
	}

	public void setBit(int bit) {
		set(bit);
	}

	public void resetBit(int bit) {
		clear(bit);
	}

	public void resetAll() {
		// Clearing against itself turns every bit off, leaving the set empty.
		andNot(this);
	}

	public void deepcopy(Object inst_MasterCraftBitSet)
	{
		MasterCraftBitSet m = (MasterCraftBitSet)inst_MasterCraftBitSet;
		// Clearing first makes this an exact copy rather than a union with the bits already set.
		this.resetAll();
		this.getInstBitSet().or(m.getInstBitSet());
	}
	
	public void deepcopy(MasterCraftBitSet iMasterCraftBitSet) {
		this.resetAll();
		this.getInstBitSet().or(iMasterCraftBitSet.getInstBitSet());
	}
	
	/*************************************************************
	 * This method accepts a String representing a bit set
	 * in the form {x, y, z} and sets those bits
	 * @param strArray_MasterCraftBitSet String representing a bit set
	 *************************************************************/
	public void deepcopy(String strArray_MasterCraftBitSet) {
		// Clearing first makes this an exact copy, as in the other deepcopy forms.
		// Elements must be separated by exactly a comma and one space; "{1,2}" yields "1,2" and
		// parseInt throws.
		String bitSetArray = null;
		this.resetAll();
		
		bitSetArray = strArray_MasterCraftBitSet;
		bitSetArray = bitSetArray.replace("{","");
		bitSetArray = bitSetArray.replace("}","");
		String bits [] = bitSetArray.split(", ");
		for(String bit :bits){
			// An empty token comes from "{}", so an empty set string sets nothing.
			if (!bit.isEmpty())
				setBit(Integer.parseInt(bit));
		}
	}

	public void fileWrite(FileWriter fw, MasterCraftBitSet inst_MasterCraftBitSet)
	{
		try
		{
			// The printer is looked up by name at run time; a missing class or method, or any
			// failure inside it, is rethrown as a MasterCraftException.
			Class<?> genClass = Class.forName("com.tcs.mastercraft.mcutil.MasterCraftRPClass");
			Class<?> param_cls [] = {Class.forName("java.io.FileWriter"),
									 int.class,
									 Class.forName("java.lang.Object")};
			Object param_obj [] = {fw,1,inst_MasterCraftBitSet};
			
			genClass.getDeclaredMethod("printClass",param_cls).invoke(null, param_obj);
		}
		catch (Exception e)
		{
			MasterCraftException mcException = new MasterCraftException ("MCS-06003 : Error encountered while doing a File Write ",e);
			throw mcException;
		}
	}
	
		
}
