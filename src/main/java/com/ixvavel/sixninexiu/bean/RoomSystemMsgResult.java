/*
 * Carries a large set of room and app configuration values: int switches, URLs, text, lists of
 * nested beans and one long. Each value is exposed through getter/setter pairs that store and
 * return it as given, with no validation or copying. The only derived logic reads the string
 * amount nice_women_pay_cash and turns it into either an integer price with a fallback of 10 or a
 * paid/free flag. Several fields are reachable through two differently named accessor pairs, so a
 * write through either name changes the same value. Unset fields keep Java defaults, except
 * toggleClick and is_update_version, which start at 1, and ip_city, which starts as an empty
 * string.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so every field type held here, including the nested beans and list
 * elements, must itself be serializable for Java serialization of an instance to succeed.
 */
public class RoomSystemMsgResult  implements Serializable {
	/**
	 * Fixed at 1. Java serialization compares this value when reading a stream, so changing it
	 * makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private YearCelebrationImgBean yearCelebration;
	private List<RoomSystemMessage> priv;
	private int is_open_ixvavel;
	private int is_show_dynamic;//是否显示动态
	/**
	 * The explicit zero initialisers on this and similar int fields equal the Java default, so
	 * they document the off state without changing behaviour.
	 */
	private int show_audo_tag=0;//是否显示语音房标签
	private int gdt_ad_ratio=0;//是否显示广点通广告 1显示 0不显示
	private String one_key_phone_login;//一键登录SDK
	private String new_user_act_7;//七日签到活动到期时间
	private int jump_request_time=0;//跳转弹窗请求时间间隔
	private int show_game_sdk=0;//  1 显示，0隐藏
	private int hide_hot_words;
	private List<UserCustomLevel> topUserLevel;//用户自定义等级
	private int short_video_ad_switch=0;//控制短视视频广告开关  1 打开，0 隐藏，默认0
	private int splash_ad_switch=0;//启动闪屏广告
	private int isShowSign = 0 ;
	private int isShowGashapon = 0 ;
	private KwLibBin faceTrack ;//获取人脸状态 请求接口
	private int glbEmojiOpenStatus =0;//mp4效果开关
	private int mobileWidgetIcon =0;//手机桌面挂件开关状态
	private int showwwj;
	private int dump_other_domain =0;//广点通动态开启强制在外部浏览器打开
	private int forbid_share;//是否不允许外部分享链接在软件内部打开
	/**
	 * Declared as ArrayList rather than List, so the setters for this field and domain_white_list
	 * accept only ArrayList instances. This field is read and written both by
	 * getForce_phone/setForce_phone and by getForce_phone_list/setForce_phone_list.
	 */
	private ArrayList<String> force_phone_list;//分享时强制使用手机浏览器打开的链接
	private ArrayList<String> domain_white_list;//分享时强制使用手机浏览器白名单
	private int common_status;
	private int common_chat_status;//公聊开关
	private int anchor_data_center;
	private int gray_model;   // 灰色
	private int s1_activity_status;
	private int reminder_user_level;
	private int view_request_time;
	/**
	 * Shared by two accessor pairs, getWebviewRefershSwitch/setWebviewRefershSwitch and
	 * getWebview_refersh_switch/setWebview_refersh_switch, so a value set through one is returned
	 * by the other.
	 */
	private int webview_refersh_switch;

	private String calendarh5;
	private String wearGuideTip;
	/**
	 * The only boolean switch among these flags; it is read through isDoupic rather than a
	 * get-prefixed method.
	 */
	private boolean doupic;
	private int party_day_status;
	private String second_floor_url;// 二楼url

	private String second_floor_bg_url;
	private  int jump_to_the_home_page;//活动完成后跳到首页：1：跳，0：不跳

	public int getS1_activity_status() {
		return s1_activity_status;
	}

	public void setS1_activity_status(int s1_activity_status) {
		this.s1_activity_status = s1_activity_status;
	}

	public String getSecond_floor_bg_url() {
		return second_floor_bg_url;
	}

