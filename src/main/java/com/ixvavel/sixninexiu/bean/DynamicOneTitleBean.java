/*
 * Holds one first-level discovery tab with its label, type and list of second-level tabs, and lets
 * Android pass it between components as a Parcel. writeToParcel writes name, type, then options,
 * and the Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A first-level tab of the discovery page: type "find", "dynamic", "video_short", "rank", with its
 * second-level tabs.
 */
public class DynamicOneTitleBean implements Parcelable {

	private String name;
	private String type;
	private List<DynamicTwoTitleBean> options;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public List<DynamicTwoTitleBean> getOptions() {
		return options;
	}

	public DynamicOneTitleBean() {
	}

	/**
	 * The reads must stay in the order writeToParcel writes; swapping any two would shift every
	 * later value. A list written as null comes back as null here, not as an empty list.
	 */
	protected DynamicOneTitleBean(Parcel in) {
		name = in.readString();
		type = in.readString();
		options = in.createTypedArrayList(DynamicTwoTitleBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(type);
		dest.writeTypedList(options);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DynamicOneTitleBean> CREATOR = new Creator<DynamicOneTitleBean>() {
		@Override
		public DynamicOneTitleBean createFromParcel(Parcel in) {
			return new DynamicOneTitleBean(in);
		}

		@Override
		public DynamicOneTitleBean[] newArray(int size) {
			return new DynamicOneTitleBean[size];
		}
	};
}
