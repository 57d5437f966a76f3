/*
 * Runs when the assault animation finishes playing and hides the animation view. If the handler's
 * showButton is 1, it reveals the frame image and the accept/decline group; otherwise it hides the
 * evil image and dismisses the dialog. In both cases it then sets the challenge and frame images
 * and attaches the two button listeners, which reach the dialog and the start action through this
 * callback's handler.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible
import com.opensource.svgaplayer.SVGAImageView
import app.pass.view.SvgaCallbackAdapter as SvgaCallback

class AssaultSvgCallback(val handler: AssaultSvgEntityHandler) : SvgaCallback() {
    override fun onFinished() {
        super.onFinished()
        handler.rankDialog.findViewById<SVGAImageView>(R.id.RankDialogSvg).setVisible(false)

        // Only exactly 1 keeps the prompt up; 0 or 2, for example, both take the dismiss branch.
        if (handler.showButton == 1) {
            handler.rankDialog.findViewById<ImageView>(R.id.ivSvgFrame).setVisible(true)

            handler.rankDialog.findViewById<Group>(R.id.gpAssault).setVisible(true)
        } else {
            handler.rankDialog.findViewById<ImageView>(R.id.ivAssaultEvil).setVisible(false)
            handler.rankDialog.dismiss()
        }
        handler.rankDialog.findViewById<ImageView>(R.id.ivAssaultChallenge)
            .setImageResource(handler.agreeDrawable)
        handler.rankDialog.findViewById<ImageView>(R.id.ivSvgFrame)
            .setImageResource(handler.svgDrawable)
        handler.rankDialog.findViewById<ImageView>(R.id.ivAssaultNo)
            .setOnClickListener(AssaultNoClickListener(this))
        handler.rankDialog.findViewById<ImageView>(R.id.ivAssaultYes)
            .setOnClickListener(AssaultYesClickListener(this))
    }
}
