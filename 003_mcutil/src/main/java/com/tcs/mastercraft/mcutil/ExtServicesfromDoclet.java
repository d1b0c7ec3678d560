/*
 * Runs as a javadoc doclet that turns service interfaces into colon-separated list files. start
 * reads service names from Service.lst, and for each service generateListFiles follows the return
 * types of its methods to endpoint interfaces, whose operations generateOperationlist writes to
 * Operations.lst. Every parameter, return and field type that has a class is passed to
 * generateclasslistfiles, which records it once in Classes.lst and, for classes outside the
 * library prefixes, lists its fields in Attributes.lst, recursing into the field types. All these
 * calls share the static writers opened by the constructor and the static IntfHash and ClsHash
 * tables, and start closes the writers when it finishes.
 */
package com.tcs.mastercraft.mcutil;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

public class ExtServicesfromDoclet {

    /**
     * The file names are relative, so the list files are created in the process working directory.
     */
    private static String INTFLISTFILE   = "Interface.lst";
    private static String CLASSLISTFILE  = "Classes.lst";
    private static String ATTRIBUTELISTFILE = "Attributes.lst";
    private static String OPERATIONLISTFILE = "Operations.lst";
    /**
     * Used as a set of endpoint interface names that have already been expanded, so its values are
     * always empty strings. Being static, it spans every service handled in a run.
     */
    private static Hashtable<String, String> IntfHash = new Hashtable<String, String>();
    /**
     * Maps each recorded class name to its modifiers. Once a name is present, it is not written to
     * Classes.lst again, and this also ends recursion through cyclic field types.
     */
    private static Hashtable<String, String> ClsHash = new Hashtable<String, String>();
    
    /**
     * These static writers are shared by the static list methods. They are null until the
     * constructor runs, and each constructor call replaces them.
     */
    private static FileWriter attriblist = null;
    private static FileWriter portlist = null;
    private static FileWriter operlist = null;
    private static FileWriter classlist = null;
    
    public static FileWriter getAttriblist() {
		return attriblist;
	}

	public static void setAttriblist(FileWriter attriblist) {
		ExtServicesfromDoclet.attriblist = attriblist;
	}

	public static FileWriter getPortlist() {
		return portlist;
	}

	public static void setPortlist(FileWriter portlist) {
		ExtServicesfromDoclet.portlist = portlist;
	}

	public static FileWriter getOperlist() {
		return operlist;
	}

	public static void setOperlist(FileWriter operlist) {
		ExtServicesfromDoclet.operlist = operlist;
	}

	public static FileWriter getClasslist() {
		return classlist;
	}

	public static void setClasslist(FileWriter classlist) {
		ExtServicesfromDoclet.classlist = classlist;
	}

