/*
 * Maps one row of the PersistClass table, with an id, a name and an integer version, and carries a
 * transient bit set that records which fields have been explicitly set: bit 0 for id, bit 1 for
 * name and bit 3 for the version. The setters mark or clear these bits. create, modify, delete and
 * get first refuse to run unless the id bit is on, then work through the EntityManager taken from
 * ServerContext. modify and delete compare the stored version with the caller's by hand and touch
 * the row only when the two match. When they change nothing, checkForVersionMismatch queries the
 * row again to report either a version mismatch or a missing entry.
 */
package SpringBootDemo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.tcs.mastercraft.mctype.MasterCraftSerializableObject;
import com.tcs.mastercraft.mctype.TimestampAdapter;
import com.tcs.mastercraft.mcutil.DMErrorHandler;
import com.tcs.mastercraft.mcutil.DMUtil;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The two named queries both select every row, one in JPQL and one as native SQL mapped back to
 * this class; the JSON ignore list hides the flag and logging properties, which are not part of
 * the row, from serialized output.
 */
@XmlRootElement
@Entity
@NamedQueries({
    @NamedQuery(name="PersistClass.findAll",query = "SELECT c FROM PersistClass c")
})
@NamedNativeQueries({
    @NamedNativeQuery(name="PersistClass.findAllNative",query = "SELECT * FROM PersistClass",resultClass=PersistClass.class)
})
@Table(name = "PersistClass")
@JsonIgnoreProperties({
        "performanceInformationEnabled",
        "debugInformationEnabled",
        "detailedInformationEnabled",
        "customInformationEnabled",
        "dmlayerInformationEnabled",
        "specFlag",
        "txn_DTL"
})
public class PersistClass extends MasterCraftSerializableObject {
    
    // Primary key, and the only key that printKey and every database method look up by; it is
    // meant to be set through a setId overload so that bit 0 is marked.
    @Id
    @Column(name = "id", nullable = false)
    private int id;
    @Column(name = "name")
    private String name;
   
    // Has no @Column, so JPA maps it by default; create and modify stamp it with the current time
    // on the copy they write, never on the caller's object.
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    protected java.sql.Timestamp dmLastUpdateDate;

    // Never stored or sent as XML; its bits record which fields a caller supplied, so an unset
    // field can be told apart from a field holding 0 or null.
    @Transient
    @XmlTransient
    private com.tcs.mastercraft.mctype.MasterCraftBitSet specFlag;
    // Datamantra Meta Version column, we support optimistic approach of concurrency.
    private  int persistclassVer;
    
    // Passed with a per-method number to every logging call: 1 create, 2 modify, 4 delete, 6 get,
    // 10 exists and 16707 opr_create.
    private static final long CLASS_IDENTIFIER = 16703L;
    private static final java.lang.String CLASS_NAME = "PersistClass";
    private static final String CLASS_NAME_INCL_PACKAGE = "SpringBootDemo.PersistClass";
    private static final long serialVersionUID = 16703L;
    
    public java.sql.Timestamp getDmLastUpdateDate() {
        return dmLastUpdateDate;
    }

    @XmlTransient
    public void setDmLastUpdateDate(Timestamp dmLastUpdateDate) {
        this.dmLastUpdateDate = dmLastUpdateDate;
    }

    // JPA builds instances through this no-argument constructor, so objects loaded by find start
    // with every bit clear until get or a setter marks them.
    public PersistClass()
    {
        super(true);
        specFlag = new com.tcs.mastercraft.mctype.MasterCraftBitSet(3);
    }
    
    // Unlike deepcopy, this constructor copies neither the version nor the last update date. The
    // copy has its own specFlag with the source's bits; a null source gives an empty one.
    public PersistClass(PersistClass iPersistClass)
    {
        specFlag = new com.tcs.mastercraft.mctype.MasterCraftBitSet(3);
        if(null!= iPersistClass)
        {
                this.specFlag.deepcopy(iPersistClass.getSpecFlag());
            
                this.id = iPersistClass.id;
            
                this.name = iPersistClass.name;
            
        }
    }

