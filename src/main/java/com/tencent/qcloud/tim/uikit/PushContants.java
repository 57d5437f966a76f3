/*
 * Holds process-wide mutable state for the chat UI in static fields: system and anchor summary
 * beans, offline-message keys and codes, flags, page-jump target data, voice-send limits and an AI
 * assistant config. Any code can read or overwrite these at any time, with no locking, and every
 * value returns to its default when the process restarts.
 */
package com.tencent.qcloud.tim.uikit;

import com.ixvavel.sixninexiu.bean.AIAssistantChatConfig;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;

public class PushContants
{
    /**系统消息*/
    public static SysAndAnchorBean systemBean;
    /**主播消息*/
    public static SysAndAnchorBean anchorBean;

    /** 存放离线的type  value */
    public static final String OFFLINEMESSAGETYPE = "offlineMessageType";
    public static final String UMOFFLINEMESSAGE = "umOfflineMessage";
    /** 手动离线 */
    public static int UmOffMessage= 1;
    /** 提前离线 */
    public static int IMoffMessage= 2;
    /** IM后台离线 */
    public static int IMBACKMessage= 3;
    /** 互动行为，：0欢迎进房，1：关注主播*/
    public static int INTERACTIVE_ACTION_TYPE;
    /**
     * Defaults to false, as do the two flags below, until something assigns it.
     */
    public static boolean isShowPush;

    public static boolean ISINLIVEROOM;
    public static boolean ISOPEANSYSTEM;

    /**跳转对方页面类型 0：系统 1：主播*/
    public static String OPPOTITLE;
    /**跳转对方页面 对方id*/
    public static String OPPOURL;
    /**跳转对方页面 图地址*/
    public static String OPPOSITEUSERAVATAR = "";
    /**昵称*/
    public static String NICKNAME="";


    /**禁止发送原因 vivo*/
    public static String VIVOMESSAGE;
    /**禁止发送原因*/
    public static String SENDVOICEMESSAGEREASON = "";
    //判断是否语音禁止发送 -1不是，0已被禁言，1普通用户，2VIP用户
    public static int ISSENDVOICEMESSAGE;

    public static AIAssistantChatConfig aiAssistantChatConfig;


}
