package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftUtility;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Vector;

/************************************************************
 * A Vector with the capability of deep copying its elements. When
 * copyVectorByValue is set, deepcopy creates copies of the contained elements
 * instead of sharing references.
 */
public class MasterCraftVector extends Vector implements MasterCraftInterface, Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Class identifier used when logging
     */
    private static long CLASS_IDENTIFIER = 0l;

    /**
     * To know the type of object contained in the vector
     */
    String typeOfContainedObject;

    private boolean copyVectorByValue;

    /**
     * Constructs a vector with an initial capacity of the value of the
     * argument.
     * 
     * @param initialCapacity -
     *            initial size
     */
    public MasterCraftVector(int initialCapacity)
    {
        super(initialCapacity);
        copyVectorByValue = MasterCraftConstants.bDefaultCopyVectorByValue;
        typeOfContainedObject = "";
    }// public MasterCraftVector(int initialCapacity)

    /**
     * Construct a vector with initial capacity and increment
     * 
     * @param initialCapacity -
     *            initial capacity
     * @param capacityIncrement -
     *            increment
     */

    public MasterCraftVector(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
        copyVectorByValue = MasterCraftConstants.bDefaultCopyVectorByValue;
        typeOfContainedObject = "";
    }// public MasterCraftVector(int initialCapacity,int capacityIncrement)

    /**
     * Constructor with seting the type if contained object
     * 
     * @param typeOfContainedObject -
     *            Type of contained object
     */

    public MasterCraftVector(String typeOfContainedObject)
    {
        copyVectorByValue = MasterCraftConstants.bDefaultCopyVectorByValue;
        this.typeOfContainedObject = typeOfContainedObject;
    }// public MasterCraftVector(String type)

    /**
     * Default constructor
     */
    public MasterCraftVector()
    {
        copyVectorByValue = MasterCraftConstants.bDefaultCopyVectorByValue;
        typeOfContainedObject = "";
    }// public MasterCraftVector()

    /**
     * Copy constructor which uses deep copy to preserve copy semantics
     * 
     * @param iMCVector -
     *            Vector to be copied; this should be deep copied to new one
     */
    public MasterCraftVector(MasterCraftVector iMCVector)
    {
        // Capacity and increment are copied first. deepcopy then fills the vector using the
        // copy-by-value flag copied just before it.
        super(iMCVector.capacity(), iMCVector.capacityIncrement);
        copyVectorByValue = iMCVector.copyVectorByValue;
        typeOfContainedObject = iMCVector.typeOfContainedObject;
        this.deepcopy(iMCVector);
    }

    /**
     * Unlike the other constructors, this one leaves copyVectorByValue false. The contained type is
     * empty, as with the other untyped constructors.
     */
    public MasterCraftVector(Collection cc)
    {
        super(cc);
        typeOfContainedObject = "";
    }

    /**
     * To Get the number of elements in the vector
     * 
     * @return number of elements
     */
    public int nElem()
    {
        return (elementCount);
    }// public int nElem()

    /**
     * Get vector elements
     * 
     * @param index -
     *            index value for the element
     * @return value of element - object type
     */
    public Object get(int index)
    {
        return (elementAt(index));
    }

    /**
     * Appends the inputted argument to the vector
     * 
     * @param o -
     *            object to be appended to the vector
     * @return true or false based on the success of sets
     */

    public boolean append(Object o)
    {
        return add(o);
    }

    /**
     * Inserts into the vector at the position stated by the 'position' given in
     * the argument
     * 
     * @param o -
     *            To be instered Object
     * @param position -
     *            Index at which the object has to be inserted
     * @return true
     */
    public boolean insert(Object o, int position)
    {
        insertElementAt(o, position);
        return true;
    }

    /**
     * Appends another MasterCraft vector of the same type to an existing vector
     * 
     * @param inst_MasterCraftVector -
     *            vector of same type as the object that invokes the member
     *            function
     * @return true or false based on the validity of the operation
     */
    public boolean appendVector(Object inst_MasterCraftVector)
    {
        return this.addAll((MasterCraftVector) inst_MasterCraftVector);
    }

    /**
     * To remove all the elements of the vector
     * 
     * @return void
     */
    public void clearVector()
    {
        this.clear();
    }

    /**
     * Deep copies the content in the inputted arguments 'inst_MasterCraftVector'
     * to the object on which it is invoked
     * 
     * @param inst_MasterCraftVector -
     *            instance of MasterCraft vector to be deep copied
     * @return void
     */
    public void deepcopy(Object inst_MasterCraftVector)
    {
        deepcopy((MasterCraftVector) inst_MasterCraftVector);
    }// public void deepcopy(Object inst_MasterCraftVector)

    /**
     * Typed method for deepcopy
     * 
     * @param iMasterCraftVector -
     *            the vector to the copied
     * @return void
     */
    public void deepcopy(MasterCraftVector iMasterCraftVector)
    {
        // Clears this vector before copying. Passing this vector as its own source therefore
        // empties it.
        long METHOD_IDENTIFIER = 0;
        this.clear();
        int iSize = iMasterCraftVector.size();
        for (int i = 0; i < iSize; i++)
        {
            boolean appended = true;
            Object iObject = iMasterCraftVector.get(i);
            if (copyVectorByValue)
            {
                boolean processed = false;
                try
                {
                    if (iObject instanceof MasterCraftObject)
                    {
                        Class className = iObject.getClass();
                        // Requires modifiers exactly equal to PUBLIC, so a final, abstract or
                        // static nested class fails this test. Such classes then fall through to
                        // the serialization copy below.
                        if (className.getModifiers() == Modifier.PUBLIC
                                && className.getConstructor((Class[]) null).getModifiers() == Modifier.PUBLIC)
                        {
                            MasterCraftObject mcObject = (MasterCraftObject) ((MasterCraftObject) iObject).getClass()
                                    .newInstance();
                            mcObject.deepcopy(iObject);
                            appended = append(mcObject);
                            processed = true;
                        }
                    } else if (iObject instanceof java.lang.StringBuffer)
                    {
                        // A StringBuffer is stored as a String, so the element type changes in the
                        // copy.
                        appended = append(iObject.toString());
                        processed = true;
                    } else if (iObject instanceof Number)
                    {
                        // Number instances are appended as the same reference, not copied.
                        appended = append(iObject);
                        processed = true;
                    }
                } catch (Exception exp)
                {
                    MasterCraftException mcException = new MasterCraftException(
                            "in MasterCraftVector deepcopy - Can Not create elements of vector Exception is ", exp);
                    throw mcException;
                }
                // Elements not handled above are deep copied by serialization if they are
                // Serializable and shared by reference otherwise. copy throws MasterCraftException on
                // I/O or class errors, which fails the deepcopy.
                if (!processed)
                {
                    if (iObject instanceof Serializable)
                    {
                        try
                        {
                            appended = append(copy(iObject));
                        } catch (Exception ex)
                        {
                            appended = append(iObject);
                            MasterCraftException mcException = new MasterCraftException(
                                    "MCS-06001 :"
                                            + "Execution encountered copying MasterCraftVector for Serializable class", ex);
                            throw mcException;
                        }
                    } else
                    {
                        appended = append(iObject);
                    }
                }
            }// end of if(copyVectorByValue)
            else
            {
                appended = append(iObject);
            }
            // An append that returns false is only logged, and the copy continues.
            if (!appended)
                ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, new StringBuilder(
                        "MCS-06009 : Error encountered while doing a deepcopy of MasterCraftVector "));
        }// End of iterator loop
    }// End of deepcopy

    /**
     * Returns this same object, not a copy.
     */
    public Vector getVec()
    {
        return this;
    }// End of getVec()

    public void setVec(Vector ivec)
    {
        clear();
        this.addAll(ivec);
    }// End of setVec(Vector ivec)

    /**
     * To print the content in the MasterCraftVector to the standard output.
     * Used for debug mode
     */
    public void printMasterCraftVector()
    {
        for (int i = 0; i < elementCount; i++)
        {
            MasterCraftUtility.printObject(elementAt(i));
        }// End of for
    }// End of printMasterCraftVector()

    /**
     * To check whether the objects inside the vector are of basic type or not
     * 
     * @return boolean value
     */
    public boolean isBasicType()
    {
        boolean retValue = false;
        // Matches exact strings only. Class types are expected in the form "class <fully qualified
        // name>", as Class.toString produces.
        if ((typeOfContainedObject.compareTo("long") == 0) || (typeOfContainedObject.compareTo("float") == 0)
                || (typeOfContainedObject.compareTo("short") == 0) || (typeOfContainedObject.compareTo("int") == 0)
                || (typeOfContainedObject.compareTo("double") == 0)
                || (typeOfContainedObject.compareTo("char") == 0)
                || (typeOfContainedObject.compareTo("boolean") == 0)
                || (typeOfContainedObject.compareTo("class java.lang.StringBuffer") == 0)
                || (typeOfContainedObject.compareTo("class com.tcs.mastercraft.mctype.MasterCraftBString") == 0)
                || (typeOfContainedObject.compareTo("class com.tcs.mastercraft.mctype.MasterCraftDate") == 0)
                || (typeOfContainedObject.compareTo("class com.tcs.mastercraft.mctype.MasterCraftDateTime") == 0)
                || (typeOfContainedObject.compareTo("class com.tcs.mastercraft.mctype.MasterCraftTime") == 0))
        {
            retValue = true;
        }
        return retValue;
    }// End of isBasicType()

    /**
     * To get the type of object contained in the vector in terms of its class
     * 
     * @return Class object
     */
    public Class getContainedObjectClass()
    {
        try
        {
            // Class.forName needs a bare class name. A type such as "int", or the "class ..." form
            // that isBasicType expects, will fail here.
            return Class.forName(typeOfContainedObject);
        } catch (ClassNotFoundException e)
        {
            MasterCraftException mcException = new MasterCraftException(e,
                    2, new String[] {});
            throw mcException;
        }
    }// End of getContainedObjectClass()

    /**
     * To Get the type of object contained in the vector in terms of string
     * 
     * @return String containing the class name
     */
    public String getTypeOfContainedObject()
    {
        return typeOfContainedObject;
    }// End of getTypeOfContainedObject()

    /**
     * To remove the elements from the vector starting from the startIndex
     * (inclusive) up to the endIndex (exclusive)
     * 
     * @param startIndex
     * @param endIndex
     * @return void
     */
    public void removeRange(int startIndex, int endIndex)
    {
        super.removeRange(startIndex, endIndex);
    }// End of removeRange

    /**
     * Returns the elements as "[ e1, e2, ... ]", or an empty string when the
     * vector is empty
     */
    public String toString()
    {
        StringBuffer retString = new StringBuffer(100);

        if (size() > 0)
        {
            retString.append("[ ");
            int arraySize = size();
            for (int i = 0; i < arraySize; i++)
            {
                // A null element prints as "null".
                retString.append(get(i));
                retString.append((i != arraySize - 1) ? ", " : "");
            }
            retString.append(" ]");
        }
        return retString.toString();
    }

    /**
     * Deep copy the specified object to a new instance through Java
     * serialization.
     * 
     * @param orig
     *           -
     *            instance of the object to be copied
     * @return object
     */
    public Object copy(Object orig)
    {
        Object obj = null;
        ObjectInputStream in = null;
        try
        {
            // Write the object out to a byte array
            FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(fbos);
            out.writeObject(orig);
            out.flush();
            out.close();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            in = new ObjectInputStream(fbos.getInputStream());
            obj = in.readObject();
        } catch (IOException e)
        {
            ServerContext.customInfo(52, " IOException Occured In 'Copy():returns Object'of MasterCraftVector", e);
            throw new MasterCraftException(" IOException Occured In 'Copy():returns Object'of MasterCraftVector", e);
        } catch (ClassNotFoundException cnfe)
        {
            ServerContext.customInfo(52, " ClassNotFoundException Occured In 'Copy():returns Object'"
                    + "of MasterCraftVector", cnfe);
            throw new MasterCraftException(" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftVector", cnfe);
        } finally
        {
            if (in != null)
                try
                {
                    in.close();
                } catch (IOException e)
                {
                    throw new MasterCraftException(" Unable to Close ObjectInputStream  Object In 'Copy():returns"
                            + " Object'of MasterCraftVector");
                }
        }
        return obj;
    }

    /**
     * For overriding the default copy-by-value setting
     * 
     * @param bInput
     * @return Void
     */
    public void setCopyVectorByValue(boolean bInput)
    {
        copyVectorByValue = bInput;
    }

    /**
     * Returns the copy-by-value setting
     * 
     * @return boolean
     */

    public boolean getCopyVectorByValue()
    {
        return copyVectorByValue;
    }

    /*
     * \brief The function is used for serialization of the object to StringBuffer
     * representation of XML.
     * 
     * 
     * Input : none Return: StringBuffer <br>
     * <p>
     */
    public StringBuffer extractToXML()
    {
        return new StringBuffer(ObjectSerializer.marshal(this));
    }

    /*
     * Base the MasterCraftVector object on the input XML
     */

    public void populateFromXML(StringBuffer sbXML)
    {
        MasterCraftVector obj = (MasterCraftVector) ObjectSerializer.unmarshal(sbXML.toString(), this);
        // If unmarshal returns a different object, its contents are copied into this instance
        // using this vector's copy-by-value setting.
        if (obj != this)
        {
            this.deepcopy(obj);
        }
    }

}
