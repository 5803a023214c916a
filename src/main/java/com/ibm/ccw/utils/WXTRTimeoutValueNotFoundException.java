/*
 * A checked exception carrying an optional message and cause, each forwarded unchanged to
 * Exception.
 */
package com.ibm.ccw.utils;

/**
 * It extends Exception directly rather than WXTRException, so a catch of WXTRException does not
 * receive it.
 */
public class WXTRTimeoutValueNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public WXTRTimeoutValueNotFoundException() {
        super();
    }

    public WXTRTimeoutValueNotFoundException(String message) {
        super(message);
    }

    public WXTRTimeoutValueNotFoundException(Throwable cause) {
        super(cause);
    }

    public WXTRTimeoutValueNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

}
