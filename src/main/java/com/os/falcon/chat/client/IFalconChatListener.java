/*
 * Callback that receives each user message delivered to a client.
 */
package com.os.falcon.chat.client;

import com.os.falcon.chat.client.message.sc.SCMessageUB;

public interface IFalconChatListener {
    void onMessage(SCMessageUB message);
}
