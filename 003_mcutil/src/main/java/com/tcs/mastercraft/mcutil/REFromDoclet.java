/*
 * Acts as a Javadoc doclet that turns each documented class into colon-separated records in six
 * configurable list files plus InterfaceAttributes.lst, and saves doc comments to numbered .txt
 * files. start reads the InternalRE flag file and counts the SelectedPackage list, then for each
 * class clears the two type caches and calls readPackages and generateListFiles. generateListFiles
 * writes a package line, then calls makeClassEntry, makeAttributeEntry and makeOperationEntry in
 * that order. makeClassEntry recurses into superclasses and interfaces, and the attribute and
 * operation writers call it for field, return and parameter class types, while the caches stop
 * repeats within one class's pass. All state is static, so settings, caches and the doc counter
 * carry across calls.
 */
package com.tcs.mastercraft.mcutil;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Has no instance fields; the instance made in start only gives access to the non-static writer
 * methods, and every setting and cache lives in the static fields below.
 */
public class REFromDoclet {
	
	
	/**
	 * Running number built into every doc .txt file name and advanced after each file is written,
	 * so two comments of the same length on the same name still get distinct files within one run.
	 */
	private static int counterDoc = 0; 

	public static int getCounterDoc() {
		return counterDoc;
	}

	public static void setCounterDoc(int counterDoc) {
	
		REFromDoclet.counterDoc = counterDoc;
	}

	/**
	 * Relative names, so FileWriter resolves them against the working directory; start or
	 * generateListFiles may replace all six with per-class names such as Order_Package.lst.
	 */
	private static String PACKAGELISTFILE = "Package.lst";

	private static String INTFLISTFILE = "Interface.lst";

	private static String CLASSLISTFILE = "Class.lst";

	private static String ATTRIBUTELISTFILE = "Attribute.lst";

	private static String OPERATIONLISTFILE = "Operation.lst";

	private static String INTFOPERATIONLISTFILE = "IntfOper.lst";

	/**
	 * Get File Path for PACKAGELISTFILE
	 * 
	 * @return returns File Path
	 */
	public static String getPACKAGELISTFILE() {
		return PACKAGELISTFILE;
	}

	/**
	 * Set Full File Path for PACKAGELISTFILE
	 * 
	 * @param package_LISTFILE
	 *            Filename With Full Path
	 */
	public static void setPACKAGELISTFILE(String package_LISTFILE) {
		// Takes effect on the next open only, since each writer method reopens its list file on
		// every call.
		PACKAGELISTFILE = package_LISTFILE;
	}

	/**
	 * Get File Path for INTFLISTFILE
	 * 
	 * @return returns File Path
	 */
	public static String getINTFLISTFILE() {
		return INTFLISTFILE;
	}

	/**
	 * Set Full File Path for INTFLISTFILE
	 * 
	 * @param intf_LISTFILE
	 *            Filename With Full Path
	 */
	public static void setINTFLISTFILE(String intf_LISTFILE) {
		INTFLISTFILE = intf_LISTFILE;
	}

	/**
	 * Get File Path for CLASSLISTFILE
	 * 
	 * @return returns File Path
	 */
	public static String getCLASSLISTFILE() {
		return CLASSLISTFILE;
	}

	/**
	 * Set Full File Path for CLASSLISTFILE
	 * 
	 * @param class_LISTFILE
	 *            Filename With Full Path
	 */
	public static void setCLASSLISTFILE(String class_LISTFILE) {
		CLASSLISTFILE = class_LISTFILE;
	}

	/**
	 * Get File Path for ATTRIBUTELISTFILE
	 * 
	 * @return returns File Path
	 */
	public static String getATTRIBUTELISTFILE() {
		return ATTRIBUTELISTFILE;
	}

	/**
	 * Set Full File Path for ATTRIBUTELISTFILE
	 * 
	 * @param attribute_LISTFILE
	 *            Filename With Full Path
	 */
	public static void setATTRIBUTELISTFILE(String attribute_LISTFILE) {
		ATTRIBUTELISTFILE = attribute_LISTFILE;
	}

	/**
	 * Get File Path for OPERATIONLISTFILE
	 * 
	 * @return returns File Path
	 */
	public static String getOPERATIONLISTFILE() {
		return OPERATIONLISTFILE;
	}

	/**
	 * Set Full File Path for OPERATIONLISTFILE
	 * 
	 * @param operation_LISTFILE
	 *            Filename With Full Path
	 */
	public static void setOPERATIONLISTFILE(String operation_LISTFILE) {
		OPERATIONLISTFILE = operation_LISTFILE;
	}

	/**
	 * Get File Path for INTFOPERATIONLISTFILE
	 * 
	 * @return returns File Path
	 */
	public static String getINTFOPERATIONLISTFILE() {
		return INTFOPERATIONLISTFILE;
	}

	/**
	 * Set Full File Path for INTFOPERATIONLISTFILE
	 * 
	 * @param intfoperation_LISTFILE
	 *            Filename With Full Path
	 */
	public static void setINTFOPERATIONLISTFILE(String intfoperation_LISTFILE) {
		INTFOPERATIONLISTFILE = intfoperation_LISTFILE;
	}

	/**
	 * Passed as the append argument to every list-file FileWriter; because each method reopens its
	 * file per call, true is what lets records from successive calls and classes accumulate in one
	 * file.
	 */
	private static boolean APPENDFLAG = true;

	/**
	 * Get AppendFlag
	 * 
	 * @return returns AppendFlag
	 */
	public static boolean isAPPENDFLAG() {
		return APPENDFLAG;
	}

	/**
	 * Set AppendFlag
	 * 
	 * @param append_Flag
	 */
	public static void setAPPENDFLAG(boolean append_Flag) {
		APPENDFLAG = append_Flag;
	}

	/**
	 * Maintains All The Packages List
	 */
	private static String[] AllPackages;

	public static String[] getAllPackages() {
		return AllPackages;
	}

	/**
	 * readPackages allocates and installs a fresh array on every call, so an array set here lasts
	 * only until the next readPackages.
	 */
	public static void setAllPackages(String[] allPackages) {
		AllPackages = allPackages;
	}

	/**
	 * Maintains Boolean Class
	 */
	private static String BOOLEANCLASS = "java.lang.Boolean";

	public static String getBOOLEANCLASS() {
		return BOOLEANCLASS;
	}

	/**
	 * getDataType maps boolean and [Z to this name; because the default contains dots, callers
	 * treat booleans as class types and look up its ClassDoc, while a dotless value would send
	 * them down the basic-type path.
	 */
	public static void setBOOLEANCLASS(String booleanclass) {
		BOOLEANCLASS = booleanclass;
	}

	/**
	 * Maintains Basic Type List
	 */
	private static String basicTypeString = ":d_time:d_dateTime:d_int:d_long:d_float:d_date:";

	public static String getBasicTypeString() {
	
		return basicTypeString;
	}

	/**
	 * isBasicType searches this string for ':name:', so a replacement must keep the leading,
	 * separating and trailing colons.
	 */
	public static void setBasicTypeString(String basicTypeString) {
	
		REFromDoclet.basicTypeString = basicTypeString;
	}

	/**
	 * Maintains Count of Selected Packages
	 */
	private static int PkgCount = 0;

	public static int getPkgCount() {
	
		return PkgCount;
	}

	/**
	 * start overwrites this from getPackageCount, and readPackages sizes AllPackages from it, so
	 * it has to be set before readPackages runs.
	 */
	public static void setPkgCount(int pkgCount) {
	
		PkgCount = pkgCount;
	}

	/**
	 * Maintains Class List
	 */
	private static Hashtable<String, StringBuilder> ClsHash = new Hashtable();

	/**
	 * Maintains Interface List
	 */
	private static Hashtable<String, StringBuilder> IntfHash = new Hashtable();

	/**
	 * This public static method will start the doclet
	 * 
	 * @param root
	 *            RootDoc : Gets list of all the the ClassDoc's and its
	 *            relations with other classed.
	 * 
	 * @return Returns true after successfully completion of the process.
	 * 
	 * @see RootDoc
	 */

