/*
 * Declares a flat table of public String constants and nothing else, with no methods and no logic.
 * Each member is static final and initialised from a string literal, so it is a compile-time
 * constant that the Java compiler copies into every class that reads it; a changed literal only
 * reaches those classes once they are rebuilt. Values come in several shapes: lower-case with an
 * action_ or act_ prefix, bare lower-case, upper-case, and dotted package-style names. Any
 * String.equals or Android IntentFilter action test on them is exact and case-sensitive, so both
 * sides must agree on the literal text, not the constant name.
 */
package app.util;

import org.jetbrains.annotations.Nullable;

/**
 * The class is neither final nor given a private constructor, so it can be instantiated or
 * extended, but an instance carries nothing because every member is static.
 */
public class ActionNames {
    /**
     * The action_attention_ prefix opens five distinct values here and below: failed, cancel,
     * success, to_position and to_short_video_position. A startsWith test on that prefix would
     * match all five, while an exact test matches one.
     */
    public static final String  ATTENTION_FAILED = "action_attention_failed";//关注动作失败
    /**
     * The literal keeps the spelling refersh, as do IM_DELETE_ALL_REFRESH, REFRESH,
     * VOICE_SETTING_REFRESH, REFRESH_MESSAGE_CENTER, FRIEND_LIST_REFRESH, MINE_REFRESH_REMIND and
     * DYNAMIC_SQUARE_REFRESH. A string spelled refresh would equal none of them.
     */
    public static final String IM_REFRESH_CONVERSATION = "action_im_refersh_conversation";
    /**
     * This is the first of four values that share the prefix action_ad_gdt_on_. The other three,
     * AD_GDT_ON_DISMISS, AD_GDT_ON_CLICK and AD_GDT_ON_PRESENT, sit at the end of the class.
     */
    public static final String AD_GDT_ON_NO_AD = "action_ad_gdt_on_no_ad";//广点通 SDK 拉取无广告
    /**
     * The literal has an and between page and restart that the constant name omits, so a
     * hand-written string must include it to match.
     */
    public static final String CLOSE_PAGE_RESTART_DIALOG = "action_close_page_and_restart_dialog";
    public static final String ATTENTION_CANCEL = "action_attention_cancel";//取消关注
    public static final String BUY_SONG_REFRESH = "act_buy_song_refresh";//购买歌曲成功
    /**
     * The three children-mode literals keep the spelling childrenmodle and differ only in their
     * last word: night, login or light.
     */
    public static final String CHILDREN_MODE_NIGHT = "action_childrenmodle_night";//切换成儿童模式夜间模式
    public static final String CHILDREN_MODE_LOGIN = "action_childrenmodle_login";//登录彻底进入儿童模式
    public static final String CHILDREN_MODE_LIGHT = "action_childrenmodle_light";//切换正常模式
    public static final String AUDIO_PLAY_START = "action_audio_play_start";
    public static final String OPEN_LIVE_DIALOG = "action_open_live_dialog";
    public static final String LIVE_ROOM_SEND_GIFT = "action_live_room_send_gift";//礼物发送完成
    /**
     * This is not the same value as UPLOAD_ALL_READ below, although both literals end in
     * upload_allread; the live_room_ segment sets them apart.
     */
    public static final String LIVE_ROOM_UPLOAD_ALL_READ = "action_live_room_upload_allread";
    /**
     * This literal is a prefix of the LIVE_ROOM_SEND_CHAT_OPEN_INPUT literal. It also differs from
     * LIVE_ROOM_SEND_CHAT, which is upper-case with no _msg, and from
     * LIVE_ROOM_SEND_CHAT_HOT_WORD_MSG, so four send-chat values exist and only exact comparison
     * keeps them apart.
     */
    public static final String LIVE_ROOM_SEND_CHAT_MSG = "action_live_room_send_chat_msg";
    public static final String LIVE_ROOM_SEND_CHAT_OPEN_INPUT = "action_live_room_send_chat_msg_open_input";
    public static final String MAINTAB_DIALOG_SHOWING = "action_maintab_dialog_isshowing";   //动态弹框是否显示
    public static final String IS_PK_ATTENTION = "action_is_pk_attention";         //是否关注了主播
    public static final String PK_VIEW_IS_SHOW = "action_pk_view_is_show";          //pk视图是否显示
    public static final String IM_FETCH_FRIENDS = "action_im_fetch_friends";
    public static final String IM_REFRESH_FRIENDS = "action_im_refresh_friends";
    public static final String IM_DELETE_FRIEND = "action_im_delete_friend";
    public static final String IM_DELETE_ALL_REFRESH = "action_im_delete_all_refersh";
    public static final String IM_OPEN_WEB_PAGE = "action_im_open_web_page";
    public static final String IM_GIFT_TAB_UPDATE = "action_im_gift_tab_update";
    public static final String IM_GIFT_TAB_BAG_UPDATE = "action_im_gift_tab_bag_update";
    public static final String IM_CHAT_DIALOG_RESTART = "action_im_chat_dialog_restart";
    /**
     * The greet-message values are separate from CHAT_MESSAGE_UNREAD below; this one and
     * CHAT_GREET_MESSAGE_NOTIF differ only in the final word of the literal.
     */
    public static final String CHAT_GREET_MESSAGE_UNREAD = "action_chat_greet_message_unread";
    public static final String CHAT_GREET_MESSAGE_NOTIF = "action_chat_greet_message_notif";
    /**
     * These four sibling literals differ only in the word before read, which is interactive,
     * system, all or friend, joined without a separator.
     */
    public static final String UPLOAD_INTERACTIVE_READ = "action_upload_interactiveread";
    public static final String UPLOAD_SYSTEM_READ = "action_upload_systemread";
    public static final String UPLOAD_ALL_READ = "action_upload_allread";
    public static final String UPLOAD_FRIEND_READ = "action_upload_friendread";
    public static final String CHAT_MESSAGE_UNREAD = "action_chat_message_unread";
    /**
     * These two, like GUARD_LIST_DIALOG and GUARD_PAY_DIALOG further down, use the shorter act_
     * prefix rather than action_, so a test for action_ would miss them.
     */
    public static final String GUARD_SUCCESS = "act_guard_success";
    public static final String GUARD_PAY_SUCCESS = "act_guard_pay_success";
    /**
     * REFRESH_HOME_ONLINE_STATUS and STOP_HOME_ONLINE_STATUS form a pair whose literals differ
     * only in the leading verb.
     */
    public static final String REFRESH_HOME_ONLINE_STATUS = "action_refresh_home_online_status";
    public static final String STOP_HOME_ONLINE_STATUS = "action_stop_home_online_status";
    /**
     * This is a bare literal with no prefix, and a different string from USER_REFRESH_VIEW and
     * PERSONAL_INFO_REFRESH.
     */
    public static final String REFRESH_USER_INFO = "refresh_user_info";
    /**
     * The three short-video download literals grow from one base: the bare name, then the same
     * with _success or _failed appended. DOWNLOAD_SHORT_VIDEO_PROGRESS puts the words in another
     * order and does not share this base.
     */
    public static final String SHORT_VIDEO_DOWNLOAD = "short_video_download";
    public static final String SHORT_VIDEO_DOWNLOAD_SUCCESS = "short_video_download_success";
    public static final String SHORT_VIDEO_DOWNLOAD_FAILED = "short_video_download_failed";
    public static final String SELECT_GIFT_DOWNLOAD = "action_select_gift_download";
    public static final String ONE_KEY_SEND_GIFT_TO_NAMING = "action_one_key_send_gift_to_naming";
    public static final String LIVE_ROOM_VIEWPAGE_SCROLL_ENABLED = "action_live_room_viewpage_scroll_enabled";
    public static final String SWITCH_NETWORK = "action_switch_network";
    public static final String CHAT_HINT = "action_chat_hint";
    /**
     * The literal spells emojy, not emoji.
     */
    public static final String CHAT_EMOJI_ANIMATION = "action_chat_emojy_animation";
    public static final String ENTER_READ = "action_enter_read";
    public static final String SET_LIVE_BOTTOM_SHADOW_VISIBLE = "action_set_live_bottom_shadow_visible";

