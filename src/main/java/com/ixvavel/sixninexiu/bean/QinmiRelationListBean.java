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

		public List<PersonalInfoBean.RelationCardBean> getList() {
			return list;
		}
	}
}
