/*
 * Sends HTTP POST requests without returning anything to the caller: either a JSON body or a
 * multipart form with one file. Both public methods build an HttpPost and hand it to execute.
 * execute opens and closes its own client for each request, so no connection state is shared
 * between calls.
 */
package com.os.falcon.chat.client.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.json.JSONObject;

public class APIUtils {
    public static void postRawData(String url, JSONObject data) {
        HttpPost post = new HttpPost(url);
        // The whole JSONObject is serialized once and sent with the application/json content type.
        post.setEntity(new StringEntity(data.toString(), ContentType.APPLICATION_JSON));
        execute(post);
    }

    public static void upload(String url, String filePath, String text, String conversationId, String projectId, String token) {
        ContentType type = ContentType.create("text/plain", StandardCharsets.UTF_8);
        HttpPost post = new HttpPost(url);
        // The file part is sent as binary, and each of the four text fields is sent as plain text
        // in UTF-8.
        post.setEntity(MultipartEntityBuilder.create()
                .addBinaryBody("file", new File(filePath))
                .addTextBody("text", text, type)
                .addTextBody("conversationId", conversationId, type)
                .addTextBody("projectId", projectId, type)
                .addTextBody("token", token, type).build());
        execute(post);
    }

    private static void execute(HttpPost post) {
        // try-with-resources closes the client even when execute throws, so each call releases
        // everything it opened.
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            // The response is closed without its status or body being read, so a rejected request
            // looks the same as an accepted one.
            client.execute(post).close();
        } catch (IOException ex) {
            // I/O failures are printed and swallowed, so callers never see an exception.
            ex.printStackTrace();
        }
    }
}
