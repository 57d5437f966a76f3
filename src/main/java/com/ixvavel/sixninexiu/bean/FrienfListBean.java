package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/**
 * The friends for a friend PK.
 */
public class FrienfListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private ArrayList<FrienfListTembean> data;

	public ArrayList<FrienfListTembean> getData() {
		return data;
	}
}