	public void setSecond_floor_bg_url(String second_floor_bg_url) {
		this.second_floor_bg_url = second_floor_bg_url;
	}

	public String getSecond_floor_loading_url() {
		return second_floor_loading_url;
	}

	public void setSecond_floor_loading_url(String second_floor_loading_url) {
		this.second_floor_loading_url = second_floor_loading_url;
	}

	public String getSecond_floor_back_bg_url() {
		return second_floor_back_bg_url;
	}

	public void setSecond_floor_back_bg_url(String second_floor_back_bg_url) {
		this.second_floor_back_bg_url = second_floor_back_bg_url;
	}

	private String second_floor_loading_url;
	private String second_floor_back_bg_url;// 秀场返回背景图片
	private int show_brill;
	/**
	 * Starts at 1, so a fresh instance reports this toggle as on until setToggleClick changes it,
	 * unlike most int switches here, which start at 0.
	 */
	private int toggleClick = 1;
	private  int  isShowFool =0;
	private  int  isShowHostRank =0; //显示主播榜
	private  int  isShowClientRank =0; //显示用户榜

	public int getOpen_live_remind_switch() {
		return open_live_remind_switch;
	}

	public void setOpen_live_remind_switch(int open_live_remind_switch) {
		this.open_live_remind_switch = open_live_remind_switch;
	}

	private int open_live_remind_switch; //开播提醒功能 0关闭 1打开


	public int getGdt_ad_ratio() {
		return gdt_ad_ratio;
	}
	public void setGdt_ad_ratio(int gdt_ad_ratio) {
		this.gdt_ad_ratio = gdt_ad_ratio;
	}
	public int getMobileWidgetIcon() {
		return mobileWidgetIcon;
	}
	public void setMobileWidgetIcon(int mobileWidgetIcon) {
		this.mobileWidgetIcon = mobileWidgetIcon;
	}
	public KwLibBin getFaceTrack() {
		return faceTrack;
	}
	public void setFaceTrack(KwLibBin faceTrack) {
		this.faceTrack = faceTrack;
	}
	public List<UserCustomLevel> getTopUserLevel() {
		return topUserLevel;
	}

	public void setTopUserLevel(List<UserCustomLevel> topUserLevel) {
		this.topUserLevel = topUserLevel;
	}

	/**
	 * Backs two accessor pairs, getOneArAnchorImgMp4/setOneArAnchorImgMp4 and
	 * getOneArAnchorImg/setOneArAnchorImg, which read and write this same field.
	 */
	private String oneArAnchorImgMp4;
	private  int yearRace_status;// 年终盛典状态，大于0表示开启 0表示关闭
	private String thirdAppConfig;

	public String getAbout_us_url() {
		return about_us_url;
	}

	public void setAbout_us_url(String about_us_url) {
		this.about_us_url = about_us_url;
	}

	public String getCustomer_url() {
		return customer_url;
	}

	public void setCustomer_url(String customer_url) {
		this.customer_url = customer_url;
	}

	public String getNoble_url() {
		return noble_url;
	}

	public void setNoble_url(String noble_url) {
		this.noble_url = noble_url;
	}

	public String getOne_key_phone_login() {
		return one_key_phone_login;
	}

	public void setOne_key_phone_login(String one_key_phone_login) {
		this.one_key_phone_login = one_key_phone_login;
	}

	private String about_us_url;//官方网页
	private String customer_url;//客服
	private String noble_url;//贵族url
	private String placeholder;
	private String report_url;//举报上传
	private String anchor_order_url;
	private String anchor_data_center_url;
	/**
	 * Starts as an empty string, so getIp_city returns "" rather than null when nothing was set; a
	 * later setIp_city(null) still stores null.
	 */
	private String ip_city = "";
	private String music_type_ids;//乐库分类id，逗号分隔，如 "1,2"
	private String music_type_texts;//乐库分类名，与id按位置对应，如 "推荐,宅舞"

	/**
	 * Returned as the raw string. Splitting it and pairing it by index with getMusic_type_texts is
	 * left to the caller, and this class declares no setter for either field.
	 */
	public String getMusic_type_ids() {
		return music_type_ids;
	}

