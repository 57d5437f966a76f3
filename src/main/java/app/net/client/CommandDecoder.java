/*
 * Decodes each inbound ByteBuf into a BinaryReadCommand for the next handler.
 */
package app.net.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class CommandDecoder extends MessageToMessageDecoder<ByteBuf> {
    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        try {
            out.add(new BinaryReadCommand(msg).decode());
        } catch (Exception e) {
            // A buffer that fails to decode adds nothing to out, so no message is passed on for
            // it.
            String errorMsg = e.toString();
            String errorDesc = "dd---------errorDesc--------" + errorMsg;
        }
    }
}
