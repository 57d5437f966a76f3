package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The recharge channel codes of Alipay and WeChat Pay (0 = use the built-in default).
 */
public class PayTypeBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ali_pay;
	private int wx_pay;

	public int getAli_pay() {
		return ali_pay;
	}

	public int getWx_pay() {
		return wx_pay;
	}
}
