package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of an S8 match: the stage, whether the viewer's side won, the score, the MVP users and the
 * two teams' members.
 */
public class S8PKResultsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pkstage;
	private int succ;
	private String score;
	private List<S8TeamListBean> userMvp;
	private List<List<S8TeamListBean>> pkResult;

	public int getPkstage() {
		return pkstage;
	}

	public int getSucc() {
		return succ;
	}

	public String getScore() {
		return score;
	}

	public List<S8TeamListBean> getUserMvp() {
		return userMvp;
	}

	public List<List<S8TeamListBean>> getPkResult() {
		return pkResult;
	}
}
