/*
 * Builds a bottom, full-width settings sheet for a live room that toggles audio mode, chat
 * filtering, in-app and out-of-app small-window playback, the data-card switch and the main
 * player's scale mode. initView reads the current state from the live fragment, AppPreferences,
 * AppGlobals.currentUser and PlayerController and paints each checkbox and group. initEvents wires
 * click handlers that write the new state back to those same places and repaint. Across the
 * checkboxes, the pressed image marks the option as on. Turning on either small-window option goes
 * through showApplyPermission first when NorvaDorUtils reports no grant.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.core.AppGlobals
import app.banner.AppPreferences
import norvador.NorvaDorUtils
import norvador.PermissionResultListener
import app.data.Analytics
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.util.PlayerController
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.databinding.DialogLivingSettingBinding
import com.ixvavel.sixninexiu.fragment.MBLiveFragment
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment

/**
 * mMBLiveFragment may be null; the audio, chat and scale-group rules then fall back to the
 * branches that do not read the fragment.
 */
class LivingSettingDialog(val mContext: Context, val mMBLiveFragment: MBLiveFragment?) :
    BaseDialog(mContext) {

    /**
     * The first access inflates the layout and calls setContentView with its root, so the first
     * use of binding also installs the content; NONE skips locking, so access must stay on one
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLivingSettingBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_living_setting
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun widthIsMathParent(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // The history group is hidden for a logged-out user as well as for an anchor, and shown
        // for any other logged-in user.
        if (AppGlobals.currentUser == null || AppGlobals.currentUser?.is_anchor == 1) {
            binding.historyInteractionGroup.visibility = View.GONE
        } else {
            binding.historyInteractionGroup.visibility = View.VISIBLE
        }
        // The audio group is hidden only when a room info exists with roomType 19; a null fragment
        // or null room info keeps it visible.
        if (mMBLiveFragment?.roomInfo != null && mMBLiveFragment?.roomInfo?.roomType == 19) {
            binding.audioModeGroup.visibility = View.GONE
        } else {
            binding.audioModeGroup.visibility = View.VISIBLE
        }

        // The scale group is shown only for videoType 1; a null fragment or room info hides it.
        binding.videoScaleModelGroup.visibility = if (mMBLiveFragment?.roomInfo?.videoType == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null currentUser is not an anchor here, so both small-window groups stay visible when
        // logged out.
        if (AppGlobals.currentUser?.is_anchor == 1) {
            binding.appInPlayGroup.visibility = View.GONE
            binding.appOutPlayGroup.visibility = View.GONE
        } else {
            binding.appInPlayGroup.visibility = View.VISIBLE
            binding.appOutPlayGroup.visibility = View.VISIBLE
        }

        // A null fragment falls into the pressed branch for both the audio and the chat checkbox.
        binding.audioModelCb.setImageResource(if (mMBLiveFragment != null && !mMBLiveFragment.isAudioMode) R.drawable.checkbox_normal else R.drawable.checkbox_pressed)
        binding.onlyChatlCb.setImageResource(if (mMBLiveFragment != null && mMBLiveFragment.isShowAllChat) R.drawable.checkbox_normal else R.drawable.checkbox_pressed)
        binding.appInPlayCb.setImageResource(if (!AppPreferences.getInstance().isBackLivePlayStatus) R.drawable.checkbox_normal else R.drawable.checkbox_pressed)
        binding.appOutPlayCb.setImageResource(if (!AppPreferences.getInstance().isAppOutLivePlayStatus) R.drawable.checkbox_normal else R.drawable.checkbox_pressed)
        // The pressed image shows when the switch is not 1, matching the click handler, which
        // sends type 0 for a switch of 1.
        binding.historyInteractionCb.setImageResource(if (AppGlobals.currentUser == null || AppGlobals.currentUser!!.datacard_switch != 1) R.drawable.checkbox_pressed else R.drawable.checkbox_normal)

        // The highlighted option mirrors the scale mode already held by the shared
        // PlayerController; any other mode leaves both labels as laid out.
        when (PlayerController.instance.getMainScaleMode()) {
            IPlayer.ScaleMode.SCALE_ASPECT_FILL -> {
                binding.scaleAspectFillTv.delegate.setStrokeColor(Color.parseColor("#ff567b"))
                binding.scaleAspectFillTv.setTextColor(Color.parseColor("#ff567b"))

                binding.scaleAspectFitTv.delegate.setStrokeColor(Color.parseColor("#ff999999"))
                binding.scaleAspectFitTv.setTextColor(Color.parseColor("#ff999999"))
            }
            IPlayer.ScaleMode.SCALE_ASPECT_FIT -> {
                binding.scaleAspectFillTv.delegate.setStrokeColor(Color.parseColor("#ff999999"))
                binding.scaleAspectFillTv.setTextColor(Color.parseColor("#ff999999"))

                binding.scaleAspectFitTv.delegate.setStrokeColor(Color.parseColor("#ff567b"))
                binding.scaleAspectFitTv.setTextColor(Color.parseColor("#ff567b"))
            }
            else -> {}
        }
    }

    override fun initEvents() {
        super.initEvents()

        // The image and toast are chosen from the mode before the switch below, so they describe
        // the state the room is about to enter.
        binding.audioModelCb.setOnClickListener {
            if (mMBLiveFragment != null && mMBLiveFragment.isAudioMode) {
                binding.audioModelCb.setImageResource(R.drawable.checkbox_normal)
                Analytics.onEventGlobal("999342")
                ToastUtils2.showLong("直播间音频模式已关闭")
            } else {
                Analytics.onEventGlobal("999341")
                binding.audioModelCb.setImageResource(R.drawable.checkbox_pressed)
                ToastUtils2.showLong("直播间音频模式已开启")
            }
            mMBLiveFragment?.switchAudioOrVideo(!mMBLiveFragment.isAudioMode)
            // Re-reads isAudioMode after the switch; only when the room has just entered audio
            // mode with a PK view showing is the PK video hidden.
            if (mMBLiveFragment?.isAudioMode == true && mMBLiveFragment.isPkViewShowing) {
                mMBLiveFragment.setHidePkVideoView()
            }
        }
        // Turning off flips the preference straight away; turning on flips it either at once or
        // only after the permission flow reports success.
        binding.appInPlayCb.setOnClickListener {
            if (AppPreferences.getInstance().isBackLivePlayStatus) {
                AppPreferences.getInstance().isBackLivePlayStatus =
                    !AppPreferences.getInstance().isBackLivePlayStatus
                binding.appInPlayCb.setImageResource(R.drawable.checkbox_normal)
                ToastUtils2.showLong("应用内小窗已关闭")
            } else {
                if (!NorvaDorUtils.isNorvaDorGranted(mContext)) {
                    // If the user declines or the permission stays off, onSuccess never runs and
                    // the preference and image stay as they were.
                    showApplyPermission {
                        AppPreferences.getInstance().isBackLivePlayStatus =
                            !AppPreferences.getInstance().isBackLivePlayStatus
                        binding.appInPlayCb.setImageResource(R.drawable.checkbox_pressed)
                        ToastUtils2.showLong("应用内小窗已开启")
                    }
                } else {
                    AppPreferences.getInstance().isBackLivePlayStatus =
                        !AppPreferences.getInstance().isBackLivePlayStatus
                    binding.appInPlayCb.setImageResource(R.drawable.checkbox_pressed)
                    ToastUtils2.showLong("应用内小窗已开启")
                }
            }
        }
        // Same flow as the in-app checkbox, but on isAppOutLivePlayStatus.
        binding.appOutPlayCb.setOnClickListener {
            if (AppPreferences.getInstance().isAppOutLivePlayStatus) {
                AppPreferences.getInstance().isAppOutLivePlayStatus =
                    !AppPreferences.getInstance().isAppOutLivePlayStatus
                binding.appOutPlayCb.setImageResource(R.drawable.checkbox_normal)
                ToastUtils2.showLong("应用外小窗已关闭")
            } else {
                if (!NorvaDorUtils.isNorvaDorGranted(mContext)) {
                    showApplyPermission {
                        AppPreferences.getInstance().isAppOutLivePlayStatus =
                            !AppPreferences.getInstance().isAppOutLivePlayStatus
                        binding.appOutPlayCb.setImageResource(R.drawable.checkbox_pressed)
                        ToastUtils2.showLong("应用外小窗已开启")
                    }
                } else {
                    AppPreferences.getInstance().isAppOutLivePlayStatus =
                        !AppPreferences.getInstance().isAppOutLivePlayStatus
                    binding.appOutPlayCb.setImageResource(R.drawable.checkbox_pressed)
                    ToastUtils2.showLong("应用外小窗已开启")
                }
            }
        }
        binding.onlyChatlCb.setOnClickListener {
            // A null current value counts as not true, so the flag becomes true; with a null
            // fragment the assignment is skipped.
            mMBLiveFragment?.isShowAllChat = mMBLiveFragment?.isShowAllChat != true
            if (mMBLiveFragment != null && mMBLiveFragment.isShowAllChat) {
                binding.onlyChatlCb.setImageResource(R.drawable.checkbox_normal)
                ToastUtils3.show("公聊将显示所有内容")
            } else {
                Analytics.onEventGlobal("999048")
                binding.onlyChatlCb.setImageResource(R.drawable.checkbox_pressed)
                ToastUtils3.show("公聊将只显示用户聊天内容")
            }
        }
        binding.historyInteractionCb.setOnClickListener {
            // Sends the opposite of the cached switch: a switch of 1 sends 0, anything else
            // including a null user sends 1.
            val type = if (AppGlobals.currentUser != null && AppGlobals.currentUser?.datacard_switch == 1) 0 else 1
            // The image, toast, event and cached switch change only inside the trailing block, so
            // the UI stays put until setDataCardSwitch invokes it.
            HttpHelper.Companion.getInstance().setDataCardSwitch(
                BaseLiveCommonFragment::class.java, type
            ) {
                if (type == 1) {
                    binding.historyInteractionCb.setImageResource(R.drawable.checkbox_normal)
                    ToastUtils2.showLong("已关闭")
                    Analytics.onEventGlobal("999344")
                } else {
                    binding.historyInteractionCb.setImageResource(R.drawable.checkbox_pressed)
                    ToastUtils2.showLong("已允许")
                    Analytics.onEventGlobal("999343")
                }
                // Caches the sent value so the next click and the next initView compute from it;
                // for example, a switch of 1 sends 0, the image turns pressed and the switch
                // becomes 0.
                AppGlobals.currentUser?.datacard_switch = type
            }
        }
        // Highlights this label, greys the other and writes the mode to the shared
        // PlayerController, which initView reads the next time.
        binding.scaleAspectFillTv.setOnClickListener {
            binding.scaleAspectFillTv.delegate.setStrokeColor(Color.parseColor("#ff567b"))
            binding.scaleAspectFillTv.setTextColor(Color.parseColor("#ff567b"))
            binding.scaleAspectFitTv.delegate.setStrokeColor(Color.parseColor("#ff999999"))
            binding.scaleAspectFitTv.setTextColor(Color.parseColor("#ff999999"))
            PlayerController.instance.setMainScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        }
        binding.scaleAspectFitTv.setOnClickListener {
            binding.scaleAspectFillTv.delegate.setStrokeColor(Color.parseColor("#ff999999"))
            binding.scaleAspectFillTv.setTextColor(Color.parseColor("#ff999999"))
            binding.scaleAspectFitTv.delegate.setStrokeColor(Color.parseColor("#ff567b"))
            binding.scaleAspectFitTv.setTextColor(Color.parseColor("#ff567b"))
            PlayerController.instance.setMainScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        }
    }

    // Asks for the floating window permission and runs onSuccess once it is granted
    private fun showApplyPermission(onSuccess: () -> Unit) {
        // A confirming click asks for the permission; any other answer closes the flow without
        // calling onSuccess.
        val dialog = WindowPlayApplyDialog(mContext)

        dialog.setClickCallBack { isHandInHand ->
            if (isHandInHand) {
                // The permission request needs a FragmentActivity's fragment manager; any other
                // context makes the confirm button a no-op.
                if (mContext is FragmentActivity) {
                    if (!(mContext as FragmentActivity).isFinishing) {
                        NorvaDorUtils.requestPermission(
                            BaseLiveCommonFragment::class.java.simpleName,
                            (mContext as FragmentActivity).supportFragmentManager,
                            object :
                                PermissionResultListener {
                                override fun permissionResult(isOpen: Boolean) {
                                    // Re-checks isFinishing because the result can arrive after
                                    // the activity started closing, and runs onSuccess only when
                                    // the permission is now open.
                                    if (!(mContext as FragmentActivity).isFinishing && isOpen) onSuccess()
                                }

                            })
                    }
                }
            }
        }

        dialog.show()
    }

    // Only touch the window while the hosting activity is still alive
    override fun dismiss() {
        // When mContext is not an Activity, the check fails, so dismiss never reaches super.
        if (mContext is Activity && !(mContext).isFinishing && mContext is Activity && !(mContext).isDestroyed)
            super.dismiss()
    }

    /**
     * The same guard as dismiss: the dialog is shown only from a live Activity, so a non-Activity
     * context never shows it.
     */
    override fun show() {
        if (mContext is Activity && !(mContext).isFinishing && mContext is Activity && !(mContext).isDestroyed)
            super.show()
    }
}
