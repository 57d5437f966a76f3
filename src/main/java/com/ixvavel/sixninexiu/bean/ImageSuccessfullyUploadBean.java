package com.ixvavel.sixninexiu.bean;

/**
 * The reply of an image upload: the uploaded image's url.
 */
public class ImageSuccessfullyUploadBean {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}
}
