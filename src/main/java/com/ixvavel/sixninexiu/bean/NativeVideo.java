/*
 * Carries one short video for sharing. The share text, picture and link sit beside the video's own
 * url, cover, title, author name, author head picture and id, and every field has a getter and a
 * setter so callers can fill it step by step.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A short video to share (share panel, sending it to a friend): the share title / content / picture /
 * link, and the video itself (url, cover, title, author, id).
 */
public class NativeVideo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String image;
	/**
	 * url is the share link and videoUrl below is the video itself, so keep the two apart.
	 */
	private String url;
	private String videoUrl;
	/**
	 * imageUrl is the video's cover, separate from image, which is the share picture.
	 */
	private String imageUrl;
	private String nickName;
	private String videoTitle;
	private String authorHeadUrl;
	/**
	 * videoid is an int, unlike the String ids used in the other beans here.
	 */
	private int videoid;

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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getAuthorHeadUrl() {
		return authorHeadUrl;
	}

	public void setAuthorHeadUrl(String authorHeadUrl) {
		this.authorHeadUrl = authorHeadUrl;
	}

	public int getVideoid() {
		return videoid;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}
}