    // Copies the version as well, but not dmLastUpdateDate, and copies the bits into this object's
    // own set instead of sharing it; a null argument leaves everything unchanged.
    public void deepcopy(PersistClass iPersistClass)
    {
        if(null!= iPersistClass)
        {
            
                this.id = iPersistClass.id;
            
                this.name = iPersistClass.name;
            
                this.persistclassVer = iPersistClass.persistclassVer;
            
            this.specFlag.deepcopy(iPersistClass.specFlag);
        }
    }

    
    // Marks id as specified for any value, including 0; because of @JsonIgnore, JSON input binds
    // to the Integer overload instead.
    @JsonIgnore
    public void setId(int iid)
    {
        this.id = iid;
        
        
        specFlag.setBit(0);
    }
    
    
	// A null id clears the specified bit but keeps the previous id value. JSON input comes in
	// here, so "id": null leaves the id unspecified.
	@JsonProperty
    public void setId(Integer iid)
    {
        if(null!=iid)
        {
            this.id = iid;
            
            
                specFlag.setBit(0);
            
        } else {
            
             specFlag.resetBit(0);
            
        }
    }
    
    
    // Returns 0 on a new object, so check isSpecifiedId to tell an unset id from a real id of 0.
    @JsonProperty
    public int getId()
    {
        return id;
    }

    
    
	// The gate checked by create, modify, delete and get before they touch the database.
	@JsonIgnore
    public boolean isSpecifiedId()
    {
        return specFlag.isBitOn(0);
    }

    // Only the flag is cleared: the id value stays, but printKey and toString then report it as
    // not specified, and the database methods refuse to run.
    public void unmarkId()
    {
        specFlag.resetBit(0);
    }
    
    
    // Unlike setId(Integer), a null here overwrites the stored name as well as clearing bit 1.
    @JsonProperty
    public void setName(String iname)
    {
        this.name = iname;
        
        if(iname!=null) {
            specFlag.setBit(1);
        } else {
            specFlag.resetBit(1);
        }
    }
    
    
	// Non-JSON overload that stores a String snapshot of the builder, so later edits to the
	// builder do not reach this object.
	@JsonIgnore
    public void setName(StringBuilder iname)
    {
        if(null!=iname)
        {
            this.name = iname.toString();
            
            
                specFlag.setBit(1);
            
        } else {
            
            this.name = null;
            
            
             specFlag.resetBit(1);
            
        }
    }
    
    
    @JsonProperty
    public String getName()
    {
        return name;
    }

    
    
	@JsonIgnore
    public boolean isSpecifiedName()
    {
        return specFlag.isBitOn(1);
    }

    public void unmarkName()
    {
        specFlag.resetBit(1);
    }
    
    
    
// The version uses bit 3; bit 2 is not touched anywhere in this class.
@JsonIgnore
    public boolean isSpecifiedPersistClassVer()
    { 
        return specFlag.isBitOn(3);
    }

    // Always marks the version as specified; create, modify and get call this, so after any of
    // them succeeds the bit is on.
    public void setPersistClassVer(int iPersistClassVer) 
    {
        this.persistclassVer = iPersistClassVer;
        
        specFlag.setBit(3);
    }

    public void unmarkPersistClassVer()
    {    
        specFlag.resetBit(3);
    }

    public int getPersistClassVer() 
    {
        return persistclassVer;
    }
    
    // Copies the bits into the existing set rather than replacing the reference, so the
    // constructors and deepcopy keep working on this object's own set.
    public void setSpecFlag(com.tcs.mastercraft.mctype.MasterCraftBitSet spec)
    {
        this.specFlag.deepcopy(spec);
    }

    // Returns the live set, not a copy; changing it changes which fields this object treats as
    // specified.
    @XmlJavaTypeAdapter(value=com.tcs.mastercraft.mcutil.wsutil.MasterCraftBitSetAdapter.class, type= com.tcs.mastercraft.mctype.MasterCraftBitSet.class) 


    public com.tcs.mastercraft.mctype.MasterCraftBitSet getSpecFlag()
    {        
        return this.specFlag;
    }

    // Clears every bit but keeps all field values, so the database methods will refuse to run
    // until id is set again.
    public void unmarkAll()
    {
        this.specFlag.resetAll();
    }