    // 直播间活动 - 礼物展示
    public static final String REFRESH_GIFT_PICTORIAL = "action_refresh_gift_pictorial";
    /**
     * Both pictorial literals contain the word pictorial but start with different verbs, refresh
     * and show, so they never compare equal.
     */
    public static final String SHOW_GIFT_FROM_PICTORIAL = "action_show_gift_from_pictorial";
    public static final String PLAY_GIFT_DANMU = "action_play_gift_danmu";

    public static final String LIVE_ROOM_SOCKET = "action_live_room_socket";
    /**
     * The bare literal action_refersh is also the start of the REFRESH_MESSAGE_CENTER literal, so
     * a startsWith check on it would match both.
     */
    public static final String REFRESH = "action_refersh";//刷新
    /**
     * This literal has no action_ prefix and ends in pannel. MBPLAY_ here and MB_PLAY_ below
     * produce unrelated strings, mbplay_ versus act_mb_play_.
     */
    public static final String MBPLAY_OPEN_PK_PANEL = "mbplay_open_pk_pannel";

    public static final String REFRESH_NAMING_DATA = "action_refresh_naming_data";
    public static final String START_NJ_GAME_IN_MAINTAB = "start_nj_game_in_maintab";

    public static final String INTERCEPT_PRESS_BACK = "action_intercept_press_back";

    /**
     * The message-tips values below use several literal styles: action_add_, action_common_, and
     * action_show_ or action_close_. The HOME and LIVEROOM next-tips values differ only in that
     * one word.
     */
    public static final String ADD_COMMON_MSG_TIPS = "action_add_common_msg_tips";
    public static final String COMMON_IN_ADVERT = "action_common_in_advert";
    public static final String COMMON_SHOW_HOME_NEXT_MSG_TIPS = "action_common_show_home_next_msg_tips";
    public static final String COMMON_SHOW_LIVEROOM_NEXT_MSG_TIPS = "action_common_show_liveroom_next_msg_tips";
    /**
     * SHOW_CHAT_FOOTER_VIEW and HIDE_CHAT_FOOTER_VIEW put an and_ between chat and footer in the
     * literal, which their names leave out.
     */
    public static final String SHOW_CHAT_FOOTER_VIEW = "action_show_chat_and_footer_view";
    public static final String HIDE_CHAT_FOOTER_VIEW = "action_hide_chat_and_footer_view";
    public static final String SHOW_BOTTOM_SHEET_MSG_TIPS = "action_show_bottom_sheet_msg_tips";
    public static final String CLOSE_BOTTOM_SHEET_MSG_TIPS = "action_close_bottom_sheet_msg_tips";
    public static final String SHOW_SMART_MSG_TIPS = "action_show_smart_msg_tips";

