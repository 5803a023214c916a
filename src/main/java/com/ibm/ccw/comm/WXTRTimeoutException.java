package com.ibm.ccw.comm;

import java.net.SocketTimeoutException;

/**
* Utilized to handle Socket timeouts.
* 
* @see SocketTimeoutException
*/
public class WXTRTimeoutException extends SocketTimeoutException {
	private static final long serialVersionUID = 1L;

	/**
	 * Code that catches SocketTimeoutException also catches this subclass.
	 */
	public WXTRTimeoutException() {
		super();
	}

	public WXTRTimeoutException(String arg0) {
		super(arg0);
	}
}
