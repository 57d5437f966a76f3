package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A song of the music library (dynamic/music/getMusicList, searchMusic).
 */
public class MusicInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
