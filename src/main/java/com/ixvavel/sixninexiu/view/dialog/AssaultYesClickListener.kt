/*
 * Handles a tap on the accept button of the assault prompt. It runs the handler's start action
 * first, then hides the same three views the decline button hides and dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible

class AssaultYesClickListener(private val callback: AssaultSvgCallback) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // start runs before dismiss, so it executes while the dialog is still showing.
        callback.handler.start()
        callback.handler.rankDialog.findViewById<Group>(R.id.gpAssault)
            .setVisible(false)
        callback.handler.rankDialog.findViewById<ImageView>(R.id.ivAssaultEvil)
            .setVisible(false)
        callback.handler.rankDialog.findViewById<ImageView>(R.id.ivSvgFrame)
            .setVisible(false)
        callback.handler.rankDialog.dismiss()
    }

}
