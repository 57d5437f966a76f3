/*
 * Carries guild activity figures as ints plus a type code and award winner strings, filled in
 * through setters or the public fields. The five count and score fields are public, so code can
 * read or write them directly as well as through the getters, and both routes see the same value.
 * Every int defaults to 0 and the three strings stay null until set. toString prints only type and
 * the five counts.
 */
package com.ixvavel.sixninexiu.bean;

public class ActiveGuildGameResult {

    /**
     * Public, unlike type and the strings, so direct field writes bypass the setters without any
     * difference in effect.
     */
    public int moonCardNum;//月卡数量
    public int moonNum;//月活跃分数
    public int num;//签约数量
    public int topNum;//top直播分数
    public int totalPrice; //总预计到账数
    /**
     * Private, with default 0, readable only through getType.
     */
    private int type;
    /**
     * The award winner's uid and nickname and the prize's name, shown by ActiveGuildGameDialog
     * (null until set).
     */
    private String uid;
    private String nickname;
    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMoonCardNum() {
        return moonCardNum;
    }

    public int getMoonNum() {
        return moonNum;
    }

    public int getNum() {
        return num;
    }

    public int getTopNum() {
        return topNum;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setMoonCardNum(int moonCardNum) {
        this.moonCardNum = moonCardNum;
    }

    public void setMoonNum(int moonNum) {
        this.moonNum = moonNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Omits uid, nickname and name, so logs of this object do not show the award fields.
        return "ActiveGuildGameResult{" +
                "type=" + type +
                ", totalPrice=" + totalPrice +
                ", num=" + num +
                ", topNum=" + topNum +
                ", moonNum=" + moonNum +
                ", moonCardNum=" + moonCardNum +
                '}';
    }
}
