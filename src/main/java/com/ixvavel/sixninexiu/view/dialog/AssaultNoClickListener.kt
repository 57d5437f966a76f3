/*
 * Handles a tap on the decline button of the assault prompt. It hides the prompt group, the evil
 * image and the frame image, then dismisses the dialog without calling the handler's start action.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible

class AssaultNoClickListener(private val callback: AssaultSvgCallback) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        callback.handler.rankDialog.findViewById<Group>(R.id.gpAssault)
            .setVisible(false)
        callback.handler.rankDialog.findViewById<ImageView>(R.id.ivAssaultEvil)
            .setVisible(false)
        callback.handler.rankDialog.findViewById<ImageView>(R.id.ivSvgFrame)
            .setVisible(false)
        callback.handler.rankDialog.dismiss()
    }

}
