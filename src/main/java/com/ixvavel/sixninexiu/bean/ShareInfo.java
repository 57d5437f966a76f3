package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * How a live room is shared: title, text, picture and link; playType the way the room is played
 * (6 = forced play type of the launcher).
 */
public class ShareInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String image;
	private String url;
	private int playType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}
}
