package app.net.lib.core.codec;

/**
 * Body transform of the chat socket's frames: StringCommand passes the UTF-8 bytes of each
 * outbound message through encode, BinaryReadCommand passes each inbound body through decode.
 * The two are inverse; the body travels as the UTF-8 text itself, so both return a copy of
 * their input (null stays null).
 */
public final class PayloadCodec {

    private PayloadCodec() {
    }

    public static byte[] encode(byte[] plain) {
        return plain == null ? null : plain.clone();
    }

    public static byte[] decode(byte[] wire) {
        return wire == null ? null : wire.clone();
    }
}