	public ExtServicesfromDoclet() {
        
    	try {
			// Every writer opens in append mode, so each run adds to the list files left by
			// earlier runs. If any open fails, the run stops here.
			setAttriblist(new FileWriter(ATTRIBUTELISTFILE, true));
    		setPortlist(new FileWriter(INTFLISTFILE, true));
    		setOperlist(new FileWriter(OPERATIONLISTFILE, true));
			setClasslist(new FileWriter(CLASSLISTFILE, true));
		} catch (IOException IOEx) {
			// The failure is logged and then wrapped. MasterCraftException must be unchecked,
			// since the constructor declares no throws clause, and when called from start it
			// escapes before Service.lst is opened.
			ServerContext.customInfo(52," IOException Occured In 'Constructor'of ExtServicesfromDoclet", new Object[] { IOEx });
			throw new MasterCraftException(" IOException Occured In 'Constructor'of ExtServicesfromDoclet",IOEx );
		}
    }
    /**
     * Doclet entry point: reads service interface names from Service.lst and writes the list files.
     * @param root the doclet root
     */
    public static boolean start(RootDoc root) {

    	// The writers must be opened before any list method runs, because those methods write to
    	// the static writers without null checks.
    	ExtServicesfromDoclet doclet = new ExtServicesfromDoclet();
 
    	BufferedReader ServiceFileHndl = null;
        try {
            // The service names are read from the working directory, one per line, with
            // surrounding whitespace trimmed and blank lines skipped.
            ServiceFileHndl = new BufferedReader(new FileReader("Service.lst"));
            String WSFileLine = "";
            while ((WSFileLine = ServiceFileHndl.readLine()) != null) {
                WSFileLine = WSFileLine.trim();
                if (WSFileLine.length() == 0) continue;
                // classNamed finds only classes known to this doclet run; another name is logged
                // as not found and skipped.
                ClassDoc serviceintf = root.classNamed(WSFileLine);
                try {
                	// A missing class is turned into a ClassNotFoundException so that it takes the
                	// same log-and-continue path as other lookup failures, and the loop moves on
                	// to the next name.
                	if (serviceintf == null) throw new ClassNotFoundException(WSFileLine);
                	doclet.generateListFiles(serviceintf);
				} catch (ClassNotFoundException cex) {
					ServerContext.customInfo(52," ClassNotFoundException Occured In 'start():returns Void'of ExtServicesfromDoclet", new Object[] { cex });
				}
            }
            
        } catch (IOException IOEx) {
			// A read failure ends the loop early. Output for names already handled is kept, and
			// the finally block still closes every handle.
			ServerContext.customInfo(52," IOException Occured In 'start():returns Void'of ExtServicesfromDoclet", new Object[] { IOEx });
        } finally {
    		// Closing the writers flushes whatever they have buffered. This block runs even when a
    		// MasterCraftException is leaving start.
    		try {    
    			if ( ServiceFileHndl != null) ServiceFileHndl.close();
    			if (classlist!=null) classlist.close();
    			if (operlist!=null) operlist.close();
    			if (attriblist!=null) attriblist.close();
    			if (portlist!=null) portlist.close();
			} catch (IOException IOEx) {
				ServerContext.customInfo(52," IOException Occured In 'start():returns Void'of ExtServicesfromDoclet", new Object[] { IOEx });
			}
        }
    	// Returns true whatever was logged, so only an unchecked exception signals failure to the
    	// doclet tool.
    	return true;
    }
    
	/**
	 * Collects the endpoint interfaces reachable from one service interface through the return
	 * types of its methods. It lists each endpoint interface's operations and then appends the
	 * interface names to Interface.lst.
	 */
	public void generateListFiles(ClassDoc ServiceIntf) throws ClassNotFoundException, IOException {

        //generate interface list files

        MethodDoc[]    ports = ServiceIntf.methods();
        String JOIN_CONTEXT = "joinContext";
        String CONTEXT = "context";
        String JAVA = "java.";
        String JAVAX = "javax.";
        
        //Get Port method list Return types
        for (int i = 0; i < ports.length; i++) {
        	//Skip processing context methods.
        	if (ports[i].name().equals(CONTEXT) || ports[i].name().equals(JOIN_CONTEXT))
				continue;
        	try {
            	String RetParamType = ports[i].returnType().qualifiedTypeName();  
            	// Return types under java. and javax., and void and primitive types, which have no
            	// class, are not recorded as interfaces and their operations are not listed.
            	if (RetParamType.startsWith(JAVA)||RetParamType.startsWith(JAVAX)||ports[i].returnType().asClassDoc()==null)
                	continue;
            	// Hashtable.put returns null only for a new key, so an interface returned by
            	// several methods, or by several services in one run, is expanded only once. For
            	// example, two methods that both return com.a.Port lead to one
            	// generateOperationlist call.
            	Object previous = IntfHash.put(RetParamType, "");
            	if (previous == null)
            	{
            		ClassDoc endptintf = ports[i].returnType().asClassDoc();
            		generateOperationlist(endptintf);
            	}
        	} catch (ClassNotFoundException e) {
    			ServerContext.customInfo(52," ClassNotFoundException Occured In 'generateListFiles():returns Void'of ExtServicesfromDoclet", new Object[] { e });
    			// Failures from the nested list methods are logged and rethrown unchecked. Because
    			// start catches only ClassNotFoundException and IOException, this ends not just
    			// the current service but the whole run.
    			throw new MasterCraftException(" ClassNotFoundException Occured In 'generateListFiles():returns Void'of ExtServicesfromDoclet",e );
    		} catch(IOException e){
    			ServerContext.customInfo(52," IOException Occured In 'generateListFiles():returns Void'of ExtServicesfromDoclet", new Object[] { e });
    			throw new MasterCraftException(" IOException Occured In 'generateListFiles():returns Void'of ExtServicesfromDoclet",e );
    		}
        }

        //Write port list into Interface.lst file        
    	try {
	        // Enumerates every key in the static set, including names added while handling earlier
	        // services, in Hashtable's unspecified order.
	        Enumeration<String> e = IntfHash.keys();
	        while (e.hasMoreElements()) {
	             portlist.write(e.nextElement().toString());
	             portlist.write("\n");
	         } ;
    	} catch (NoSuchElementException e) {
			ServerContext.customInfo(52," NoSuchElementException Occured In 'generateListFiles():returns Void'of ExtServicesfromDoclet", new Object[] { e });
		}
		return;
	}


