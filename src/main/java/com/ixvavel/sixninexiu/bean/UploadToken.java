package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An upload credential from the server: the object key to store the file under and the token
 * that authorises the upload.
 */
public class UploadToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String token;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
