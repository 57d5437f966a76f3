/*
 * Base for outbound messages. setBuffer must come before any write, because every write goes to
 * that buffer; the subclass's readByte appends the fields.
 */
package app.net.client;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public abstract class OutboundCommand {
    private ByteBuf buffer;

    /**
     * Returns the buffer given to setBuffer.
     */
    public ByteBuf getContext() {

        return buffer;

    }

    public void setBuffer(ByteBuf buffer) {

        this.buffer = buffer;

    }

    public void writeByte(byte value) {

        buffer.writeByte(value);

    }

    // 非空时写入两字节长度和数据
    public void writeBytes(byte[] value) {

        if (value.length > 0) {

            // writeShort keeps only the low 16 bits, so the prefix holds lengths from 0 to 65535.
            buffer.writeShort(value.length);
            buffer.writeBytes(value);

        }

    }

    public void writeInt(int value) {

        buffer.writeInt(value);

    }

    public void writeLong(long value) {

        buffer.writeLong(value);

    }

    public void writeShort(short value) {

        buffer.writeShort(value);

    }

    /**
     * Uses UTF-8: "中" gives length 0x0003 followed by three bytes, and an empty string writes
     * nothing.
     */
    public void writeString(String value) {

        writeBytes(value.getBytes(Charset.forName("UTF-8")));

    }

    public abstract void readByte();
}
