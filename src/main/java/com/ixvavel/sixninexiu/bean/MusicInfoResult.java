package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * One page of songs of the music library.
 */
public class MusicInfoResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<MusicInfo> data;

	public List<MusicInfo> getData() {
		return data;
	}
}