    // Unspecified id and name print as _NS_ instead of their values; the version and the raw bit
    // set are always printed.
    @Override
    public String toString()
    {
    	
        StringBuilder s = new StringBuilder();
    	
        s.append("\n").append("Class PersistClass : ");
    	
        if(isSpecifiedId())
        {
            s.append("\n").append("id = ").append(id).append(" (int) ");
        } else {
            s.append("\n").append("id = _NS_ ").append(" (int) ");
        }
		
        if(isSpecifiedName())
        {
            s.append("\n").append("name = ").append(name).append(" (String) ");
        } else {
            s.append("\n").append("name = _NS_ ").append(" (String) ");
        }

        s.append("\n").append("persistclassVer = ").append(persistclassVer).append(" (int) ");
        
        
        s.append("\n").append("specFlag = ").append(specFlag.toString()).append(" (MasterCraftBitSet) ");
		
        s.append("\n").append("END OF PersistClass ").append("\n").append("\n");
    	
        return s.toString();
    	
    }
    
    // Only key 0, the id, is known. For example, a specified id of 7 gives ":7", an unmarked id
    // gives ":Not Specified", and any other key number gives "".
    public String printKey(int keyNumber)
    {
        StringBuilder returnKeyStr = new StringBuilder();
        switch(keyNumber)
        {
            case 0:
                if(isSpecifiedId())
                    returnKeyStr.append(":").append(getId());
                else
                    returnKeyStr.append(":").append("Not Specified");
                break;
            default:break;
        }
        return returnKeyStr.toString();
    }
    
    // Runs after modify or delete wrote nothing and works out why: it reads the stored version for
    // this id and reports code 100008 when it differs from ours, or 6 when no row exists. If the
    // versions happen to be equal, nothing is reported. For example, a stored version of 3 against
    // our 2 gives 100008.
    protected void checkForVersionMismatch(final int iMethodIdentifier, final int iTolerableError, final com.tcs.mastercraft.mcutil.DMTolerableError outputErrorFlag, final String iClassName, final String iTableName) {

        try {
                boolean resultFound = false;
                int tableVersion = 0;

                // iClassName is placed into the query text as the JPQL entity name, so it must
                // name a mapped entity; only the id is bound as a parameter.
                java.lang.StringBuilder sqlStatement = new java.lang.StringBuilder("SELECT persistclassVer \tFROM ").append(iClassName).append("  WHERE id = :id");
                final java.lang.String sql = sqlStatement.toString();
                javax.persistence.Query query = null;
                query = com.tcs.mastercraft.mctype.ServerContext.getServerContextObject().getEntityManager().createQuery(sql);
                query.setParameter("id", getId());
                final java.util.List<?> results = query.getResultList();
                if (results.isEmpty()) {
                    resultFound = false;
                } else {
                    resultFound = true;
                    // Takes the first row only; the id is the primary key, so at most one is
                    // expected, and the cast relies on the version being mapped as an integer.
                    tableVersion = (Integer) results.get(0);
                }
            if (resultFound) {
                if (tableVersion != getPersistClassVer()) {
                    // 100008: version mismatch
                    com.tcs.mastercraft.mcutil.DMErrorHandler.handleDMError(iClassName, iMethodIdentifier, printKey(0), 100008, iTolerableError, outputErrorFlag);
                }
            } else {
                // 6: entry does not exist
                com.tcs.mastercraft.mcutil.DMErrorHandler.handleDMError(iClassName, iMethodIdentifier, printKey(0), 6, iTolerableError, outputErrorFlag);
            }
            return;
        } catch (final Exception ex) {
            // The error is reported to the handler first and then rethrown wrapped, so callers see
            // an exception even when the handler has filled the flag.
            com.tcs.mastercraft.mcutil.DMErrorHandler.handleDMError(iClassName, iMethodIdentifier, printKey(0), ex, iTolerableError, outputErrorFlag);
            throw new com.tcs.mastercraft.mcutil.MasterCraftException(1, ex, new String[]{"Exception encountered while checking for Version Mismatch"});
        }
    }
    
    
    // Runs create with a tolerable-error level of 0.
    public  com.tcs.mastercraft.mcutil.DMTolerableError create()
    {
        int iTolerableError = 0;
    	return create(iTolerableError);
    }
     
