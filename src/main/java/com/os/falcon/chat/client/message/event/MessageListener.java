/*
 * Connection listener that sends the CSInit handshake, built from the token and project id in
 * ClientContext, as soon as the connection opens; errors and disconnects are ignored.
 */
package com.os.falcon.chat.client.message.event;

import com.os.falcon.chat.client.bussiness.ClientContext;
import com.os.falcon.chat.client.message.cs.CSInit;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientConnectionListener;

public class MessageListener extends FClientConnectionListener {

    @Override
    public void onError(FClient client) {

    }

    @Override
    public void onConnect(FClient client) {
        client.send(new CSInit(ClientContext.token, ClientContext.projectId));
    }

    @Override
    public void onDisconnect(FClient client) {

    }
}
