package com.ixvavel.sixninexiu.common.util

import android.view.View
import android.widget.EditText
import app.live.callback.PermissionHelper
import app.speech.config.AsrListener
import app.speech.config.VoiceInputController
import com.ixvavel.sixninexiu.R

/**
 * Once the microphone is allowed, holding the talk button records speech; the recognised text is
 * put into the input field at the cursor (the field's length filter applies).
 */
internal class MicPermissionCallback(private val helper: MBInputDialogHelper) : PermissionHelper.AllGrantedListener, AsrListener {
    override fun allGranted() {
        VoiceInputController(helper.ctx, helper.findViewById<View>(R.id.ivVoice), helper.findViewById<View>(R.id.waveInput), this)
    }

    override fun onResult(content: String, isLast: Boolean) {
        if (isLast) {
            val input = helper.findViewById<EditText>(R.id.etInput)
            input.text.insert(input.selectionStart.coerceAtLeast(0), content)
        }
    }

    override fun onError(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtil.show(helper.ctx, msg)
    }

    override fun onVolumeChanged(type: Int, volume: Int) {
        // The wave view handed to VoiceInputController follows the volume itself.
    }
}
