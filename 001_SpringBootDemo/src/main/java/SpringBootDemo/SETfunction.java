package SpringBootDemo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Copies values between objects by name through their public set, get and isSpecified methods,
 * walking every class in the hierarchy except Object.
 */
public class SETfunction
{


    /**
     * Calls setX(value) on lhsObject for every declared field X whose name is a key in
     * attribValues with a value of matching type. The first lookup or invoke failure is printed
     * and rethrown, so setters already called stay applied.
     */
    public static void mcSET(Object lhsObject, Hashtable attribValues) throws Exception
    {
	 
	//Create new string buffer to create set method name
	StringBuffer setMethodName = new StringBuffer("set");

	//Getting class of lhsObject.
	Class typeOfLhsObject = lhsObject.getClass();
	Class currentClass = typeOfLhsObject;
	//Get all public and private Attributes declared in same class
	while(currentClass.getSuperclass() != null)
	{
		Field [] declaredFields = currentClass.getDeclaredFields();
	
		for (int i=0; i < declaredFields.length; i++)
		{
			if (existsInAttribValue(declaredFields[i], attribValues))
			{

				//Declare a variable of type method.
				Method setMethod = null;

				//Declare an array of type class for method parameters.
				Class [] inputParamsForSetMethod= new Class[1];
				// The setter name is "set" plus the field name as declared, with no change of
				// case: field "amount" needs a public method named "setamount".
				String fieldName = declaredFields[i].getName();
				//replace the offset 3 of set methodname buffer with attribute name to get the setmethod for that attribute.	
				setMethodName.replace(3, setMethodName.length(),declaredFields[i].getName());

				//Getting the datatype of the attribute and fill in the parameter array.
				inputParamsForSetMethod[0] =  declaredFields[i].getType();

				//Get the setmethod and assign to setmethod.
				
				try
				{
					// Looked up on the runtime class, not the declaring class, and getMethod finds
					// public methods only, so a private field still needs a public setter.
					setMethod = typeOfLhsObject.getMethod( setMethodName.toString(), inputParamsForSetMethod);
				}
				catch(Exception e)
				{
					System.out.println("Could not locate SetMethod ="+setMethodName+"\n"+
									   "Declaring Class =" + typeOfLhsObject.getName() +"\n");
					e.printStackTrace();
					throw e;
				}

				//invoke the set method of that attribute with the actual parameters in the attribute list.

				try
				{
					Object [] actualParameters = new Object[1];
					
					// Reads the value again by name. A same-named field in a superclass is visited
					// too and gets the same value if its type also matches.
					actualParameters[0] = attribValues.get(fieldName);

					setMethod.invoke(lhsObject, actualParameters);
				}
				catch(Exception e)
				{
					System.out.println("Error in invoking set Method of "+ declaredFields[i].getName() + "\n" +
										"Object on which the method is invoked " + declaredFields[i].getDeclaringClass().getName());
					e.printStackTrace();
					throw e;
				}
			}
		}
		currentClass = currentClass.getSuperclass();
	}
    }
//end of function mcset

//function to check whether an attribute is present in Hashtable or not.

public static boolean existsInAttribValue(Field classAttribute, Hashtable attribValues)
{
	// True only when the key is present and the value's runtime class matches the field type
	// exactly. A subclass instance, or a boxed value of another width such as Integer for a long
	// field, gives false.
	boolean retValue = false;
	String fieldName = classAttribute.getName();
	Class fieldClass = classAttribute.getType();
	if(attribValues.containsKey(fieldName))
	{
		// A null value under a present key makes value.getClass() throw NullPointerException.
		Object value = attribValues.get(fieldName);
		if(fieldClass.isPrimitive())
		{
			// Compares names with ==, which depends on the reflection names and the literals being
			// the same interned String instance.
			if((fieldClass.getName() == "int" && value.getClass().getName() == "java.lang.Integer") ||
			   (fieldClass.getName() == "char" && value.getClass().getName() == "java.lang.Character")||
			   (fieldClass.getName() == "short" && value.getClass().getName() == "java.lang.Short") ||
			   (fieldClass.getName() == "boolean" && value.getClass().getName() == "java.lang.Boolean") ||
			   (fieldClass.getName() == "byte" && value.getClass().getName() == "java.lang.Byte") ||
			   (fieldClass.getName() == "long" && value.getClass().getName() == "java.lang.Long") ||
			   (fieldClass.getName() == "double" && value.getClass().getName() == "java.lang.Double") ||
			   (fieldClass.getName() == "float" && value.getClass().getName() == "java.lang.Float"))
				retValue = true;
		}
		else if (value.getClass() == fieldClass)
				retValue = true;
	}
	return retValue;

}

//end of function exists in attribvalue

public static void addAttributesOfClassToHashTable(Object rhsObject, Hashtable attribValues) throws Exception
{
	//Create new string buffer to create get method name
	StringBuffer getMethodName = new StringBuffer("get");
	
	//Create new string buffer to create isspecified method name
	StringBuffer isSpecifiedMethodName = new StringBuffer("isSpecified");

	//Locating the class of rhsObject.
	Class typeOfrhsObject = rhsObject.getClass();
	Class currentClass = typeOfrhsObject;
	// Fills attribValues from rhsObject's getters, walking subclass first up to but excluding
	// Object.
	while(currentClass.getSuperclass() != null)
	{
		Field [] declaredFields = currentClass.getDeclaredFields();
	
		for(int i=0; i < declaredFields.length; i++)
		{
			// Skips bookkeeping fields and names containing '$'. Every other declared field must
			// have public isSpecifiedX() and getX() methods, or an exception is thrown.
			if (!(declaredFields[i].getName().equals("specFlag") || 
				  declaredFields[i].getName().equals("updspecFlag") || 
				  declaredFields[i].getName().equals("log") ||
				  declaredFields[i].getName().equals("scObj") ||
				  declaredFields[i].getName().equals("MC_DELETE_TS") ||
				  declaredFields[i].getName().equals("MCUniqueId") ||
				  declaredFields[i].getName().indexOf('$') != -1 ))
			{
				Method isSpecifiedMethod = null;
				Object IsSpecifiedvalue = null;
				Class [] inputParamsForIsSpecifiedMethod = null;
				String fieldName = declaredFields[i].getName();
				//replace the offset 11 of the methodname buffer with attribute name to get the isSpecified method for that attribute.
				isSpecifiedMethodName.replace(11, isSpecifiedMethodName.length(),fieldName);
				try
				{
					// A null parameter array with getMethod means the method takes no arguments.
					isSpecifiedMethod = typeOfrhsObject.getMethod( isSpecifiedMethodName.toString(),   
																   inputParamsForIsSpecifiedMethod);
				}
				catch(Exception e)
				{
					System.out.println("Could not locate isSpecifiedMethod for the attribute  ="+ declaredFields[i].getName() +"\n"+
										"Declaring Class =" + typeOfrhsObject.getName() +"\n");
					e.printStackTrace();
					throw e;
				}

				try
				{
					Object [] actualParameters = new Object[0];
					IsSpecifiedvalue = isSpecifiedMethod.invoke(rhsObject, actualParameters);
				}
				catch(Exception e)
				{
					System.out.println("Error in invoking isSpecified Method of "+ declaredFields[i].getName() + "\n" +
										"Object on which the method is invoked " + declaredFields[i].getDeclaringClass().getName());
					e.printStackTrace();
					throw e;
				}

				// isSpecifiedX must return an Integer. Only 1 means specified, and any other value
				// skips the field. A non-Integer result throws ClassCastException.
				if((((Integer)IsSpecifiedvalue).intValue()) == 1)
				{
					//declare a variable of get method of attribute.
					Method getMethod = null;

					Class [] inputParamsForGetMethod = null;

					//Replace get method of the attribute with offset 3. 
					getMethodName.replace(3, getMethodName.length(), fieldName);
					
					try
					{
						getMethod = typeOfrhsObject.getMethod( getMethodName.toString(), inputParamsForGetMethod);
					}
					catch(Exception e)
					{
						System.out.println("Could not locate getMethod  ="+ getMethodName +"\n"+
										"Declaring Class =" + typeOfrhsObject.getName() +"\n");
						e.printStackTrace();
						throw e;
					}
	
					try
					{
						Object [] actualParameters = new Object[0];
		
						Object value = null;
	
						value = getMethod.invoke(rhsObject, actualParameters);
	
						// Keeps the first value stored. Keys already present, including ones from
						// an earlier call, are never overwritten, so a subclass field hides a
						// same-named superclass field. A null value is left out, as Hashtable
						// holds no nulls.
						if(value != null && !attribValues.containsKey(fieldName))
						{
							attribValues.put(fieldName, value);
						}
					}
					catch(Exception e)
					{
						System.out.println("Error in invoking get Method of "+ declaredFields[i].getName() + "\n" +
											"Object on which the method is invoked " + declaredFields[i].getDeclaringClass().getName());
						e.printStackTrace();
						throw e;

					}
				}
			}
		}
		currentClass=currentClass.getSuperclass();
	}
}
}
