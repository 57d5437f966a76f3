/*
 * Shows the result of a voice chaos PK round in one dialog that switches between a reward state, a
 * loss state and a catch-all state. initView stores ten views in nullable fields, and initEvents
 * attaches a VoiceChaosOkClickListener to the OK image. show first calls super.show(), then turns
 * the status string into a branch. Each branch sets visibility, texts and the background image
 * through safe calls, so a missing view is skipped. The loss and catch-all branches also post a
 * delayed task on failedLayout.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

class VoiceChaosResultDialog(val mContext: Context) : BaseDialog(mContext) {
    private var titleLayout: ConstraintLayout? = null
    private var contentLayout: ConstraintLayout? = null
    private var failedLayout: ConstraintLayout? = null
    private var winTitle: TextView? = null
    private var backIv: ImageView? = null
    private var okButton: ImageView? = null
    private var failedTitle: TextView? = null
    private var failedContentTv: TextView? = null
    private var voiceChaosResult: TextView? = null
    private var voiceChaosResultIv: ImageView? = null

    override fun getContentView() = R.layout.dialog_voice_chaos

    override fun initView() {
        super.initView()
        titleLayout = findViewById(R.id.titleLayout)
        contentLayout = findViewById(R.id.contentLayout)
        failedLayout = findViewById(R.id.failedLayout)
        winTitle = findViewById(R.id.winTitle)
        backIv = findViewById(R.id.backIv)
        voiceChaosResult = findViewById(R.id.voiceChaosResult)
        voiceChaosResultIv = findViewById(R.id.voiceChaosResultIv)
        okButton = findViewById(R.id.okButton)
        failedTitle = findViewById(R.id.failedTitle)
        failedContentTv = findViewById(R.id.failedContentTv)
    }

    override fun initEvents() {
        super.initEvents()
        okButton?.apply {
            setOnClickListener(VoiceChaosOkClickListener(this@VoiceChaosResultDialog))
        }
    }

    /**
     * count and name are used only in the "1" branch, where they form the bracketed reward text,
     * and url is loaded into voiceChaosResultIv there. total is read only for the "3" override.
     */
    fun show(count: Int, name: String, url: String, isResult: String, total: Int) {
        super.show()
        // isResult is a read-only parameter, so a local copy carries the possible rewrite.
        var finalStatus = isResult
        // a "3" result without any total is shown as a loss
        if (TextUtils.equals("3", isResult) && total == 0) {
            // For example, isResult "3" with total 0 becomes "2" and takes the loss branch, while
            // "3" with total 4 stays "3" and falls to else.
            finalStatus = "2"
        }
        // Any value other than "1" or "2" takes the else branch, including an empty string or an
        // unknown code.
        when (finalStatus) {
            "1" -> {
                ViewUtils.setVisible(titleLayout, true)
                ViewUtils.setVisible(contentLayout, true)
                ViewUtils.setVisible(failedLayout, false)
                ViewUtils.setVisible(winTitle, true)
                winTitle?.text = "宝箱领取成功"
                backIv?.setImageResource(R.drawable.bg_voice_chaos_result)
                // For example, count 5 gives "[5", then the unit literal, then name, then "]".
                voiceChaosResult?.text = "[$count" + "个" + name + "]"
                ImageLoader.loadImage(mContext, url, voiceChaosResultIv)
            }
            "2" -> {
                ViewUtils.setVisible(failedLayout, true)
                ViewUtils.setVisible(contentLayout, false)
                ViewUtils.setVisible(titleLayout, false)
                ViewUtils.setVisible(winTitle, false)
                failedTitle?.text = "非常抱歉 本局PK失败"
                failedContentTv?.text = "再接再厉"
                backIv?.setImageResource(R.drawable.bg_voice_chaos_failed_result)
                // Runs VoiceChaosFailedDelayTask 2000 ms later on failedLayout's handler. If
                // failedLayout is null, nothing is posted.
                failedLayout?.postDelayed(VoiceChaosFailedDelayTask(this), 2000)
            }
            else -> {
                ViewUtils.setVisible(failedLayout, true)
                ViewUtils.setVisible(contentLayout, false)
                ViewUtils.setVisible(titleLayout, false)
                ViewUtils.setVisible(winTitle, false)
                failedTitle?.text = "本局PK赛平局"
                failedContentTv?.text = "继续加油"
                backIv?.setImageResource(R.drawable.bg_voice_chaos_failed_result)
                // The same 2000 ms delay as the loss branch, but the task posted here is
                // VoiceChaosTieDelayTask.
                failedLayout?.postDelayed(VoiceChaosTieDelayTask(this), 2000)
            }
        }
    }

    /**
     * These three hooks give BaseDialog fixed answers: true for key-down, true for centering and
     * 1.0f for the width setting.
     */
    override fun setOnKeyDown(): Boolean = true

    override fun isCenter(): Boolean = true

    override fun setDialogWith(): Float = 1.0f
}
