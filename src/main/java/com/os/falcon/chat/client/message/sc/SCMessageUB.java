/*
 * Incoming message with a conversation id and text, read through getters only.
 */
package com.os.falcon.chat.client.message.sc;

public class SCMessageUB {
    private String conversationId;
    private String text;

    public String getConversationId() {
        return conversationId;
    }

    public String getText() {
        return text;
    }
}
