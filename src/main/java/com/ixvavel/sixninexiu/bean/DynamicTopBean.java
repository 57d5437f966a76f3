/*
 * Holds the head of the dynamic square as two independent lists, the recommended topics and the
 * banners. Both have setters, so callers can fill it one field at a time, and either list stays
 * null until set.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The head of the dynamic square: the recommended topics and the banners.
 */
public class DynamicTopBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Topic> topics;
	private List<AdvertiseInfo> advertiseInfos;

	public List<Topic> getTopics() {
		return topics;
	}

	public void setTopics(List<Topic> topics) {
		this.topics = topics;
	}

	public List<AdvertiseInfo> getAdvertiseInfos() {
		return advertiseInfos;
	}

	public void setAdvertiseInfos(List<AdvertiseInfo> advertiseInfos) {
		this.advertiseInfos = advertiseInfos;
	}
}
