package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of the comments of a dynamic (dynamic/comment/getDynamicCommentList).
 */
public class AnchorDetailResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<CommentData> data;

	public List<CommentData> getData() {
		return data;
	}
}
