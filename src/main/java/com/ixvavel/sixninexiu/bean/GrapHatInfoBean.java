/*
 * Holds a snapshot of a helmet-ranking PK game. For the upper-table phase, the lower-table phase
 * and the whole show, it records the top user's id, nickname, avatar, mic slot, helmet grade and
 * helmet level. It also records red and blue scores, a result code, the end time, timestamps, a
 * topic, an animation string and three nested result objects. There is no constructor and no
 * logic: every field starts at 0 or null and changes only through its own setter. The three groups
 * are therefore independent, and nothing checks that they agree with each other. toString dumps
 * the fields for logging.
 */
package com.ixvavel.sixninexiu.bean;

public class GrapHatInfoBean {
    /**
     * Plain int with no constants or checks in this class; it reads 0 until set.
     */
    private int gameStatus;
    private int upMaxUid;           //上桌贡献最大值的userID
    private String upMaxNickname;    //上桌贡献最大值的用户昵称
    private String upMaxHeadImage;    //上桌贡献最大值的用户头像
    private int upMaxMicNum;         //该主播在上桌期间的麦序
    private int upMaxHatGrade;       //上桌期间的头盔等级
    private int upMaxHatLevel;       //上桌期间的头盔级别
    /**
     * The down* fields mirror the up* fields one for one, and toString prints both groups in the
     * same order, so adding a field to one group means touching the other group and toString as
     * well.
     */
    private int downMaxUid;         //下桌贡献最大值的userID
    private String downMaxNickname;  //下桌贡献最大值的用户昵称
    private String downMaxHeadImage;  //下桌贡献最大值的用户头像
    private int downMaxMicNum;       //该主播在下桌期间的麦序
    private int downMaxHatGrade;      //下桌期间的头盔等级
    private int downMaxHatLevel;      //下桌期间的头盔级别
    /**
     * No method here computes the max* group from the up* or down* values; it holds only whatever
     * was set into it.
     */
    private int maxUid;               //整场直播中头盔等级最高的userID
    private String maxNickname;      //整场直播中头盔等级最高的人的昵称
    private String maxHeadimage;     //整场直播中头盔等级最高的人的头像
    private int maxMicNum;          //该主播在整场直播过程中的麦序
    private int maxHatGrade;        //整场直播中该主播的最高头盔等级
    private int maxHatLevel;        //整场直播中该主播的最高头盔级别
    private long updateTime;         //该数据的更新时间
    /**
     * currentTime is the one field that toString leaves out, so logged output does not show it.
     */
    private long currentTime;
    private String topic;           //该主播在这一期里设置的主题
    /**
     * overTime, updateTime and currentTime are long, unlike the int ids, scores and levels.
     */
    private long overTime;      //PK结束的具体时间
    /**
     * redScore, blueScore and pkResult are set independently. pkResult is not computed from the
     * scores, so a caller comparing the scores can disagree with pkResult unless all three are set
     * together.
     */
    private int redScore;   //红方总分
    private int blueScore;   //蓝方总分
    private int pkResult;
    /**
     * svga is a plain string; this class neither loads nor checks it.
     */
    private String svga;
    /**
     * heartResult, mvpInfo and clownInfo are null until set, and toString prints them through
     * their own toString, so a null prints as null.
     */
    private HeartResultBean heartResult;  //PK出心时的信息
    private MicBean mvpInfo;//	MVP的信息
    private MicBean clownInfo;// 	小丑的信息


    public int getBlueScore() {
        return blueScore;
    }

