/*
 * Holds the per-call state of one unit of work: the message, warning, exception and severe-error
 * collections, a client context, properties, the highest error type seen, and database access
 * through a JDBC connection, a DataSource, Hibernate/JPA handles or a MongoDB handle. The type
 * string drives setup. "UTS" reads property files named by system properties and opens its own
 * JDBC connection, while "UTCS" is configured later by setBeanContext (JNDI environment entries)
 * or setPOJOContext (propfile.env on the classpath) and obtains a DataSource. Callers reset the
 * collections between calls with the init overloads, then end the work with commit, rollBack or
 * closeJDBCHandle; for "UTCS", rollBack only marks the Spring transaction and the other two do
 * nothing. The schema mapping, database type, MongoDB handle, JMS connection factory and
 * destination cache are static and shared by every instance.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftMessageUtil;
import com.tcs.mastercraft.mcutil.MasterCraftUtility;
import com.tcs.mastercraft.mcutil.logging.ReadLogMaskPrefix;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBContext;
import javax.ejb.EnterpriseBean;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.NoTransactionException;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
The ThreadSpecificContext class is designed to store the thread specific information.
*/
public class ThreadSpecificContext implements Serializable,Cloneable
{	
	/**
	 * Passed, together with each method's local METHOD_IDENTIFIER, as the first code to every
	 * three-code ServerContext.customInfo call in this class.
	 */
	private static long CLASS_IDENTIFIER = 70002;
	/**
	 * Counts the DataSource lookups this instance has made in setBeanContext and setPOJOContext.
	 * Database metadata is logged only while it equals exactly 1, and the MongoDB branches reset
	 * it to 0 so that no metadata is logged.
	 */
	private int dsLookupCount=0;
	/**
	 * The init overloads empty these collections in place when they already exist rather than
	 * replacing them, so references handed out earlier see the cleared state.
	 */
	private MessageArray messageArray;                 
	private WarningArray warningArray;
    private SevereError severeErrorObj;
	/**
	 * Public, so it can be replaced directly as well as through setExceptionArray. The String
	 * constructor and the init overloads create it with the tag "BO_EXCEPTION" when it is absent.
	 */
	public MasterCraftVector exceptionArray;            
	private MasterCraftClientContext clientContext;
	static final long serialVersionUID = 42;
	private MasterCraftProperties mcProperties; 
	/**
	 * Static, so there is one table-to-schema map for all instances. Each "UTS" construction loads
	 * SchemaPropertyFile into it. setBeanContext and setPOJOContext load schemaMapping.properties
	 * into it only while it is still empty. getSchemaName(String) reads it.
	 */
	private static MasterCraftProperties schemaProperties;
	/**The {@code dataSource} variable holds a reference to the initialized datasource objet  which may be used for DB connections in JDBC mode.*/
	private transient DataSource dataSource;	
	/**The {@code context} variable holds a reference to the EJBContext object (if any) set on this ThreadSpecificContext */
	private transient EJBContext context;
	/**
	 * Connection used for the audit query, commit and rollback. It is opened by
	 * createJDBCConnection in "UTS" mode or by setDataSource, or handed in through
	 * init(Connection) or setJDBCHandle. Like the other transient fields, it is null after
	 * deserialization.
	 */
	private transient Connection JDBCHandle;
	private transient Vector ejbInfo;
	
	private SessionFactory sessionFactory;
	private Session session;
	private EntityManagerFactory entityManagerFactory;
	private EntityManager entityManager;
	/**
	 * Static and shared. It is written by createJDBCConnection and setPOJOContext, so the latest
	 * writer in the JVM decides it for all instances. setBeanContext uses a local variable of the
	 * same name and leaves this field unchanged.
	 */
	private static String dbType;
	/**
	 * Static MongoDB handle, set only by the MongoDB branches of setBeanContext and
	 * setPOJOContext. It stays null until one of them runs.
	 */
	private static com.mongodb.DB mongoDatabase;
	
	/**
	 * Filled from column AuditFlg of BT_TBL_AUD by setBTAuditFlag. isBTAuditable treats only the
	 * value 1 as auditable.
	 */
	private int flagBTAudit;                                      
	/**
	 * Highest-severity error seen so far. The setRetError overloads only ever raise it, and the
	 * init overloads reset it to a fresh ErrorType.
	 */
	private ErrorType retError = new ErrorType();                      
	private FileOutputStream logFile;
	private String dataDir;
	private String errorMessageFile;
	private String dataSourceReqd;
	private Integer dmps;
	/**
	 * Selects behaviour: "UTS" and "UTCS" choose branches in the constructor, init(Connection),
	 * setBeanContext, setPOJOContext, resetSchemaName, rollBack, commit and closeJDBCHandle. It is
	 * null after the no-argument constructor, and those methods then throw NullPointerException on
	 * type.compareTo until setType is called.
	 */
	private String type;
	private transient EnterpriseBean beanInfo;
	private boolean printEnabled;
	private boolean RemoteInd = false;
	/**
	 * Schema prefix with a trailing dot, for example "SALES.", or "" when none applies, so it can
	 * be placed directly in front of a table name.
	 */
	String schemaName = "";    
	String applDateClass = "";    
	String applicationId = "";
	String sqlStatementCreator = "";
	String transactionId = "";
	
	/**
	 * Returns the ConnectionFactory Instance
	 *@return ConnectionFactory
	 */
	public static ConnectionFactory getConnFac() {
		// ConnFac is static, so this returns the factory last stored by any instance, including by
		// getDestinationConnectionFactory.
		return ConnFac;
	}

	/**
	 * Set the ConnectionFactory Instance
	 *@param connFac
	 */
	public static void setConnFac(ConnectionFactory connFac) {
		// Replaces the static factory for every instance at once.
		ConnFac = connFac;
	}
	
	private static ConnectionFactory ConnFac;
	/**
	 * Static cache of JMS destinations keyed by name. getDestination fills it and nothing in this
	 * class removes entries.
	 */
	private static Hashtable destinationObjTable = new Hashtable();
	/**
	 * Defaults returned by getScale and getRound until setScale or setRound change them.
	 */
	private int scale=7;
	private int round=4;
	/**
	 * A MasterCraft.DBSchema value equal to this constant is treated like an empty one and yields
	 * schemaName "".
	 */
	private static final String DB_SCHEMA_XYZ = "DBSCHEMAXYZ";
	private static final String MC_DB_SCHEMA = "MasterCraft.DBSchema";
	private static final String MC_PASSWORD ="MasterCraft.Password";
	private static final String MC_USERNAME="MasterCraft.UserName";
	private static final String MC_SID="MasterCraft.SID";
	private static final String MC_PORT="MasterCraft.Port";
	private static final String MC_MACHINE="MasterCraft.Machine";
	private boolean isDebugInfoEnabled = false;
	private boolean isDetailedInfoEnabled = false;
	private boolean isPerformanceInfoEnabled = false;
	private boolean isCustomInfoEnabled = false;
	private boolean isDMLayerInfoEnabled = false;
	/**
	 * Set to true by rollBack after an actual rollback or after the Spring transaction is marked.
	 * Only setRollbacked sets it back.
	 */
	private boolean isRollbacked=false;
	
	/**
	 * Builds one "name :: value" line per field for the collections, client context, properties,
	 * connection objects, audit flag, error, log stream, data directory, type and bean. The schema
	 * name, logging flags and Hibernate/JPA handles are left out.
	 */
	public String toString(){
		StringBuilder returnString = new StringBuilder();
		returnString.append("\n").append(" START OF ThreadSpecificContext"                                           );
		returnString.append("\n").append(" messageArray :: ").append(messageArray)                                 ;
		returnString.append("\n").append(" warningArray :: ").append(warningArray)                                 ;
		returnString.append("\n").append(" severeObj :: ").append(severeErrorObj)                                 ;
		returnString.append("\n").append(" cltContext :: ").append(clientContext)                                  ;
		returnString.append("\n").append(" mcp :: ").append(mcProperties)                                      	;
		returnString.append("\n").append(" dataSource :: ").append(dataSource)	                              	;
		returnString.append("\n").append(" context :: ").append(context)	                              			;
		returnString.append("\n").append(" JDBCHandle :: ").append(JDBCHandle)	                              ;
		returnString.append("\n").append(" ejbInfo :: ").append(ejbInfo)	                              			;
		returnString.append("\n").append(" BTAuditFlag :: ").append(flagBTAudit)                                	;
		returnString.append("\n").append(" retError :: ").append(retError)                                        ;
		returnString.append("\n").append(" logFile :: ").append(logFile)                                          ;
		returnString.append("\n").append(" dataDir :: ").append(dataDir)                                          ;
		returnString.append("\n").append(" type :: ").append(type)											;
		returnString.append("\n").append(" EnterpriseBean :: ").append(beanInfo)                                 ;
		returnString.append("END OF ThreadSpecificContext"  									);

		return returnString.toString();
	
	}
	 
	/**Constructor for ThreadSpecificContext. It creates the EJB info vector and disables printing.
	 *  */   
	public ThreadSpecificContext()
	{
		 // Only ejbInfo is created here. messageArray, warningArray, exceptionArray,
		 // severeErrorObj, clientContext, mcProperties and type stay null. init() creates the
		 // collections and client context, but type must still be set through setType before any
		 // type-dependent method is called.
		 ejbInfo = new Vector();
		 printEnabled = false;
	}

/**
 * Constructor for the ThreadSpecificContext. Takes one parameter of type string. This argument indicates the type of call
 * for which the ThreadSpecificContext object is being used. The constructor creates instances of all internal objects.
 * If the type is 'UTS' i.e unit testing using switch, it also loads the property files and sets a few other internal variables.
 * @param typeInst
 */
	public ThreadSpecificContext(String typeInst)     
	{      
		 // Unlike the no-argument constructor, this one leaves printEnabled at its field default,
		 // false, unless the "UTS" branch below sets it.
		 ejbInfo = new Vector();
		 
		 type = typeInst;                                             
		 // Identifies this constructor in its customInfo calls, paired with CLASS_IDENTIFIER.
		 long METHOD_IDENTIFIER = 72002;
		 // Every instance starts with the "DummyUserId" client context. In "UTS" mode,
		 // BatchUserName and TransId from the property file may overwrite its values.
		 clientContext = new MasterCraftClientContext("DummyUserId");                                                    
		 mcProperties = new MasterCraftProperties();                   
		 
		 // The shared map is created by the first construction in the JVM. Later constructions
		 // reuse it, and each "UTS" construction loads its file into it again.
		 if (schemaProperties == null ) {
		     schemaProperties = new MasterCraftProperties();
		 }
		 
		 messageArray = new MessageArray();                                               
		 warningArray = new WarningArray();
		 severeErrorObj = new SevereError(); 
		 
		 exceptionArray = new MasterCraftVector("BO_EXCEPTION");   
		 // Only "UTS" reads files and opens a connection here. Any other type, including "UTCS",
		 // leaves configuration to setBeanContext or setPOJOContext. A null typeInst throws
		 // NullPointerException at this comparison.
		 if (type.compareTo("UTS") == 0) {
		 	ServerContext.configureAndStartUTSLogger();
		 	// Both paths come from JVM system properties. If either is unset, the FileInputStream
		 	// constructor receives null and throws NullPointerException, which the surrounding
		 	// catch turns into a MasterCraftException.
		 	String FileName = System.getProperty("MCraftPropertyFile");                
	    	String schemmaMappingFile = System.getProperty("SchemaPropertyFile");  
		 	FileInputStream fileInputStream = null;                                       
			try                                                             
	    	{                                                               	               
				fileInputStream = new FileInputStream(FileName);
		    	// A load error is only logged as message 3 with the file name. Construction then
		    	// continues with whatever properties were read.
		    	if(mcProperties.loadProperties(fileInputStream).isERROR())                             
		    	{                                                               
		      		ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52, MasterCraftMessageUtil.formMessage(3,new String[] {FileName}));                
		    	}     
	    	   	/*
			    	Setting the System property ErrMsgFile with the value corresponding to the     
    				property "mastercraft.ejb.ErrMsgFile" from the properties coming from MCRAFT_PROPERTY_FILE  
    				environment variable    
	    	   	*/
				System.setProperty("ErrMsgFile", mcProperties.getProperty("mastercraft.ejb.ErrMsgFile"));
	    	   	// Enables audit in case of Batch
	    	   	if(null != clientContext)
	    	   	{
	    		   	//Setting the Userid coming from propfile.env
					String userName = mcProperties.getProperty("MasterCraft.BatchUserName");  
					// A blank MasterCraft.BatchUserName keeps the "DummyUserId" user. Any other
					// value becomes the client context's user id.
					if (userName.compareTo("") == 0)                                     
					{                                                               
						userName = "No Batch User Name is specified in propfile.env";             
					}                                                               
	    	   		else                                                                           
	    	   		{                                                                              
						clientContext.setUserId(userName);                                         
	    	   		}      
					
					//Setting the TransactionId coming from propfile.env
					String TransId = mcProperties.getProperty("MasterCraft.TransId");    
					// TransId is applied only when it is neither blank nor "TRANSIDXYZ". Otherwise
					// the client context keeps its own transaction id.
					if (TransId.compareTo("") == 0||(TransId.compareTo("TRANSIDXYZ") == 0)) 
					{                                                               
						TransId = "No Transaction Id is specified in propfile.env";           
					}                                                               
	    	   		else                                                                           
	    	   		{                                                                              
	    	   	    	clientContext.setTransactionId(TransId);                                   
	    	   		}
					// Both audit markers are set to "Y" for every "UTS" context, whatever the user
					// and transaction values were.
					clientContext.setUserDefinedObject("OnlineAudit", "Y");
					clientContext.setUserDefinedObject("BatchAudit", "Y"); 
			 	}  
		    }
        	catch(Exception e)              
	        {                             
	        	// Any failure in the block above, including a missing or unreadable file, is
	        	// wrapped with its cause. The finally block still closes the stream.
	        	throw new MasterCraftException("Error encountered while setting the property for ErrMsgFile",e); 
	        }
	    	finally{
	    	 	try {
	    	 		if (fileInputStream != null) {
	    	 		   fileInputStream.close();
	    	 	    }
	    	 	}
	    	 	catch(IOException ex){
	    	 		throw new MasterCraftException("Error While Closing The FileInputStream Instance");
	    	 	}
	    	 }//End-Finally
	        	  
	    	// The schema file is loaded into the static schemaProperties, so its entries become
	    	// visible to every instance, not only this one.
	    	FileInputStream inputStream = null;
			try {
			    inputStream = new FileInputStream(schemmaMappingFile);
			    
			    // As with the main property file, a load error here is only logged and
			    // construction continues.
			    if(schemaProperties.loadProperties(inputStream).isERROR())                             
	    	    {                                                               
	      		    ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52, MasterCraftMessageUtil.formMessage(3,new String[] {schemmaMappingFile}));
	    	    }
			}
			catch (Exception e)                                                               
			{                                                                                        
					throw new MasterCraftException("Error encountered while setting the property for ErrMsgFile",e);      
			}
			finally
			{
	    	 	try {
	    	 		if (inputStream != null) {
	    	 	    	inputStream.close();
	    	 	    }
	    	 	}
	    	 	catch(IOException ex){
	    	 		throw new MasterCraftException("Error While Closing The FileInputStream Instance");
	    	 	}
	    	}

