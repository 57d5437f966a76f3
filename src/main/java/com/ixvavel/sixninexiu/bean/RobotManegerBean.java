/*
 * Holds two lists of strings and a time value as text. The fields are public, so code can read or
 * replace them directly as well as through the accessors. A setter stores the caller's list
 * itself, so later changes to that list show through the getter.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

public class RobotManegerBean {

    public ArrayList<String> getHellList() {
        return hellList;
    }

    public void setHellList(ArrayList<String> hellList) {
        this.hellList = hellList;
    }

    public ArrayList<String> getTalkList() {
        return talkList;
    }

    public void setTalkList(ArrayList<String> talkList) {
        this.talkList = talkList;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public ArrayList<String> hellList;
    public ArrayList<String> talkList;
    public String addTime;
}
