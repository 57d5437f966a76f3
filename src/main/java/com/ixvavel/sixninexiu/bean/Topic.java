package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dynamic topic ("#title"), as the topic lists, the topic details and the H5 pages send it.
 * Passed between screens as a Parcelable under "key_topic" / "topic".
 */
public class Topic implements Parcelable {

	private int topicid;
	/** 动态数 */
	private int total;
	private String id;
	private String title;
	private String introduce;
	/** 1 = followed */
	private int isfollow;
	private String url;
	private String name;
	private String cover_url;
	private String ac_title;
	private String ac_url;
	/** 1 = activity topic, shown highlighted */
	public int is_activity;
	/** &gt; 0: the topic is a group tab, opening the topic group list */
	private int tab_id;
	/** publish type the H5 page asks for: 0/1 publish page, 2 video record, else the publish dialog */
	private int type;

	public Topic() {
	}

	public Topic(int topicid, int total, String id, String title, String introduce, int isfollow,
				 String url, String name, String cover_url, String ac_title, String ac_url,
				 int is_activity, int tab_id, int type) {
		this.topicid = topicid;
		this.total = total;
		this.id = id;
		this.title = title;
		this.introduce = introduce;
		this.isfollow = isfollow;
		this.url = url;
		this.name = name;
		this.cover_url = cover_url;
		this.ac_title = ac_title;
		this.ac_url = ac_url;
		this.is_activity = is_activity;
		this.tab_id = tab_id;
		this.type = type;
	}

	protected Topic(Parcel in) {
		topicid = in.readInt();
		total = in.readInt();
		id = in.readString();
		title = in.readString();
		introduce = in.readString();
		isfollow = in.readInt();
		url = in.readString();
		name = in.readString();
		cover_url = in.readString();
		ac_title = in.readString();
		ac_url = in.readString();
		is_activity = in.readInt();
		tab_id = in.readInt();
		type = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(topicid);
		dest.writeInt(total);
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(introduce);
		dest.writeInt(isfollow);
		dest.writeString(url);
		dest.writeString(name);
		dest.writeString(cover_url);
		dest.writeString(ac_title);
		dest.writeString(ac_url);
		dest.writeInt(is_activity);
		dest.writeInt(tab_id);
		dest.writeInt(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Topic> CREATOR = new Creator<Topic>() {
		@Override
		public Topic createFromParcel(Parcel in) {
			return new Topic(in);
		}

		@Override
		public Topic[] newArray(int size) {
			return new Topic[size];
		}
	};

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public int getTotal() {
		return total;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getIsfollow() {
		return isfollow;
	}

	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getCover_url() {
		return cover_url;
	}

	public String getAc_title() {
		return ac_title;
	}

	public String getAc_url() {
		return ac_url;
	}

	public int is_activity() {
		return is_activity;
	}

	public int getTab_id() {
		return tab_id;
	}

	public int getType() {
		return type;
	}

	/**
	 * Two topics are the same topic when their topic ids match, whichever fields came with them
	 * (a topic built from a video's topic id and title equals the full one from the list).
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Topic)) return false;
		return topicid == ((Topic) o).topicid;
	}

	@Override
	public int hashCode() {
		return topicid;
	}
}
