/*
 * Sample program that connects with a 15-second timeout and registers a listener which, for each
 * received message, prints its text, replies "hello" to the same conversation and uploads a local
 * file with the caption "hello" to a fixed conversation.
 */
package com.os.falcon.chat._test;

import com.os.falcon.chat.client.FalconChatClient;
import com.os.falcon.chat.client.IFalconChatListener;
import com.os.falcon.chat.client.message.sc.SCMessageUB;

public class Main {
    public static void main(String[] args) throws Exception {
        {
            FalconChatClient chatClient = FalconChatClient.init("YOUR_TOKEN", "test", 15);
            chatClient.setListener(new IFalconChatListener() {
                @Override
                public void onMessage(SCMessageUB sCMessage) {
                    System.out.println("Message received: " + sCMessage.getText());
                    chatClient.sendText(sCMessage.getConversationId(), "hello");
                    chatClient.sendFile("29:sample-conversation-id", "hello",  "/Users/someuser/Desktop/phoenix-5.0.0-HBase-2.0-thin-client.jar");
                }
            });
        }
    }
}
