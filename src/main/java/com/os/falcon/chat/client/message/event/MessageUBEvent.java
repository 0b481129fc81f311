/*
 * Handles message_ub events from the server by passing each SCMessageUB to the static
 * FalconChatClient.onMessage, which delivers it to every created client that has a listener set.
 */
package com.os.falcon.chat.client.message.event;

import com.os.falcon.chat.client.FalconChatClient;
import com.os.falcon.chat.client.message.constant.Events;
import com.os.falcon.chat.client.message.sc.SCMessageUB;
import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;
import com.os.falcon.network.client.api.FClient;

@FAEvent(name = Events.MESSAGE_UB)
public class MessageUBEvent extends FCMessageEvent<SCMessageUB> {
    @Override
    public void onMessage(FClient client, SCMessageUB message) {
        FalconChatClient.onMessage(message);
    }
}
