/*
 * Shows a centred punishment dialog for a PKBlackHouse record, with a countdown to its end time
 * and a bar showing how much rescue value has been paid toward 20000. initDatas starts a
 * BlackHouseCountDownTimer that rewrites the remaining-time label every second and dismisses the
 * dialog when time runs out, then sizes the bar through setProcess. onDismiss cancels the timer.
 * show and dismiss act only when the context is an Activity that is not finishing, so a
 * non-Activity context never shows the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKBlackHouse
import com.ixvavel.sixninexiu.databinding.DialogBlackHousePunishmentBinding
import com.ixvavel.sixninexiu.view.dpIntToPx
import java.lang.ref.SoftReference
import java.net.MalformedURLException
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.event.EventManager
import app.util.AppUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class BlackHousePunishmentDialog(val mContext: Context, val blackHouse: PKBlackHouse?) :
    BaseDialog(mContext) {
    var countDownTimer: BlackHouseCountDownTimer? = null
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogBlackHousePunishmentBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun dismiss() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun initDatas() {
        super.initDatas()
        // endtime is multiplied by 1000 and compared with the clock in milliseconds, so an endtime
        // 90 seconds ahead gives about 90000 ms. A null endtime gives a negative span, which
        // CountDownTimer finishes at once.
        countDownTimer = BlackHouseCountDownTimer(
            (blackHouse?.endtime
                ?: 0) * 1000 - System.currentTimeMillis(), this
        ).apply {
            start()
        }
        binding.processTv.text = blackHouse?.paycoin.toString() + "/20000拯救值"
        blackHouse?.let {
            runCatching {
                // A null paycoin throws here and runCatching swallows it, leaving the bar at its
                // layout width. A paycoin of 5000 gives 0.25, while 1000 gives 0.05 and is raised
                // below.
                val radio = it.paycoin!!.toFloat().div(20000f)
                // a non-zero progress below 10% is shown as 10%
                if (radio < 0.1f && radio > 0f) {
                    setProcess(0.1f)
                } else {
                    setProcess(radio)
                }
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.salvationBt.setOnClickListener {
            // Dismisses first, then posts an event through EventManager so another listener can
            // open the gift pop-up.
            dismiss()
            EventManager.getInstance().sendAction("action_live_show_gift_pop")
        }
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        // Center-crops the bar image, then rounds its corners by 10 dp, with disk caching set to
        // ALL.
        val options: RequestOptions = RequestOptions()
            .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(mContext.dpIntToPx(10), 0)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(mContext)
            .load(R.drawable.black_house_process)
            .apply(options)
            .into(binding.process)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_black_house_punishment
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun widthIsWrapContent(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        countDownTimer?.cancel()
    }

    fun setProcess(progress: Float) {
        // Copies the layout's current constraints, changes only the process view's percent width,
        // then applies them back.
        ConstraintSet().let {
            it.clone(binding.processLayout)
            it.constrainPercentWidth(R.id.process, progress)
            it.applyTo(binding.processLayout)
        }
    }

    fun setSalvationView(visibility: Int) {
        binding.salvationBt?.visibility = visibility
    }

    /**
     * Ticks once per second. The dialog is held by a SoftReference so the timer does not keep it
     * strongly reachable, and each callback handles it being gone.
     */
    class BlackHouseCountDownTimer(
        millisInFuture: Long, dialog: BlackHousePunishmentDialog
    ) :
        CountDownTimer(millisInFuture, 1000L) {
        var dialogRef: SoftReference<BlackHousePunishmentDialog>? = null

        init {
            dialogRef = SoftReference(dialog)
        }

        override fun onFinish() {
            cancel()
            // Only a dialog that is still showing is dismissed; one already closed or collected is
            // left alone.
            val dialog1 = dialogRef?.get()
            if (dialog1 != null && dialog1.isShowing()) {
                dialog1.dismiss()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            val dialog1 = dialogRef?.get()
            // Seconds are truncated, so 89999 ms left shows as 89 seconds.
            dialog1?.binding?.remainingTime?.text =
                "剩余时间：" + AppUtils.formatSeconds((millisUntilFinished / 1000).toInt())
        }

    }

    override fun show() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                super.show()
            }
        }
    }
}
