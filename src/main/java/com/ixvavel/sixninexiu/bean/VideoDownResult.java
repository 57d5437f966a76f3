package com.ixvavel.sixninexiu.bean;

/**
 * The reply to a video line switch request.
 */
public class VideoDownResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
