package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of an S9 PK: whether the viewer's side won, the two anchors and the MVP users of each
 * side.
 */
public class S9PKResultsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int succ;
	private List<S9TeamListBean> pkResult;
	private List<List<S9TeamListBean>> userMvp;

	public int getSucc() {
		return succ;
	}

	public List<S9TeamListBean> getPkResult() {
		return pkResult;
	}

	public List<List<S9TeamListBean>> getUserMvp() {
		return userMvp;
	}
}
