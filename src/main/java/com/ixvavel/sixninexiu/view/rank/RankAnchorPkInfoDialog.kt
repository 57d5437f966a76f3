/*
 * A dialog showing the current anchor and up to three top supporters on each side of a PK, built
 * for one TeamListBean. Each time it is shown, onShow fills the anchor's head and name and, when
 * the anchor has a uid, requests the supporter lists. The request's callback then fills the left
 * and right head slots. show and dismiss act only when the context is an Activity that is neither
 * finishing nor destroyed. dismiss always cancels requests tagged with this class.
 */
package com.ixvavel.sixninexiu.view.rank

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleAll

class RankAnchorPkInfoDialog(val mContext: Context, val teamInfo: TeamListBean?) : BaseDialog(mContext, R.style.CustomScaleInBgTransparentDialog), DialogInterface.OnShowListener {

    override fun getContentView(): Int = R.layout.layout_rank_s2_anchor_pk_info_dialog

    init {
        setCancelable(true)
        // The dialog is its own show listener, so onShow runs on every show, including re-shows of
        // a reused instance, and the supporter request is sent again each time.
        setOnShowListener(this)
    }

    override fun isCenter(): Boolean {
        return true
    }

    private fun getTopTreeUser(uid: String) {
        // Requests are tagged with this class so that dismiss can cancel them.
        RankHttpHelper.getInstance().getTopTreeUsers(RankAnchorPkInfoDialog::class.java,uid) {
            val data = it?.data
            // A reply is used only when it has exactly two lists. The first fills the left side
            // and the second the right, and an empty or null list leaves its side unchanged.
            if (data != null && data.size == 2) {
                data.get(0)?.let {
                    if (it.isNotEmpty()) {
                        setUserHead(it,true)
                    }
                }
                data.get(1)?.let {
                    if (it.isNotEmpty()) {
                        setUserHead(it,false)
                    }
                }
            }
        }
    }

    private fun setUserHead(teamList: List<TeamListBean?>, isLeft: Boolean) {
        // The slot follows the list index, so a null entry leaves its slot untouched instead of
        // shifting later entries up. Entries past index 2 are ignored.
        for ((i, teamBean) in teamList.withIndex()) {
            if (teamBean == null) {
                continue
            }
            when (i) {
                0 -> {
                    if (isLeft) {
                        // Only the first supporter reveals its head view, together with the
                        // strongest-output marker.
                        setVisibleAll(findViewById(R.id.leftUserIv1),findViewById(R.id.strongestOutputLeftIv))
                        setUserHead(findViewById(R.id.leftUserIv1),teamBean.nickname,teamBean.headimage)
                    } else {
                        setVisibleAll(findViewById(R.id.rightUserIv1),findViewById(R.id.strongestOutputRightIv))
                        setUserHead(findViewById(R.id.rightUserIv1),teamBean.nickname,teamBean.headimage)
                    }
                }
                1 -> {
                    if (isLeft) {
                        setUserHead(findViewById(R.id.leftUserIv2),teamBean.nickname,teamBean.headimage)
                    } else {
                        setUserHead(findViewById(R.id.rightUserIv2),teamBean.nickname,teamBean.headimage)
                    }
                }
                2 -> {
                    if (isLeft) {
                        setUserHead(findViewById(R.id.leftUserIv3),teamBean.nickname,teamBean.headimage)
                    } else {
                        setUserHead(findViewById(R.id.rightUserIv3),teamBean.nickname,teamBean.headimage)
                    }
                }
                else -> {}
            }
        }
    }

    private fun setUserHead(headView: ImageView?,nickName:String?, headUrl: String?) {
        // A nickname equal to this fixed literal gets a bundled drawable instead of loading
        // headUrl.
        if (TextUtils.equals(nickName,"神秘人")) {
            headView?.setImageResource(R.drawable.sendgift_mystery_head_icon_new)
        }else {
            GlideImageLoader.loadCircleImg(mContext, headUrl, headView)
        }
    }

    override fun dismiss() {
        if (mContext is Activity) {
            // With a non-Activity context the dialog is never dismissed here, but the request
            // below is still cancelled.
            if (!mContext.isFinishing && !mContext.isDestroyed) {
                super.dismiss()
            }
        }
        RankHttpHelper.getInstance().cancelRequest(RankAnchorPkInfoDialog::class.java)
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // This runs after the base window setup, so the flag stays cleared.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun onShow(dialog: DialogInterface?) {
        teamInfo?.let {
            teamInfo.uid?.let { it1 -> getTopTreeUser(it1) }
            GlideImageLoader.loadCircleImg(mContext, teamInfo?.headimage, findViewById(R.id.currentAnchorHeadIv))
            findViewById<TextView>(R.id.currentAnchorNameTv)?.text = teamInfo.nickname
        }
    }

    override fun show() {
        if (mContext is Activity) {
            // With a non-Activity context the dialog is never shown.
            if (!mContext.isFinishing && !mContext.isDestroyed) {
                super.show()
            }
        }
    }
}
