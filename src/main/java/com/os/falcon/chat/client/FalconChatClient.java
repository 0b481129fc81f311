/*
 * Chat client that connects to the chat server, waits for its handshake reply, then sends text by
 * HTTP POST and files through an upload endpoint. init stores the credentials in ClientContext
 * before starting the network client, because the connection listener reads them to send the
 * handshake on connect, and InitEvent then sets the flags that init polls. Incoming user messages
 * arrive through MessageUBEvent and the static onMessage, which hands each one to the listener of
 * every client created so far.
 */
package com.os.falcon.chat.client;

import com.os.falcon.chat.client.bussiness.ClientContext;
import com.os.falcon.chat.client.message.event.MessageListener;
import com.os.falcon.chat.client.message.sc.SCMessageUB;
import com.os.falcon.chat.client.util.APIUtils;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientManager;
import com.os.falcon.network.client.socket.netty.FClientNetty;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FalconChatClient implements IFalconChat{
    private String projectId;
    private String token;
    /**
     * Every client returned by init is added here and none is ever removed; onMessage fans out
     * over this list in insertion order.
     */
    private static List<FalconChatClient> clients = new ArrayList<>();
    private IFalconChatListener listener = null;

    private FalconChatClient() {
    }

    public void setListener(IFalconChatListener listener) {
        this.listener = listener;
    }

    public static FalconChatClient init(String token, String projectId, int timeOut) throws Exception {
        ClientContext.projectId = projectId;
        ClientContext.token = token;
        try {
            // Port 8081 matches the one in SERVER_SOCKET_URL; any failure while adding or starting
            // the client is rethrown with that URL.
            FClient client = FClientManager.getInstance().addClient(new FClientNetty(ClientContext.SERVER_HOST, 8081));
            client.addConnectionListener(new MessageListener());
            client.start();
        } catch (Exception ex) {
            throw new FalconChatClientException("Can't connect to server " + ClientContext.SERVER_SOCKET_URL);
        }
        //Wait for sc_init message
        long beginTime = ZonedDateTime.now().toInstant().toEpochMilli();

        // Polls every 100 ms; with timeOut 15 the loop stops once more than 15000 ms pass without
        // sc_init.
        while (!ClientContext.receivedSCInit && (ZonedDateTime.now().toInstant().toEpochMilli() - beginTime) <= timeOut * 1000) {
            Thread.sleep(100);
        }

        // Judged by elapsed time only; a handshake that answered with an error inside the limit
        // falls through to the success check below.
        if((ZonedDateTime.now().toInstant().toEpochMilli() - beginTime) > (timeOut * 1000)) {
            throw new FalconChatClientException("Timeout to connect to " + ClientContext.SERVER_SOCKET_URL);
        }

        if(!ClientContext.success) {
            throw new FalconChatClientException(ClientContext.errorMessage);
        }

        FalconChatClient chatClient = new FalconChatClient();
        chatClient.projectId = projectId;
        chatClient.token = token;
        clients.add(chatClient);
        return chatClient;
    }


    @Override
    public void sendText(String conversationId, String text) {
        try {
            JSONObject object = new JSONObject();
            object.put("conversationId", conversationId);
            object.put("text", text);
            object.put("projectId", this.projectId);
            object.put("token", this.token);
            // The JSON body carries this client's projectId and token with the message; a
            // JSONException is printed and nothing is posted.
            APIUtils.postRawData(ClientContext.SERVER_HTTP_POST_URL, object);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void onMessage(SCMessageUB sCMessageUB) {
        clients.stream().filter(client -> {
            return client.listener != null;
        }).forEachOrdered(client -> {
           client.listener.onMessage(sCMessageUB);
        });
    }

    @Override
    public void sendFile(String conversationId, String text, String filePath) {
        APIUtils.upload(ClientContext.SERVER_URL + "/upload", filePath, text, conversationId, this.projectId, this.token);
    }


    public static void main(String[] args) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("conversationId", "29:sample-conversation-id");
        object.put("text", "Hello");
        object.put("projectId", "test");
        object.put("token", "YOUR_TOKEN");
        APIUtils.postRawData(ClientContext.SERVER_HTTP_POST_URL, object);
    }


}
