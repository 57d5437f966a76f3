/*
 * Holds a user's live level and credit figures as serializable data: current and next level, a
 * float rate and several credit amounts. Every getter and setter stores or returns its field
 * unchanged. Nothing here keeps fields such as credit, nextLevelCredit and diffNextCredit
 * consistent with each other; that is up to whoever fills the object.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CreditLevel implements Serializable {
  /**
   * Fixed so that serialized copies stay readable across compatible field changes.
   */
  private static final long serialVersionUID = 1L;
  private int livelevel;
  private int nextLivelevel;
  private float livelevelrate;
  private long nextLevelCredit;
  private long levelNeedCredit;
  private long credit;
  private long getCredit;
  private long diffNextCredit;

  public long getCredit() {
    return credit;
  }

  public long getDiffNextCredit() {
    return diffNextCredit;
  }

  /**
   * Returns the field named getCredit, not credit, which getCredit() returns.
   */
  public long getGetCredit() {
    return getCredit;
  }

  public long getLevelNeedCredit() {
    return levelNeedCredit;
  }

  public int getLivelevel() {
    return livelevel;
  }

  public float getLivelevelrate() {
    return livelevelrate;
  }

  public long getNextLevelCredit() {
    return nextLevelCredit;
  }

  public int getNextLivelevel() {
    return nextLivelevel;
  }

  public void setCredit(long credit) {
    this.credit = credit;
  }

  public void setDiffNextCredit(long diffNextCredit) {
    this.diffNextCredit = diffNextCredit;
  }

  public void setGetCredit(long getCredit) {
    this.getCredit = getCredit;
  }

  public void setLevelNeedCredit(long levelNeedCredit) {
    this.levelNeedCredit = levelNeedCredit;
  }

  public void setLivelevel(int livelevel) {
    this.livelevel = livelevel;
  }

  public void setLivelevelrate(float livelevelrate) {
    this.livelevelrate = livelevelrate;
  }

  public void setNextLevelCredit(long nextLevelCredit) {
    this.nextLevelCredit = nextLevelCredit;
  }

  public void setNextLivelevel(int nextLivelevel) {
    this.nextLivelevel = nextLivelevel;
  }
}
