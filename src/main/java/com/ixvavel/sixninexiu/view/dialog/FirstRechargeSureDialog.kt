/*
 * A confirmation dialog with two buttons, both of which dismiss it. Its onDismiss reports to
 * dismissCallBack whether the user chose to go on, which is true unless the noGet button was
 * tapped. initView wires both buttons and then themes the background image and colours from the
 * current user's packBagType. show and dismiss pass through to the base dialog only when the
 * context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogFirstRechargeSureBinding

import java.net.MalformedURLException

import kotlin.LazyThreadSafetyMode

class FirstRechargeSureDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * Invoked from onDismiss with isGoOn; when left null, dismissal reports nothing.
     */
    var dismissCallBack: ((Boolean) -> Unit)? = null

    // 点击不要时置为 false，关闭时回传给 dismissCallBack
    private var isGoOn = true

    /**
     * The first access inflates the layout and calls setContentView with its root, so touching
     * binding also sets the dialog's content. LazyThreadSafetyMode.NONE does no locking, so
     * binding must be reached from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogFirstRechargeSureBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun getContentView(): Int = R.layout.dialog_first_recharge_sure

    override fun isCenter(): Boolean = true

    override fun widthIsWrapContent(): Boolean = true

    override fun setBackgroundDimAlpha(): Float = 0.5f

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        binding.noGet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This is cleared before dismiss() so that onDismiss, if it fires from this
                // dismissal, passes false. Nothing sets it back to true, so the flag stays false
                // for this instance.
                isGoOn = false
                dismiss()
            }
        })
        binding.goOnGet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This button leaves isGoOn untouched, so the callback gets true unless noGet was
                // tapped earlier.
                dismiss()
            }
        })
        // Theming runs after the listeners are set and reads AppGlobals.currentUser at the moment
        // initView runs.
        setDialogType()
    }

    override fun show() {
        if (mContext == null) {
            return
        }
        // A context that is not an Activity, such as an application context, makes show do
        // nothing, with no error.
        if (mContext is Activity && !(mContext as Activity).isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext == null) {
            return
        }
        // When the Activity is finishing, super.dismiss() is skipped, so the base dismissal and
        // any onDismiss it would trigger do not happen here.
        if (mContext is Activity && !(mContext as Activity).isFinishing()) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // The callback runs before the base onDismiss.
        dismissCallBack?.invoke(isGoOn)
        super.onDismiss(dialog)
    }

    fun setDialogType() {
        // A null user, a null packBagType or an unlisted value matches no branch, so the layout's
        // own image and colours remain. For example, "pack_30_rechage" selects the thirty
        // background and color_cf01fb.
        when (AppGlobals.currentUser?.packBagType) {
            // pack_1_rechage pack_6_rechage
            "pack_1_rechage", "pack_6_rechage" -> {
                binding.bgView.setImageResource(R.drawable.first_recharge_six_sure_bg)
                binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef482d))
                binding.noGet.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef482d))
                binding.noGet.delegate.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ef482d))
                binding.goOnGet.setTextColor(Color.WHITE)
                binding.goOnGet.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ef482d))
            }
            "pack_30_rechage" -> {
                binding.bgView.setImageResource(R.drawable.first_recharge_thirty_sure_bg)
                binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.color_cf01fb))
                binding.noGet.setTextColor(ContextCompat.getColor(mContext, R.color.color_cf01fb))
                binding.noGet.delegate.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_cf01fb))
                binding.goOnGet.setTextColor(Color.WHITE)
                binding.goOnGet.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_cf01fb))
            }
            "pack_100_rechage" -> {
                binding.bgView.setImageResource(R.drawable.first_recharge_hundred_sure_bg)
                binding.content.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd695))
                binding.noGet.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd695))
                binding.noGet.delegate.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ffd695))
                // Only the pack_100 theme gives goOnGet a text colour other than white, set apart
                // from its button background.
                binding.goOnGet.setTextColor(ContextCompat.getColor(mContext, R.color.color_cc7002))
                binding.goOnGet.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffd695))
            }
        }
    }
}
