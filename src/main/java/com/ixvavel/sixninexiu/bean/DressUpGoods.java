/*
 * Carries one dress-up goods item, from the store or from the user's own dress-up, and moves it
 * between Android components as a Parcelable. The Parcel constructor reads, and writeToParcel
 * writes, every field in one fixed order. That order includes the nested SpecialSvgInfo and the
 * BuyTimeList price options, so the two blocks must change together. Only id, state and isactive
 * have setters. This lets the id be assigned and the owned or worn state be updated on the same
 * object.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A dress-up goods of the store / of the user's dress-up (head frame, badge, bubble, car, nameplate,
 * enter-room effect). state: 0 / 2 not owned, 1 owned, 3 to get, 4 buy, 5 renew; isactive 1 = worn.
 * Own goods are keyed by gid, store goods by id.
 */
public class DressUpGoods implements Parcelable {

	private String id;
	private String gid;
	private String name;
	private String url;
	private String imgurl;
	private String background;
	private String badge_id;
	private String frame_id;
	private String headframeFullUrl;
	private String labelstr;
	private String price;
	private String desc;
	private String tips;
	private String link;
	/**
	 * Both 0 and 2 mean not owned, so any "not owned" check must cover both values.
	 */
	private int state;
	private int isactive;
	private int is_new_status;
	private int is_fast_expiration;
	private int is_resources;
	private int gift_voice;
	private String deadLine;
	private String deadLineDetail1;
	private String deadLineDetail2;
	/**
	 * Written with writeStringList and read with createStringArrayList. A null list comes back
	 * null, and any other list comes back as a new ArrayList.
	 */
	private List<String> chat_path;
	private String nameplate_img;
	private String nameplate_frame;
	private String specialId;
	private String special_bit_map;
	private String special_icon;
	private String special_sao;
	/**
	 * A nested Parcelable, read back with SpecialSvgInfo's class loader so unmarshalling can find
	 * that class. It is null when null was written.
	 */
	private SpecialSvgInfo specialSvgInfo;
	/**
	 * Sent as a typed list, so BuyTimeList must be a Parcelable whose CREATOR the reading side
	 * uses.
	 */
	private List<BuyTimeList> priceInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGid() {
		return gid;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getBackground() {
		return background;
	}

	public String getBadge_id() {
		return badge_id;
	}

	public String getFrame_id() {
		return frame_id;
	}

	public String getHeadframeFullUrl() {
		return headframeFullUrl;
	}

	public String getLabelstr() {
		return labelstr;
	}

	public String getPrice() {
		return price;
	}

	public String getDesc() {
		return desc;
	}

	public String getTips() {
		return tips;
	}

	public String getLink() {
		return link;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsactive() {
		return isactive;
	}

	public void setIsactive(int isactive) {
		this.isactive = isactive;
	}

	public int getIs_new_status() {
		return is_new_status;
	}

	public int getIs_fast_expiration() {
		return is_fast_expiration;
	}

	public int getIs_resources() {
		return is_resources;
	}

	public int getGift_voice() {
		return gift_voice;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public String getDeadLineDetail1() {
		return deadLineDetail1;
	}

	public String getDeadLineDetail2() {
		return deadLineDetail2;
	}

	public List<String> getChat_path() {
		return chat_path;
	}

	public String getNameplate_img() {
		return nameplate_img;
	}

	public String getNameplate_frame() {
		return nameplate_frame;
	}

	public String getSpecialId() {
		return specialId;
	}

	public String getSpecial_bit_map() {
		return special_bit_map;
	}

	public String getSpecial_icon() {
		return special_icon;
	}

	public String getSpecial_sao() {
		return special_sao;
	}

	public SpecialSvgInfo getSpecialSvgInfo() {
		return specialSvgInfo;
	}

	public List<BuyTimeList> getPriceInfo() {
		return priceInfo;
	}

	/**
	 * Creates an empty item. All fields stay null or 0 until they are set.
	 */
	public DressUpGoods() {
	}

	/**
	 * Mirrors writeToParcel field by field: the 14 strings, the 6 ints, the three deadline
	 * strings, the chat path list, the six nameplate and special strings, then the SVG info and
	 * the price list. Reading one field out of order shifts every later field, for example reading
	 * an int where a string was written.
	 */
	protected DressUpGoods(Parcel in) {
		id = in.readString();
		gid = in.readString();
		name = in.readString();
		url = in.readString();
		imgurl = in.readString();
		background = in.readString();
		badge_id = in.readString();
		frame_id = in.readString();
		headframeFullUrl = in.readString();
		labelstr = in.readString();
		price = in.readString();
		desc = in.readString();
		tips = in.readString();
		link = in.readString();
		state = in.readInt();
		isactive = in.readInt();
		is_new_status = in.readInt();
		is_fast_expiration = in.readInt();
		is_resources = in.readInt();
		gift_voice = in.readInt();
		deadLine = in.readString();
		deadLineDetail1 = in.readString();
		deadLineDetail2 = in.readString();
		chat_path = in.createStringArrayList();
		nameplate_img = in.readString();
		nameplate_frame = in.readString();
		specialId = in.readString();
		special_bit_map = in.readString();
		special_icon = in.readString();
		special_sao = in.readString();
		specialSvgInfo = in.readParcelable(SpecialSvgInfo.class.getClassLoader());
		priceInfo = in.createTypedArrayList(BuyTimeList.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(gid);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(imgurl);
		dest.writeString(background);
		dest.writeString(badge_id);
		dest.writeString(frame_id);
		dest.writeString(headframeFullUrl);
		dest.writeString(labelstr);
		dest.writeString(price);
		dest.writeString(desc);
		dest.writeString(tips);
		dest.writeString(link);
		dest.writeInt(state);
		dest.writeInt(isactive);
		dest.writeInt(is_new_status);
		dest.writeInt(is_fast_expiration);
		dest.writeInt(is_resources);
		dest.writeInt(gift_voice);
		dest.writeString(deadLine);
		dest.writeString(deadLineDetail1);
		dest.writeString(deadLineDetail2);
		dest.writeStringList(chat_path);
		dest.writeString(nameplate_img);
		dest.writeString(nameplate_frame);
		dest.writeString(specialId);
		dest.writeString(special_bit_map);
		dest.writeString(special_icon);
		dest.writeString(special_sao);
		// Flags are passed on so the nested item is written under the same context as this one.
		dest.writeParcelable(specialSvgInfo, flags);
		dest.writeTypedList(priceInfo);
	}

	/**
	 * No file descriptors are written, so the content flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The framework looks this field up by name to rebuild single items and arrays from a Parcel.
	 */
	public static final Creator<DressUpGoods> CREATOR = new Creator<DressUpGoods>() {
		@Override
		public DressUpGoods createFromParcel(Parcel in) {
			return new DressUpGoods(in);
		}

		@Override
		public DressUpGoods[] newArray(int size) {
			return new DressUpGoods[size];
		}
	};
}