    public static final String NEED_PAUSE_PLAYER = "action_needpause_player";

    /**
     * This literal has no prefix, like DOWNLOAD_SHORT_VIDEO_PROGRESS. DOWN_APK_FAIL further down
     * is a separate value with an action_ prefix.
     */
    public static final String TIPS_START_DOWNLOAD_APK = "tips_start_download_apk";

    public static final String GUARD_LIST_DIALOG = "act_guard_list_dialog";
    public static final String GUARD_PAY_DIALOG = "act_guard_pay_dialog";

    public static final String SHOW_PRIVATE_CHAT_POP = "action_show_private_chat_pop";
    public static final String DOWNLOAD_SHORT_VIDEO_PROGRESS = "download_short_video_progress";
    public static final String MY_PROPS_CHANGE = "action_my_props_change";
    public static final String SHOW_GIFT_DIALOG = "show_gift_dialog";
    public static final String SHOW_BORDER = "action_show_border";
    /**
     * This differs from DATA_USER_MEDAL_UPGRADE, whose literal starts with data_ instead of
     * action_.
     */
    public static final String USER_MEDAL_UPGRADE = "action_user_medal_upgrade";
    public static final String NEW_USER_INTERACTION_CALL_GONE = "action_new_user_interaction_call_gone";
    public static final String VIDEO_COVER_UPLOAD_SUCCESS = "action_video_cover_upload_success";
    /**
     * PRE_CHANGE_FRAME and PRE_CHANGE_BADGE differ only in their last word.
     */
    public static final String PRE_CHANGE_FRAME = "action_pre_change_frame";
    public static final String PRE_CHANGE_BADGE = "action_pre_change_badge";
    public static final String DYNAMIC_PUBLISH = "dynamic_publish";//发布动态
    public static final String CHAT_GUIDE_ATTENTION = "action_chat_guide_attention";//引导用户关注
    public static final String OPEN_CHAT_GUIDE = "action_open_chat_guide";//引导用户互动说话

    public static final String MB_PLAY_CONTROL = "act_mb_play_control";//播放器控制命令
    /**
     * MB_PLAY_STATUS ends in status and MB_PLAY_STATE further down ends in state. They are
     * different strings, so both sides must pick the same one.
     */
    public static final String MB_PLAY_STATUS = "act_mb_play_status";
    public static final String SUPER_FLY_SCREEN = "action_super_fly_screen";//超级飞屏
    public static final String SCREEN_SHOT = "action_screen_shot"; //截屏
    public static final String CHANGE_MAIN_BOTTOM = "action_change_main_bottom";

    public static final String VOICE_SETTING_REFRESH = "action_voicesetting_refersh";
    public static final String SKIN_UPDATE = "action_skin_update";//皮肤更新界面刷新
    public static final String BOTTOM_SKIN_OK = "action_bottom_skin_ok";  // 皮肤更新完成

    public static final String PERSONAL_INFO_REFRESH  = "personal_info_refresh";  // 修改个人信息刷新

    /**
     * The literal writes mmessage with a double m.
     */
    public static final String PARTY_MESSAGE_REFRESH = "action_party_mmessage_refresh";  // 派对消息红点刷新
    public static final String UNREAD_SYSTEM_MSG = "action_unread_systemmsg";//系统消息按条未读请求消息
    public static final String READ_SYSTEM_MSG = "action_read_systemmsg";  // 系统消息标为已读
    public static final String PUSH_OPEN_MESSAGE = "action_push_open_message";  // 打开消息
    public static final String MINE_MESSAGE_NUM = "action_mine_message_num";  // 我的页面消息数量通知
    public static final String RECOMMEND_HIDE = "recommend_hide";
    public static final String JUMP_AI_PAGE = "action_jump_ai_page";  //  跳转主页到AI页面
    public static final String ENTER_VOICE_ROOM = "enter_voice_room";  //  进入语音直播间
    public static final String AI_ASSISTANT_OPEN_RECOMMEND_ROOM = "action_ai_assistant_open_recommend_room"; // AI帮手打开推荐直播间

    public static final String TURNTABLE_SHOW_POPUP = "turntable_show_popup";//弹出转盘界面
    public static final String RE_INITIALIZE_VIEW = "action_re_initialize_view";
    public static final String FOOL_FESTIVAL_HOME_HOT = "action_fool_festival_home_hot";

