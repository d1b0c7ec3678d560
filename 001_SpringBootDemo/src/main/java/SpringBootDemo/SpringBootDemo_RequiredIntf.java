/*
 * Carries a bit set of specified flags and the logging switches read from ServerContext, for a
 * type that is bound to XML and JSON. The no-argument constructor gives each object its own bit
 * set. The copy constructor shares the source's set, while deepcopy and setSpecFlag copy bits into
 * the existing one. The switches and flag names listed below are kept out of JSON.
 */
package SpringBootDemo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.tcs.mastercraft.mctype.MasterCraftBitSet;
import com.tcs.mastercraft.mctype.MasterCraftObject;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.wsutil.MasterCraftBitSetAdapter;

import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@JsonIgnoreProperties({"performanceInformationEnabled" , "debugInformationEnabled" , "detailedInformationEnabled" ,
			   "customInformationEnabled"   , "dmlayerInformationEnabled"  , "specFlag" , "txn_DTL"  })
public class SpringBootDemo_RequiredIntf extends MasterCraftObject  
{

	@Transient
	@XmlTransient
    private  MasterCraftBitSet specFlag;
	private static final long CLASS_IDENTIFIER = 16685;
	private static final String CLASS_NAME = "SpringBootDemo_RequiredIntf"; 
	private static final String CLASS_NAME_INCL_PACKAGE = "SpringBootDemo.SpringBootDemo_RequiredIntf";

	private transient boolean isDebugInfoEnabled ;	
	private transient boolean isDetailedInfoEnabled ; 
	private transient boolean isPerformanceInfoEnabled ;
	private transient boolean isCustomInfoEnabled ; 

	public SpringBootDemo_RequiredIntf() 
	{
		// Each new object needs its own set here, because setSpecFlag and deepcopy copy into it
		// rather than replace it.
		specFlag = new MasterCraftBitSet(0 );
		isPerformanceInfoEnabled = ServerContext.isPerformanceInfoEnabled();
		isDebugInfoEnabled   	 = ServerContext.isDebugInfoEnabled();
		isDetailedInfoEnabled 	 = ServerContext.isDetailedInfoEnabled();
		isCustomInfoEnabled		 = ServerContext.isCustomInfoEnabled();
	}

	public SpringBootDemo_RequiredIntf (SpringBootDemo_RequiredIntf iSpringBootDemo_RequiredIntf )
	{
		// With a null source, specFlag stays null, so later calls that use it throw
		// NullPointerException.
		if (iSpringBootDemo_RequiredIntf  != null )
		{
			// The getter returns the field itself, so both objects hold one bit set and a mark on
			// either shows on both.
			specFlag =iSpringBootDemo_RequiredIntf.getSpecFlag();
			isPerformanceInfoEnabled = iSpringBootDemo_RequiredIntf.isPerformanceInfoEnabled;
			isDebugInfoEnabled = iSpringBootDemo_RequiredIntf.isDebugInfoEnabled;
			isDetailedInfoEnabled = iSpringBootDemo_RequiredIntf.isDetailedInfoEnabled;
			isCustomInfoEnabled  =  iSpringBootDemo_RequiredIntf.isCustomInfoEnabled ;
		}
	}

	public void deepcopy( SpringBootDemo_RequiredIntf iSpringBootDemo_RequiredIntf  )
	{
		if (iSpringBootDemo_RequiredIntf  != null )
		{
			this.specFlag.deepcopy( iSpringBootDemo_RequiredIntf.specFlag );
		}
	}

	// Copies bits into the current set, so any object sharing that set sees the change too.
	public void setSpecFlag(MasterCraftBitSet spec)
 {
			specFlag.deepcopy(spec);
	}
	
	@XmlJavaTypeAdapter(type = MasterCraftBitSet.class, value = MasterCraftBitSetAdapter.class)
 	public MasterCraftBitSet getSpecFlag()  { 
		return  specFlag ;}
 	
	public void unmarkAll(){ specFlag.resetAll(); }

	@Override
	public String toString()  
	{
			StringBuilder s = new StringBuilder() ;
			s.append("\n").append("Class "+ CLASS_NAME + " : ");
 			s.append("\n").append("specFlag = "+ specFlag.toString() +" (MasterCraftBitSet) ");
			s.append("\n").append("END OF "+ CLASS_NAME + " ").append("\n").append("\n"); 
			return s.toString(); 
	}
}
