package com.ixvavel.sixninexiu.bean;

import java.util.List;
import java.util.Map;

/**
 * The barrages of a video: playback second (as a string) to the texts shown at that second.
 */
public class AnchorVideoBarrageDatas extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private Map<String,List<String>> data;

	public Map<String,List<String>> getData() {
		return data;
	}
}
