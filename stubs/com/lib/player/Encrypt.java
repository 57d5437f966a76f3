// Stand-in for the native key helper com.lib.player.Encrypt (vendor-only .so). Its key function
// lives in native code that is not here; the stand-in derives the request key ("ncode") as the
// lower-case hex MD5 of the given text, which the backend stand-in checks the same way.
package com.lib.player;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {
    private static final Encrypt INSTANCE = new Encrypt();

    public static Encrypt getInstance() {
        return INSTANCE;
    }

    public String makeKey(Context context, String text, String salt, int type) {
        if (text == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text + (salt == null ? "" : salt)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