    /**
     * MV_FOLLOW_CHANGE, TOPIC_FOLLOW_CHANGE, FOLLOW_CHANGE and RANK_FOLLOW_STATE_CHANGE are four
     * different strings.
     */
    public static final String MV_FOLLOW_CHANGE = "mv_follow_change";
    public static final String MV_TAB_CHANGE = "mv_tab_change";   // 短视频切换tab
    public static final String MV_HIDE_COVER = "mv_hide_cover";   // 隐藏封面

    /**
     * The whole literal is upper-case, so action_topic_follow_change in lower case would not equal
     * it.
     */
    public static final String TOPIC_FOLLOW_CHANGE = "ACTION_TOPIC_FOLLOW_CHANGE";
    public static final String FINISH_PLAY_LITTLE_GAME = "action_finish_play_little_game";
    public static final String LIVE_ROOM_RE_ENTER = "action_live_room_re_enter";
    /**
     * This dotted package-style literal shares its prefix with DYNAMIC_PRAISE_ACTION,
     * MAIN_TAB_ACTIVITY_ACTION, LOGINING, LOGIN and LOGOUT. Those last three differ only in their
     * final segment.
     */
    public static final String DYNAMIC_COMMENT_ACTION = "com.zalvotia.dynamic.comment";//动态评论
    public static final String DYNAMIC_PRAISE_ACTION = "com.zalvotia.dynamic.praise";//动态点赞
    public static final String PHOTO_SHARE_ACTIVITY = "photo_share_activity";//照片广场
    public static final String LOGIN_SUCCESS_OPEN_PAGE = "action_login_success_open_page";
    public static final String SET_MAIN_TAB_POSITION = "act_set_main_tab_position";
    public static final String DOWN_MIC = "action_down_mic";
    public static final String SHOW_GIFT_AND_SELECTED_TAB = "action_show_gift_and_selected_tab";

    public static final String CUT_SCREEN_TYPE = "cut_screen_type";
    public static final String FIRST_PAY_SUCCEED = "first_pay_succeed";
    public static final String AR_SPECIAL_EFFECTS = "ar_special_effects";
    /**
     * The literal spells updata, as do UPDATED_USERBASE_FOR_LIVE_DIALOG, UPDATE_LIST_MUSIC,
     * UPDATE_MUSIC_PATTERN and COIN_UPDATE.
     */
    public static final String NEWS_UPDATE = "action_news_updata";
    public static final String UPDATED_USERBASE_FOR_LIVE_DIALOG = "action_updataed_userbase_for_livedialog";
    public static final String PAY_SUCCESS_MONEY = "action_pay_success_money";
    public static final String USER_REFRESH_VIEW = "action_user_refresh_view";
    public static final String REFRESH_AI_TIME = "action_refresh_ai_time";
    /**
     * This is an upper-case literal. TOPIC_FOLLOW_CHANGE, OPEN_SURPRISE_GIFT_BAG,
     * SHORT_VIDEO_SHARE, REFRESH_NEW_GIFT_COUNT, REFRESH_NEW_YEAR_RED_PACKET,
     * REFRESH_GAME_LIVE_RATIO and LIVE_ROOM_SEND_CHAT are upper-case too.
     */
    public static final String USER_RETURN_PUSH_DIALOG = "ACTION_USER_RETURN_PUSH_DIALOG";
    /**
     * The literal spells succes with one s at the end.
     */
    public static final String ON_AR_PAY_SUCCESS = "action_on_ar_pay_succes";
    public static final String LIVE_FLOAT_FRAGMENT = "action_live_folat_fragment";
    public static final String SET_GIFT_WORD = "action_set_gift_word";
    public static final String OPEN_ACTIVITY_CENTER_SELECT_TAB = "action_open_activity_center_and_select_tab";
    public static final String DATA_USER_MEDAL_UPGRADE = "data_user_medal_upgrade";


    public static final String VOICE_HOST_OFFLINE = "action_voice_hostoffline";
    public static final String BE_SAY_HI = "action_be_say_hi";  // 被打招呼通知
    public static final String SAY_HI = "action_say_hi";  // 打招呼通知

    public static final String TEENS_CONTENT_TALENT_USE_ROOM = "action_teens_contenttalent_useroom";
    public static final String TEENS_CONTENT_TALENT_USE_CARD_INFO = "action_teens_contenttalent_usecardinformation";

    public static final String TEENS_PARENTS_MODEL_REFRESH = "action_teens_parentsmodel_refresh";//刷新家长设置界面
    public static final String TEENS_MODEL_TIMER = "action_teens_model_timer";//计时器
    public static final String REFRESH_LOGIN_VIEW = "refresh_login_view";

    public static final String PAYGAME_OFF = "action_paygame_off";

    /**
     * The literal puts action last, as logout_im_action, and it is a different string from both
     * LOGOUT and LOGIN_OUT.
     */
    public static final String LOGOUT_IM = "logout_im_action";//退出IM

    public static final String PK_IMMORTAL_WATER_VISIBLE = "pk_immortal_water_visible";
    public static final String PK_IMMORTAL_WATER_INVISIBLE = "pk_immortal_water_invisible";