    // Inserts a copy of this object, not this object itself, with version 1 and the current time.
    // Because the copy is what gets persisted, this instance never becomes managed, and later
    // changes to it reach the database only through modify.
    public com.tcs.mastercraft.mcutil.DMTolerableError create(int iTolerableError)
    {
        
        com.tcs.mastercraft.mctype.ServerContext.mcEntryLogging(CLASS_IDENTIFIER, 1L, new Object[]{CLASS_NAME_INCL_PACKAGE, "CREATE", this}); 
        long responseTimeStart = 0;
        if (isPerformanceInformationEnabled()) {
            responseTimeStart = System.nanoTime();
        }
        com.tcs.mastercraft.mcutil.DMTolerableError outputErrorFlag = new com.tcs.mastercraft.mcutil.DMTolerableError();
        // Resets the shared return code first; it ends as 0 on success or 4 when an exception is
        // caught, while a missing id returns early without changing it.
        com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        java.sql.Timestamp dmLastUpdateDate = new java.sql.Timestamp(System.currentTimeMillis());
        javax.persistence.EntityManager  entityManager  = null;
        try {
            boolean isMandatoryAttSpec = true;
              // Mandatory Elements
            
            isMandatoryAttSpec = isSpecifiedId() ;
            // A missing id is not thrown: the error handler records code 4 with the list of
            // missing field names in the flag, which is returned. The finally block still logs on
            // this early return.
            if (!isMandatoryAttSpec) {
                boolean mandatoryElements[] = new boolean[]{isSpecifiedId()};
                String mandatoryElementsName[] = new String[]{"id"};
                String manadatoryErrMsgStr = DMUtil.buildManadatoryAttrString(mandatoryElements, mandatoryElementsName);
                DMUtil.logErrorForMandatoryElements(mandatoryElements, mandatoryElementsName, CLASS_IDENTIFIER, 1L, new Object[]{CLASS_NAME_INCL_PACKAGE, "CREATE"});
                DMErrorHandler.handleDMError(CLASS_NAME, 1, printKey(0), 4, manadatoryErrMsgStr, 0, outputErrorFlag);
                return outputErrorFlag;
            }
            // Sets the version on this object too, so that after success the caller holds version
            // 1, the same value as the stored row, and a following modify or delete will match it.
            setPersistClassVer(1);
            //Creating new Table Class Object
            PersistClass PersistClassObj = new PersistClass();
            //***Copying all the elements of this instance to the resultant persistclassObj 
            PersistClassObj.deepcopy(this);
            PersistClassObj.setPersistClassVer( 1 );
            PersistClassObj.setDmLastUpdateDate(dmLastUpdateDate);
            entityManager = com.tcs.mastercraft.mctype.ServerContext.getServerContextObject().getEntityManager();              
            entityManager.persist(PersistClassObj);
            // flush makes the insert run now, so constraint errors such as a duplicate id are
            // raised inside this try; clear then detaches everything the context holds.
            entityManager.flush();
            entityManager.clear();
            outputErrorFlag.setValue(0);
            com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        } catch (java.lang.Exception genericException) {
            com.tcs.mastercraft.mctype.ServerContext.setRetError(4);
            com.tcs.mastercraft.mctype.ServerContext.dmlayerInfo(CLASS_IDENTIFIER, 1L, 23, new Object[]{CLASS_NAME_INCL_PACKAGE, "CREATE", genericException});
            // Any failure, including a database error from flush, is rethrown wrapped after
            // setting the return code to 4 and logging.
            throw new com.tcs.mastercraft.mcutil.MasterCraftException("Exception encountered in calling Create Method", genericException);
        } finally {
            // Timing is logged only when performance information is enabled; the result is in
            // nanoseconds from System.nanoTime.
            if (isPerformanceInformationEnabled()) {
                long responseTime = System.nanoTime() - responseTimeStart;
                com.tcs.mastercraft.mctype.ServerContext.performanceInfo(CLASS_IDENTIFIER, 1L, 31, responseTime, new Object[]{CLASS_NAME_INCL_PACKAGE, "CREATE"});
            }
            com.tcs.mastercraft.mctype.ServerContext.mcExitLogging(CLASS_IDENTIFIER, 1L, new Object[]{CLASS_NAME_INCL_PACKAGE, "CREATE", this});  
        }
        return outputErrorFlag;  
    }
    
     // Runs modify with a tolerable-error level of 0.
     public  com.tcs.mastercraft.mcutil.DMTolerableError modify()
     {
         int iTolerableError = 0;
    	 return modify(iTolerableError);
    }
	 
