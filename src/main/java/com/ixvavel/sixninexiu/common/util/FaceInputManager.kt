package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import app.util.FacePanel2
import app.util.LiveBaseInterface
import com.ixvavel.sixninexiu.R

/**
 * The face (emoji) panel of the chat input dialog: shows the faces in the fl_face frame of the
 * window that holds [root] and puts the chosen face into [input]. A face is taken only while the
 * field stays within the face length (-1: no limit); [needWealth] asks wealth level 3 for faces.
 */
class FaceInputManager(
    host: LiveBaseInterface?,
    activity: Activity,
    private val input: EditText,
    root: ViewGroup,
    needWealth: Boolean
) : FacePanel2(activity, input, root.rootView.findViewById<FrameLayout>(R.id.fl_face), false, needWealth) {

    private var faceLength = -1

    fun setFaceLength(length: Int) {
        faceLength = length
    }

    override fun checkWealth(smilyForInsert: String?): Boolean {
        if (faceLength >= 0 && input.length() + (smilyForInsert?.length ?: 0) > faceLength) {
            ToastUtil.show(input.context, "聊天输入超出限制")
            return false
        }
        return super.checkWealth(smilyForInsert)
    }
}
