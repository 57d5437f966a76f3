/*
 * Holds one PK round's state as a plain mutable bean with a getter and setter for each field and
 * no logic of its own. Values are kept exactly as the setters receive them. Int fields read 0
 * until set, which for is_pk, isMic and canGetCard matches their documented off, audience and
 * cannot meanings.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class S9PKDataBean {

  /**
   * boxTm and endTime hold timestamps in int fields, stored unchanged from their setters.
   */
  private int boxTm;  //开宝箱的时间戳
  private int cardtime;
  private int endTime;  //结束的时间戳
  private int is_pk;     //是否开启PK  1开启  0没开启
  private int isMic;	//1为主播、0为观众
  /**
   * Reads 0 until setStatus runs, which is outside the documented 1 to 3 range.
   */
  private int status;    //当前PK的状态   1等待    2确定   3结算结束
  private int theEnd;
  private int remaintTime;
  private int pkstage;
  private int myStage;
  private int canGetCard;//能否摸到牌  1可以  0不可以
  private String pkid;  //PKID
  private String pkType; //PK类型
  /**
   * Null until setTeamList is called; getTeamList returns the stored list itself, not a copy.
   */
  private List<S9TeamListBean> teamList; //队伍成员的数据


  public int getBoxTm() {
    return boxTm;
  }

  public int getCanGetCard() {
    return canGetCard;
  }

  public int getCardtime() {
    return cardtime;
  }

  public int getEndTime() {
    return endTime;
  }

  public int getIsMic() {
    return isMic;
  }

  public int getIs_pk() {
    return is_pk;
  }

  public int getMyStage() {
    return myStage;
  }

  public String getPkType() {
    return pkType;
  }

  public String getPkid() {
    return pkid;
  }

  public int getPkstage() {
    return pkstage;
  }

  public int getRemaintTime() {
    return remaintTime;
  }

  public int getStatus() {
    return status;
  }

  public List<S9TeamListBean> getTeamList() {
    return teamList;
  }

  public int getTheEnd() {
    return theEnd;
  }

  public void setBoxTm(int boxTm) {
    this.boxTm = boxTm;
  }

  public void setCanGetCard(int canGetCard) {
    this.canGetCard = canGetCard;
  }

  public void setCardtime(int cardtime) {
    this.cardtime = cardtime;
  }

  public void setEndTime(int endTime) {
    this.endTime = endTime;
  }

  public void setIsMic(int isMic) {
    this.isMic = isMic;
  }

  public void setIs_pk(int is_pk) {
    this.is_pk = is_pk;
  }

  public void setMyStage(int myStage) {
    this.myStage = myStage;
  }

  public void setPkType(String pkType) {
    this.pkType = pkType;
  }

  public void setPkid(String pkid) {
    this.pkid = pkid;
  }

  public void setPkstage(int pkstage) {
    this.pkstage = pkstage;
  }

  public void setRemaintTime(int remaintTime) {
    this.remaintTime = remaintTime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTeamList(List<S9TeamListBean> teamList) {
    this.teamList = teamList;
  }

  public void setTheEnd(int theEnd) {
    this.theEnd = theEnd;
  }
}
