package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A topic with one page of its dynamics (the topic details page).
 */
public class TopicDynamicListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private Topic topicData;
		private List<Dynamic> dynamicData;

		public Topic getTopicData() {
			return topicData;
		}

		public List<Dynamic> getDynamicData() {
			return dynamicData;
		}
	}
}
