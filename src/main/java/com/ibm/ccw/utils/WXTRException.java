/*
 * A checked exception whose four constructors pass an optional message and an optional cause
 * straight to Exception.
 */
package com.ibm.ccw.utils;

public class WXTRException extends Exception {

    public WXTRException() {
        super();
    }

    public WXTRException(String message) {
        super(message);
    }

    public WXTRException(Throwable cause) {
        super(cause);
    }

    public WXTRException(String message, Throwable cause) {
        super(message, cause);
    }

}