	public static boolean start(RootDoc root) {

		// Each element of this array is handled by one pass of the class loop below, with the
		// caches cleared first.
		ClassDoc[] classes = root.classes(); // Get List of All the Classes

		String packagenames = "SelectedPackage"; // Name of the File
												// which will contain
												// the list of
												// Selected Packages

		REFromDoclet doclet = new REFromDoclet(); // Instantiate the Doclet

		// Passed to generateListFiles; true keeps the list file names already chosen here instead
		// of renaming them from the class name there.
		boolean keepListFileNames = true;

		/** IntREFlag declaration : Support for REVERSE ENGINEERING WITHIN MASTERCRAFT*/
		
		boolean IntREFlag = false; // Flag used to implement Reverse Engineering of MasterCraft
		
		BufferedReader IntREFileHndl = null; // Holds File Stream Of InternalRE file
		
		String REFileLine = ""; // Holds Line of Input
		
		// Each content line overwrites IntREFlag, so only the last line before end of file or an
		// 'endofcontent' line decides it; lines 'x' then 'InternalReverseEngineering' give true,
		// the reverse order gives false.
		try {

			// Relative to the working directory; a missing file raises FileNotFoundException, an
			// IOException, so start stops with MasterCraftException before any class is read.
			IntREFileHndl = new BufferedReader(new FileReader("InternalRE"));

			while (true) {

				REFileLine = IntREFileHndl.readLine();

				if (REFileLine == null) {
					// Closing here and again in finally does no harm, because closing an already
					// closed reader has no effect.
					IntREFileHndl.close();
					break; //terminate loop when EOF has been reached
				}

				else if (REFileLine.compareTo("endofcontent") == 0) {
					IntREFileHndl.close();
					break; //terminate loop when  "endofcontent" keyword has been reached		
				}

				else {

					REFileLine = REFileLine.trim(); // Removes any leading and/or trailing white space characters from a string

					// The match ignores case but needs the whole trimmed line, so '
					// internalreverseengineering ' counts while 'InternalReverseEngineering on'
					// does not.
					IntREFlag = REFileLine.equalsIgnoreCase("InternalReverseEngineering");

				}
			}

		}

		catch (IOException IOEx) {
			throw new MasterCraftException("IOException encountered ", IOEx);
		}
		
		finally {
			if (IntREFileHndl != null) {
				try {
					IntREFileHndl.close();
				}
				catch (IOException e) {
					throw new MasterCraftException(
							"Error While Closing The FileWriter Object");
				}
			}
		}
		    
		
		// Must run before the class loop because readPackages sizes AllPackages from PkgCount.
		PkgCount = getPackageCount(packagenames); // package count
													// of selected packages

		if (PkgCount == 0) {
			// An empty list file, or one whose first line is 'endofcontent', stops the run here
			// before any list file is opened.
			ServerContext.customInfo(
					52,
					"PackageCount is Zero While Reading Package List  In ReflectModel.java",
					new Object[] {});
			throw new MasterCraftException(
					"PackageCount is Zero While Reading Package List  In ReflectModel.java");
		}

		/**
		 * Loop through from first till last class , This loop is used to implement
		 * reverse engineering within Mastercraft 
		 */
		for (int i = 0; i < classes.length;) {
			// Caches are cleared per top-level class, so a type referenced by several classes gets
			// a record in each class's pass but only one within a pass.
			ClsHash.clear();
			IntfHash.clear();

			// With the flag set every class gets its own six list files, e.g. class Order writes
			// Order_Package.lst, Order_Class.lst, Order_Attribute.lst and so on.
			if (IntREFlag) {
				setPACKAGELISTFILE(classes[i].name() + "_Package.lst");
				setINTFLISTFILE(classes[i].name() + "_Interface.lst");
				setCLASSLISTFILE(classes[i].name() + "_Class.lst");
				setATTRIBUTELISTFILE(classes[i].name() + "_Attribute.lst");
				setOPERATIONLISTFILE(classes[i].name() + "_Operation.lst");
				setINTFOPERATIONLISTFILE(classes[i].name() + "_IntfOper.lst");
			}

			try {
				// Rereads the selected package file for each class, rebuilding the AllPackages
				// array that makeClassEntry consults through isNotPresentinSelected.
				doclet.readPackages(packagenames);
				doclet.generateListFiles(classes[i], keepListFileNames);
				// i advances only after a class succeeds; both catch blocks rethrow, so a failure
				// ends the loop and the run instead of retrying the class.
				++i; // This variable keeps count of ClassDocs being parsed
			}

			catch (ClassNotFoundException e) { // Exception Generated
				// if a the looked up class is not found in 'classes'
				ServerContext
						.customInfo(
								52,
								" ClassNotFoundException Occured In 'start():returns Void'of REFromDoclet",
								new Object[] { e });
				throw new MasterCraftException(
						" ClassNotFoundException Occured In 'start():returns Void'of REFromDoclet",
						e);
			}

			catch (IOException e) { // Exception generated if an input or
				// output exceptions occur in 'start':returns Void
				ServerContext
						.customInfo(
								52,
								" IOException Occured In 'start():returns Void'of REFromDoclet",
								new Object[] { e });
				throw new MasterCraftException(
						" IOException Occured In 'start():returns Void'of REFromDoclet",
						e);
			}
		}
		// Reached only when every class was processed, since each failure leaves by an exception.
		return true;
	}


	/**
	 * This public method is used to read the selected package list.
	 * 
	 * @param SelectedPkgFile
	 *            String : The name of the file holding the selected
	 *            packages
	 * 
	 * @throws MasterCraftException While Unable to Read or Close Input Stream
	 * 
	 * @see BufferedReader
	 */
	public void readPackages(String SelectedPkgFile) {

		BufferedReader PkgFileHndl = null; // Holds File Stream obtained for file SelectedPackage
		try {
			// The array gets exactly PkgCount slots, so this file must hold the same lines that
			// getPackageCount counted.
			setAllPackages(new String[PkgCount]); // Allocate the package list sized to the package count
			PkgFileHndl = new BufferedReader(new FileReader(SelectedPkgFile));
			int Counter = 0;
			String PkgFileLine = ""; // Holds Line of Input

			while (true) {
				PkgFileLine = PkgFileHndl.readLine();

				if (PkgFileLine == null) {
					PkgFileHndl.close();
					break; //terminate loop when EOF has been reached
				}

				else if (PkgFileLine.compareTo("endofcontent") == 0) {
					PkgFileHndl.close();
					break; //terminate loop when  "endofcontent" keyword has been reached	
				}

				else {
					// Trimming lets stored names equal package names exactly, e.g. '
					// com.x.billing ' is stored as 'com.x.billing'; getPackageCount counts the
					// untrimmed line, so the count still agrees.
					PkgFileLine = PkgFileLine.trim(); // Removes any leading and/or trailing white space characters from a string
					AllPackages[Counter] = PkgFileLine;
					++Counter;
				}

			}

		}
		catch (IOException ioexcept) {
			throw new MasterCraftException(
					"Error encountered while Closing BufferedReader Stream Object ",
					ioexcept);
		}
		finally {
			if (PkgFileHndl != null) {
				try {
					PkgFileHndl.close();
				}
				catch (IOException e) {
					throw new MasterCraftException("Error encountered while Closing BufferedReader Stream Object ",e);
				}				
			}
		}

	}

	/**
	 * This public method is used to get the count of selected packages
	 * used for parsing.
	 * 
	 * @param PkgFileName
	 *            String (used as input)
	 * 
	 * @return int (Returns count of number of packages in
	 *            PkgFileName)
	 * 
	 * @see BufferedReader
	 */
	public static int getPackageCount(String PkgFileName) {

		// Counts every line before 'endofcontent' or end of file, blank lines included; three
		// lines, the sentinel, then two more lines give 3.
		int Count = 0; // Used as the Counter for Number of Packages
		BufferedReader PkgFilehandle = null; // Holds File Stream obtained for file SelectedPackage
		String PkgLine = ""; // Holds Line of Input
		try {

			PkgFilehandle = new BufferedReader(new FileReader(PkgFileName));

			while (true) {

				PkgLine = PkgFilehandle.readLine();

				// Both exits return from inside try, so finally still runs and closes the reader
				// again, which has no effect.
				if (PkgLine == null) {
					PkgFilehandle.close();
					return Count; //terminate loop when EOF has been reached
				}

				else if (PkgLine.compareTo("endofcontent") == 0) {
					PkgFilehandle.close();
					return Count; //terminate loop when  "endofcontent" keyword has been reached
				}

				else {
					++Count;
				}

			}
		}

		catch (IOException e) {
			ServerContext
					.customInfo(
							51,
							" IOException encountered in getPackageCount : returns void ' of REFromDoclet",
							new Object[] { e });
			throw new MasterCraftException(
					" IOException encountered in 'getPackageCount : returns void ' of REFromDoclet",
					e);
		}

		finally {
			if (PkgFilehandle != null) {
				try {
					PkgFilehandle.close();
				}
				catch (IOException e) {
					throw new MasterCraftException(" Unable to Close BufferedReader Object in 'getPackageCount : returns void ' of REFromDoclet ",
							e);
				}
			}
		}
	}

	/**
	 * This public method is used to generate the class related files list
	 * 
	 * @param ModelClass
	 *            ClassDoc (used as input), keepListFileNames boolean
	 * @throws ClassNotFoundException
	 * @throws IOException
	 * 
	 * @see FileWriter
	 */
	public void generateListFiles(ClassDoc ModelClass, boolean keepListFileNames)
			throws ClassNotFoundException, IOException {
		

		FileWriter Pkglst = null;
		
		try {
			String ClassName = null;

			String PackageName = null;

			// ClassName is only set together with PackageName; both stay null when no containing
			// package is reported.
			if (ModelClass.containingPackage() != null) {
				PackageName = ModelClass.containingPackage().name();
				ClassName = ModelClass.name();
			}

			String IO_temp = null;
			String RPC_temp = null;
			String UnitTester_temp = null;

			// The suffixed names are compared with the simple class name, e.g. package 'orders'
			// yields 'ordersIO', 'ordersRPClass' and 'ordersUnitTester'.
			if (PackageName != null) {
				IO_temp = PackageName.concat("IO");
				RPC_temp = PackageName.concat("RPClass");
				UnitTester_temp = PackageName.concat("UnitTester");
			}

			// Classes with those names, or named Global_RBEFunc, get no records at all, not even a
			// package line, because the return comes before any file is opened.
			if (ClassName != null
					&& (ClassName.compareTo(IO_temp) == 0
							|| ClassName.compareTo(RPC_temp) == 0
							|| ClassName.compareTo(UnitTester_temp) == 0 || ClassName
							.compareTo("Global_RBEFunc") == 0)) {
				return;
			}

			// With false each class gets its own list files named from its simple name, e.g. class
			// Order writes Order_Attribute.lst.
			if (!keepListFileNames) {
				setPACKAGELISTFILE(ClassName + "_Package.lst");
				setINTFLISTFILE(ClassName + "_Interface.lst");
				setCLASSLISTFILE(ClassName + "_Class.lst");
				setATTRIBUTELISTFILE(ClassName + "_Attribute.lst");
				setOPERATIONLISTFILE(ClassName + "_Operation.lst");
				setINTFOPERATIONLISTFILE(ClassName + "_IntfOper.lst");
			}
			
			
			// One package line per processed class, so a package holding several classes is
			// written several times.
			Pkglst = new FileWriter(PACKAGELISTFILE, APPENDFLAG);
			
			Pkglst.write(PackageName + "\n");

			// Passing the class's own package as ParentPkg marks the top-level entry; recursive
			// calls pass the referring class's package instead, and the caches filled here stop
			// the later writers from repeating this class.
			makeClassEntry(ModelClass, PackageName, ClassName, PackageName);

			makeAttributeEntry(ModelClass, PackageName, ClassName);

			makeOperationEntry(ModelClass, PackageName, ClassName);

			
		}
		catch (IOException ioexcep) {
			throw new MasterCraftException(
					" Error encountered due to exception in writing Package information to file",ioexcep);
		}

		finally {
			// Runs on the early return and on any MasterCraftException from the three entry
			// writers as well.
			if ( Pkglst != null ) {
				      Pkglst.close();
			}
		}
	}

	/**
	 * This public method is used to make class entry in the class file
	 * 
	 * @param ModelClass
	 *            ClassDoc , PackageName String, ClassName String, ParentPkg
	 *            String
	 * 
	 * @see FileWriter
	 */

