package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.game.Version;
import java.util.List;

/**
 * The game list (play type gm list): one Version per game.
 */
public class VersionResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<Version> data;

	public List<Version> getData() {
		return data;
	}
}
