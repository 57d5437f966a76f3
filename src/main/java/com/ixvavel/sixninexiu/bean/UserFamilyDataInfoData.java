package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The viewer's membership: fid empty = in no family; mtype the member grade ("4".."6" managers).
 */
public class UserFamilyDataInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fid;
	private String mtype;

	public String getFid() {
		return fid;
	}

	public String getMtype() {
		return mtype;
	}
}
