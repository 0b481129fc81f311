/*
 * Callbacks a client fires on connect, disconnect and error.
 */
package com.os.falcon.network.client.api;

public abstract class FClientConnectionListener {
    public abstract void onError(FClient client);

    public abstract void onConnect(FClient client);

    public abstract void onDisconnect(FClient client);
}
