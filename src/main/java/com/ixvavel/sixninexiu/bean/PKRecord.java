package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An anchor's PK record: wins, win rate, total PKs and the recent PKs.
 */
public class PKRecord extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String succPkNum;
		private String succPkPro;
		private String totalPkNum;
		private List<PkRecordInfo> pkList;

		public String getSuccPkNum() {
			return succPkNum;
		}

		public String getSuccPkPro() {
			return succPkPro;
		}

		public String getTotalPkNum() {
			return totalPkNum;
		}

		public List<PkRecordInfo> getPkList() {
			return pkList;
		}
	}

	/**
	 * One PK: its time and the anchors in it.
	 */
	public static class PkRecordInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String pktime;
		private List<PkuidBean> pkuid;

		public String getPktime() {
			return pktime;
		}

		public List<PkuidBean> getPkuid() {
			return pkuid;
		}

		/**
		 * An anchor of the PK and its result (pkresult as a number).
		 */
		public static class PkuidBean implements Serializable {

			private static final long serialVersionUID = 1L;

			private String uid;
			private String nickname;
			private String headimage;
			private String pkresult;

			public String getUid() {
				return uid;
			}

			public String getNickname() {
				return nickname;
			}

			public String getHeadimage() {
				return headimage;
			}

			public String getPkresult() {
				return pkresult;
			}
		}
	}
}
