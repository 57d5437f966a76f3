package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The playing page of a video: the video, its anchor, the gifts to send, the viewer's praise
 * (0 = not praised yet) and fan state.
 */
public class AnchorVideoDetailsData implements Serializable {

	private static final long serialVersionUID = 1L;

	private AnchorVideo video;
	private AnchorInfo anchorinfo;
	private List<GiftInfo> giftlist;
	private int videoHot;
	private boolean isfans;
	private int praised;
	private String shareurl;

	public AnchorVideo getVideo() {
		return video;
	}

	public AnchorInfo getAnchorinfo() {
		return anchorinfo;
	}

	public List<GiftInfo> getGiftlist() {
		return giftlist;
	}

	public int getVideoHot() {
		return videoHot;
	}

	public boolean isIsfans() {
		return isfans;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public String getShareurl() {
		return shareurl;
	}
}
