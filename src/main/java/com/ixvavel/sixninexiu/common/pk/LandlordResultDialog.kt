/*
 * Shows the result of a three-way PK in a centered, undimmed dialog built from the
 * dialog_pk_landlord_result layout. The dialog is built from a PKResult. Its first three pkresult
 * entries fill the left side with the anchor and the right side with two vice entries: avatars,
 * scores, a result banner and happy-bean text. The two overridden lifecycle hooks wire the buttons
 * and call setData. show and dismiss only reach BaseDialog while the context is an Activity that
 * is neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.common.pk

import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKResult
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog

import app.util.GlideImageLoader

/**
 * 房主三人PK结果弹窗
 */
class LandlordResultDialog(var mContext: Context, var mData: PKResult) : BaseDialog(mContext) {
    /**
     * Both listeners end in dismiss(), so the guarded dismiss below applies to them.
     */
    override fun initEvents() {
        super.initEvents()
        // The action button opens a WebActivityDialog with the result's activity_url and then
        // closes this dialog, so the web dialog is created before this one goes away.
        findViewById<ImageView>(R.id.btnIv)?.apply {
            setOnClickListener {
                if (mContext != null && mData != null) {
                    WebActivityDialog.create(mContext, mData.activity_url)
                }
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.dialogCloseIv)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Fills the views from the constructor data. setData is public and can be called again later
     * with a new PKResult, because every view it touches is simply overwritten.
     */
    override fun initView() {
        super.initView()
        setData(mData)
    }

    /**
     * The whole body is wrapped in a try with an empty catch. Any exception stops the filling at
     * that point, and the views set so far keep their values.
     */
    fun setData(mData: PKResult) {
        try {
            // An empty or null pkresult skips everything, including the two total-score lines at
            // the end.
            if (mData.pkresult != null && !mData.pkresult.isNullOrEmpty()) {
                // At least three entries are needed to fill the avatars: index 0 is the anchor and
                // 1 and 2 are the vice entries. With one or two entries, only the left and right
                // totals below are shown.
                if (mData.pkresult!!.size > 2) {
                    //主播
                    val anchor = mData.pkresult!![0]
                    GlideImageLoader.loadPicWithPlaceholder(
                        mContext,
                        anchor?.headimage,
                        findViewById<RoundedImageView>(R.id.leftHeadIv),
                        R.drawable.icon_head_default
                    )
                    GlideImageLoader.loadPicWithPlaceholder(
                        mContext,
                        anchor?.user_headimage,
                        findViewById<RoundedImageView>(R.id.leftUserIv),
                        R.drawable.shape_bg_transparent
                    )
                    // A null anchor or totalprice turns into the text "null", because Kotlin's
                    // toString on a nullable value gives that.
                    findViewById<TextView>(R.id.leftScoreNumTv)?.text = anchor?.totalprice.toString()
                    //谁赢谁输谁平
                    var gotMsg: String = ""
                    // The anchor's result picks the title banner and the left badge. A result of 0
                    // uses the draw images, 1 uses the landlord-win title with the win badge, and
                    // any other value, null included, uses the farmer-win title with the lose
                    // badge. Only result 1 uses the "gain" wording; the other two cases share the
                    // "lose" wording.
                    when {
                        anchor?.result == 0 -> {
                            gotMsg = "失去欢乐豆: <font color='#FE7019'>${anchor?.happy_beans}</font>"
                            findViewById<ImageView>(R.id.resultTittleIv)?.setImageResource(R.drawable.ic_pk_landlord_result_draw_tittle)
                            findViewById<ImageView>(R.id.leftResultIv)?.setImageResource(R.drawable.ic_pk_landlord_result_draw)
                        }
                        anchor?.result == 1 -> {
                            gotMsg = "获得欢乐豆: <font color='#FE7019'>${anchor?.happy_beans}</font>"
                            findViewById<ImageView>(R.id.resultTittleIv)?.setImageResource(R.drawable.ic_pk_landlord_result_landlord_win_tittle)
                            findViewById<ImageView>(R.id.leftResultIv)?.setImageResource(R.drawable.ic_pk_landlord_result_win)
                        }
                        else -> {
                            gotMsg = "失去欢乐豆: <font color='#FE7019'>${anchor?.happy_beans}</font>"
                            findViewById<ImageView>(R.id.resultTittleIv)?.setImageResource(R.drawable.ic_pk_landlord_result_farmer_win_tittle)
                            findViewById<ImageView>(R.id.leftResultIv)?.setImageResource(R.drawable.ic_pk_landlord_result_lose)
                        }
                    }
                    //副播1
                    val vice1 = mData.pkresult!![1]
                    var gotMsg1: String = ""
                    // The vice1 result only chooses the right badge and the gain/lose wording. The
                    // bean amount put into the message is read from the anchor's happy_beans in
                    // every branch.
                    when {
                        vice1?.result == 0 -> {
                            gotMsg1 = "失去欢乐豆: <font color='#FE7019'>${anchor?.happy_beans}</font>"
                            findViewById<ImageView>(R.id.rightResultIv)?.setImageResource(R.drawable.ic_pk_landlord_result_draw)
                        }
                        vice1?.result == 1 -> {
                            gotMsg1 = "获得欢乐豆: <font color='#FE7019'>${anchor?.happy_beans}</font>"
                            findViewById<ImageView>(R.id.rightResultIv)?.setImageResource(R.drawable.ic_pk_landlord_result_win)
                        }
                        else -> {
                            gotMsg1 = "失去欢乐豆: <font color='#FE7019'>${anchor?.happy_beans}</font>"
                            findViewById<ImageView>(R.id.rightResultIv)?.setImageResource(R.drawable.ic_pk_landlord_result_lose)
                        }
                    }
                    //填充数据
                    findViewById<TextView>(R.id.gotNumLeftTv)?.text = Html.fromHtml(gotMsg)
                    // The right message is the vice text with a fixed prefix, parsed as HTML so
                    // the orange font tag gives the amount its color.
                    findViewById<TextView>(R.id.gotNumRightTv)?.text =
                        Html.fromHtml("一共${gotMsg1}")
                    //副播2
                    val vice2 = mData.pkresult!![2]
                    //展示副播
                    when {
                        // The right side has two slots. Slot A is rightUserIv1, rightHeadIv and
                        // rightScoreNumTv; slot B is rightUserIv, rightHeadIv1 and
                        // rightScoreNumTv1. When neither vice entry has is_vip 0's opposite, that
                        // is when both are 0, vice1 goes to slot B and vice2 to slot A.
                        vice1?.is_vip == 0 && vice2?.is_vip == 0 -> {
                            //展示两个副播
                            GlideImageLoader.loadPicWithPlaceholder(
                                mContext,
                                vice1.user_headimage,
                                findViewById<RoundedImageView>(R.id.rightUserIv),
                                R.drawable.shape_bg_transparent
                            )
                            GlideImageLoader.loadPicWithPlaceholder(
                                mContext,
                                vice1.headimage,
                                findViewById<RoundedImageView>(R.id.rightHeadIv1),
                                R.drawable.icon_head_default
                            )
                            //第2个副播
                            GlideImageLoader.loadPicWithPlaceholder(
                                mContext,
                                vice2.user_headimage,
                                findViewById<RoundedImageView>(R.id.rightUserIv1),
                                R.drawable.shape_bg_transparent
                            )
                            GlideImageLoader.loadPicWithPlaceholder(
                                mContext,
                                vice2.headimage,
                                findViewById<RoundedImageView>(R.id.rightHeadIv),
                                R.drawable.icon_head_default
                            )
                            //填充分数
                            findViewById<TextView>(R.id.rightScoreNumTv1)?.text = vice1.totalprice.toString()
                            findViewById<TextView>(R.id.rightScoreNumTv)?.text = vice2.totalprice.toString()

                        }
                        else -> {
                            // This branch is reached when either is_vip is not 0, including when
                            // it is null. The entry with is_vip 1 is put in slot A and the other
                            // entry in slot B.
                            if (vice1?.is_vip == 1) {
                                //展示第1个副播
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice1?.user_headimage,
                                    findViewById<RoundedImageView>(R.id.rightUserIv1),
                                    R.drawable.shape_bg_transparent
                                )
                                // Each avatar pairs the user_headimage view of one row with the
                                // headimage view of the opposite row, as in the both-zero branch,
                                // so the slot layout stays the same.
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice1?.headimage,
                                    findViewById<RoundedImageView>(R.id.rightHeadIv),
                                    R.drawable.icon_head_default
                                )
                                //填充第二个
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice2?.user_headimage,
                                    findViewById<RoundedImageView>(R.id.rightUserIv),
                                    R.drawable.shape_bg_transparent
                                )
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice2?.headimage,
                                    findViewById<RoundedImageView>(R.id.rightHeadIv1),
                                    R.drawable.icon_head_default
                                )
                                //填充分数
                                findViewById<TextView>(R.id.rightScoreNumTv)?.text = vice1?.totalprice.toString()
                            }
                            // Runs after the vice1 block. If both entries are VIP, this block
                            // overwrites slot A with vice2, so vice2 ends up in slot A and vice1
                            // in slot B. After both blocks, the slot B score is vice2's only when
                            // vice1 alone is VIP, and vice1's otherwise. For example, with is_vip
                            // 1 and 0, slot A shows vice1 and slot B shows vice2. With values 2
                            // and 2, neither block runs, and only the slot B score gets set, to
                            // vice1's.
                            if (vice2?.is_vip == 1) {
                                //展示第2个分数
                                //展示第1个副播
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice2?.user_headimage,
                                    findViewById<RoundedImageView>(R.id.rightUserIv1),
                                    R.drawable.shape_bg_transparent
                                )
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice2?.headimage,
                                    findViewById<RoundedImageView>(R.id.rightHeadIv),
                                    R.drawable.icon_head_default
                                )
                                //填充第二个
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice1?.user_headimage,
                                    findViewById<RoundedImageView>(R.id.rightUserIv),
                                    R.drawable.shape_bg_transparent
                                )
                                GlideImageLoader.loadPicWithPlaceholder(
                                    mContext,
                                    vice1?.headimage,
                                    findViewById<RoundedImageView>(R.id.rightHeadIv1),
                                    R.drawable.icon_head_default
                                )
                                //填充分数
                                findViewById<TextView>(R.id.rightScoreNumTv)?.text = vice2?.totalprice.toString()
                            }
                            //展示第1个分数
                            findViewById<TextView>(R.id.rightScoreNumTv1)?.text =
                                (if (vice1?.is_vip == 1 && vice2?.is_vip != 1) vice2 else vice1)?.totalprice.toString()
                        }

                    }
                }
                // The side totals come from the top-level PKResult fields and not from the
                // per-entry list. They are therefore filled even when fewer than three entries are
                // present.
                findViewById<TextView>(R.id.leftScoreTv)?.text =
                    Html.fromHtml("积分：<font color='#FE7019'>${mData.left_totalprice}</font>")
                findViewById<TextView>(R.id.rightScoreTv)?.text =
                    Html.fromHtml("积分：<font color='#FE7019'>${mData.right_totalprice}</font>")
            }
        } catch (e: Exception) {
        }

    }

    override fun getContentView(): Int {
        return R.layout.dialog_pk_landlord_result
    }

    /**
     * Centers the dialog, the same as the layout position BaseDialog uses for centered dialogs.
     */
    override fun isCenter(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        // An alpha of 0 leaves the screen behind the dialog undimmed.
        return 0.0f
    }

    /**
     * Returns true so that, by this hook's name, a touch on the background closes the dialog.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return true
    }


    /**
     * A non-Activity context never shows the dialog. For an Activity, show is skipped while it is
     * finishing or destroyed, because a window cannot be attached to it then.
     */
    override fun show() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                if (!(mContext as Activity).isDestroyed) {
                    super.show()
                }
            }
        }
    }

    /**
     * Uses the same guard as show. If the Activity is already finishing or destroyed, dismiss does
     * nothing, including when it is called from the button listeners.
     */
    override fun dismiss() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                if (!(mContext as Activity).isDestroyed) {
                    super.dismiss()
                }
            }
        }
    }
}
