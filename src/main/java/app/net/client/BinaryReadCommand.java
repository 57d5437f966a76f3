/*
 * Turns one inbound buffer into text. decode reads a length-prefixed byte field, passes it through
 * PayloadCodec.decode and builds a UTF-8 string, which ChatClientHandler then posts to its Android
 * Handler.
 */
package app.net.client;

import io.netty.buffer.ByteBuf;

import app.net.lib.core.codec.PayloadCodec;

import java.nio.charset.Charset;

public class BinaryReadCommand extends InboundCommand {
    private String text;

    public BinaryReadCommand(ByteBuf in) {
        super(in);
    }

    public String getText() {
        return this.text;
    }

    /**
     * Returns this so that CommandDecoder can construct and decode in one expression; text stays
     * null until decode or setText runs.
     */
    @Override
    public BinaryReadCommand decode() {
        byte[] bs = PayloadCodec.decode(readByteArray());
        this.text = new String(bs,Charset.forName("UTF-8"));
        return this;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getName() {
        return "BinaryReadCommand";
    }

    @Override
    public boolean isBinary() {
        return true;
    }
}
