package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keys are never copied; deepcopy clones only the values.
 */
public class MasterCraftMap extends HashMap implements MasterCraftInterface,
		Serializable {

	private static final long serialVersionUID = 4264562170422048579L;

	public MasterCraftMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);

	}

	public MasterCraftMap(int initialCapacity) {
		super(initialCapacity);
	}

	public MasterCraftMap() {
		super();

	}

	// Initialise a MasterCraftMap with another MasterCraftMap

	public MasterCraftMap(MasterCraftMap iMCMap) {
		// super already fills the map; deepcopy then clears it and puts cloned values in place of
		// the shared ones.
		super(iMCMap);
		deepcopy(iMCMap);

	}

	/**
	 * 
	 * @param key
	 * @return value for the given key
	 */

	public Object getValue(Object key) {

		return get(key);
	}

	/**
	 * 
	 * @param key
	 * @return True if given key is in the hashmap , else False
	 */

	public boolean keyExists(Object key) {
		return containsKey(key);

	}

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public void add(Object key, Object value) {

		put(key, value);
	}

	/**
	 * Puts entire Mastercraft Hashmap to another Mastercraft HashMap
	 * 
	 * @param inst_MasterCraftMap
	 */
	public void addMap(Object inst_MasterCraftMap) {
		putAll((MasterCraftMap) inst_MasterCraftMap);

	}

	/**
	 * 
	 * @param inst_Map
	 *            Puts contents of a Map to a MasterCraftMap
	 */
	public void addMap(Map inst_Map) {

		putAll(inst_Map);
	}

	/**
	 * Deletes an Value for the given key
	 * 
	 * @param key
	 */
	public void delete(Object key) {
		remove(key);
	}

	/**
	 * Clears the MasterCraftHash Map
	 */

	public void clearHashMap() {

		clear();

	}

	/**
	 * 
	 * @param value
	 * @return True if value exists in the map
	 */
	public boolean valueExists(Object value) {

		return containsValue(value);

	}

	/**
	 * This method is used for Object Casting.
	 */
	public void deepcopy(Object inst_MasterCraftMap) {
		deepcopy((MasterCraftMap) inst_MasterCraftMap);
	}

	/**
	 * 
	 * @param inst_MasterCraftMap
	 *            the map to copy from.
	 */
	public void deepcopy(MasterCraftMap inst_MasterCraftMap) {
		clear();
		Object iValue;
		// Keys are taken into an array before iterating, since add changes this map during the
		// loop.
		Object[] iKeys = inst_MasterCraftMap.keySet().toArray();
		int iSize = inst_MasterCraftMap.size();
		for (int i = 0; i < iSize; i++) {
			iValue = inst_MasterCraftMap.getValue(iKeys[i]);
			if (iValue instanceof Serializable) {
				try {
					add(iKeys[i], copy(iValue));
				} catch (Exception ex) {
					add(iKeys[i], iValue);
					MasterCraftException mcException = new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftMap for Serializable class",
							ex);
					throw (mcException);
				}
			} else {
				add(iKeys[i], iValue);
			}
		}
	}

	public Object copy(Object orig) {
		Object obj = null;
		ObjectOutputStream out;
		ObjectInputStream in = null;
		try {

			FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();

			out = new ObjectOutputStream(fbos);

			out.writeObject(orig);
			out.flush();
			out.close();

			in = new ObjectInputStream(fbos.getInputStream());
			obj = in.readObject();

		} catch (IOException e) {
			ServerContext
					.customInfo(
							52,
							" IOException Occured In 'Copy():returns Object'of MasterCraftVector",
							e);

			throw new MasterCraftException(" IOException Occured In 'Copy():returns Object'of MasterCraftMap", e);
		} catch (ClassNotFoundException e) {
			ServerContext
					.customInfo(
							52,
							" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftVector",
							e);

			throw new MasterCraftException(" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftMap", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					throw new MasterCraftException(
							" Unable to Close ObjectInputStream  Object In 'Copy():returns Object'of MasterCraftVector");
				}
			}

		}
		return obj;
	}

	/**
	 * Unlike MasterCraftList, an empty map gives "[  ]". A null value prints as "null".
	 */
	public String toString() {
		StringBuffer retString = new StringBuffer(200);
		Object keys[] = keySet().toArray();
		int arraySize = size();
		retString.append("[ ");
		for (int i = 0; i < arraySize; i++) {
			retString.append(keys[i]).append(" : ")
					.append(get(keys[i]));
			retString.append(i != arraySize - 1 ? ", " : "");
		}
		retString.append(" ]");
		return retString.toString();
	}

	public void populateFromXML(StringBuffer sbXML) {
		MasterCraftMap obj = (MasterCraftMap) ObjectSerializer.unmarshal(
				sbXML.toString(), this);
		if (obj != this) {
			deepcopy(obj);
		}

	}
}
