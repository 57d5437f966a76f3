/*
 * Shows the result of a ranking PK round in a centered dialog. A caller passes a RankResultBean
 * through setDataInfo and then calls show, and onShow fills the views from that bean. The succ
 * value picks a win, lose or draw still image, and a looping SVGA replaces it once
 * downloadOrUseNetSVGA delivers one. The two-entry lists pkResult and userMvp feed the two sides,
 * with up to three supporter heads on each side. The inherited onClickCallback receives 1 from the
 * detail button and 0 on dismissal.
 */
package com.ixvavel.sixninexiu.view.rank

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.util.DensityUtil3
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RankResultBean
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleAll
import com.opensource.svgaplayer.SVGAImageView

class RankPkResultDialog @JvmOverloads constructor(val mContext: Context) : BaseDialog(mContext, R.style.CustomScaleInBgTransparentDialog), DialogInterface.OnShowListener {

    /**
     * Only onShow reads this, so setDataInfo must run before show. When it is null, the dialog
     * opens with the layout's default content.
     */
    private var rankResult: RankResultBean? = null

    init {
        setCancelable(true)
        setOnShowListener(this)
    }

    override fun dismiss() {
        // When the context is not an Activity, or that Activity is finishing or destroyed,
        // super.dismiss is skipped, so no dismissal happens.
        if (mContext != null && mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.dismiss()
        }
    }

