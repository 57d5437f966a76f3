/*
 * Carries the state of one game round: winners on two levels, bet totals, players, a countdown and
 * money balances. It can be built from a JSON string through objectFromData, which passes the text
 * to JsonUtils.parseJson together with this class. Apart from the constructor's empty bet map and
 * the -1 countdown default, every member is a plain field accessor. toString prints the scalar
 * fields and users for logging.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.HashMap;
import java.util.List;

import app.json.JsonUtils;

public class GameBodyInfo {
    private int result;
    private int status;
    private int outerWinId;
    private int innerWinId;
    /**
     * Keyed by String with Integer values. Reading a missing key returns null, and unboxing that
     * null into an int throws NullPointerException.
     */
    private  HashMap<String,Integer> betInfo;
    private List<GameUserInfo> users;
    /**
     * Starts at -1 rather than 0, so an object whose countdown was never set returns -1 from
     * getLessTime, which is distinct from a countdown of zero.
     */
    private int lessTime=-1;
    private int inner_id;
    private String inner_name;
    private String outer_name;
    private String time;
    private int outer_id;
    private int nid;
    /**
     * money and tokencoin are long, so balances above the int range fit.
     */
    private long money;
    private long tokencoin;
    /**
     * winId and winName are strings, kept separately from the int fields outerWinId and
     * innerWinId.
     */
    private String winId;
    private String winName;

    /**
     * Gives betInfo an empty map, so getBetInfo is non-null on a new object unless a null is later
     * stored, for example through setBetInfo(null).
     */
    public GameBodyInfo() {
        this.betInfo = new HashMap<>();
    }

    /**
     * The result, including what happens on empty or malformed input, is whatever
     * JsonUtils.parseJson returns for this class.
     */
    public static GameBodyInfo objectFromData(String str) {
        return JsonUtils.parseJson(str, GameBodyInfo.class);
    }

    public HashMap<String,Integer> getBetInfo() {
        return this.betInfo;
    }

    public int getInnerWinId() {
        return this.innerWinId;
    }

    public int getInner_id() {
        return this.inner_id;
    }

    public String getInner_name() {
        return this.inner_name;
    }

    public int getLessTime() {
        return this.lessTime;
    }

    public long getMoney() {
        return this.money;
    }

    public int getNid() {
        return this.nid;
    }

    public int getOuterWinId() {
        return this.outerWinId;
    }

    public int getOuter_id() {
        return this.outer_id;
    }

    public String getOuter_name() {
        return this.outer_name;
    }

    public int getResult() {
        return this.result;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTime() {
        return this.time;
    }

    public long getTokencoin() {
        return this.tokencoin;
    }

    public List<GameUserInfo> getUsers() {
        return this.users;
    }

    public String getWinId() {
        return this.winId;
    }

    public String getWinName() {
        return this.winName;
    }

    /**
     * Stores the passed map reference without copying its entries, so later changes to that map
     * show up through getBetInfo.
     */
    public void setBetInfo(HashMap<String,Integer> bet_info) {
        this.betInfo = bet_info;
    }

    public void setInnerWinId(int innerWinId) {
        this.innerWinId = innerWinId;
    }

    public void setInner_id(int inner_id) {
        this.inner_id = inner_id;
    }

    public void setInner_name(String inner_name) {
        this.inner_name = inner_name;
    }

    public void setLessTime(int less_time) {
        this.lessTime = less_time;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setOuterWinId(int outerWinId) {
        this.outerWinId = outerWinId;
    }

    public void setOuter_id(int outer_id) {
        this.outer_id = outer_id;
    }

    public void setOuter_name(String outer_name) {
        this.outer_name = outer_name;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTokencoin(long tokencoin) {
        this.tokencoin = tokencoin;
    }

    public void setUsers(List<GameUserInfo> users) {
        this.users = users;
    }

    public void setWinId(String winId) {
        this.winId = winId;
    }

    public void setWinName(String winName) {
        this.winName = winName;
    }

    @Override
    public String toString() {
        // Lists every field except betInfo; users is rendered through the list's own toString, and
        // a null string field prints as 'null' inside quotes.
        return "GameBodyInfo{result=" + this.result + ", status=" + this.status + ", outerWinId=" + this.outerWinId + ", innerWinId=" + this.innerWinId + ", lessTime=" + this.lessTime + ", inner_id=" + this.inner_id + ", inner_name='" + this.inner_name + '\'' + ", outer_name='" + this.outer_name + '\'' + ", time='" + this.time + '\'' + ", outer_id=" + this.outer_id + ", nid=" + this.nid + ", money=" + this.money + ", tokencoin=" + this.tokencoin + ", winId='" + this.winId + '\'' + ", winName='" + this.winName + '\'' + ", users=" + this.users + '}';
    }
}
