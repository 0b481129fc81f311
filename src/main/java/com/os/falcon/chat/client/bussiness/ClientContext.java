/*
 * Process-wide static state shared by init, the connection listener and InitEvent: credentials,
 * the handshake outcome and server addresses. The base URL comes from the system property
 * falcon.chat.url or its default; the host, the socket URL and the send URL are derived from it.
 */
package com.os.falcon.chat.client.bussiness;

import com.os.falcon.network.client.api.FClient;

import java.net.URI;

public class ClientContext {
    public static String projectId;
    public static String token;
    public static boolean receivedSCInit = false;
    public static boolean success = false;
    public static String errorMessage;
    public static FClient fClient = null;
    public static final String SERVER_URL = System.getProperty("falcon.chat.url", "https://chat.service.example");
    public static final String SERVER_HOST = URI.create(SERVER_URL).getHost();
    public static final String SERVER_SOCKET_URL = "http://" + SERVER_HOST + ":8081/chat_bot_api";
    public static final String SERVER_HTTP_POST_URL = SERVER_URL + "/api/send";
}
