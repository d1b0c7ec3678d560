/*
 * Exposes a PUT endpoint that passes a JSON PersistClass to the Spring bean named
 * springbootdemobean and wraps the result for the client. The endpoint parses the optional
 * thread-context parameter, then calls the three-argument svc_create. That method builds a
 * ThreadSpecificContext, invokes the bean, records the bean's status and messages in the static
 * ServerContext, and returns the first out parameter as text. Any exception on that path makes the
 * endpoint answer 400 instead of 200.
 */
package SpringBootDemo.controller;

import SpringBootDemo.PersistClass;
import SpringBootDemo.SpringBootDemoBEAN_INTERFACE;
import SpringBootDemo.response.WSResponseSvc_create;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftretClass;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mcutil.wsutil.ErrMessagesWrapper;
import com.tcs.mastercraft.mcutil.wsutil.ThreadSpecificContextWrapper;
import com.tcs.mastercraft.mcutil.wsutil.WebServicesUtil;

import java.util.Vector;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/SpringBootDemo")
public class SpringBootDemoRestController implements ApplicationContextAware{

	/**
	 * Injected by Spring through setApplicationContext; the bean is fetched from it on every call
	 * instead of being cached.
	 */
	private ApplicationContext ctx;

	public void setApplicationContext(ApplicationContext ctx)
			throws BeansException {
		this.ctx = ctx;
	}

	/**
	 * The threadSpecificWrapper query parameter, when present, must itself be a JSON-encoded
	 * ThreadSpecificContextWrapper; a parse failure there is thrown before the try block, so it
	 * does not become the 400 response below.
	 */
	@RequestMapping(value = "/create", method = RequestMethod.PUT ,headers ="Accept=application/json", produces = {"application/json" },consumes = {"application/json"})
	public ResponseEntity<WSResponseSvc_create> svc_create(@RequestBody PersistClass input , @RequestParam(name = "threadSpecificWrapper", required = false ) String threadSpecificWrapperJSON) throws Exception {
		ThreadSpecificContextWrapper threadSpecificWrapper = null;
		if ( threadSpecificWrapperJSON != null ) {
			threadSpecificWrapper = new ObjectMapper().readValue(threadSpecificWrapperJSON, ThreadSpecificContextWrapper.class);
		}
		
		if ( threadSpecificWrapper == null ) {
			threadSpecificWrapper = new ThreadSpecificContextWrapper();
		}
		
		ErrMessagesWrapper errMsgWrapper = new ErrMessagesWrapper();
		WSResponseSvc_create responseObj = new WSResponseSvc_create();
		String output = new String();
		try {
			output = svc_create(threadSpecificWrapper, input, errMsgWrapper);
			responseObj.setOutput(output);
			responseObj.setErrMessageWrapper(errMsgWrapper);
			// Read from the static ServerContext after the inner call has returned, that is, after
			// its finally block ran clearServerContext.
			responseObj.setQueryMetaData(ServerContext.getClientContext().getQueryMetaData());
		}
		catch (Exception e) {
			// On failure only the severity is set: output keeps its empty default, and no error
			// messages or query metadata are attached.
			responseObj.setMaxSeverity(4);
			return new ResponseEntity<WSResponseSvc_create>(responseObj, HttpStatus.BAD_REQUEST);
		}
		return new ResponseEntity<WSResponseSvc_create>(responseObj, HttpStatus.OK);
	}

	public String svc_create(com.tcs.mastercraft.mcutil.wsutil.ThreadSpecificContextWrapper tsctxWrapper
					,SpringBootDemo.PersistClass input
					,com.tcs.mastercraft.mcutil.wsutil.ErrMessagesWrapper errMsgWrapper) 
					throws Exception {
		ServerContext.customInfo(51,"Entering into WebMethod :: " + "svc_create ");
		ThreadSpecificContext tctx = WebServicesUtil
				.constructThreadSpecificWraper(tsctxWrapper);
		String returnValue = new String();
		MasterCraftretClass mcReturnValue = new MasterCraftretClass();
		ErrorType _messageType = new ErrorType();
		Vector svcOut = new Vector();
		Vector svcMessage = new Vector();
		try {

			tctx.setMasterCraftClientContext(ServerContext.getClientContext());
			tctx.setRemoteInd(false);

			SpringBootDemoBEAN_INTERFACE SpringBootDemoBEAN_INTERFACEOBJ = (SpringBootDemoBEAN_INTERFACE) ctx
					.getBean("springbootdemobean");
			
			mcReturnValue = SpringBootDemoBEAN_INTERFACEOBJ.svc_create(
					tctx,input);
				// The first out parameter becomes the result whatever the status; an empty list or
				// a null element throws here and ends in the catch below.
				returnValue = mcReturnValue.getOutParameters().get(0).toString();

				_messageType = mcReturnValue.getReturnStatus();
				ServerContext.setRetError(_messageType);
			// Only success, warning or information statuses reach the String cast; an error status
			// skips it but still returns returnValue to the caller.
			if (_messageType.isSUCCESS() || _messageType.isWARNING()
					|| _messageType.isINFORMATION()) {
				
				svcOut
						.addElement((java.lang.String) (mcReturnValue
								.getOutParameters().get(0)));
			}
			ServerContext.setMessageArray(tctx.getMessageArray());
		} catch (Exception exception) {
			exception.printStackTrace();
			ServerContext.customInfo(52,"Error in WebMethod - svc_create ::" + exception.getMessage());
			// The original exception is logged and replaced by a new Exception built from
			// WebServicesUtil.getActualCause, which the endpoint turns into a 400.
			throw new Exception(WebServicesUtil.getActualCause(exception));
		} finally {
			// The bean leaves the context it was given to its caller: close the connection it opened.
			ServerContext.clearServerContext();
			ServerContext.customInfo(51," Returning from service 'svc_create' of component 'SpringBootDemo'  ");
		}
		// Reached only when no exception was thrown, and built after the finally block has cleared
		// ServerContext.
		errMsgWrapper.setErrMessageWrapper(WebServicesUtil
				.constructErrMsgWrapper());
		// returnValue comes from toString on the first out parameter, so this is false only if
		// that toString returns null.
		if (returnValue != null) {
			ServerContext.customInfo(51,"Returning from the WebMethod :: "
					+ "svc_create");
			return returnValue;
		} else {
			ServerContext.customInfo(52,"Error in WebMethod - svc_create :: Return value is NULL");
			return null;
		}
	}

}
