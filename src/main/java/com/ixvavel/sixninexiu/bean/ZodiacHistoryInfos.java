package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The past rounds of a room game.
 */
public class ZodiacHistoryInfos implements Serializable {

	private static final long serialVersionUID = 1L;
}
