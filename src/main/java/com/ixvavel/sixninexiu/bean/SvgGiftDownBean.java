/*
 * Models a result whose data groups five lists of asset entries; each entry holds a gid, an isshow
 * flag and an updatetime, all as strings. Three lists use SvgaListBean and two use GiftListBean.
 * The two entry classes have identical fields but are distinct types, so a list of one type cannot
 * be passed to a setter that expects the other. DataBean and both entry classes are inner, not
 * static, classes, so every instance is created through, and keeps a reference to, an enclosing
 * instance.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class SvgGiftDownBean extends BaseResultInfo implements Serializable {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public class DataBean implements Serializable {
		private List<SvgaListBean> svgaList;
		private List<SvgaListBean> mp4GiftList;
		private List<SvgaListBean> mp4CarList;
		private List<GiftListBean> giftList;
		private List<GiftListBean> badgeList;

		public List<GiftListBean> getBadgeList() {
			return badgeList;
		}

		public void setBadgeList(List<GiftListBean> badgeList) {
			this.badgeList = badgeList;
		}

		public List<GiftListBean> getGiftList() {
			return giftList;
		}

		public void setGiftList(List<GiftListBean> giftList) {
			this.giftList = giftList;
		}

		public List<SvgaListBean> getMp4CarList() {
			return mp4CarList;
		}

		public void setMp4CarList(List<SvgaListBean> mp4CarList) {
			this.mp4CarList = mp4CarList;
		}

		public List<SvgaListBean> getMp4GiftList() {
			return mp4GiftList;
		}

		public void setMp4GiftList(List<SvgaListBean> mp4GiftList) {
			this.mp4GiftList = mp4GiftList;
		}

		public List<SvgaListBean> getSvgaList() {
			return svgaList;
		}

		public void setSvgaList(List<SvgaListBean> svgaList) {
			this.svgaList = svgaList;
		}

		/**
		 * Entry type for svgaList, mp4GiftList and mp4CarList. gid, isshow and updatetime stay raw
		 * strings, so any numeric parsing or comparison is left to callers.
		 */
		public class SvgaListBean implements Serializable {
			private String gid;
			private String isshow;
			private String updatetime;

			public String getGid() {
				return gid;
			}

			public void setGid(String gid) {
				this.gid = gid;
			}

			public String getIsshow() {
				return isshow;
			}

			public void setIsshow(String isshow) {
				this.isshow = isshow;
			}

			public String getUpdatetime() {
				return updatetime;
			}

			public void setUpdatetime(String updatetime) {
				this.updatetime = updatetime;
			}
		}

		/**
		 * Entry type for giftList and badgeList; it has the same fields as SvgaListBean but is a
		 * separate type.
		 */
		public class GiftListBean implements Serializable {
			private String gid;
			private String isshow;
			private String updatetime;

			public String getGid() {
				return gid;
			}

			public void setGid(String gid) {
				this.gid = gid;
			}

			public String getIsshow() {
				return isshow;
			}

			public void setIsshow(String isshow) {
				this.isshow = isshow;
			}

			public String getUpdatetime() {
				return updatetime;
			}

			public void setUpdatetime(String updatetime) {
				this.updatetime = updatetime;
			}
		}
	}
}
