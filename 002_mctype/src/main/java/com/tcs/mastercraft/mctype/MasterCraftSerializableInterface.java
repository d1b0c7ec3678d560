package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * Marks the transient objects that can be written to and read back from XML
 * (see MasterCraftSerializableObject); they are also Java-serializable.
 */
public interface MasterCraftSerializableInterface extends Serializable {
}