	public String getMusic_type_texts() {
		return music_type_texts;
	}

	public int getGlbEmojiOpenStatus() {
		return glbEmojiOpenStatus;
	}

	public void setGlbEmojiOpenStatus(int glbEmojiOpenStatus) {
		this.glbEmojiOpenStatus = glbEmojiOpenStatus;
	}

	private int year_2021race_status=0; //2021年终盛典开关状态
	private int show_new_2022_year=0; //2022年新春活动开关状态
	private int yearPageantry2022Skin; //活动皮肤（默认或关闭：0；春节：1）

	private int activity_2022_single_pack; //2022年新春小程序红包雨活动开关状态
	private int gift_exhibition_status=0;   //按钮状态开关

	public int getGift_exhibition_status() {
		return gift_exhibition_status;
	}

	public void setGift_exhibition_status(int gift_exhibition_status) {
		this.gift_exhibition_status = gift_exhibition_status;
	}
	/**
	 * Held as a long and 0 until set, so 0 is what getPrivacy returns when no consent time was
	 * supplied.
	 */
	private long privacy = 0;//	隐私政策同意时间
	/**
	 * Null until setChatWord is called; the list is stored and returned by reference.
	 */
	private List<String> chatWord; //六一节官方词库
	private int jubilee ; //六一节
	private int avoid_user=0;

	public String getOneArAnchorImgMp4() {
		return oneArAnchorImgMp4;
	}

	public void setOneArAnchorImgMp4(String oneArAnchorImgMp4) {
		this.oneArAnchorImgMp4 = oneArAnchorImgMp4;
	}

	public int getAvoid_user() {
		return avoid_user;
	}

	public void setAvoid_user(int avoid_user) {
		this.avoid_user = avoid_user;
	}

	public String getNew_user_act_7() {
		return new_user_act_7;
	}

	public void setNew_user_act_7(String new_user_act_7) {
		this.new_user_act_7 = new_user_act_7;
	}

	public int getJubilee() {
		return jubilee;
	}

	public void setJubilee(int jubilee) {
		this.jubilee = jubilee;
	}
	private int is_noble_special;

	public int getIs_noble_special() {
		return is_noble_special;
	}

	public void setIs_noble_special(int is_noble_special) {
		this.is_noble_special = is_noble_special;
	}
	private int is_show_liaoliao;//聊聊入口
	private List<PayTypeShowBean> payTypeShow;
	private PayTypeBean payType;
	private int payIsShowMore;
	private String violation_alert_msg;
	private int is_show_video;// 视频入口参数

	public String getNice_women_pay_cash() {
		return nice_women_pay_cash;
	}

	public void setNice_women_pay_cash(String nice_women_pay_cash) {
		this.nice_women_pay_cash = nice_women_pay_cash;
	}

	/**
	 * The raw amount string behind getNiceWomenPayCashValue and isNiceWomenPayCashEnabled;
	 * getNice_women_pay_cash returns it untrimmed and unparsed.
	 */
	private String nice_women_pay_cash;

	/**
	 * 获取 优秀主播付费玩家支付金额
	 *
	 * @return 支付金额(人民币元)，后台为空、不合法或不大于0时返回默认值10
	 */
	public int getNiceWomenPayCashValue() {
		// Null, empty or whitespace-only input such as "  " returns the default 10 without
		// attempting to parse.
		if (nice_women_pay_cash == null || nice_women_pay_cash.trim().isEmpty()) {
			return 10;
		}
		try {
			// Trimming first is needed because the BigDecimal string constructor rejects
			// surrounding spaces, so " 25 " parses as 25 instead of falling into the catch.
			// intValue drops the fraction, so "25.9" gives 25 and "0.5" gives 0. Values past the
			// int range keep only the low 32 bits, so "3000000000" becomes negative.
			int value = new java.math.BigDecimal(nice_women_pay_cash.trim()).intValue();
			// Zero or negative results fall back to 10: "0.5" gives 0 and then 10, "-3" gives 10,
			// and the wrapped "3000000000" also gives 10.
			return value > 0 ? value : 10;
		} catch (Exception e) {
			// Any parse failure, such as "abc" raising NumberFormatException, also yields 10, so
			// the method returns a positive int for every stored string.
			return 10;
		}
	}

