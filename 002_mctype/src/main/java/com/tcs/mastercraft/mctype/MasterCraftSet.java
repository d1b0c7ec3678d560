package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * <code>MasterCraftSet</code> Implements SortedSet of TreeSet
 * Wrapper class to be used as MasterCraft Equivalent.
 * Adding Support for Primary Interfaces 'MasterCraftInterface,Serializable'
 */
public class MasterCraftSet 
	extends TreeSet
	implements MasterCraftInterface ,Serializable {

	/**
	 * Fixed so serialized sets stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 6743928668003862115L;

	/**
	 * Being a TreeSet, elements must be mutually comparable unless a comparator is given;
	 * duplicates by that ordering are kept once.
	 */
	public MasterCraftSet() {
		super();
	}

	public MasterCraftSet(Comparator comparator) {
		super(comparator);
	}

	public MasterCraftSet(Collection c) {
		super(c);
	}

	public MasterCraftSet(SortedSet s) {
		super(s);
	}
	
	/**
	 * To verify whether the specified element is present or not
	 * @param o is object type of which to search for.
	 * @return <code>true</code> if this set contains 
	 * the specified element,<code>false</code> otherwise.
	 */
	public boolean exists(Object o) {
		return super.contains(o);
	}	
	
	/**
	 * To add an element to the MasterCraftSet
	 * @param e is element to be added to the set 
	 */
	public void append(Object e) {
		super.add(e);
	}
	
	/**
	 * To delete the specified element from this set
	 * @param o is object type of which to search for.
	 */
	public void delete(Object o)
	{
		super.remove(o);
	}
	
	/**
	 * To remove all elements from this set
	 */
	public void clear() {
		super.clear();
	}

	/**
	 * To add all elements in the specified collection 
	 * to the MasterCraftSet
	 * @param c is Collection specifying
	 * the elements to be added to the set
	 */
	public void appendAll(Collection c) {
		super.addAll(c); 
	}	

	/**
	 * To obtain a view of the portion of this set 
	 * whose elements range from fromElement to toElement
	 * @param fromElement is the low endpoint of the returned set
	 * @param fromInclusive is <code>true</code> if the low endpoint is to be included
	 * @param toElement is the high endpoint of the returned set
	 * @param toInclusive is <code>true</code> if the high endpoint is to be included
	 * @return sub set of elements
	 */
	public NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
		return super.subSet(fromElement, fromInclusive, toElement, toInclusive);
	}
	/**
	 * To obtain a view of the portion of this set 
	 * whose elements are less than (or equal to, if inclusive) toElement. 
	 * @param toElement is the high endpoint of the returned set
	 * @param inclusive is <code>true</code> if the high endpoint is to be included
	 * @return head set of elements
	 */
	public NavigableSet headSet(Object toElement, boolean inclusive) {
		return super.headSet(toElement, inclusive);
	}
	
	/**
	 * To obtain a view of the portion of this set 
	 * whose elements are greater than (or equal to, if inclusive) fromElement. 
	 * @param fromElement is the low endpoint of the returned set
	 * @param inclusive is <code>true</code> if the low endpoint is to be included
	 * @return tail set of elements
	 */
	public NavigableSet tailSet(Object fromElement, boolean inclusive) {
		return super.tailSet(fromElement, inclusive);
	}

	/**
	 * To return the comparator associated with this set, 
	 * or null if it uses its elements' natural ordering.
	 * @return comparator
	 */
	public Comparator comparator() {
		return super.comparator();
	}

	
	/**
	 * To return the first element in this set.
	 * The returned element in an ascending set is 
	 * the smallest element and in a descending set 
	 * is largest element
	 * @return first element in the sorted set
	 */	
	public Object getFirst() {
			// Throws NoSuchElementException when the set is empty.
			return super.first();
	}
	
	/**
	 * To return the last element in this set.
	 * The returned element in an ascending set is 
	 * the largest element and in a descending set 
	 * is smallest element
	 * @return last element in the sorted set
	 */	
	public Object getLast() {
		// Throws NoSuchElementException when the set is empty.
		return super.last();
	}
	/**
	 * Deep Copy Operation
	 * MasterCraftInterface Method
	 */
	public void deepcopy(Object inst_MasterCraftSet) {
		// Throws ClassCastException if the argument is not a MasterCraftSet.
		deepcopy((MasterCraftSet)inst_MasterCraftSet);
	}
	
	/**
	 * Overloading deepcopy operation to avoid ObjectToMasterCraftSet
	 * conversion everywhere
	 */
	public void deepcopy(MasterCraftSet inst_MasterCraftSet) {
			
		// Clearing first means this set's old elements never survive a copy.
		this.clear();

		int iSize = inst_MasterCraftSet.size();

		// A snapshot array is taken so the loop does not depend on the source's iterator.
		Object[] iValues = inst_MasterCraftSet.toArray();
		
		Object iValue = null;

		for (int i = 0; i < iSize; i++) {

			iValue = iValues[i];

			// Serializable elements are copied through a serialize and read-back cycle; any other
			// element is shared by reference.
			if (iValue instanceof Serializable) {
				try {
					this.append(this.copy(iValue));
				} catch (Exception ex) {
					
					// On failure the original element is kept before the exception leaves, so the
					// set can be partly copied.
					this.append(iValue);
					
					MasterCraftException mcException = new MasterCraftException("MCS-06001 :Execution encountered copying MasterCraftSet for Serializable class",ex);
					throw mcException;
				}					
			} 
			else {	
					this.append(iValue);					
			}
		}// for
		
	}//deepcopy method
	
	public String toString() {
		
		StringBuffer retString = new StringBuffer(100);
		
		// An empty set prints as an empty string; two elements a and b print as "[ a, b ]".
		if(size()>0) {
			Object[] iValues = toArray();
			
			retString.append("[ ");
			int arraySize = size();
			for (int i = 0; i < arraySize; i++) {
				retString.append(iValues[i]);
				// A separator is added after every element except the last.
				retString.append( (i != arraySize-1)?", ":"");
			}//for not equal to arraySize-1
			retString.append(" ]");
		}
		
		return retString.toString();
	}

	/**
	 * Returns a separate copy of the object made by serializing it
	 * and reading it back
	 * @param orig is object to be copied
	 * @return is copied object; a failed copy throws MasterCraftException.
	 */
	public Object copy(Object orig) {
		// Write the object out to a byte array
		Object obj = null;
		ObjectInputStream in = null;
		try {
		FastByteArrayOutputStream fbos =  
		new FastByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(fbos);
		out.writeObject(orig);
		out.flush();
		// The output is closed before reading, so all written bytes are present in the buffer.
		out.close();
		// Make an input stream from the byte array and read
		// a copy of the object back in.
		 in = new ObjectInputStream(fbos.getInputStream());
		obj = in.readObject();
		}
		catch(IOException e)
		{
			// I/O or class-loading failures are logged and thrown.
			ServerContext.customInfo(52 ," IOException Occured In 'Copy():returns Object'of MasterCraftSet", e);
			throw new MasterCraftException(" IOException Occured In 'Copy():returns Object'of MasterCraftSet", e);
		}
		catch(ClassNotFoundException e)
		{
			ServerContext.customInfo(52 ," ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftSet", e);
			throw new MasterCraftException(" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftSet", e);
		}
			
		finally
		{
			// Only the input stream is closed here; a close failure is rethrown as
			// MasterCraftException.
			if(in!=null)
			 {
				try{
					in.close();
				}
				catch (IOException e) 
				{
					throw new MasterCraftException(" Unable to Close ObjectInputStream  Object In 'Copy():returns Object'of MasterCraftSet");
				}
			 }
		}
	return obj;
	
	} 
	
	public void populateFromXML(StringBuffer sbXML){

		// The unmarshal may fill this set in place; when a different set comes back, its contents
		// are copied in.
		MasterCraftSet obj = (MasterCraftSet) ObjectSerializer.unmarshal(sbXML.toString(),this);
				
		//this function must be called after processing the object
		if(obj != this){
			this.deepcopy(obj);
		}
		
	}
}//class
