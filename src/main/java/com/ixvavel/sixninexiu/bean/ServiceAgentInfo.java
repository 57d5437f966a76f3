package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A customer service contact: title ("客服", "反馈热线", "未成年专线", "公会招募" ...), QQ / phone, comment and
 * tips, the wealth level needed to use it, and whether it opens the Qidian page (isUseQidian 1,
 * qidianUrl). agentType 0 QQ agent, 2 the help entry.
 */
public class ServiceAgentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String qq;
	private String phone;
	private String comment;
	private String tips;
	private int limit_level;
	private int isUseQidian;
	private String qidianUrl;
	public int agentType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPhone() {
		return phone;
	}

	public String getComment() {
		return comment;
	}

	public String getTips() {
		return tips;
	}

	public int getLimit_level() {
		return limit_level;
	}

	public int getIsUseQidian() {
		return isUseQidian;
	}

	public String getQidianUrl() {
		return qidianUrl;
	}
}
