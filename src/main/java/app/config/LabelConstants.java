/*
 * Holds the Chinese display labels that name a traffic source, page or feature, then maps many
 * entry-point names onto those same strings. Every field is a public static non-final String. The
 * alias block at the bottom copies references from the base block when the class initializes, so
 * several aliases end up holding one identical value. Code that reads a field gets only the label
 * text. It cannot tell from the value which alias was used.
 */
package app.config;

/**
 * Nothing here checks values or keeps them unique, so the class is only a shared table of strings
 * that other code reads or, since no field is final, may reassign.
 */
public class LabelConstants {
    /**
     * The base labels come first because the aliases below read them during static initialization;
     * a base field declared after an alias that uses it would still hold null when that alias is
     * assigned.
     */
    public static String FIRST_RECHARGE_GIFT = "首充礼包";
    public static String GIFT_WEEKLY_STAR = "礼物周星";
    public static String NOBLE_PRIVILEGE = "贵族特权";
    public static String BANNER_GUIDE = "banner位引导";
    public static String BANNER_ACTIVITY = "banner活动";
    public static String BROADCAST = "广播";
    public static String ACTIVITY = "活动";
    public static String SITE_UPGRADE_REMINDER = "全站升级提醒";
    public static String HOME_GUIDE = "首页引导";
    public static String MARKET_TRAFFIC = "市场引流";
    public static String SPLASH_AD = "开屏广告";
    public static String SEVEN_DAY_SIGN_IN = "七天签到活动";
    public static String CELEBRATION_PARTY = "庆典派对";
    public static String GAME_BANNER = "游戏横幅";
    public static String LIVE_START_REMINDER = "开播提醒";
    public static String PUSH_NOTIFICATION = "推送通知";
    /**
     * Mixed-script labels such as this one are stored exactly as written, with lowercase Latin
     * letters, so any comparison against them must match that case.
     */
    public static String PK_3V3 = "3v3pk";
    public static String GACHA = "扭蛋";
    public static String ANCHOR_MESSAGE_PAGE = "主播消息页";
    public static String USER_HOME = "用户主页";
    public static String DYNAMIC_MESSAGE = "动态消息";
    public static String SET_GIFT_SVG = "套装礼物svg";
    public static String WATCH_HISTORY = "观看历史";
    public static String LIVE_ROOM_BANNER = "直播间横幅";
    public static String SHORT_VIDEO = "短视频";
    public static String QUICK_JUMP = "快捷跳转";
    public static String RECOMMEND = "推荐";
    public static String WONDERFUL_VIDEO = "精彩视频";
    public static String HOT = "热门";
    public static String LIVE_ROOM_TRACK = "直播间跑道";
    public static String FOLLOW = "关注";
    public static String SYSTEM_MESSAGE = "系统消息";
    public static String FOLLOW_LIST = "关注列表";
    public static String BIG_SHOT_PICK = "大佬钦点";
    public static String NEARBY = "附近";
    public static String HIGHLIGHT_RECOMMEND = "看点推荐";
    public static String DYNAMIC = "动态";
    public static String CLOSE_ROOM_RECOMMEND = "关房推荐";
    public static String TOPIC = "话题";
    public static String FOLLOWING_DYNAMIC = "关注动态";
    public static String DYNAMIC_SQUARE = "动态广场";
    public static String FRIEND_CHAT = "友聊";
    public static String LEAVE_ROOM_RECOMMEND = "离房推荐";
    public static String OFF_AIR_RECOMMEND = "关播推荐";
    public static String ANCHOR_HOME = "主播主页";
    public static String SHARE = "分享";
    public static String PRIVATE_CHAT_UPGRADE_TIP = "私聊升级提示";
    public static String HOME_INTERSTITIAL = "首页插屏";
    public static String HOME_CAROUSEL = "首页轮播";
    public static String PUBLIC_CHAT_GUIDE = "公聊引导";
    public static String FLYING_SCREEN = "飞屏";
    public static String MY_MANAGEMENT = "我的管理";
    public static String MY_GUARD = "我的守护";
    public static String MY_TRUE_LOVE = "我的真爱";
    public static String SUPER_FLYING_SCREEN = "超级飞屏";
    public static String GIFT_WALL_RANKING = "礼物墙榜单";
    public static String GIFT_WALL = "礼物墙";
    public static String ONE_KEY_TRAFFIC = "一键引流";
    /**
     * Last base label; everything after this point is an alias and adds no new label text.
     */
    public static String SEARCH = "搜索";

