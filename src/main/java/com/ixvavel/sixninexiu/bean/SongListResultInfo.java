/*
 * Holds the queue in data as SongEntity rows; getData hands out that same list, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * A room's ordered-song queue.
 */
public class SongListResultInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<SongEntity> data;

	public List<SongEntity> getData() {
		return data;
	}
}