	/**
	 * Writes one Operations.lst line for each method of an endpoint interface and records the
	 * classes of its parameter and return types.
	 */
	public static void generateOperationlist(ClassDoc endptintf) throws ClassNotFoundException, IOException {
        
        MethodDoc[]    wsoper = endptintf.methods();
		for (int i = 0; i < wsoper.length; i++) {
            // toString() keeps the array suffix, as parameter type names do.
            String returntype = wsoper[i].returnType().toString();
            Parameter[] operparam = wsoper[i].parameters();
            String opername =    wsoper[i].name();
            String opermod  =     wsoper[i].modifiers();
            ClassDoc[] exceptions = wsoper[i].thrownExceptions();

            //Write Port methods with return type
            operlist.write(endptintf.qualifiedName());
            operlist.write(":");
            operlist.write(opermod);
            operlist.write(":");
            operlist.write(returntype);

            // An empty string from getDataType means there is no domain type, so the parenthesised
            // part is left out.
            String domaintype_retparam = getDataType(returntype);
            if (domaintype_retparam!=null && !domaintype_retparam.equals("")) {
       			operlist.write("(");
       			operlist.write(domaintype_retparam);
      			operlist.write(")");
    		}
            operlist.write(":");
            operlist.write(opername);
            operlist.write(":");

            //write parameter list
            operlist.write("(");
            for (int j = 0; j < operparam.length; j++) {
            	String paramtype = operparam[j].typeName();
                // A parameter whose type name contains Holder anywhere is marked inout, and every
                // other parameter is marked in.
                int holderPos = operparam[j].typeName().indexOf("Holder");
                // A comma is written before every parameter except the first.
                if (j > 0) operlist.write(",");
                if (holderPos !=-1){
                	operlist.write("inout");
                	operlist.write(" ");
                	operlist.write(paramtype);
                }
                else {
                	operlist.write("in");
                	operlist.write(" ");
                	operlist.write(paramtype);
                }
            	//Write data type of parameter 
                String domaintype_inparam = getDataType(paramtype);
            	if (domaintype_inparam!=null && !domaintype_inparam.equals("")) {
           			operlist.write("(");
           			operlist.write(domaintype_inparam);
          			operlist.write(")");
        		}               
                //write parameter name
                operlist.write(" ");
                operlist.write(operparam[j].name());

                //Write class names of parameter type
                if (operparam[j].type().asClassDoc()!=null){
                	ClassDoc clsparamtype = operparam[j].type().asClassDoc();
					try {
						generateclasslistfiles(clsparamtype);
					} catch (ClassNotFoundException e) {
		    			ServerContext.customInfo(52," ClassNotFoundException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet", new Object[] { e });
		    			throw new MasterCraftException(" ClassNotFoundException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet",e );
		    		} catch(IOException e){
		    			ServerContext.customInfo(52," IOException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet", new Object[] { e });
		    			throw new MasterCraftException(" IOException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet",e );
		    		}
				}
            }
            operlist.write(")");
            operlist.write(":");
            for (int k = 0; k < exceptions.length; k++) {
                if (k > 0) operlist.write(",");
                operlist.write(exceptions[k].qualifiedName());
            }
            operlist.write("\n");

            //Write class names of return type
            if (wsoper[i].returnType().asClassDoc()!=null){
            	ClassDoc retclass = wsoper[i].returnType().asClassDoc();
				try {
					generateclasslistfiles(retclass);
				} catch (ClassNotFoundException e) {
	    			ServerContext.customInfo(52," ClassNotFoundException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet", new Object[] { e });
	    			throw new MasterCraftException(" ClassNotFoundException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet",e );
	    		} catch(IOException e){
	    			ServerContext.customInfo(52," IOException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet", new Object[] { e });
	    			throw new MasterCraftException(" IOException Occured In 'generateOperationlist():returns Void'of ExtServicesfromDoclet",e );
	    		}
            }
        }
	}

