/*
 * Holds the partner, seller, app and key strings the payment code reads as fixed static constants.
 */
package payment.alipay;

public class AlipayConfig {

	public static final String PARTNER_ID = "YOUR_PARTNER_ID";

	// 卖家支付宝账号
	public static final String SELLER_EMAIL = "seller@liveapp.example";

	/**
	 * PayResultChecker.verify passes this Base64 key text to RsaVerifier.verify when it checks an
	 * RSA signature.
	 */
	public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

	// 支付宝公钥
	public static final String ALIPAY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk36PtzL1xO4sE/p5EykkdydAF1fAQUd2OVZ/fAN+xwkgiB2DC79O6II5FhJfLNeN3eRHT9wP3gXkb6BDU7Dxlo2gDvh9O0HbwNnZyGHTuU9crdte7d6waylhSK7pw9PTuFthiS29ZfVtDpo2vWeY49AJmbAvQ9aCCt9BcS1DzkwIDAQAB";

	public static final String PLUGIN_APK_NAME = "alipay_msp.apk";

	public static final String APP_ID = "YOUR_ALIPAY_APP_ID";

}
