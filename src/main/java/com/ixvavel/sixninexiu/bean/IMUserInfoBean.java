package com.ixvavel.sixninexiu.bean;

/**
 * The reply to an IM user info request.
 */
public class IMUserInfoBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
