/*
 * Holds one game-server connection in the public channel field. connect blocks until the attempt
 * finishes and stores the channel, isConnected and sendMessage check that it is active, and
 * disconnect closes it and clears the field.
 */
package app.net.client;

import app.net.lib.core.client.api.NetClient;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

public class GameClient implements NetClient {
    public static final int MSG_GAME_OPEN = 90000;
    public static final int MSG_GAME_CLOSED = 90001;
    public ChannelFuture future;
    public Channel channel;
    private String name = "GameClient";

    @Override
    public void connect(Bootstrap bootstrap, String host, int port) {
        try {
            future = bootstrap.connect(host, port);
            if (future != null) {
                // get throws if the connect failed, so the catch runs and channel keeps its
                // earlier value.
                future.get();
                future.awaitUninterruptibly();
                channel = future.channel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void disconnect() {
        try {
            if (channel != null) {
                channel.disconnect();
                channel.close();
                channel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isConnected() {
        return channel != null && channel.isActive();
    }

    public boolean sendMessage(String message) {
        if (channel == null) {
            return false;
        }
        if (channel.isActive() && channel.isWritable()) {
            // The String is written as it is, unlike ChatClient, which wraps text in a
            // StringCommand and appends CRLF.
            channel.writeAndFlush(message);
            return true;
        }
        if (channel.isActive()) {
            boolean writable = channel.isWritable();
        }
        return false;
    }
}
