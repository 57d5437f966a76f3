/*
 * Nests the invitations two levels deep: getData().getPklist() gives them, each with its pk id,
 * sender nickname, kind, length and time.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The PK invitations the anchor received.
 */
public class PKListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Stays null if never filled, so callers must check before iterating.
		 */
		private List<PklistBean> pklist;

		public List<PklistBean> getPklist() {
			return pklist;
		}

		/**
		 * type: 1 / 2 / 3 / 8 the PK kind; duration in minutes; pktime the invitation time.
		 */
		public static class PklistBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String pkid;
			private String srcnickname;
			private int type;
			private int duration;
			/**
			 * A String, not a number, so any time arithmetic needs parsing first.
			 */
			private String pktime;

			public String getPkid() {
				return pkid;
			}

			public String getSrcnickname() {
				return srcnickname;
			}

			public int getType() {
				return type;
			}

			public int getDuration() {
				return duration;
			}

			public String getPktime() {
				return pktime;
			}
		}
	}
}
