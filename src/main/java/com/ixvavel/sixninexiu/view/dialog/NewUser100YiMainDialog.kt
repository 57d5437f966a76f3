/*
 * Shows a full-screen dialog that plays an SVGA animation and reacts to taps on two of its layers.
 * initView obtains the shared parser, and startAnimaton decodes the asset into the view through
 * SvgLoadCallback, which marks img_3 and img_41 clickable before playing. Tapping img_41 closes
 * the dialog; tapping img_3 opens login for a signed-out user, and otherwise posts an event to
 * open a random room and closes.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager

import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import app.event.EventManager
import com.ixvavel.sixninexiu.common.stats.PageTracker
import com.ixvavel.sixninexiu.common.util.ActivityUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAClickAreaListener
import com.opensource.svgaplayer.SVGADynamicEntity

class NewUser100YiMainDialog(val mContext: Context) : BaseDialog(mContext) {
    private var mSVGAParser: SVGAParser? = null
    /**
     * Set only when the img_3 tap sends a signed-out user to login; the dialog stays open in that
     * case.
     */
    var isToLogin = false
    var user100yiDialogDismiss: (() -> Unit)? = null

    /**
     * Binds a decoded animation to the given view; the keys registered here are the only ones the
     * listener in initEvents acts on.
     */
    class SvgLoadCallback(var view: SVGAImageView) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val dynamicEntity = SVGADynamicEntity()
            dynamicEntity.setClickArea("img_3")
            dynamicEntity.setClickArea("img_41")
            view?.setVideoItem(videoItem, dynamicEntity)
            view?.startAnimation()
        }

        override fun onError() {
            // On a decode failure, a view that is still playing is stopped and emptied.
            if (view?.isAnimating == true) {
                view?.stopAnimation(); view?.clear()
            }
        }
    }


    override fun getContentView(): Int =
        R.layout.dialog_new_user_100yi_main

    override fun isCenter(): Boolean {
            return true
        }

    override fun dismiss() {
        // Guarded so that a call on a dialog that is not showing does nothing.
        if (isShowing) {
            super.dismiss()
        }
    }

    override fun initView() {
        super.initView()

        initAnimator()
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<SVGAImageView>(R.id.SvgNewUser100yi).setOnAnimKeyClickListener(object : SVGAClickAreaListener {
            override fun onClick(clickKey: String) {
                if (TextUtils.equals(clickKey, "img_41")) {
                    if (isShowing) {
                        dismiss()
                    }
                } else if (TextUtils.equals(clickKey, "img_3")) {
                    // Tracked before the login check, so the tap is recorded even when the user is
                    // signed out.
                    PageTracker.trackPage("999195")

                    //未登录时先去登录
                    if (AppGlobals.currentUser == null) {
                        // Login can only be started from an Activity; with any other context the
                        // tap does nothing.
                        if (mContext is Activity) {
                            isToLogin = true
                            ActivityUtils.startLoginForResult(mContext, 1001)
                        }
                        return
                    }
                    val bundle = Bundle()
                    bundle.putInt("dialog_type", 1)
                    EventManager.getInstance().sendActionWithBundle("action_new_user_open_random_room", bundle)

                    dismiss()
                }
            }
        })
    }

    override fun show() {
        if (mContext != null) {
            if (mContext is Activity) {
                // Shows only for an Activity context that is not finishing; otherwise neither the
                // page event nor the dialog appears.
                if (!(mContext as Activity).isFinishing) {
                    PageTracker.trackPage("999194")
                    super.show()
                }
            }
        }
    }


    fun startAnimaton() {
        // Returns early until initAnimator has run, which initView does.
        if (mSVGAParser == null) {
            return
        }
        if ((findViewById<SVGAImageView>(R.id.SvgNewUser100yi)) == null) {
            return
        }
        if ((findViewById<SVGAImageView>(R.id.SvgNewUser100yi) == null)) {
            return
        }

        // A failure to start decoding is swallowed and leaves the view empty.
        try {
            mSVGAParser!!.decodeFromAssets("ten_million.svga", SvgLoadCallback(findViewById<SVGAImageView>(R.id.SvgNewUser100yi)), null)
        } catch (e: Exception) {
            return
        }
    }

    fun initAnimator() {
        mSVGAParser = SVGAParser.shareParser()
    }

    fun stopSvg() {
        if ((findViewById<SVGAImageView>(R.id.SvgNewUser100yi)).isAnimating) {
            findViewById<SVGAImageView>(R.id.SvgNewUser100yi).stopAnimation()
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Runs the owner's callback before stopping and clearing the animation.
        if (user100yiDialogDismiss != null) {
            user100yiDialogDismiss!!.invoke()
        }
        findViewById<SVGAImageView>(R.id.SvgNewUser100yi)?.clearAnimation()
        findViewById<SVGAImageView>(R.id.SvgNewUser100yi)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.SvgNewUser100yi)?.clear()
        super.onDismiss(dialog)
    }
}
