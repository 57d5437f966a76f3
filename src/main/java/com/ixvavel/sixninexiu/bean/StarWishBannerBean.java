/*
 * Carries a banner payload and moves it between Android components through Parcel. The outer bean
 * parcels only its data field, while DataBean writes its own fields in a fixed order and ends with
 * a typed list of GiftBean. Each read constructor consumes values in the same order that the
 * matching writeToParcel produced them. The CREATOR fields are what the Parcelable framework calls
 * to rebuild single instances and arrays, and each one delegates to the matching Parcel
 * constructor.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StarWishBannerBean extends BaseResultInfo implements Parcelable {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the concrete class name and then the object's own writeToParcel
		// output, and it also accepts a null data field; the Parcel constructor reads this back
		// with readParcelable.
		dest.writeParcelable(this.data, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public StarWishBannerBean(Parcel in) {
		// The DataBean class loader lets readParcelable resolve the class name stored by
		// writeParcelable; a null written earlier comes back as null.
		this.data = in.readParcelable(DataBean.class.getClassLoader());
	}

	/**
	 * Required by the Parcelable contract: createFromParcel hands the Parcel to the constructor
	 * above, and newArray only allocates an array of the given size, filled with nulls.
	 */
	public static final Parcelable.Creator<StarWishBannerBean> CREATOR = new Parcelable.Creator<StarWishBannerBean>() {

		@Override
		public StarWishBannerBean createFromParcel(Parcel source) {
			return new StarWishBannerBean(source);
		}

		@Override
		public StarWishBannerBean[] newArray(int size) {
			return new StarWishBannerBean[size];
		}
	};

	/**
	 * Describes one gift entry as an id, a name and a count. It is parcelled as a long, then a
	 * string, then an int.
	 */
	public static class GiftBean implements Parcelable {

		private long gid;
		private String name;
		private int count;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public long getGid() {
			return gid;
		}

		public void setGid(long gid) {
			this.gid = gid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(this.gid);
			dest.writeString(this.name);
			dest.writeInt(this.count);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public GiftBean() {
		}

		/**
		 * The reads must mirror writeToParcel exactly: long, then string, then int. Reordering
		 * either side shifts every later value and corrupts the object.
		 */
		public GiftBean(Parcel in) {
			this.gid = in.readLong();
			this.name = in.readString();
			this.count = in.readInt();
		}

		public static final Parcelable.Creator<GiftBean> CREATOR = new Parcelable.Creator<GiftBean>() {
			@Override
			public GiftBean createFromParcel(Parcel source) {
				return new GiftBean(source);
			}

			@Override
			public GiftBean[] newArray(int size) {
				return new GiftBean[size];
			}
		};
	}

	/**
	 * Holds the banner fields. count, diff and vipCount are kept as strings, while type,
	 * is_show_vip and isAudioRoom are ints.
	 */
	public static class DataBean implements Parcelable {

		private String image;
		private String count;
		private String diff;
		private String url;
		private int type;
		private long gid;
		private int is_show_vip;
		private String vip_gid;
		private String name;
		private String vipCount;
		private int isAudioRoom;
		private List<GiftBean> show_gift;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getDiff() {
			return diff;
		}

		public void setDiff(String diff) {
			this.diff = diff;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public long getGid() {
			return gid;
		}

		public void setGid(long gid) {
			this.gid = gid;
		}

		public int getIs_show_vip() {
			return is_show_vip;
		}

		public void setIs_show_vip(int is_show_vip) {
			this.is_show_vip = is_show_vip;
		}

		public String getVip_gid() {
			return vip_gid;
		}

		public void setVip_gid(String vip_gid) {
			this.vip_gid = vip_gid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getVipCount() {
			return vipCount;
		}

		public void setVipCount(String vipCount) {
			this.vipCount = vipCount;
		}

		public int getIsAudioRoom() {
			return isAudioRoom;
		}

		public void setIsAudioRoom(int isAudioRoom) {
			this.isAudioRoom = isAudioRoom;
		}

		public List<GiftBean> getShow_gift() {
			return show_gift;
		}

		public void setShow_gift(List<GiftBean> show_gift) {
			this.show_gift = show_gift;
		}

		public DataBean() {
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Eleven scalar fields are written in declaration order, and the constructor that
			// takes a Parcel reads them in the same order; adding a field means inserting it at
			// the same position on both sides.
			dest.writeString(this.image);
			dest.writeString(this.count);
			dest.writeString(this.diff);
			dest.writeString(this.url);
			dest.writeInt(this.type);
			dest.writeLong(this.gid);
			dest.writeInt(this.is_show_vip);
			dest.writeString(this.vip_gid);
			dest.writeString(this.name);
			dest.writeString(this.vipCount);
			dest.writeInt(this.isAudioRoom);
			// writeTypedList writes the element count and then each GiftBean's own fields, without
			// class names; a null list is recorded as a null marker rather than as an empty list.
			dest.writeTypedList(this.show_gift);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public DataBean(Parcel in) {
			this.image = in.readString();
			this.count = in.readString();
			this.diff = in.readString();
			this.url = in.readString();
			this.type = in.readInt();
			this.gid = in.readLong();
			this.is_show_vip = in.readInt();
			this.vip_gid = in.readString();
			this.name = in.readString();
			this.vipCount = in.readString();
			this.isAudioRoom = in.readInt();
			// createTypedArrayList uses GiftBean.CREATOR directly because writeTypedList stored no
			// class names; a list written as null is read back as null.
			this.show_gift = in.createTypedArrayList(GiftBean.CREATOR);
		}

		public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel source) {
				return new DataBean(source);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
	}
}
