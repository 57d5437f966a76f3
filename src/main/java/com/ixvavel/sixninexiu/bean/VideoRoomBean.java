/*
 * Wraps one VideoInfo payload with a code and a message. Both the wrapper and VideoInfo implement
 * MultiItemEntity, so a multi-item adapter of the imported RecyclerView library can read
 * getItemType to choose a row layout. VideoInfo holds one video or feed entry, and most of its int
 * fields start at -1 to mark "never set". It can be built from JSON through objectFromData, which
 * hands the string to JsonUtils. Like UserBean, its headframe getter prefers a full URL over a
 * plain frame value.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import app.json.JsonUtils;

public class VideoRoomBean implements Serializable, MultiItemEntity {
    /**
     * Fixed serialization id. Changing it makes previously serialized wrappers unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private VideoInfo data;

    /**
     * Private with no setter, so it stays 0 unless filled by field-level access such as
     * deserialization. getItemType then reports 0.
     */
    private int itemType;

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

    public VideoInfo getData() {
        return data;
    }

    public void setData(VideoInfo data) {
        this.data = data;
    }

    /**
     * Required by MultiItemEntity. The multi-item adapter reads this value to pick which layout to
     * inflate for this row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Serializable with a fixed id of 1L. The static getSerialVersionUID at the end returns the
     * same literal.
     */
    public static class VideoInfo implements Serializable, MultiItemEntity {
        private static final long serialVersionUID = 1L;

        /**
         * A -1 start value lets "never set" differ from a real 0. For example, viewnum stays -1 on
         * a fresh instance but reads 0 for a video with no views. Not every int follows this:
         * status, room_type and room_usercount start at 0.
         */
        private int videoid = -1;
        private int dynamicid = -1;
        /**
         * videourl and the later video_url are separate fields with separate accessors. Setting
         * one never changes the other.
         */
        private String videourl;
        private int uid = -1;
        private String nickname;
        private String headimage;
        private String headframe;
        private String headframeFullUrl;
        private String desc;
        private int rid = -1;
        private int anchor = -1;
        private int live = -1;
        private int topicid = -1;
        private String actitle;
        private String shareurl;
        private int viewnum = -1;
        private int likenum = -1;
        private int replynum = -1;
        /**
         * Width and height both start at -1, so an unset pair reads -1 by -1, not 0 by 0.
         */
        private int w = -1;
        private int h = -1;
        private int islike = -1;
        private int isfollow = -1;
        private int sharenum = -1;
        private String sharetitle;
        private String imageurl;
        private int isAct = -1;
        private int source = -1;
        private String musicname;
        private String type;
        private String video_domain;
        private String video_flow;
        private String video_url;
        private String video_title;
        private int upnum = -1;
        private String addtime;
        /**
         * Defaults to 0, unlike the -1 used by most other int fields, so an unset status cannot be
         * told apart from a status of 0.
         */
        private int status;

        private String content;
        /**
         * Stored by reference. For Java serialization of a VideoInfo with a non-null list to
         * succeed, every Topic in it must itself be serializable.
         */
        private List<Topic> topicTitleArr;
        private String topic_title;
        /**
         * Public and mutable through direct assignment or setItemType. getItemType returns
         * whichever value was written last.
         */
        public int itemType;

        private int room_type;
        private int room_usercount;


        /**
         * Delegates entirely to JsonUtils.parseJson with VideoInfo.class and adds no check or
         * default filling of its own, so the result is returned exactly as that call produces it.
         */
        public static VideoInfo objectFromData(String str) {

            return JsonUtils.parseJson(str, VideoInfo.class);
        }

        public String getActitle() {
            return actitle;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getAnchor() {
            return anchor;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public int getDynamicid() {
            return dynamicid;
        }

        public int getH() {
            return h;
        }

        /**
         * Same rule as UserBean: a null or empty headframeFullUrl falls back to headframe. For
         * example, null and "f" gives "f", while "u" and "f" gives "u".
         */
        public String getHeadframe() {
            if (TextUtils.isEmpty(headframeFullUrl)) {
                return headframe;
            }
            return headframeFullUrl;
        }

        public String getHeadframeFullUrl() {
            return headframeFullUrl;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getImageurl() {
            return imageurl;
        }

        public int getIsAct() {
            return isAct;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public int getIslike() {
            return islike;
        }

        /**
         * The multi-item adapter reads this to choose the row layout for this entry. It returns
         * the public itemType field as last written.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getLikenum() {
            return likenum;
        }

        public int getLive() {
            return live;
        }

        public String getMusicname() {
            return musicname;
        }

        public String getNickname() {
            return nickname;
        }

        public int getReplynum() {
            return replynum;
        }

        public int getRid() {
            return rid;
        }

        public int getRoom_type() {
            return room_type;
        }

        public int getRoom_usercount() {
            return room_usercount;
        }

        public int getSharenum() {
            return sharenum;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getShareurl() {
            return shareurl;
        }

        public int getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public List<Topic> getTopicTitleArr() {
            return topicTitleArr;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public int getTopicid() {
            return topicid;
        }

        public String getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public int getUpnum() {
            return upnum;
        }

        public String getVideo_domain() {
            return video_domain;
        }

        public String getVideo_flow() {
            return video_flow;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getVideoid() {
            return videoid;
        }

        public String getVideourl() {
            return videourl;
        }

        public int getViewnum() {
            return viewnum;
        }

        public int getW() {
            return w;
        }

        public void setActitle(String actitle) {
            this.actitle = actitle;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDynamicid(int dynamicid) {
            this.dynamicid = dynamicid;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setHeadframe(String headframe) {
            this.headframe = headframe;
        }

        /**
         * Setting a non-empty value here makes getHeadframe ignore the plain headframe value.
         */
        public void setHeadframeFullUrl(String headframeFullUrl) {
            this.headframeFullUrl = headframeFullUrl;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setIsAct(int isAct) {
            this.isAct = isAct;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public void setIslike(int islike) {
            this.islike = islike;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public void setMusicname(String musicname) {
            this.musicname = musicname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReplynum(int replynum) {
            this.replynum = replynum;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public void setRoom_usercount(int room_usercount) {
            this.room_usercount = room_usercount;
        }

        public void setSharenum(int sharenum) {
            this.sharenum = sharenum;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTopicTitleArr(List<Topic> topicTitleArr) {
            this.topicTitleArr = topicTitleArr;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public void setTopicid(int topicid) {
            this.topicid = topicid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpnum(int upnum) {
            this.upnum = upnum;
        }

        public void setVideo_domain(String video_domain) {
            this.video_domain = video_domain;
        }

        public void setVideo_flow(String video_flow) {
            this.video_flow = video_flow;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setViewnum(int viewnum) {
            this.viewnum = viewnum;
        }

        public void setW(int w) {
            this.w = w;
        }

        /**
         * Prints 30 fields and leaves out dynamicid, headframe, headframeFullUrl, video_domain,
         * video_flow, video_url, status, content, the topic list and title, and the two room
         * fields. Two instances differing only in those print the same. String fields are wrapped
         * in single quotes, so a null prints as 'null'.
         */
        @Override
        public String toString() {
            return "VideoInfo{" +
                    "itemType=" + itemType +
                    ", videoid=" + videoid +
                    ", videourl='" + videourl + '\'' +
                    ", uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", headimage='" + headimage + '\'' +
                    ", desc='" + desc + '\'' +
                    ", rid=" + rid +
                    ", anchor=" + anchor +
                    ", live=" + live +
                    ", topicid=" + topicid +
                    ", actitle='" + actitle + '\'' +
                    ", shareurl='" + shareurl + '\'' +
                    ", viewnum=" + viewnum +
                    ", likenum=" + likenum +
                    ", replynum=" + replynum +
                    ", w=" + w +
                    ", h=" + h +
                    ", islike=" + islike +
                    ", isfollow=" + isfollow +
                    ", sharenum=" + sharenum +
                    ", sharetitle='" + sharetitle + '\'' +
                    ", imageurl='" + imageurl + '\'' +
                    ", isAct=" + isAct +
                    ", source=" + source +
                    ", musicname='" + musicname + '\'' +
                    ", type='" + type + '\'' +
                    ", video_title='" + video_title + '\'' +
                    ", upnum=" + upnum +
                    ", addtime='" + addtime + '\'' +
                    '}';
        }

        /**
         * Returns the literal 1L rather than reading the private constant. If the constant is
         * changed, this must be changed with it.
         */
        public static long getSerialVersionUID() {
            return 1L;
        }
    }
}
