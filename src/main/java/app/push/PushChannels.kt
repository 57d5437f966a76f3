/*
 * Holds two fixed lists of push channel id and name pairs, one general and one keyed by numeric
 * ids.
 */
package app.push

import com.ixvavel.sixninexiu.bean.OppoPushBean

/** Default supported channels. */
object PushChannels {

    /**
     * General channels, each keyed by a readable string id.
     */
    val defaultChannels = arrayListOf(
        OppoPushBean("zalvotia", "示例频道"),
        OppoPushBean("account_reminder", "账号提醒"),
        OppoPushBean("subscription_reminder", "订阅提醒"),
        OppoPushBean("live_reminder", "直播提醒")
    )

    /**
     * A separate channel list keyed by numeric string ids.
     */
    val oppoChannels = arrayListOf(
        OppoPushBean("126325", "直播提醒"),
        OppoPushBean("126326", "动态提醒"),
        OppoPushBean("126323", "订阅提醒")
    )
}
