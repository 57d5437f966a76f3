package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The share data of a phone live: the cover thumbnail and the share link, title and text.
 */
public class SharePhoneLive implements Serializable {

	private static final long serialVersionUID = 1L;

	private String thumbUrl;
	private String shareUrl;
	private String shareTitle;
	private String shareContent;

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
}