	/**
	 * 判断优秀主播模式
	 *
	 * @return true: 付费模式 (金额合法>0)； false: 免费模式 (默认)
	 */
	public boolean isNiceWomenPayCashEnabled() {
		// Uses the same blank check as getNiceWomenPayCashValue, but here a blank value means free
		// mode and returns false.
		if (nice_women_pay_cash == null || nice_women_pay_cash.trim().isEmpty()) {
			return false;
		}
		try {
			java.math.BigDecimal value = new java.math.BigDecimal(nice_women_pay_cash.trim());
			// Compares the exact decimal, not the truncated int, so "0.5" returns true even though
			// getNiceWomenPayCashValue maps it to 0 and then 10. compareTo ignores scale, so
			// "0.00" counts as zero and returns false.
			return value.compareTo(java.math.BigDecimal.ZERO) > 0;
		} catch (Exception e) {
			// Unparseable text such as "abc" is treated as free mode.
			return false;
		}
	}

	private String shadow_short_video_url;      // shadow短视频分享地址
	private String shadow_facedetection_url;    // shadow实名直播分享地址

	public int getYearPageantry2022Skin() {
		return yearPageantry2022Skin;
	}

	public void setYearPageantry2022Skin(int yearPageantry2022Skin) {
		this.yearPageantry2022Skin = yearPageantry2022Skin;
	}

	/**
	 * Its accessors are named getxCrashUploadConfig/setxCrashUploadConfig, with a lowercase x
	 * after get and set.
	 */
	private int xCrashUploadConfig;

	public int getxCrashUploadConfig() {
		return xCrashUploadConfig;
	}

	public void setxCrashUploadConfig(int xCrashUploadConfig) {
		this.xCrashUploadConfig = xCrashUploadConfig;
	}

	public int getActivity_2022_single_pack() {
		return activity_2022_single_pack;
	}

	public void setActivity_2022_single_pack(int activity_2022_single_pack) {
		this.activity_2022_single_pack = activity_2022_single_pack;
	}

	public int getReminder_user_level() {
		return reminder_user_level;
	}

	public void setReminder_user_level(int reminder_user_level) {
		this.reminder_user_level = reminder_user_level;
	}

	private  int  activity_2021newyear_status; //2021新师徒状态 1表示开启 0表示关闭

	/**
	 * Reads the same webview_refersh_switch field as getWebview_refersh_switch.
	 */
	public int getWebviewRefershSwitch() {
		return webview_refersh_switch;
	}

	/**
	 * Writes the same field as setWebview_refersh_switch, so whichever setter runs last determines
	 * the value.
	 */
	public void setWebviewRefershSwitch(int webviewRefershSwitch) {
		this.webview_refersh_switch = webviewRefershSwitch;
	}

	public int getActivity_2021newyear_status() {
		return activity_2021newyear_status;
	}

	public void setActivity_2021newyear_status(int activity_2021newyear_status) {
		this.activity_2021newyear_status = activity_2021newyear_status;
	}


	public int getShow_audo_tag() {
		return show_audo_tag;
	}

