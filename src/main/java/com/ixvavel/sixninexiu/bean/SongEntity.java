package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A song of a room's ordered-song queue: the song, its singer, who ordered it and when, and its
 * status ("1" waiting ...).
 */
public class SongEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String songname;
	private String original;
	private String nickname;
	private String time;
	private String status;

	public String getSongname() {
		return songname;
	}

	public void setSongname(String songname) {
		this.songname = songname;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
