/*
 * Nests the video list one level down: data holds video, so callers read getData().getVideo().
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An anchor's videos (dynamic/video/getVideos).
 */
public class AnchorVideoDatas extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Each entry is an AnchorVideo, whose getId returns the videoid; the list stays null
		 * unless the answer fills it.
		 */
		private List<AnchorVideo> video;

		public List<AnchorVideo> getVideo() {
			return video;
		}
	}
}