	    	// Normalisation example: "SALES" becomes "SALES.". An empty value, or one equal to
	    	// DB_SCHEMA_XYZ, becomes "" so that no prefix is written in front of table names.
	    	schemaName = mcProperties.getProperty(MC_DB_SCHEMA);                    

	    	if (schemaName.compareTo("") != 0 && (!(schemaName.compareTo(DB_SCHEMA_XYZ) == 0)))                                    
	    	{                                                               
	    	    schemaName = schemaName + ".";                      
	    	}                                                               
			else                                                            
			{                                                               
			    schemaName = "";                                            
			}     

		 	// get ApplDateClass  
		 	applDateClass = mcProperties.getProperty("MasterCraft.ApplDateClass");
		 	// A null ApplicationId falls back to "default".
		 	applicationId = mcProperties.getProperty("MasterCraft.ApplicationId");
			if(applicationId == null) {
				applicationId = "default";
			}
			// SQLStatementCreator is stored as read. setBeanContext and setPOJOContext supply the
			// DefaultSQLStatementCreator class name as a fallback, but no fallback is applied
			// here.
			sqlStatementCreator = mcProperties.getProperty("MasterCraft.SQLStatementCreator");
			
		 	//Creating the JDBCHandle
	    	createJDBCConnection(mcProperties);    
 			
		 	// createJDBCConnection has opened JDBCHandle from the same properties by this point.
		 	// Each logging flag is copied to a JVM-wide system property and to a field.
		 	// System.setProperty throws NullPointerException on a null value, so each key needs a
		 	// value. The field is true only for exactly "Y", because the default "true" never
		 	// equals "Y".
		 	System.setProperty("mastercraft.ejb.enablePrint", mcProperties.getProperty("mastercraft.ejb.enablePrint"));
	    	printEnabled = (mcProperties.getProperty("mastercraft.ejb.enablePrint", "true").equals("Y"));
	    
	    	System.setProperty("mastercraft.ejb.isDebugInfoEnabled", mcProperties.getProperty("mastercraft.ejb.isDebugInfoEnabled"));
	    	isDebugInfoEnabled = (mcProperties.getProperty("mastercraft.ejb.isDebugInfoEnabled", "true").equals("Y"));
	    
	    	System.setProperty("mastercraft.ejb.isDetailedInfoEnabled", mcProperties.getProperty("mastercraft.ejb.isDetailedInfoEnabled"));
	    	isDetailedInfoEnabled = (mcProperties.getProperty("mastercraft.ejb.isDetailedInfoEnabled", "true").equals("Y"));
	    
	    	System.setProperty("mastercraft.ejb.isDMLayerInfoEnabled", mcProperties.getProperty("mastercraft.ejb.isDMLayerInfoEnabled"));
	    	isDMLayerInfoEnabled = (mcProperties.getProperty("mastercraft.ejb.isDMLayerInfoEnabled", "true").equals("Y")); 
	    
	    	System.setProperty("mastercraft.ejb.isPerformanceInfoEnabled", mcProperties.getProperty("mastercraft.ejb.isPerformanceInfoEnabled"));
	    	isPerformanceInfoEnabled = (mcProperties.getProperty("mastercraft.ejb.isPerformanceInfoEnabled", "true").equals("Y"));
	    
	    	System.setProperty("mastercraft.ejb.isCustomInfoEnabled", mcProperties.getProperty("mastercraft.ejb.isCustomInfoEnabled"));
	    	isCustomInfoEnabled = (mcProperties.getProperty("mastercraft.ejb.isCustomInfoEnabled", "true").equals("Y"));
		    // The data directory is read with get() and cast to String, without the trimming and
		    // fallback chain that setBeanContext and setPOJOContext apply.
		    dataDir = ((String)mcProperties.get("mastercraft.ejb.datadirectory"));                         
		}
    }
/**
 * Opens JDBCHandle with auto-commit off. DriverInfo "NO" builds a URL per database type;
 * DriverInfo "YES" uses a configured driver class and connection string. The argument only decides
 * whether mcProperties must be loaded first; the settings are always read from mcProperties, which
 * is the object the constructor passes. Each driver or connection failure is rethrown as a
 * MasterCraftException carrying its cause.
 */
