/*
 * Response wrapper extending BaseResultInfo whose data holds a list of AdviseAnchorInfo, null
 * until set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AdviseAnchorListResult extends BaseResultInfo {

	private List<AdviseAnchorInfo> data;

	public List<AdviseAnchorInfo> getData() {
		return data;
	}

	public void setData(List<AdviseAnchorInfo> data) {
		this.data = data;
	}

}