    public static final String UPDATE_PLAYBACK_JACKET = "update_playback_jacket";
    public static final String PHONE_COME_IN = "action_phone_comein";
    /**
     * The literal spells cacel, so it and PHONE_COME_IN share only the action_phone_ prefix.
     */
    public static final String PHONE_CANCEL = "action_phone_cacel";
    public static final String SHARK_GAME_INVITE = "action_shark_game_invite";
    /**
     * These are three main-page double-click values. The MAIN_ATTENTION_DOUBLE_CLICK literal
     * spells addiention, and SHORT_VIDEO_DOUBLE_CLICK further down is a fourth, separate value.
     */
    public static final String MAIN_PAGE_DOUBLE_CLICK = "action_main_page_double_click";
    public static final String MAIN_ATTENTION_DOUBLE_CLICK = "action_main_addiention_double_click";
    public static final String MAIN_DISCOVERY_DOUBLE_CLICK = "action_main_discovery_double_click";
    public static final String DOWN_APK_FAIL = "action_down_apk_fail";
    public static final String EXPAND_NATIVE_WIDGET = "action_expand_native_widget";
    /**
     * The literal is spelled colose_tranclucent.
     */
    public static final String CLOSE_TRANSLUCENT_PAY_ACTIVITY = "action_colose_tranclucent_pay_activity";
    public static final String OPEN_MAINTAB_SELECT_ATTENTION = "action_open_maintab_select_attention";
    /**
     * The four VD_ literals are bare lower-case copies of their names, with no action_ prefix.
     */
    public static final String VD_DELETE_OK = "vd_delete_ok";//VD_DELETE_OK
    public static final String VD_R_E_CLOSE = "vd_r_e_close";//VD_R_E_CLOSE
    public static final String VD_UP_OK = "vd_up_ok";
    public static final String VD_PUBLISH_OK = "vd_publish_ok";//VD_PUBLISH_OK ,
    public static final String RECORD_MUSIC_USE = "record_music_use";
    public static final String RECORD_MUSIC_DOWNLOAD = "record_music_download";
    public static final String BESTOP_DIALOG_RESTART = "action_bestop_dialog_restart";
    public static final String AD_DIALOG = "action_ad_dialog";
    public static final String OPEN_LIVE_OPTION = "action_open_live_option";
    public static final String LOGIN_SUCCESS = "action_login_success";
    public static final String CLOSE_HOME_WEB_PAGE = "action_close_home_web_page";
    public static final String FOLLOW_CHANGE = "action_follow_change";//关注状态变化
    public static final String BUY_VIP = "action_buy_vip";
    public static final String UPDATE_VIP_ID = "action_update_vip_id";
    /**
     * The NEW_USER_ show and dismiss values form two pairs, dialog and hot icon, and each pair
     * differs only in show versus dismiss.
     */
    public static final String NEW_USER_SHOW_DIALOG_EVENT = "action_new_user_show_dialog_event";
    public static final String NEW_USER_DISMISS_DIALOG_EVENT = "action_new_user_dismiss_dialog_event";
    public static final String NEW_USER_SHOW_HOT_ICON_EVENT = "action_new_user_show_hot_icon_event";
    public static final String NEW_USER_DISMISS_HOT_ICON_EVENT = "action_new_user_dismiss_hot_icon_event";
    public static final String NEW_USER_OPEN_RANDOM_ROOM = "action_new_user_open_random_room";
    public static final String NEW_USER_PAY_SUCCESS_EVENT = "action_new_user_pay_success_event";
    public static final String OPEN_ACTIVITY_DIALOG = "action_open_activity_dialog";
    public static final String OPEN_FISHPOND_DIALOG = "action_open_fishpond_dialog";
    /**
     * The literal includes THE, which the constant name omits.
     */
    public static final String OPEN_SURPRISE_GIFT_BAG = "ACTION_OPEN_THE_SURPRISE_GIFT_BAG";
    public static final String SEND_TO_GIFT = "action_send_to_gift";
    public static final String OPEN_HOME_ACTIVITY_DIALOG = "action_open_home_activity_dialog";
    public static final String OPEN_LIVE_ROOM_ACTIVITY_DIALOG = "action_open_live_room_activity_dialog";
    public static final String OPEN_PORTRAIT_LOGIN_DIALOG = "action_open_orientation_portrait_login_dialog";
    public static final String UPDATE_LIST_MUSIC = "updata_list_music";  // 更新歌单列表
    public static final String REPLACE_THE_SONGS = "replace_the_songs";//替歌
    public static final String STAR_WISH_SUCCESS = "action_star_wish_success";
    public static final String REFRESH_ANCHOR_WISH_CLOSE = "action_refresh_anchor_wish_close";
    public static final String TASK_REFRESH_GAMELIST = "action_task_refresh_gamelist";
    public static final String TASK_CLICK = "act_task_click";
    public static final String REFRESH_ANCHOR_WISH_GIFT = "action_refresh_anchor_wish_gift";
    public static final String SHOW_BACKGROUND_VIEW = "action_show_background_view"; // 显示背景窗口
    public static final String HIDE_BACKGROUND_VIEW = "action_hide_background_view"; // 隐藏背景窗口
    public static final String REFRESH_ALL_LABEL = "action_refresh_all_label";
    public static final String STOP_VOICE_GAME_BY_ID = "action_stop_voice_game_by_id";
    public static final String ANCHOR_EXIT_LIVE_ROOM = "action_anchor_exit_live_room";
    public static final String SHOW_MBLIVE_CLOSE_BTN = "action_show_mblive_close_btn";
    public static final String HIDE_MBLIVE_CLOSE_BTN = "action_hide_mblive_close_btn";
    public static final String MBLIVE_BACK = "action_mblive_back";
    public static final String SHOW_PRIVATE_CHAT = "action_show_privatechat";//展开聊天窗口
    public static final String SHOW_SHARE = "action_show_share";
    public static final String LOVE_FANS_PAY_SUCCESS = "act_love_fans_pay_success";//珍爱粉支付成功
    public static final String LIVE_OPEN_CAMERA = "live_open_camera";//开启摄像头
    public static final String MORE_LIVE_CHAT_DISABLE_SCROLL = "more_live_chat_disable_scroll";//聊天滑动
    public static final String GO_TO_SECRET_ALBUM = "act_go_to_secret_album";//秘密专辑
    public static final String REFRESH_SECRET_ALBUM = "act_refresh_secret_album";//刷新秘密专辑
    public static final String REFRESH_NORMAL_ALBUM = "act_refresh_narmal_album";//刷新普通专辑
    /**
     * The literal ends in _per, which the constant name omits.
     */
    public static final String MORE_VOICE_MIC_OPERATION = "action_more_voice_mic_operation_per";   //开放通道(上麦，下麦，静麦)
    public static final String MORE_VOICE_LOG_UPLOAD = "live_more_voice_log_upload";   //上传日志
    public static final String OPEN_LIVE_ROOM_THAN_MORE = "action_open_live_room_than_more";   //是否多人
    public static final String REFRESH_TRUE_LOVE_LEVEL = "action_refresh_true_love_level";
    public static final String SHOW_TRUE_LOVE = "show_true_love";
    public static final String ATTENTION_TO_POSITION = "action_attention_to_position";  // 让视频跳转到对应的位置播放
    public static final String ATTENTION_TO_SHORT_VIDEO_POSITION = "action_attention_to_short_video_position";
    public static final String REFRESH_HOME_SHORT_VIDEO_POSITION = "action_refresh_home_short_video_position";
    public static final String TEENAGERS_IS_LOGIN = "action_teenagers_is_login";
    public static final String TEENAGERS_STATE = "action_teenagers_state";

