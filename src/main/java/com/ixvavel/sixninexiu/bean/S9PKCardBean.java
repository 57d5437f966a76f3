package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The card state of an S9 PK.
 */
public class S9PKCardBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
