package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A props notice of an S9 PK (socket message).
 */
public class S9PKPropsBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
