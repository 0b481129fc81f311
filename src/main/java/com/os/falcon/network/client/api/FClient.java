/*
 * Client contract: register listeners, connect, then send message objects.
 */
package com.os.falcon.network.client.api;

public interface FClient {
    void addConnectionListener(FClientConnectionListener listener);

    void start() throws Exception;

    void send(Object message);
}
