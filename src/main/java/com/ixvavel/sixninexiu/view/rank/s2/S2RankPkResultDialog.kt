/*
 * Shows a PK result dialog from a RankResultBean that must be passed to setDataInfo before show.
 * The views are filled only in onShow, so data set while the dialog is already showing appears
 * only on the next show. show and dismiss do nothing unless the context is an Activity that is
 * neither finishing nor destroyed. On a win, a looping SVGA plays at the top. Both PK sides get an
 * avatar and a total price, and up to three ranked users per side get head images. Clicks and
 * dismissal are reported through onClickCallback as types 1 and 0, and dismissal also stops the
 * SVGA.
 */
package com.ixvavel.sixninexiu.view.rank.s2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RankResultBean
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.downloadSvga
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.setVisibleAll as fitViews
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.opensource.svgaplayer.SVGAImageView

import app.util.DensityUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * Registers itself as its own show listener in init, so onShow fills the views every time the
 * dialog appears.
 */
class S2RankPkResultDialog(val mContext: Context) : BaseDialog(mContext, R.style.CustomScaleInBgTransparentDialog), DialogInterface.OnShowListener {

    /**
     * Kept until onShow reads it; while it is null, onShow leaves every view untouched.
     */
    private var rankResult: RankResultBean? = null

    init {
        setCancelable(true)
        setOnShowListener(this)
    }

    override fun getContentView(): Int {
        return R.layout.layout_rank_s2_pk_result_dialog
    }

    override fun isCenter(): Boolean {
        return true
    }

    /**
     * Returns 100dp converted to pixels and negated, e.g. -300 px at density 3, as the window's
     * vertical offset.
     */
    override fun setWindowY(): Int {
        return -DensityUtil.dp2px(mContext, 100f)
    }

    /**
     * Skips dismissing when the context is not an Activity or the Activity is finishing or
     * destroyed, so no window call is made on a dead Activity.
     */
    override fun dismiss() {
        if (mContext !is Activity) {
            return
        }
        if ((mContext as Activity).isFinishing) {
            return
        }
        if ((mContext as Activity).isDestroyed) {
            return
        }
        super.dismiss()
    }

    /**
     * Clears FLAG_ALT_FOCUSABLE_IM after the base window setup, leaving the window's input-method
     * behaviour at its default.
     */
    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    /**
     * Uses the same Activity liveness checks as dismiss; if any check fails, the dialog is
     * silently not shown.
     */
    override fun show() {
        if (mContext !is Activity) {
            return
        }
        if ((mContext as Activity).isFinishing) {
            return
        }
        if ((mContext as Activity).isDestroyed) {
            return
        }
        super.show()
    }

    override fun initEvents() {
        super.initEvents()
        // Tapping the activity detail image reports type 1; if the view is missing, no listener is
        // attached.
        findViewById<ImageView>(R.id.activityDetailTv)?.setOnClickListener {
            onClickCallback?.onClickType(1)
        }
    }

    /**
     * Reports type 0 on dismissal, then stops and clears the top SVGA so it does not keep
     * animating.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        onClickCallback?.onClickType(0)
        findViewById<SVGAImageView>(R.id.topSvgIv)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.topSvgIv)?.clearAnimation()
    }

    override fun onShow(dialog: DialogInterface?) {
        if (rankResult == null) {
            return
        }
        rankResult?.apply {
            // succ equal to 1 marks a win. The SVGA is applied to topSvgIv and started inside
            // downloadSvga's callback, using the item it delivers.
            if (succ == 1) {
                // 获得pk胜利
                downloadSvga("https://img.media-host.example/public/activity/2023/s2/appSvga/", "winLoop.svga") {
                    findViewById<SVGAImageView>(R.id.topSvgIv)?.setVideoItem(it)
                    findViewById<SVGAImageView>(R.id.topSvgIv)?.startAnimation()
                }
            }
            // Requires exactly two entries: index 0 fills the current-anchor views and index 1 the
            // mystery-man views. Any other size leaves both sides untouched, and a null entry
            // skips only its own side.
            if (pkResult != null && pkResult.size == 2) {
                // pk结果
                pkResult[0]?.let {
                    ImageLoader.loadImage(mContext, it.headimage, findViewById<CircleImageFrameView>(R.id.currentAnchorHeadIv))
                    // The name text view is given the entry's totalprice, not a nickname.
                    findViewById<TextView>(R.id.currentAnchorNameTv)?.text = "${it.totalprice}"
                }
                pkResult[1]?.let {
                    ImageLoader.loadImage(mContext, it.headimage, findViewById<CircleImageFrameView>(R.id.mysteryManHeadIv))
                    findViewById<TextView>(R.id.mysteryManNameTv)?.text = "${it.totalprice}"
                }
            }
            // userMvp also needs exactly two entries, the left list then the right. Each is cast
            // to a TeamListBean list and skipped if it is null or empty.
            if (userMvp != null && userMvp.size == 2) {
                // 排行结果
                (userMvp[0] as List<TeamListBean>?)?.let { if (it.isNotEmpty()) setUserHead(it, true) }
                (userMvp[1] as List<TeamListBean>?)?.let { if (it.isNotEmpty()) setUserHead(it, false) }
            }
        }
    }

    fun setDataInfo(rankResult: RankResultBean?) {
        this.rankResult = rankResult
    }

    /**
     * Fills up to three slots per side by list position; entries past index 2 are ignored and null
     * entries are skipped. Only the first entry passes its head view and the strongest-output
     * image to fitViews. Slots 2 and 3 only receive head images.
     */
    private fun setUserHead(teamList: List<TeamListBean>, isLeft: Boolean) {
        for ((i, teamListBean) in teamList.withIndex()) {
            teamListBean?.apply {
                when(i) {
                    0 -> {
                        if (isLeft) {
                            fitViews(findViewById<CircleImageFrameView>(R.id.leftUserIv1), findViewById<ImageView>(R.id.strongestOutputLeftIv))
                            setUserHead(findViewById(R.id.leftUserIv1), nickname, headimage)
                        } else {
                            fitViews(findViewById<CircleImageFrameView>(R.id.rightUserIv1), findViewById<ImageView>(R.id.strongestOutputRightIv))
                            setUserHead(findViewById(R.id.rightUserIv1), nickname, headimage)
                        }
                    }
                    1 -> {
                        if (isLeft) {
                            setUserHead(findViewById(R.id.leftUserIv2), nickname, headimage)
                        } else {
                            setUserHead(findViewById(R.id.rightUserIv2), nickname, headimage)
                        }
                    }
                    2 -> {
                        if (isLeft) {
                            setUserHead(findViewById(R.id.leftUserIv3), nickname, headimage)
                        } else {
                            setUserHead(findViewById(R.id.rightUserIv3), nickname, headimage)
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置头像信息
     */
    private fun setUserHead(headView: ImageView?, nickName: String?, headUrl: String?) {
        // When the nickname equals this fixed literal, a bundled placeholder drawable is shown
        // instead of loading headUrl.
        if (TextUtils.equals(nickName, "神秘人")) {
            headView?.setImageResource(R.drawable.sendgift_mystery_head_icon)
        } else {
            ImageLoader.loadImage(mContext, headUrl, headView)
        }
    }

}
