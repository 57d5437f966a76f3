package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * Upload tokens, one per file to upload, in request order.
 */
public class UploadTokenResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<UploadToken> data;

	public List<UploadToken> getData() {
		return data;
	}

	public void setData(List<UploadToken> data) {
		this.data = data;
	}
}
