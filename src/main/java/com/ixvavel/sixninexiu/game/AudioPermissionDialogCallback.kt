/*
 * Handles a click on the audio permission dialog: the dialog is dismissed and, only for type 1,
 * record-audio permission is requested through the fragment's activity. Once every permission is
 * granted, the fragment's push manager is initialised and the mic controls are reset to the
 * unmuted state.
 */
package com.ixvavel.sixninexiu.game

import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView

import app.live.callback.PermissionHelper

class AudioPermissionDialogCallback(
    private val liveCommonDialog: LiveCommonDialog,
    private val fragment: LittleGameFragment
) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        liveCommonDialog.dismiss()
        if (type == 1) {
            PermissionHelper.getInstance().requestRecordAudioPermission(fragment.getActivity(), object : PermissionHelper.AllGrantedListener {
                override fun allGranted() {
                    fragment.initAgoraPushManager()
                    var vis = false
                    // The flag is cleared first, so the icon check below always picks the normal
                    // voice icon.
                    fragment.requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected = vis
                    fragment.requireView().findViewById<ImageView>(R.id.micStatusIv)?.setImageResource(if (fragment.requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true)
                        R.drawable.ic_little_game_voice_mute else R.drawable.ic_little_game_voice_normal)
                    fragment.requireView().findViewById<SVGAImageView>(R.id.micSvga)?.let { micSvga ->
                        val ic = fragment.requireView().findViewById<ImageView>(R.id.micStatusIv)
                        // With the icon just unselected, the animation is shown; it stays hidden
                        // only if the icon view is missing.
                        setVisibleOrHidden(micSvga, if (ic != null && !ic.isSelected) true else vis)
                    }
                }
            })
        }
        liveCommonDialog.dismiss()
    }
}
