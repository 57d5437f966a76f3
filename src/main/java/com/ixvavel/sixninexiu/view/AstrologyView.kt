/*
 * Keeps an entry view hidden until getActivityData finds an activity named 十二星座 while a logged-in
 * user who is not an anchor is present. It then shows the view and wires a click that opens the
 * zodiac web page in the live room.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import app.core.AppGlobals
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.openLiveRoomWebWithExtra
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation

/**
 * 十二星座测试
 */
class AstrologyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintDragLayout(context, attrs) {
    companion object {
        const val TAG = "AstrologyView"
        const val TITLE_TAG = "十二星座"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_astrology, this)
        setVisibleOrHidden(this, false)

    }

    /**
     * 显示十二星座
     */
    fun getActivityData(
        activity: Activity,
        nsActivityList: List<ActivityInformation>?) {
        val currentUser = AppGlobals.currentUser
        //子活动集合不为空
        var showFlag = nsActivityList?.any {
            TextUtils.equals(it.activity_name, TITLE_TAG)
                && currentUser != null && currentUser.is_anchor != 1
        } ?: false

        if (showFlag) {
            setVisibleOrHidden(this, true)
            setOnClickListener {
                if (CommonUtils.isRapidClick()) {
                    return@setOnClickListener
                }
                // The user is read again at click time, since it may have become null after
                // showFlag was computed.
                if (AppGlobals.currentUser == null) {
                    AppUtils.initPhotoPicker(activity, 1)
                } else {
                    openLiveRoomWebWithExtra(
                        DomainConfigManager.getInstance()
                            .resolveMainUrl("https://www.live.example/activity/ac2022/zodiac/game/index.html#/?"), "十二星座", extraData = null)
                }
            }
        }
    }
}
