package com.androidnetworking.error;

/**
 * Stand-in for the library's error: the cause of a failed request (no answer, bad status or a body
 * that is not JSON).
 */
public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
