/*
 * Holds string data as a byte array, a char array or both, with actualSize recording the length of
 * whichever array a constructor, setBString or setCString set last. toString, maxSize and deepcopy
 * read only the byte array, while writeToFile falls back to the char array when no bytes are held.
 * readFromFile and writeToFile resolve names against ServerContext.getDataDir(), which must end in
 * a slash or backslash. They rethrow every I/O failure as a MasterCraftException, which is
 * unchecked because no method declares it.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.persistence.Transient;

/**
 *  String type backed by a byte array and/or a char array.
 */

public class MasterCraftBString implements MasterCraftInterface,Serializable

{
	private static final long serialVersionUID = -2719808012310643717L;

	/**
	 * Passed to ServerContext.customInfo when toString logs an encoding error.
	 */
	@Transient
	final long CLASS_IDENTIFIER = 0;

	private byte byteArray[];
	@Transient
	private char charArray[];
	/**
	 * Not kept in step with the arrays, because setByteArray and setCharArray leave it unchanged,
	 * so callers of those setters must call setActualSize themselves.
	 */
	@Transient
	private int actualSize;
	
	/**
	 * Starts with an empty byte array, a one-element char array holding '\0', and actualSize 0.
	 */
	public MasterCraftBString() {
		byteArray = new byte[0];
		charArray = new char[1];
	}
	
	/**
	 * maxSize is ignored, so this gives the same state as the no-argument constructor.
	 */
	public MasterCraftBString(int maxSize){
		byteArray = new byte[0];
		charArray = new char[1];
	}
	
	/**
	 * For null bytes, both arrays stay null and actualSize stays 0. charArray stays null in either
	 * case, so writeToFile uses the bytes.
	 */
	public MasterCraftBString(byte[] bytes, int maxSize){
		if (bytes != null) {
			this.byteArray = new byte[bytes.length];
			System.arraycopy(bytes, 0, byteArray, 0, bytes.length);
			actualSize = bytes.length;
		}
	}
	
	/**
	 * byteArray stays null here, so writeToFile writes these chars as UTF-8.
	 */
	public MasterCraftBString(char[] chars, int maxSize){
		this.charArray = new char[chars.length];
		System.arraycopy(chars, 0, charArray, 0, chars.length);
		actualSize = chars.length;
	}
	
	public MasterCraftBString(MasterCraftBString iBString) {
		/*
		 * Copies the arrays so the new object does not share memory with the source.
		 */
		if(iBString != null){
			actualSize = iBString.actualSize;
			// A source array that is null (as in a string built from a byte or char array alone)
			// counts as empty.
			int byteArrayLength = iBString.byteArray == null ? 0 : iBString.byteArray.length;
			int charArrayLength = iBString.charArray == null ? 0 : iBString.charArray.length;

			// A zero-length source array leaves this array null rather than empty; copying a
			// no-argument instance gives a null byteArray and a one-element copy of charArray.
			if(byteArrayLength != 0) {
				byteArray = new byte[byteArrayLength];
				System.arraycopy(iBString.byteArray, 0, byteArray, 0, byteArrayLength);
			}

			if(charArrayLength != 0) {
				charArray = new char[charArrayLength];
				System.arraycopy(iBString.charArray, 0, charArray, 0, charArrayLength);
			}
		}
	}

	/**
	 * Returns actualSize, not an array length; after setByteArray the two can differ.
	 */
	public int length(){
		return actualSize;
	}

	public int getActualSize() {
		return actualSize;
	}

	public void setActualSize(int actualSize) {
		this.actualSize = actualSize;
	}

	/**
	 * Returns a copy and the setters store copies, so callers never share the internal arrays.
	 */
	public byte[] getByteArray() {
		if (byteArray == null)
			return null;
		return byteArray.clone();
	}

	public char[] getCharArray() {
		if (charArray == null)
			return null;
		return charArray.clone();
	}

	public void setByteArray(byte[] byteArray) {
		if (byteArray != null)
			this.byteArray = byteArray.clone();
		else
			this.byteArray = null;
	}

	public void setCharArray(char[] charArray) {
		if (charArray != null)
			this.charArray = charArray.clone();
		else
			this.charArray = null;
	}

	/**
	 * Reports the capacity of the byte array, not actualSize; after the no-argument constructor
	 * both are 0.
	 */
	public int maxsize() {
		return byteArray.length;
	}

	public int maxSize() {
		return byteArray.length;
	}

	/**
	 * Decodes the whole byteArray as UTF-8 whatever actualSize is, so bytes 0x48 0x69 give "Hi".
	 * On an encoding error it logs and returns an empty string.
	 */
	public String toString() {
		final long  METHOD_IDENTIFIER = 0;
		String retStr = null;
		try {
			retStr = new String(byteArray, 0, byteArray.length, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			retStr = "";
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,52,e,"Error encountered as the UTF-8  set not available ");
		}

		return retStr;

	}

	/**
	 * A null argument is ignored and keeps the old bytes and actualSize; charArray is untouched,
	 * so both arrays may hold different text.
	 */
	public void setBString(byte[] bytes) {
		if (bytes != null) {
			this.byteArray = new byte[bytes.length];
			System.arraycopy(bytes, 0, byteArray, 0, bytes.length);
			actualSize = bytes.length;
		}
		return;
	}

	public void setCString(char[] chars) {
		if (chars != null) {
			this.charArray = new char[chars.length];
			System.arraycopy(chars, 0, charArray, 0, chars.length);
			actualSize = chars.length;
		}
		return;
	}

