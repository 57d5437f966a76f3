/*
 * Settings screen with two checkbox images that turn the in-app and out-of-app small-window
 * preferences on and off (backLivePlayStatus and appOutLivePlayStatus in AppPreferences).
 * initViews draws each image from the stored flag, and initEvents wires the clicks that flip it.
 * Turning a flag off happens at once. Turning it on first checks NorvaDorUtils.isNorvaDorGranted,
 * and if that is false it goes through showApplyPermission. The drawable and toast are set by hand
 * next to each write, so the image matches the stored flag only because these handlers update
 * both.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.dialog.WindowPlayApplyDialog
import app.banner.AppPreferences
import norvador.NorvaDorUtils
import norvador.PermissionResultListener
import app.util.ToastUtils2

class LivingSettingActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_living_setting)
    }

    override fun initViews() {
        super.initViews()
        // Back button that only closes the screen; each preference change is already written when
        // its switch is clicked.
        findViewById<RippleImageButton>(R.id.btHideLeft).setOnClickListener {
            finish()
        }

        // Reads the flag once to pick the first drawable: checkbox_pressed means on and
        // checkbox_normal means off. The click handlers set the drawable directly and do not
        // re-read the flag to draw it.
        findViewById<ImageView>(R.id.appInSwitch)?.apply {
            val backLivePlayStatus = AppPreferences.getInstance().backLivePlayStatus
            setImageResource(
                if (backLivePlayStatus) R.drawable.checkbox_pressed
                else R.drawable.checkbox_normal
            )
        }

        findViewById<ImageView>(R.id.appOutSwitch)?.apply {
            val backLivePlayStatus = AppPreferences.getInstance().appOutLivePlayStatus
            setImageResource(
                if (backLivePlayStatus) R.drawable.checkbox_pressed
                else R.drawable.checkbox_normal
            )
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.appInSwitch).setOnClickListener {
            // When the flag is true, negating it writes false, so turning it off needs no
            // permission check.
            if (AppPreferences.getInstance().backLivePlayStatus) {
                AppPreferences.getInstance().backLivePlayStatus =
                    !AppPreferences.getInstance().backLivePlayStatus
                findViewById<ImageView>(R.id.appInSwitch).setImageResource(R.drawable.checkbox_normal)
                ToastUtils2.showLong("应用内小窗已关闭")
            } else {
                // Only the off-to-on direction is gated. If isNorvaDorGranted returns true, the
                // flag is flipped from false to true at once.
                val norvaDorGranted = NorvaDorUtils.isNorvaDorGranted(this)
                if (norvaDorGranted) {
                    AppPreferences.getInstance().backLivePlayStatus =
                        !AppPreferences.getInstance().backLivePlayStatus
                    findViewById<ImageView>(R.id.appInSwitch).setImageResource(R.drawable.checkbox_pressed)
                    ToastUtils2.showLong("应用内小窗已开启")
                } else {
                    // Without the grant, the flip is deferred into the success lambda. If the
                    // dialog is declined or the request reports false, the flag stays false and
                    // the image is unchanged.
                    showApplyPermission {
                        AppPreferences.getInstance().backLivePlayStatus =
                            !AppPreferences.getInstance().backLivePlayStatus
                        findViewById<ImageView>(R.id.appInSwitch).setImageResource(R.drawable.checkbox_pressed)
                        ToastUtils2.showLong("应用内小窗已开启")
                    }
                }
            }
        }

        // Same flow as appInSwitch, applied to appOutLivePlayStatus and the appOutSwitch image.
        findViewById<ImageView>(R.id.appOutSwitch).setOnClickListener {
            if (AppPreferences.getInstance().appOutLivePlayStatus) {
                AppPreferences.getInstance().appOutLivePlayStatus =
                    !AppPreferences.getInstance().appOutLivePlayStatus
                findViewById<ImageView>(R.id.appOutSwitch).setImageResource(R.drawable.checkbox_normal)
                ToastUtils2.showLong("应用外小窗已关闭")
            } else {
                val norvaDorGranted = NorvaDorUtils.isNorvaDorGranted(this)
                if (norvaDorGranted) {
                    AppPreferences.getInstance().appOutLivePlayStatus =
                        !AppPreferences.getInstance().appOutLivePlayStatus
                    findViewById<ImageView>(R.id.appOutSwitch).setImageResource(R.drawable.checkbox_pressed)
                    ToastUtils2.showLong("应用外小窗已开启")
                } else {
                    showApplyPermission {
                        AppPreferences.getInstance().appOutLivePlayStatus =
                            !AppPreferences.getInstance().appOutLivePlayStatus
                        findViewById<ImageView>(R.id.appOutSwitch).setImageResource(R.drawable.checkbox_pressed)
                        ToastUtils2.showLong("应用外小窗已开启")
                    }
                }
            }
        }
    }


    /**
     * The dialog callback gets true on acceptance. Only then is NorvaDorUtils.requestPermission
     * called, with BaseLiveCommonFragment's simple name as a string and this activity's
     * supportFragmentManager. isFinishing is checked before the request and again when the result
     * arrives, so success never runs on a finishing activity.
     */
    private fun showApplyPermission(success: () -> Unit) {
        WindowPlayApplyDialog(this).apply {
            setClickCallBack {
                if (it && !isFinishing) {
                    val fragment = BaseLiveCommonFragment::class.java.simpleName
                    NorvaDorUtils.requestPermission(
                        fragment, supportFragmentManager,
                        object : PermissionResultListener {
                            override fun permissionResult(isOpen: Boolean) {
                                if (!isFinishing && isOpen) {
                                    success.invoke()
                                }
                            }
                        })
                }
            }
        }.show()
    }

    companion object {
        /**
         * Launches the screen with no extras; all its state comes from AppPreferences.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LivingSettingActivity::class.java))
        }
    }
}
