/*
 * Two delete dialogs built on BaseDialog, each with a static helper that shows it. DeleteDialog
 * returns true from both bottom flags and offers delete or cancel. ConfirmDeleteDialog returns
 * false from both flags, overrides setDialogWith with 0.75, and offers confirm or cancel. In both,
 * the affirmative button runs the callback and then dismisses, while cancel only dismisses.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class VideoCoverDeleteDialog {

    companion object {

        /**
         * The dialog always receives a non-null lambda, which does nothing when clickUnit is null.
         */
        fun showDeleteDialog(context: Context, clickUnit: (() -> Unit)? = null) {
            DeleteDialog(context) {
                clickUnit?.invoke()
            }.show()
        }

        fun showConfirmDeleteDialog(context: Context, clickUnit: (() -> Unit)? = null) {
            ConfirmDeleteDialog(context) { clickUnit?.invoke() }.show()
        }
    }

    class DeleteDialog(
        context: Context,
        val clickUnit: (() -> Unit)? = null
    ) : BaseDialog(context) {

        override fun initView() {
            super.initView()
            // Because of the ?., a layout without this id just gets no listener.
            findViewById<TextView>(R.id.txt_delete)?.setOnClickListener {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                clickUnit?.invoke()
                dismiss()
            }
            findViewById<TextView>(R.id.txt_cancel)?.setOnClickListener {
                dismiss()
            }
        }

        override fun getContentView(): Int = R.layout.dialog_video_cover_delete

        override fun isBottom(): Boolean {
            return true
        }

        override fun isBottomPop(): Boolean {
            return true
        }

    }

    class ConfirmDeleteDialog(
        context: Context,
        val clickUnit: (() -> Unit)? = null
    ) : BaseDialog(context) {

        override fun initView() {
            super.initView()
            findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                clickUnit?.invoke()
                dismiss()
            }
            findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Only this dialog overrides setDialogWith.
         */
        override fun setDialogWith(): Float = 0.75f

        override fun getContentView(): Int = R.layout.dialog_video_cover_confirm_delete

        override fun isBottom(): Boolean {
            return false
        }
        override fun isBottomPop(): Boolean {
            return false
        }

    }

}
