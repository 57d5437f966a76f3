/*
 * Medal award dialog. `show(bean)` displays it, loads the medal picture and name, and starts a
 * constant-speed rotating animation behind the medal. The close button only dismisses. The go
 * button dismisses and then opens the medal wall page. When `ZalvoTiaApplication.isVideoOn` is
 * true, it does so through `WebActivityDialog` with a configured `ActivityInformation`. Otherwise
 * it starts `AdvertiseActivity` with the URL and title options as intent extras.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.Intent
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import app.core.AppGlobals
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * explain：获得勋章弹窗
 */
class UserGetMedalDialog(val mContext: Context) : BaseDialog(mContext) {
    private var newUserPaySuccessBean: NewUserPaySuccessBean? = null

    override fun getContentView(): Int {
        return R.layout.dialog_user_get_medal
    }
    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // Applies the scale animation style to the dialog window when `BaseDialog` hands over its
        // window.
        window?.setWindowAnimations(R.style.DialogScaleAnim)
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<ImageView>(R.id.iv_close_dialog)?.setOnClickListener{
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_go_user_medal)?.setOnClickListener{
            // Dismisses first so the medal dialog does not stay on top of the page opened next.
            dismiss()
            if (ZalvoTiaApplication.isVideoOn) {
                // `ActivityInformation` describes the web panel: open type 0, activity type 2, a
                // shown title with a dark background and rounded size, and a right-side title
                // button of type 1.
                val activityInformation = ActivityInformation()
                activityInformation.openType = 0
                activityInformation.activity_type=2
                activityInformation.curGeneration = 0
                activityInformation.totalGeneration = 0
                activityInformation.activity_name="勋章墙"
                activityInformation.setShowTitle(true)
                activityInformation.setTitleBackcolorId(R.color.color_333333)
                activityInformation.titleRoundSize = R.dimen.dp_15
                activityInformation.setTitleRightIsShow(true)
                activityInformation.setTitleRightType(1)
                // The URL is the resolved main-domain path plus the uid query. The token is then
                // appended, for example `…/honorLive?uid=123&token=abc`.
                var url = DomainConfigManager.getInstance().resolveMainUrl("https://www.showroom.example/mobileapp/mobile_load/honorLive") + "?uid=${AppGlobals.currentUser!!.uid}"
                if (AppGlobals.currentUser != null) {
                    url += "&token=" + AppGlobals.currentUser!!.token
                }
                // `posterurl` carries the page address that `WebActivityDialog` opens.
                activityInformation.posterurl=url

                WebActivityDialog.create(mContext,
                    activityInformation,
                    null,
                    "",
                    false)
            } else {
                // The activity path sends only the uid, no token, and reads title, share,
                // right-button type, title color and back behaviour from the extras below.
                val url = DomainConfigManager.getInstance().resolveMainUrl("https://www.showroom.example/mobileapp/mobile_load/honorIndex") + "?uid=${AppGlobals.currentUser!!.uid}"
                // 跳转web页面
                val intent = Intent(mContext, AdvertiseActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "勋章墙")
                intent.putExtra("desc", "勋章墙")
                intent.putExtra("noShare", false)
                intent.putExtra("rightType", 1)
                intent.putExtra("titleBgColor", R.color.color_212223)
                intent.putExtra("isBackToWeb", true)
                mContext?.startActivity(intent)
            }

        }

    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun widthIsWrapContent(): Boolean {
        return true
    }


    fun show(newUserPaySuccessBean: NewUserPaySuccessBean?) {
        super.show()
        this.newUserPaySuccessBean=newUserPaySuccessBean

        // With a null bean the dialog still shows, but the picture, name and animation are left as
        // the layout defines them.
        if (newUserPaySuccessBean != null) {
            ImageLoader.loadNormalPic(mContext,newUserPaySuccessBean.pic,findViewById<ImageView>(R.id.iv_user_medal))
            findViewById<TextView>(R.id.tv_user_medal_name).text=newUserPaySuccessBean.name
            // The rotation comes from `R.anim.user_medal_rotate_repeat`. Setting a
            // `LinearInterpolator` keeps the spin at a steady speed, with no easing at each cycle.
            val animation = AnimationUtils.loadAnimation(mContext, R.anim.user_medal_rotate_repeat)
            val lin = LinearInterpolator()
            animation.interpolator = lin
            findViewById<ImageView>(R.id.iv_user_medal_bottom_bg).startAnimation(animation)
        }
    }

}
