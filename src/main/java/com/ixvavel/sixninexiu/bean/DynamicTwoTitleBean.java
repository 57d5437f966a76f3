/*
 * Holds one second-level discovery tab, a label and its type, and parcels it so it can travel
 * inside DynamicOneTitleBean's options list. writeToParcel and the Parcel constructor handle name
 * then type in the same order.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A second-level tab of the discovery page (label and its type: "new", "famliy", "activity", "star",
 * "rich", "pk", "charm" ...).
 */
public class DynamicTwoTitleBean implements Parcelable {

	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public DynamicTwoTitleBean() {
	}

	/**
	 * Must read in the order writeToParcel writes, name before type, or the two values swap.
	 */
	protected DynamicTwoTitleBean(Parcel in) {
		name = in.readString();
		type = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DynamicTwoTitleBean> CREATOR = new Creator<DynamicTwoTitleBean>() {
		@Override
		public DynamicTwoTitleBean createFromParcel(Parcel in) {
			return new DynamicTwoTitleBean(in);
		}

		@Override
		public DynamicTwoTitleBean[] newArray(int size) {
			return new DynamicTwoTitleBean[size];
		}
	};
}
