package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * The OK button of the voice PK result: closes the result.
 */
class VoiceChaosOkClickListener(private val dialog: VoiceChaosResultDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
