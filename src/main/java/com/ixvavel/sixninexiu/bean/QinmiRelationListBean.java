package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's intimacy relation cards (anchorloveretion/getQinmiLists).
 */
public class QinmiRelationListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<PersonalInfoBean.RelationCardBean> list;
		/** Where tapping a card leads. */
		private String jumpUrl;
		/** 1 when the viewer may enter the related anchor's live room from a card. */
		private int userIdent;

		public List<PersonalInfoBean.RelationCardBean> getList() {
			return list;
		}

		public String getJumpUrl() {
			return jumpUrl;
		}

		public int getUserIdent() {
			return userIdent;
		}
	}
}
