package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A dynamic notice (IM custom message): acttype is the notice kind (attention, like, comment, reply,
 * share); content / push_source the notice text; send_time in seconds; extra the dynamic it is about
 * and the user who acted.
 */
public class DynamicNoticeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int acttype;
	private String content;
	private String push_source;
	private long send_time;
	private Extra extra;

	public int getActtype() {
		return acttype;
	}

	public String getContent() {
		return content;
	}

	public String getPush_source() {
		return push_source;
	}

	public long getSend_time() {
		return send_time;
	}

	public Extra getExtra() {
		return extra;
	}

	/**
	 * type: the dynamic's type (3 / 10 video, music ...); subid: the dynamic / video id (0 = none);
	 * from_type 1 with rid: the acting user is live in room rid.
	 */
	public static class Extra implements Serializable {

		private static final long serialVersionUID = 1L;

		private int type;
		private int subid;
		private String image;
		private int photo_num;
		private String dynamicContent;
		private String msgContent;
		private String videourl;
		private String portrait;
		private String uid;
		private String name;
		private long fromuid;
		private String fromname;
		private String fromheadimage;
		private int isAnchor;
		private int from_type;
		private String rid;

		public int getType() {
			return type;
		}

		public int getSubid() {
			return subid;
		}

		public String getImage() {
			return image;
		}

		public int getPhoto_num() {
			return photo_num;
		}

		public String getDynamicContent() {
			return dynamicContent;
		}

		public String getMsgContent() {
			return msgContent;
		}

		public String getVideourl() {
			return videourl;
		}

		public String getPortrait() {
			return portrait;
		}

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}

		public long getFromuid() {
			return fromuid;
		}

		public String getFromname() {
			return fromname;
		}

		public String getFromheadimage() {
			return fromheadimage;
		}

		public int getIsAnchor() {
			return isAnchor;
		}

		public int getFrom_type() {
			return from_type;
		}

		public String getRid() {
			return rid;
		}
	}
}
