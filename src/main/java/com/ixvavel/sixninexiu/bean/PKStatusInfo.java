package com.ixvavel.sixninexiu.bean;

/**
 * The anchor's PK matching state (live/roompk/getPkMatchStatus).
 */
public class PKStatusInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