    /**
     * This dotted literal uses a different prefix from the other dotted values. It is also
     * distinct from FIRST_PAY_SUCCEED and RECHARGE_SUCCESS_TO_REFRESH.
     */
    public static final String FIRST_RECHARGE_SUCCESS_ACTION = "com.ixvavel.sixninexiu.FIRST_RECHARGE_SUCCESS";
    public static final String OPEN_LIVE_ROOM_GAME = "action_open_live_room_game";
    public static final String CLEAR_FRIEND_RECORD = "action_clear_friendrecord";

    public static final String YEAR_GAME_TASK_UNREAD = "action_year_game_task_unread";//小游戏任务标记
    public static final String YEAR_GAME_TASK_HAS_READ = "action_year_game_task_has_read";//小游戏任务标记已读

    public static final String DYNAMIC_MESSAGE_UNREAD = "action_dynamic_message_unread";//动态消息标记
    public static final String SYSTEM_CLICK_GAME = "action_system_click_game";//系统消息点击跳转小游戏
    public static final String KEY_SHOW = "act_key_show";
    public static final String KEY_HIDE = "act_key_hide";
    public static final String RANDOM_OPEN_LIVE_ROOM = "action_random_openliveroom";
    public static final String SHOW_IM_DIALOG = "action_show_im_dialog";//展示多人直播-私信弹框
    public static final String ATTENTION_SUCCESS = "action_attention_success";//关注成功
    public static final String SHOW_GUARD = "show_guard";//显示守护
    public static final String MAIN_TAB_ACTIVITY_ACTION = "com.zalvotia.maintabactivity";
    public static final String CHANGE_REGION = "action_change_region";//切换地区
    public static final String RANK_FOLLOW_STATE_CHANGE = "action_rank_follow_state_change";//榜单关注状态改变
    public static final String REFRESH_WEB_URL = "action_refresh_web_url";//刷新h5
    public static final String GIFT_WALL_SEND_BOX = "action_gift_wall_send_box";//礼物墙
    public static final String NOTIFY_LIVING_PAUSE = "action_notify_living_pause";
    public static final String REFRESH_LUCKY_BAG_COMMAND_LIST = "action_refresh_lucky_bag_command_list";//更新幸运礼包数据
    public static final String CLOSE_DRAW_BANNER = "action_close_draw_bannner";
    /**
     * SHOW_GIFT2, SHOW_GIFT_DIALOG, SHOW_GIFT_AND_SELECTED_TAB and LIVE_SHOW_GIFT_POP are four
     * separate values.
     */
    public static final String SHOW_GIFT2 = "action_show_gift2";
    public static final String SHOW_OPT_DIALOG = "show_opt_dialog";
    /**
     * act_mb_video_default here and action_mb_video_default in MB_VIDEO_DEFAULT_ACTION differ only
     * in prefix, so they do not compare equal.
     */
    public static final String MB_VIDEO_DEFAULT = "act_mb_video_default";

