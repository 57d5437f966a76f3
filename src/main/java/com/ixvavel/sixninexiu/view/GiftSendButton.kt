/*
 * A send button that inflates its own layout and, on each click, may route the user through a
 * gift-resource download prompt before the send path runs. The send path counts at most one click
 * per 500 ms, starts or extends a combo, and reports the combo state to clickCallBack. A nested
 * CountDownTimer owns the combo window: it drives the progress bar and label while it runs and
 * ends the combo when it finishes. Changing gid, answering the prompt and detaching from the
 * window all reset or set the same skip flag and combo state.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.core.AppGlobals
import app.banner.AppPreferences
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.ixvavel.sixninexiu.view.dialog.GiftResDownloadPromptDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.lang.ref.SoftReference

class GiftSendButton @JvmOverloads constructor(
    val mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attributeSet, defStyleAttr) {

    /**
     * Set from the prompt dialog's result. While it is true, the prompt checks are bypassed and
     * clicks go straight to the send path. It is cleared when gid is set and on detach.
     */
    private var isSkipTheTime = false

    /**
     * Invoked on every click that gets past the prompt checks, including clicks dropped by the 500
     * ms throttle, which report the combo state unchanged.
     */
    var clickCallBack: ((isContinuousSend: Boolean, continuousSendNum: Int) -> Unit)? = null

    var gid: Int = 0
        set(value) {
            // 更换礼物时重置跳过标记
            isSkipTheTime = false
            field = value
        }

    /**
     * True from the first counted click until the timer finishes or cancelContinuousSend runs;
     * decides whether the next counted click extends the combo or starts a new one.
     */
    private var isContinuousSend = false


    private var continuousSendNum: Int = 1

    private var continuousSendCoutdowTime: ContinuousSendTimer? = null

    /**
     * Time of the last click that reached startContinuousSend; a click less than 500 ms after it
     * is not counted.
     */
    private var lastClickTime = 0L

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_gift_send_button, this)
        // Created once and restarted on every counted click, so one timer instance serves all
        // combos of this button.
        continuousSendCoutdowTime = ContinuousSendTimer(SoftReference(this))
        setOnClickListener {
            if (!isSkipTheTime) {
                try {
                    if (gid > 0) {
                        val mAppGlobals = AppGlobals.currentUser
                        if (mAppGlobals != null) {
                            val p = AppPreferences.getInstance()
                            // When the per-uid preference is set and the app is in the foreground,
                            // the download prompt may be shown; in every other case the
                            // showGiftPrompt extension on the gid string decides whether the click
                            // stops here.
                            if (p.isGiftResDownload(mAppGlobals.uid) && !ZalvoTiaApplication.getInstance().isRunningInBackground) {
                                if (AppInitDownloadResHelper.hasMp4Gift("$gid") &&
                                    GiftVideoDownManager.getInstance()
                                        .isSelectedOrCached("$gid") && mContext != null
                                ) {
                                    if (mContext is Activity) {
                                        if (!(mContext as Activity).isFinishing) {
                                            // Shown only for an Activity that is not finishing.
                                            // The callback stores the skip choice and clicks the
                                            // button again, so the listener re-runs and, with skip
                                            // true, goes straight to sending.
                                            GiftResDownloadPromptDialog(
                                                this.mContext
                                            ) { iisSkipTheTime ->
                                                this.isSkipTheTime = iisSkipTheTime
                                                this.performClick()
                                            }.show()
                                        }
                                    } else {
                                        // A non-Activity context shows the same dialog without the
                                        // finishing check.
                                        GiftResDownloadPromptDialog(
                                            mContext
                                        ) { iisSkipTheTime ->
                                            this.isSkipTheTime = iisSkipTheTime
                                            this.performClick()
                                        }.show()
                                    }
                                    // The first click ends here, so any send happens only through
                                    // the dialog's repeated click.
                                    return@setOnClickListener
                                }
                            } else {
                                if ("$gid".showGiftPrompt(false)) {
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Any exception from the prompt checks is dropped, so the click still reaches this
            // point. Example: clicks at 0, 300 and 600 ms count twice, because the click at 300 ms
            // leaves lastClickTime at 0 and 600 − 0 > 500.
            try {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    startContinuousSend()
                    lastClickTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {
            }

            // Within this class continuousSendNum starts at 1 for each new combo and grows with
            // each counted click during it.
            clickCallBack?.invoke(isContinuousSend, continuousSendNum)
        }
    }

    //开始连续发送
    private fun startContinuousSend() {
        // Extending a combo cancels the running countdown and resets the bar and label to 50, the
        // full count for a 2000 ms timer ticking every 40 ms, before the restart below.
        if (isContinuousSend) {
            continuousSendCoutdowTime?.cancel()
            continuousSendNum += 1
            //更新选中连发数量的显示
            findViewById<ProgressBar>(R.id.contiuousProgress)?.progress = 50
            findViewById<TextView>(R.id.contiuousSendText)?.text = "连击  50"
        } else {
            continuousSendNum = 1
        }
        // Shown on every counted click, since onFinish or cancelContinuousSend may have hidden it.
        setViewVisibility(findViewById<Group>(R.id.progressGroup), true)
        continuousSendCoutdowTime?.start()
        isContinuousSend = true
    }

    /**
     * Leaves continuousSendNum as it is; the next counted click resets it to 1 because
     * isContinuousSend is now false.
     */
    fun cancelContinuousSend() {
        continuousSendCoutdowTime?.cancel()
        setViewVisibility(findViewById<Group>(R.id.progressGroup), false)
        isContinuousSend = false
    }

    /**
     * Looked up on each access; the view found is a RoundTextView exposed as a TextView.
     */
    val sendTv: TextView
        get() = findViewById<RoundTextView>(R.id.sendTv)

    /**
     * Setting gid to 0 goes through its setter, which clears the skip flag again, and cancelling
     * stops the timer so it no longer updates this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isSkipTheTime = false
        this.gid = 0
        cancelContinuousSend()
    }


    /**
     * A fixed 2000 ms window with 40 ms ticks. The button is reached through a SoftReference in
     * each callback, so each update is skipped once the reference returns null.
     */
    internal class ContinuousSendTimer(
        private val buttonRef: SoftReference<GiftSendButton>?,

        ) :
        CountDownTimer(2000, 40) {

        /**
         * A timeout ends the combo by hiding the group, so the next counted click restarts the
         * count at 1.
         */
        override fun onFinish() {
            setViewVisibility(
                buttonRef?.get()?.findViewById<Group>(R.id.progressGroup),
                false
            )
            buttonRef?.get()?.isContinuousSend = false
        }

        /**
         * The remaining time in 40 ms units, e.g. 1200 ms left gives progress 30 and the label 连击
         * 30.
         */
        override fun onTick(millisUntilFinished: Long) {
            buttonRef?.get()?.findViewById<ProgressBar>(R.id.contiuousProgress)?.progress =
                (millisUntilFinished / 40).toInt()

            buttonRef?.get()?.findViewById<TextView>(R.id.contiuousSendText)?.text =
                "连击  ${(millisUntilFinished / 40).toInt()}"
        }
    }
}
