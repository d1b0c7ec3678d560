/*
 * Declares the create service, which takes a thread context and input and returns a result
 * wrapper.
 */
package SpringBootDemo;

import com.tcs.mastercraft.mctype.MasterCraftretClass;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;

public interface SpringBootDemoBEAN_INTERFACE 
{
	public MasterCraftretClass svc_create(ThreadSpecificContext tctx,PersistClass input);
}
