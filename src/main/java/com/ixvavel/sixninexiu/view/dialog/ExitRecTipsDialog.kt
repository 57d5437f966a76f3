/*
 * Shows a centred confirmation dialog at a 0.75 width factor. Confirming uploads the checkbox
 * state, closes the dialog, finishes the host Activity and clears ExitLiveRoomRecManager's
 * isOpened flag. The dialog keeps the system bars hidden in immersive full-screen mode and sets
 * those flags again whenever the navigation bar reappears. show and dismiss proceed only for an
 * Activity that is neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.databinding.DialogExitRecRoomTipsBinding
import com.ixvavel.sixninexiu.manager.ExitLiveRoomRecManager

class ExitRecTipsDialog(var mContext: Context) : BaseDialog(mContext) {

    private val binding: DialogExitRecRoomTipsBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogExitRecRoomTipsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }


    override fun getContentView(): Int {
        return R.layout.dialog_exit_rec_room_tips
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun setDialogWith(): Float {
        return 0.75F
    }

    private fun setCloseTipsUpload(){
        // The checkbox state exists only as checkIv.isSelected and is sent as 1 for checked and 0
        // for unchecked.
        val isSelect = if (binding.checkIv.isSelected) 1 else 0
        HttpHelper.getInstance().setCloseWin(isSelect)
    }



    override fun initEvents() {
        super.initEvents()
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        // When the HIDE_NAVIGATION bit clears, for example after the user swipes the bars into
        // view, the full immersive flag set is applied again.
        window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            if ((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }

        binding.cancelIv.setOnClickListener {
            dismiss()
        }

        // dismiss must run before finish, because once the Activity is finishing the guard in
        // dismiss returns early and the dialog stays attached.
        binding.confirmIv.setOnClickListener {
            setCloseTipsUpload()
            dismiss()
            if (mContext is Activity) {
                (mContext as Activity).finish()
            }
            ExitLiveRoomRecManager.INSTANCE.isOpened = false
        }

        // Each tap flips the selection and swaps the icon to match, so the image and the uploaded
        // value always agree.
        binding.checkLayout.setOnClickListener {
            binding.checkIv.isSelected = !binding.checkIv.isSelected
            binding.checkIv.setImageResource(
                if (binding.checkIv.isSelected) R.drawable.ic_exit_rec_room_check else R.drawable.ic_exit_rec_room_uncheck
            )
        }

    }

    override fun dismiss() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        // Besides a finishing Activity, a destroyed Activity also blocks dismissing, and show
        // applies the same two checks.
        if (mContext is Activity && (mContext as Activity).isDestroyed) {
            return
        }
        super.dismiss()
    }

    override fun show() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        if (mContext is Activity && (mContext as Activity).isDestroyed) {
            return
        }
        super.show()
    }
}
