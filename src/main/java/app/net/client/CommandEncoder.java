/*
 * Encodes each OutboundCommand into two buffers: a 2-byte length header followed by the body that
 * the command writes.
 */
package app.net.client;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

@ChannelHandler.Sharable
public class CommandEncoder extends MessageToMessageEncoder<OutboundCommand> {

    @Override
    public void encode(ChannelHandlerContext ctx, OutboundCommand msg, List<Object> out) throws Exception {
        ByteBuf source = PooledByteBufAllocator.DEFAULT.directBuffer();
        msg.setBuffer(source);

        // readByte writes the command's body into source, so the header measures that body; for
        // example, a 7-byte body gives header bytes 0x00 0x07.
        msg.readByte();

        // 两字节长度头，后跟消息体
        ByteBuf target = ctx.alloc().buffer(2).writeShort(source.readableBytes());

        // Both buffers go out in order, header first, as separate objects.
        out.add(target);
        out.add(source);
    }
}
