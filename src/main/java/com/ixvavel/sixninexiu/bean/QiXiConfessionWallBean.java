/*
 * Holds one entry pairing an anchor and a user, each with head image, uid and nickname, together
 * with a room id, room type, status, end time, remaining seconds and an activity flag. Every
 * member is a plain getter or setter with no defaults or checks, so any string field stays null
 * until it is set.
 */
package com.ixvavel.sixninexiu.bean;

public class QiXiConfessionWallBean {
    //0为用户
    private int type;
    private int room_type;
    /**
     * Kept as a String, unlike the int flags beside it.
     */
    private String status;
    private String anchor_headimage;
    private String anchor_uid;
    private String anchor_nickname;
    private String user_nickname;
    private String user_uid;
    private String user_headimage;
    private String rid;
    /**
     * end_time and over_second are set independently; nothing here derives one from the other or
     * keeps them in step.
     */
    private long end_time;
    //剩余时间（秒）
    private int over_second;
    //是否为活动期间
    private int isShow;

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public String getAnchor_uid() {
        return anchor_uid;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getOver_second() {
        return over_second;
    }

    public String getRid() {
        return rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUser_headimage() {
        return user_headimage;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setAnchor_headimage(String anchor_headimage) {
        this.anchor_headimage = anchor_headimage;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public void setAnchor_uid(String anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setOver_second(int over_second) {
        this.over_second = over_second;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_headimage(String user_headimage) {
        this.user_headimage = user_headimage;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    /**
     * No separator is written between type and room_type, so type 0 with room_type 2 prints as
     * "type=0room_type=2". status and rid are printed without quotes, unlike the other string
     * fields.
     */
    @Override
    public String toString() {
        return "QiXiConfessionWallBean{" +
                "type=" + type +
                "room_type=" + room_type +
                ", status=" + status +
                ", anchor_headimage='" + anchor_headimage + '\'' +
                ", anchor_uid='" + anchor_uid + '\'' +
                ", anchor_nickname='" + anchor_nickname + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_uid='" + user_uid + '\'' +
                ", user_headimage='" + user_headimage + '\'' +
                ", rid=" + rid +
                ", end_time=" + end_time +
                ", over_second=" + over_second +
                ", isShow=" + isShow +
                '}';
    }
}