	/**
	 * Records a class in Classes.lst as Y or N, followed by its name and modifiers. It writes Y
	 * when the name starts with one of the four library prefixes tested, and lists fields only for
	 * classes marked N.
	 */
	public static void generateclasslistfiles(ClassDoc retclass) throws ClassNotFoundException, IOException {
      // The map is updated before the fields are visited. A class that is reached again, through
      // its own fields or from another operation, therefore returns at once and is written only
      // once per run.
      Object previous = ClsHash.put(retclass.qualifiedName(), retclass.modifiers());
      if (previous==null){
    	  if ((retclass.qualifiedName().startsWith("java."))||(retclass.qualifiedName().startsWith("javax."))||(retclass.qualifiedName().startsWith("sun."))||(retclass.qualifiedName().startsWith("com.tcs.mastercraft."))) {
    	  classlist.write("Y:");
    	  }
      	  else {
      	  classlist.write("N:");
      	  }
      	  classlist.write(retclass.qualifiedName());
      	  classlist.write(":");
      	  classlist.write(retclass.modifiers());
    	  classlist.write("\n");
    	  //Write attributes of non-library classes to Attributes.lst
    	  FieldDoc[] attribs = retclass.fields();
    	try {
    	  if (!((retclass.qualifiedName().startsWith("java."))||(retclass.qualifiedName().startsWith("javax."))||(retclass.qualifiedName().startsWith("sun."))||(retclass.qualifiedName().startsWith("com.tcs.mastercraft.")))) {
			  generateattriblistfiles(attribs,retclass);
    	  }
			} catch (IOException e) {
    			ServerContext.customInfo(52," IOException Occured In 'generateclasslistfiles():returns Void'of ExtServicesfromDoclet", new Object[] { e });
			}
    }
      return;
    }

