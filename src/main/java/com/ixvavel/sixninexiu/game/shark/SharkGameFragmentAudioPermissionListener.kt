/*
 * Handles a click on LiveCommonDialog. Any click closes the dialog, and type 1 also requests the
 * record-audio permission. Once the permission is granted, the fragment re-creates its Agora push
 * manager, resets the mic icon to its unselected, normal look and shows the mic SVGA animation.
 */
package com.ixvavel.sixninexiu.game.shark

import android.widget.ImageView

import app.live.callback.PermissionHelper

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView

class SharkGameFragmentAudioPermissionListener(
    private val liveCommonDialog: LiveCommonDialog,
    private val fragment: SharkGameFragment
) : BaseDialog.OnClickTypeListener {
    override fun onClickType(type: Int) {
        liveCommonDialog.dismiss()
        // Only type 1 starts the permission request; every other type just closes the dialog.
        if (type == 1) {
            PermissionHelper.getInstance()
                .requestRecordAudioPermission(
                    fragment.activity,
                    object : PermissionHelper.AllGrantedListener {
                        // requireView throws if the fragment no longer has a view when the grant
                        // arrives.
                        override fun allGranted() {
                            //权限申请后，重新初始化声网服务
                            fragment.initAgoraPushManager()

                            // isSelected is cleared first, so the check below always picks
                            // ic_little_game_voice_normal.
                            fragment
                                .requireView()
                                .findViewById<ImageView>(R.id.micStatusIv)?.isSelected = false
                            fragment.requireView().findViewById<ImageView>(R.id.micStatusIv)
                                ?.setImageResource(
                                    if (fragment.requireView()
                                            .findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true
                                    )
                                        R.drawable.ic_little_game_voice_mute else R.drawable.ic_little_game_voice_normal
                                )
                            // If micSvga is missing, the method returns here after the icon has
                            // already been updated.
                            val svgaView =
                                fragment.requireView().findViewById<SVGAImageView>(R.id.micSvga)
                                    ?: return
                            val micIv =
                                fragment.requireView().findViewById<ImageView>(R.id.micStatusIv)
                            // isSelected was just cleared, so flag is true whenever micStatusIv
                            // exists.
                            val flag = micIv != null && !micIv.isSelected
                            setVisibleOrHidden(svgaView, flag)
                        }
                    })
        }
        liveCommonDialog.dismiss()
    }
}
