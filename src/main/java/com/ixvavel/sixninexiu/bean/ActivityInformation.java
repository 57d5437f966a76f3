/*
 * Holds one activity or banner entry as plain mutable state and exposes it through the IBanner
 * interface, whose getType is overridden here. Each field is written by its setter and read by its
 * getter, and no member derives one value from another, so callers decide when and in what order
 * values are filled. Several fields start at non-zero defaults, and readers see those until a
 * setter replaces them. The nested DanBean carries two ints that can travel through a Parcel or
 * Java serialization, and its write and read sequences must keep the same order.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvavel.sixninexiu.view.banner.live.IBanner;

import java.io.Serializable;

public class ActivityInformation implements IBanner {
    private int id;
    private String posterurl;
    private String posterbg;
    /**
     * Poster size starts at 0 by 0 and stays there until setPoster_w and setPoster_h are called,
     * so code reading it must handle a zero size.
     */
    private int poster_w = 0;
    private int poster_h = 0;
    private String bannerUrl;
    private int type;
    private int show_type;
    private String activityId;
    /**
     * Starts at 2, not 0, so an entry that never calls setActivity_type reports 2 from
     * getActivity_type.
     */
    private int activity_type = 2;
    private int bannerType;
    private String activity_name;
    private String rid;
    private String subtype;
    private int totalGeneration;
    private int curGeneration;
    private int tab_id;
    private int bannerId;
    /**
     * openType and newOpenType are separate fields with separate accessors; setting one leaves the
     * other at its own value, which is 0 by default.
     */
    private int openType = 0;
    private int newOpenType = 0;
    private int old_user = 0;//是否只针对老用户
    private int webViewHeight;
    /**
     * Stays null unless setDan is called, so callers of getDan need a null check.
     */
    private DanBean dan;

    /**
     * Width and height start at 72 and 98; no unit is set here, and the setters accept any int,
     * including zero or negatives.
     */
    private int activityWidth = 72;
    private int activityHeight = 98;

    private boolean isShowTitle;
    private boolean titleRightIsShow;
    private int titleRightType;
    private int titleRoundSize;

    private int titleColorId;
    private int titleBackcolorId;
    private int imageTintColorId;

    public int getActivityHeight() {
        return activityHeight;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getActivityWidth() {
        return activityWidth;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getCurGeneration() {
        return curGeneration;
    }

    public DanBean getDan() {
        return dan;
    }

    public int getId() {
        return id;
    }

    public int getImageTintColorId() {
        return imageTintColorId;
    }

    public int getNewOpenType() {
        return newOpenType;
    }

    public int getOld_user() {
        return old_user;
    }

    public int getOpenType() {
        return openType;
    }

    public int getPoster_h() {
        return poster_h;
    }

    public int getPoster_w() {
        return poster_w;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public String getRid() {
        return rid;
    }

    public int getShow_type() {
        return show_type;
    }

    /**
     * getSubType and getSubtype both return the same subtype field.
     */
    public String getSubType() {
        return subtype;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getTab_id() {
        return tab_id;
    }

    public int getTitleBackcolorId() {
        return titleBackcolorId;
    }

    public int getTitleColorId() {
        return titleColorId;
    }

    public int getTitleRightType() {
        return titleRightType;
    }

    public int getTitleRoundSize() {
        return titleRoundSize;
    }

    public int getTotalGeneration() {
        return totalGeneration;
    }

    /**
     * Implements the IBanner member and returns the raw value given to setType, with no mapping.
     */
    @Override
    public int getType() {
        return type;
    }

    public int getWebViewHeight() {
        return webViewHeight;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isTitleRightIsShow() {
        return titleRightIsShow;
    }

    public void setActivityHeight(int activityHeight) {
        this.activityHeight = activityHeight;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityWidth(int activityWidth) {
        this.activityWidth = activityWidth;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCurGeneration(int curGeneration) {
        this.curGeneration = curGeneration;
    }

    public void setDan(DanBean dan) {
        this.dan = dan;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageTintColorId(int imageTintColorId) {
        this.imageTintColorId = imageTintColorId;
    }

    public void setNewOpenType(int newOpenType) {
        this.newOpenType = newOpenType;
    }

    public void setOld_user(int old_user) {
        this.old_user = old_user;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPoster_h(int poster_h) {
        this.poster_h = poster_h;
    }

    public void setPoster_w(int poster_w) {
        this.poster_w = poster_w;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Writes isShowTitle; the matching getter is isShowTitle(), so the field and the getter share
     * one name.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    /**
     * setSubType and setSubtype write the same field, so whichever runs last decides what both
     * getters return.
     */
    public void setSubType(String subType) {
        this.subtype = subType;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }

    public void setTitleBackcolorId(int titleBackcolorId) {
        this.titleBackcolorId = titleBackcolorId;
    }

    public void setTitleColorId(int titleColorId) {
        this.titleColorId = titleColorId;
    }

    public void setTitleRightIsShow(boolean titleRightIsShow) {
        this.titleRightIsShow = titleRightIsShow;
    }

    public void setTitleRightType(int titleRightType) {
        this.titleRightType = titleRightType;
    }

    public void setTitleRoundSize(int titleRoundSize) {
        this.titleRoundSize = titleRoundSize;
    }

    public void setTotalGeneration(int totalGeneration) {
        this.totalGeneration = totalGeneration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebViewHeight(int webViewHeight) {
        this.webViewHeight = webViewHeight;
    }

    /**
     * Two ints, dan and grade, both 0 by default, which can be stored through Java serialization
     * or passed in a Parcel.
     */
    public static class DanBean implements Serializable, Parcelable {
        private int dan;
        private int grade;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
         * explicit empty one keeps new DanBean() available with both values at 0.
         */
        public DanBean() {
        }

        /**
         * Parcelable reading goes through this CREATOR: createFromParcel hands the Parcel to the
         * Parcel constructor, and newArray returns an array of the given size whose slots are all
         * null.
         */
        public static final Creator<DanBean> CREATOR = new Creator<DanBean>() {
            @Override
            public DanBean createFromParcel(Parcel source) {
                return new DanBean(source);
            }

            @Override
            public DanBean[] newArray(int size) {
                return new DanBean[size];
            }
        };

        public int getDan() {
            return dan;
        }

        public int getGrade() {
            return grade;
        }

        /**
         * Reads dan and then grade into an existing instance, the same order that writeToParcel
         * uses; reading in another order would swap the two values.
         */
        public void readFromParcel(Parcel source) {
            dan = source.readInt();
            grade = source.readInt();
        }

        public void setDan(int dan) {
            this.dan = dan;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds only two ints and no special Parcel contents such
            // as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes dan before grade; readFromParcel and the Parcel constructor both read in this
            // order, so all three must change together.
            dest.writeInt(this.dan);
            dest.writeInt(this.grade);
        }

        /**
         * Repeats the two reads of readFromParcel for a new instance; a new field must be read
         * here and in readFromParcel, and written in writeToParcel, all at the same position.
         */
        public DanBean(Parcel in) {
            this.dan = in.readInt();
            this.grade = in.readInt();
        }
    }
}
