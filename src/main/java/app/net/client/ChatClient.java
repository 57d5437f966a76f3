/*
 * Manages one chat connection. connect makes up to six attempts, blocking on each, and stores the
 * resulting Channel in the channel field that the send, state and disconnect methods all read.
 * Text goes out as StringCommand objects ending in CRLF. Connect, read and disconnect events reach
 * the Android Handler through ChatClientHandler, using the MSG_ constants defined here; connect
 * itself posts only MSG_ERROR, and only after every attempt has failed.
 */
package app.net.client;

import android.os.Handler;

import app.net.lib.core.client.api.NetClient;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class ChatClient implements NetClient {
    public static final String TAG = "c";
    /**
     * With six attempts and 300 ms between them, a connect that fails every time sleeps five
     * times, about 1.5 seconds, on top of each attempt's own connect time.
     */
    private static final int MAX_RETRIES = 6;
    private static final long RETRY_DELAY_MS = 300L;
    public static final int MSG_READ = 80000;
    public static final int MSG_CONNECTED = 80001;
    public static final int MSG_CONNECT_FAILED = 80002;
    public static final int MSG_DISCONNECTED = 80004;
    public static final int MSG_ERROR = 80008;
    public static final int COMMAND_69 = 69;
    public static final int COMMAND_70 = 70;
    public static final int COMMAND_81 = 81;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int LIMIT_250 = 250;
    /**
     * This field is null until a connect succeeds and again after disconnect.
     */
    public Channel channel;
    private Handler handler;

    public ChatClient() {
    }

    /**
     * Closes the channel of a failed attempt and swallows any exception, so the retry loop goes
     * on.
     */
    private void closeFuture(ChannelFuture future) {
        try {
            if (future != null && future.channel() != null) {
                future.channel().close();
            }
        } catch (Exception ignore) {
        }
    }

    public static String describeChannel(Channel channel) {
        if (channel == null) {
            return "channelId=, channel=null";
        }
        return "channelId=" + channelId(channel) + ", channel=" + channel;
    }

    private static String channelId(Channel channel) {
        return channel != null && channel.id() != null ? channel.id().asShortText() : "";
    }

    /**
     * Without a handler the error is dropped; with one, MSG_ERROR carries the throwable's text, or
     * "unknown" when it is null.
     */
    private void reportError(Throwable throwable) {
        if (this.handler != null) {
            String text = throwable == null ? "unknown" : throwable.toString();
            this.handler.sendMessage(this.handler.obtainMessage(MSG_ERROR, text));
        }
    }

    private void waitRetryDelay() {
        try {
            Thread.sleep(RETRY_DELAY_MS);
        } catch (InterruptedException ignore) {
            // This restores the interrupt flag. While the flag is set, later sleeps in the loop
            // throw at once, so the remaining attempts run with no delay.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void connect(Bootstrap bootstrap, String host, int port) {
        Throwable lastThrowable = null;
        for (int attempt = 1; attempt <= MAX_RETRIES; attempt++) {
            ChannelFuture future = null;
            try {
                future = bootstrap.connect(host, port);
                // Blocks the calling thread until the attempt succeeds or fails; ConnectTask lets
                // this run on another thread.
                future.awaitUninterruptibly();
                if (future.isSuccess()) {
                    this.channel = future.channel();
                    // A successful future is not enough: the channel must also be active,
                    // otherwise the attempt counts as failed and its channel is closed.
                    if (this.channel != null && this.channel.isActive()) {
                        String s = "聊天服务器连接成功 attempt=" + attempt + " host=" + host + " port=" + port + " " + getChannelState();
                        return;
                    }
                    lastThrowable = new IllegalStateException("chat channel inactive after connect");
                    closeFuture(future);
                } else {
                    lastThrowable = future.cause();
                    String s = "聊天服务器连接失败 attempt=" + attempt + " host=" + host + " port=" + port + " cause=" + lastThrowable;
                    closeFuture(future);
                }
            } catch (Exception e) {
                lastThrowable = e;
                String s = e.toString();
                e.printStackTrace();
                closeFuture(future);
            }
            // There is no delay after the last attempt, so failure is reported at once.
            if (attempt < MAX_RETRIES) {
                waitRetryDelay();
            }
        }
        reportError(new IllegalStateException("connect chat server failed after " + MAX_RETRIES + " attempts, host=" + host + ", port=" + port + ", last=" + lastThrowable, lastThrowable));
    }

    public void disconnect() {
        try {
            if (this.channel != null) {
                // Clearing the field afterwards makes isActive and both send methods report false;
                // if disconnect or close throws, the field keeps the old channel.
                this.channel.disconnect();
                this.channel.close();
                this.channel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String toChannelString() {
        return this.channel == null ? "" : this.channel.toString();
    }

    public String getChannelId() {
        return channelId(this.channel);
    }

    public String getChannelState() {
        if (this.channel == null) {
            return "channel=null, isOpen=false, isActive=false, isWritable=false, isRegistered=false";
        }
        return "channelId=" + channelId(this.channel)
                + ", channel=" + this.channel
                + ", isOpen=" + this.channel.isOpen()
                + ", isActive=" + this.channel.isActive()
                + ", isWritable=" + this.channel.isWritable()
                + ", isRegistered=" + this.channel.isRegistered();
    }

    public boolean isActive() {
        return this.channel != null && this.channel.isActive();
    }

    /**
     * Returns true once the write is queued, not when it completes. It returns false and sends
     * nothing when the channel is null, inactive or not writable.
     */
    public boolean sendMessage(String message) {
        if (this.channel == null) {
            String msg = "聊天通道为空 " + getChannelState();
            return false;
        }
        if (this.channel.isActive() && this.channel.isWritable()) {
            // CRLF is appended to every message. StringCommand is an OutboundCommand, the type
            // that CommandEncoder turns into bytes.
            this.channel.writeAndFlush(new StringCommand(message + "\r\n"));
            return true;
        }
        if (!this.channel.isActive()) {
            String msg = "聊天通道未连接 " + getChannelState();
        } else if (!this.channel.isWritable()) {
            String msg = "聊天通道连接，但不可写 " + getChannelState();
        }
        return false;
    }

    // 发送退出消息后关闭通道；无法发送时直接断开
    public boolean sendAndClose(String message) {
        if (this.channel == null) {
            String msg = "聊天退出通道为空 " + getChannelState();
            return false;
        }
        if (this.channel.isActive() && this.channel.isWritable()) {
            String msg = "聊天退出发送后关闭 " + getChannelState();
            // ChannelFutureListener.CLOSE closes the channel once the write future completes,
            // whether or not the write succeeded.
            this.channel.writeAndFlush(new StringCommand(message + "\r\n")).addListener(ChannelFutureListener.CLOSE);
            return true;
        }
        if (!this.channel.isActive()) {
            String msg = "聊天退出通道未连接 " + getChannelState();
        } else if (!this.channel.isWritable()) {
            String msg = "聊天退出通道连接，但不可写 " + getChannelState();
        }
        // When the quit message cannot be sent, the channel is still torn down and the field
        // cleared.
        disconnect();
        return false;
    }

    public void setHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    public ChatClient(Handler mHandler) {
        this.handler = mHandler;
    }
}
