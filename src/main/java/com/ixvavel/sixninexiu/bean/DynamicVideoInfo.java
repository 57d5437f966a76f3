/*
 * Carries the id, playback URL, cover image and duration of a dynamic's short video. The duration
 * is a string as sent and is never parsed here.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The short video of a dynamic.
 */
public class DynamicVideoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String videoid;
	private String videoUrl;
	private String videoImage;
	private String duration;

	public String getVideoid() {
		return videoid;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public String getDuration() {
		return duration;
	}
}