	public void makeClassEntry(ClassDoc ModelClass, String PackageName,
			String ClassName, String ParentPkg) {
		

		// Up to three writers can be open at once; finally closes whichever were opened, including
		// on the early returns below.
		FileWriter Clslst = null;
		FileWriter IntfAttrib = null;
		FileWriter clsdoclst = null;

		// The record is built in memory and written in one call near the end, so early returns
		// leave no partial line in the list file.
		StringBuilder Classdetails = new StringBuilder();

		// Interfaces and classes have separate caches, keyed by qualified name, so an interface and
		// a class with the same name are both written. A repeat is returned before any file is
		// opened.
		if (ModelClass.isInterface()) {
			if (IntfHash.containsKey(ModelClass.qualifiedName())) {
				return;
			}
		}
		else {
			if (ClsHash.containsKey(ModelClass.qualifiedName())) {
				return;
			}
		}


		try {
			// Stays ' :' unless an implemented interface other than Serializable and SessionBean
			// is found, in which case it becomes colon-joined simple names, e.g.
			// 'Comparable:Runnable:'.
			String ImplInterfaces = " :";
			if (ModelClass.isInterface()) {
				Clslst = new FileWriter(INTFLISTFILE, APPENDFLAG);
			}
			else {
				Clslst = new FileWriter(CLASSLISTFILE, APPENDFLAG);
			}
			
			
			
			// A type that directly implements one of the four EJB home or component interfaces
			// gets no class record.
			ClassDoc[] Interfacehmrt = ModelClass.interfaces();

			for (int index = 0; index < Interfacehmrt.length; index++) {
				if ((Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBHome") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBObject") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBLocalHome") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBLocalObject") == 0 ) {
					return;										
				}
			}


			// Opened before the package filter, so filtered types still open and close this file
			// without writing to it.
			IntfAttrib = new FileWriter("InterfaceAttributes.lst", APPENDFLAG);
			// Packages ending in .domains or .errormessages, in any case, or named exactly Domains
			// or ErrorMessages, produce no record.
			if ((PackageName.toLowerCase()).endsWith(".domains")|| (PackageName.toLowerCase()).endsWith(".errormessages")|| PackageName.compareTo("Domains") == 0|| PackageName.compareTo("ErrorMessages") == 0) {
				return;
			}

			// Platform packages and the listed framework packages skip both detailed branches and
			// get the Y-flagged short record in the final else.
			if (  !PackageName.startsWith("java.") 
					&& !PackageName.startsWith("javax.") && !PackageName.startsWith("com.tcs.mastercraft.mctype") 
					&& PackageName.compareTo("com.tcs.mastercraft.mcutil")!=0&& PackageName.compareTo("com.tcs.mastercraft.mcdiagnosis")!=0
			        && !PackageName.startsWith("com.tcs.mastercraft.webarch")&& PackageName.compareTo("com.tcs.mastercraft.rbelibrary")!=0&& PackageName.compareTo("com.tcs.mastercraft.mcbatch")!=0&& PackageName.compareTo("com.tcs.mastercraft.mcmdb")!=0 ) {
				// A package outside the selected list gets a short record: blank doc field, access
				// always written as public, and blank superclass and interface fields.
				if (isNotPresentinSelected(PackageName)) {
					// Fields so far are the flag, package, simple name and the package of the type
					// that caused this entry.
					Classdetails.append("N:"+ PackageName + ":" + ClassName+ ":" +ParentPkg+":");

					if (ModelClass.isInterface()) {

						// Interfaces get four blank fields in place of the class modifier fields
						// that follow.
						Classdetails.append(" : : : :");
					}
					else {
						Classdetails.append(" :");

						
						//	checking whether abstract or not

						if (ModelClass.isAbstract()) {
			
							Classdetails.append("yes:public:");
						}
						else {
							
							Classdetails.append("no:public:");
						}

						boolean ismsgcls_notpres = false;

						ClassDoc[] InterfaceObjs_notpres = ModelClass.interfaces();

						// Only directly declared interfaces are checked, so a class serializable
						// only through its superclass gets N here.
						for (int index_notpres = 0; index_notpres < InterfaceObjs_notpres.length; index_notpres++) {

							if ((InterfaceObjs_notpres[index_notpres].qualifiedName()).compareTo("java.io.Serializable") == 0) {

								ismsgcls_notpres = true;
							  }

						  }
						  if (ismsgcls_notpres) {

						    Classdetails.append("Y:");
						  }
						  else {
						    Classdetails.append("N:");
						  }
						 

						//	  Checking this class is final or not

						if (ModelClass.isFinal()) {

							// Final flag followed by blank superclass and interface fields; a
							// concrete, serializable, non-final class ends with ' :no:public:Y:N:
							// : :'.
							Classdetails.append("Y: : :");
						}
						else {

							Classdetails.append("N: : :");
						}
					}
				}
				else {
					// Package is in the selected list: the full record adds a doc file, real
					// access, serializable and final flags, superclass and implemented interfaces,
					// recursing into each referenced type.
					Classdetails.append("N:"+PackageName+":"+ClassName+":"+ParentPkg+":");
					
					ClassDoc[] Interfaceejb = ModelClass.interfaces();

					int ejbIndex = 0;

					while (ejbIndex < Interfaceejb.length) {
				
						if (((Interfaceejb[ejbIndex].qualifiedName()).compareTo("javax.ejb.SessionBean")) == 0) {
							break;
						}
				    	 
						ejbIndex++;
						 }
					
					 
					// Doc text is the comment body followed, for each tag, by a newline, a space,
					// the tag name and its text, e.g. body 'Order.' and one @since tag give
					// 'Order.\n @since' plus the tag text.
					StringBuilder javadoc = new StringBuilder(ModelClass.commentText()); 
					Tag[] alltag = ModelClass.tags();
					for (int i = 0; i < alltag.length; i++) {
						javadoc = javadoc.append("\n ").append(alltag[i].name());
						javadoc = javadoc.append(alltag[i].text());
			 	
					}
					
					int javadoclen = javadoc.length();
					// Name joins simple name, counterDoc, a dash and the text length, e.g.
					// Order3-42.txt; a file is written here even for an empty comment, giving a
					// name ending in -0.txt.
					String classdocfile = ClassName + counterDoc + "-" + javadoclen +".txt";
					clsdoclst = new FileWriter(classdocfile);
				
					clsdoclst.write(javadoc.toString());
				
					
					Classdetails.append(classdocfile + ":");
					// Advanced after the name is used, so the next doc file of any kind gets the
					// next number.
					setCounterDoc(counterDoc + 1);
					if (ModelClass.isAbstract()) {
						Classdetails.append("yes:");
					}
					else {
						Classdetails.append("no:");
					}
					// Private is tested first, then protected and public; none of them means
					// package access.
					if (ModelClass.isPrivate()) {
						Classdetails.append("private:");
					}
					else if (ModelClass.isProtected()) {
						Classdetails.append("protected:");
					}
					else if (ModelClass.isPublic()) {
						Classdetails.append("public:");
					}
					else {
						Classdetails.append("package:");
					}

					ClassDoc[] InterfaceObjs = ModelClass.interfaces();
					boolean ismsgcls = false;

					boolean firsttime = true;

					// Serializable only sets a flag and SessionBean is dropped; every other
					// interface is appended to ImplInterfaces, recorded itself with this package
					// as parent, and may contribute constants and interface operations.
					for (int index = 0; index < InterfaceObjs.length; index++) {

						if ((InterfaceObjs[index].qualifiedName()).compareTo("java.io.Serializable")==0) {
							ismsgcls = true;									
						}
				
						else if(InterfaceObjs[index].qualifiedName().compareTo("javax.ejb.SessionBean")!=0){
							
							
								String IntfClassName = InterfaceObjs[index].qualifiedName();

								String ClsName = InterfaceObjs[index].name();

								PackageDoc nameofpackage = null;

								nameofpackage = InterfaceObjs[index].containingPackage();

								String PkgNam = nameofpackage.name();
						
								if (firsttime) {
									ImplInterfaces = ClsName;
									firsttime = false;
							
								}
								else {
									ImplInterfaces = ImplInterfaces.concat(ClsName);
								}
								
								ImplInterfaces = ImplInterfaces.concat(":");
								
								// Recursion climbs the interface hierarchy; within one pass the
								// cache check makes a repeated interface return at once.
								makeClassEntry(InterfaceObjs[index], PkgNam,ClsName, PackageName);
								
								// Constants are copied only for a concrete public class that has a
								// public no-argument constructor.
								if (hasPublicDefaultConstructor(ModelClass) && !ModelClass.isInterface() && !ModelClass.isAbstract()&& ModelClass.isPublic()) {
									
									FieldDoc[] IntfFields = InterfaceObjs[index].fields();
									
									for (int intfindex = 0; intfindex < IntfFields.length; intfindex++) {
										
										String IntfAttribName = IntfFields[intfindex].name();
									
										// Only compile-time constants have a value to record.
										if (IntfFields[intfindex].isPublic() && IntfFields[intfindex].constantValue() != null) {
									     
											// Written as name:value, e.g. 'MAX_ROWS:50' for an int
											// constant holding 50.
											IntfAttrib.write(IntfAttribName + ":"+ IntfFields[intfindex].constantValue().toString()+"\n");
										}
									}
								}

								// Interface operations are listed against the implementing class,
								// never against an interface that extends another one.
								if (!ModelClass.isInterface()) {

									makeIntfOperEntry(InterfaceObjs[index],IntfClassName, PackageName, ClassName);
								}
						}
					}

					// Interfaces skip the serializable, final and superclass fields and go
					// straight to the interface list.
					if (!ModelClass.isInterface()) {
						if (ismsgcls) {
							Classdetails.append("Y:");
						}
						else {
							Classdetails.append("N:");
						}

						if (ModelClass.isFinal()) {
							Classdetails.append("Y:");
						}
						else {
							Classdetails.append("N:");
						}

						ClassDoc superClass = ModelClass.superclass();

						String clsnam = " ";
						String pkgnam="";
						// java.lang.Object and the two listed root object types count as no
						// superclass and leave ' ' in the field; any other superclass is recorded
						// recursively and its simple name written.
						if(superClass != null && (superClass.qualifiedName().compareTo("java.lang.Object") != 0) && (superClass.qualifiedName().compareTo("com.tcs.mastercraft.mctype.MasterCraftObject")) != 0 && (superClass.qualifiedName().compareTo("MCType.MasterCraftObject")) != 0)
						{
					
							PackageDoc nameofsuperpack = superClass.containingPackage();
							pkgnam = nameofsuperpack.name();
							
							clsnam = superClass.name();
							makeClassEntry(superClass, pkgnam, clsnam,PackageName);

						}						
						Classdetails.append(clsnam + ":");

					}
					// ImplInterfaces already ends with its own colon, e.g. 'Comparable:' or ' :'.
					Classdetails.append(ImplInterfaces);
				}
			}
			else {
				
				// The Y flag marks types from the excluded platform and framework packages; they
				// get the short layout whether or not their package was selected.
				Classdetails.append("Y:"+PackageName+":"+ClassName+":"+ParentPkg+":");
							
				if (!ModelClass.isInterface()) {
											
					Classdetails.append(" :");
					if (ModelClass.isAbstract()) {
						Classdetails.append("yes:public:");						
					}
					else {
						Classdetails.append("no:public:");
					}
					boolean ismsgcls_ext = false;

					ClassDoc[] InterfaceObjs_external = ModelClass.interfaces();

					for (int index_ext = 0; index_ext < InterfaceObjs_external.length; index_ext++) {
						if ((InterfaceObjs_external[index_ext].qualifiedName()).compareTo("java.io.Serializable") == 0) {

							ismsgcls_ext = true;
						  }
					  }
					  if (ismsgcls_ext) {
						  
						Classdetails.append("Y:");
					  }
					  else {
						 
					   	Classdetails.append("N:");
					  }
					 
					 //	  Checking this class is final or not
					  
					  if (ModelClass.isFinal()) {
						  
							Classdetails.append("Y: : :");
						}
						else {

							Classdetails.append("N: : :");
						}
				}
				else {
					Classdetails.append(" : : : :");
				}	
			}
			// The cache takes the record only after it is written, so a type that left by an early
			// return stays uncached and a later reference examines it again.
			Clslst.write(Classdetails.toString());

			if (ModelClass.isInterface()) {
				IntfHash.put(ModelClass.qualifiedName(), Classdetails);
			}
			else {
			
				ClsHash.put(ModelClass.qualifiedName(), Classdetails);
			}
			Clslst.write("\n");

		}
		catch (IOException e) {
			ServerContext
					.customInfo(
							52,
							" IOException Occured In 'start():returns Void'of REFromDoclet",
							new Object[] { e });
			throw new MasterCraftException(
					" IOException Occured In 'start():returns Void'of REFromDoclet",
					e);
		}
		finally {
			try {
		      	  if ( Clslst != null ) {
			      Clslst.close();
		                  } 
		      	  if ( IntfAttrib != null ) {
				      IntfAttrib.close();
		          } 
		      	  if ( clsdoclst != null ) {
				      clsdoclst.close();
		          } 
	
			}
			catch(IOException ee) {
				throw new MasterCraftException("Exception While Closing the FIleWriter Stream In 'start():returns Void'of REFromDoclet" );
			}
			
		}
	}

	/**
	 * This public method is used to find out if a package is present in the
	 * selected package list
	 * 
	 * @param PkgName
	 *            String (used as input)
	 * 
	 * @return boolean (Returns false if PkgName is found in
	 *         the selected package list else returns true)
	 * 
	 * 
	 */
	public boolean isNotPresentinSelected(String PkgName) {
		// Exact comparison, so subpackages do not match: with 'com.x.orders' selected,
		// 'com.x.orders.util' returns true.
		for (int i = 0; i < AllPackages.length; i++) {

			if (AllPackages[i].compareTo(PkgName) == 0) {

				return false;
			}
		}
		return true;
	}

	/**
	 * This public method is used to find out whether the class has a public
	 * default constructor
	 * 
	 * @param ModelClass
	 *            ClassDoc (used as input)
	 * @return boolean (Returns true if a class has atleast one default
	 *         public constructor(no-args.) else returns false)
	 * 
	 * @see ConstructorDoc
	 * 
	 */
	public static boolean hasPublicDefaultConstructor(ClassDoc ModelClass) {
		
		ConstructorDoc[] DeclConstructors = ModelClass.constructors();
		
		if (DeclConstructors.length != 0) {

			for (int index3 = 0; index3 < DeclConstructors.length; index3++) {
				Parameter[] paramno = DeclConstructors[index3].parameters();
									
				// One public constructor with zero parameters is enough; a class whose only
				// constructors are private () and public (int) gives false.
				if (DeclConstructors[index3].isPublic() && (paramno.length == 0)) {
												
				return true;
				}
			}			
		}
		return false;
		
		
	}

	/**
	 * This public method is used to make Operation Entry of Interfaces in
	 * the interface operation list file
	 * 
	 * @param IntfModelClass
	 *            ClassDoc (used as input) , InterfaceName String
	 *            (used as input) , PackageName String (used as input),
	 *            ClassName
	 * 
	 * @see Parameter
	 */
	
	public void makeIntfOperEntry(ClassDoc IntfModelClass,
			String InterfaceName, String PackageName, String ClassName) {

		FileWriter IntfOperlst = null;
		try {
			
			// Opened and closed once per interface, so the records of several interfaces of one
			// class accumulate only through APPENDFLAG.
			IntfOperlst = new FileWriter(INTFOPERATIONLISTFILE, APPENDFLAG);

			MethodDoc[] IntfOpers = IntfModelClass.methods();

			for (int i = 0; i < IntfOpers.length; i++) {

				
				// Records start with N and the implementing class's package and name, then the
				// method's qualified name, e.g. 'N:com.x:Order:java.lang.Comparable.compareTo:';
				// there is no doc field, and the abstract field is written as 'no'.
				IntfOperlst.write("N:" + PackageName + ":" + ClassName + ":");

				IntfOperlst.write(IntfOpers[i].qualifiedName() + ":");

				IntfOperlst.write("no:");

				if (IntfOpers[i].isFinal()) {
					IntfOperlst.write("Y:");
				}
				else {
					IntfOperlst.write("N:");
				}
				if (IntfOpers[i].isStatic()) {
					IntfOperlst.write("Y:");
				}
				else {
					IntfOperlst.write("N:");
				}
				if (IntfOpers[i].isPrivate()) {
					IntfOperlst.write("private:");
				}
				else if (IntfOpers[i].isProtected()) {
					IntfOperlst.write("protected:");
				}
				else if (IntfOpers[i].isPublic()) {
					IntfOperlst.write("public:");
				}
				else {
					IntfOperlst.write("package:");
				}

				// Return fields appear only for non-void methods: direction out, a multi-row flag,
				// the mapped type name and the dimension count.
				String RetParamType = IntfOpers[i].returnType().toString();
				if (RetParamType.compareTo("void") != 0) {
					IntfOperlst.write("out:");

					// Multi-row means an array or a type ending in .MasterCraftVector; cutting two
					// characters removes one trailing '[]'.
					if ((RetParamType.startsWith("["))|| (RetParamType.endsWith(".MasterCraftVector")) || (RetParamType.endsWith("[]"))) {
						IntfOperlst.write("Y:");

						if (!RetParamType.endsWith(".MasterCraftVector")) {
						

							RetParamType = RetParamType.substring(0,RetParamType.length() - 2);

						}

					}
					else {

						IntfOperlst.write("N:");
					}

					// The type is mapped from qualifiedTypeName, which holds no array brackets, so
					// an int[] return maps as int to d_int and its dimension is written
					// separately.
					String ParamType = getDataType(IntfOpers[i].returnType().qualifiedTypeName());
					int pos = ParamType.lastIndexOf('.');
					// A dotless result is a mapped basic name such as d_int or d_String, written
					// as is; a dotted result is a class name cut down to its simple name.
					if (pos == -1) {
						int innerpos = ParamType.lastIndexOf('$');
						if (innerpos != -1) {
							ParamType = ParamType.substring(innerpos + 1,ParamType.length());
						}
						IntfOperlst.write(ParamType + ":");
					}
					else {
						
						String RetParamTypeName = "";
						String RetParamClassName = "";

						if (ParamType.endsWith(";")) {

							RetParamTypeName = ParamType.substring(0,ParamType.length() - 1);

						}
						else {

							RetParamTypeName = ParamType;

						}
						// A name containing '$' keeps the part after it, e.g. 'com.x.Outer$Inner'
						// gives 'Inner'; otherwise the part after the last dot is used.
						int innerpos =  RetParamTypeName.lastIndexOf('$');
						if(innerpos == -1){
							RetParamClassName = RetParamTypeName.substring(pos+1);
						}
						else {
							RetParamClassName = RetParamTypeName.substring(innerpos+1,RetParamTypeName.length());
						}	
						IntfOperlst.write(RetParamClassName + ":");
					}

					// dimension() holds '[]' per array level, so the count is its length divided
					// by two, e.g. '[][]' gives 2; a non-array gets a blank field.
					String dimension = IntfOpers[i].returnType().dimension();

					if (!dimension.equals("")) {

						char[] ch = new char[dimension.length()];
						dimension.getChars(0, dimension.length() - 1, ch, 0);
						int NumOfDim = ch.length / 2;
						IntfOperlst.write(NumOfDim + ":");
					}
					else {
						IntfOperlst.write(" :");
					}
				}
				Parameter[] allparam = IntfOpers[i].parameters();
				if ((allparam.length) != 0) {
					String basictype = "";
					String ParamName = "";
					int count = 0;
					
					// Each parameter adds direction in, a multi-row flag, its name, its type and a
					// dimension field; class-typed ones are written through printintfoperparam.
					while (count < allparam.length) {
						basictype = allparam[count].type().qualifiedTypeName();
						ParamName = allparam[count].name();
						
						String InParamType = getDataType(basictype);
						
						// A dot after mapping means a class type, and this includes primitive
						// boolean because getDataType maps it to BOOLEANCLASS.
						int pos = InParamType.lastIndexOf('.');
						if (pos != -1) {
							Type tp = allparam[count].type();
							ClassDoc Params = (allparam[count].type()).asClassDoc();
							// Primitive boolean parameters and boolean arrays are looked up as
							// java.lang.Boolean so that printintfoperparam gets a class document
							// and not null.
							if ((tp.qualifiedTypeName()).equalsIgnoreCase("boolean")) {
								Params = IntfModelClass.findClass("java.lang.Boolean");
							}
							
							printintfoperparam(Params,IntfOperlst, ParamName);
							
						}
						else{														
							// typeName() keeps array brackets for the multi-row test while
							// InParamType comes from the bracket-free name; an int[] ids parameter
							// writes 'in:Y:ids:d_int:1:'.
							String InParam = allparam[count].typeName();
							int innerpos = InParamType.lastIndexOf('$');
							if (innerpos != -1) {
								InParamType = InParamType.substring(innerpos + 1,InParamType.length());
							}
							IntfOperlst.write("in:");
							if ((InParam.startsWith("["))|| (InParam.endsWith(".MasterCraftVector")) || (InParam.endsWith("[]"))) {
								IntfOperlst.write("Y:");
								
								if (!InParam.endsWith(".MasterCraftVector")) {
									InParam = InParam.substring(0,InParam.length() - 2);
								}

							}
							else {									
								IntfOperlst.write("N:");
							}
							IntfOperlst.write(ParamName + ":");
							IntfOperlst.write(InParamType + ":");
						}

						String dimension = allparam[count].type().dimension();

						if (!dimension.equals("")) {

							char[] ch = new char[dimension.length()];
							dimension.getChars(0, dimension.length() - 1, ch,0);
							int NumOfDim = ch.length / 2;
							IntfOperlst.write(NumOfDim + ":");
						}
						else {
							IntfOperlst.write(" :");
						}
						count++;
					}
				}
				// Each interface method ends its record with a newline, so a void method without
				// parameters ends right after its access field.
				IntfOperlst.write("\n");
			}

		}
		catch (IOException e) {
			ServerContext
					.customInfo(
							52,
							" IOException Occured In 'makeIntfOperEntry():returns Void'of REFromDoclet",
							new Object[] { e });
			throw new MasterCraftException(
					" IOException Occured In 'makeIntfOperEntry():returns Void'of REFromDoclet",
					e);
		}
		finally{
			if (IntfOperlst != null) {
				try {
					IntfOperlst.close();
				}
				catch (IOException e){ 
					ServerContext.customInfo(52,"Unable To Close InputStream Object In 'makeIntfOperEntry():returns Void'of REFromDoclet",new Object[] {});					
				}
			}
		}
	}

	/**
	 * This public method is used to print an InParameter for the Interface
	 * Operations in the file IntfOperlst.
	 * 
	 * @param Params
	 *            ClassDoc (used as input), IntfOperlst
	 *            FileWriter (used as output), ParamName String (used as input)
	 * 
	 * @see Parameter
	 */
	public void printintfoperparam(ClassDoc Params,
			FileWriter IntfOperlst, String ParamName) {

		// Works from the class document's name, so a java.util.Date parameter d writes
		// 'in:N:d:Date:'; the caller adds the dimension, and unlike makeParamEntry no class record
		// is made.
		String InParam = Params.qualifiedName();

		try {

			IntfOperlst.write("in:");
			if ((InParam.startsWith("[")) || (InParam.endsWith(".MasterCraftVector")) || (InParam.endsWith("[]"))) {
				IntfOperlst.write("Y:");

				if (!InParam.endsWith(".MasterCraftVector"))
					InParam = InParam.substring(0, InParam.length() - 2);
			}
			else {
				IntfOperlst.write("N:");
			}											
			IntfOperlst.write(ParamName + ":");
			
			String InParamType = getDataType(InParam);
			// pos is found before a trailing ';' is removed; removing it only shortens the end, so
			// the split point still holds.
			int pos = InParamType.lastIndexOf('.');
			
			String InParamTypeName = "";
			String InParamClsName = "";

			if (InParamType.endsWith(";")) {

				InParamTypeName = InParamType.substring(0, InParamType.length() - 1);

			}
			else {

				InParamTypeName = InParamType;
			}
			int innerpos =  InParamTypeName.lastIndexOf('$');
			if(innerpos == -1){
				InParamClsName = InParamTypeName.substring(pos+1);
			}
			else {
				InParamClsName = InParamTypeName.substring(innerpos+1,InParamTypeName.length());

			}
			IntfOperlst.write(InParamClsName + ":");
			
		}
		catch (IOException e) {
			ServerContext
					.customInfo(
							52,
							" IOException Occured In 'printintfoperparam():returns Void'of REFromDoclet",
							new Object[] { e });
			throw new MasterCraftException(
					" IOException Occured In 'printintfoperparam():returns Void'of REFromDoclet",
					e);
		}

	}

	/**
	 * This public method is used to get standard data types for basics
	 * datatypes
	 * 
	 * @param typeName
	 *            String (used as input)
	 * @return String (returns basic data types)
	 * 
	 * 
	 */
	public String getDataType(String typeName) {

		// Tests run in order, so the date and time suffix tests only see names that were not
		// primitive names or codes.
		String retType = "";

		// Accepts primitive names and JVM array codes alike: byte, short and int, with [B, [S and
		// [I, all become d_int; double joins float as d_float.
		if ((typeName.compareTo("[B") == 0) || (typeName.compareTo("byte") == 0)
				|| (typeName.compareTo("[S") == 0)
				|| (typeName.compareTo("short") == 0)
				|| (typeName.compareTo("[I") == 0)
				|| (typeName.compareTo("int") == 0)) {
			retType = "d_int";
		}

		else if ((typeName.compareTo("[J") == 0)|| (typeName.compareTo("long") == 0)) {
			retType = "d_long";
		}

		else if ((typeName.compareTo("[F") == 0)
				|| (typeName.compareTo("float") == 0)
				|| (typeName.compareTo("[D") == 0)
				|| (typeName.compareTo("double") == 0)) {
			retType = "d_float";
		}
		else if ((typeName.compareTo("[C") == 0)
				|| (typeName.compareTo("char") == 0)) {
			retType = "d_char";
		}
		else if ((typeName.compareTo("[Z") == 0)
				|| (typeName.compareTo("boolean") == 0)) {
			// Boolean maps to a class name instead of a d_ code, so every caller treats it as a
			// class type.
			retType = BOOLEANCLASS;
		}
		else if (typeName.endsWith(".MasterCraftTime")) {
			retType = "d_time";
		}
		else if (typeName.endsWith(".MasterCraftDate")) {
			retType = "d_date";
		}
		else if (typeName.endsWith(".MasterCraftDateTime")) {
			retType = "d_dateTime";
		}

		else if (typeName.endsWith(".MasterCraftVector")) {
			retType = "MasterCraftVector";
		}

		else {

			// A '[' prefix is taken as a JVM object array code and two leading characters dropped,
			// e.g. '[Ljava.lang.String;' becomes 'java.lang.String;', which the test below turns
			// into d_String.
			if (typeName.startsWith("[")) {
				retType = typeName.substring(2);
			}
			else {
				retType = typeName;
			}
			// String and StringBuffer, with or without a trailing ';', become d_String; any other
			// class name is returned unchanged, e.g. 'java.util.Date'.
			if ((retType.endsWith(".String"))|| (retType.endsWith(".StringBuffer"))|| (retType.endsWith(".String;"))|| (retType.endsWith(".StringBuffer;"))) {
				retType = "d_String";
			}
		}
		return retType;

	}

	/**
	 * This public Boolean method returns whether it is a standard datatype or
	 * not
	 * 
	 * @param DataType
	 *            String (used as input)
	 * @return boolean (Returns true if it is basic datatype else returns false)
	 * 
	 * 
	 */
	public static boolean isBasicType(String DataType) {
		// Colons on both sides force a whole-entry match: 'd_int' finds ':d_int:' and gives true,
		// while 'd_in', 'd_char' and 'd_String' give false.
		String comparator = ':' + DataType + ':';		

		if ((basicTypeString.indexOf(comparator)) != -1) {

			return true;
		}
		return false;
	}

	/**
	 * This public method makes attribute entry for the Attribute.lst
	 * file
	 * 
	 * @param ModelClass
	 *            ClassDoc (used as input), PackageName String (used as
	 *            input)
	 * 
	 * @see Parameter
	 */

	public void makeAttributeEntry(ClassDoc ModelClass, String PackageName,
			String ClassName) {
		
		char IntfFlag = 'N';
		FileWriter Attriblst = null;
		FileWriter clsdoclst = null;
		int lcv = 0;

		try {
			// Opened before the EJB check, so a type that fails it leaves this file unchanged.
			Attriblst = new FileWriter(ATTRIBUTELISTFILE, APPENDFLAG);

			if (ModelClass.isInterface()) {
				IntfFlag = 'Y';
			}
			else {
				IntfFlag = 'N';
			}

			// A type directly implementing one of the four EJB interfaces gets no field records;
			// makeClassEntry and makeOperationEntry apply the same test.
			ClassDoc[] Interfacehmrt = ModelClass.interfaces();

			for (int index = 0; index < Interfacehmrt.length; index++) {
				if ((Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBHome") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBObject") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBLocalHome") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBLocalObject") == 0) {
					return;
				}
			}

			FieldDoc[] ClsAttributes = ModelClass.fields();
		
			boolean isPublic = false;

			

			while (lcv < ClsAttributes.length) {
				
				// Fields whose names contain '$', end in _ver, or equal specFlag, MC_DELETE_TS,
				// updspecFlag or log are left out.
				if(ClsAttributes[lcv].name().indexOf('$')==-1 && ClsAttributes[lcv].name().compareTo("specFlag")!=0 && !ClsAttributes[lcv].name().endsWith("_ver") && ClsAttributes[lcv].name().compareTo("MC_DELETE_TS")!=0 && ClsAttributes[lcv].name().compareTo("updspecFlag")!=0 && ClsAttributes[lcv].name().compareTo("log")!=0 ) {
										
					// Record layout: interface flag, package, class, field name, doc file or
					// blank, access, final, static, multi-row, type, initial value, dimensions.
					Attriblst.write(IntfFlag + ":" +PackageName + ":" +ClassName + ":"+ ClsAttributes[lcv].name() + ":");
					
					StringBuilder javadocattr = new StringBuilder(0);
					
					javadocattr.append(ClsAttributes[lcv].commentText());
					
					Tag[] alltag = ClsAttributes[lcv].tags();
					for (int i = 0; i < alltag.length; i++) {
						javadocattr.append("\n").append(alltag[i].name());
						javadocattr.append(alltag[i].text());
					}	
					// Unlike the class record, a field with no comment and no tags gets a blank
					// doc field and no file.
					if (javadocattr.length() != 0) {

						int javadocattrlen = javadocattr.length();
						String classdocfile = ClsAttributes[lcv].name() + counterDoc + "-" + javadocattrlen +".txt";
						// A single doc writer variable is reused; closing the previous writer
						// first flushes its file before a new one is opened.
						if (clsdoclst != null) {
							clsdoclst.close();
						}
						clsdoclst = new FileWriter(classdocfile);

						clsdoclst.write(javadocattr.toString());

																
						Attriblst.write(classdocfile + ":");
						setCounterDoc(counterDoc + 1);
					}else {

						Attriblst.write(" :");

					}
						
					if (ClsAttributes[lcv].isPrivate()) {
						Attriblst.write("private:");
					} else if (ClsAttributes[lcv].isProtected()) {
						Attriblst.write("protected:");
					} else if (ClsAttributes[lcv].isPublic()) {
						Attriblst.write("public:");
						// isPublic feeds the initial-value test below and is reset after each
						// record.
						isPublic = true;
					} else {
						Attriblst.write("package:");
					}
					
					if (ClsAttributes[lcv].isFinal()) {
						Attriblst.write("Y:");
					} else {
						Attriblst.write("N:");
					}
					if (ClsAttributes[lcv].isStatic()) {
						Attriblst.write("Y:");
					} else {
						Attriblst.write("N:");
					}
					boolean multirow = false;
					
					// toString() keeps the array brackets for the multi-row test, while
					// qualifiedTypeName() gives the bare element name for type mapping.
					String DataType = (ClsAttributes[lcv].type()).toString();

					String nameExDim = ClsAttributes[lcv].type().qualifiedTypeName();
										
					if ((DataType.startsWith("[")) || (DataType .endsWith(".MasterCraftVector")) || (DataType.endsWith("[]"))) {
						Attriblst.write("Y:");
						multirow = true;
												
						if (!DataType.endsWith(".MasterCraftVector")) {
							DataType = DataType.substring(0,DataType.length() - 2);
						
						}
					} else {
						Attriblst.write("N:");
					}
					String AttribType = getDataType(nameExDim);
					
					// Dotless means a mapped basic type; dotted means a class split into package
					// and simple name, e.g. 'com.x.Customer' gives pkgnam 'com.x' and clsnam
					// 'Customer'.
					int pos = AttribType.lastIndexOf('.');
					if (pos == -1) {
						int innerpos = AttribType.lastIndexOf('$');
						if (innerpos != -1) {
							AttribType = AttribType.substring(innerpos+1,AttribType.length());
						}
						Attriblst.write(AttribType + ":");
					}
					else {
						String AttribClassName = "";
						String clsnam = "";
						if (AttribType.endsWith(";")) {
							AttribClassName = AttribType.substring(0, AttribType.length() - 1);
						}
						else {
							AttribClassName = AttribType;
							
						}
						AttribClassName = AttribClassName.trim();																					
						// pos was taken on AttribType before the ';' was stripped and the name trimmed,
						// so it is only valid while the type has no leading spaces.
						String pkgnam = AttribClassName.substring(0, pos);
						int innerpos =  AttribClassName.lastIndexOf('$');
						if(innerpos == -1){
							clsnam = AttribClassName.substring(pos+1);
						}
						else {
							clsnam = AttribClassName.substring(innerpos+1,AttribClassName.length());
						}
						
						Attriblst.write(clsnam + ":");
						
						ClassDoc AttribClass = (ClsAttributes[lcv].type()).asClassDoc();
						// A boolean field maps to java.lang.Boolean, whose ClassDoc is looked up
						// so makeClassEntry gets a class document; a Boolean-typed field takes the
						// same path.
						if (AttribType.equals("java.lang.Boolean")) {
							AttribClass = ModelClass.findClass("java.lang.Boolean");
																				
						}
						// A field whose type has the same simple name as this class does not
						// trigger another makeClassEntry call.
						if (clsnam.compareTo(ClassName) != 0) {
							makeClassEntry(AttribClass, pkgnam, clsnam, PackageName);
						}
					}
					
					
 					// The value is written only for a public field of a concrete class with a
 					// public no-argument constructor, of basic type, with a compile-time constant
 					// and not multi-row; 'public static final int MAX = 5' writes '5:', anything
 					// else ' :'.
 					if (hasPublicDefaultConstructor(ModelClass) && isPublic) {
						
						if (!ModelClass.isInterface() && !ModelClass.isAbstract() && !ModelClass.isAbstract()) {
							
							if (isBasicType(AttribType)) {

								if (ClsAttributes[lcv].constantValue() != null && !multirow) {

									Attriblst.write((ClsAttributes[lcv].constantValue()).toString()	+ ":");
								}
								else {
									Attriblst.write(" :");
								}
							}
							else {
								Attriblst.write(" :");
							}
						}
						else {
							Attriblst.write(" :");
						}
					}
					else {
						Attriblst.write(" :");
					}
					
					// Same count as elsewhere: two characters of dimension() per array level,
					// blank for a non-array.
					String dimension = ClsAttributes[lcv].type().dimension();
					if (!dimension.equals("")) {
						
						char[] ch = new char[dimension.length()];
						dimension.getChars(0, dimension.length() - 1, ch, 0);
						int NumOfDim = ch.length / 2;
						Attriblst.write(NumOfDim + ":");
						
					}
					else
						Attriblst.write(" :");
					
					Attriblst.write("\n");
					isPublic = false;
				}
				lcv++;
							
			}

			// Classes, not interfaces, also get one record per nested class, named from the nested
			// class name with an Obj suffix and typed by that name.
			if (IntfFlag != 'Y') {
				ClassDoc[] InnerClasses = ModelClass.innerClasses();
						
				if ((InnerClasses.length) > 0) {
					String InnerClsName = "";
					int innerpos = 0;
					for (int cnt = 0; cnt < InnerClasses.length; cnt++) {
						
						Attriblst.write(IntfFlag + ":");
						Attriblst.write(PackageName + ":");

						InnerClsName = InnerClasses[cnt].name();
						innerpos = InnerClsName.lastIndexOf('$');
						if (innerpos != -1) {
							InnerClsName = InnerClsName.substring(innerpos+1,InnerClsName.length());
						}
						
						Attriblst.write(ClassName + ":");
						Attriblst.write(InnerClsName + "Obj:"); 
						
						if (InnerClasses[cnt].isPrivate()) {
							Attriblst.write("private:");
						}
						else if (InnerClasses[cnt].isProtected()) {
							Attriblst.write("protected:");
						}
						else if (InnerClasses[cnt].isPublic()) {
							Attriblst.write("public:");
						}
						else {
							Attriblst.write("package:");
						}
						if (InnerClasses[cnt].isFinal()) {
							Attriblst.write("Y:");
						}
						else {
							Attriblst.write("N:");
						}
						if (InnerClasses[cnt].isStatic()) {
							Attriblst.write("Y:");
						}
						else {
							Attriblst.write("N:");
						}
					    // Ends the record with multi-row N, the nested name as the type and blank
					    // trailing fields.
					    Attriblst.write("N:" + InnerClsName + ": : :\n");
					}
				}
			}
		}
		
		
		catch (IOException e) {
			ServerContext.customInfo(52," ClassNotFoundException Occured In 'makeAttributeEntry():returns Void'of REFromDoclet",new Object[] { e });
			throw new MasterCraftException(" ClassNotFoundException Occured In 'makeAttributeEntry():returns Void'of REFromDoclet",e);
		}

		finally{
			try {
			    if ( Attriblst != null ) {
			 	      Attriblst.close();
			     }
			    if ( clsdoclst != null ) {
	 	      clsdoclst.close();
	     }
			}
			catch(IOException e){
				throw new MasterCraftException(" Unable to Close  FileStream Object  In 'makeAttributeEntry():returns Void'of REFromDoclet",e);
			}
		 
		}
		
	}

	/**
	 * This public method is used to make operation entry for the
	 * Operation.lst file and to make the Datadefinition for the
	 * Parameters of the operations.
	 * 
	 * @param ModelClass
	 *            ClassDoc (used as input), PackageName String (used as
	 *            input), ClassName String
	 * 
	 * @see Parameter
	 */

	public void makeOperationEntry(ClassDoc ModelClass, String PackageName,
			String ClassName) {
		char IntfFlag = 'N';

		FileWriter Operationlst = null;
		FileWriter clsdoclst = null;
		
		try {
			// Reopened per call; constructors are written first and methods after them, one line
			// each.
			Operationlst = new FileWriter(OPERATIONLISTFILE, APPENDFLAG);			
			ClassDoc[] Interfacehmrt = ModelClass.interfaces();

			for (int index = 0; index < Interfacehmrt.length; index++) {
				if ((Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBHome") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBObject") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBLocalHome") == 0|| (Interfacehmrt[index].qualifiedName()).compareTo("javax.ejb.EJBLocalObject") == 0) {
					return;
				
				}
			}

			ClassDoc[] Interfaceejb = ModelClass.interfaces();

			int index = 0;

			while (index < Interfaceejb.length) {
				if (((Interfaceejb[index].qualifiedName()).compareTo("javax.ejb.SessionBean")) == 0) {
					break;
				}
			    index++;
			}

			// The interface flag opens every method record from this class.
			if (ModelClass.isInterface()) {
				IntfFlag = 'Y';
			}
			else {
				IntfFlag = 'N';
			}
						
			ConstructorDoc[] Constructors = ModelClass.constructors();
					
			// Only constructors taking at least one parameter are recorded, so no-argument
			// constructors never appear in the operation list.
			if (Constructors.length != 0) {
				 
				for (int index3 = 0; index3 < Constructors.length; index3++) {
					Parameter[] allparam = Constructors[index3].parameters();
					
					if (allparam.length!=0) {
						// Constructors whose names contain '$' are skipped.
						if( (Constructors[index3].name()).indexOf('$') != -1) {
							continue;
						}	
						
						// Constructor records use the class name as the operation name, e.g.
						// 'N:com.x:Order:Order:Order4-0.txt:no:N:N:public:' precedes the exception
						// and parameter fields.
						Operationlst.write(IntfFlag + ":" + PackageName + ":" + ClassName + ":" + ClassName + ":");
						
						StringBuilder javadoc = new StringBuilder(Constructors[index3].commentText()); 
						Tag[] alltag = Constructors[index3].tags();
						for (int i = 0; i < alltag.length; i++) {
							javadoc = javadoc.append("\n ").append(alltag[i].name());
							javadoc = javadoc.append(alltag[i].text());
				 	
						}
						int javadoc_constlen = javadoc.length();

						// A doc file is written for every recorded constructor even when the
						// comment is empty, unlike the method branch below.
						String classdocfile = ClassName + counterDoc + "-" + javadoc_constlen +".txt";
						if (clsdoclst != null) {
							clsdoclst.close();
						}
						clsdoclst = new FileWriter(classdocfile);
					
						clsdoclst.write(javadoc.toString());
						Operationlst.write(classdocfile + ":");
						setCounterDoc(counterDoc + 1);
						 Operationlst.write("no:N:N:");

						 if (Constructors[index3].isPrivate()) {
							 Operationlst.write("private:");
						}
						else if (Constructors[index3].isProtected()) {
							Operationlst.write("protected:");
						}
						else if (Constructors[index3].isPublic()) {
							Operationlst.write("public:");
						}
						else {
							Operationlst.write("package:");
						}
	
						String exceptionName = "";
						int cnt = 0;
						ClassDoc[] RetParamClassex = Constructors[index3].thrownExceptions();
											
					    // Thrown exceptions are joined by qualified name with commas, e.g.
					    // 'java.io.IOException,java.sql.SQLException'; none gives a single space.
					    if(RetParamClassex.length!=0) {
							
					    	for (int index2 = 0; index2 < RetParamClassex.length; index2++) {
								
								exceptionName = RetParamClassex[index2].qualifiedName();
								 
								if(cnt != 0) {
									Operationlst.write(",");
								}
								Operationlst.write(exceptionName);
							    cnt++;
					    		
							}
					    }
					    else 
					    {
					    	Operationlst.write(" "); 
					    }
						   	
						Operationlst.write(":");
						
						{
						
							if (allparam.length != 0) {
								String basictype = "";
								String ParamName = "";
								String nameExDim = "";
								int count = 0;
								
								while (count < allparam.length) {
									basictype = allparam[count].typeName();
									ParamName = allparam[count].name();
									nameExDim = allparam[count].type().qualifiedTypeName();
									
									// Class-typed parameters, boolean included, go through
									// printconstructorparam, which also records the class; basic
									// ones are written inline.
									String ContructInParamType = getDataType(nameExDim);																																
									int pos = ContructInParamType.lastIndexOf('.');
									if (pos != -1) {
										Type tp = allparam[count].type();
										ClassDoc ConstParams = (allparam[count].type()).asClassDoc();
										if ((tp.qualifiedTypeName()).equals("boolean")) {
											ConstParams = ModelClass.findClass("java.lang.Boolean");
										}
										printconstructorparam(ConstParams, Operationlst, PackageName, allparam[count], ParamName);
									}
									else{
										String ContructInParam = allparam[count].typeName();
										
										int innerpos = ContructInParamType.lastIndexOf('$');
										
										if (innerpos != -1) {
											ContructInParamType = ContructInParamType.substring(innerpos + 1,ContructInParamType.length());
										}
										
										Operationlst.write("in:");
										
										if ((ContructInParam.startsWith("[")) || (ContructInParam.endsWith(".MasterCraftVector")) || (ContructInParam.endsWith("[]"))) {
											Operationlst.write("Y:");
											if (!ContructInParam.endsWith(".MasterCraftVector")) {
												ContructInParam = ContructInParam.substring(0,ContructInParam.length() - 2);
											}
										}
										else {									
											Operationlst.write("N:");
										}
										Operationlst.write(ParamName + ":");
										Operationlst.write(ContructInParamType + ":");
									}

									String dimension = allparam[count].type().dimension();
									if(!dimension.equals("")){
										char[] ch = new char[dimension.length()];
										dimension.getChars(0,dimension.length()-1,ch,0);
										int NumOfDim = ch.length/2;
										Operationlst.write(NumOfDim + ":");
									}
									else
										Operationlst.write(" :");
									count++;									
								}
								
							}
						}				
						Operationlst.write("\n");
					}
				}
					
			}
			

			Parameter[] allparam = null;
			String RetParamType = "";
			MethodDoc[] Methods = ModelClass.methods();
			StringBuilder javadocoper;					
			
			FieldDoc[] AllAttribs = ModelClass.fields();
			String CurrOperName = "";
			
			for (int index2 = 0; index2 < Methods.length; index2++) {
				CurrOperName = Methods[index2].name();
													
				// Generated accessors and the fixed generic operation names are left out, as
				// decided by isStdMCMethod.
				if (!isStdMCMethod(AllAttribs, CurrOperName)) {
					if ((CurrOperName).indexOf('$') == -1) {
						if (ModelClass.isInterface()) {
							Operationlst.write("Y:");
						}
						else {
							Operationlst.write("N:");
						}
											
						// Method record: interface flag, package, class, name, doc file or blank,
						// abstract, final, static, access, exceptions, then return fields when not
						// void, then parameter fields.
						Operationlst.write(PackageName+":"+ClassName+":"+CurrOperName+":");

						javadocoper = new StringBuilder(Methods[index2].commentText());
						Tag[] alltag = Methods[index2].tags();
						for (int i = 0; i < alltag.length; i++) {
							javadocoper = javadocoper.append("\n ").append(alltag[i].name());
							javadocoper = javadocoper.append(alltag[i].text());
					 	
						}
						
					
						// A method with no comment and no tags writes a blank doc field and no
						// file.
						if ((javadocoper.toString()).equals("")) {

							Operationlst.write(" :");		
							
						}else {

							int javadoc_operlen = javadocoper.length();

							String classdocfile = CurrOperName + counterDoc + "-" + javadoc_operlen +".txt";
							if (clsdoclst != null) {
								clsdoclst.close();
							}
							clsdoclst = new FileWriter(classdocfile);
							clsdoclst.write(javadocoper.toString());
							Operationlst.write(classdocfile + ":");
							// Same effect as setCounterDoc(counterDoc + 1).
							counterDoc++;
						}							

						
						if (Methods[index2].isAbstract()) {
							Operationlst.write("yes:");
						}else {
							Operationlst.write("no:");
						}
						
						if (Methods[index2].isFinal()) {
							Operationlst.write("Y:");
						}else {
							Operationlst.write("N:");
						}
						
						if (Methods[index2].isStatic()){
							Operationlst.write("Y:");
						}else {
							Operationlst.write("N:");
						}
						
						if (Methods[index2].isPrivate()) {
							Operationlst.write("private:");
						}else if (Methods[index2].isProtected()){
							Operationlst.write("protected:");
						}else if (Methods[index2].isPublic()) {
							Operationlst.write("public:");
						} else {
							Operationlst.write("package:");
						}

						String exceptionName = "";
						int cnt = 0;
						ClassDoc[] RetParamClassex = Methods[index2].thrownExceptions();
											
					      if(RetParamClassex.length!=0) {
							
					    	for (int index2a = 0; index2a < RetParamClassex.length; index2a++) {
								
								exceptionName = RetParamClassex[index2a].qualifiedName();
								 
								if(cnt != 0) {
									Operationlst.write(",");
								}
								Operationlst.write(exceptionName);
							    cnt++;
					    		
							}
					    }
					    else 
					    {
					    	Operationlst.write(" "); 
					    }
					      
						Operationlst.write(":");



						// A return type com.x.Order[] writes 'out:Y:', maps the bracket-free name
						// com.x.Order, splits it into package com.x and class Order, records that
						// class, and ends with dimension 1.
						RetParamType = Methods[index2].returnType().toString();
						if (RetParamType.compareTo("void") != 0) {
							Operationlst.write("out:");

							if ((RetParamType.startsWith("[")) || (RetParamType.endsWith(".MasterCraftVector")) || (RetParamType.endsWith("[]"))) {
								Operationlst.write("Y:");

								if (!RetParamType.endsWith(".MasterCraftVector")) {
								
									RetParamType = RetParamType.substring(0,RetParamType.length() - 2);
								}
							}else {

								Operationlst.write("N:");
							}

							String noDinInfo = Methods[index2].returnType().qualifiedTypeName();					
														
							String ParamType = getDataType(noDinInfo);
						
							int pos = ParamType.lastIndexOf('.');
							if (pos != -1) {
								ClassDoc RetParamClass = (Methods[index2].returnType()).asClassDoc();
								// For boolean, toString() gives 'boolean', which has no dot to
								// split at, so the name is replaced with java.lang.Boolean, giving
								// package java.lang and class Boolean.
								if (ParamType.equals("java.lang.Boolean")) {
									RetParamType = "java.lang.Boolean";
									RetParamClass = ModelClass.findClass(RetParamType);
								}
								
								String RetParamTypeName = "";
								String RetParamPkgName = "";
								String RetParamClassName = "";
								if (RetParamType.endsWith(";")) {
									RetParamTypeName = RetParamType.substring(0,RetParamType.length() - 1);
								}
								else {
									RetParamTypeName = RetParamType;
								}
								RetParamPkgName = RetParamTypeName.substring(0, pos);
								
								int innerpos =  RetParamTypeName.lastIndexOf('$');
								if(innerpos == -1){
									RetParamClassName = RetParamTypeName.substring(pos+1);
								}
								else {
									RetParamClassName = RetParamTypeName.substring(innerpos+1,RetParamTypeName.length());
								}

								Operationlst.write(RetParamClassName + ":");

								makeClassEntry(RetParamClass, RetParamPkgName,RetParamClassName, PackageName);

							}
							else if (pos == -1) {
								// A dotless result is a basic type name written directly, e.g. an
								// int return writes 'd_int:' and a String return 'd_String:'.
								int innerpos = ParamType.lastIndexOf('$');
								if (innerpos != -1) {
									ParamType = ParamType.substring(innerpos+1,ParamType.length());
								}
								Operationlst.write(ParamType + ":");
							}
							
							String dimension = (Methods[index2].returnType()).dimension();
							if (!dimension.equals("")) {
								char[] ch = new char[dimension.length()];
								dimension.getChars(0, dimension.length() - 1, ch, 0);
								int NumOfDim = ch.length / 2;
								Operationlst.write(NumOfDim + ":");
							}
							else {
								Operationlst.write(" :");
							}
						}				
						allparam = Methods[index2].parameters();
										
						if (allparam.length != 0)
						{
							String basictype = "";
							String ParamName = "";
							String nameExDim = "";
							int count = 0;
							
							while (count < allparam.length) {
													
								basictype = allparam[count].typeName();
								
								ParamName = allparam[count].name();
								
								nameExDim = (allparam[count].type()).qualifiedTypeName();	
							
								String InParamType = getDataType(nameExDim);
							    int pos = InParamType.lastIndexOf('.');
							    if (pos != -1) {
							    	
							       Type tp = allparam[count].type();
							       ClassDoc Params = (allparam[count].type()).asClassDoc();
							       if ((tp.qualifiedTypeName()).equalsIgnoreCase("boolean")) {
							    	   Params = ModelClass.findClass("java.lang.Boolean");
							       }
							       
                                   // makeParamEntry writes the parameter and records its class
                                   // with this class's package as parent.
                                   makeParamEntry (Params,Operationlst,PackageName, ParamName);
							    }
							    else{
							    	
							    	String InParam = allparam[count].typeName();
							    	int innerpos = InParamType.lastIndexOf('$');
									if (innerpos != -1) {
										InParamType = InParamType.substring(innerpos+1,InParamType.length());
									}
									Operationlst.write("in:");
									
									if ((InParam.startsWith("[")) || (InParam.endsWith(".MasterCraftVector")) || (InParam.endsWith("[]"))) {
										Operationlst.write("Y:");

										if (!InParam.endsWith(".MasterCraftVector")) {
											InParam = InParam.substring(0,InParam.length() - 2);
										}

									}
									else {
										Operationlst.write("N:");
									}
									Operationlst.write(ParamName + ":");
									Operationlst.write(InParamType + ":");		
									
							   }
							    
							    String dimension = allparam[count].type().dimension();
								if(!dimension.equals("")){
									char[] ch = new char[dimension.length()];
									dimension.getChars(0,dimension.length()-1,ch,0);
									int NumOfDim =ch.length/2;
									Operationlst.write(NumOfDim + ":");
								}
								else
									Operationlst.write(" :");
							    count++;	
							}

						}
						Operationlst.write("\n");
					}
				}
			}

		}
		catch (IOException Operationexcep) {
			throw new MasterCraftException(" Error encountered while making entry into InterfaceOperation list", Operationexcep);
		}
		finally{
		 try {
		      if ( Operationlst != null ) {
			 	      Operationlst.close();
			     }
		      if ( clsdoclst != null ) {
	 	      clsdoclst.close();
	     }
		      }
			catch(IOException e) {
				throw new MasterCraftException("Error While Closing The FileWriter Object");
			}
		}
	}

	/**
	 * This public method is used to construct printconstructorparam for
	 * constructors
	 * 
	 * @param ConstParams
	 *            ClassDoc (used as input), PackageName String (used as
	 *            input), ParamName String
	 * 
	 * @see Parameter
	 */
	public void printconstructorparam(ClassDoc ConstParams,
			FileWriter Operationlst, String PackageName, Parameter allparam,
			String ParamName) {
		try {
			String ContructInParam = "";
			
			// The class document's name has no array brackets, so the multi-row flag here is Y
			// only for a type ending in .MasterCraftVector; the caller writes the dimension field.
			ContructInParam = ConstParams.qualifiedName();

			Operationlst.write("in:");
					
			if ((ContructInParam.startsWith("[")) || (ContructInParam.endsWith(".MasterCraftVector")) || (ContructInParam.endsWith("[]"))) {
				Operationlst.write("Y:");

				if (!ContructInParam.endsWith(".MasterCraftVector")) {
					ContructInParam = ContructInParam.substring(0,ContructInParam.length() - 2);
				}

			}
			else {
				Operationlst.write("N:");
			}
			Operationlst.write(ParamName + ":");	
			
			
			String ContructInParamType = getDataType(ContructInParam);
			int pos = ContructInParamType.lastIndexOf('.');
			
			if (pos == -1) {
				int innerpos = ContructInParamType.lastIndexOf('$');
				if (innerpos != -1) {
					ContructInParamType = ContructInParamType.substring(innerpos+1,ContructInParamType.length());
				}
				Operationlst.write(ContructInParamType + ":");
			}
			else {
				
				String ConstParamTypeName = "";
				String ConstParamPkgnam = "";
				String ConstParamClsnam = "";
				if (ContructInParamType.endsWith(";")) {
					ConstParamTypeName = ContructInParamType.substring(0, ContructInParamType.length() - 1);

				}
				else {
					ConstParamTypeName = ContructInParamType;
				}
				// Split at the last dot, e.g. 'com.x.Customer' gives package 'com.x' and class
				// 'Customer'; that class is then recorded with the constructor's package as
				// parent.
				ConstParamPkgnam = ConstParamTypeName.substring(0, pos);
				
				int innerpos =  ConstParamTypeName.lastIndexOf('$');
				if(innerpos == -1){
					ConstParamClsnam = ConstParamTypeName.substring(pos+1);
				}
				else {
					ConstParamClsnam = ConstParamTypeName.substring(innerpos+1,ConstParamTypeName.length());

				}
				Operationlst.write(ConstParamClsnam + ":");

				makeClassEntry(ConstParams, ConstParamPkgnam,ConstParamClsnam, PackageName);

			}
		}
		catch (IOException e) {
			ServerContext
					.customInfo(
							52,
							" ClassNotFoundException Occured In 'printconstructorparam():returns Void'of REFromDoclet",
							new Object[] { e });
			throw new MasterCraftException(
					" ClassNotFoundException Occured In 'printconstructorparam():returns Void'of REFromDoclet",
					e);
		}
	}

	/**
	 * This public method is used to construct makeParamEntry for Parameters of
	 * operations
	 * 
	 * @param Params
	 *            ClassDoc (used as input), PackageName String (used as
	 *            input), ParamName String
	 * 
	 * @see Parameter
	 */
	public void makeParamEntry(ClassDoc Params, FileWriter Operationlst,String PackageName, String ParamName) {

		String InParam = "";
		try {

			// Same output as printconstructorparam: direction, multi-row flag, name and simple
			// type name, plus a makeClassEntry call for class types; a parameter c of
			// com.x.Customer writes 'in:N:c:Customer:'.
			InParam = Params.qualifiedName();

			Operationlst.write("in:");
			if ((InParam.startsWith("[")) || (InParam.endsWith(".MasterCraftVector")) || (InParam.endsWith("[]"))) {
				Operationlst.write("Y:");

				if (!InParam.endsWith(".MasterCraftVector")) {
					InParam = InParam.substring(0,InParam.length() - 2);
				}

			}
			else {
				Operationlst.write("N:");
			}
			Operationlst.write(ParamName + ":");

			String InParamType = getDataType(InParam);

			int pos = InParamType.lastIndexOf('.');
			if (pos == -1) {
				int innerpos = InParamType.lastIndexOf('$');
				if (innerpos != -1) {
					InParamType = InParamType.substring(innerpos+1,InParamType.length());
				}
				Operationlst.write(InParamType + ":");
			}
			else {
				String InParamTypeName = "";
				String InParamPkgName = "";
				String InParamClsName = "";
				if (InParamType.endsWith(";")) {
					InParamTypeName = InParamType.substring(0,InParamType.length() - 1);
				}
				else {
					InParamTypeName = InParamType;
				}
				InParamPkgName = InParamTypeName.substring(0, pos);
				
				int innerpos =  InParamTypeName.lastIndexOf('$');
				if(innerpos == -1){
					InParamClsName = InParamTypeName.substring(pos+1);
				}
				else {
					InParamClsName = InParamTypeName.substring(innerpos+1,InParamTypeName.length());
				}
				Operationlst.write(InParamClsName + ":");
				
				makeClassEntry(Params, InParamPkgName, InParamClsName,PackageName);
			}
		}
		catch (IOException Operationexcep) {
			ServerContext.customInfo(51," Error encountered while making entry into the Operation list",new Object[] { Operationexcep });
			throw new MasterCraftException("Error encountered while making entry into the Operation list");
		}
	}

	/**
	 * This public method is used to check StdMCMethodName for operations
	 * 
	 * @param AllAttribs
	 *            FieldDoc (used as input), CurrOperName String (used as
	 *            input)
	 * @return boolean (Returns true if CurrOperName is a standard generated
	 *         method)
	 * 
	 * 
	 */
	public boolean isStdMCMethod(FieldDoc[] AllAttribs, String CurrOperName) {
		
		
		// CurrOperName is compared, ignoring case, with accessor names built from each field's
		// name; the first match ends the search.
		String StdMCMethodName = "";
		boolean RetFlag = false;
		String AttributeType = "";
		for (int lcv = 0; lcv < AllAttribs.length; lcv++) {
			AttributeType = (AllAttribs[lcv].type()).toString();
			// IsSpecified plus the field name matches for any field type, e.g. field qty matches
			// 'isSpecifiedQty'.
			StdMCMethodName = "IsSpecified" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				RetFlag = true;
				break;
			}

			// For a boolean field a leading 'is' or 'set' is cut first, so field isActive gives
			// Active and methods isActive and SetActive match; a name with neither prefix leaves
			// AttribName empty.
			if (AttributeType.compareTo("boolean") == 0) {
				String AttribName = "";

				if ((((AllAttribs[lcv].name()).toLowerCase()).startsWith("is"))) {
					AttribName = (AllAttribs[lcv].name()).substring(2);
				}
				if ((((AllAttribs[lcv].name()).toLowerCase()).startsWith("set"))) {
					AttribName = (AllAttribs[lcv].name()).substring(3);
				}

				StdMCMethodName = "is" + AttribName;
				if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
					RetFlag = true;
					break;
				}
				
				StdMCMethodName = "Set" + AttribName;
				if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
					RetFlag = true;
					break;
				}
			}
			
			// 'is' plus the full name counts only for boolean fields and 'Get' plus the name only
			// for others, so an int field qty matches GetQty but not isQty.
			StdMCMethodName = "is" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				if (AttributeType.compareTo("boolean") == 0) {
					RetFlag = true;
					break;
				}
			}
			StdMCMethodName = "Get" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				if (AttributeType.compareTo("boolean") != 0) {
					RetFlag = true;
					break;
				}
			}

			// 'Set' plus the name matches for every type; the Unmark, isUpdated and upd prefixes
			// match only non-boolean fields.
			StdMCMethodName = "Set" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				RetFlag = true;
				break;
			}

			StdMCMethodName = "Unmark" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				if (AttributeType.compareTo("boolean") != 0) {
					RetFlag = true;
					break;
				}
			}

			StdMCMethodName = "isUpdated" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				if (AttributeType.compareTo("boolean") != 0) {
					RetFlag = true;
					break;
				}
			}

			StdMCMethodName = "upd" + AllAttribs[lcv].name();
			if (StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0) {
				if (AttributeType.compareTo("boolean") != 0) {
					RetFlag = true;
					break;
				}
			}
		}

		// The fixed generic names are excluded for every class, with or without fields, e.g.
		// toString, getId, Create and Delete in any case.
		if (!RetFlag) {
			
			if(CurrOperName.compareToIgnoreCase("UnmarkAll")==0 || CurrOperName.compareToIgnoreCase("Get")==0 ||  CurrOperName.compareToIgnoreCase("Create")==0 || CurrOperName.compareToIgnoreCase("Modify")==0 ||  CurrOperName.compareToIgnoreCase("Delete")==0 ||  CurrOperName.compareToIgnoreCase("Exists")==0 || CurrOperName.compareToIgnoreCase("printKey")==0 ||  CurrOperName.compareToIgnoreCase("deepcopy")==0 || CurrOperName.compareToIgnoreCase("toString")==0 || CurrOperName.compareToIgnoreCase("GetImage")==0 ||  CurrOperName.compareToIgnoreCase("getId")==0 ||  CurrOperName.compareToIgnoreCase("GetAll")==0 ||  CurrOperName.compareToIgnoreCase("UnDelete")==0 ||  CurrOperName.compareToIgnoreCase("setspecFlag")==0 ||  CurrOperName.compareToIgnoreCase("getspecFlag")==0){
				RetFlag = true;			
			}	
			
		}
		return (RetFlag);
	}
}
