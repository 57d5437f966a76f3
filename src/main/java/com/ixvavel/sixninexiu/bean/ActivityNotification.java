package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An activity notification of the system message list; stored in the local notification database.
 * clicked is "true" or "false".
 */
public class ActivityNotification implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String body;
	private String imageUrl;
	private String url;
	private String time;
	private String clicked;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getClicked() {
		return clicked;
	}

	public void setClicked(String clicked) {
		this.clicked = clicked;
	}

	/**
	 * A notification is identified by its title and time, as the database rows are.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ActivityNotification)) return false;
		ActivityNotification that = (ActivityNotification) o;
		return TextUtils.equals(title, that.title) && TextUtils.equals(time, that.time);
	}

	@Override
	public int hashCode() {
		return (title == null ? 0 : title.hashCode()) * 31 + (time == null ? 0 : time.hashCode());
	}
}
