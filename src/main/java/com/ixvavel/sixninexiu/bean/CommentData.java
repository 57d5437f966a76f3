/*
 * Holds one comment: author details, content, status, reply count and timestamps, plus a set of
 * to-prefixed fields for the user being replied to and an optional CommentReplyInfo. Every member
 * is a plain getter or setter, with nothing computed or checked.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CommentData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * addtime is a String while curtime is a long, so comparing the two needs parsing first.
	 */
	private String addtime;
	private String headimage;
	private int os;
	private int guardLevel;
	/**
	 * uid and touid are longs and commentid is an int, while CommentReplyInfo keeps its id as a
	 * String, so matching a reply to its comment needs a conversion.
	 */
	private long uid;
	private int guardgid;//守护团等级id
	private String nickname;
	private int commentid;
	private int replynum;
	private int status;
	private String content;
	private int isowner;
	private long curtime;//当前时间戳
	private long touid;
	/** 是否被这个用户禁言 */
	private int manageLevel;
	/** 此人是否被管理(禁言) */
	private int tomanageLevel;
	/** 要回复人的守护信息 */
	private int toguardgid;
	/**
	 * Together with toguardgid, toisowner and tonickname, these fields use the same types as the
	 * author's guardgid, guardLevel, isowner and nickname.
	 */
	private int toguardLevel;
	private int toisowner;
	private String tonickname;
	/** 守护标识url [守护保级对象] */
	private String noble_badge;
	public String getAddtime() {
		return addtime;
	}
	public String getHeadimage() {
		return headimage;
	}
 
	public long getUid() {
		return uid;
	}
	public int getGuardLevel() {
		return guardLevel;
	}
	public int getGuardgid() {
		return guardgid;
	}
	public String getNickname() {
		return nickname;
	}
	public int getCommentid() {
		return commentid;
	}
	public int getReplynum() {
		return replynum;
	}
	public int getStatus() {
		return status;
	}
	public String getContent() {
		return content;
	}
	public int getIsowner() {
		return isowner;
	}
	public long getCurtime() {
		return curtime;
	}
	public long getTouid() {
		return touid;
	}
	public int getManageLevel() {
		return manageLevel;
	}
	public int getTomanageLevel() {
		return tomanageLevel;
	}
	public int getToguardgid() {
		return toguardgid;
	}
	public int getToguardLevel() {
		return toguardLevel;
	}
	public int getToisowner() {
		return toisowner;
	}
	public String getTonickname() {
		return tonickname;
	}
	
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public int getOs() {
		return os;
	}
	public void setOs(int os) {
		this.os = os;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public void setGuardLevel(int guardLevel) {
		this.guardLevel = guardLevel;
	}
	public void setGuardgid(int guardgid) {
		this.guardgid = guardgid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setCommentid(int commentid) {
		this.commentid = commentid;
	}
	public void setReplynum(int replynum) {
		this.replynum = replynum;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsowner(int isowner) {
		this.isowner = isowner;
	}
	public void setCurtime(long curtime) {
		this.curtime = curtime;
	}
	public void setTouid(long touid) {
		this.touid = touid;
	}
	public void setManageLevel(int manageLevel) {
		this.manageLevel = manageLevel;
	}
	public void setTomanageLevel(int tomanageLevel) {
		this.tomanageLevel = tomanageLevel;
	}
	public void setToguardgid(int toguardgid) {
		this.toguardgid = toguardgid;
	}
	public void setToguardLevel(int toguardLevel) {
		this.toguardLevel = toguardLevel;
	}
	public void setToisowner(int toisowner) {
		this.toisowner = toisowner;
	}
	public void setTonickname(String tonickname) {
		this.tonickname = tonickname;
	}
	public String getNoble_badge() {
		return noble_badge;
	}
	public void setNoble_badge(String noble_badge) {
		this.noble_badge = noble_badge;
	}
	/**
	 * An ordinary field despite being declared after the accessors; it stays null until
	 * setReplyInfo is called.
	 */
	private CommentReplyInfo replyInfo;

	public CommentReplyInfo getReplyInfo() {
		return replyInfo;
	}
	public void setReplyInfo(CommentReplyInfo replyInfo) {
		this.replyInfo = replyInfo;
	}

	/**
	 * Exposes the constant 1L through a static getter; instances do not read it.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
