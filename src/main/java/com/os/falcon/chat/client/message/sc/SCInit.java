/*
 * Init reply with an error code and message; it has no setters.
 */
package com.os.falcon.chat.client.message.sc;

public class SCInit {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