	public void setShow_audo_tag(int show_audo_tag) {
		this.show_audo_tag = show_audo_tag;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public List<PayTypeShowBean> getPayTypeShow() {
		return payTypeShow;
	}

	public void setPayTypeShow(List<PayTypeShowBean> payTypeShow) {
		this.payTypeShow = payTypeShow;
	}

	public PayTypeBean getPayType() {
		return payType;
	}

	public void setPayType(PayTypeBean payType) {
		this.payType = payType;
	}

	public int getPayIsShowMore() {
		return payIsShowMore;
	}

	public void setPayIsShowMore(int payIsShowMore) {
		this.payIsShowMore = payIsShowMore;
	}

	public String getViolation_alert_msg() {
		return violation_alert_msg;
	}

	public void setViolation_alert_msg(String violation_alert_msg) {
		this.violation_alert_msg = violation_alert_msg;
	}

	public int getGray_model() {
		return gray_model;
	}

	public int getDump_other_domain() {

		return dump_other_domain;
	}

	public void setDump_other_domain(int dump_other_domain) {
		this.dump_other_domain = dump_other_domain;
	}

	public int getWebview_refersh_switch() {
		return webview_refersh_switch;
	}

	public void setWebview_refersh_switch(int webview_refersh_switch) {
		this.webview_refersh_switch=webview_refersh_switch;
	}
	public String getCalendarh5() {
		return calendarh5;
	}

	public void setCalendarh5(String calendarh5) {
		this.calendarh5 = calendarh5;
	}
	public int getIsShowGashapon() {
		return isShowGashapon;
	}

	public void setIsShowGashapon(int isShowGashapon) {
		this.isShowGashapon = isShowGashapon;
	}

	public int getIs_show_video() {
		return is_show_video;
	}

	public void setIs_show_video(int is_show_video) {
		this.is_show_video = is_show_video;
	}

	public String getWearGuideTip() {
		return wearGuideTip;
	}

	public void setWearGuideTip(String wearGuideTip) {
		this.wearGuideTip = wearGuideTip;
	}

	public int getIs_show_liaoliao() {
		return is_show_liaoliao;
	}

	public void setIs_show_liaoliao(int is_show_liaoliao) {
		this.is_show_liaoliao = is_show_liaoliao;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by every later
	 * getPriv call.
	 */
	public List<RoomSystemMessage> getPriv() {
		return priv;
	}

	public void setPriv(List<RoomSystemMessage> priv) {
		this.priv = priv;
	}

	private int toggleShareWxMiniProgram=0;

	public int getToggleShareWxMiniProgram() {
		return toggleShareWxMiniProgram;
	}

	public void setToggleShareWxMiniProgram(int toggleShareWxMiniProgram) {
		this.toggleShareWxMiniProgram = toggleShareWxMiniProgram;
	}

	public int getCommon_chat_status() {
		return common_chat_status;
	}

	public void setCommon_chat_status(int common_chat_status) {
		this.common_chat_status = common_chat_status;
	}
	public int getCommon_status() {
		return common_status;
	}

	public void setCommon_status(int common_status) {
		this.common_status = common_status;
	}


	public String getAnchor_data_center_url() {
		return anchor_data_center_url;
	}

	public void setAnchor_data_center_url(String anchor_data_center_url) {
		this.anchor_data_center_url = anchor_data_center_url;
	}

	public int getAnchor_data_center() {
		return anchor_data_center;
	}

	public void setAnchor_data_center(int anchor_data_center) {
		this.anchor_data_center = anchor_data_center;
	}

	/**
	 * Returns 0 until setPrivacy stores a value.
	 */
	public long getPrivacy () {
		return privacy;
	}

	public void setPrivacy (long privacy) {
		this.privacy = privacy;
	}

	public void setGray_model(int gray_model) {
		this.gray_model = gray_model;
	}



	public String getAnchor_order_url() {
		return anchor_order_url;
	}

	public void setAnchor_order_url(String anchor_order_url) {
		this.anchor_order_url = anchor_order_url;
	}

	public String getReport_url() {
		return report_url;
	}

	public void setReport_url(String report_url) {
		this.report_url = report_url;
	}

	public int getIsShowHostRank() {
		return isShowHostRank;
	}

	public void setIsShowHostRank(int isShowHostRank) {
		this.isShowHostRank = isShowHostRank;
	}

	public int getIsShowClientRank() {
		return isShowClientRank;
	}

	public void setIsShowClientRank(int isShowClientRank) {
		this.isShowClientRank = isShowClientRank;
	}




    public int getIsShowFool() {
		return isShowFool;
	}

	/**
	 * Returns 1 on a fresh instance because toggleClick is initialised to 1.
	 */
	public int getToggleClick() {
		return toggleClick;
	}

	public void setToggleClick(int toggleClick) {
		this.toggleClick = toggleClick;

	}

	public void setIsShowFool(int isShowFool) {
		this.isShowFool = isShowFool;
	}

	public int getYearRace_status() {
		return yearRace_status;
	}

	public void setYearRace_status(int yearRace_status) {
		this.yearRace_status = yearRace_status;
	}

	public int getIs_2023_zhongqiu() {
		return is_2023_zhongqiu;
	}

	public void setIs_2023_zhongqiu(int is_2023_zhongqiu) {
		this.is_2023_zhongqiu = is_2023_zhongqiu;
	}

	private int is_2023_zhongqiu;


	public int getGod_first_uid() {
		return god_first_uid;
	}

	public void setGod_first_uid(int god_first_uid) {
		this.god_first_uid = god_first_uid;
	}

	private int god_first_uid;

	public String getIp_city() {
		return ip_city;
	}

	public void setIp_city(String ip_city) {
		this.ip_city = ip_city;
	}

	/**
	 * Alias of getForce_phone_list: both return the same ArrayList reference, not a copy.
	 */
	public ArrayList<String> getForce_phone() {
		return force_phone_list;
	}

	/**
	 * Writes the same field as setForce_phone_list, replacing the whole list rather than merging
	 * into it.
	 */
	public void setForce_phone(ArrayList<String> force_phone) {
		this.force_phone_list = force_phone;
	}


	public int getHide_hot_words() {
		return hide_hot_words;
	}

	public void setHide_hot_words(int hide_hot_words) {
		this.hide_hot_words = hide_hot_words;
	}

	public  int getShowwwj() { return showwwj; }

	public void setShowwwj(int showwwj) { this.showwwj = showwwj; }

	public String  getThirdAppConfig() {
		return thirdAppConfig;
	}

	public void setThirdAppConfig(String thirdAppConfig) {
		this.thirdAppConfig = thirdAppConfig;
	}

	public YearCelebrationImgBean getYearCelebration() {
		return yearCelebration;
	}

	public void setYearCelebration(YearCelebrationImgBean yearCelebration) {
		this.yearCelebration = yearCelebration;
	}

	/**
	 * Returns 1 on a fresh instance, since is_update_version starts at 1 rather than the int
	 * default 0.
	 */
	public int getIs_update_version() {
		return is_update_version;
	}

	public void setIs_update_version(int is_update_version) {
		this.is_update_version = is_update_version;
	}

	private int is_update_version=1;     //是否显示版本更新0不显示，1显示

	public int getIs_always_show_youke() {
		return is_always_show_youke;
	}

	public void setIs_always_show_youke(int is_always_show_youke) {
		this.is_always_show_youke = is_always_show_youke;
	}

	private int is_always_show_youke;

	public int getIs_open_ixvavel() {
		return is_open_ixvavel;
	}

	public void setIs_open_ixvavel(int is_open_ixvavel) {
		this.is_open_ixvavel = is_open_ixvavel;
	}


	/**
	 * Returns the stored ArrayList itself; it is null until setDomain_white_list runs.
	 */
	public ArrayList<String> getDomain_white_list() {
		return domain_white_list;
	}

	public void setDomain_white_list(ArrayList<String> domain_white_list) {
		this.domain_white_list = domain_white_list;
	}


	public ArrayList<String> getForce_phone_list() {
		return force_phone_list;
	}

	public void setForce_phone_list(ArrayList<String> force_phone_list) {
		this.force_phone_list = force_phone_list;
	}

	public int getForbid_share() {
		return forbid_share;
	}

	public void setForbid_share(int forbid_share) {
		this.forbid_share = forbid_share;
	}



	public int getView_request_time() {
		return view_request_time;
	}

	public void setView_request_time(int view_request_time) {
		this.view_request_time = view_request_time;
	}

	public int getJump_request_time() {
		return jump_request_time;
	}

	public void setJump_request_time(int jump_request_time) {
		this.jump_request_time = jump_request_time;
	}

	private  int show_guide_tag=0;

	public int getShow_guide_tag() {
		return show_guide_tag;
	}

	public void setShow_guide_tag(int show_guide_tag) {
		this.show_guide_tag = show_guide_tag;
	}


	public int getParty_day_status() {
		return party_day_status;
	}

	public void setParty_day_status(int party_day_status) {
		this.party_day_status = party_day_status;
	}

	public String getSecond_floor_url() { return second_floor_url; }

	public void setSecond_floor_url(String second_floor_url) { this.second_floor_url = second_floor_url; }

	/**
	 * Alias of getOneArAnchorImgMp4, reading the same field.
	 */
	public String getOneArAnchorImg() {
		return oneArAnchorImgMp4;
	}

	/**
	 * Writes oneArAnchorImgMp4, the same field that setOneArAnchorImgMp4 writes.
	 */
	public void setOneArAnchorImg(String oneArAnchorImg) {
		this.oneArAnchorImgMp4 = oneArAnchorImg;
	}

	public boolean isDoupic() {
		return doupic;
	}

	public void setDoupic(boolean doupic) {
		this.doupic = doupic;
	}

	public int getIs_show_dynamic() {
		return is_show_dynamic;
	}
	public void setIs_show_dynamic(int is_show_dynamic) {
		this.is_show_dynamic = is_show_dynamic;
	}

	public List<String> getChatWord() {
		return chatWord;
	}

	public void setChatWord(List<String> chatWord) {
		this.chatWord = chatWord;
	}

	public int getJump_to_the_home_page() {
		return jump_to_the_home_page;
	}

	public void setJump_to_the_home_page(int jump_to_the_home_page) {
		this.jump_to_the_home_page = jump_to_the_home_page;
	}

	public int getShort_video_ad_switch() {
		return short_video_ad_switch;
	}

	public void setShort_video_ad_switch(int short_video_ad_switch) {
		this.short_video_ad_switch = short_video_ad_switch;
	}


	public int getSplash_ad_switch() {
		return splash_ad_switch;
	}

	public void setSplash_ad_switch(int splash_ad_switch) {
		this.splash_ad_switch = splash_ad_switch;
	}

	public int getIsShowSign() {
		return isShowSign;
	}

	public void setIsShowSign(int isShowSign) {
		this.isShowSign = isShowSign;
	}


	public int getShow_game_sdk() {
		return show_game_sdk;
	}

	public void setShow_game_sdk(int show_game_sdk) {
		this.show_game_sdk = show_game_sdk;
	}

	public String getShadow_short_video_url() {
		return shadow_short_video_url;
	}

	public void setShadow_short_video_url(String shadow_short_video_url) {
		this.shadow_short_video_url = shadow_short_video_url;
	}

	public String getShadow_facedetection_url() {
		return shadow_facedetection_url;
	}

	public void setShadow_facedetection_url(String shadow_facedetection_url) {
		this.shadow_facedetection_url = shadow_facedetection_url;
	}


	public int getYear_2021race_status() {
		return year_2021race_status;
	}

	public void setYear_2021race_status(int year_2021race_status) {
		this.year_2021race_status = year_2021race_status;
	}

	public int getShow_brill() {
		return show_brill;
	}

	public void setShow_brill(int show_brill) {
		this.show_brill = show_brill;
	}

	public int getShow_new_2022_year() {
		return show_new_2022_year;
	}

	public void setShow_new_2022_year(int show_new_2022_year) {
		this.show_new_2022_year = show_new_2022_year;
	}
	/**
	 * Alias reading show_new_2022_year, the same field behind getShow_new_2022_year.
	 */
	public int getSpring_2022festival_status() { return show_new_2022_year; }

	/**
	 * Writes show_new_2022_year, so it overwrites whatever setShow_new_2022_year stored, and the
	 * reverse holds too.
	 */
	public void setSpring_2022festival_status(int show_new_2022_year) {
		this.show_new_2022_year = show_new_2022_year;
	}

	/**
	 * Static accessor returning the constant 1, independent of any instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
