/*
 * Handles the app configuration response: on success it first hands the parsed data to an optional
 * callback, then copies its fields into process-wide state on ZalvoTiaApplication,
 * WechatSdkConfig, ApiUrls, AppGlobals and TUIKit, and into the AppCnfSpHelper preferences
 * singleton. AppInitHelper.fetchAppConfig creates one instance per request. Everything after the
 * null check runs inside one try block, so the first exception stops the remaining writes, while
 * the writes already made stay in place.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import java.util.HashSet
import app.config.WechatSdkConfig
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.JsonResponseHandler
import app.util.ApiUrls
import app.util.CityUtil
import app.util.GsonUtils
import app.util.Logger

class AppConfigCallback(
    private val callback: ((RoomSystemMsgResult) -> Unit)?
) : JsonResponseHandler<RoomSystemMsgResultInfo>() {

    /**
     * A failed request calls nothing and stores nothing, so every value from an earlier successful
     * response stays in effect.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {}

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RoomSystemMsgResultInfo?) {
        // A null response or null data returns here without invoking the callback, so the caller
        // hears nothing in that case.
        val data = response?.data ?: return
        try {
            // The callback runs before any state is stored, so it sees the previous globals; if it
            // throws, the catch below skips every write that follows.
            callback?.invoke(data)
            if (data.priv != null && data.priv.size > 0) {
                // runCatching keeps a serialization or storage error from aborting the writes that
                // follow; an empty or null list leaves the stored message untouched.
                runCatching { AppCnfSpHelper.getInstance().enterRoomSystemMessage = GsonUtils.toJson3(data.priv) }
            }
            // Only a positive value overwrites lastActiveTime; zero or a negative value keeps the
            // previous one.
            if (data.privacy > 0)
                ZalvoTiaApplication.lastActiveTime = data.privacy
            if (data.payTypeShow != null && data.payTypeShow.size > 0) {
                runCatching { AppCnfSpHelper.getInstance().payTypeShow = GsonUtils.toJson3(data.payTypeShow) }
            }
            if (data.payTypeShow != null && data.payTypeShow.size > 0) {
                // The first entry sets the primary pay type, and the secondary defaults to the
                // other of 0 and 1: type 0 gives secondary 1, and any other type, such as 2, gives
                // secondary 0.
                val firstPayType = data.payTypeShow[0]
                if (firstPayType != null) {
                    WechatSdkConfig.firstPayType = firstPayType.type
                    WechatSdkConfig.firstRightSrc = firstPayType.rightsrc
                    if (WechatSdkConfig.firstPayType == 0) {
                        WechatSdkConfig.secondPayType = 1
                    } else {
                        WechatSdkConfig.secondPayType = 0
                    }
                }
                if (data.payTypeShow != null && data.payTypeShow.size > 1) {
                    // A second entry overrides that default, so the list [0, 3] ends with first 0
                    // and second 3; with a single entry, secondRightSrc is not written and keeps
                    // its earlier value.
                    val secondPayType = data.payTypeShow[1]
                    if (secondPayType != null) {
                        WechatSdkConfig.secondPayType = secondPayType.type
                        WechatSdkConfig.secondRightSrc = secondPayType.rightsrc
                    }
                }
            }
            // The whole result object is kept on the application, in addition to the separate
            // fields copied below.
            ZalvoTiaApplication.roomSystemMsgResult = data
            ZalvoTiaApplication.isLoginCheckEnabled = data.isDoupic
            ZalvoTiaApplication.videoPath = data.oneArAnchorImg
            ZalvoTiaApplication.roomId = data.wearGuideTip
            WechatSdkConfig.showAudoTag = data.show_audo_tag
            ZalvoTiaApplication.signature = data.placeholder
            // Null strings are stored as empty strings, so readers of these two fields never get
            // null from this path.
            ZalvoTiaApplication.musicTypeIds = data.music_type_ids ?: ""
            ZalvoTiaApplication.musicTypeTexts = data.music_type_texts ?: ""
            if (data.payType != null) {
                WechatSdkConfig.aliPayType = data.payType.ali_pay
                WechatSdkConfig.wxPayType = data.payType.wx_pay
            }
            Logger.logDebugTagged("SplashActivity", "common_status: " + data.common_status)
            // These URLs are only replaced when the server sends a non-empty value, so the
            // existing defaults survive a missing field.
            if (!TextUtils.isEmpty(data.shadow_short_video_url)) ApiUrls.shadowShortVideoUrl = data.shadow_short_video_url
            if (!TextUtils.isEmpty(data.shadow_facedetection_url)) ApiUrls.shadowFaceDetectionUrl = data.shadow_facedetection_url
            AppCnfSpHelper.getInstance().showHostRank = data.isShowHostRank
            AppCnfSpHelper.getInstance().showClientRank = data.isShowClientRank
            AppCnfSpHelper.getInstance().setShowGashaponState(data.isShowGashapon)
            AppCnfSpHelper.getInstance().showGameCenter = data.show_game_sdk
            AppCnfSpHelper.getInstance().setShowLiaoLiao(data.is_show_liaoliao)
            AppCnfSpHelper.getInstance().setShowDynamic(data.is_show_dynamic)
            AppCnfSpHelper.getInstance().setActivity2021NewYearStatus(data.activity_2021newyear_status)
            AppCnfSpHelper.getInstance().setActivityJuly2021Status(data.party_day_status)
            AppCnfSpHelper.getInstance().setLimit2021LevelOneStatus(data.common_status)
            AppCnfSpHelper.getInstance().setEightYearsState(data.jubilee)
            AppCnfSpHelper.getInstance().setYear2021RaceStatus(data.year_2021race_status)
            AppCnfSpHelper.getInstance().setShowNew2022Year(data.spring_2022festival_status)
            AppCnfSpHelper.getInstance().setShowFool(data.isShowFool)
            AppCnfSpHelper.getInstance().setShowBrill(data.show_brill)
            TUIKit.common_chat_status = data.common_chat_status
            AppCnfSpHelper.getInstance().setShowSignState(data.isShowSign)
            AppCnfSpHelper.getInstance().setNobleSpecialStatus(data.is_noble_special)
            // The ip_city value, passed through CityUtil.formatCity, is written to userToken, and
            // the next line copies it into userPhone.
            ZalvoTiaApplication.userToken = CityUtil.formatCity(data.ip_city)
            ZalvoTiaApplication.userPhone = ZalvoTiaApplication.userToken
            ZalvoTiaApplication.noticeCount = data.forbid_share
            AppCnfSpHelper.getInstance().setS1ActivityStatus(data.s1_activity_status)
            AppCnfSpHelper.getInstance().setYearPageantry2022Skin(data.yearPageantry2022Skin)
            AppCnfSpHelper.getInstance().setReportUrl(data.report_url)
            AppCnfSpHelper.getInstance().setGrayAppModel(data.gray_model)
            // As with the ApiUrls fields above, an empty or null URL keeps whatever value the
            // application already held.
            if (!TextUtils.isEmpty(data.about_us_url)) ZalvoTiaApplication.defaultAvatarUrl = data.about_us_url
            if (!TextUtils.isEmpty(data.customer_url)) ZalvoTiaApplication.customerServiceUrl = data.customer_url
            if (!TextUtils.isEmpty(data.noble_url)) ZalvoTiaApplication.nobleUrl = data.noble_url
            if (!TextUtils.isEmpty(data.anchor_data_center_url)) ZalvoTiaApplication.anchorCenterUrl = data.anchor_data_center_url
            if (!TextUtils.isEmpty(data.anchor_order_url)) ZalvoTiaApplication.anchorBillUrl = data.anchor_order_url
            // Unlike the non-empty checks above, a null value here is stored as an empty string,
            // so a field the server drops clears the stored URL instead of keeping the old one.
            if (data.second_floor_url != null) {
                AppCnfSpHelper.getInstance().setSecondFloorUrl(data.second_floor_url)
            } else {
                AppCnfSpHelper.getInstance().setSecondFloorUrl("")
            }
            if (data.second_floor_bg_url != null) {
                AppCnfSpHelper.getInstance().setSecondFloorBgUrl(data.second_floor_bg_url)
            } else {
                AppCnfSpHelper.getInstance().setSecondFloorBgUrl("")
            }
            if (data.second_floor_back_bg_url != null) {
                AppCnfSpHelper.getInstance().setSecondFloorBackBgUrl(data.second_floor_back_bg_url)
            } else {
                AppCnfSpHelper.getInstance().setSecondFloorBackBgUrl("")
            }
            if (data.second_floor_loading_url != null) {
                AppCnfSpHelper.getInstance().setSecondFloorLoadingUrl(data.second_floor_loading_url)
            } else {
                AppCnfSpHelper.getInstance().setSecondFloorLoadingUrl("")
            }
            AppCnfSpHelper.getInstance().setSevenDayUrl(data.calendarh5)
            AppCnfSpHelper.getInstance().setReminderUserLevel(data.reminder_user_level)
            AppCnfSpHelper.getInstance().setShowAnchorCenter(data.anchor_data_center)
            AppCnfSpHelper.getInstance().setShowVideo(data.is_show_video)
            AppCnfSpHelper.getInstance().setXcrashUploadToggleConfig(data.getxCrashUploadConfig())
            AppCnfSpHelper.getInstance().setNewUserAct7(data.new_user_act_7)
            AppCnfSpHelper.getInstance().setAlwaysShowYouke(data.is_always_show_youke)
            AppCnfSpHelper.getInstance().setOpenIxvavel(data.is_open_ixvavel)
            AppCnfSpHelper.getInstance().setThirdAppConfig(data.thirdAppConfig)
            AppCnfSpHelper.getInstance().setGlobalToggleClick(data.toggleClick)
            AppCnfSpHelper.getInstance().setJumpToTheHomePage(data.jump_to_the_home_page)
            AppCnfSpHelper.getInstance().setGlobalToggleShareWxMiniProgram(data.toggleShareWxMiniProgram)
            AppCnfSpHelper.getInstance().setImAvoidUser(data.avoid_user)
            AppCnfSpHelper.getInstance().setUpdateVersion(data.getIs_update_version()); //新版本标签
            AppCnfSpHelper.getInstance().setSystemViolationMsg(data.violation_alert_msg);
            AppGlobals.launchCount = data.getGlbEmojiOpenStatus();
            AppCnfSpHelper.getInstance().setDailySignatureConfig(data.getMobileWidgetIcon());
            AppCnfSpHelper.getInstance().setGiftExhibitionStatus(data.gift_exhibition_status);//礼物交互展示开关
            AppCnfSpHelper.getInstance().setHideHotWords(data.hide_hot_words);//隐藏搜索热词开关
            AppCnfSpHelper.getInstance().setOpenLiveRemindSwitch(data.open_live_remind_switch)
            AppCnfSpHelper.getInstance().setWebviewRefershNewSwitch(data.webviewRefershSwitch)
            AppCnfSpHelper.getInstance().setDumpOtherDomain(data.dump_other_domain)
            AppCnfSpHelper.getInstance().setDomainWhiteList(data.domain_white_list)
            AppCnfSpHelper.getInstance().setForcePhoneList(data.force_phone)
            AppCnfSpHelper.getInstance().setShortVideoAdSwitch(data.short_video_ad_switch)
            AppCnfSpHelper.getInstance().setSplashAdSwitch(data.splash_ad_switch)
            // The in-memory activeKeys set is only replaced when the list has entries; the HashSet
            // drops duplicate numbers, and a null or empty list leaves the previous set in
            // AppGlobals.
            if (data.force_phone != null && data.force_phone.size > 0) {
                AppGlobals.activeKeys = HashSet(data.force_phone);
            }
            AppCnfSpHelper.getInstance().setHomeDelayJumpTime(data.view_request_time);
            AppCnfSpHelper.getInstance().setQuickLoginSwitch(data.one_key_phone_login)//可以切换到快速登录页面开关
        } catch (ignored: Exception) {
        }
    }
}
