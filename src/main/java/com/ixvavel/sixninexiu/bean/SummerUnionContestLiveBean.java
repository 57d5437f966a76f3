/*
 * Holds one contest snapshot for a family: id, name, background, scores, rank and score gap,
 * stage, group, level limit, nickname, head image, send count, a few flags, an anchor list and
 * gold-master values. A nested CombatFamilyDTO repeats the score and rank fields for a second
 * family. Most numbers are boxed Integers, so values that were never set stay null, while
 * gold_master_num and the is_first, is_die and is_direct flags are primitives that read 0. The
 * getters hand back the stored objects without checks.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SummerUnionContestLiveBean {
    /**
     * The explicit 0 matches the int default, so an instance that never had this set reads 0.
     */
    private int gold_master_num = 0;
    /**
     * Boxed, but getFid and setFid use int; see getFid.
     */
    private Integer fid;
    private Integer score;
    private Integer anchor_score;
    private Integer rank;
    private Integer diff_score;
    private String rank_mark;
    private String stage;
    private String group;
    private Integer level_limit;
    private String fname;
    private String fbackground;
    private String nickname;
    private String headimage;
    private Integer send_count;
    //1开播 0非开播
    private int is_first;
    private int is_die;
    private int is_direct;

    /**
     * A String, unlike the other is_ flags, which are ints.
     */
    private String is_safe;

    public String getIs_safe() {
        return is_safe;
    }

    public void setIs_safe(String is_safe) {
        this.is_safe = is_safe;
    }

    /**
     * Sits apart from the other setters, above the field declarations.
     */
    public void setIs_direct(int is_direct) {
        this.is_direct = is_direct;
    }

    /**
     * The element type is unspecified, so readers get Object elements and must cast them
     * themselves.
     */
    private List<?> anchor_list;
    private Integer gold_master_time;
    /**
     * May be null when no second family has been set; callers should check before reading its
     * fields.
     */
    private CombatFamilyDTO combat_family;


    public List<?> getAnchor_list() {
        return anchor_list;
    }

    public Integer getAnchor_score() {
        return anchor_score;
    }

    public CombatFamilyDTO getCombat_family() {
        return combat_family;
    }

    public Integer getDiff_score() {
        return diff_score;
    }

    public String getFbackground() {
        return fbackground;
    }

    /**
     * Unboxes fid, so calling this while fid is still null throws NullPointerException.
     */
    public int getFid() {
        return fid;
    }

    public String getFname() {
        return fname;
    }

    public int getGold_master_num() {
        return gold_master_num;
    }

    public Integer getGold_master_time() {
        return gold_master_time;
    }

    public String getGroup() {
        return group;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIs_die() {
        return is_die;
    }

    public int getIs_direct() {
        return is_direct;
    }

    public int getIs_first() {
        return is_first;
    }

    public Integer getLevel_limit() {
        return level_limit;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getRank() {
        return rank;
    }

    public String getRank_mark() {
        return rank_mark;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getSend_count() {
        return send_count;
    }

    public String getStage() {
        return stage;
    }

    public void setAnchor_list(List<?> anchor_list) {
        this.anchor_list = anchor_list;
    }

    public void setAnchor_score(Integer anchor_score) {
        this.anchor_score = anchor_score;
    }

    public void setCombat_family(CombatFamilyDTO combat_family) {
        this.combat_family = combat_family;
    }

    public void setDiff_score(Integer diff_score) {
        this.diff_score = diff_score;
    }

    public void setFbackground(String fbackground) {
        this.fbackground = fbackground;
    }

    /**
     * Takes an int that is autoboxed, so this setter can never put fid back to null.
     */
    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setGold_master_num(int gold_master_num) {
        this.gold_master_num = gold_master_num;
    }

    public void setGold_master_time(Integer gold_master_time) {
        this.gold_master_time = gold_master_time;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setIs_die(int is_die) {
        this.is_die = is_die;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public void setLevel_limit(Integer level_limit) {
        this.level_limit = level_limit;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRank_mark(String rank_mark) {
        this.rank_mark = rank_mark;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSend_count(Integer send_count) {
        this.send_count = send_count;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Leaves out gold_master_num, is_first, is_die, is_direct and is_safe. combat_family is
     * printed through its own toString, which CombatFamilyDTO does not override, so only the
     * default class-name-and-hash form appears.
     */
    @Override
    public String toString() {
        return "SummerUnionContestLiveBean{" +
                "fid=" + fid +
                ", score=" + score +
                ", anchor_score=" + anchor_score +
                ", rank=" + rank +
                ", diff_score=" + diff_score +
                ", rank_mark='" + rank_mark + '\'' +
                ", stage='" + stage + '\'' +
                ", group='" + group + '\'' +
                ", level_limit=" + level_limit +
                ", fname='" + fname + '\'' +
                ", fbackground='" + fbackground + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", send_count=" + send_count +
                ", anchor_list=" + anchor_list +
                ", gold_master_time=" + gold_master_time +
                ", combat_family=" + combat_family +
                '}';
    }

    /**
     * Static, so it holds no reference to an outer instance and can be created on its own. It
     * repeats the outer class's score and rank fields but has no gold-master fields and no flags.
     */
    public static class CombatFamilyDTO {
        private Integer fid;
        private Integer score;
        private Integer anchor_score;
        private Integer rank;
        private Integer diff_score;
        private String rank_mark;
        private String stage;
        private String group;
        private Integer level_limit;
        private String fname;
        private String fbackground;
        private String nickname;
        private String headimage;
        private Integer send_count;
        private List<?> anchor_list;

        public List<?> getAnchor_list() {
            return anchor_list;
        }

        public Integer getAnchor_score() {
            return anchor_score;
        }

        public Integer getDiff_score() {
            return diff_score;
        }

        public String getFbackground() {
            return fbackground;
        }

        /**
         * Returns Integer rather than int, so a null fid comes through here without an exception,
         * unlike the outer getFid.
         */
        public Integer getFid() {
            return fid;
        }

        public String getFname() {
            return fname;
        }

        public String getGroup() {
            return group;
        }

        public String getHeadimage() {
            return headimage;
        }

        public Integer getLevel_limit() {
            return level_limit;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getRank() {
            return rank;
        }

        public String getRank_mark() {
            return rank_mark;
        }

        public Integer getScore() {
            return score;
        }

        public Integer getSend_count() {
            return send_count;
        }

        public String getStage() {
            return stage;
        }

        public void setAnchor_list(List<?> anchor_list) {
            this.anchor_list = anchor_list;
        }

        public void setAnchor_score(Integer anchor_score) {
            this.anchor_score = anchor_score;
        }

        public void setDiff_score(Integer diff_score) {
            this.diff_score = diff_score;
        }

        public void setFbackground(String fbackground) {
            this.fbackground = fbackground;
        }

        /**
         * Accepts Integer, so null can be stored here, unlike the outer setFid(int).
         */
        public void setFid(Integer fid) {
            this.fid = fid;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public void setLevel_limit(Integer level_limit) {
            this.level_limit = level_limit;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public void setRank_mark(String rank_mark) {
            this.rank_mark = rank_mark;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public void setSend_count(Integer send_count) {
            this.send_count = send_count;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }
    }
}
