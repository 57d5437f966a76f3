/*
 * Describes one mic-link (连麦) voice message and also keeps mic-link state shared across the app.
 * Each message's type field is matched against the TYPE_ constants to decide how its other fields
 * are read, and toString renders most instance fields for logs. The non-final static fields belong
 * to the class rather than to a message. Any code writing one changes the value every other reader
 * sees, and the value persists until it is reassigned.
 */
package com.ixvavel.sixninexiu.bean;

public class ConnectVoiceInfo {


    /**
     * 请求状态 (1，成功   2，拒绝  3，取消  )
     */
    public static final int TYPE_USER_UP_MIC_RESULT = 1;
    /**
     * 收到新的连麦申请 (申请者)
     */
    public static final int TYPE_APPLY = 0;
    /**
     * 房间关闭
     */
    public static final int TYPE_ROOM_OFF = 5;
    public static final int TYPE_APPLY_REJECT = 2;
    public static final int TYPE_APPLY_CANCLE = 3;

    /**
     * 收到新的挂断
     * */
    public static final int TYPE_CLOSE_MIC_RESULT = 6;
    /**
     * 收到新的同意(主播)
     * */
    public static final int TYPE_OPEN_MIC_RESULT = 7;
    public static final int TYPE_ACTRES_ERROR = 7;
    /**
     * 收到调整连麦位置
     * */
    public static final int TYPE_MIC_SEAT_CHANGE =9;
    /**
     * 连麦音量
     * */
    public static final int TYPE_MIC_SEAT_VALUE_UPDATE =10;

    /**
     * 连麦位置变化
     * */
    public static final int TYPE_VIP_SEAT_CHANGE = 12;

    /**
     * vip到时不合法
     * */
    public static final int TYPE_VIP_SEAT_TIME_OUT = 13;

    /**
     * 连麦中主播声音
     * */
    public static final int TYPE_ON_SOUND = 14;
    /**
     * 刷新连麦位置照片
     * */
    public static final int TYPE_ON_MIC_REFERSH_RESULT = 15;

    /**
     * 主播开麦请求(主播)
     * */
    public static final int TYPE_OPEN_MIC_ACTION = 17;
    /**
     * 关麦请求(主播)
     * */
    public static final int TYPE_CLOSE_MIC_ACTION = 16;



    /**
     * 同意主播连麦意向
     * */
    public static final int TYPE_APPLY_AGREE_ACTION= 19;


    /**
     * 收到连麦被踢
     * */
    public static final int TYPE_KICK_DOWN_MIC_ACTION= 18;

    /**
     * 踢下麦返回
     * */
    public static final int TYPE_KICK_DOWN_MIC_RESULT= 21;

    /**
     * 连麦位置
     * */
    public static final int TYPE_NOTIFY_TAKE_VIP_SEAT = 11;

    public static final int TYPE_APPLY_HAT_STATUS = 30;
    public static final int TYPE_APPLY_GAME_STATUS = 31;
    public static final int TYPE_APPLY_RESULT_STATUS = 32;
    public static final int TYPE_APPLY_TEAM_STATUS = 41;
    public static final int TYPE_APPLY_TEAM_HAT_STATUS = 42;

    /** 是否正在重连 */
    public static  int isRepeatConnect = 0;

    /**
     * 投票主题
     */
    public String topic;
    /**
     * 当前时间
     */
    public long currentTime;
    /**
     * 结束时间
     */
    public long overTime;
    /**
     * 抢麦状态 0未开始 1开始 2进行中 3已结束
     */
    public int gameStatus;
    /**
     * 投票结果 0未操作 1PK胜利 2PK失败 3平局
     */
    public int pkResult;

    /**
     * vhall视频类型
     */
    public static String m_s = "";

    public static String agoia_token = "";

    /**
     * 声网视频域名
     */
    public static String video_domain = "";

    /**
     * 是否连接聊天服务器正在加载头像
     */
    public static int isJoinRoomSuccess;

    /**
     * 当前正在申请连麦的位置（麦序，没减一,麦序从0开始）
     */
    public static int currentOptMicNum;

    /**
     * 是否主播在麦上
     */
    public static boolean isHostMicUser;

    /**
     * Plain int compared against the TYPE_ constants; a code with no matching constant is still
     * stored unchanged.
     */
    public int type;//判断是哪类消息
    public int rid;
    public String setQuietUid;
    public long srcuid;
    public String srcNickname;
    public int dstuid;
    public String dstNickname;
    public int srcWealthLevel;
    public int srcOldMicNum;
    public int srcNewMicNum;
    public int srcMicNum;
    public int actType;


    public static int myRequsetLianMaiNumber;
    /**
     * 我的申请状态
     * 0 我的申请被拒绝了
     * 1 我的申请被移除了 ,同意
     * 2 申请成功
     * -1初始化
     */
    public static int myRequsetStatus = -1;

    public int speakType;
    public int actRes;

    /**
     * 0.我现在开麦 1.我现在关麦
     */
    public static int myMicVoiceStutus;

    public long dstMoney;//钱

    /**
     * heartResult and grapHatInfo are nested beans left out of toString.
     */
    public HeartResultBean heartResult;

    public GrapHatInfoBean grapHatInfo;

    public int voiceDb;
    public String content;



    @Override
    public String toString() {
        // Concatenates instance fields only, wrapping strings in quotes so a null shows as 'null'.
        // Static state is omitted, as are topic, currentTime, overTime, gameStatus, pkResult,
        // heartResult and grapHatInfo, so logs won't show them.
        return "ConnectVoiceInfo{" +
                "type=" + type +
                ", rid=" + rid +
                ", setQuietUid='" + setQuietUid + '\'' +
                ", srcuid=" + srcuid +
                ", srcNickname='" + srcNickname + '\'' +
                ", dstuid=" + dstuid +
                ", dstNickname='" + dstNickname + '\'' +
                ", srcWealthLevel=" + srcWealthLevel +
                ", srcOldMicNum=" + srcOldMicNum +
                ", srcNewMicNum=" + srcNewMicNum +
                ", srcMicNum=" + srcMicNum +
                ", speakType=" + speakType +
                ", actRes=" + actRes +
                ", actType=" + actType +
                ", dstMoney=" + dstMoney +
                ", voiceDb=" + voiceDb +
                ", content='" + content + '\'' +
                '}';
    }
}
