package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from a payment: resultStatus ("9000" = paid), result (the
 * signed result string) and memo. toString gives them as "key={value}" parts joined by ";", the
 * form PayResultChecker parses.
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		for (Map.Entry<String, String> entry : rawResult.entrySet()) {
			String key = entry.getKey();
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = entry.getValue();
			} else if (TextUtils.equals(key, "result")) {
				result = entry.getValue();
			} else if (TextUtils.equals(key, "memo")) {
				memo = entry.getValue();
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
