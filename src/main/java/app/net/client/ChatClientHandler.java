/*
 * Relays Netty channel events to an Android Handler. Activation posts MSG_CONNECTED, deactivation
 * posts MSG_DISCONNECTED with a description of the channel, each BinaryReadCommand posts MSG_READ
 * with its text, and an exception posts MSG_ERROR before the channel is closed. Every event is
 * also passed along the pipeline through super, so with a null handler that forwarding is all that
 * happens.
 */
package app.net.client;

import android.os.Handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class ChatClientHandler extends ChannelInboundHandlerAdapter {
    private Handler handler;

    public ChatClientHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    public void setHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(ChatClient.MSG_CONNECTED, null));
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        if (this.handler != null) {
            String msg = ctx != null && ctx.channel() != null ? ChatClient.describeChannel(ctx.channel()) : "channelInactive";
            this.handler.sendMessage(this.handler.obtainMessage(ChatClient.MSG_DISCONNECTED, msg));
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // super forwards msg to the next inbound handler first, so later handlers see every
        // message, including ones this handler ignores.
        super.channelRead(ctx, msg);
        // Only BinaryReadCommand, the type that CommandDecoder produces, is reported; any other
        // object is ignored here.
        if (msg == null || !(msg instanceof BinaryReadCommand)) return;
        String log = ((BinaryReadCommand) msg).getText();
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(ChatClient.MSG_READ, log));
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        // Flushes anything written during this read batch.
        ctx.flush();
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // super passes the exception along the pipeline before it is reported and the channel is
        // closed.
        super.exceptionCaught(ctx, cause);
        if (this.handler != null) {
            String msg = cause == null ? "unknown" : cause.toString();
            this.handler.sendMessage(this.handler.obtainMessage(ChatClient.MSG_ERROR, msg));
        }
        if (ctx != null) {
            ctx.close();
        }
    }


}