    // The names the entry points use for the same labels.
    public static String ENTER_FROM_CHAT = FRIEND_CHAT;
    /**
     * Two different entry names resolving to FRIEND_CHAT means a consumer that records only the
     * value logs both sources as the same label.
     */
    public static String ENTER_FROM_LIAO_LIAO = FRIEND_CHAT;
    public static String ENTER_FROM_SHORT_VIDEO = SHORT_VIDEO;
    public static String ENTER_FROM_PROFILE = ANCHOR_HOME;
    /**
     * Three personal-page entry names share USER_HOME, while ENTER_FROM_PROFILE uses ANCHOR_HOME,
     * so user and anchor pages report different labels.
     */
    public static String PERSONAL_SOURCE = USER_HOME;
    public static String ENTER_FROM_PERSONAL_DIALOG = USER_HOME;
    public static String PERSONAL_DYNAMIC = USER_HOME;
    /**
     * When no specific entry applies, the default and the task entry both report the ACTIVITY
     * label.
     */
    public static String DEFAULT_ENTER_FROM = ACTIVITY;
    public static String TASK_LIVE_ENTER_FROM = ACTIVITY;
    public static String LEAVE_ROOM_RECOMMEND_SOURCE = LEAVE_ROOM_RECOMMEND;
    public static String FROM_RUNWAY = LIVE_ROOM_TRACK;
    public static String FROM_GIFT_WALL = GIFT_WALL;
    /**
     * ENTER_FROM_ANCHOR reports the HOT label, not an anchor-page label; the value, not the name,
     * is what reaches any consumer.
     */
    public static String FROM_ANCHOR = HOT;
    public static String ENTER_FROM_MANAGER_ROOM = MY_MANAGEMENT;
    public static String ENTER_FROM_HEADLINE = FLYING_SCREEN;
    public static String ENTER_FROM_DANMU = FLYING_SCREEN;
    public static String ENTER_FROM_GIFT_WALL_RANK = GIFT_WALL_RANKING;
    public static String ENTER_FROM_DYNAMIC = DYNAMIC;
    /**
     * Note the split: ENTER_FROM_DYNAMIC copies DYNAMIC while DYNAMIC_LABEL copies DYNAMIC_SQUARE,
     * so the two names carry different strings.
     */
    public static String DYNAMIC_LABEL = DYNAMIC_SQUARE;
    public static String ENTER_FROM_BROADCAST = BROADCAST;
    public static String ENTER_FROM_ATTENTION = FOLLOW;
    /**
     * Each alias holds the reference captured at class initialization; assigning a new value to
     * HOME_CAROUSEL later leaves VR_BANNER with the old string.
     */
    public static String VR_BANNER = HOME_CAROUSEL;
    public static String RECENT_ENTER_FROM = WATCH_HISTORY;
    public static String ENTER_FROM_HISTORY = WATCH_HISTORY;
    /**
     * Recent, history and last-room entries all collapse to WATCH_HISTORY.
     */
    public static String ENTER_FROM_LAST_ROOM = WATCH_HISTORY;
    public static String ENTER_ROOM_TOPIC = TOPIC;
    public static String EXIT_REC_ROOM = CLOSE_ROOM_RECOMMEND;
    public static String ENTER_FROM_UPGRADE = SITE_UPGRADE_REMINDER;
    public static String ENTER_FROM_TRUE_LOVE = MY_TRUE_LOVE;
    public static String ENTER_FROM_ROOM_JUMP = QUICK_JUMP;
    public static String ENTER_FROM_RANDOM_ROOM = RECOMMEND;
    public static String ENTER_FROM_PUSH = PUSH_NOTIFICATION;
    public static String ENTER_FROM_NOBILITY = NOBLE_PRIVILEGE;
    public static String ENTER_FROM_MY_GUARD = MY_GUARD;
    /**
     * Both the my-guard and guard-list entries report MY_GUARD.
     */
    public static String ENTER_FROM_GUARD_LIST = MY_GUARD;
    public static String ENTER_FROM_LIVE_END = OFF_AIR_RECOMMEND;
    public static String ENTER_FROM_GIFT_WEEK = GIFT_WEEKLY_STAR;
    public static String ENTER_FROM_GIFT_ANIM = SET_GIFT_SVG;
    public static String ENTER_FROM_GAME_HEAD_LINE = GAME_BANNER;
    public static String ENTER_FROM_DYNAMIC_NOTICE = DYNAMIC_MESSAGE;
    public static String ENTER_FROM_DRAWER_BANNER = LIVE_ROOM_BANNER;
    /**
     * Drawer-banner and plain-banner entries share LIVE_ROOM_BANNER.
     */
    public static String ENTER_FROM_BANNER = LIVE_ROOM_BANNER;
    /**
     * Holds the same string as SEVEN_DAY_SIGN_IN.
     */
    public static String L = SEVEN_DAY_SIGN_IN;
    /**
     * Holds the same string as GACHA.
     */
    public static String R = GACHA;
}
