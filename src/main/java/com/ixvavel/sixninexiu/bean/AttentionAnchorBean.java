/*
 * Holds a list response made of an int code, a message and a list of nested AnchorInfo entries
 * with level, title, follow and fan-count fields. AnchorInfo keeps its flags as ints, such as
 * isfollow, anchor, is_love and is_open_live. Nothing validates values, so unset ints read 0 and
 * unset strings read null.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionAnchorBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private int code;
	private String message;
 	/**
 	 * data is null until setData is called, and getData hands back that same list object.
 	 */
 	private List<AnchorInfo> data;
 
	 
	public int getCode() {
		return code;
	}
 
	public List<AnchorInfo> getData() {
		return data;
	}
 
	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}
 
	public void setData(List<AnchorInfo> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

/**
 * AnchorInfo is Serializable like the outer class, so entries can be written inside it provided
 * the list implementation holding them is serializable as well.
 */
public static class AnchorInfo implements Serializable {
 
	private String rid;
	private String headimage;
	private String signature;
	private int wealthlevel;
	private int creditlevel;
	private int anchor_level_show;
	private String nickname;
	private String livetitle;
	private String mobilelivetitle;
	private int  anchor;
	private int isfollow;
	private String status;
	private int fansnum;
	/**
	 * uid is an int here while rid is a String, and AnchorFanDataBean keeps uid as a String, so
	 * matching the two needs a conversion.
	 */
	private int uid;
	private int is_love;
	/**
	 * is_open_live is reached only through getIsLiveRemind and setIsLiveRemind. Binding by field
	 * name sees is_open_live, while binding by bean property sees isLiveRemind.
	 */
	private int is_open_live;
	public String getRid() {
		return rid;
	}
	public String getHeadimage() {
		return headimage;
	}
	public String getSignature() {
		return signature;
	}
	public int getWealthlevel() {
		return wealthlevel;
	}
	public int getCreditlevel() {
		return creditlevel;
	}
	public int getAnchor_level_show() {
		return anchor_level_show;
	}
	public String getNickname() {
		return nickname;
	}
	public String getLivetitle() {
		return livetitle;
	}
	public String getMobilelivetitle() {
		return mobilelivetitle;
	}
	public int getAnchor() {
		return anchor;
	}
	public int getIsfollow() {
		return isfollow;
	}
	public String getStatus() {
		return status;
	}
	public int getFansnum() {
		return fansnum;
	}
	public int getUid() {
		return uid;
	}
	public int getIs_love() {
		return is_love;
	}
	public int getIsLiveRemind() {
		return is_open_live;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setWealthlevel(int wealthlevel) {
		this.wealthlevel = wealthlevel;
	}
	public void setCreditlevel(int creditlevel) {
		this.creditlevel = creditlevel;
	}
	public void setAnchor_level_show(int anchor_level_show) {
		this.anchor_level_show = anchor_level_show;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setLivetitle(String livetitle) {
		this.livetitle = livetitle;
	}
	public void setMobilelivetitle(String mobilelivetitle) {
		this.mobilelivetitle = mobilelivetitle;
	}
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}
	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setFansnum(int fansnum) {
		this.fansnum = fansnum;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setIs_love(int is_love) {
		this.is_love = is_love;
	}
	public void setIsLiveRemind(int isLiveRemind) {
		this.is_open_live = isLiveRemind;
	}

  
   
}


}