	 // Writes this object's fields over the stored row only when the stored version equals ours,
	 // then raises the version by one. For example, if we hold 2 and the row holds 2, the row is
	 // written with 3 and we move to 3. If the row holds 3, or no row exists, nothing is written
	 // and checkForVersionMismatch reports 100008 or 6.
	 public com.tcs.mastercraft.mcutil.DMTolerableError modify(int iTolerableError)
    {
        com.tcs.mastercraft.mctype.ServerContext.mcEntryLogging(CLASS_IDENTIFIER, 2L, new Object[]{CLASS_NAME_INCL_PACKAGE, "MODIFY", this});     
        long responseTimeStart = 0;
        if (isPerformanceInformationEnabled()) {
            responseTimeStart = System.nanoTime();
        }
        com.tcs.mastercraft.mcutil.DMTolerableError outputErrorFlag = new com.tcs.mastercraft.mcutil.DMTolerableError();
        com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        java.sql.Timestamp dmLastUpdateDate = new java.sql.Timestamp(System.currentTimeMillis());
        int tableVersion = 0;
        int modifiedTable = 0;
        try {
            boolean isMandatoryAttSpec = true;
            // Mandatory Elements
            
            isMandatoryAttSpec = isSpecifiedId() ;
            if (!isMandatoryAttSpec) {
                boolean mandatoryElements[] = new boolean[]{isSpecifiedId()};
                String mandatoryElementsName[] = new String[]{"id"};
                String manadatoryErrMsgStr = DMUtil.buildManadatoryAttrString(mandatoryElements, mandatoryElementsName);
                DMUtil.logErrorForMandatoryElements(mandatoryElements, mandatoryElementsName, CLASS_IDENTIFIER, 2L, new Object[]{CLASS_NAME_INCL_PACKAGE, "MODIFY"});
                DMErrorHandler.handleDMError(CLASS_NAME, 2, printKey(0), 4, manadatoryErrMsgStr, 0, outputErrorFlag);
                return outputErrorFlag;
            }                      
            // Saves our version before the update, because the new version given back to us is
            // computed from it after the managed copy has been changed.
            tableVersion = getPersistClassVer();
            javax.persistence.EntityManager  entityManager  = null;   
            entityManager = com.tcs.mastercraft.mctype.ServerContext.getServerContextObject().getEntityManager();   
            PersistClass persistclassObj = new PersistClass();
            // find returns null when there is no row, which skips the update and leads to code 6.
            persistclassObj = entityManager.find(PersistClass.class, getId());        
            if (persistclassObj != null && persistclassObj.getPersistClassVer() == getPersistClassVer()) { 
                  
                //***Copying all the elements of this instance to the resultant persistclassObj                   
                persistclassObj.deepcopy(this);
                persistclassObj.setPersistClassVer( getPersistClassVer() + 1);
                persistclassObj.setDmLastUpdateDate(dmLastUpdateDate);
                if(entityManager.merge(persistclassObj)==null) {
                    modifiedTable = 0;
                } else {
                    modifiedTable = 1;
                }
                // Forces the update to run inside the try so that database errors are wrapped
                // here; clear detaches the entity afterwards.
                entityManager.flush();
                entityManager.clear();
            }
            if (modifiedTable == 0) {
                checkForVersionMismatch(2,iTolerableError,outputErrorFlag,CLASS_NAME,CLASS_NAME);
                return outputErrorFlag;
            } else {
                    // Only reached when the merge returned non-null, so the caller's copy steps to
                    // the stored version plus one, the version the row was written with.
                    setPersistClassVer(tableVersion+1);
            }   
            outputErrorFlag.setValue(0);
            com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        } catch (java.lang.Exception genericException) {
            com.tcs.mastercraft.mctype.ServerContext.setRetError(4);
            com.tcs.mastercraft.mctype.ServerContext.dmlayerInfo(CLASS_IDENTIFIER, 2L, 23, new Object[]{CLASS_NAME_INCL_PACKAGE, "MODIFY", genericException});
            throw new com.tcs.mastercraft.mcutil.MasterCraftException("Exception encountered in calling Modify Method", genericException);
        } finally {
            if (isPerformanceInformationEnabled()) {
                long responseTime = System.nanoTime() - responseTimeStart;
                com.tcs.mastercraft.mctype.ServerContext.performanceInfo(CLASS_IDENTIFIER, 2L, 31, responseTime, new Object[]{CLASS_NAME_INCL_PACKAGE, "MODIFY"});
            }
            com.tcs.mastercraft.mctype.ServerContext.mcExitLogging(CLASS_IDENTIFIER, 2L, new Object[]{CLASS_NAME_INCL_PACKAGE, "MODIFY", this});  
        }
        return outputErrorFlag;
    }
	 
