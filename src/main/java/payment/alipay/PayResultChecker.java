/*
 * Checks the signature inside a payment result string. The constructor stores the raw text; verify
 * takes it apart, rebuilds the signed part and returns one of the three RESULT_ codes.
 */
package payment.alipay;

import app.util.DensityUtil3;
import app.util.LogUtil;

import org.json.JSONObject;

/**
 * 
 * 类描述：检测支付宝返回数据合法性
 * 
 */
public class PayResultChecker {

	public String resultContent;

	public static final int RESULT_NONE = 0;// 未检测
	
	public static final int RESULT_VERIFIED = 1;// 检测合法成功
	
	public static final int RESULT_INVALID = 2;// 检测不合法

	public PayResultChecker(String content) {
		resultContent = content;
	}

	/**
	 * 根据支付宝返回字符串验证支付结果
	 */
	public int verify() {
		int retVal = RESULT_NONE;
		try {
			JSONObject json = DialogUtils.parseQueryString(resultContent, ";");
			// A missing result key, or a result without "&sign_type=", throws here or below, which
			// leaves RESULT_NONE rather than RESULT_INVALID.
			String mResult = json.getString("result");
			mResult = mResult.substring(1, mResult.length() - 1);//去掉{}
			// For result={a="1"&sign_type="RSA"&sign="xy=="}, the signed text is a="1", and the
			// sign, with its quotes removed, is xy==.
			String signContent = mResult.substring(0,
					mResult.indexOf("&sign_type="));//获取待签名字符串
			JSONObject jsonContetn = DialogUtils.parseQueryString(mResult, "&");
			String signType = jsonContetn.getString("sign_type").replace("\"", "");//获取签名方式
			String sign = jsonContetn.getString("sign").replace("\"", "");//获取签名字符串

			// Any sign type other than RSA, compared ignoring case, gives RESULT_INVALID without
			// any key check.
			if (DensityUtil3.isEqualIgnoreCase(signType, "RSA")) {//判断签名方式类型
				LogUtil.logWithTag("result", "ResultChecker:signContent=" + signContent
						+ ";sign=" + sign);
				if (RsaVerifier.verify(signContent, sign,
						AlipayConfig.RSA_PUBLIC_KEY)) {//验证
					
					retVal = RESULT_VERIFIED;
				} else {
					retVal = RESULT_INVALID;
				}
			} else {
				retVal = RESULT_INVALID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logWithTag("result", "ResultChecker:retVal=" + retVal);
		return retVal;
	}

}
