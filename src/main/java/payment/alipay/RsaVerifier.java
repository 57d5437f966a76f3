package payment.alipay;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the RSA signature (SHA1withRSA) that Alipay puts on a pay result against Alipay's public
 * key (base64, X.509).
 */
public class RsaVerifier {

    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /** True only when sign (base64) is a valid signature of content by the key's owner. */
    public static boolean verify(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Codec.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            return signature.verify(Base64Codec.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
