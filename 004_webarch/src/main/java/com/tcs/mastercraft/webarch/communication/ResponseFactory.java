package com.tcs.mastercraft.webarch.communication;

/**
 * Creates the response to a request.
 */
public class ResponseFactory {

	/**
	 * @param req the request answered
	 * @return an empty response for the request's service
	 */
	public static WebArchResponse createResponse(WebArchRequest req) {
		// The return value stays null until the caller sets it.
		return new WebArchResponse(req.getService());
	}
}
