/*
 * Carries one search's keyword, result count, result list and recommendation list, plus an isBlac
 * flag that starts false. All access goes through plain getters and setters, and both lists are
 * stored and returned by reference.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索对象
 */
public class SearchInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 关键字 */
	private String keyword;

	public boolean isBlac() {
		return isBlac;
	}

	public void setBlac(boolean blac) {
		isBlac = blac;
	}

	private boolean isBlac = false;
	/** 结果数量 */
	private int count;

	/** 搜索结果列表 */
	private List<AnchorInfo> list;

	/** 推荐列表 */
	private List<AnchorInfo> recommend;

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Independent of list: setCount and setList are separate calls, so the count can differ from
	 * the list's size.
	 */
	public int getCount() {
		return count;
	}

	public List<AnchorInfo> getList() {
		return list;
	}

	public List<AnchorInfo> getRecommend() {
		return recommend;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(List<AnchorInfo> list) {
		this.list = list;
	}

	public void setRecommend(List<AnchorInfo> recommend) {
		this.recommend = recommend;
	}
}
