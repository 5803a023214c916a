/*
 * Checked exception raised when structure bytes cannot be parsed; it carries no message.
 */
package com.ibm.ccw.comm;

public class ISParseException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public ISParseException() {
		super();
	}
	
	public String getMessage() {
		return super.getMessage();
	}
}
