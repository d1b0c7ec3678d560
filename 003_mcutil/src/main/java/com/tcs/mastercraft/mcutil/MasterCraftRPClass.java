package com.tcs.mastercraft.mcutil;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes objects into text files for the fileWrite methods of the value types (looked up by
 * name from MasterCraftBitSet.fileWrite).
 */
public class MasterCraftRPClass {

	/**
	 * Writes the text of an object (toString, or null) into the file, indented by one tab for
	 * each nesting level below the first; level 1 is an object written on its own.
	 * @param fw file to write to
	 * @param level nesting level of the object, 1 or more
	 * @param obj object to write
	 * @throws IOException when the file cannot be written
	 */
	public static void printClass(FileWriter fw, int level, Object obj) throws IOException {
		// Level 1 writes no tab and level 3 writes two; a level of 0 or less also writes none.
		for (int i = 1; i < level; i++) {
			fw.write('\t');
		}
		// A null object is written as "null". No line break is added, so separating entries is
		// left to the caller.
		fw.write(String.valueOf(obj));
	}
}
