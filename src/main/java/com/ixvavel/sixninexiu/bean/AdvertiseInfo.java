/*
 * Serializable record for one focus or advertising entry that is also a MultiItemEntity, so a
 * multi-item list adapter from the com.chad adapter library can ask it for a view type through
 * getItemType. The view type lives in the public itemType field, which has no setter; the four
 * ITEM_ constants name the values it takes, and it defaults to 0, the same as ITEM_ATTENTION.
 * Except for getLoop_time, which converts its stored value on every read, the accessors pass
 * fields through unchanged. toString reports only part of the fields.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AdvertiseInfo implements Serializable, MultiItemEntity {
    /**
     * Values for itemType, 0 to 3; each must stay distinct because getItemType returns itemType as
     * is, so equal values cannot be told apart.
     */
    public static final int ITEM_ATTENTION = 0;
    public static final int ITEM_NO_BROADCASTING = 1;
    /**
     * 猜你喜欢的item
     */
    public static final int ITEM_GUESS_YOU_LIKE_IT = 2;
    /**
     * 猜你喜欢的文字item
     */
    public static final int ITEM_GUESS_YOU_LIKE_IT_TEXT = 3;


    /**
     * Kept at 1L; changing it makes instances serialized under the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Public and set by direct assignment; when unset it is 0, which equals ITEM_ATTENTION, so an
     * entry nobody tags still reports that type.
     */
    public int itemType;

    private String id;
    /**
     * 图片地址
     */
    private String focus_pic_url;
    /**
     * 焦点图缩略图
     */
    private String focus_thumb_url;
    /**
     * 焦点图链接
     */
    private String focus_link_url;
    private String focus_link_url_f;
    /**
     * 标题
     */
    private String focus_title;
    private int focus_kind;
    /**
     * 排序
     */
    private int focus_order;
    private int focus_status;
    private int focus_position;
    private int focus_type;
    private long focus_rid;
    private long focus_stime;
    private long focus_etime;

    private String filter;
    private String focus_pic_url_big;
    private String focus_desc;
    private String mobile_find_url;

    private String package_name;

    /**
     * Kept as a raw int with no boolean accessor; getNeed_login returns it as stored, 0 by
     * default.
     */
    private int need_login;

    private String download_url;
    private String open_name;

    /**
     * 轮播图停留的时间
     */

    private int loop_time;

    public String getDownload_url() {
        return download_url;
    }

    public String getFilter() {
        return filter;
    }

    public String getFocus_desc() {
        return focus_desc;
    }

    public long getFocus_etime() {
        return focus_etime;
    }

    public int getFocus_kind() {
        return focus_kind;
    }

    public String getFocus_link_url() {
        return focus_link_url;
    }

    public String getFocus_link_url_f() {
        return focus_link_url_f;
    }

    public int getFocus_order() {
        return focus_order;
    }

    public String getFocus_pic_url() {
        return focus_pic_url;
    }

    public String getFocus_pic_url_big() {
        return focus_pic_url_big;
    }

    public int getFocus_position() {
        return focus_position;
    }

    public long getFocus_rid() {
        return focus_rid;
    }

    public int getFocus_status() {
        return focus_status;
    }

    public long getFocus_stime() {
        return focus_stime;
    }

    public String getFocus_thumb_url() {
        return focus_thumb_url;
    }

    public String getFocus_title() {
        return focus_title;
    }

    public int getFocus_type() {
        return focus_type;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns itemType unchanged, with no check that it matches one of the ITEM_ constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Zero yields 2000; any other value is multiplied by 1000. loop_time itself stays in seconds,
     * so every call returns the same: a stored 3 returns 3000. Negative values stay negative, e.g.
     * -2 gives -2000. Stored values above 2147483 overflow int when multiplied.
     */
    public int getLoop_time() {
        if (loop_time == 0) {
            return 2000;
        } else {
            return loop_time * 1000;
        }
    }

    public String getMobile_find_url() {
        return mobile_find_url;
    }

    public int getNeed_login() {
        return need_login;
    }

    public String getOpen_name() {
        return open_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setFocus_desc(String focus_desc) {
        this.focus_desc = focus_desc;
    }

    public void setFocus_etime(long focus_etime) {
        this.focus_etime = focus_etime;
    }

    public void setFocus_kind(int focus_kind) {
        this.focus_kind = focus_kind;
    }

    public void setFocus_link_url(String focus_link_url) {
        this.focus_link_url = focus_link_url;
    }

    public void setFocus_link_url_f(String focus_link_url_f) {
        this.focus_link_url_f = focus_link_url_f;
    }

    public void setFocus_order(int focus_order) {
        this.focus_order = focus_order;
    }

    public void setFocus_pic_url(String focus_pic_url) {
        this.focus_pic_url = focus_pic_url;
    }

    public void setFocus_pic_url_big(String focus_pic_url_big) {
        this.focus_pic_url_big = focus_pic_url_big;
    }

    public void setFocus_position(int focus_position) {
        this.focus_position = focus_position;
    }

    public void setFocus_rid(long focus_rid) {
        this.focus_rid = focus_rid;
    }

    public void setFocus_status(int focus_status) {
        this.focus_status = focus_status;
    }

    public void setFocus_stime(long focus_stime) {
        this.focus_stime = focus_stime;
    }

    public void setFocus_thumb_url(String focus_thumb_url) {
        this.focus_thumb_url = focus_thumb_url;
    }

    public void setFocus_title(String focus_title) {
        this.focus_title = focus_title;
    }

    public void setFocus_type(int focus_type) {
        this.focus_type = focus_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the raw value with no range check; the conversion runs on each getLoop_time call, so
     * a stored 0 stays 0 here and is only mapped when read.
     */
    public void setLoop_time(int loop_time) {
        this.loop_time = loop_time;
    }

    public void setMobile_find_url(String mobile_find_url) {
        this.mobile_find_url = mobile_find_url;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    @Override
    public String toString() {
        // Includes itemType and the fields from id through mobile_find_url; package_name,
        // need_login, download_url, open_name and loop_time do not appear in the result. String
        // fields are wrapped in single quotes, and a null one prints as 'null'.
        return "AdvertiseInfo{" +
                "itemType=" + itemType +
                ", id='" + id + '\'' +
                ", focus_pic_url='" + focus_pic_url + '\'' +
                ", focus_thumb_url='" + focus_thumb_url + '\'' +
                ", focus_link_url='" + focus_link_url + '\'' +
                ", focus_link_url_f='" + focus_link_url_f + '\'' +
                ", focus_title='" + focus_title + '\'' +
                ", focus_kind=" + focus_kind +
                ", focus_order=" + focus_order +
                ", focus_status=" + focus_status +
                ", focus_position=" + focus_position +
                ", focus_type=" + focus_type +
                ", focus_rid=" + focus_rid +
                ", focus_stime=" + focus_stime +
                ", focus_etime=" + focus_etime +
                ", filter='" + filter + '\'' +
                ", focus_pic_url_big='" + focus_pic_url_big + '\'' +
                ", focus_desc='" + focus_desc + '\'' +
                ", mobile_find_url='" + mobile_find_url + '\'' +
                '}';
    }
}
