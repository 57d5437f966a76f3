package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * One activity of the discovery page (link is its page). state: 0 not started, 1 running, 2 ended.
 */
public class ActivityInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String act_name;
	private String act_img;
	private String time;
	private int state;
	private String link;

	public String getAct_name() {
		return act_name;
	}

	public String getAct_img() {
		return act_img;
	}

	public String getTime() {
		return time;
	}

	public int getState() {
		return state;
	}

	public String getLink() {
		return link;
	}
}
