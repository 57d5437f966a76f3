package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab of the dress-up store; id is the goods kind: 1 head frame, 2 car, 4 chat bubble,
 * 5 info card, 6 mic ring, 7 enter-room animation, 8 privileged enter-room animation.
 */
public class DressUpTab implements Parcelable {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public DressUpTab() {
	}

	protected DressUpTab(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DressUpTab> CREATOR = new Creator<DressUpTab>() {
		@Override
		public DressUpTab createFromParcel(Parcel in) {
			return new DressUpTab(in);
		}

		@Override
		public DressUpTab[] newArray(int size) {
			return new DressUpTab[size];
		}
	};
}
