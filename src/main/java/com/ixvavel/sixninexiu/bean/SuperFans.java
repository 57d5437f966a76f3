package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A guard / super fan of an anchor's live.
 */
public class SuperFans implements Serializable {

	private static final long serialVersionUID = 1L;
}
