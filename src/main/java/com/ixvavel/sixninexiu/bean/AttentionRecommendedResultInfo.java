/*
 * Holds the response for the attention tab. Its data carries two anchor lists: the anchors the
 * user follows and the recommended ones. Callers must null-check data and each list before reading
 * them, since nothing here sets them.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The attention tab's anchors (channel/main/openFollow): the followed ones and the recommended ones.
 */
public class AttentionRecommendedResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<AnchorInfo> follow;
		private List<AnchorInfo> recommend;

		public List<AnchorInfo> getFollow() {
			return follow;
		}

		public List<AnchorInfo> getRecommend() {
			return recommend;
		}
	}
}
