package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * Whether the viewer follows an anchor (the PK opponent, the rank / landlord PK anchors): isFollow 1.
 */
public class PKAttentionResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int isFollow;

		public int getIsFollow() {
			return isFollow;
		}
	}
}
