// Stand-in for Fast Android Networking's error.ANError (stubs/, see README): why a request failed
// (no connection, an HTTP error status, or an answer that could not be parsed).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