	  // Runs delete with a tolerable-error level of 0.
	  public  com.tcs.mastercraft.mcutil.DMTolerableError delete()
     {
         int iTolerableError = 0;
    	 return delete(iTolerableError);
    }
	 
	 // Removes the stored row only when its version equals ours. Otherwise checkForVersionMismatch
	 // reports why nothing was removed.
	 public  com.tcs.mastercraft.mcutil.DMTolerableError delete(int iTolerableError)
    {
        com.tcs.mastercraft.mctype.ServerContext.mcEntryLogging(CLASS_IDENTIFIER, 4L, new Object[]{CLASS_NAME_INCL_PACKAGE, "DELETE", this});     
        long responseTimeStart = 0;
        if (isPerformanceInformationEnabled()) {
            responseTimeStart = System.nanoTime();
        }
        com.tcs.mastercraft.mcutil.DMTolerableError outputErrorFlag = new com.tcs.mastercraft.mcutil.DMTolerableError();
        com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        boolean isMandatoryAttSpec = true;
        // Mandatory Elements
            
            isMandatoryAttSpec = isSpecifiedId() ;
			
			
            // Unlike in create, this id check runs before the try, so a missing id returns without
            // the finally block's timing and exit logging.
            if (!isMandatoryAttSpec) {
                boolean mandatoryElements[] = new boolean[]{isSpecifiedId()};
                String mandatoryElementsName[] = new String[]{"id"};
                String manadatoryErrMsgStr = DMUtil.buildManadatoryAttrString(mandatoryElements, mandatoryElementsName);
                DMUtil.logErrorForMandatoryElements(mandatoryElements, mandatoryElementsName, CLASS_IDENTIFIER, 4L, new Object[]{CLASS_NAME_INCL_PACKAGE, "DELETE"});
                DMErrorHandler.handleDMError(CLASS_NAME, 4, printKey(0), 4, manadatoryErrMsgStr, 0, outputErrorFlag);
                return outputErrorFlag;
            }      
			
        try {
            int executeUpdateSuccessful = 0;
            javax.persistence.EntityManager entityManager = null;
            entityManager = com.tcs.mastercraft.mctype.ServerContext.getServerContextObject().getEntityManager();
            PersistClass persistclassObj = new PersistClass();
            persistclassObj = entityManager.find(PersistClass.class, getId());
            if (persistclassObj != null) {

                // Our version must match the stored one, so the object should come from create,
                // get or modify; a freshly built object with version 0 removes nothing.
                if (persistclassObj.getPersistClassVer() == getPersistClassVer()) {
                    entityManager.remove(persistclassObj);
                    entityManager.flush();
                    entityManager.clear();
                    executeUpdateSuccessful = 1;
                }
            }
            // Logged whether or not a row was removed.
            com.tcs.mastercraft.mctype.ServerContext.dmlayerInfo(CLASS_IDENTIFIER, 4L, 21, new Object[]{CLASS_NAME_INCL_PACKAGE, "DELETE", new java.lang.StringBuilder("entityManager.remove(this)")});
            if(executeUpdateSuccessful == 0){
				checkForVersionMismatch(4,iTolerableError,outputErrorFlag,CLASS_NAME,CLASS_NAME);
				return outputErrorFlag;
			}               
            outputErrorFlag.setValue(0);
            com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        } catch (java.lang.Exception genericException) {
            com.tcs.mastercraft.mctype.ServerContext.setRetError(4);
            com.tcs.mastercraft.mctype.ServerContext.dmlayerInfo(CLASS_IDENTIFIER, 4L, 23, new Object[]{CLASS_NAME_INCL_PACKAGE, "DELETE", genericException});
            throw new com.tcs.mastercraft.mcutil.MasterCraftException("Exception encountered in calling Delete Method", genericException);
        } finally {
            if (isPerformanceInformationEnabled()) {
                long responseTime = System.nanoTime() - responseTimeStart;
                com.tcs.mastercraft.mctype.ServerContext.performanceInfo(CLASS_IDENTIFIER, 4L, 31, responseTime, new Object[]{CLASS_NAME_INCL_PACKAGE, "DELETE"});
            }
            com.tcs.mastercraft.mctype.ServerContext.mcExitLogging(CLASS_IDENTIFIER, 4L, new Object[]{CLASS_NAME_INCL_PACKAGE, "DELETE", this});  
        }
        return outputErrorFlag;
    }
	 // Runs exists with a tolerable-error level of 0.
	 public static com.tcs.mastercraft.mcutil.DMTolerableError exists(int iId) {
        int iTolerableError = 0;
    	return exists(iId, iTolerableError);
    }
        
