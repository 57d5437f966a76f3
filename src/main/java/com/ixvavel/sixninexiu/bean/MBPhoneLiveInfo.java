package com.ixvavel.sixninexiu.bean;

/**
 * The reply of the live cover upload: the uploaded image's url.
 */
public class MBPhoneLiveInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}
}
