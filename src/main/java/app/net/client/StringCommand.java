/*
 * Outbound text message. Its body is encoded as UTF-8, passed through PayloadCodec.encode and
 * written as one length-prefixed field.
 */
package app.net.client;

import app.net.lib.core.codec.PayloadCodec;

import java.nio.charset.Charset;

public class StringCommand extends OutboundCommand {
    private String body;

    public StringCommand(String body){
        this.body = body;
    }

    @Override
    public void readByte() {
        byte[] bs = body.getBytes(Charset.forName("UTF-8"));
        writeBytes(PayloadCodec.encode(bs));
    }
}
