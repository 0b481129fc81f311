/*
 * Handles the server's sc_init reply to the handshake: a non-zero error code records failure and
 * the server's error message, otherwise success and the connected client. receivedSCInit is set
 * last, after the outcome is stored, which ends the polling loop in init.
 */
package com.os.falcon.chat.client.message.event;

import com.os.falcon.chat.client.bussiness.ClientContext;
import com.os.falcon.chat.client.message.constant.Events;
import com.os.falcon.chat.client.message.sc.SCInit;
import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;
import com.os.falcon.network.client.api.FClient;

@FAEvent(name = Events.SC_INIT)
public class InitEvent extends FCMessageEvent<SCInit> {

    @Override
    public void onMessage(FClient client, SCInit message) {
        if(message.getErrorCode() != 0) {
            ClientContext.success = false;
            ClientContext.errorMessage = message.getErrorMessage();
        } else {
            ClientContext.success = true;
            ClientContext.fClient = client;
        }
        ClientContext.receivedSCInit = true;
    }
}