    // Static check by id. A missing row is not returned as an error flag: it raises a SQLException
    // with vendor code 6, which is caught and rethrown wrapped, so callers receive either a flag
    // with value 0 or an exception.
    public static com.tcs.mastercraft.mcutil.DMTolerableError exists(int iId, int iTolerableError) {
        com.tcs.mastercraft.mctype.ServerContext.mcEntryLogging(CLASS_IDENTIFIER, 10L, new Object[]{CLASS_NAME_INCL_PACKAGE, "EXISTS", iId});   
        long responseTimeStart = 0;
        // There is no instance here, so the performance switch is read from ServerContext instead
        // of the per-object flag.
        if (com.tcs.mastercraft.mctype.ServerContext.isPerformanceInfoEnabled()) {
            responseTimeStart = System.nanoTime();
        }
        com.tcs.mastercraft.mcutil.DMTolerableError outputErrorFlag = new com.tcs.mastercraft.mcutil.DMTolerableError();
        com.tcs.mastercraft.mctype.ServerContext.setRetError(0);  
        try {
            javax.persistence.EntityManager  entityManager  = null;
            entityManager = com.tcs.mastercraft.mctype.ServerContext.getServerContextObject().getEntityManager();   
            PersistClass persistclassObj = new PersistClass();
            persistclassObj = entityManager.find(PersistClass.class, iId);
            if (persistclassObj == null) {
                throw new java.sql.SQLException(com.tcs.mastercraft.mcutil.MasterCraftMessageUtil.formMessageString(5, new String[0]), "", 6);
            }
            outputErrorFlag.setValue(0);
            com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        } catch (java.lang.Exception genericException) {
            com.tcs.mastercraft.mctype.ServerContext.setRetError(4);
            com.tcs.mastercraft.mctype.ServerContext.dmlayerInfo(CLASS_IDENTIFIER, 10L, 23, new Object[]{CLASS_NAME_INCL_PACKAGE, "EXISTS", genericException});
            throw new com.tcs.mastercraft.mcutil.MasterCraftException("Exception encountered in calling Exists Method", genericException);
        } finally {
            if (com.tcs.mastercraft.mctype.ServerContext.isPerformanceInfoEnabled()) {
                long responseTime = System.nanoTime() - responseTimeStart;
                com.tcs.mastercraft.mctype.ServerContext.performanceInfo(CLASS_IDENTIFIER, 10L, 31, responseTime, new Object[]{CLASS_NAME_INCL_PACKAGE, "EXISTS"});
            }
            com.tcs.mastercraft.mctype.ServerContext.mcExitLogging(CLASS_IDENTIFIER, 10L, new Object[]{CLASS_NAME_INCL_PACKAGE, "EXISTS", null});    
        }
        return outputErrorFlag;
    }

    public  com.tcs.mastercraft.mcutil.DMTolerableError get() {
        int iTolerableError = 0;
    	return get(iTolerableError);
    }
	
