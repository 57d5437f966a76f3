package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An animation resource of an activity (room effects, pre-downloaded resources, web popup
 * backgrounds): the file is url + name; type 1 is an SVGA, type 2 an mp4. img_placeholder and
 * text_placeholder fill the SVGA's keys; to_click / clickUrl are opened when it is tapped; mask 1
 * puts a translucent black background behind it; loop is the play count; expire 1 means the
 * pre-downloaded file is out of date and is fetched again.
 */
public class DownloadSource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String name;
	private int type;
	private List<SvgUpdateModel> img_placeholder;
	private List<SvgUpdateTextModel> text_placeholder;
	private String to_click;
	private String clickUrl;
	private int mask;
	private int loop;
	private int expire;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public List<SvgUpdateModel> getImg_placeholder() {
		return img_placeholder;
	}

	public List<SvgUpdateTextModel> getText_placeholder() {
		return text_placeholder;
	}

	public String getTo_click() {
		return to_click;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public int getMask() {
		return mask;
	}

	public int getLoop() {
		return loop;
	}

	public int getExpire() {
		return expire;
	}
}
