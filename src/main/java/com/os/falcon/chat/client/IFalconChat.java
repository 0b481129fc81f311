/*
 * Sending operations of a chat client: plain text, or a file with a caption.
 */
package com.os.falcon.chat.client;

public interface IFalconChat {
    void sendText(String conversationId, String text);
    void sendFile(String conversationId, String text, String filePath);
}
