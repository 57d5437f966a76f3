/*
 * Holds one user post for a feed: author info, text, photos, short video or voice clip, topics,
 * comments, counters and viewer-specific flags. Most fields are private, with getters and setters
 * that store and return values unchanged. Voice, address, view counts, report_time and isPlayAudio
 * are public fields read and written directly. Alongside server data the class keeps display state
 * (isShowLines, isUnfold, lines, isPlayAudio) that a list view can set per item. Because the class
 * is Serializable, that display state travels with the post when it is serialized.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {

    /**
     * Serializing needs AnchorInfo, DynamicPhotoInfo, Topic, DynamicCommentSimple,
     * DynamicVideoInfo and the list objects to be serializable too, or writing throws
     * NotSerializableException. The fixed id keeps older copies readable.
     */
    private static final long serialVersionUID = 1L;
    private AnchorInfo info;   //用户信息
    private long dynamicid;         //动态ID
    private String content;      //动态内容
    /**
     * ispraise and isplay use -1 for no and 1 for yes, so the int default 0 matches neither until
     * a value is set.
     */
    private int ispraise;         //是否点赞  -1 ：否，1：是
    private int isplay;             //是否播放  -1 ：否，1：是
    private long upnum;            //点赞(翻牌数)
    private long replynum;               //评论数
    /**
     * getPhoto hands back this same list, so a caller editing it changes the post's photos.
     */
    private List<DynamicPhotoInfo> photo; //动态图片列表
    private String noble_badge;
    private String age;
    private String sex;
    private String status;
    private long fanscount;  //粉丝数
    private long addtime;   //动态发送时间
    private List<Topic> topicTitleArr;  //话题
    /**
     * The default 0 reads as not followed, per the comment.
     */
    private long isfollow; //是否关注 0否 1是
    private List<DynamicCommentSimple> comment; //评论
    private DynamicVideoInfo shortvideo;//短视频
    /**
     * isShowLines and isUnfold default to false, so a new item shows neither the full-text button
     * nor the expanded state until they are set.
     */
    private boolean isShowLines;  //是否显示超过 两行动态内容的 全文按钮
    private boolean isUnfold;        //是否展开
    private int lines;            //动态内容显示的行数
    private long rid;

    private int user_top;   //主播等级
    private int headimgAuth;   //是否是大v，0不是，1是
    private int identity;   //是否是大v 1:星光明星，2、守护天使,4、实力主播
    /**
     * The default 0 is neither of the listed 2 or 3.
     */
    private int type;//动态类型，2是短视频，3是语音

    /**
     * voice_url, voice_duration and address are public with no accessors, so code reads and writes
     * them directly.
     */
    public String voice_url;
    public int voice_duration;
    public String address;

    public int view_num;
    public int fview_num;

    /** 举报时间 */
    public long report_time;

    /**
     * Public flag with no accessor; defaults to false.
     */
    public boolean isPlayAudio;

    /**
     * The explicit 0 equals the int default.
     */
    private int roomType = 0;

    public AnchorInfo getInfo() {
        return info;
    }

    public void setInfo(AnchorInfo info) {
        this.info = info;
    }

    public long getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(long dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public int getIsplay() {
        return isplay;
    }

    public void setIsplay(int isplay) {
        this.isplay = isplay;
    }

    public long getUpnum() {
        return upnum;
    }

    public void setUpnum(long upnum) {
        this.upnum = upnum;
    }

    public long getReplynum() {
        return replynum;
    }

    public void setReplynum(long replynum) {
        this.replynum = replynum;
    }

    public List<DynamicPhotoInfo> getPhoto() {
        return photo;
    }

    public void setPhoto(List<DynamicPhotoInfo> photo) {
        this.photo = photo;
    }

    public String getNoble_badge() {
        return noble_badge;
    }

    public void setNoble_badge(String noble_badge) {
        this.noble_badge = noble_badge;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public long getFanscount() {
        return fanscount;
    }

    public void setFanscount(long fanscount) {
        this.fanscount = fanscount;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public List<Topic> getTopicTitleArr() {
        return topicTitleArr;
    }

    public void setTopicTitleArr(List<Topic> topicTitleArr) {
        this.topicTitleArr = topicTitleArr;
    }

    /**
     * Returns a long, matching the long isfollow field, although the comment lists only 0 and 1.
     */
    public long getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(long isfollow) {
        this.isfollow = isfollow;
    }

    public List<DynamicCommentSimple> getComment() {
        return comment;
    }

    public void setComment(List<DynamicCommentSimple> comment) {
        this.comment = comment;
    }

    public boolean isShowLines() {
        return isShowLines;
    }

    /**
     * setShowLines and setUnfold write isShowLines and isUnfold. The getters keep the is- names,
     * so bean tools see properties named showLines and unfold.
     */
    public void setShowLines(boolean showLines) {
        isShowLines = showLines;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public DynamicVideoInfo getShortvideo() {
        return shortvideo;
    }

    public void setShortvideo(DynamicVideoInfo shortvideo) {
        this.shortvideo = shortvideo;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    /**
     * Declared after its accessors; field order in Java doesn't affect what getOs or setOs see.
     */
    private int os;

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    private int istop;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public int getUser_top() {
        return user_top;
    }

    public void setUser_top(int user_top) {
        this.user_top = user_top;
    }

    public int getHeadimgAuth() {
        return headimgAuth;
    }

    public void setHeadimgAuth(int headimgAuth) {
        this.headimgAuth = headimgAuth;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 获取举报时间 */
    public long getReportTime() {
        // Reads the same public report_time field that callers can also set directly, so both
        // routes see one value.
        return report_time;
    }
    /** 设置举报时间 */
    public void setReportTime(long report_time) {
        this.report_time = report_time;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
