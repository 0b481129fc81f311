/*
 * Handler base whose type argument picks the class incoming data becomes.
 */
package com.os.falcon.network.api.message;

import com.os.falcon.network.client.api.FClient;

public abstract class FCMessageEvent<T> {
    public abstract void onMessage(FClient client, T message);
}
