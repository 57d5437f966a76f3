/*
 * Holds the body of one confession message as plain data: a type code, a user id and head image,
 * three second-based timing values and a barrage text. Each field is read and written through its
 * own getter and setter, which store and return it with no checks.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * 表白消息body
 */
public class ConfessionMsgBodyBean {
    private int type;
    private String uid;
    private String headimage;
    /**
     * The three timing fields are boxed Long, so a value that was never set stays null, and
     * unboxing it into a long throws a NullPointerException.
     */
    private Long start_second;
    private Long over_second;
    private Long bg_circle_second;
    private String barrage;

    public String getBarrage() {
        return barrage;
    }

    public Long getBg_circle_second() {
        return bg_circle_second;
    }

    public String getHeadimage() {
        return headimage;
    }

    public Long getOver_second() {
        return over_second;
    }

    public Long getStart_second() {
        return start_second;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setBarrage(String barrage) {
        this.barrage = barrage;
    }

    public void setBg_circle_second(Long bg_circle_second) {
        this.bg_circle_second = bg_circle_second;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setOver_second(Long over_second) {
        this.over_second = over_second;
    }

    public void setStart_second(Long start_second) {
        this.start_second = start_second;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
