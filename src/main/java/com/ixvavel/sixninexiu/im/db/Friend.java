/*
 * Database entity for a stored friend record, extending UserInfo2 and carrying thirteen fields
 * that FriendDao maps one-to-one onto the FRIEND table. uid is the table's primary key, so two
 * Friend objects with the same uid address the same stored row. FriendDao builds new instances
 * through the thirteen-argument constructor, refills existing ones through the setters, and reads
 * every field back through the getters when writing.
 */
package com.ixvavel.sixninexiu.im.db;

import java.io.Serializable;

import n.f0.a.im.db.UserInfo2;

public class Friend extends UserInfo2 implements Serializable {

    /**
     * A fixed serial version makes Java serialization match streams to this class by this value
     * rather than by a hash computed from its members.
     */
    private static final long serialVersionUID = 1L;
    private String uid;
    private String nickname;
    private String portrait;
    private int is_anchor;
    private int wealthlevel;
    private String remark_name;
    private int is_black;
    private String first_case;
    private int accountid;
    private String familyBadge;
    private String fid;
    private int vipid;
    private String rid;

    public int getAccountid() {
        return accountid;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public String getFid() {
        return fid;
    }

    public String getFirst_case() {
        return first_case;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public int getIs_black() {
        return is_black;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getRid() {
        return rid;
    }

    public String getUid() {
        return uid;
    }

    public int getVipid() {
        return vipid;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public void setFamilyBadge(String familyBadge) {
        this.familyBadge = familyBadge;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFirst_case(String first_case) {
        this.first_case = first_case;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipid(int vipid) {
        this.vipid = vipid;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    /**
     * Sets only the three display fields. The int fields stay 0 and remark_name, first_case,
     * familyBadge, fid and rid stay null, which FriendDao stores as zeros and SQL NULLs.
     */
    public Friend(String uid, String nickname, String portrait) {
        super();
        this.uid = uid;
        this.nickname = nickname;
        this.portrait = portrait;
    }

    public Friend(String uid, String nickname, String portrait, int is_anchor, int wealthlevel) {
        super();
        this.uid = uid;
        this.nickname = nickname;
        this.portrait = portrait;
        this.is_anchor = is_anchor;
        this.wealthlevel = wealthlevel;
    }

    /**
     * Argument order follows the FRIEND column order that FriendDao.readEntity uses, with
     * wealthlevel before is_anchor, which differs from the field declaration order. Swapping two
     * int arguments still compiles and silently puts the values in the wrong fields.
     */
    public Friend(String uid, String nickname, String portrait, int wealthlevel,
            String remark_name, int is_black, String first_case, int is_anchor, int accountid,
            String familyBadge, String fid, int vipid, String rid) {
        this.uid = uid;
        this.nickname = nickname;
        this.portrait = portrait;
        this.wealthlevel = wealthlevel;
        this.remark_name = remark_name;
        this.is_black = is_black;
        this.first_case = first_case;
        this.is_anchor = is_anchor;
        this.accountid = accountid;
        this.familyBadge = familyBadge;
        this.fid = fid;
        this.vipid = vipid;
        this.rid = rid;
    }

    /**
     * Leaves every field at its default, for code that fills the object through the setters
     * afterwards.
     */
    public Friend() {
    }
}
