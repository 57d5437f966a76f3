package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A friend of the contact list (tcmsg/tim/getfriendlist). groupName is the list group it is shown
 * under, selector its selection in the friend picker; the first row ("新的好友") shows pendingCount
 * requests and its remark instead of a head image (showRemark).
 */
public class UserListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String accountid;
	private String nickname;
	private String portrait;
	private String remark_name;
	private int online;
	private int is_live;
	private String groupName;
	private boolean selector;
	private boolean showRemark;
	private int pendingCount;

	public String getUid() {
		return uid;
	}

	public String getAccountid() {
		return accountid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public int getOnline() {
		return online;
	}

	public int getIs_live() {
		return is_live;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean isSelector() {
		return selector;
	}

	public void setSelector(boolean selector) {
		this.selector = selector;
	}

	public boolean isShowRemark() {
		return showRemark;
	}

	public void setShowRemark(boolean showRemark) {
		this.showRemark = showRemark;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}
}