    /**
     * Every WEB_ value in this run uses the action_web_ prefix.
     */
    public static final String WEB_PAY_SUCCESS = "action_web_pay_success";
    public static final String WEB_SHOW_LITTLE_GAME_DIALOG = "action_web_show_little_game_dialog";
    public static final String WEB_DISMISS_GIFT_POPUP = "action_web_dismiss_gift_popup";
    public static final String WEB_OPEN_TAB_PAGE = "action_web_open_tab_page";
    public static final String WEB_LOGIN_SUCCESS = "action_web_login_success";
    public static final String WEB_SELECT_TAB = "action_web_select_tab";
    public static final String LIVE_ROOM_SEND_CHAT_HOT_WORD_MSG = "action_live_room_send_chat_hot_word_msg";
    public static final String ADDMSG_MESSAGE_ADD_FRIENDS = "action_addmsg_messageaddfriends";
    public static final String MB_PLAY_STATE = "act_mb_play_state";
    public static final String SHORT_VIDEO_SHARE = "ACTION_SHORT_VIDEO_SHARE";
    public static final String REFRESH_YEAR_BAG = "action_refresh_year_bag";
    public static final String PK_GO_PK = "pk_go_pk";//pk开始
    public static final String NOTIFY_REFRESH_BLACK_LIST = "action_notify_refresh_black_list";//刷新黑名单
    public static final String NEW_AUTUMN_BUY_SUCCESS = "action_new_autumn_buy_success";
    public static final String UNLOCK_GIFT_NOTIFY_MONEY = "action_unlock_gift_notify_money";//通知余额

    public static final String NOTIFY_RANDOM_MATCH = "action_notify_random_match";          //直播 - 开始匹配
    public static final String NOTIFY_CANCEL_RANDOM_MATCH = "action_notify_cancel_random_match";//直播 - 取消匹配
    public static final String NOTIFY_OPEN_EXIT_REC_ROOM_PAGE = "action_notify_open_exit_rec_room_page";//打开推荐房间页面,打开退出推荐房间页面
    /**
     * CLOSING_LIVEROOM, GOTO_CLOSE_LIVEROOM and NEW_TO_CLOSE_LIVEROOM are three different strings;
     * this one spells closeing.
     */
    public static final String CLOSING_LIVEROOM = "action_closeing_liveroom";//closing_liveroom

    //直播间 - 幸运礼包提示
    public static final String LUCKY_BAG_HINT = "action_lucky_bag_hint";
    /**
     * This differs from LUCKY_BAG_HINT only by the trailing 2, so the two are separate values.
     */
    public static final String LUCKY_BAG_HINT2 = "action_lucky_bag_hint2";
    public static final String SHOW_NEXT_URL = "action_show_next_url";

    public static final String WEEK_STAR_BOX_HINT = "action_week_star_box_hint";

    public static final String RED_PACKAGE_HINT = "action_red_package_hint";

    /**
     * Neither navice_ literal carries the action_ prefix.
     */
    public static final String NAVICE_PAY_SUCCEED = "navice_pay_succeed";
    public static final String NAVICE_LAYOUT_DISMISS = "navice_layout_dismiss";

    public static final String REFRESH_NEW_GIFT_COUNT = "ACTION_REFRESH_NEW_GIFT_COUNT";
    public static final String REFRESH_GIFT = "action_refresh_gift";
    public static final String SELECT_IMAGE_RETURN = "select_image_return";

    public static final String GOTO_CLOSE_LIVEROOM = "action_gotoclose_liveroom";

