/*
 * Encrypts and decrypts strings with DES/ECB/PKCS5Padding under one fixed key and carries the
 * ciphertext as Base64 text. decryptDes mirrors encryptDes exactly by wrapping the key bytes in a
 * SecretKeySpec. decryptDesKeyFactory reaches the same transformation through DESKeySpec and
 * SecretKeyFactory. toHex and fromHex repeat the AesCipher converters, and the cipher methods do
 * not use them.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    private final static String key = "";

    /**
     * Same conversion as AesCipher.toHex: two lowercase, zero-padded hex digits per byte.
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
     * ECB takes no IV, so init receives only the key; any exception is printed and turned into
     * null, as is null or empty input.
     */
    public static String decryptDes(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            SecretKeySpec key = new SecretKeySpec(DesCipher.key.getBytes("UTF-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");   //算法/模式/补码方式
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result = cipher.doFinal(Base64.decode(text, 0));
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptDesKeyFactory(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            // DESKeySpec reads the first eight bytes of the array and throws if fewer are given;
            // the catch below turns that into a null result.
            DESKeySpec dks = new DESKeySpec(DesCipher.key.getBytes(StandardCharsets.UTF_8));
            //创建一个密匙工厂，把DESKeySpec转换成SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(Base64.decode(text, 0));
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptDes(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            SecretKeySpec key = new SecretKeySpec(DesCipher.key.getBytes("UTF-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");   //算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Plaintext bytes use the platform default charset, the same one both decrypt methods
            // use to rebuild the string; Base64.DEFAULT can add newlines.
            byte[] result = Base64.encode(cipher.doFinal(text.getBytes()), Base64.DEFAULT);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same parsing as AesCipher.fromHex; an odd trailing character is dropped.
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