     // Loads the stored name and version into this object by its id; the id is left as it was. A
     // null stored name leaves the name bit cleared, while the version bit is always set on
     // success. A missing row is raised as an exception, not returned as a flag.
     public  com.tcs.mastercraft.mcutil.DMTolerableError get(int iTolerableError) {
        com.tcs.mastercraft.mctype.ServerContext.mcEntryLogging(CLASS_IDENTIFIER, 6L, new Object[]{CLASS_NAME_INCL_PACKAGE, "GET", this});
        long responseTimeStart = 0;
        if (isPerformanceInformationEnabled()) {
            responseTimeStart = System.nanoTime();
        }
        com.tcs.mastercraft.mcutil.DMTolerableError outputErrorFlag = new com.tcs.mastercraft.mcutil.DMTolerableError();
        com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        try {
            boolean isMandatoryAttSpec = true;
            
            isMandatoryAttSpec = isSpecifiedId() ;
            if (!isMandatoryAttSpec) {
                boolean mandatoryElements[] = new boolean[]{isSpecifiedId()};
                String mandatoryElementsName[] = new String[]{"id"};
                String manadatoryErrMsgStr = DMUtil.buildManadatoryAttrString(mandatoryElements, mandatoryElementsName);
                DMUtil.logErrorForMandatoryElements(mandatoryElements, mandatoryElementsName, CLASS_IDENTIFIER, 6L, new Object[]{CLASS_NAME_INCL_PACKAGE, "GET"});
                DMErrorHandler.handleDMError(CLASS_NAME, 6, printKey(0), 4, manadatoryErrMsgStr, 0, outputErrorFlag);
                return outputErrorFlag;
            }
            javax.persistence.EntityManager entityManager  = null;
            entityManager = com.tcs.mastercraft.mctype.ServerContext.getServerContextObject().getEntityManager();   
            PersistClass persistclassObj = new PersistClass();
            persistclassObj = entityManager.find(PersistClass.class, getId());
            if (persistclassObj == null) {
                // The SQLException with vendor code 6 is thrown only to be caught below and
                // wrapped in the framework exception.
                throw new java.sql.SQLException(com.tcs.mastercraft.mcutil.MasterCraftMessageUtil.formMessageString(5, new String[0]), "", 6);
            } 
            else {
                // Going through the setters marks the loaded fields as specified, so a following
                // modify or delete passes the id and version checks.
                setName( persistclassObj.getName() ) ;
                setPersistClassVer(persistclassObj.getPersistClassVer());
            }
            outputErrorFlag.setValue(0);
            com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        } catch (java.lang.Exception genericException) {
            com.tcs.mastercraft.mctype.ServerContext.setRetError(4);
            com.tcs.mastercraft.mctype.ServerContext.dmlayerInfo(CLASS_IDENTIFIER, 6L, 23, new Object[]{CLASS_NAME_INCL_PACKAGE, "GET", genericException});
            throw new com.tcs.mastercraft.mcutil.MasterCraftException("Exception encountered in calling Get method", genericException);
        } finally {
            if (isPerformanceInformationEnabled()) {
                long responseTime = System.nanoTime() - responseTimeStart;
                com.tcs.mastercraft.mctype.ServerContext.performanceInfo(CLASS_IDENTIFIER, 6L, 31, responseTime, new Object[]{CLASS_NAME_INCL_PACKAGE, "GET"});
            }
            com.tcs.mastercraft.mctype.ServerContext.mcExitLogging(CLASS_IDENTIFIER, 6L, new Object[]{CLASS_NAME_INCL_PACKAGE, "GET", this});  
        }
        return outputErrorFlag;
    }
	 
	  // Creates the given input, not this instance; any exception from create propagates, and the
	  // success text is returned only when create's flag reports no error, so a missing id gives
	  // an empty output.
	  public java.lang.String opr_create(PersistClass input)
    {
        final long METHOD_IDENTIFIER = 16707L;
        final String METHOD_NAME = "opr_create";
        long responseTimeStart = 0;
        if (isPerformanceInformationEnabled()) {
            responseTimeStart = System.nanoTime();
        }
        // The leading 1 in the entry log and 2 in the exit log tell the two records apart for this
        // method.
        com.tcs.mastercraft.mctype.ServerContext.mcEntryLogging(CLASS_IDENTIFIER, METHOD_IDENTIFIER, new Object[]{1, CLASS_NAME_INCL_PACKAGE, METHOD_NAME,input,this});
        com.tcs.mastercraft.mctype.ServerContext.setRetError(0);
        StringBuilder output = new StringBuilder();
        // There is no try or finally here, so when create throws, the exit log and the timing
        // below are skipped.
        if (input.create().getValue() == 0) {
            output.append("Created Successfully");
        }
        com.tcs.mastercraft.mctype.ServerContext.mcExitLogging(CLASS_IDENTIFIER, METHOD_IDENTIFIER, new Object[]{2, CLASS_NAME_INCL_PACKAGE, METHOD_NAME,output,this});
        if (isPerformanceInformationEnabled()) {
            long responseTime = System.nanoTime() - responseTimeStart;
            com.tcs.mastercraft.mctype.ServerContext.performanceInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 31, responseTime, new Object[]{CLASS_NAME_INCL_PACKAGE, METHOD_NAME});
        }
        return output.toString();
    }

	 
}