    public MicBean getClownInfo() {
        return clownInfo;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getDownMaxHatGrade() {
        return downMaxHatGrade;
    }

    public int getDownMaxHatLevel() {
        return downMaxHatLevel;
    }

    public String getDownMaxHeadImage() {
        return downMaxHeadImage;
    }

    public int getDownMaxMicNum() {
        return downMaxMicNum;
    }

    public String getDownMaxNickname() {
        return downMaxNickname;
    }

    public int getDownMaxUid() {
        return downMaxUid;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public HeartResultBean getHeartResult() {
        return heartResult;
    }

    public int getMaxHatGrade() {
        return maxHatGrade;
    }

    public int getMaxHatLevel() {
        return maxHatLevel;
    }

    public String getMaxHeadimage() {
        return maxHeadimage;
    }

    public int getMaxMicNum() {
        return maxMicNum;
    }

    public String getMaxNickname() {
        return maxNickname;
    }

    public int getMaxUid() {
        return maxUid;
    }

    public MicBean getMvpInfo() {
        return mvpInfo;
    }

    public long getOverTime() {
        return overTime;
    }

    public int getPkResult() {
        return pkResult;
    }

    public int getRedScore() {
        return redScore;
    }

    public String getSvga() {
        return svga;
    }

    public String getTopic() {
        return topic;
    }

    public int getUpMaxHatGrade() {
        return upMaxHatGrade;
    }

    public int getUpMaxHatLevel() {
        return upMaxHatLevel;
    }

    public String getUpMaxHeadImage() {
        return upMaxHeadImage;
    }

    public int getUpMaxMicNum() {
        return upMaxMicNum;
    }

    public String getUpMaxNickname() {
        return upMaxNickname;
    }

    public int getUpMaxUid() {
        return upMaxUid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBlueScore(int blueScore) {
        this.blueScore = blueScore;
    }

    public void setClownInfo(MicBean clownInfo) {
        this.clownInfo = clownInfo;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDownMaxHatGrade(int downMaxHatGrade) {
        this.downMaxHatGrade = downMaxHatGrade;
    }

    public void setDownMaxHatLevel(int downMaxHatLevel) {
        this.downMaxHatLevel = downMaxHatLevel;
    }

    public void setDownMaxHeadImage(String downMaxHeadImage) {
        this.downMaxHeadImage = downMaxHeadImage;
    }

    public void setDownMaxMicNum(int downMaxMicNum) {
        this.downMaxMicNum = downMaxMicNum;
    }

    public void setDownMaxNickname(String downMaxNickname) {
        this.downMaxNickname = downMaxNickname;
    }

    public void setDownMaxUid(int downMaxUid) {
        this.downMaxUid = downMaxUid;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setHeartResult(HeartResultBean heartResult) {
        this.heartResult = heartResult;
    }

    public void setMaxHatGrade(int maxHatGrade) {
        this.maxHatGrade = maxHatGrade;
    }

    public void setMaxHatLevel(int maxHatLevel) {
        this.maxHatLevel = maxHatLevel;
    }

    public void setMaxHeadimage(String maxHeadimage) {
        this.maxHeadimage = maxHeadimage;
    }

    public void setMaxMicNum(int maxMicNum) {
        this.maxMicNum = maxMicNum;
    }

    public void setMaxNickname(String maxNickname) {
        this.maxNickname = maxNickname;
    }

    public void setMaxUid(int maxUid) {
        this.maxUid = maxUid;
    }

    public void setMvpInfo(MicBean mvpInfo) {
        this.mvpInfo = mvpInfo;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUpMaxHatGrade(int upMaxHatGrade) {
        this.upMaxHatGrade = upMaxHatGrade;
    }

    public void setUpMaxHatLevel(int upMaxHatLevel) {
        this.upMaxHatLevel = upMaxHatLevel;
    }

    public void setUpMaxHeadImage(String upMaxHeadImage) {
        this.upMaxHeadImage = upMaxHeadImage;
    }

    public void setUpMaxMicNum(int upMaxMicNum) {
        this.upMaxMicNum = upMaxMicNum;
    }

    public void setUpMaxNickname(String upMaxNickname) {
        this.upMaxNickname = upMaxNickname;
    }

    public void setUpMaxUid(int upMaxUid) {
        this.upMaxUid = upMaxUid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Builds one line from all fields except currentTime. A null string prints inside its
        // quotes, so an unset topic appears as topic='null'.
        return "GrapHatInfoBean{" +
                "gameStatus=" + gameStatus +
                ", upMaxUid=" + upMaxUid +
                ", upMaxNickname='" + upMaxNickname + '\'' +
                ", upMaxHeadImage='" + upMaxHeadImage + '\'' +
                ", upMaxMicNum=" + upMaxMicNum +
                ", upMaxHatGrade=" + upMaxHatGrade +
                ", upMaxHatLevel=" + upMaxHatLevel +
                ", downMaxUid=" + downMaxUid +
                ", downMaxNickname='" + downMaxNickname + '\'' +
                ", downMaxHeadImage='" + downMaxHeadImage + '\'' +
                ", downMaxMicNum=" + downMaxMicNum +
                ", downMaxHatGrade=" + downMaxHatGrade +
                ", downMaxHatLevel=" + downMaxHatLevel +
                ", maxUid=" + maxUid +
                ", maxNickname='" + maxNickname + '\'' +
                ", maxHeadimage='" + maxHeadimage + '\'' +
                ", maxMicNum=" + maxMicNum +
                ", maxHatGrade=" + maxHatGrade +
                ", maxHatLevel=" + maxHatLevel +
                ", updateTime=" + updateTime +
                ", topic='" + topic + '\'' +
                ", overTime=" + overTime +
                ", redScore=" + redScore +
                ", blueScore=" + blueScore +
                ", pkResult=" + pkResult +
                ", svga='" + svga + '\'' +
                ", heartResult=" + heartResult +
                ", mvpInfo=" + mvpInfo +
                ", clownInfo=" + clownInfo +
                '}';
    }
}
