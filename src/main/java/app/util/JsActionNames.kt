package app.util

/**
 * jsBridge 的 actionName 常量
 */
object JsActionNames {

    // 行为埋点Action
    const val ACTION_SEND_THINKING_EVENT = "send_thinking_event"

    // 获取当前用户信息Action
    const val ACTION_GET_USER_DATA = "get_user_data_action"

    // 获取HTML信息Action
    const val ACTION_GET_HTML_INFO = "get_html_info"

    // h5页面关闭Action
    const val ACTION_PAGE_CLOSE = "page_close"

    // 获取设备imei Action
    const val ACTION_GET_IMEI = "get_imei"

    // 打开礼物Action
    const val ACTION_OPEN_GIFT = "open_gift"

    // 打开动态Action
    const val ACTION_OPEN_DYNAMIC = "open_dynamic"

    // 打开分享Action
    const val ACTION_OPEN_SHARE = "open_share"

    // 打开私信Action
    const val ACTION_OPEN_IM = "open_im"

    // 打开真爱Action
    const val ACTION_OPEN_TRUELOVE = "open_truelove"

    // 打开 rain Action
    const val ACTION_OPEN_RAIN = "open_rain"

    // 刷新 rain Action
    const val ACTION_REFRESH_RAIN = "refersh_rain"

    // 打开守护Action
    const val ACTION_OPEN_GUARD = "open_guard"

    // 发送公聊消息 Action
    const val ACTION_SEND_PUBLIC_MSG = "send_public_msg"

    // 新提示
    const val ACTION_NEW_TIP = "new_tip"

    // 广告播放回调
    const val ACTION_AD_PLAY_CALLBACK = "ad_play_callback"

    // 语音识别（抬起）
    const val ACTION_RECOGNIZER_UP = "recognizer_action_up"

    // 语音识别（长按）
    const val ACTION_RECOGNIZER_LONG_PRESS = "recognizer_long_press"

    // 语音识别（移动）
    const val ACTION_RECOGNIZER_MOVE = "recognizer_action_move"

    // 取消当前弹窗
    const val ACTION_STOP_DIALOG = "stop_livingroomd_dialog"

    // 重启当前弹窗
    const val ACTION_RESTART_DIALOG = "restart_livingroomd_dialog"

    // 存储新手引导信息
    const val ACTION_SET_GUIDE = "set_gmnew_guide"

    // 获取新手引导信息
    const val ACTION_GET_GUIDE = "get_gmnew_guide"

    // 获取当天新手引导信息
    const val ACTION_GET_TODAY_GUIDE = "get_todaygmnew_guide"

    // 存储当天新手引导信息
    const val ACTION_SET_TODAY_GUIDE = "set_todaygmnew_guide"

    // 存储新手引导当前开始信息
    const val ACTION_SET_GUIDE_START = "set_gmnew_guide_current_start"

    // 获取新手引导当前开始信息
    const val ACTION_GET_GUIDE_START = "get_gmnew_guide_current_start"

}
