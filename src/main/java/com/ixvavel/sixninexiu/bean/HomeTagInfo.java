/*
 * Models a response holding a status code, a message and a list of DataBean tag entries. Both the
 * outer class and DataBean implement MultiItemEntity from BaseRecyclerViewAdapterHelper, so a
 * multi-type adapter picks each row's layout from getItemType, which returns the public itemType
 * field. DataBean is also Parcelable: writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeTagInfo implements Serializable, MultiItemEntity {

    /**
     * Java serialization compares this value on read; changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = 9L;

    private int code;
    private String message;
    private List<DataBean> data;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Public with no setter on this class, so callers assign it directly; it starts at 0, and that
     * value is what getItemType reports until it is set.
     */
    public int itemType;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Prints data through the list's own toString, which in turn calls DataBean.toString for each
     * entry; a null list prints as data=null.
     */
    @Override
    public String toString() {
        return "HomeTagInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Each entry carries both Java Serializable and Android Parcelable support; only the
     * Parcelable path is shown explicitly, through writeToParcel and the Parcel constructor.
     */
    public static class DataBean implements Parcelable , MultiItemEntity, Serializable {
        /**
         * id : 1
         * name : 装扮专区
         * pic : @banner_img1   //@表示是大图
         * itemType : 0
         * position : 10
         * isDefault : 1
         * rand : 2
         */

        private int id;
        private String name;
        private String pic;
        /**
         * Public and also settable through setItemType; getItemType returns it for the multi-type
         * adapter.
         */
        public int itemType;
        private String h5Url;
        private int position;
        private int isDefault;
        private int rand;
        /**
         * Width and height pairs are plain ints with no check that they are positive; both default
         * to 0 when unset.
         */
        private int picWidth;
        private int picHeight;
        private String none_pic;
        private int none_picWidth;
        private int none_picHeight;

        /**
         * 1 是透明角标
         */
        private int isTransparent;

        /**
         * 后台返回的活动主题色
         */
        private String activityTopicColor;

        public String getActivityTopicColor() {
            return activityTopicColor;
        }

        public void setActivityTopicColor(String activityTopicColor) {
            this.activityTopicColor = activityTopicColor;
        }

        public int getIsTransparent() {
            return isTransparent;
        }

        public void setIsTransparent(int isTransparent) {
            this.isTransparent = isTransparent;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getRand() {
            return rand;
        }

        public void setRand(int rand) {
            this.rand = rand;
        }

        public int getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(int picWidth) {
            this.picWidth = picWidth;
        }

        public int getPicHeight() {
            return picHeight;
        }

        public void setPicHeight(int picHeight) {
            this.picHeight = picHeight;
        }

        public String getNone_pic() {
            return none_pic;
        }

        public void setNone_pic(String none_pic) {
            this.none_pic = none_pic;
        }

        public int getNone_picWidth() {
            return none_picWidth;
        }

        public void setNone_picWidth(int none_picWidth) {
            this.none_picWidth = none_picWidth;
        }

        public int getNone_picHeight() {
            return none_picHeight;
        }

        public void setNone_picHeight(int none_picHeight) {
            this.none_picHeight = none_picHeight;
        }

        /**
         * Prints only id, name, pic, itemType, h5Url, position, isDefault and rand; the size,
         * none_pic, transparency and colour fields are left out.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", itemType=" + itemType +
                    ", h5Url='" + h5Url + '\'' +
                    ", position=" + position +
                    ", isDefault=" + isDefault +
                    ", rand=" + rand +
                    '}';
        }

        /**
         * Returns 0 because none of the written fields are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed sequence: id, name, pic, none_pic, itemType, h5Url, position,
         * isDefault, rand, the four size ints, then activityTopicColor. The Parcel constructor
         * reads in the same sequence; any field added here must also be read at the same position
         * there, or every later value shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.pic);
            dest.writeString(this.none_pic);
            dest.writeInt(this.itemType);
            dest.writeString(this.h5Url);
            dest.writeInt(this.position);
            dest.writeInt(this.isDefault);
            dest.writeInt(this.rand);
            dest.writeInt(this.picWidth);
            dest.writeInt(this.picHeight);
            dest.writeInt(this.none_picWidth);
            dest.writeInt(this.none_picHeight);
            dest.writeString(this.activityTopicColor);
        }

        /**
         * Needed alongside the Parcel constructor so instances can be created directly or by
         * reflection-based mappers; it leaves every field at its default.
         */
        public DataBean() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. For example, swapping
         * the pic and none_pic reads would silently give each field the other's string, and moving
         * an int read before a string read would misalign everything after it.
         */
        public DataBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.pic = in.readString();
            this.none_pic = in.readString();
            this.itemType = in.readInt();
            this.h5Url = in.readString();
            this.position = in.readInt();
            this.isDefault = in.readInt();
            this.rand = in.readInt();
            this.picWidth = in.readInt();
            this.picHeight = in.readInt();
            this.none_picWidth = in.readInt();
            this.none_picHeight = in.readInt();
            this.activityTopicColor = in.readString();
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild Parcelable objects.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the requested size filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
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
