/*
 * Holds one fan-ranking row: identity, image, status and time strings, an int rank, follow and
 * current-rank flags, and a nested ScoreInfoBean of score strings. Most members are plain
 * accessors. getHeadframe chooses between two frame fields, and toString joins most fields into
 * one string.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

public class AnchorFanDataBean {

    private String rid;
    private String uid;
    private String nickname;
    private String headimage;
    private String phonehallposter;
    private String avatar;
    private String recommend;
    private String status;
    private String tag;
    private String sort;
    private String addtime;
    private String headframe;
    /**
     * Whenever this holds text it takes precedence over headframe in getHeadframe.
     */
    private String headframeFullUrl;
    /**
     * Stays null until setScoreInfo is called, and toString then prints it as "null".
     */
    private ScoreInfoBean scoreInfo;
    /**
     * A plain int, so an unset rank reads as 0 and cannot be told apart from a rank explicitly set
     * to 0.
     */
    private int rank;
    private boolean isfollow;
    private boolean isCurrentRank;//是否是当前用户的排名


    /**
     * isCurrentRank defaults to false until this setter runs.
     */
    public void setCurrentRank(boolean currentRank) {
        isCurrentRank = currentRank;
    }

    public boolean isCurrentRank() {
        return isCurrentRank;
    }

    public String getRid() {
        return rid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getSort() {
        return sort;
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * Returns headframeFullUrl when TextUtils.isEmpty finds text in it, and otherwise falls back
     * to headframe. For example, a null full URL with headframe "f1" gives "f1", while a full URL
     * "u" gives "u" whatever headframe holds. If both fields are unset, the result is null.
     */
    public String getHeadframe() {
        if(TextUtils.isEmpty(headframeFullUrl))
            return headframe;
        return headframeFullUrl;
    }

    /**
     * Returns the raw field, without the fallback applied in getHeadframe.
     */
    public String getHeadframeFullUrl() { return headframeFullUrl; }

    public ScoreInfoBean getScoreInfo() {
        return scoreInfo;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Getter named after the field isfollow; it returns false when the value was never set.
     */
    public boolean isIsfollow() {
        return isfollow;
    }



    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public void setHeadframeFullUrl(String headframeFullUrl) {
        this.headframeFullUrl = headframeFullUrl;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setScoreInfo(ScoreInfoBean scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints the raw headframe field rather than the getHeadframe result and leaves out
        // headframeFullUrl. scoreInfo is rendered through ScoreInfoBean.toString, or as "null"
        // when it is unset.
        return "AnchorFanDataBean{" +
                "rid='" + rid + '\'' +
                ", uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", phonehallposter='" + phonehallposter + '\'' +
                ", avatar='" + avatar + '\'' +
                ", recommend='" + recommend + '\'' +
                ", status='" + status + '\'' +
                ", tag='" + tag + '\'' +
                ", sort='" + sort + '\'' +
                ", addtime='" + addtime + '\'' +
                ", headframe='" + headframe + '\'' +
                ", scoreInfo=" + scoreInfo +
                ", rank=" + rank +
                ", isfollow=" + isfollow +
                ", isCurrentRank=" + isCurrentRank +
                '}';
    }

    /**
     * Every score is kept as a String, so arithmetic or ordering on them needs parsing first, and
     * an unset score is null.
     */
    public static class ScoreInfoBean {

        private String gift_coin;
        private String gift_score;
        private String chat_score;
        private String user_score;
        private String follow_score;
        private String total_score;

        public String getGift_coin() {
            return gift_coin;
        }

        public String getGift_score() {
            return gift_score;
        }

        public String getChat_score() {
            return chat_score;
        }

        public String getUser_score() {
            return user_score;
        }

        public String getFollow_score() {
            return follow_score;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setChat_score(String chat_score) {
            this.chat_score = chat_score;
        }

        public void setFollow_score(String follow_score) {
            this.follow_score = follow_score;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public void setGift_score(String gift_score) {
            this.gift_score = gift_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, so an unset score appears as 'null'.
            return "ScoreInfoBean{" +
                    "gift_coin='" + gift_coin + '\'' +
                    ", gift_score='" + gift_score + '\'' +
                    ", chat_score='" + chat_score + '\'' +
                    ", user_score='" + user_score + '\'' +
                    ", follow_score='" + follow_score + '\'' +
                    ", total_score='" + total_score + '\'' +
                    '}';
        }
    }


}
