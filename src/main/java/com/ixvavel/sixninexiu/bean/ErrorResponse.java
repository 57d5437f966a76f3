package com.ixvavel.sixninexiu.bean;

/**
 * The body of a failed request: its code (4101 token expired, 400 bad user) and message.
 */
public class ErrorResponse extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
