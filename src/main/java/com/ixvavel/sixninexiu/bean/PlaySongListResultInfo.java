package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The songs of a room's song book (room/getSongList).
 */
public class PlaySongListResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<PlaySongEntity> data;

	public List<PlaySongEntity> getData() {
		return data;
	}
}
