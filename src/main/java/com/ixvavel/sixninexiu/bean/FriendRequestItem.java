package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A friend request of the new-friends list, or a label row ("近期三天" / "三天前") when label is set.
 * status 1 = accepted; daylimit 1 = the daily limit is reached.
 */
public class FriendRequestItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;
	private String srcuid;
	private String nickname;
	private String portrait;
	private List<String> addwords;
	private int daylimit;
	private int status;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSrcuid() {
		return srcuid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPortrait() {
		return portrait;
	}

	public List<String> getAddwords() {
		return addwords;
	}

	public int getDaylimit() {
		return daylimit;
	}

	public int getStatus() {
		return status;
	}
}
