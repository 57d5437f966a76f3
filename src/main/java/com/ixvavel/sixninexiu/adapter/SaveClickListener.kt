/*
 * Saves the bitmap to media under fileName when the dialog reports click type 1. Other types are
 * ignored, and nothing is saved unless the activity is a FragmentActivity.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.ixvavel.sixninexiu.extension.savePhotoToMedia
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class SaveClickListener(private val activity: Activity, private val bitmap: Bitmap, private val fileName: String) :
    BaseDialog.OnClickTypeListener {
    override fun onClickType(type: Int) {
        when (type) {
            1 -> if (activity is FragmentActivity) {
                activity.savePhotoToMedia(bitmap, fileName)
            }
        }
    }

}
