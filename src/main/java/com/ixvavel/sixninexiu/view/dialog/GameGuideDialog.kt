/*
 * Shows a game promo as an SVGA animation loaded from gameGuideBean.img_url. Tapping it launches
 * the matching game through GameCenterHelper in live mode for roomInfo. show and dismiss do
 * nothing once the host Activity is finishing, and show logs an analytics event before displaying.
 * The dialog closes through the close button or a successful launch; the background-tap and key
 * hooks return false.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.DialogInterface

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GameGuideBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.databinding.DialogGameGuideBinding
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.game.Version
import com.ixvavel.sixninexiu.view.getScreenWidth

import app.data.Analytics
import app.util.AppNavigator

class GameGuideDialog(
    val mContext: Activity,
    val roomInfo: RoomInfo,
    val gameGuideBean: GameGuideBean? = null
) : BaseDialog(mContext) {
    private val binding by binding<DialogGameGuideBinding>()
    var onMyDismiss: ((DialogInterface?) -> Unit)? = null

    override fun dismiss() {
        if (mContext.isFinishing) return
        super.dismiss()
    }

    override fun initEvents() {
        super.initEvents()
        binding.closeBt.setOnClickListener {
            dismiss()
        }
        binding.gameGuideSvga.setOnClickListener {
            try {
                Analytics.onEventGlobal("999307")
                // The game is found by building a Version with only gameId set and looking it up
                // with indexOf, so the match depends on Version's equality. If nothing matches,
                // index -1 throws, the catch swallows it and the dialog stays open.
                val list = GameCenterHelper.getRoomVersionListData()
                val bean = Version()
                bean.gameId = gameGuideBean?.gmid
                GameCenterHelper.onClick(
                    mContext,
                    list[list.indexOf(bean)],
                    roomInfo,
                    GameCenterHelper.GAME_TYPE_LIVE,
                    true
                )
                dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun initView() {
        super.initView()
        if (!gameGuideBean?.img_url.isNullOrEmpty()) {
            // Splits the URL at its last slash: for a/b/c.svga the index is 3, the domain is a/b/
            // and the name is c.svga. With no slash the index is -1, the domain is empty and the
            // name is the whole string.
            val index = gameGuideBean?.img_url?.lastIndexOf("/") ?: 0
            val domain = gameGuideBean?.img_url?.substring(0, index + 1) ?: ""
            val name = gameGuideBean?.img_url?.substring(index + 1, gameGuideBean.img_url.length)
                ?: ""

            val params = binding.gameGuideSvga.layoutParams
            params?.apply {
                // Uses half the screen width on a flat display and the full width otherwise.
                if (AppNavigator.isFlatDisplay(mContext)) {
                    width = getScreenWidth(mContext) / 2
                } else {
                    width = getScreenWidth(mContext)
                }
                binding.gameGuideSvga.layoutParams = this
            }

            downloadOrUseNetSVGA(domain, name) { videoItem ->
                binding.gameGuideSvga.setVideoItem(videoItem)
                binding.gameGuideSvga.startAnimation()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs the caller's onMyDismiss hook after the base onDismiss handling.
        onMyDismiss?.invoke(dialog)
    }

    override fun setBackgroundDimAlpha(): Float = 0.5f
    override fun setOnBackgroundDismiss(): Boolean = false
    override fun setOnKeyDown(): Boolean = false

    override fun widthIsWrapContent(): Boolean = true

    override fun getContentView(): Int {
        return R.layout.dialog_game_guide
    }

    override fun show() {
        if (mContext.isFinishing) return
        Analytics.onEventGlobal("999306")
        super.show()
    }
}
