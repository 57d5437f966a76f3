package com.ixvavel.sixninexiu.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A badge shown beside a user's name: its id and its picture (the server's "actUrl").
 */
public class Badge implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	@SerializedName("actUrl")
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
