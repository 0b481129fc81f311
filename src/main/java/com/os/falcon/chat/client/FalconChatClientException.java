/*
 * Checked exception that init throws on connection failure, timeout or a rejected handshake.
 */
package com.os.falcon.chat.client;

public class FalconChatClientException extends Exception {
    public FalconChatClientException(String message) {
        super(message);
    }
}
