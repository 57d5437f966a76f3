package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The card socket message of an S9 PK; data is the card state.
 */
public class S9PKCardDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private S9PKCardBean data;

	public S9PKCardBean getData() {
		return data;
	}
}
