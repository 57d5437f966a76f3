/*
 * Shows a reward popup with a gift image and name taken from rewardInfo. messageId picks the
 * layout: 779 uses the point-battle layout and any other value uses the default. The default value
 * is 778. getContentView and initView both call shouldUsePointBattleRewardLayout, so they always
 * agree on the layout. show and dismiss are guarded against a finishing activity and a detached
 * window.
 */
package com.ixvavel.sixninexiu.game.dialog

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.core.AppGlobals
import app.util.AppUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RewardInfo
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class SharkGameRewardDialog(
    var mContext: FragmentActivity,
    var rewardInfo: RewardInfo?,
    var messageId: Int = 778
) :
    BaseDialog(mContext) {

    /**
     * Returning false means a tap outside the dialog does not close it, which leaves closeIv's
     * listener as the visible way to close it.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isCenter(): Boolean {
        return true
    }

    /**
     * Flat displays get half the width fraction (0.5) and all others get the full fraction (1).
     */
    override fun setDialogWith(): Float {
        return if (AppUtils.isFlatDisplay(mContext)) {
            0.5f
        } else {
            1f
        }
    }

    override fun getContentView(): Int {
        return if (shouldUsePointBattleRewardLayout()) {
            R.layout.dialog_point_battle_reward
        } else {
            R.layout.dialog_shark_game_reward
        }
    }

    override fun initEvents() {
        super.initEvents()
        // The listener goes through the guarded dismiss override below.
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { dismiss() }
    }

    override fun initView() {
        super.initView()
        if (shouldUsePointBattleRewardLayout()) {
            findViewById<ImageView>(R.id.rewardBgIv)?.let { rewardBgIv ->
                if (AppGlobals.currentUser?.is_anchor == 1) {
                    rewardBgIv.setImageResource(R.drawable.bg_point_battle_reward_dialog2)
                } else {
                    GlideImageLoader.loadNormalImg(
                        mContext,
                        "https://cdn.example/a_res/bg_point_battle_reward_dialog.webp",
                        rewardBgIv
                    )
                }
            }
        }
        // A null rewardInfo leaves the gift image and name as they were inflated.
        rewardInfo?.let { info ->
            val version = InstanceHolder.getInstance().getResourcePath(info.gid)
            // The URL is the resolved base plus gid plus ".png?v=" plus version. For example, gid
            // 12 with version 3 ends in "mgift12.png?v=3", so a new version gives a different URL.
            val url = DomainConfigManager.getInstance()
                .resolveResourceUrl("https://images.example/resource/mobile/image/gift/mgift") +
                    info.gid + ".png?v=" + version
            // If the load fails, icon_gift_default is shown.
            GlideImageLoader.loadDiskImgWithError(
                mContext, url, findViewById<ImageView>(R.id.giftIv),
                R.drawable.icon_gift_default
            )
            findViewById<TextView>(R.id.giftName)?.text = info.gift_name
        }
    }

    private fun shouldUsePointBattleRewardLayout(): Boolean {
        return messageId == 779
    }

    /**
     * On a finishing or destroyed activity, show is skipped silently; dismiss runs while the
     * dialog's window is still added.
     */
    override fun show() {
        if(!mContext.isFinishing){
            if(!mContext.isDestroyed){
                super.show()

            }
        }


    }

    override fun dismiss() {
        // When the dialog is not showing or its decor view has no parent, this is a no-op, so a
        // repeated dismiss call does nothing.
        if(isShowing && window?.peekDecorView()?.parent != null){
            super.dismiss()
        }

    }


}