private void createJDBCConnection(MasterCraftProperties iProperties) throws MasterCraftException
{
	
	// Reached only with a null argument. The properties are then loaded into mcProperties itself,
	// and, unlike in the constructor, a load error is fatal.
	if (iProperties == null)                                            
			{                                                               
		    	String FileName = System.getProperty("MCraftPropertyFile");                
		    	FileInputStream fileInputStream = null;                                       
				try                                                             
		    	{                                                               
		    		fileInputStream = new FileInputStream(FileName);		                                  
					if(mcProperties.loadProperties(fileInputStream).isERROR())                             
					{       
							fileInputStream.close();
			     	    	// This MasterCraftException is itself caught by the catch (Exception
			     	    	// e) below and wrapped once more.
			     	    	throw new MasterCraftException(MasterCraftMessageUtil.formMessageString(3,new String[] {FileName}));
					}                                                               
				}
                       
				catch (Exception e)                                             
				{                                                               
						throw new MasterCraftException(e);                        
				}
				finally{
	     		      try {
	     		      	if (fileInputStream != null) {
	     		        	fileInputStream.close();
	     		      	}
	     		      } catch(IOException ex){
	     		   	    		ServerContext.customInfo(51,"IOException Occured While Closing the InputStream",ex);
	     		    		throw new MasterCraftException(ex);
	     		    	}
	     		    }                                                                                                                                                 
			}    
			String dbDriverInfoStr = "NO";   
      String encryptionReq =  mcProperties.getProperty("MasterCraft.EncryptionReq");                    
			// "NO" selects the per-database branches and "YES" the generic branch. Any other value
			// opens nothing and leaves JDBCHandle as it was.
			if(dbDriverInfoStr.compareTo(mcProperties.getProperty("MasterCraft.DriverInfo")) == 0)                                          
			{	
					// Stored in the static dbType shared by all instances and matched ignoring
					// case. A value that matches none of the branches opens no connection.
					dbType = mcProperties.getProperty("MasterCraft.DB");		
          			if (dbType.equalsIgnoreCase("ORACLE"))
          			{
	                    // Example: DB "oracle", DriverType "thin", Machine "dbhost", Port "4000",
	                    // SID "APPDB" give "jdbc:oracle:thin:@dbhost:4000:APPDB". The DB value is
	                    // inserted as written, so its case carries into the URL.
	                    StringBuilder orastr = new StringBuilder(200);  
		                orastr.append("jdbc:")
		                .append(mcProperties.getProperty("MasterCraft.DB"))
		                .append(":")
		                .append(mcProperties.getProperty("MasterCraft.DriverType"))
		                .append(":@")
		                .append(mcProperties.getProperty("MasterCraft.Machine"))
		                .append(":")
		                .append(mcProperties.getProperty("MasterCraft.Port"))
		                .append(":")
		                .append(mcProperties.getProperty("MasterCraft.SID"));                                                                        
									try
									{
	                                     // User and password travel in a Properties object.
	                                     // oracle.jdbc.V8Compatible defaults to "false" and is
	                                     // replaced by MasterCraft.DB.V8Compatible when that key
	                                     // is present.
	                                     Properties prop = new Properties();   
	                                     prop.put("oracle.jdbc.V8Compatible", "false");
										 prop.put("user",mcProperties.getProperty(MC_USERNAME)); 
										 prop.put("password",mcProperties.getProperty(MC_PASSWORD));
										  if(mcProperties.getProperty("MasterCraft.DB.V8Compatible") != null)
										  {
										  	prop.put("oracle.jdbc.V8Compatible", mcProperties.getProperty("MasterCraft.DB.V8Compatible"));
										  }
			            				 // Class.newInstance creates the driver and registers it
			            				 // with DriverManager each time this branch runs. Its
			            				 // reflective failures land in the three catch blocks that
			            				 // follow.
			            				 DriverManager.registerDriver((Driver)(Class.forName("oracle.jdbc.driver.OracleDriver").newInstance()));   
				           				 JDBCHandle = DriverManager.getConnection(orastr.toString(),prop); 
				           				 // Every connection this method opens has auto-commit
				           				 // switched off, so changes stay pending until commit() or
				           				 // rollBack() is called.
				           				 JDBCHandle.setAutoCommit(false);
		                    }
		                     catch(ClassNotFoundException cnfe)
		                     {
  									MasterCraftException mcException = new MasterCraftException("Failed to find driver class for Oracle database.",cnfe);
                                    throw mcException;
		                     }
		                     catch(IllegalAccessException cnfe)
		                     {
									MasterCraftException mcException = new MasterCraftException("Don't have sufficient priveledge to access driver class for Oracle database." ,cnfe);
		                            throw mcException;
		             		  }
		                      catch(InstantiationException cnfe)
		                      {
		                      		MasterCraftException mcException = new MasterCraftException("Failed to Instantiate driver class for Oracle database.",cnfe);
		                            throw mcException;
		                      }
		                      catch(SQLException ex)
		                      {
		                        	MasterCraftException mcException = new MasterCraftException("Failed to connect to the Database ",ex);
		                            throw mcException;
		                      }                                                                                                                                                                                          
	               }//Oracle-------------------------------------------------------
	               
	                else if(dbType.equalsIgnoreCase("postgresql"))
	                {
	                    try
	                    {
	                    Class.forName("org.postgresql.Driver");

	                    StringBuilder Connectionstr = new StringBuilder(100);
	                    Connectionstr.append("jdbc")
	                    .append(":")
	                    .append(dbType)
	                    .append("://")
	                    .append(mcProperties.getProperty("MasterCraft.Machine"))
	                    .append(":")
	                    .append(mcProperties.getProperty("MasterCraft.Port"))
	                    .append("/")
	                    .append(mcProperties.getProperty("MasterCraft.SID"));

	                    JDBCHandle = DriverManager.getConnection(Connectionstr.toString(), mcProperties.getProperty("MasterCraft.UserName"), mcProperties.getProperty("MasterCraft.Password"));
	     				JDBCHandle.setAutoCommit(false);  
                        
	                    }
	                    catch(ClassNotFoundException e)
	                    {
	                    	throw new MasterCraftException("Driver Class Not found for postgresql",e);
	                    }                  
	                    catch (SQLException e)
	                    {
	                        throw new MasterCraftException("Failed to get Connection to postgresql server. Please Check the Connectionurl , username & password",e);
	                    }
	                }//postgresql-------------------------------------------------------
	                else if(dbType.equalsIgnoreCase("SQLSERVER"))
	                {
						try 
						{
							String sqlddstr  = "jdbc:microsoft:sqlserver://" + mcProperties.getProperty("MasterCraft.Machine") + ":" + mcProperties.getProperty("MasterCraft.Port");                        
							DriverManager.registerDriver((Driver)(Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver").newInstance()));
							JDBCHandle = DriverManager.getConnection(sqlddstr + ";User=" + mcProperties.getProperty("MasterCraft.UserName") + ";Password=" + mcProperties.getProperty("MasterCraft.Password"));                         
						    JDBCHandle.setAutoCommit(false);		                             
						}
						catch(ClassNotFoundException cnfe){
        				    MasterCraftException mcException = new MasterCraftException("Failed to find driver class for SQLServer database.", cnfe);
                            throw mcException;
                        }
                        catch(IllegalAccessException cnfe){
						    MasterCraftException mcException = new MasterCraftException("Don't have sufficient priveledge to access driver class for SQLServer database." ,cnfe);
                            throw mcException;
                        }        
                        catch(InstantiationException cnfe){
						    MasterCraftException mcException = new MasterCraftException("Failed to Instantiate driver class for SQLServer database." ,cnfe);
	         			    throw mcException;
	             		}
	         			catch(SQLException ex){
						    MasterCraftException mcException = new MasterCraftException("Unable to Connect to Database", ex);
		                    throw mcException;
		                }
                     }
                     else if(dbType.equalsIgnoreCase("WINDB2"))
                     {
						try 
						{
							String windb2str = "jdbc:db2://" + mcProperties.getProperty("MasterCraft.Machine") + ":" + mcProperties.getProperty("MasterCraft.Port") + "/" + mcProperties.getProperty("MasterCraft.SID");                        
							DriverManager.registerDriver((Driver)(Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance()));
							JDBCHandle = DriverManager.getConnection(windb2str,mcProperties.getProperty("MasterCraft.UserName"),mcProperties.getProperty("MasterCraft.Password"));                         
						    JDBCHandle.setAutoCommit(false);		                             
						}
						catch(ClassNotFoundException cnfe){
        				    MasterCraftException mcException = new MasterCraftException("Failed to find driver class for DB2 on Windows database.", cnfe);
                            throw mcException;
                        }
                        catch(IllegalAccessException cnfe){
 						    MasterCraftException mcException = new MasterCraftException("Don't have sufficient priveledge to access driver class for DB2 database." ,cnfe);
                            throw mcException;
                        }
                        catch(InstantiationException cnfe){
 						    MasterCraftException mcException = new MasterCraftException("Failed to Instantiate driver class for DB2 database." ,cnfe);
	         			    throw mcException;
	             		}                                 
	         			catch(SQLException ex){
 						    MasterCraftException mcException = new MasterCraftException("MCS-06014 : Failed to connect to the Database",ex);
		                    throw mcException;
		                }
                     }
                     else if(dbType.equalsIgnoreCase("AS400DB2"))
                     {
						try 
						{
							String as400db2str = "jdbc:as400://" + mcProperties.getProperty("MasterCraft.Machine") + ";errors=full";
							DriverManager.registerDriver((Driver)(Class.forName("com.ibm.as400.access.AS400JDBCDriver").newInstance()));
							JDBCHandle = DriverManager.getConnection(as400db2str,mcProperties.getProperty("MasterCraft.UserName"),mcProperties.getProperty("MasterCraft.Password"));                         
						    JDBCHandle.setAutoCommit(false);		                             
						}
						catch(ClassNotFoundException cnfe){
        				    MasterCraftException mcException = new MasterCraftException("Failed to find driver class for DB2 on AS400 database.", cnfe);
                            throw mcException;
                        }
                        catch(IllegalAccessException cnfe){
 						    MasterCraftException mcException = new MasterCraftException("Don't have sufficient priveledge to access driver class for DB2 on AS400 database." ,cnfe);
                            throw mcException;
                        }
                        catch(InstantiationException cnfe){
 						    MasterCraftException mcException = new MasterCraftException("Failed to Instantiate driver class for DB2 on AS400 database." ,cnfe);
	         			    throw mcException;
	             		}                                 
	         			catch(SQLException ex){
 						    MasterCraftException mcException = new MasterCraftException("MCS-06014 : Failed to connect to the Database",ex);
		                    throw mcException;
		                }
                     }
                     else if(dbType.equalsIgnoreCase("AIXDB2"))
                     {
								try 
								{
								// The connection is opened only when MasterCraft.EncryptionReq is
								// "YES" or "NO"; both use the same user and password properties.
								String aixdb2str = "jdbc:db2://" + mcProperties.getProperty("MasterCraft.Machine") + ":" + mcProperties.getProperty("MasterCraft.Port") + "/" + mcProperties.getProperty("MasterCraft.SID");                        
								DriverManager.registerDriver((Driver)(Class.forName("COM.ibm.db2.jdbc.net.DB2Driver").newInstance()));
								if(encryptionReq.equals("YES")){
									 JDBCHandle = DriverManager.getConnection(aixdb2str,mcProperties.getProperty("MasterCraft.UserName"),mcProperties.getProperty("MasterCraft.Password"));  
								}
								if(encryptionReq.equals("NO")){
							 		JDBCHandle = DriverManager.getConnection(aixdb2str,mcProperties.getProperty("MasterCraft.UserName"),mcProperties.getProperty("MasterCraft.Password"));   
							    }                        
								JDBCHandle.setAutoCommit(false);		                             
								}
								catch (SQLException ex)
								{
								    MasterCraftException mcException = new MasterCraftException("MCS-06014 : Failed to connect to the Database",ex);
			                        throw mcException;
								}
								catch(ClassNotFoundException cnfe)
								{
								    MasterCraftException mcException = new MasterCraftException("Failed to find driver class for DB2 on AIX database.", cnfe);
		                            throw mcException;
		                        }
		                        catch(IllegalAccessException cnfe)
		                        {
								    MasterCraftException mcException = new MasterCraftException("Don't have sufficient priveledge to access driver class for DB2 on AIX database." ,cnfe);
		                            throw mcException;
		                        }
		                        catch(InstantiationException cnfe)
		                        {
								    MasterCraftException mcException = new MasterCraftException("Failed to Instantiate driver class for DB2 on AIX database." ,cnfe);
			         			    throw mcException;
			             		}                                 
                            }
                    else if(dbType.equalsIgnoreCase("MySQL"))
                    {
								try
								{
								String mysql2str = "jdbc:mysql://" + mcProperties.getProperty("MasterCraft.Machine") + ":" + mcProperties.getProperty("MasterCraft.Port") + "/" + mcProperties.getProperty("MasterCraft.SID");                        
								DriverManager.registerDriver((Driver)(Class.forName("com.mysql.jdbc.Driver").newInstance()));
								JDBCHandle = DriverManager.getConnection(mysql2str,mcProperties.getProperty("MasterCraft.UserName"),mcProperties.getProperty("MasterCraft.Password"));                         
								JDBCHandle.setAutoCommit(false);		                             
								}
								catch (SQLException ex)
								{
								   MasterCraftException mcException = new MasterCraftException("MCS-06014 : Failed to connect to the Database",ex);
			                       throw mcException;
								}
								catch(ClassNotFoundException cnfe)
								{
								    MasterCraftException mcException = new MasterCraftException("Failed to find driver class for MySQL database.", cnfe);
		                            throw mcException;
		                        }
		                        catch(IllegalAccessException cnfe)
		                        {
								    MasterCraftException mcException = new MasterCraftException("Don't have sufficient priveledge to access driver class for MySQL database." ,cnfe);
		                            throw mcException;
		                        }
		                        catch(InstantiationException cnfe)
		                        {
								    MasterCraftException mcException = new MasterCraftException("Failed to Instantiate driver class for MySQL database.",cnfe);
			         			    throw mcException;
			             		}                                 
                    }  
            }  
			else if("YES".compareTo(mcProperties.getProperty("MasterCraft.DriverInfo")) == 0)
			{
					try 
					{
								
		     				DriverManager.registerDriver((Driver)(Class.forName(mcProperties.getProperty("MasterCraft.JDBCDriver")).newInstance()));			     
			     			String decryptedPassword = null;
			     			
		     				// With a non-blank MasterCraft.PasswordDecryptor,
		     				// MasterCraftUtility.getDecryptedPassword receives that class name,
		     				// the user name and the stored password. Otherwise the stored password
		     				// is used unchanged.
		     				if(mcProperties.getProperty("MasterCraft.PasswordDecryptor") != null && !mcProperties.getProperty("MasterCraft.PasswordDecryptor").equalsIgnoreCase("")){
		     						decryptedPassword = MasterCraftUtility.getDecryptedPassword(mcProperties.getProperty("MasterCraft.PasswordDecryptor"), 
		     																					mcProperties.getProperty("MasterCraft.UserName"), 
		     																					mcProperties.getProperty("MasterCraft.Password")
		     																					);
		     				}
		     				else {
		     					decryptedPassword = mcProperties.getProperty("MasterCraft.Password");
		     					
		     				}
		     				// With EncryptionReq "YES", the connection uses the stored Password
		     				// property. With "NO", it uses decryptedPassword from the step above.
		     				// Any other value opens no connection.
		     				if(encryptionReq.equals("YES"))
								JDBCHandle = DriverManager.getConnection(mcProperties.getProperty("MasterCraft.DBConnectionStr"),mcProperties.getProperty("MasterCraft.UserName"),mcProperties.getProperty("MasterCraft.Password"));
		      				if(encryptionReq.equals("NO"))  
		      					JDBCHandle = DriverManager.getConnection(mcProperties.getProperty("MasterCraft.DBConnectionStr"),mcProperties.getProperty("MasterCraft.UserName"), decryptedPassword);

		     				JDBCHandle.setAutoCommit(false);                                                                                                                                                                                                       
                    }
			    	catch(SQLException ex)
			    	{
			        	MasterCraftException mcException = new MasterCraftException("MCS-06014 : Failed to connect to the Database.",ex) ;
			            throw mcException;
			     	}
			     	catch(ClassNotFoundException cnfe)
			     	{
			        	MasterCraftException mcException = new MasterCraftException("Failed to find driver class.",cnfe) ;
				        throw mcException;
			        }
			    	catch(InstantiationException ex)
					{
				    	MasterCraftException mcException = new MasterCraftException("Failed to instantiate driver class.",ex) ;
				        throw mcException;
					}
			    	catch(IllegalAccessException ex)
			    	{
			            MasterCraftException mcException = new MasterCraftException("Failed to access driver class.",ex) ;
						throw mcException;
	          		}
	          		  
          	}		 
}                         							       	  
  	/**
	 * This method initializes the ThreadSpecificContext for which it is designed. The internal instances are
	 * created and re-initialized to fresh instances.
	 */ 
  	public void init()                                                    
	{                                
			// Resets this context for a new call. The client context and properties are replaced,
			// and the collections are emptied in place. JDBCHandle is dropped without being
			// closed, so close it first with closeJDBCHandle if it is still open. schemaName,
			// dataSource, type and the logging flags are kept.
			clientContext = new MasterCraftClientContext("DummyUserId");                                                    
			// The properties are replaced by an empty set, so anything the "UTS" constructor
			// loaded is no longer reachable through getMCProperties.
			mcProperties = new MasterCraftProperties(); 
			
			if(messageArray == null)                                        
				messageArray = new MessageArray();                            
			else                                                            
				messageArray.clearMessages();                                   
			if(warningArray == null)                                        
				warningArray = new WarningArray();                            
			else                                                            
				warningArray.clear();    
			                                      
			if (exceptionArray == null)                                     
				exceptionArray = new MasterCraftVector("BO_EXCEPTION");                                      
			else                                                            
				exceptionArray.clear();                                     
			 
			// An existing SevereError object is kept as it is, without clearing; a new one is
			// created only when none exists.
			if(severeErrorObj == null)
				severeErrorObj = new SevereError();

			retError = new ErrorType();                                        
			JDBCHandle = null;                                              

  	}  
  
  	/**
  	 * This method initializes the ThreadSpecificContext for which it is designed. 
  	 * It takes one parameter of type MasterCraftClientContext. If this parameter is not null, then a deep copy of the 
  	 * argument is done in its own internal instance. If the parameter is null, the method will create a dummy instance 
  	 * of MasterCraftClientContext. The internal instances are created and re-initialized to fresh instances.
  	 */
	public void init(MasterCraftClientContext inst_clxt) 
	{ 		
	    // Unlike init(), JDBCHandle and the DataSource are kept. When inst_clxt is null, the
	    // client context becomes a new empty object rather than one with "DummyUserId".
	    mcProperties = new MasterCraftProperties();

		clientContext = new MasterCraftClientContext(); 		
		// type is read only inside this branch. A non-null inst_clxt therefore needs type set;
		// after the no-argument constructor, type is null and compareTo throws
		// NullPointerException.
		if(inst_clxt != null)                                                    
		{																
			clientContext.deepcopy(inst_clxt);	   	    	
        	
			// For every type except "UTS", the masking switch and pattern object from the copied
			// client context are set on the class ReadLogMaskPrefix through static calls, not on
			// this context, so the latest call from any thread determines them.
			if(!(type.compareTo("UTS") == 0))
			{
				/*If end user has requested for DataMasking, then we have to use same instance of MaskingLogic object which
				 * is there client context object so that we can use the mask pattern specified by end user for logging 
				 * purpose.
				 */
				ReadLogMaskPrefix.setDataMaskingEnable(clientContext.isDataMaskingEnable());
				ReadLogMaskPrefix.setInstanceOfDataMasking(clientContext.getPatternObject());
			}
			// The timestamp and a new MasterCraftUID transaction id replace whatever the copied
			// client context carried, so each call to this method gets its own id.
			Date current_dt_time = new Date();
			// HH is the 24-hour clock, and SSSSSS pads milliseconds to six digits: 45 ms prints
			// as "000045".
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss:SSSSSS");
			clientContext.setAppTimeStamp(formatter.format(current_dt_time));
			// Transaction Id generation for audit purpose at Server side
			clientContext.setTransactionId(new MasterCraftUID().toString());
		}
                                                                    
		// The collections are handled as in init(): emptied in place when present, created when
		// absent.
		if(messageArray == null)                                        
			messageArray = new MessageArray();                            
		else                                                            
			messageArray.clearMessages();                           
			 
		if(warningArray == null)                                        
			warningArray = new WarningArray();                            
		else                                                            
			warningArray.clear();                                   
                                                                
		if (exceptionArray == null)                                     
			exceptionArray = new MasterCraftVector("BO_EXCEPTION");                                      
		else                                                            
			exceptionArray.clear();

		if(severeErrorObj == null)
			severeErrorObj = new SevereError();

		retError = new ErrorType(); 	
	} 
  
  	/**
  	 * This method initializes the ThreadSpecificContext for which it is designed. It takes one parameter
  	 * of type Connection. For the "UTS" type, the internally maintained JDBCHandle is set to the connection 
  	 * object passed; a null connection raises a NullPointerException.
  	 */  
 	public void init(Connection iJDBCHandle) 
 	{
 		long METHOD_IDENTIFIER = 72005;
 		// Outside "UTS", the connection argument is ignored. Only message 4 is logged and retError
 		// is reset.
 		if(type.compareTo("UTS") == 0)
        {
			retError = new ErrorType();
			clientContext = new MasterCraftClientContext();
			if(messageArray == null)                                        
				messageArray = new MessageArray();                            
			else                                                            
				messageArray.clearMessages();                           
			 
			if(warningArray == null)                                        
				warningArray = new WarningArray();                            
			else                                                            
				warningArray.clear();                                   
			                                           
			if (exceptionArray == null)                                     
				exceptionArray = new MasterCraftVector("BO_EXCEPTION");                                      
			else                                                            
				exceptionArray.clear();                                     
			                                                             
			if(severeErrorObj == null)
				severeErrorObj = new SevereError();
			
			// The null check comes after the collections are cleared, so they are already reset
			// when the NullPointerException is thrown. The connection is stored with its
			// auto-commit mode unchanged.
			if(iJDBCHandle == null)
			{
  				throw new NullPointerException("Exception in the Constructor of SeverContext");
  			}
			
			JDBCHandle = iJDBCHandle;
			 
		} 
		else
		
		{
			ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, 52,MasterCraftMessageUtil.formMessage(4,new String[] {}));
		}
		// Runs on both branches, so retError is always fresh after this call.
		retError = new ErrorType();                           
	}  
	
	/**
	 * Copies the other context's contents into this context's existing objects, which must
	 * therefore exist. deepcopy shares the source's ErrorType by reference, so the fresh one
	 * assigned next stops later raises of retError here from changing the source.
	 */
	public void init(ThreadSpecificContext threadCtx){
		deepcopy(threadCtx);
		retError = new ErrorType(); 
	}  
  
    
	/**
	 * This method sets the reference to the objects passed. The reference to EJBContext and EnterpriseBean are
	 * stored in the corresponding internal variable.
	 * For the "UTCS" type it also reads the environment entries, looks up the DataSource and, if custom info is
	 * enabled, opens a connection to log the database metadata.
	 * @param contextInst
	 * @param beanInst
	 * @throws MasterCraftException, if error occurs while resolving resource lookup.
	 */                                                                                                                     
	public void setBeanContext(EJBContext contextInst, EnterpriseBean beanInst) 
	{    

	   long METHOD_IDENTIFIER = 72006;
	   // Any other type returns at once, without storing contextInst or beanInst either.
	   if(type.compareTo("UTCS") == 0)
	   {
		 InitialContext initialContext = null;
		 context = contextInst;
         beanInfo = beanInst;
		 Connection conn = null;
		   
		 // Without a JNDI environment the whole setup stops with a MasterCraftException.
		 try {
		    initialContext = new InitialContext();
		 } catch (NamingException e2) {
		     throw new MasterCraftException("InitialContext not found : ",e2);
		 }
         
		 try    
		 {        
		      // This entry is required: a failed lookup throws. Only the exact value "Y" enables
		      // the schema, mapping and DataSource steps.
		      dataSourceReqd = (String) initialContext.lookup("java:comp/env/MasterCraft.DataSourceReqd");
		 }        
		 catch (NamingException e) {        
		      throw new MasterCraftException("lookup error:MasterCraft.DataSourceReqd",e);           
		 }  
		 if(dataSourceReqd.equals("Y")){
			 try    
			 {        
				schemaName = (String) initialContext.lookup("java:comp/env/MasterCraft.DBSchema");
			 }        
			 catch (NamingException e) {        
				throw new MasterCraftException("lookup error:MasterCraft.DBSchema",e);           
			 }
			 
			 // Same normalisation as in the "UTS" constructor: "SALES" becomes "SALES.", and "" or
			 // "DBSCHEMAXYZ" become "".
			 if ( schemaName.compareTo("") != 0 && (!schemaName.equals("DBSCHEMAXYZ")) )                                    
			 {                                                               
				 schemaName = schemaName + "."; 
			 }
			 else  {                                                               
			    schemaName = "";                                            
			 } 
		 
			 InputStream inputStrm = null;
			 try {
			 
			     // Loads schemaMapping.properties from the classpath into the static map only
			     // while the map is empty, so the first context to do so fills it for every later
			     // instance.
			     if (schemaProperties.isEmpty() && getClass().getClassLoader() != null) {
			         inputStrm = getClass().getClassLoader().getResourceAsStream("schemaMapping.properties");
			    
                     schemaProperties.load(inputStrm);
			     }		 
			 } 
			 catch(IOException e ) 
			 {
			     throw new MasterCraftException("Error while reading Schema Mapping file for entities", e);
			 } 
			 finally
			 {
			     try 
		         {
		             if (inputStrm != null) {
		     	        inputStrm.close();
		     	    }
		     	 }
		     	 catch(IOException e) 
		     	 {
		     		throw new MasterCraftException("Error while closing input stream for Schema Mapping file", e);
		     	 }
		 }	
         }
		 // These entries are optional. ApplicationId falls back to "default", and
		 // SQLStatementCreator falls back to the DefaultSQLStatementCreator class name on any
		 // naming failure.
		 try {
		      	applicationId = (String) initialContext.lookup("java:comp/env/MasterCraft.ApplicationId");
		 } catch (NamingException e) {
		      	applicationId = "default";
		 }           

		try {
		     	
			sqlStatementCreator = (String) initialContext.lookup("java:comp/env/MasterCraft.SQLStatementCreator");
		} catch (NameNotFoundException nnfe) {
		     	
		     sqlStatementCreator = "com.tcs.mastercraft.mctype.DefaultSQLStatementCreator";
		} catch (NamingException e) {
		     sqlStatementCreator = "com.tcs.mastercraft.mctype.DefaultSQLStatementCreator";
		}
		
		
		// Resolution order: if the environment entry lookup fails,
		// ServerContext.getGlobalDataDir() is used; a null or blank result falls back to the
		// system property of the same name; if that is blank too, setup fails. Example: no entry,
		// global value null, system property "/data/app" gives "/data/app".
		try { 
			dataDir = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.datadirectory");
			} catch (NamingException ne3) {
			dataDir = ServerContext.getGlobalDataDir();
			} 
			if(dataDir == null || dataDir.trim().length() == 0) {  
				dataDir = System.getProperty("mastercraft.ejb.datadirectory"); 
				if(dataDir == null || dataDir.trim().length() == 0) {      
					MasterCraftException mcException = new MasterCraftException("EJB environment entry or system property or environment varaible not found (or value is blank) : mastercraft.ejb.datadirectory"); 
					throw mcException;   
				} 
		}
		
		// Each logging flag below is true only when its entry is "Y" in any case. A missing entry
		// counts as "N", which switches the flag off.
		String debugLevel;
		try {
			applDateClass = (String) initialContext.lookup("java:comp/env/MasterCraft.ApplDateClass");
		} catch (NamingException e) {
			applDateClass = "";
		}           
		
		try {
			debugLevel = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.isDetailedInfoEnabled");
		} catch (NamingException ne3) {
			debugLevel = "N";
		}           
		  
		if(debugLevel != null && debugLevel.equalsIgnoreCase("Y")) 
		      isDetailedInfoEnabled = true; 
		else 
		      isDetailedInfoEnabled = false;
		
		try {
			debugLevel = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.isDMLayerInfoEnabled");
		} catch (NamingException ne3) {
			debugLevel = "N";
		}           
		
		if(debugLevel != null && debugLevel.equalsIgnoreCase("Y")) 
		      isDMLayerInfoEnabled = true; 
		else 
		      isDMLayerInfoEnabled = false;
		
		try {
			debugLevel = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.isDebugInfoEnabled");
		} catch (NamingException ne3) {
			debugLevel = "N";
		}           
		
		if(debugLevel != null && debugLevel.equalsIgnoreCase("Y")) 
		      isDebugInfoEnabled = true; 
		else 
		      isDebugInfoEnabled = false;
		
		try {
			debugLevel = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.isCustomInfoEnabled");
		} catch (NamingException ne3) {
			debugLevel = "N";
		}           
		
		if(debugLevel != null && debugLevel.equalsIgnoreCase("Y")) 
		      isCustomInfoEnabled = true; 
		else 
		      isCustomInfoEnabled = false;
		
		try {
			debugLevel = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.isPerformanceInfoEnabled");
		} catch (NamingException ne3) {
			debugLevel = "N";
		}           
		
		if(debugLevel != null && debugLevel.equalsIgnoreCase("Y")) 
		      isPerformanceInfoEnabled = true; 
		else 
		      isPerformanceInfoEnabled = false;
		
		               
		String enablePrint;
		try {
			enablePrint = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.enablePrint");
		} catch (NamingException ne3) {
			enablePrint = "N";
		}           
		
		if(enablePrint != null && enablePrint.equalsIgnoreCase("Y")) 
		    printEnabled = true; 
		else 
		    printEnabled = false;
		
		// A missing ErrMsgFile entry leaves errorMessageFile as "", which is not treated as an
		// error here.
		try {
			errorMessageFile = (String) initialContext.lookup("java:comp/env/mastercraft.ejb.ErrMsgFile");
		} catch (NamingException ne3) {
			errorMessageFile = "";
		}
		
		// Required, because its value selects the DataSource lookup form below. It is read even
		// when DataSourceReqd is not "Y".
		String appServer;
		try 
		{
	        appServer = (String) initialContext.lookup("java:comp/env/MasterCraft.JbossVersion");           
	    } 
		catch (NamingException e) {      
	        throw new MasterCraftException("lookup error:MasterCraft.JbossVersion",e);
	    }
		
		if(dataSourceReqd.equals("Y")){
			
			
	 		// This local shadows the static dbType field, so setBeanContext never changes the
	 		// database type shared by other instances.
	 		String dbType;
	    	try    
			 {        
				dbType = (String) initialContext.lookup("java:comp/env/MasterCraft.DatabaseType");
			 }            
			 catch (NamingException e) {        
				throw new MasterCraftException("lookup error:MasterCraft.DatabaseType",e);           
			 }
	    	 
	    	 // Neo4j and Infinispan skip the DataSource entirely, and with it the metadata logging
	    	 // below.
	    	 if(dbType.equalsIgnoreCase("Neo4j")||  dbType.equalsIgnoreCase("Infinispan")){
	    	   // No DataSource is used for these database types
	    	} else{
			
			String dsName;
		    try    
			 {        
				dsName = (String) initialContext.lookup("java:comp/env/MasterCraft.DataSourceName");
			 }            
			 catch (NamingException e) {        
				throw new MasterCraftException("lookup error:MasterCraft.DataSourceName",e);           
			 }
			
			 try
			 {
				 // For Mongo DB
				 if("MongoDataSource".equals(dsName)) {
					 
					 // MongoDB is chosen by the DataSourceName value "MongoDataSource", not by the
					 // database type. The handle is fetched only when the server value is "Jboss
					 // 7.1" in any case, and the counter is reset to 0 so no metadata is logged.
					 MongoDataSource mongoDataSource = MongoDataSource.getInstance();
					 
					 if(appServer.equalsIgnoreCase("Jboss 7.1")){
							mongoDatabase = mongoDataSource.getMongoDatabase("java:jboss/exported/mongoURI");
					        dsLookupCount = 0;
					}
				 }
				 else if(appServer.equalsIgnoreCase("Jboss 7.1")){
					 	// For "Jboss 7.1", "WebLogic 10" and "WebLogic 12" (any case), the
					 	// configured name is looked up as given. "JBoss 5.1.0 GA" prefixes
					 	// "java:", so "MCDS" becomes "java:MCDS". Any other server only logs and
					 	// leaves dataSource unset. Each successful lookup adds 1 to dsLookupCount.
					 	dataSource = (DataSource) initialContext.lookup(dsName);					 
					 	dsLookupCount++;
				 }
				 else if(appServer.equalsIgnoreCase("JBoss 5.1.0 GA")){ 
					    dataSource = (DataSource) initialContext.lookup("java:"+dsName);
					    dsLookupCount++;
				 }
				 else if(appServer.equalsIgnoreCase("WebLogic 10") || appServer.equalsIgnoreCase("WebLogic 12")){
					 	dataSource = (DataSource) initialContext.lookup(dsName);  
					 	dsLookupCount++;
				 }
				 else
				 	ServerContext.customInfo(51,"Unable to find ServerType : "+ appServer );
				 
			 }
			 catch (NamingException ex) {
				 throw new MasterCraftException("lookup error:" + dsName, ex);
			 }
			
			 // Logs database metadata only when custom info is on and this is the instance's first
			 // lookup, so a repeated call on the same instance logs nothing. The borrowed
			 // connection is closed in finally, and SQL errors here are only logged.
			 if(isCustomInfoEnabled && dsLookupCount == 1 && dataSourceReqd.equals("Y")){      
		     
			      try{        
			    	  		conn = dataSource.getConnection();  
			                if(conn == null) {         
			                	throw new MasterCraftException("dataSource.getConnection() - returns null" );          
			                }         
			                DatabaseMetaData metadata = conn.getMetaData();                           
			                String database = metadata.getDatabaseProductName();                  
			                String dbVersion = metadata.getDatabaseProductVersion();             
			                String driverName = metadata.getDriverName();                        
			                String driverVersion = metadata.getDriverVersion();                  
			                int driverMajorVersion = metadata.getDriverMajorVersion();           
			                int driverMinorVersion = metadata.getDriverMinorVersion();           
			                StringBuilder beanContext = new StringBuilder();                               
			                beanContext.append("Bean Name : ").append(beanInst == null ? "<None>" : beanInst.getClass().getName()); 
			                beanContext.append("Connected to Database : ").append(database);     
			                beanContext.append("Connected to Database Version : ").append(dbVersion);     
			                beanContext.append("Using JDBC Driver : ").append(driverName);       
			                beanContext.append("Using JDBC Driver Version : ").append(driverVersion);    
			                beanContext.append("Using JDBC Driver Major Version : ").append(driverMajorVersion);   
			                beanContext.append("Using JDBC Driver Minor Version : ").append(driverMinorVersion);   
			                ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, 51, beanContext);                                                
			    	}                                                           
			      	catch (SQLException e){                                                                
			    		   ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52,e);                    
			    	} 
			       finally{            
				         try{    
				                	if (conn != null){
				                	   conn.close();
				                	}
				                }    
				           catch(SQLException e1)
				                {         
				               ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52,e1);    
				           }          
			      } 
			 }
	    	}

		}
	   }
	}    

	/**
	 * Configures a "UTCS" context from the classpath file propfile.env instead of JNDI environment
	 * entries, covering the same settings as setBeanContext. It obtains either a DataSource built
	 * from JDBC properties or one looked up in JNDI. Every other type returns without doing
	 * anything.
	 */
	public void setPOJOContext() 
	{
		long METHOD_IDENTIFIER = 72007;
		if(type.compareTo("UTCS") == 0)
		{
			InitialContext initialContext = null;
			try
			{
				initialContext = new InitialContext();
			}
			catch (NamingException e2) {
				throw new MasterCraftException("InitialContext not found : ",e2);
			}
			
			Connection conn = null;
			InputStream inputStream = null;
			try
			{
				// propfile.env is loaded into the existing mcProperties. If the class has no class
				// loader, nothing is loaded and the required keys below then fail.
				if(getClass().getClassLoader() != null)
			    {
					inputStream = getClass().getClassLoader().getResourceAsStream("propfile.env"); 
	    	    	mcProperties.load(inputStream);
	            }
			}
			catch (Exception e) {
				throw new MasterCraftException("Error encountered while loading properties from propfile.env", e);
		    }
			finally
			{
				try
				{
		     		if (inputStream != null){
		     			inputStream.close();
		     	    }
				}
		     	catch(IOException e) 
		     	{
		     		throw new MasterCraftException("Error encountered while loading properties from propfile.env", e);
		     	}
			}
			
			try
			{
				// As in setBeanContext, the static mapping is loaded only while empty, and the
				// stream is closed in the inner finally even when loading fails.
				if (schemaProperties.isEmpty() && getClass().getClassLoader() != null) 
				{
                    InputStream inputStrm = getClass().getClassLoader().getResourceAsStream("schemaMapping.properties");
                    try {
                        schemaProperties.load(inputStrm);
                    } finally {
                        if (inputStrm != null)
                            inputStrm.close();
                    }
                }
			}
			catch(IOException e ) 
			{
				throw new MasterCraftException("Error while reading Schema Mapping file for entities", e);
			}
			// Unlike setBeanContext, the error message file is required here: a null or empty
			// value throws. MasterCraft.DATASOURCEREQD is required in the same way.
			errorMessageFile = mcProperties.getProperty("mastercraft.ejb.ErrMsgFile");
			if(errorMessageFile == null || errorMessageFile.equals(""))
			{
				throw new MasterCraftException("lookup error:mastercraft.ejb.ErrMsgFile");
			}
			
			dataSourceReqd = mcProperties.getProperty("MasterCraft.DATASOURCEREQD");
			if(dataSourceReqd == null || dataSourceReqd.equals(""))
			{
				throw new MasterCraftException("lookup error:MasterCraft.DATASOURCEREQD");
			}
			// Optional values with fallbacks: ApplicationId becomes "default" and
			// SQLStatementCreator becomes the DefaultSQLStatementCreator class name when null or
			// empty.
			applicationId = mcProperties.getProperty("MasterCraft.ApplicationId");
			if(applicationId == null || applicationId.equals(""))
			{
					applicationId = "default";
			}
			
			sqlStatementCreator = mcProperties.getProperty("MasterCraft.SQLStatementCreator");
			if(sqlStatementCreator == null || sqlStatementCreator.equals(""))
				sqlStatementCreator = "com.tcs.mastercraft.mctype.DefaultSQLStatementCreator";
			
			// An empty value falls back to ServerContext.getGlobalDataDir(). A null or blank
			// result then falls back to the mastercraft.ejb.datadirectory system property, and if
			// that is blank too, setup fails. Example: "" with a global value "/data/app" gives
			// "/data/app".
			dataDir = mcProperties.getProperty("mastercraft.ejb.datadirectory");
			if(dataDir.equals(""))
				dataDir = ServerContext.getGlobalDataDir();
			if(dataDir == null || dataDir.trim().length() == 0) {  
				dataDir = System.getProperty("mastercraft.ejb.datadirectory"); 
			} 	
			if(dataDir == null || dataDir.trim().length() == 0) {
				MasterCraftException mcException = new MasterCraftException("POJO environment entry or system property or environment varaible not found (or value is blank) : mastercraft.ejb.datadirectory"); 
				throw mcException;
			}
			
			applDateClass = mcProperties.getProperty("MasterCraft.ApplDateClass");
			if(applDateClass == null || applDateClass.equals(""))
				applDateClass = "";
			 
			// Each logging flag is true only for "Y" in any case. A null or empty value is
			// replaced by "N" first, so the flag is switched off.
			String debugLevel;
			debugLevel = mcProperties.getProperty("mastercraft.ejb.isDetailedInfoEnabled");
			if(debugLevel == null || debugLevel.equals(""))
				debugLevel = "N";
			  
			if(debugLevel.equalsIgnoreCase("Y")) 
			      isDetailedInfoEnabled = true; 
			else 
			      isDetailedInfoEnabled = false;
			
			debugLevel = mcProperties.getProperty("mastercraft.ejb.isDMLayerInfoEnabled");
			if(debugLevel == null || debugLevel.equals(""))
				debugLevel = "N";
			if(debugLevel.equalsIgnoreCase("Y")) 
			      isDMLayerInfoEnabled = true; 
			else 
			      isDMLayerInfoEnabled = false;
			
			debugLevel = mcProperties.getProperty("mastercraft.ejb.isDebugInfoEnabled");
			if(debugLevel == null || debugLevel.equals(""))
				debugLevel = "N";
			if(debugLevel.equalsIgnoreCase("Y")) 
			      isDebugInfoEnabled = true; 
			else 
			      isDebugInfoEnabled = false;
			
			debugLevel = mcProperties.getProperty("mastercraft.ejb.isCustomInfoEnabled");
			if(debugLevel == null || debugLevel.equals(""))
				debugLevel = "N";
			if(debugLevel.equalsIgnoreCase("Y")) 
			      isCustomInfoEnabled = true; 
			else 
			      isCustomInfoEnabled = false;
			
			debugLevel = mcProperties.getProperty("isPerformanceInfoEnabled");
			if(debugLevel == null || debugLevel.equals(""))
				debugLevel = "N";
			if(debugLevel != null && debugLevel.equalsIgnoreCase("Y")) 
			      isPerformanceInfoEnabled = true; 
			else 
			      isPerformanceInfoEnabled = false;
			
			String enablePrint = mcProperties.getProperty("mastercraft.ejb.enablePrint");
			if(enablePrint == null || enablePrint.equals(""))
				enablePrint = "N";
			if(enablePrint.equalsIgnoreCase("Y")) 
		        printEnabled = true; 
			else 
		        printEnabled = false;
			
			// ServerDeployment "N" builds a Spring DriverManagerDataSource from JDBCDriver,
			// DBConnectionStr, UserName and Password. It passes that object, held in a local that
			// shadows the field, to setDataSource, which stores it and opens JDBCHandle at once.
			// This happens whatever DataSourceReqd says.
			String serverDeployment = mcProperties.getProperty("MasterCraft.ServerDeployment");
			if(serverDeployment.compareTo("N") == 0) {   
				try {
					DriverManagerDataSource dataSource = new DriverManagerDataSource();
					dataSource.setDriverClassName(mcProperties.getProperty("MasterCraft.JDBCDriver"));
					dataSource.setUrl(mcProperties.getProperty("MasterCraft.DBConnectionStr"));
					dataSource.setUsername(mcProperties.getProperty("MasterCraft.UserName"));
					dataSource.setPassword(mcProperties.getProperty("MasterCraft.Password"));
				    setDataSource(dataSource);
	                dsLookupCount++;
				}
				catch(Exception e) {
					throw new MasterCraftException("Error in setting Data Source when Application is not deployed on server.", e);
				}
			}
			else if(dataSourceReqd.equals("Y")){
  		        
				// Otherwise, a DataSource or MongoDB handle is obtained only when DataSourceReqd
				// is exactly "Y"; any other value leaves both unset.
				String dataSourceName = mcProperties.getProperty("MasterCraft.DataSourceName");
				String serverType = mcProperties.getProperty("MasterCraft.APPSERVERTYPE");
				
  		 		// This branch writes the static dbType, which all instances share. "MongoDB" in
  		 		// any case selects the MongoDB handle instead of a DataSource.
  		 		dbType = mcProperties.getProperty("MasterCraft.DB");

  		 		// For Mongo DB
	    		if("MongoDB".equalsIgnoreCase(dbType)) {
	    			
	    			MongoDataSource mongoDataSource = MongoDataSource.getInstance();
	    			
	    			 // Server types are matched with String.contains, which is case-sensitive. A
	    			 // value containing "Jboss 7.1" or "Tomcat" selects the matching JNDI name of
	    			 // the MongoDB URI, and the counter is reset to 0 so no metadata is logged.
	    			 if (serverType.contains("Jboss 7.1")) {
	    				 	mongoDatabase = mongoDataSource.getMongoDatabase("java:jboss/exported/mongoURI");
				    	 	dsLookupCount = 0;
	    			 }
	    			 if (serverType.contains("Tomcat")) {
					    	mongoDatabase = mongoDataSource.getMongoDatabase("java:comp/env/mongoURI");
				    		dsLookupCount = 0;
					 }
				}
	    		else {// For ORACLE, DB2, SQL SERVER etc.
					
	    			try
					{
						// Tomcat looks up the fixed name java:comp/env/MasterCraft.DataSourceName.
						// Values containing "JBoss 7.1" or "WebLogic 10", or equal to "WebLogic
						// 12" in any case, use the DataSourceName value as given. "JBoss 5.1.0 GA"
						// prefixes "java:". Anything else only logs.
						if (serverType.contains("Tomcat"))
						{
				    			this.dataSource = (DataSource) initialContext.lookup("java:comp/env/MasterCraft.DataSourceName");
				                dsLookupCount++;
				    	}
						else if (serverType.contains("JBoss 7.1"))
							{
							    this.dataSource = (DataSource) initialContext.lookup(dataSourceName);
				                dsLookupCount++;
				    	} 
						else if (serverType.contains("JBoss 5.1.0 GA"))
				    	{ 
						    this.dataSource = (DataSource) initialContext.lookup("java:"+ dataSourceName);
				            dsLookupCount++;
				    	}
						else if (serverType.contains("WebLogic 10") || serverType.equalsIgnoreCase("WebLogic 12"))
							{
							    this.dataSource =  (DataSource) initialContext.lookup(dataSourceName);  
				                dsLookupCount++;
	    				} 
						else
							ServerContext.customInfo(51,"Unable to find ServerType : "+ serverType );
					}
					catch (NamingException ex) {
						ServerContext.customInfo(51,"Unable to lookup DataSource with name java:MCDataSource. Trying other lookup Strings.");
						throw new MasterCraftException("DataSource lookup error: MCDataSource, java:MCDataSource", ex);
					}
				}	 
    		}
    		    
	    	// Same metadata logging as in setBeanContext. It also runs after the ServerDeployment
	    	// "N" path, whose setDataSource call raised the counter to 1, provided DataSourceReqd
	    	// is "Y".
	    	if(isCustomInfoEnabled && dsLookupCount == 1 && dataSourceReqd.equals("Y")){  
	    			
			      try{        
			    	  		conn = dataSource.getConnection();  
			                if(conn == null) {         
			                	throw new MasterCraftException("dataSource.getConnection() - returns null" );          
			                }         
			                DatabaseMetaData metadata = conn.getMetaData();                           
			                String database = metadata.getDatabaseProductName();                  
			                String dbVersion = metadata.getDatabaseProductVersion();             
			                String driverName = metadata.getDriverName();                        
			                String driverVersion = metadata.getDriverVersion();                  
			                int driverMajorVersion = metadata.getDriverMajorVersion();           
			                int driverMinorVersion = metadata.getDriverMinorVersion();           
			                StringBuilder POJOContext = new StringBuilder();                               
			                POJOContext.append("POJO : "); 
			                POJOContext.append("Connected to Database : ").append(database);     
			                POJOContext.append("Connected to Database Version : ").append(dbVersion);     
			                POJOContext.append("Using JDBC Driver : ").append(driverName);       
			                POJOContext.append("Using JDBC Driver Version : ").append(driverVersion);    
			                POJOContext.append("Using JDBC Driver Major Version : ").append(driverMajorVersion);   
			                POJOContext.append("Using JDBC Driver Minor Version : ").append(driverMinorVersion);   
			                ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, 51, POJOContext);                                                
			    	}                                                           
			      	catch (SQLException e){                                                                
			    		   ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52,e);                    
			    	} 
			       finally{            
				         try{    
				                	if (conn != null){
				                	   conn.close();
				                	}
				                }    
				           catch(SQLException e1)
				                {         
				               ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52,e1);    
				           }          
			      } 
			 }
		}
	}
	
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}
	
    public EntityManagerFactory getEntityManagerFactory() {
		return entityManagerFactory;
	}

	public void setEntityManagerFactory(EntityManagerFactory entityManagerFactory) {
		this.entityManagerFactory = entityManagerFactory;
	}

	public EntityManager getEntityManager() {
		return entityManager;
	}

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
   
   public Vector getEjbInfo(){
		return ejbInfo;
   }

   /**
    * Replaces the vector reference and always returns a new default ErrorType, whatever is passed.
    */
   public ErrorType setEjbInfo(Vector evobj) {
		 ejbInfo = evobj;
	        return new ErrorType();
   }
   
	/**  
	 * This method gets the error object which contains the error code.  
	 * @return ErrorType which contains the error code. 
	 */  
	public ErrorType getRetError()  
	{
		return retError;
	}
    
    /**
     * Keeps whichever error has the higher value. With retError at 2, an errobj of value 5
     * replaces it, while one of value 1 or 2 is ignored. A null errobj throws
     * NullPointerException.
     */
    public void setRetError(ErrorType errobj)
	{
		if (errobj.getValue() > retError.getValue())
			retError = errobj;
	}   

    /**
     * Raises the value of the current ErrorType object in place instead of replacing it, so a
     * context sharing that object through deepcopy sees the change. Example: 3 over a current 1
     * sets 3, while 0 changes nothing.
     */
    public void setRetError(int  errType){
        if (errType > retError.getValue())
        	retError.setValue(errType);
    }    
	
	/**
	 * This method retrieves the JDBC Handle associated with the ThreadSpecificContext object.
	 * @return Connection
	 */
	public Connection getJDBCHandle()
	{
		return JDBCHandle;
	}

	/**
	 * This method retrieves the Master Craft Properties object associated with the ThreadSpecificContext object.
	 * @return MasterCraftProperties
	 */
	public MasterCraftProperties getMCProperties()
	{
		return mcProperties;
	}

	public void setMCProperties(MasterCraftProperties iMCProperties)
	{
		mcProperties = iMCProperties;
	}

	/**
	 * This method retrieves the log stream associated with the ThreadSpecificContext object.
	 * @return FileOutputStream
	 */
	public FileOutputStream getLogFile()
	{
		return logFile;
	} 
	
	public void setLogFile(FileOutputStream iLogFile) 
	{
		logFile = iLogFile;
	}

	/**
	 * This method retrieves the data directory associated with the ThreadSpecificContext object.
	 * @return data directory
	 */
	public String getDataDir()
	{
		return dataDir;
	}
	
	 /**
	  * Stores the directory and always returns a new default ErrorType.
	  */
	 public ErrorType setDataDir(String iDataDir) {
		 dataDir = iDataDir;
	        return new ErrorType();
	    }
	
	/**
	 * This method retrieves the MasterCraft Error Message File associated with the ThreadSpecificContext object.
	 * @return MasterCraft Error Message File Name
	 */
	public String getErrMsgFile()
	{
		return errorMessageFile;
	}
	
	public void setErrMsgFile(String iErrorMessageFile)
	{
		errorMessageFile = iErrorMessageFile;
	}

	/**
	 * This method retrieves the MessageArray object stored in ThreadSpecificContext
	 * @return MessageArray
	 */
	public MessageArray getMessageArray()		   
	{
		return messageArray;
	}

	public void setMessageArray(MessageArray maobj)		
	{
		messageArray = maobj;
	}

	/**
	 * This method retrieves the WarningArray object stored in ThreadSpecificContext
	 * @return WarningArray
	 */
	public WarningArray getWarningArray()		  
	{
		return warningArray;
	}

	public void setWarningArray(WarningArray iWarningArray)		  
	{
		warningArray = iWarningArray;
	}
                                             
	/**
	 * This method retrieves the MasterCraftVector object stored in ThreadSpecificContext
	 * @return MasterCraftVector
	 */
	public MasterCraftVector getExceptionArray()		  
	{	
		return exceptionArray;   
	}                                      
                                                  
	public void setExceptionArray(MasterCraftVector exaobj)	      
	{                                           
		exceptionArray = exaobj;                                        
	} 
                                                  
	/**
	 * This method retrieves the SevereError Object stored in ThreadSpecificContext
	 * @return SevereError
	 */  
	public SevereError getSevereError()                                       
	{                                           
		return severeErrorObj;                                          
	}                                           
                                                  
	/**
	 * Replaces the object that getSevereError returns.
	 */
	public void setServerError(SevereError seobj)                            
	{                                              
		severeErrorObj = seobj;                                               
	}                                           

	/**
	 * This method does a deep copy of the MasterCraftClientContext passes. If the iClientContext passed was null , 
	 * no action is taken.
	 * @param iClientContext
	 */
	public void setMasterCraftClientContext(MasterCraftClientContext iClientContext)     
	{
		// A null argument leaves the current client context untouched. Otherwise a new object
		// receives the copy, so the previous client context object, which callers may still hold,
		// is left unchanged.
		if(iClientContext != null) 
		{
			clientContext = new MasterCraftClientContext();                         
	    	clientContext.deepcopy(iClientContext);
		}	    	                           
	}
	 
	/**
	 * This method retrieves the MasterCraftClientContext associated with the ThreadSpecificContext object.
	 * @return MasterCraftClientContext
	 */                                                        
	public MasterCraftClientContext getMasterCraftClientContext()                 
	{                                           
		return clientContext;                                         
	}                                           
	
	/**
	 * This method checks if the business transaction is to be audited or not, based on the audit flag
	 * read by setBTAuditFlag. A flag value of 1 means the business transaction is auditable.
	 * @return true if the business transaction is auditable
	 */
	public boolean isBTAuditable()
	{
		// Any other value, including the 0 stored when no audit row exists, means the business
		// transaction is not audited.
		if(flagBTAudit == 1)
			return true;
		else
			return false;
	}
	
	/**
	 * Reads column AuditFlg of BT_TBL_AUD for the business transaction iBTName, passing the name
	 * as a bound parameter. The first row's value becomes flagBTAudit, and no row gives 0.
	 * JDBCHandle must already be set, by the "UTS" constructor, init(Connection), setJDBCHandle or
	 * setDataSource; otherwise the call logs and throws.
	 */
	public void setBTAuditFlag(String iBTName) 
	{
		long METHOD_IDENTIFIER = 72003;
		String sqlstmt ="select AuditFlg from BT_TBL_AUD where BT_Name = ?";
		StringBuilder infosql = new StringBuilder("select AuditFlg from BT_TBL_AUD where BT_Name = ");
		
	    PreparedStatement pstmt = null;
		try
		{
			if(getJDBCHandle()== null)
            {
            	ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52,new StringBuilder("Problem in getting JDBC Handle In side SetBTAuditFlag"));
            	 throw new MasterCraftException("JDBCHandle is null in setBTAuditFlag method");
            }
			
			pstmt = getJDBCHandle().prepareStatement(sqlstmt);
			pstmt.setString(1,iBTName);
		    infosql.append(iBTName);

            ResultSet rs = pstmt.executeQuery();
            if(rs.next())
            {
            	flagBTAudit = rs.getInt(1);
            }
            else
			{
            	flagBTAudit = 0;
			}
            // Under JDBC rules, closing the statement also closes the ResultSet it produced.
            pstmt.close();
		}
		catch(SQLException e)
		{
			// On an SQL failure flagBTAudit keeps its previous value, the statement is closed, and
			// the SQLException text is embedded in the message. A failure while closing is thrown
			// in place of this exception.
			MasterCraftException mcException = new MasterCraftException("Error encountered while executing the Audit SQL. Exception Returncode is " 
									+ e) ;
			if(pstmt != null)
			{
				try
				{
					pstmt.close();
				}
				catch(SQLException Sqlex)
				{
					throw new MasterCraftException("SQLException encountered while trying to close statement object", Sqlex);
				}
			}
			throw mcException;
		}
	}

	public void rollBack()
	{                                          
		// UTCS contexts never roll back, close or commit JDBCHandle through these methods: their
		// work runs in the Spring transaction of the service call, which rollBack marks to end
		// rolled back. For other types JDBCHandle must be non-null, or rollBack and
		// closeJDBCHandle throw NullPointerException.
		if(!(type.compareTo("UTCS") == 0))                                                    
		{
			try
			{
				// A handle that is already closed is skipped, and isRollbacked is then left
				// unchanged.
				if(!(JDBCHandle.isClosed()))  	{ 
					JDBCHandle.rollback();                                                          
					setRollbacked(true);
				}
			}
			catch(SQLException Sqlex)
			{
				MasterCraftException mcException = new MasterCraftException("SQLException encountered while trying to close JDBCHandle", Sqlex);
				throw mcException;
			}
		}                                                                 
		else
		{
			try
			{
				// isRollbacked is set only after a current transaction status was found and
				// marked.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				setRollbacked(true);
			}
			catch(NoTransactionException e)
			{
				// Called outside a service transaction: there is nothing to roll back.
			}
		}
	}
        
	public void closeJDBCHandle()
	{                                          
		// For "UTCS" this does nothing. Otherwise an open handle is closed, a closed one is left
		// alone, and a null one throws NullPointerException.
		if(!(type.compareTo("UTCS") == 0))                                                    
		{
			try
			{
				if(!(JDBCHandle.isClosed()))  	{ 
					JDBCHandle.close();
				}
			}
			catch(SQLException Sqlex)
			{
				MasterCraftException mcException = new MasterCraftException("SQLException encountered while trying to close JDBCHandle", Sqlex);
				throw mcException;
			}
		}                                                                 
	}

	public void commit()
	{
		if(!(type.compareTo("UTCS") == 0))                                                    
		{
			try
			{
				// Unlike rollBack and closeJDBCHandle, a null handle is tolerated and the call
				// simply returns.
				if(JDBCHandle==null)
				{
					return;
				}
				// Connection.commit throws SQLException while auto-commit is on, so auto-commit is
				// switched off first. The handle stays in manual-commit mode afterwards.
				if(JDBCHandle.getAutoCommit())
				{
					JDBCHandle.setAutoCommit(false);
				}
				if(!(JDBCHandle.isClosed())) 
				{
					JDBCHandle.commit();
				}
			}
			catch(SQLException Sqlex)
			{
				MasterCraftException mcException = new MasterCraftException("SQLException encountered while trying to close JDBCHandle", Sqlex);
				throw mcException;
			}
		}                                                                 
	}

	/**
	 * Deep copies the contents of the passed iServerContext into the current
	 * object. If <code>iServerContext</code> is not of the type ThreadSpecificContext, it throws a
	 * ClassCastException runtime exception.
	 * 
	 */
	public void deepcopy(Object iServerContext)    
	{
		// Copies into objects this context already holds, so the six collection, client and
		// property fields must be non-null both here and in the source, or NullPointerException
		// follows. retError is shared by reference rather than copied. Connections, DataSource,
		// schema name, data directory, type and flags are not copied at all. A
		// non-ThreadSpecificContext argument fails at this cast.
		ThreadSpecificContext passed_arg = (ThreadSpecificContext)iServerContext;
		
		messageArray.deepcopy(passed_arg.messageArray);
		warningArray.deepcopy(passed_arg.warningArray);
		exceptionArray.deepcopy(passed_arg.exceptionArray);                   
		severeErrorObj.deepcopy(passed_arg.severeErrorObj);    
		clientContext.deepcopy(passed_arg.clientContext);        
		mcProperties.deepcopy(passed_arg.mcProperties);                                       
		flagBTAudit = passed_arg.flagBTAudit;     
		retError = passed_arg.retError;    
	}  
    
	public void deepcopy(ThreadSpecificContext iServerContext)    
	{
		// Performs the same copy as deepcopy(Object). Java picks this overload whenever the
		// argument's static type is ThreadSpecificContext, as in init(ThreadSpecificContext).
		messageArray.deepcopy(iServerContext.messageArray);
		warningArray.deepcopy(iServerContext.warningArray);
		exceptionArray.deepcopy(iServerContext.exceptionArray);                   
		severeErrorObj.deepcopy(iServerContext.severeErrorObj);    
		clientContext.deepcopy(iServerContext.clientContext);        
		mcProperties.deepcopy(iServerContext.mcProperties);                                       
		flagBTAudit = iServerContext.flagBTAudit;     
		retError = iServerContext.retError;    
	}
  
	/**
	 * This method sets the DataSource instance to the passed argument. If an error occurs while
	 * accessing the DataSource, a new MasterCraftException is thrown.
	 * @param in
	 * @throws MasterCraftException
	 */
	public void setDataSource(DataSource in)
	{
		// The DataSource is stored before the connection attempt and kept even when the attempt
		// fails; JDBCHandle is then null. A null connection is turned into an SQLException so it
		// takes the same path. Any previous JDBCHandle is replaced without being closed.
		dataSource = in;
		try
		 {
			 JDBCHandle  = dataSource.getConnection();
			 if(getJDBCHandle() == null) {
				 throw new SQLException("dataSource.getConnection() - returns null");
			 }
		 } catch (SQLException Sqlex)
		 {
			 JDBCHandle = null;
			 ServerContext.customInfo(51, "Exception Occured While Setting DataSource", Sqlex);
			 MasterCraftException mcException = new MasterCraftException("SQLException :", Sqlex);
			 throw mcException;
		 }
	
		 
	}
	
	public void setDataSource(DataSource in, String userName, String encPassword, String className)
	{
		dataSource = in;
	 	try
			 {
			 	String decryptedPassword = null;
	  			// A null className means encPassword is used as the password as given. Otherwise,
	  			// the named decryptor class turns it into the password.
	  			if(className == null)
	  			{
	  			   	decryptedPassword = encPassword;
	  			}
	  			else
	  			{
	  			   	decryptedPassword =  MasterCraftUtility.getDecryptedPassword(className ,userName,encPassword);
	  			}
				JDBCHandle  = dataSource.getConnection(userName,decryptedPassword);
				if(getJDBCHandle() == null) {
					throw new SQLException("dataSource.getConnection() - returns null");
				}
			 }
		 	catch (SQLException Sqlex)
			 {
			 	JDBCHandle = null; 
			 	ServerContext.customInfo(51, "Exception Occured While Setting DataSource", Sqlex);
				MasterCraftException mcException = new MasterCraftException("SQLException :", Sqlex);
				throw mcException;
			 } catch (MasterCraftException mce){
			 	// A decryption failure raised as MasterCraftException also clears JDBCHandle
			 	// before it propagates.
			 	JDBCHandle = null;
			 	throw mce;
		}
	}                                                                    

	/**
	 * This method retrieves the DataSource instance associated with the ThreadSpecificContext instance.
	 * @return DataSource
	 */
	public DataSource getDataSource()
	{
		return dataSource;
	}

	 /**
	  * This method sets the context an instance of <code>EJBContext</code> to the passed argument.
	  * @param in
	  */                                              
	 public void setContext(EJBContext in)           
	 {                                                 
		 context = in;                                 
	 }           

	/**
	 * This method retrieves the <code>context</code> object associated with the ThreadSpecificContext instance.
	 * @return  EJBContext
	 */
	public EJBContext getContext()    
	{                         
		return context;                             
	} 
	/**
	 * This method retrieves the EnterpriseBean object associated with the ThreadSpecificContext.
	 * @return EnterpriseBean
	 */
	public EnterpriseBean getBeanInfo()           
	{                                 
		return  beanInfo;                          
	}                              

	/**
	 * This method sets the EnterpriseBean object instance to the passed argument.
	 * @param beanInst
	 */
	public void setBeanInfo(EnterpriseBean beanInst)           
	{                                 
		beanInfo = beanInst;                          
	} 
	
	

	public ConnectionFactory getDestinationConnectionFactory( Context ctxObj) {
		// The result of the "ConnectionFactory" lookup goes straight into the static ConnFac. A
		// NamingException there ends the call, so the two fallback names are tried only when that
		// lookup returned null. The last fallback assigns ConnFac directly, to the same effect as
		// setConnFac.
		try {
			setConnFac((ConnectionFactory) ctxObj.lookup("ConnectionFactory"));
		} catch (NamingException e) {
			throw new MasterCraftException(                                            
			"NamingException encountered in getDestinationConnectionFactory()", e);  
		  }
		 if (ConnFac == null) {     
		      try {                                    
		        setConnFac((ConnectionFactory) ctxObj.lookup("java:comp/env/jms/ConnectionFactory"));         
		       } catch (Exception exp3) {                          
		            try {                      
		              ConnFac = (ConnectionFactory) ctxObj.lookup(                 
		                "jms/ConnectionFactory");                     
		            } catch (Exception exp2) {                              
		               ServerContext.customInfo(51,"Exception Encountered While Lookin Up JMS Connection Factory ", exp2);   		                            
		                MasterCraftException mcException =  new MasterCraftException("Exception caught in function 'getDestinationConnectionFactory(Context ctxObj):returns ConnectionFactory' of class ThreadSpecificContext' ", exp2) ; 
		                throw mcException;            
		        }          
		      }                                    
		    }
		 return ConnFac;
	}
	
	public Destination getDestination(Context ctxObj, String destinationName) {
        // Destinations are cached by name in the static table for the life of the class. Each name
        // is looked up once, and later calls from any instance return the cached object. Hashtable
        // rejects a null name with NullPointerException.
        Destination destination = (Destination) destinationObjTable.get(destinationName);                      
        if (destination == null) {                                       
            try {                                                         
                destination = (Destination) ctxObj.lookup(destinationName);        
                destinationObjTable.put(destinationName, destination);    
            } catch (NamingException e) {                             
            	// Exception propagated
                MasterCraftException mcException = new MasterCraftException("Encountered NamingException while doing lookup for Destination"+destinationName, e);  
                throw mcException;
            }                                                             
        }                                                                
        return destination;                                          
    }

	public boolean isPrintEnabled() {
		return printEnabled;
	}

	public boolean getRemoteInd()
	{
		return RemoteInd;
	} 
	   
	public void setRemoteInd(boolean iremoteInd)
	{
		RemoteInd = iremoteInd;
	}
	public void setPrintEnabled(boolean iPrintEnabled){
		printEnabled=iPrintEnabled;
	}
   
	public String getType()
   {
   	return type;
   }
   
	 public String getApplDateClass() {
	    	return applDateClass;
	 }
	    
	 public void setApplDateClass(String dtClassName) {  
	    	applDateClass = dtClassName;
	 }  
	 
	 public String getSQLStatementCreator(){
		 return sqlStatementCreator;
	 }
	 
	 public String getSchemaName() {
	    	return schemaName;
	 }
	 
	    /**
    * Returns the schema mapped to the given qualified table name, or the current schema name if none is mapped.
    * @param tableName qualified table name
    * @return schema name with a trailing dot
    */
   public String getSchemaName(String tableName) {
       // The name must contain a dot. The first part is kept as written, the second is
       // lower-cased, and any further parts are dropped, so "HR.EMPLOYEE.X" gives the key
       // "HR.employee". A name without a dot throws ArrayIndexOutOfBoundsException.
       String[] splitName = tableName.split("\\.");
       String updateTableName = splitName[0]+"."+ splitName[1].toLowerCase();
       
       updateTableName = updateTableName.trim();

       // With the mapping "HR.employee" = " PAYROLL ", the result is "PAYROLL.", which also
       // becomes this context's schemaName for later getSchemaName() calls. A blank mapping, or no
       // mapping, returns the current schemaName unchanged.
       if (schemaProperties.containsKey(updateTableName)) {
            if (schemaProperties.getProperties(updateTableName).trim().length() > 0) {
                String updatedSchemaName = schemaProperties.getProperties(
                    updateTableName).trim().concat(".");
                setSchemaName(updatedSchemaName);
                return updatedSchemaName;
            }
            
            return schemaName;
        }
		
       return schemaName; 
    }

	    
	 public void setSchemaName(String schema) {
		 	// A null schema is ignored, and the current value is kept.
		 	if(schema !=null)
		 			schemaName = schema;
	 }
	 
	 public void setSchemaName(StringBuffer schema) {
		 	// Stores the buffer's current text. A null buffer throws NullPointerException here.
		 	String schemaStr = schema.toString();
		 	if(schemaStr !=null)
		 		schemaName = schemaStr;
	 }
	 
	 
	 /**
	  * Re-reads the schema prefix from its source. For "UTS" that is the file named by
	  * MCraftPropertyFile, loaded again into mcProperties. For "UTCS" it is the JNDI name
	  * MasterCraft.DBSchema, looked up without the java:comp/env/ prefix that setBeanContext uses.
	  * Other types keep the current value. A schema set earlier by getSchemaName(String) is
	  * overwritten.
	  */
	 public void  resetSchemaName(){                                             
			
			long METHOD_IDENTIFIER = 72004;
			    	
			if(type.compareTo("UTS") == 0)                                              
			{       
				String FileName = System.getProperty("MCraftPropertyFile");   
				FileInputStream fileInputStream = null;
				try                                                              
				{ 
					
					fileInputStream = new FileInputStream(FileName); 
					if(mcProperties.loadProperties(fileInputStream).isERROR())          
					{                                                      
							ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,52, MasterCraftMessageUtil.formMessage(3,new String[] {FileName}));      
					}                                                      
					
					schemaName = mcProperties.getProperty(MC_DB_SCHEMA);
					
					if (schemaName.compareTo("") != 0 && (!(schemaName.compareTo(DB_SCHEMA_XYZ) == 0)))                                    
					{                                                               
					    schemaName = schemaName + ".";                      
					}                                                               
					else                                                            
					{                                                               
					    schemaName = "";                                            
					}  
					 
				} 
				catch(Exception ex)
				{  
					MasterCraftException mcException = new MasterCraftException("MCS-06001 :SQL Execution encountered while executing the AUDIT query ", ex);
					throw mcException;
				} finally{
	     		      try {
	     		      	if (fileInputStream != null) {
	     		        	fileInputStream.close();
	     		      	}
	     		      } catch(IOException e){
	     		   	    		throw new MasterCraftException("IOException Encountered While Closing InputStream Object");
	     		    	}
	       		}
			}  
			else if(type.compareTo("UTCS") == 0)                                        
			{        
				try                                                                   
				{                                                                     
					InitialContext initialContextObj = new InitialContext();         
					schemaName = (String) initialContextObj.lookup("MasterCraft.DBSchema");       
					if (schemaName.compareTo("") != 0 && (!(schemaName.compareTo(DB_SCHEMA_XYZ) == 0)))                                    
					{                                                               
					    schemaName = schemaName + ".";                      
					}                                                               
					else                                                            
					{                                                               
					    schemaName = "";                                            
					}
				}
				catch (Exception e)                                                 
				{                                                                      
					MasterCraftException mcException = new MasterCraftException("Error encountered while doing a look up", e);
					throw mcException;
				}      
			}                                                                      
			else                                                                 
			{                                                                   
				return;                                                         
			}                                                                         
	 }    
	 
	 public String getTransId() {
	    	return transactionId;
	 }
	 
	 public int getScale()
	 {
	 	return scale;
	 }
	 public int getRound()
	 {
	 	return round;
	 }
	 public void setScale(int iScale)
	 {
	 	scale=iScale;
	 }
	 public void setRound(int iRound)
	 {
	 	round=iRound;
	 }
	 public void setJDBCHandle(Connection c)
	 {
	 	JDBCHandle=c;
	 }
	 
	 public ThreadSpecificContext copy() {
			try {
				// The class implements Cloneable, so Object.clone succeeds here and returns a
				// shallow copy. Both contexts then share the same collections, client context,
				// properties, ErrorType and connection objects.
				return (ThreadSpecificContext)clone();
			} catch(CloneNotSupportedException e) {
				ThreadSpecificContext return_arg = new ThreadSpecificContext();
				return_arg.warningArray = warningArray;
				return_arg.exceptionArray = exceptionArray;
				return_arg.severeErrorObj = severeErrorObj;
				return_arg.clientContext = clientContext;
				return_arg.mcProperties = mcProperties;
				return_arg.flagBTAudit = flagBTAudit;
				return_arg.retError = retError;
				
				return_arg.applDateClass = applDateClass;
				return_arg.dataDir = dataDir;
				return_arg.dataSource = dataSource;
				return_arg.dmps = dmps;
				return_arg.ejbInfo = ejbInfo;
				return_arg.errorMessageFile = errorMessageFile;
				return_arg.logFile = logFile;
				return_arg.printEnabled = printEnabled;
				return_arg.RemoteInd = RemoteInd;
				return_arg.round = round;
				return_arg.scale = scale;
				return_arg.schemaName = schemaName;
				return_arg.severeErrorObj = severeErrorObj;
				return_arg.sqlStatementCreator = sqlStatementCreator;
				return_arg.transactionId = transactionId;
				return_arg.type = type;
				
				return return_arg;
				
			}
		}

	/**
	 * This method retrieves the application Id associated with the ThreadSpecificContext instance.
	 * @return String
	 */
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * This method sets the application Id instance to the value passed.
	 * @param applicationId
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * This method returns the type of the call for which this instance of ThreadSpecificContext was used.
	 * It could be one of the following: 
	 *  	"UTS" - Unit test using switch. 
	 *  	"UTCS" - Unit test using client server.
	 * @return type of unit testing
	 */
	public String gettype() {
		return type;
	}	
	
		
	/**
	 * This method retrieves the debug information flag associated with the ThreadSpecificContext object.
	 * @return boolean, value of the flag; true means debug is enabled.
	 */
	public boolean isDebugInfoEnabled() {
		return isDebugInfoEnabled;
	}

	/**
	 * This method sets the debug information flag instance to the value passed.
	 * @param isDebugInfoEnabled
	 */
	public void setDebugInfoEnabled(boolean isDebugInfoEnabled) {
		this.isDebugInfoEnabled = isDebugInfoEnabled;
	}

	/**
	 * This method retrieves the detailed information flag associated with the ThreadSpecificContext object.
	 * @return boolean, value of the flag; true means detailed is enabled.
	 */
	public boolean isDetailedInfoEnabled() {
		return isDetailedInfoEnabled;
	}

	/**
	 * This method sets the detailed information flag instance to the value passed.
	 * @param isDetailedInfoEnabled
	 */
	public void setDetailedInfoEnabled(boolean isDetailedInfoEnabled) {
		this.isDetailedInfoEnabled = isDetailedInfoEnabled;
	}

	/**
	 * This method retrieves the performance information flag associated with the ThreadSpecificContext object.
	 * @return boolean, value of the flag; true means performance is enabled.
	 */
	public boolean isPerformanceInfoEnabled() {
		return isPerformanceInfoEnabled;
	}

	/**
	 * This method sets the performance information flag instance to the value passed.
	 * @param isPerformanceInfoEnabled
	 */
	public void setPerformanceInfoEnabled(boolean isPerformanceInfoEnabled) {
		this.isPerformanceInfoEnabled = isPerformanceInfoEnabled;
	}

	/**
	 * This method retrieves the DMLayer information flag associated with the ThreadSpecificContext object.
	 * @return boolean, value of the flag; true means DMLayer is enabled.
	 */
	public boolean isDMLayerInfoEnabled() {
		return isDMLayerInfoEnabled;
	}

	/**
	 * This method sets the DMLayer information flag instance to the value passed.
	 * @param isDMLayerInfoEnabled
	 */
	public void setDMLayerInfoEnabled(boolean isDMLayerInfoEnabled) {
		this.isDMLayerInfoEnabled = isDMLayerInfoEnabled;
	}

	/**
	 * This method retrieves the custom information flag associated with the ThreadSpecificContext object.
	 * @return boolean, value of the flag; true means custom is enabled.
	 */
	public boolean isCustomInfoEnabled() {
		return isCustomInfoEnabled;
	}

	/**
	 * This method sets the custom information flag instance to the value passed.
	 * @param isCustomInfoEnabled
	 */
	public void setCustomInfoEnabled(boolean isCustomInfoEnabled) {
		this.isCustomInfoEnabled = isCustomInfoEnabled;
	}

	public void setRollbacked(boolean isRollbacked) {                             
		this.isRollbacked = isRollbacked;                               
	}                                                                        
	                                                                         
	public boolean isRollbacked() {                                               
		return isRollbacked;                                            
	}
	public MasterCraftClientContext getClientContext() {
		return clientContext;
	}

	/**
	 * Stores the reference as given. setMasterCraftClientContext, by contrast, copies into a new
	 * object.
	 */
	public void setClientContext(MasterCraftClientContext clientContext) {
		this.clientContext = clientContext;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Returns the static map shared by all instances, so changes made through it affect every
	 * context.
	 */
	public MasterCraftProperties getSchemaProperties() {
		return schemaProperties;
	}

	/**
	 * Replaces the map for all instances. A non-empty map stops setBeanContext and setPOJOContext
	 * from loading schemaMapping.properties.
	 */
	public static void setSchemaProperties(MasterCraftProperties schemaProperties) {
		ThreadSpecificContext.schemaProperties = schemaProperties;
	}
	
	// Mongo DB database handle

    public com.mongodb.DB getMongoDatabase() {
		// Static handle shared by all instances; it is null until a MongoDB branch of
		// setBeanContext or setPOJOContext has run.
		return mongoDatabase;
	}

}
