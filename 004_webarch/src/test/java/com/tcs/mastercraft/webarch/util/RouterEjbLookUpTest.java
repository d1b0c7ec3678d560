/*
 * Tests the router with MidArchSpec=EJB, with beans bound in a Spring naming context under
 * java:comp/env/ejb and init1 building the tables. It also checks that destroy returns after a
 * failed doLocalPost, and that init1 throws without MidArchSpec. The fields copy the servlet's
 * static tables, its middleware spec and the property when each test instance is built, and
 * restore puts them back.
 */
package com.tcs.mastercraft.webarch.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import SpringBootDemo.PersistClass;
import SpringBootDemo.SpringBootDemoBEAN_INTERFACE;

import com.tcs.mastercraft.mctype.MasterCraftretClass;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.webarch.communication.MidwareSpecDtls;
import com.tcs.mastercraft.webarch.communication.WebArchRequest;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * The router's table for -DMidArchSpec=EJB, built from the beans bound in JNDI (a stand-in
 * context), and init1 without MidArchSpec.
 */
public class RouterEjbLookUpTest {

	/**
	 * These copies are taken before each test, because init1 fills the same static Hashtables that
	 * the servlet and other tests use.
	 */
	private final Hashtable savedHandlers = new Hashtable(WebArchUtilServlet.reqHandlerInfo);
	private final Hashtable savedComps = new Hashtable(WebArchUtilServlet.svcCompMap);
	private final MidwareSpecDtls savedSpec = WebArchUtilServlet.midwareSpec;
	private final String savedArchSpec = System.getProperty("MidArchSpec");
	private SimpleNamingContextBuilder jndi;

	/** An EJB of the component: answers svc_create with its own return object. */
	public static class Bean implements SpringBootDemoBEAN_INTERFACE {
		/**
		 * Each Bean has its own return object, so assertSame can tell which instance answered.
		 */
		final MasterCraftretClass ret = new MasterCraftretClass();

		public MasterCraftretClass svc_create(ThreadSpecificContext tctx, PersistClass input) {
			return ret;
		}
	}

	@After
	public void restore() {
		// JNDI keeps the first registered builder for the whole JVM: empty it, never deactivate it.
		if (jndi != null) {
			jndi.clear();
		}
		WebArchUtilServlet.reqHandlerInfo.clear();
		WebArchUtilServlet.reqHandlerInfo.putAll(savedHandlers);
		WebArchUtilServlet.svcCompMap.clear();
		WebArchUtilServlet.svcCompMap.putAll(savedComps);
		WebArchUtilServlet.midwareSpec = savedSpec;
		if (savedArchSpec == null) {
			System.clearProperty("MidArchSpec");
		} else {
			System.setProperty("MidArchSpec", savedArchSpec);
		}
	}

	@Test
	public void ejbServicesAreLookedUpInJndiForEachCall() throws Exception {
		jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		// The router's tables take the component name from this binding, SpringBootDemo, and keep
		// the string "java:comp/env/ejb/SpringBootDemo" as the handler of its services.
		jndi.bind("java:comp/env/ejb/SpringBootDemo", new Bean());
		System.setProperty("MidArchSpec", "EJB");
		WebArchUtilServlet.init1(null);
		Bean redeployed = new Bean();
		// The bean is rebound after init1 and the table keeps only the JNDI name, so the call must
		// reach redeployed and not the first bean.
		jndi.bind("java:comp/env/ejb/SpringBootDemo", redeployed);
		WebArchRequest req = new WebArchRequest("svc_create", new Object[] { null, null });
		// Without the spec, handle skips the JNDI lookup and would use the name string itself as
		// the handler.
		req.setMidwareSpec(WebArchUtilServlet.midwareSpec);
		assertSame(redeployed.ret, WebArchUtilServlet.doLocalPost(req).getRetObjs());
	}

	@Test
	public void destroyReturnsAfterAFailedLocalPost() throws Exception {
		try {
			// svc_none has no handler, so a MasterCraftException is expected and ignored; the
			// point is the state it leaves for destroy.
			WebArchUtilServlet.doLocalPost(new WebArchRequest("svc_none", new Object[] { null }));
		} catch (MasterCraftException expected) {
		}
		// destroy runs on a daemon thread, so a hang fails the assertion after 5 seconds instead
		// of blocking the run or JVM exit.
		Thread destroy = new Thread(new WebArchUtilServlet()::destroy);
		destroy.setDaemon(true);
		destroy.start();
		destroy.join(5000);
		assertFalse(destroy.isAlive());
	}

	@Test(expected = MasterCraftException.class)
	public void init1FailsWithoutMidArchSpec() throws Exception {
		System.clearProperty("MidArchSpec");
		WebArchUtilServlet.init1(null);
	}
}
