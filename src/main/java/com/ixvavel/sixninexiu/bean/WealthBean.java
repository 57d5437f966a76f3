/*
 * Serializable holder of a user's wealth level, the next level, a progress rate, a picture
 * reference and four long amounts, each with a plain getter and setter. Nothing here computes one
 * value from another, so the amounts, the level and the rate can disagree if set inconsistently.
 * No serialVersionUID is declared, so the JVM derives one from the field layout, and changing the
 * fields breaks reading older serialized instances.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class WealthBean implements Serializable {
    private int nextWealthlevel;
    private String wealthLevelPic;
    /**
     * A float with no clamping, so any value is stored as set. 0.0 when unset.
     */
    private float wealthlevelrate;
    private int wealthlevel;
    /**
     * Longs are used for the amounts, so values beyond the int range fit. The setters accept
     * negatives and do not check that this difference matches nextLevelWealth minus consumeCredit
     * or any other combination.
     */
    private long diffNextWealth;
    private long consumeCredit;
    private long nextLevelWealth;
    private long levelNeedWealth;

    public long getConsumeCredit() {
        return consumeCredit;
    }

    public long getDiffNextWealth() {
        return diffNextWealth;
    }

    public long getLevelNeedWealth() {
        return levelNeedWealth;
    }

    public long getNextLevelWealth() {
        return nextLevelWealth;
    }

    public int getNextWealthlevel() {
        return nextWealthlevel;
    }

    public String getWealthLevelPic() {
        return wealthLevelPic;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public float getWealthlevelrate() {
        return wealthlevelrate;
    }

    public void setConsumeCredit(long consumeCredit) {
        this.consumeCredit = consumeCredit;
    }

    public void setDiffNextWealth(long diffNextWealth) {
        this.diffNextWealth = diffNextWealth;
    }

    public void setLevelNeedWealth(long levelNeedWealth) {
        this.levelNeedWealth = levelNeedWealth;
    }

    public void setNextLevelWealth(long nextLevelWealth) {
        this.nextLevelWealth = nextLevelWealth;
    }

    public void setNextWealthlevel(int nextWealthlevel) {
        this.nextWealthlevel = nextWealthlevel;
    }

    public void setWealthLevelPic(String wealthLevelPic) {
        this.wealthLevelPic = wealthLevelPic;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public void setWealthlevelrate(float wealthlevelrate) {
        this.wealthlevelrate = wealthlevelrate;
    }
}
