/*
 * Carries one six-string delivery address between Android components as a Parcelable.
 * writeToParcel writes province, city, county, detail, nickname and phone in that order. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the auction orders; nickname is the receiver's name.
 * Passed to the address page as a Parcelable under "address".
 */
public class AuctionAddressData implements Parcelable {

	private String province;
	private String city;
	private String county;
	private String detail;
	private String nickname;
	private String phone;

	public AuctionAddressData(String province, String city, String county, String detail, String nickname, String phone) {
		this.province = province;
		this.city = city;
		this.county = county;
		this.detail = detail;
		this.nickname = nickname;
		this.phone = phone;
	}

	/**
	 * Reads must keep exactly the order of writeToParcel. If two lines are swapped, one string
	 * lands in the wrong field, for example the city ends up in province.
	 */
	protected AuctionAddressData(Parcel in) {
		province = in.readString();
		city = in.readString();
		county = in.readString();
		detail = in.readString();
		nickname = in.readString();
		phone = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(county);
		dest.writeString(detail);
		dest.writeString(nickname);
		dest.writeString(phone);
	}

	/**
	 * Nothing written here is a file descriptor, so the content flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcelable contract requires this field under this exact name, because the framework
	 * looks it up to rebuild instances and arrays.
	 */
	public static final Creator<AuctionAddressData> CREATOR = new Creator<AuctionAddressData>() {
		@Override
		public AuctionAddressData createFromParcel(Parcel in) {
			return new AuctionAddressData(in);
		}

		@Override
		public AuctionAddressData[] newArray(int size) {
			return new AuctionAddressData[size];
		}
	};

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCounty() {
		return county;
	}

	public String getDetail() {
		return detail;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}
}
