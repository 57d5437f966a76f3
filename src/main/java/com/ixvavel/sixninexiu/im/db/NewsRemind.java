package com.ixvavel.sixninexiu.im.db;

/**
 * One row of the NEWS_REMIND table (see {@link NewsRemindDao}): a red-dot reminder of the
 * signed-in user. module is the primary key and holds the user id followed by the module name
 * ("mine_fans", "mine_guard_room", ...); status is the reminder type that the screens test
 * (1 shows the dot), red_flag the flag it was saved with, num how many times it was raised and
 * time when it was last saved, in milliseconds.
 */
public class NewsRemind {

    private String uid;
    private String module;
    private Integer red_flag;
    private Integer num;
    private Integer status;
    private Long time;

    public NewsRemind(String uid, String module, Integer red_flag, Integer num, Integer status, Long time) {
        this.uid = uid;
        this.module = module;
        this.red_flag = red_flag;
        this.num = num;
        this.status = status;
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /** A row read with a NULL column reports 0 for it. */
    public Integer getRed_flag() {
        return red_flag == null ? 0 : red_flag;
    }

    public void setRed_flag(Integer red_flag) {
        this.red_flag = red_flag;
    }

    public Integer getNum() {
        return num == null ? 0 : num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTime() {
        return time == null ? 0L : time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
