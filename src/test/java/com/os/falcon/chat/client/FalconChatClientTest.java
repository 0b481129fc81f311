/*
 * Integration test that starts the Python script stubs/chat_server.py as a child process. It talks
 * to that process through its stdin and stdout and to the client under test over the network. The
 * shared client is initialized once, then receives user messages, sends text and a file, and is
 * checked for rejection of a wrong token.
 */
package com.os.falcon.chat.client;

import com.os.falcon.chat.client.bussiness.ClientContext;
import com.os.falcon.chat.client.message.sc.SCMessageUB;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class FalconChatClientTest {
    private static Process server;
    private static BufferedReader output;
    private static FalconChatClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // The client reads this property for its HTTP base URL.
        System.setProperty("falcon.chat.url", "http://localhost:8080");
        server = new ProcessBuilder("python3", "stubs/chat_server.py", "test", "YOUR_TOKEN").start();
        output = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the script prints its first line, so init does not run before then.
        output.readLine();
        client = FalconChatClient.init("YOUR_TOKEN", "test", 5);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void listenerGetsUserMessages() throws Exception {
        BlockingQueue<SCMessageUB> messages = new LinkedBlockingQueue<>();
        client.setListener(messages::add);
        OutputStream input = server.getOutputStream();
        // Each stdin line should reach the listener as a conversation id and text, e.g. "29:a Hi
        // bot" becomes id "29:a", text "Hi bot".
        input.write("29:a Hi bot\n29:b How are you?\n".getBytes());
        input.flush();
        for (String expected : new String[] {"29:a Hi bot", "29:b How are you?"}) {
            // poll waits up to five seconds per message and returns null on timeout, which then
            // fails the assertion.
            SCMessageUB message = messages.poll(5, TimeUnit.SECONDS);
            assertEquals(expected, message.getConversationId() + " " + message.getText());
        }
    }

    @Test(timeout = 10000)
    public void textAndFileReachTheService() throws Exception {
        client.sendText("29:a", "hello");
        assertEquals("29:a <- hello", output.readLine());
        client.sendFile("29:b", "see this", "pom.xml");
        // The expected line includes the file size read locally, so the check confirms the whole
        // file arrived.
        assertEquals("29:b <- pom.xml (" + new File("pom.xml").length() + " bytes) see this", output.readLine());
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        // Clears the shared flag so the second init waits for a fresh reply instead of seeing the
        // earlier one.
        ClientContext.receivedSCInit = false;
        Exception ex = assertThrows(FalconChatClientException.class, () -> FalconChatClient.init("WRONG", "test", 5));
        assertEquals("Invalid token for project test", ex.getMessage());
    }
}
