package com.os.falcon.chat.client.bussiness;

import com.os.falcon.network.client.api.FClient;

public class ClientContext {
    public static String projectId;
    public static String token;
    public static boolean receivedSCInit = false;
    public static boolean success = false;
    public static String errorMessage;
    public static FClient fClient = null;
    public static final String SERVER_SOCKET_URL = "http://chat.service.example:8081/chat_bot_api";
    public static final String SERVER_HTTP_POST_URL = "https://chat.service.example/api/send";
}
