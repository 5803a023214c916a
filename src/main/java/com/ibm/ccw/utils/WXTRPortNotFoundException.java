/*
 * Narrows WXTRException; each constructor forwards its message and cause to the matching parent
 * constructor.
 */
package com.ibm.ccw.utils;

/**
 * A handler that catches WXTRException also receives this one.
 */
public class WXTRPortNotFoundException extends WXTRException {

    public WXTRPortNotFoundException() {
        super();
    }

    public WXTRPortNotFoundException(String message) {
        super(message);
    }

    public WXTRPortNotFoundException(Throwable cause) {
        super(cause);
    }

    public WXTRPortNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

}