    public static final String REFRESH_OLD_USER_ICON = "action_refresh_old_user_icon";
    public static final String REFRESH_MESSAGE_CENTER = "action_refersh_message_center";
    public static final String RECHARGE_SUCCESS_TO_REFRESH = "action_recharge_success_to_refresh";
    public static final String SETTING_PERSONAL_RECOMMEND_REFRESH = "action_setting_personal_recommend_refresh";
    public static final String UPDATE_HALL_TITLE = "action_update_hall_title";
    public static final String SETTING_WITHDRAW_PRIVACY_AGREEMENT = "action_setting_withdraw_privacy_agreement";
    public static final String TAB_ACTIVITY_LOGIN = "action_tabactivity_login";
    public static final String INSERT_SCHEDULE = "action_insert_schedule";
    public static final String FRIEND_LIST_REFRESH = "action_friend_list_refersh";
    public static final String FRIEND_SEARCH_ADD_WAIT = "action_friend_search_add_wait";
    public static final String MB_VIDEO_DEFAULT_ACTION = "action_mb_video_default";
    public static final String REFRESH_DAILY_SIGNATURE_STATUS = "action_refresh_daily_signature_status";
    /**
     * VOICE_OFF and COIN_UPDATE share a bare prefix of their own in place of action_.
     */
    public static final String VOICE_OFF = "zalvotia_voice_off";
    public static final String SHOW_PAY = "action_show_pay";
    public static final String COIN_UPDATE = "zalvotia_coin_updata";
    /**
     * The three recognizer literals spell recogniszer. RECOGNIZER_ACTION_UP and
     * RECOGNIZER_ACTION_MOVE contain action_ twice, once as the prefix and once before the final
     * word.
     */
    public static final String RECOGNIZER_ACTION_UP = "action_recogniszer_action_up";
    public static final String END_THE_PK = "end_the_pk";
    public static final String RECOGNIZER_LONG_PRESS = "action_recogniszer_long_press";
    public static final String REFRESH_SUMMER_BAG = "action_refresh_summer_bag";
    public static final String PK_VIDEO_SCREEN_CONTROL = "pk_video_screen_control";
    public static final String MINE_REFRESH_REMIND = "action_mine_refersh_remind";
    public static final String RECOGNIZER_ACTION_MOVE = "action_recogniszer_action_move";
    @Nullable
    public static final String BROADCAST_REMINDER = "action_broadcast_reminder";
    public static final String REMOVE_BROADCAST_REMINDER = "action_remove_broadcast_reminder";
    public static final String SAY_HELLO_TO_SETTINGS = "action_say_hello_to_settings";
    public static final String SILK_NUM_CHANGE = "action_silk_num_change";
    public static final String START_PLAYING_MUSIC = "start_playing_music";
    /**
     * The literal mixes case in refreshOne, so an all-lower-case string would not match it. Its
     * text starts with the whole SYSTEM_MESSAGE_REFRESH literal, but the two are separate values.
     */
    public static final String SYSTEM_MESSAGE_REFRESH_ONE = "action_systemmessage_refreshOne";
    public static final String REMOVE_DIALOG_MSG = "action_remove_dialog_msg";
    public static final String REFRESH_BROADCAST_REMINDER_UNREAD_NUM = "action_refresh_broadcast_reminder_un_read_num";
    public static final String REMOVE_PLAYING_MUSIC = "remove_playing_music";
    public static final String SYSTEM_MESSAGE_REFRESH = "action_systemmessage_refresh";
    public static final String RESTART_DIALOG_MSG = "action_restart_dialog_msg";
    public static final String UPDATE_MUSIC_PATTERN = "updata_music_pattern";
    public static final String SHORT_VIDEO_DOUBLE_CLICK = "action_short_video_double_click";
    public static final String LOGINING = "com.zalvotia.logining";
    public static final String LOGIN = "com.zalvotia.login";
    public static final String LOGOUT = "com.zalvotia.logout";
    /**
     * This dotted literal starts with android., unlike the other dotted values here.
     */
    public static final String DYNAMIC_SQUARE_REFRESH = "android.dynamic.square.refersh";
    public static final String NOTIFY_INVITE_FRIEND = "action_notify_invite_friend";
    public static final String EXIT_LIVE_ROOM = "action_exit_live_room";
    /**
     * LOGIN_OUT, LOGOUT and LOGOUT_IM are three distinct strings.
     */
    public static final String LOGIN_OUT = "action_login_out";
    public static final String VIDEO_VOLUME_UPDATE = "action_video_volume_update";
    public static final String BAN_ANCHOR_REFRESH = "action_ban_anchorrefresh";
    public static final String HOME_PAGE_USER_GAME = "action_home_page_user_game";
    public static final String HIDE_PHOTO_VIEW = "action_hide_photo_view";
    public static final String REFRESH_NEW_YEAR_RED_PACKET = "ACTION_REFRESH_NEW_YEAR_REDPACKET";
    public static final String REFRESH_GAME_LIVE_RATIO = "ACTION_REFERSH_GAME_LIVE_RATIO";
    public static final String CONFIGURATION_CHANGED = "action_configuration_changed";
    public static final String SEARCH_CONCERN_CLICK = "search_concern_clicke";
    public static final String TDUP_LIVE_DURATION = "action_tdup_liveduation";
    /**
     * This holds exactly the same literal as TDUP_LIVE_DURATION, so both names yield one value and
     * code that compares strings cannot tell which was used. The other TDUP_ values differ.
     */
    public static final String TDUP_LIVE_DURATION_ALT = "action_tdup_liveduation";
    public static final String TDUP_MAKE_FRIEND_DURATION = "action_tdup_makefriendduation";
    public static final String NEW_TO_CLOSE_LIVEROOM = "action_new_toclose_liveroom";
    public static final String TDUP_CITY_DURATION = "action_tdup_cityduation";
    public static final String OPEN_LIVE_ROOM_WEB = "action_open_live_room_web";
    public static final String LIVE_SHOW_GIFT_POP = "action_live_show_gift_pop";
    public static final String AD_GDT_ON_DISMISS = "action_ad_gdt_on_dismiss";
    public static final String AD_GDT_ON_CLICK = "action_ad_gdt_on_click";
    public static final String LIVE_ROOM_SEND_CHAT = "ACTION_LIVE_ROOM_SEND_CHAT";
    public static final String AD_GDT_ON_PRESENT = "action_ad_gdt_on_present";
}
