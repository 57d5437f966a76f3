package com.ixvavel.sixninexiu.bean;

/**
 * A step of the account deletion process: its title, text, and the part of the text [start, end)
 * that is highlighted (end 0 = none).
 */
public class LogoutProcessBean {

	private String title;
	private String content;
	private int start;
	private int end;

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

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
