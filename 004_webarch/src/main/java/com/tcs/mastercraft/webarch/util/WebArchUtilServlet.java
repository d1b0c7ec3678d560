package com.tcs.mastercraft.webarch.util;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.webarch.communication.CommonMiddlewareInstantiator;
import com.tcs.mastercraft.webarch.communication.MidwareInstantiatorFactory;
import com.tcs.mastercraft.webarch.communication.MidwareSpecDtls;
import com.tcs.mastercraft.webarch.communication.ResponseFactory;
import com.tcs.mastercraft.webarch.communication.WebArchRequest;
import com.tcs.mastercraft.webarch.communication.WebArchResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Router servlet that receives a serialized WebArchRequest, handles it and sends the serialized
 * response back. Active requests are counted so destroy can wait for them.
 */
public class WebArchUtilServlet extends HttpServlet implements Runnable,
		Serializable {
	private static final long serialVersionUID = -3562400330776093691L;

	static Hashtable reqHandlerInfo = new Hashtable();

	static Hashtable svcCompMap = new Hashtable();

	/**
	 * Read and changed only through the synchronized methods below, since requests run on
	 * concurrent threads.
	 */
	private static int ServiceCounter = 0;

	private static boolean shuttingDown = false;
		
	/**
	 * Middleware specification details set on each incoming request
	 */
	public static MidwareSpecDtls midwareSpec;

	private static final Log log = LogFactory.getLog(WebArchUtilServlet.class);

	public void init(ServletConfig sconfig)
			throws ServletException {
		// Currently nothing to be done here
	}

	/**
	 * Creates the middleware specification and builds the lookup table for
	 * the middleware given by the system property 'MidArchSpec'.
	 * 
	 * @param sconfig
	 *            the servlet configuration
	 * @exception ServletException
	 *                raised in case of any error during initialization
	 */
	public static void init1(ServletConfig sconfig)
			throws ServletException {
		// midwareSpec and the lookup tables are set up here and not in init. Only "EJB" or "POJO"
		// builds a table, and any other value builds none. Every failure is rethrown with the
		// MidArchSpec message, whatever its cause.
		try {
			CommonMiddlewareInstantiator commonMidwareInst = MidwareInstantiatorFactory
					.getInstantiator();
			midwareSpec = commonMidwareInst.create();
			if((System.getProperty("MidArchSpec") != null) && (System.getProperty("MidArchSpec").equals("EJB")))
			{
				EJBCallLookUP.constructTable();
			}
			
			if((System.getProperty("MidArchSpec") != null) && (System.getProperty("MidArchSpec").equals("POJO")))
			{
				POJOLookUP.constructTable();
			}
						
		} catch (Exception e) {
			MasterCraftException mcException = new MasterCraftException("Error encountered as MidArchSpec is "
		  + " not set in .war_properties file",e);
			throw mcException; 
		}
	}

	private static synchronized void enteringServiceCounter() {
		ServiceCounter++;
	}

	private static synchronized void leavingServiceCounter() {
		ServiceCounter--;
	}

	private static synchronized int numServices() {
		return ServiceCounter;
	}

	private static void setShuttingDown(boolean flag) {
		shuttingDown = flag;
	}

	
	/**
	 * Sleeps for the time given by the system property 'ThreadSleepValue',
	 * if it is set.
	 */
	public void run() {
		try {
			// Long.getLong reads the system property as milliseconds, and an absent or non-numeric
			// value means no sleep. run cannot declare checked exceptions, so the interrupt is
			// rethrown wrapped.
			Long thrdSlpValue = Long
					.getLong("ThreadSleepValue");
			if (thrdSlpValue != null) {
				Thread.sleep(thrdSlpValue.longValue());
			}
		} catch (InterruptedException e) {
			MasterCraftException mcException = new MasterCraftException(
					"Exception encountered due to Sleep Interruption ", e);
			throw mcException;
		}
	}

	
	public static WebArchResponse doLocalPost(WebArchRequest req) throws Exception {
			// In-process path with no serialization. It is counted like doPost but does not attach
			// midwareSpec to the request.
			enteringServiceCounter();
			try {
				WebArchResponse objResp = ResponseFactory.createResponse(req);
				objResp.setRetObjs(req.handle(reqHandlerInfo));
			    return objResp;
			} finally {
				leavingServiceCounter();
			}
	}
	
	/**
	 * Method overriding the HttpServlet doPost method. Reads a serialized
	 * request, handles it and writes back the serialized response, or the
	 * serialized exception preceded by -1 on failure.
	 * 
	 * @param req
	 *            Request to be serviced
	 * @param hresp
	 *            Response object which would be sent back to the client
	 */
	public void doPost(HttpServletRequest req,
			HttpServletResponse hresp) {
		// The request is a 4-byte int length followed by that many bytes of a serialized request.
		// Success sends the length and bytes of the serialized response. Failure sends -1, then
		// the length and bytes of the serialized exception, so the first int tells the two apart.
		enteringServiceCounter();
		DataInputStream dinp = null;
		DataOutputStream resp = null;
		try {
			dinp = new DataInputStream(req.getInputStream());
			resp = new DataOutputStream(hresp.getOutputStream());
			// A negative length makes readNBytes throw and a short body raises EOFException. Both
			// are wrapped, so a truncated body is never deserialized.
			int objSz = dinp.readInt();
			byte[] buf = null;
			try {
				// grows with the bytes that come, not with the length the body tells
				buf = dinp.readNBytes(objSz);
				if (buf.length < objSz) {
					throw new EOFException();
				}
			} catch (Exception e) {
				MasterCraftException mcException = new MasterCraftException(
						" Error encountered due to Exception thrown while reading buf bytes from dinp ",
						e);
				throw mcException;
			}
			ByteArrayInputStream btemp = new ByteArrayInputStream(buf);
			ObjectInputStream oinp = null;
			// The filter must be set before the first readObject, since it cannot be changed once
			// reading has started. "!*" rejects every class not listed.
			oinp = new ObjectInputStream(btemp);
			// a request holds the application's and MasterCraft types and JDK value types only
			oinp.setObjectInputFilter(ObjectInputFilter.Config.createFilter("SpringBootDemo.**;"
					+ "com.tcs.mastercraft.**;java.lang.*;java.util.*;java.math.*;java.sql.*;"
					+ "sun.util.calendar.ZoneInfo;!*"));
			WebArchRequest objReq = null;
			try {
				// A stream holding anything other than a WebArchRequest fails the cast and is
				// reported like a read error.
				objReq = (WebArchRequest) oinp.readObject();
				oinp.close();
				dinp.close();
				btemp.close();
			} catch (Exception e) {
				MasterCraftException mcException = new MasterCraftException(
						"Error encountered due to failure while reading object" +
								" of type 'ObjectInputStream' ", e);
				throw mcException;
			}
			
			objReq.setMidwareSpec(midwareSpec);

			WebArchResponse objResp = ResponseFactory.createResponse(objReq);

			objResp.setRetObjs(objReq.handle(reqHandlerInfo));

			// Serialized into a buffer first, so the length prefix is known before any byte is
			// written.
			ByteArrayOutputStream tmpb = new ByteArrayOutputStream();
			ObjectOutputStream oop = new ObjectOutputStream(tmpb);
			oop.writeObject(objResp);
			oop.close();
			byte[] retBytes = tmpb.toByteArray();
			resp.writeInt(retBytes.length);
			resp.write(retBytes, 0, retBytes.length);
			resp.flush();
			resp.close();
			tmpb.close();
		} catch (Exception e) {
			try {

				ByteArrayOutputStream tmpb = new ByteArrayOutputStream();
				ObjectOutputStream oop = new ObjectOutputStream(tmpb);
				// If the exception cannot be serialized, or the output stream was never opened,
				// nothing is sent and only the log records it.
				oop.writeObject(e);
				oop.close();
				byte[] retBytes = tmpb.toByteArray();
				if (resp != null) {
					resp.writeInt(-1);
					resp.writeInt(retBytes.length);
					resp.write(retBytes, 0, retBytes.length);
					resp.flush();
				}
			} catch (Exception excp) {
				log
						.error(
								" Error encountered in function 'doPost(HttpServletRequest req, HttpServletResponse hresp):returns void' of class WebArchUtilServlet router servlet",
								excp);
			}
		} finally {
			// Decremented in finally so a failed request does not keep destroy waiting.
			leavingServiceCounter();
		}
	}

	/**
	 * Method overriding the HttpServlet/GenericServlet destroy method
	 */
	public void destroy() {
		// Waiting for the completion of all the Services for which the call
		// was given
		if (numServices() > 0) {
			setShuttingDown(true);
		}
		// Waits until no request is active, with SleepTime in seconds. Without SleepTime the loop
		// checks again without pausing, and an interrupt is only logged, so destroy returns only
		// once the count reaches zero.
		while (numServices() > 0) {
			try {
				Integer slpTime = Integer
						.getInteger("SleepTime");
				if (slpTime != null) {
					Thread.sleep(slpTime.intValue() * 1000);
				}
			} catch (InterruptedException e) {
				log.warn(
								" Exception Encountered as the Sleep was Interrupted");
			}
		}
	}

}
