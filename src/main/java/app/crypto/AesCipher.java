/*
 * Encrypts and decrypts strings with AES/CBC/PKCS7Padding and carries the ciphertext as Base64
 * text. encryptAes and decryptAes undo each other because both rebuild the same key, IV and
 * transformation from the class constants on every call. toHex and fromHex are standalone
 * converters, and the cipher methods never call them.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    // A setting shared with the backend, which decrypts the passwords sent with them: placeholder
    // values of AES's length (16 bytes each), to be set to the backend's own.
    private final static String key = "0123456789abcdef";

    private final static String iv = "fedcba9876543210";

    /**
     * Masking with 0xFF turns byte -1 into 255, which gives "ff"; byte 10 gives "a", which is
     * padded to "0a".
     */
    public static String toHex(byte[] buf) {
        String resultText = "";
        for (int i = 0; i < buf.length; i++) {
            String cc = Integer.toHexString(0xFF & buf[i]);
            if (cc.length() == 1) {
                resultText += ("0" + cc);
            } else {
                resultText += cc;
            }
        }
        return resultText;
    }

    /**
     * Null comes back for null or empty input and for any failure, such as malformed Base64 or bad
     * padding, so callers cannot tell the two apart.
     */
    public static String decryptAes(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            IvParameterSpec iv = new IvParameterSpec(AesCipher.iv.getBytes("UTF-8"));
            SecretKeySpec key = new SecretKeySpec(AesCipher.key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");   //算法/模式/补码方式
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] result = cipher.doFinal(Base64.decode(text, 0));
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptAes(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            IvParameterSpec iv = new IvParameterSpec(AesCipher.iv.getBytes("UTF-8"));
            SecretKeySpec key = new SecretKeySpec(AesCipher.key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");   //算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Base64.DEFAULT inserts line terminators, so the result can contain newlines.
            byte[] result = Base64.encode(cipher.doFinal(text.getBytes()), Base64.DEFAULT);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps length/2 bytes, so a five-character input reads only four characters; each character
     * pair is parsed by Integer.decode and masked to eight bits, and parse errors propagate
     * uncaught.
     */
    public static byte[] fromHex(String buf) {
        buf = buf.trim();
        buf = buf.replace(" ", "");
        buf = buf.toUpperCase(Locale.US);
        byte[] result = new byte[buf.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int index = i * 2;
            int v = Integer.decode(buf.substring(index, index + 1) + buf.substring(index + 1, index + 2));
            result[i] = (byte) (v & 0xFF);
        }
        return result;
    }
}
