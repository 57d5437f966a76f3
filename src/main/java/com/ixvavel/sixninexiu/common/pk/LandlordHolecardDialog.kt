/*
 * Dialog that shows which PK anchor became the landlord and the three hole-card images from a
 * PKData object. initView fills the views through setData using the data passed to the
 * constructor. show and dismiss act only when the context is an Activity that is neither finishing
 * nor destroyed.
 */
package com.ixvavel.sixninexiu.common.pk

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.util.GlideImageLoader
import java.net.MalformedURLException

class LandlordHolecardDialog(var mContext: Context, var mData : PKData) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_pk_landlord_holecards
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return true;
    }



    // 仅在宿主 Activity 未结束且未销毁时关闭
    override fun dismiss() {
        // When mContext is not an Activity, super.dismiss() is never reached. The same holds for
        // show below.
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return;
            }
            if ((mContext as Activity).isDestroyed) {
                return;
            }
            super.dismiss()
        }
    }

    // 仅在宿主 Activity 未结束且未销毁时显示
    override fun show() {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return;
            }
            if ((mContext as Activity).isDestroyed) {
                return;
            }
            super.show()
        }
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        // The views are filled from the constructor's mData once the base class's initView has
        // run.
        setData(mData)
    }

    override fun initEvents() {
        super.initEvents()
        // The safe call means that if the layout has no dialogCloseIv, no close listener is
        // attached.
        findViewById<ImageView>(R.id.dialogCloseIv)?.setOnClickListener {
            dismiss()
        };
    }

    fun setData(mData : PKData) {
        // With an empty user list the nickname view is left as laid out, but the three cards below
        // still load.
        if (!mData!!.user.isEmpty()){
            val nicknameView = findViewById<TextView>(R.id.nickNameTv)
            // Only the first user is shown, cast to PKAnchorInfo, with its nickname on one line
            // and the landlord text on the next.
            nicknameView?.setText("${(mData!!.user.get(0) as PKAnchorInfo).nickname}\n成为地主")
        }
        // card1 to card3 map one-to-one onto poker1 to poker3.
        GlideImageLoader.loadImageView(mContext, mData.card1, findViewById(R.id.poker1))
        GlideImageLoader.loadImageView(mContext, mData.card2, findViewById(R.id.poker2))
        GlideImageLoader.loadImageView(mContext, mData.card3, findViewById(R.id.poker3))
    }

}
