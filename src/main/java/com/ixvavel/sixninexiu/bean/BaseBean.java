package com.ixvavel.sixninexiu.bean;

/**
 * A response whose callers only check the status: code and message.
 */
public class BaseBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