    override fun getContentView(): Int = R.layout.layout_rank_pk_result_dialog

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView?>(R.id.activityDetailTv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes type 1 to the callback and leaves the dialog open.
                onClickCallback?.onClickType(1)
            }
        })
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    override fun isCenter(): Boolean = true

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Reports type 0 on each dismissal that gets past the guard in dismiss, whether it comes
        // from the close button or from a cancel.
        onClickCallback?.onClickType(0)
        // Stops the looping SVGA so it does not keep running on a view that is no longer shown.
        findViewById<SVGAImageView?>(R.id.topSvgIv)?.stopAnimation()
        findViewById<SVGAImageView?>(R.id.topSvgIv)?.clearAnimation()
    }

    override fun onShow(dialog: DialogInterface?) {
        rankResult?.let {
            // A succ of 1 uses the win resources and 2 the lose resources; any other value,
            // including 0, gets the draw resources. The still image appears at once, and the
            // callback swaps in the animation when it is ready.
            when (it.succ) {
                1 -> {
                    findViewById<SVGAImageView?>(R.id.topSvgIv)?.setImageResource(R.drawable.ic_s_rank_pk_result_win)
                    downloadOrUseNetSVGA("https://img.cdn.example/public/activity/2024/paragraph/liveRoom/appSvga/", "S3WinLoop.svga") { svgaVideoEntity ->
                        findViewById<SVGAImageView?>(R.id.topSvgIv)?.setVideoItem(svgaVideoEntity)
                        findViewById<SVGAImageView?>(R.id.topSvgIv)?.startAnimation()
                    }
                }
                2 -> {
                    findViewById<SVGAImageView?>(R.id.topSvgIv)?.setImageResource(R.drawable.ic_s_rank_pk_result_lose)
                    downloadOrUseNetSVGA("https://img.cdn.example/public/activity/2024/paragraph/liveRoom/appSvga/", "S3LoseLoop.svga") { svgaVideoEntity ->
                        findViewById<SVGAImageView?>(R.id.topSvgIv)?.setVideoItem(svgaVideoEntity)
                        findViewById<SVGAImageView?>(R.id.topSvgIv)?.startAnimation()
                    }
                }
                else -> {
                    findViewById<SVGAImageView?>(R.id.topSvgIv)?.setImageResource(R.drawable.ic_s_rank_pk_result_draw)
                    downloadOrUseNetSVGA("https://img.cdn.example/public/activity/2024/paragraph/liveRoom/appSvga/", "S3DrawLoop.svga") { svgaVideoEntity ->
                        findViewById<SVGAImageView?>(R.id.topSvgIv)?.setVideoItem(svgaVideoEntity)
                        findViewById<SVGAImageView?>(R.id.topSvgIv)?.startAnimation()
                    }
                }
            }

            // Only a list of exactly two entries is used: index 0 fills the currentAnchor views
            // and index 1 the mysteryMan views. Any other length leaves both sides at their layout
            // defaults, and a null entry leaves only its own side untouched.
            if (it.pkResult != null && it.pkResult.size == 2) {
                it.pkResult[0]?.let { bean ->
                    GlideImageLoader.loadCircleImg(mContext, bean.headimage, findViewById(R.id.currentAnchorHeadIv))
                    findViewById<TextView?>(R.id.currentAnchorNameTv)?.text = "PK值：" + bean.totalprice
                }

                it.pkResult[1]?.let { bean ->
                    GlideImageLoader.loadCircleImg(mContext, bean.headimage, findViewById(R.id.mysteryManHeadIv))
                    findViewById<TextView?>(R.id.mysteryManNameTv)?.text = "PK值：" + bean.totalprice
                }
            }

            // The same two-entry rule applies here: index 0 fills the left heads, index 1 fills
            // the right heads, and empty lists are skipped.
            if (it.userMvp != null && it.userMvp.size == 2) {
                it.userMvp[0]?.let { list ->
                    if (list.isNotEmpty()) {
                        setUserHead(list, true)
                    }
                }

                it.userMvp[1]?.let { list ->
                    if (list.isNotEmpty()) {
                        setUserHead(list, false)
                    }
                }
            }
        }
    }

    /**
     * Returns the negated DensityUtil3.dpToPx value for 100 dp, which the base class uses to
     * position the window.
     */
    override fun setWindowY(): Int = if (mContext != null) -DensityUtil3.dpToPx(mContext, 100f) else super.setWindowY()

    override fun show() {
        // Follows the same live-Activity rule as dismiss, so the dialog is not shown at all for
        // any other context.
        if (mContext != null && mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.show()
        }
    }

    fun setDataInfo(rankResult: RankResultBean?) {
        this.rankResult = rankResult
    }

    /**
     * Fills slots by position. Index 0 also makes slot 1 and the strongest-output marker visible,
     * and indices 1 and 2 load slots 2 and 3 without changing their visibility. Later entries are
     * ignored, so a four-entry list shows only its first three, and a null entry leaves its slot
     * as it is.
     */
    private fun setUserHead(teamList: List<TeamListBean>, isLeft: Boolean) {
        teamList.forEachIndexed { index, teamListBean ->
            teamListBean?.let {
                when (index) {
                    0 -> {
                        if (isLeft) {
                            setVisibleAll(findViewById<CircleImageFrameView?>(R.id.leftUserIv1), findViewById(R.id.strongestOutputLeftIv))
                            setUserHead(findViewById(R.id.leftUserIv1), teamListBean.nickname, teamListBean.headimage)
                        } else {
                            setVisibleAll(findViewById<CircleImageFrameView?>(R.id.rightUserIv1), findViewById(R.id.strongestOutputRightIv))
                            setUserHead(findViewById(R.id.rightUserIv1), teamListBean.nickname, teamListBean.headimage)
                        }
                    }
                    1 -> {
                        if (isLeft) {
                            setUserHead(findViewById(R.id.leftUserIv2), teamListBean.nickname, teamListBean.headimage)
                        } else {
                            setUserHead(findViewById(R.id.rightUserIv2), teamListBean.nickname, teamListBean.headimage)
                        }
                    }
                    2 -> {
                        if (isLeft) {
                            setUserHead(findViewById(R.id.leftUserIv3), teamListBean.nickname, teamListBean.headimage)
                        } else {
                            setUserHead(findViewById(R.id.rightUserIv3), teamListBean.nickname, teamListBean.headimage)
                        }
                    }
                }
            }
        }
    }

    private fun setUserHead(headView: ImageView?, nickName: String?, headUrl: String?) {
        // A nickname equal to this fixed string gets the local mystery-head drawable, and its
        // headUrl is ignored.
        if (TextUtils.equals(nickName, "神秘人")) {
            headView?.setImageResource(R.drawable.sendgift_mystery_head_icon_new)
        } else {
            GlideImageLoader.loadCircleImg(mContext, headUrl, headView)
        }
    }

}
