package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The sticker used in a PK (empty type = none): its state, when it ends and which sticker it is.
 * The PK screens forward status, endTime and stickerId as strings to the AR effects.
 */
public class StickerDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String status;
	private String endTime;
	private String stickerId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStickerId() {
		return stickerId;
	}

	public void setStickerId(String stickerId) {
		this.stickerId = stickerId;
	}
}