	public byte[] getBString() {

		if (byteArray == null)
			return null;
		return byteArray.clone();
	}

	public char[] getCString() {

		if (charArray == null)
			return null;
		return charArray.clone();
	}

	/**
	 * The argument must be a MasterCraftBString or the cast throws. Its actualSize bytes are
	 * copied from its byteArray, so that size must not exceed its array; charArray is not copied.
	 */
	public void deepcopy(Object inst_Object) {
		MasterCraftBString bs = (MasterCraftBString) inst_Object;
		// The existing buffer is reused only when it has the new length, so no old bytes remain.
		if ((bs.length()) == byteArray.length) {
			this.actualSize = bs.length();
			System.arraycopy(bs.byteArray, 0,byteArray, 0, bs.length());
		} else {
			byteArray = new byte[bs.length()];
			System.arraycopy(bs.byteArray, 0, byteArray, 0, bs.length());
			actualSize = bs.length();
		}
	}
		/**
		 * Writes the argument's toString text, not this object's.
		 */
		public void fileWrite(FileWriter fw,MasterCraftBString inst_MasterCraftBString)
	{

		try
		{
			fw.write(inst_MasterCraftBString.toString());			
		}
		catch(IOException ex)
		{
			MasterCraftException mcException = new MasterCraftException ("IOException encountered while trying to write MasterCraftBString object in file", ex);
			throw mcException;
		}

	}
	
	/**
	 * @param fileName file name relative to the data directory
	 */
	public int readFromFile(String fileName) {
		FileInputStream tmpStream = null;
		try {
			// With a data directory "/data/" and name "a.txt" the path is "/data/a.txt"; "/data"
			// throws an IOException that is rethrown as a MasterCraftException.
			String filenameWithFullPath = ServerContext.getDataDir();
			if(filenameWithFullPath.endsWith("/") || filenameWithFullPath.endsWith("\\"))
			{
				filenameWithFullPath = filenameWithFullPath + fileName;
			}
			else
			{
				throw new IOException ("dataDirectory value should	always end with	slash");
			}
			tmpStream = new FileInputStream(filenameWithFullPath);
			// The buffer is sized from available() before reading; the loop fills it across short
			// reads and stops at end of stream.
			byte[] byteArrayTmp = new byte[tmpStream.available()];
			int offset = 0;
			while (offset < byteArrayTmp.length) {
				int count = tmpStream.read(byteArrayTmp, offset, byteArrayTmp.length - offset);
				if (count < 0)
					break;
				offset += count;
			}
			// Replaces byteArray and sets actualSize to the buffer length; the method returns 0 on
			// success and throws on failure.
			setBString(byteArrayTmp);
		} catch (EOFException e) {
			MasterCraftException mcException = new MasterCraftException ("Found EOF Exception	in reading file",e);
			throw mcException;
		} catch (FileNotFoundException e) {
			MasterCraftException mcException = new MasterCraftException ("Error encountered in	reading	the	File",e);
			throw mcException;
		} catch (IOException ex) {
			MasterCraftException mcException = new MasterCraftException ("Error encountered in	reading	the	File",ex);
			throw mcException;
		} finally {
			// An exception from close replaces any exception already propagating from the try
			// block.
			try {
				if (tmpStream != null)
					tmpStream.close();
			} catch (IOException ex) {
				MasterCraftException mcException = new MasterCraftException ("IOException encountered while trying to close InputStream",ex);
				throw mcException;
			}
		}
		return 0;
	}

	/**
	 * @param fileName file name relative to the data directory
	 */

	public int readFromFile(StringBuffer fileName) {
		// Delegates to the String overload; the result is 0 because failures throw.
		readFromFile(fileName.toString());
		return 0;
	}
	
	/**
	 * @param fileName file name relative to the data directory
	 */

	public int writeToFile(String fileName){
		DataOutputStream outStream = null;
		try {
			String filenameWithFullPath = ServerContext.getDataDir();
			if(filenameWithFullPath.endsWith("/") || filenameWithFullPath.endsWith("\\"))
			{
				filenameWithFullPath = filenameWithFullPath + fileName;				
			}
			else
			{
				throw new IOException("dataDirectory value should	always end with	slash");
			}
			// FileOutputStream creates the file or truncates an existing one.
			outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filenameWithFullPath)));	
			// Writes only the first actualSize bytes; an actualSize larger than the array makes
			// the write throw.
			// A string built from chars alone is written as their UTF-8 bytes.
			if (byteArray != null)
				outStream.write(this.getByteArray(),0,this.getActualSize());
			else
				outStream.write(new String(charArray).getBytes("UTF-8"));
		} catch (EOFException e) {
			MasterCraftException mcException = new MasterCraftException("Found EOF Exception	in writing file",e);
			throw mcException;			
		} catch (FileNotFoundException e) {
			MasterCraftException mcException = new MasterCraftException("Found FileNotFoundException	in writing file",e);
			throw mcException;			
		} catch(IOException e){
			MasterCraftException mcException = new MasterCraftException("Found IOException in writing file",e);
			throw mcException;
		} finally{
			// Closing flushes the buffered stream, so the bytes reach the file only here.
			try {
				if (outStream != null) 
					outStream.close();
			} catch (IOException e) {
				MasterCraftException mcException = new MasterCraftException("Found IOException in closing OutStream",e);
				throw mcException;
			}
		}
		return 0;
	}

	/**
	 * @param fileName file name relative to the data directory
	 */
	public int writeToFile(StringBuffer fileName){
		// Delegates to the String overload and likewise returns 0.
		writeToFile(fileName.toString());
		return 0;
	}
}
