package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <pre>
 * 
 *  The MastercraftList Class is the Mastercraft implementation of JAVA ARRAY
 *  (java.util.ArrayList) Interface.
 *  
 *</pre>
 */
public class MasterCraftList extends ArrayList implements
		MasterCraftInterface, Serializable {

	private static final long serialVersionUID = 5179500919606270652L;

	public MasterCraftList() {
		super();
	}

	public MasterCraftList(int initialCapacity) {
		super(initialCapacity);
	}

	public MasterCraftList(Collection c) {
		super(c);
	}

	/**
	 * 
	 * @return boolean True if list is Empty , else false
	 */

	public boolean isListEmpty() {

		return isEmpty();

	}

	/**
	 * 
	 * @return boolean True if object exists in the List ,false Otherwise
	 */
	public boolean exists(Object o) {

		return contains(o);

	}

	/**
	 * 
	 * @param o
	 *            Object as Reference
	 * @return index Returns index of the object in the List,-1 if does not
	 *         exist
	 */
	public int getIndex(Object o) {

		return indexOf(o);

	}

	/**
	 * 
	 * @return index of the last occurrence of the object in the List, -1 if it does not exist
	 */
	public int lastIndexOf(Object o) {

		return super.lastIndexOf(o);

	}

	/**
	 * 
	 * @return MasterCraftList as an Array
	 */
	public Object[] getAsArray() {

		return toArray();

	}

	/**
	 * 
	 * @param index
	 * @return value at a given index
	 */

	public Object getValue(int index) {

		return get(index);
	}

	/**
	 * Update the existing Element with a new Object
	 * 
	 * @param index
	 * @param element
	 * @return the element previously at the index
	 */
	public Object updateValue(int index, Object element) {

		return set(index, element);
	}

	/**
	 * Append an Object to the last index of a List
	 * 
	 * @param o
	 */
	public void append(Object o) {

		add(o);

	}

	/**
	 * 
	 * @param index
	 * @param element
	 *            Inserts object at a given index
	 */
	public void insert(int index, Object element) {

		add(index, element);
	}

	/**
	 * 
	 * @param index
	 *            Delete an object at a given index
	 */
	public void deleteValueAt(int index) {

		remove(index);

	}

	/**
	 * Deletes the 1st occurrence of a given object
	 * 
	 * @param o
	 */
	public void deleteValue(Object o) {

		remove(o);
	}

	/**
	 * Clears a MasterCraftList
	 */
	public void clearMasterCraftList() {
		clear();

	}

	/**
	 * 
	 * @param inst_MasterCraftList
	 */
	// Appends a ArrayList

	public void appendArrayList(Object inst_MasterCraftList) {

		// Throws ClassCastException unless the argument is a MasterCraftList.
		addAll((MasterCraftList) inst_MasterCraftList);

	}

	/**
	 * 
	 * @param index
	 * @param inst_MasterCraftList
	 *            //Inserts a Complete ArrayList at a Specified Index
	 */
	public void insertArrayList(int index, Object inst_MasterCraftList) {

		addAll(index, (MasterCraftList) inst_MasterCraftList);
	}

	/**
	 * 
	 * @param fromIndex
	 * @param toIndex
	 */

	public void removeRange(int fromIndex, int toIndex) {

		super.removeRange(fromIndex, toIndex);

	}

	/**
	 * 
	 * @param fromIndex
	 * @param toIndex
	 * @return MasterCraftList holding the elements of the range
	 */
	public MasterCraftList subArrayList(int fromIndex, int toIndex) {

		// Copies the range into a new list, so later changes do not affect this one. toIndex is
		// exclusive.
		return new MasterCraftList(subList(fromIndex, toIndex));

	}

	/**
	 * 
	 * @param inst_MasterCraftList
	 *            This method is used for Object Casting.
	 */
	public void deepcopy(Object inst_MasterCraftList) {
		deepcopy((MasterCraftList) inst_MasterCraftList);
	}

	/**
	 * 
	 * @param inst_MasterCraftList
	 *            the list to copy from.
	 */
	public void deepcopy(MasterCraftList inst_MasterCraftList) {
		// Clearing first means deepcopy(this) empties the list, since size is read after the
		// clear.
		clear();
		Object iValue;
		int iSize = inst_MasterCraftList.size();
		for (int i = 0; i < iSize; i++) {
			iValue = inst_MasterCraftList.getValue(i);
			// Serializable values are cloned by a serialization round trip; other values are
			// shared by reference.
			if (iValue instanceof Serializable) {
				try {
					append(copy(iValue));
				} catch (Exception ex) {
					// The original is appended before the exception, so the list is left partly
					// filled, ending with the shared value.
					append(iValue);
					MasterCraftException mcException = new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftList for Serializable class",
							ex);
					throw (mcException);
				}
			} else {
				append(iValue);
			}
		}
	}

	/**
	 * 
	 * @return the List as a String
	 */
	public String toString() {
		// An empty list gives "" and not "[ ]". A null element prints as "null".
		StringBuffer retString = new StringBuffer(100);
		if (size() > 0) {
			retString.append("[ ");
			int arraySize = size();
			for (int i = 0; i < arraySize; i++) {
				retString.append(get(i));
				retString.append(i != arraySize - 1 ? ", " : "");
			}
			retString.append(" ]");
		}
		return retString.toString();
	}

	public Object copy(Object orig) {
		Object obj = null;
		ObjectOutputStream out;
		ObjectInputStream in = null;
		try {

			FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();

			out = new ObjectOutputStream(fbos);

			// Closing the output stream first makes sure all bytes are in the buffer before it is
			// read back.
			out.writeObject(orig);
			out.flush();
			out.close();

			in = new ObjectInputStream(fbos.getInputStream());
			obj = in.readObject();

		} catch (IOException e) {
			ServerContext
					.customInfo(
							52,
							" IOException Occured In 'Copy():returns Object'of MasterCraftList",
							e);

			throw new MasterCraftException(" IOException Occured In 'Copy():returns Object'of MasterCraftList", e);
		} catch (ClassNotFoundException e) {
			ServerContext
					.customInfo(
							52,
							" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftList",
							e);

			throw new MasterCraftException(" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftList", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					throw new MasterCraftException(
							" Unable to Close ObjectInputStream  Object In 'Copy():returns Object'of MasterCraftList");
				}
			}

		}
		return obj;
	}

	public void populateFromXML(StringBuffer sbXML) {
		MasterCraftList obj = (MasterCraftList) ObjectSerializer.unmarshal(
				sbXML.toString(), this);
		// Skips the copy when unmarshal returns this object, since deepcopy clears the target
		// first and would lose the data.
		if (obj != this) {
			deepcopy(obj);
		}

	}

}
