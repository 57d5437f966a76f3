package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The award notice of an S9 PK (socket message).
 */
public class S9PKAwardBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
