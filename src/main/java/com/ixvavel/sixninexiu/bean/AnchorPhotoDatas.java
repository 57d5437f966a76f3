package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's photo album (dynamic/photo/getNewPhotoList).
 */
public class AnchorPhotoDatas extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * guard: 1 when the viewer guards the owner (secret photos are visible)
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<AnchorPhotoInfo> list;
		private int guard;

		public List<AnchorPhotoInfo> getList() {
			return list;
		}

		public int getGuard() {
			return guard;
		}
	}
}
