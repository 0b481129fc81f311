/*
 * Netty TCP client that exchanges newline-terminated JSON. start connects and builds a pipeline
 * that splits incoming bytes into lines, decodes them as UTF-8 and passes each line to
 * FClientManager. send wraps a message object in an {"event", "data"} envelope and writes it as
 * one line. Connection listeners are told about connect after a successful start and about
 * disconnect when the channel closes. start must succeed before send, because channel stays null
 * until then.
 */
package com.os.falcon.network.client.socket.netty;

import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientConnectionListener;
import com.os.falcon.network.client.api.FClientManager;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.MultiThreadIoEventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioIoHandler;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FClientNetty implements FClient {
    private final String host;
    private final int port;
    private final List<FClientConnectionListener> listeners = new ArrayList<>();
    private Channel channel;

    public FClientNetty(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void addConnectionListener(FClientConnectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() throws Exception {
        // One event-loop thread handles all I/O for this connection, so inbound handlers run one
        // at a time on that thread.
        EventLoopGroup group = new MultiThreadIoEventLoopGroup(1, NioIoHandler.newFactory());
        Bootstrap bootstrap = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                // Incoming lines may be at most 1 << 20 = 1,048,576 bytes; a longer line makes the
                // decoder raise an error. The encoder turns outbound strings into UTF-8 bytes for
                // send.
                ch.pipeline().addLast(new LineBasedFrameDecoder(1 << 20), new StringDecoder(CharsetUtil.UTF_8), new StringEncoder(CharsetUtil.UTF_8), new SimpleChannelInboundHandler<String>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, String line) {
                        // This runs on the event-loop thread, so a slow handler holds up every
                        // later line.
                        FClientManager.getInstance().onMessage(FClientNetty.this, line);
                    }
                });
            }
        });
        try {
            // sync blocks until the connection succeeds or fails, and a failure is rethrown from
            // here.
            channel = bootstrap.connect(host, port).sync().channel();
        } catch (Exception ex) {
            // The thread group is shut down on a failed connect so its thread does not leak, and
            // the exception is then passed on to the caller.
            group.shutdownGracefully();
            throw ex;
        }
        // Closing the channel, from either side, also stops the event-loop thread.
        channel.closeFuture().addListener(future -> group.shutdownGracefully());
        // The listener list is read when the channel closes, so listeners added after start still
        // get onDisconnect but miss onConnect.
        channel.closeFuture().addListener(future -> listeners.forEach(listener -> listener.onDisconnect(this)));
        // onConnect runs on the caller's thread only after the channel is open.
        for (FClientConnectionListener listener : listeners) {
            listener.onConnect(this);
        }
    }

    @Override
    public void send(Object message) {
        JSONObject object = new JSONObject();
        // The message class must carry @FAEvent, otherwise getAnnotation returns null and this
        // line fails.
        object.put("event", message.getClass().getAnnotation(FAEvent.class).name());
        // org.json builds "data" from public getters, so CSInit("t", "p") becomes
        // {"token":"t","projectId":"p"}.
        object.put("data", new JSONObject(message));
        // The trailing newline ends the frame, matching the line-based framing the other side
        // reads.
        channel.writeAndFlush(object + "\n");
    }
}
