/*
 * Base for decoded inbound messages. It wraps one ByteBuf, and each read advances the buffer's
 * reader index, so fields must be read in the order they were written. Subclasses implement decode
 * to fill their fields from these reads.
 */
package app.net.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.nio.charset.Charset;

public abstract class InboundCommand {
    private ChannelHandlerContext context;
    private ByteBuf buffer;

    public InboundCommand(ByteBuf buffer) {

        this.buffer = buffer;

    }

    public ChannelHandlerContext getContext() {

        return context;
    }

    public byte readByte() {

        return buffer.readByte();

    }

    /**
     * Reads a 2-byte big-endian length, then that many bytes; for example, 0x00 0x03 followed by
     * 'a' 'b' 'c' yields three bytes. Netty throws if fewer bytes remain.
     */
    public byte[] readByteArray() {

        // The length is an unsigned short, so a field of up to 65535 bytes can be read.
        int length = buffer.readUnsignedShort();

        byte[] data = new byte[length];

        buffer.readBytes(data);

        return data;

    }

    public int readInt() {

        return buffer.readInt();

    }

    public long readLong() {

        return buffer.readLong();

    }

    public short readShort() {

        return buffer.readShort();

    }

    /**
     * Uses the same framing as readByteArray, then decodes the bytes as UTF-8.
     */
    public String readString() {

        int length = buffer.readUnsignedShort();
        byte[] data = new byte[length];

        buffer.readBytes(data);

        return new String(data, Charset.forName("UTF-8"));

    }

    public void setContext(ChannelHandlerContext context) {

        this.context = context;

    }

    public abstract InboundCommand decode();

    public abstract String getName();

    public boolean isOptional() {

        return false;

    }

    public abstract boolean isBinary();

}
