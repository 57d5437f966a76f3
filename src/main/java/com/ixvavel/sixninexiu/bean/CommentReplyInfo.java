/*
 * Holds the nested reply attached to a comment: its id, content, nickname, owner flag and status.
 * The id field commetid is a String, unlike CommentData's int commentid, and every field stays
 * unset until its setter runs.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CommentReplyInfo implements Serializable {
	private String commetid;
	private String content;
	private int isowner;
	private String nickname;
	private int status;
	public String getCommetid() {
		return commetid;
	}
	public void setCommetid(String commetid) {
		this.commetid = commetid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getIsowner() {
		return isowner;
	}
	public void setIsowner(int isowner) {
		this.isowner = isowner;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
