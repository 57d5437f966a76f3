package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of the users who praised a dynamic.
 */
public class AnchorDetailPraiseResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<CommentData> data;

	public List<CommentData> getData() {
		return data;
	}
}