    	/**
    	 * Writes one line per field as owner:type(domain):name:modifiers and then records the
    	 * field's class, which can recurse back here for that class's own fields. For example, a
    	 * field private java.lang.String code in com.a.Item gives
    	 * com.a.Item:java.lang.String(d_String):code:private.
    	 */
    	public static void generateattriblistfiles(FieldDoc[] attribs, ClassDoc ownercls) throws IOException {

  		for (int i = 0; i < attribs.length; i++) {
        	//Write ClassName, Attribute Type, Attribute Name and Attribute Modifier to Attributes.lst
        	attriblist.write(ownercls.qualifiedName());
        	attriblist.write(":");
            attriblist.write(attribs[i].type().toString());
            String domaintype = getDataType(attribs[i].type().toString());
            if (domaintype!=null && !domaintype.equals("")) {
       			attriblist.write("(");
       			attriblist.write(domaintype);
      			attriblist.write(")");
    		}               
            attriblist.write(":");
        	attriblist.write(attribs[i].name());        	
        	attriblist.write(":");
        	attriblist.write(attribs[i].modifiers());        	
        	attriblist.write("\n");
        	if (attribs[i].type().asClassDoc()!=null){
            	ClassDoc attribtype = attribs[i].type().asClassDoc();
				try {
					generateclasslistfiles(attribtype);
				} catch (ClassNotFoundException e) {
	    			ServerContext.customInfo(52," ClassNotFoundException Occured In 'generateattriblistfiles():returns Void'of ExtServicesfromDoclet", new Object[] { e });
	    			throw new MasterCraftException(" ClassNotFoundException Occured In 'generateattriblistfiles():returns Void'of ExtServicesfromDoclet",e );
	    		} catch(IOException e){
	    			ServerContext.customInfo(52," IOException Occured In 'generateattriblistfiles():returns Void'of ExtServicesfromDoclet", new Object[] { e });
	    			throw new MasterCraftException(" IOException Occured In 'generateattriblistfiles():returns Void'of ExtServicesfromDoclet",e );
	    		}
			}      
        }
  		}
  	
  /**
   * Maps a type name to a domain type and returns the empty string when none fits. Primitive names
   * and one-dimensional primitive array descriptors must match exactly: byte, short and int map to
   * d_int, and float and double both map to d_float. All other names match by suffix, so
   * com.a.MyString gives d_String, and String[] escapes the String test because it ends in ].
   */
  public static String getDataType(String typeName) {
		String retType = "";
		if (typeName.compareTo("[B") == 0){  
			retType = "d_int";
		} else if (typeName.compareTo("byte") == 0){
			retType = "d_int";
		} else if (typeName.compareTo("[S") == 0) {
			retType = "d_int";
		} else if (typeName.compareTo("short") == 0) {
			retType = "d_int";
		} else if (typeName.compareTo("[I") == 0) {
			retType = "d_int";
		} else if (typeName.compareTo("int") == 0) {
			retType = "d_int";
		} else if (typeName.compareTo("[J") == 0) {
			retType = "d_long"; 
		} else if (typeName.compareTo("long") == 0) {
			retType = "d_long";
		} else if (typeName.compareTo("[F") == 0) {
			retType = "d_float";
		} else if (typeName.compareTo("float") == 0) {
			retType = "d_float";
		} else if (typeName.compareTo("[D") == 0) {
			retType = "d_float";
		} else if (typeName.compareTo("double") == 0) {
			retType = "d_float"; 
		} else if (typeName.compareTo("[C") == 0) {
			retType = "d_char"; 
		} else if (typeName.compareTo("char") == 0) {
			retType = "d_char"; 
		} else if (typeName.compareTo("[Z") == 0) {	
			retType = "d_boolean"; 
		} else if (typeName.compareTo("boolean") == 0) {
			retType = "d_boolean"; 
		} else if (typeName.endsWith("MasterCraftTime")) {
			retType = "d_time";
		} else if (typeName.endsWith("MasterCraftDate")) {
			retType = "d_date"; 
		} else if (typeName.endsWith("MasterCraftDateTime")) {
			retType = "d_dateTime";
		} else if (typeName.endsWith("MasterCraftVector")) {
			retType = "MasterCraftVector"; 
		} else if ((typeName.endsWith("String")) || (typeName.endsWith("StringBuffer"))) {
			retType = "d_String"; 
		} else if ((typeName.endsWith("String[]")) || (typeName.endsWith("StringBuffer[]"))){
			retType = "d_String[]";
		} else if ((typeName.endsWith("String[][]")) || (typeName.endsWith("StringBuffer[][]"))){
			retType = "d_String[][]";
		}
		return retType;
	}

}
