/*
 * Shows a dialog with a box that bobs up and down and an open button that leads to an egg game
 * page. A logged-in user in the main case gets a room id from getWebNewUserRoom and enters that
 * room with the game page set to auto-open. In the other case the game web view opens for the
 * given roomInfo. A logged-out user is sent to initPhotoPickerGray instead. The animator is
 * created in initView, cancelled in onDismiss and restarted in show. The grey window layer is
 * applied in onCreate before the base setup runs.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.databinding.DialogNewNiuEggBinding
import app.core.AppGlobals
import app.banner.AppPreferences
import app.util.AppNavigator
import app.util.PartyDialogState
import app.config.LabelConstants
import kotlin.LazyThreadSafetyMode

class NewNiuEggDialog(
    val mContext: Context,
    val isMain: Boolean,
    val roomInfo: RoomInfo?,
    val onClickEvent: (() -> Unit)?=null
) : BaseDialog(mContext) {

    /**
     * The binding is inflated on first access, and that access also installs its root as the
     * content view.
     */
    private val binding: DialogNewNiuEggBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogNewNiuEggBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    var rotationAnimator: ObjectAnimator? = null

    /**
     * This callback runs last in onDismiss, after the animation is cancelled and the party dialog
     * flag is reset.
     */
    var onMyDismiss: ((DialogInterface?) -> Unit)?=null

    override fun getContentView(): Int {
        return R.layout.dialog_new_niu_egg
    }

    private fun setAppTheme() {
        val preferences = AppPreferences.getInstance()
        if (preferences.grayAppModel == 1) {
            if (isMain) {
                setGrayTheme()
            }
        }
    }

    private fun setGrayTheme() {
        // The whole decor view is drawn through a hardware layer that uses the paint from
        // createGrayPaint.
        window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.createGrayPaint())
    }

    override fun dismiss() {
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.dismiss()
            // Requests tagged with this class, such as a pending getWebNewUserRoom call, are
            // cancelled only when the activity check passed.
            HttpHelper.getInstance().cancelByClass(NewNiuEggDialog::class.java)
        }
    }

    override fun initEvents() {
        super.initEvents()
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.open.setOnClickListener {
            // This callback fires before any check, so it runs even for logged-out users or a null
            // roomInfo.
            onClickEvent?.invoke()
            if (AppGlobals.currentUser != null) {
                if (isMain) {
                    jumpRandomRoom()
                } else {
                    // In the non-main case with no roomInfo, the tap does nothing beyond
                    // onClickEvent, and the dialog stays open.
                    if (roomInfo!=null) {
                        AppNavigator.openGameWebView(
                            mContext,
                            roomInfo,
                            "https://www.liveshow.example/mobilegame/twistEgg/index",
                            "扭蛋",
                            1
                        )
                        dismiss()
                    }

                }
            } else {
                // The grey flag uses the same rule as setAppTheme. A context that is not an
                // Activity makes the tap do nothing here.
                if (mContext is Activity) {
                    AppNavigator.initPhotoPickerGray(
                        mContext as Activity,
                        0,
                        if (isMain) {
                            AppPreferences.getInstance().grayAppModel == 1
                        } else {
                            false
                        }
                    )
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        startRotationAnim()
    }

    fun jumpRandomRoom() {
        HttpHelper.getInstance().getWebNewUserRoom(NewNiuEggDialog::class.java){
            // The id returned by the request becomes rid of a new AnchorInfo, which also carries
            // the game URL to open automatically.
            val roomInfo = AnchorInfo().apply {
                rid = it
                autoOpenUrl = "https://www.liveshow.example/mobilegame/twistEgg/index"
                enterFrom = LabelConstants.R
            }
            AppNavigator.openRoom(mContext, roomInfo)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before the base onCreate runs.
        setAppTheme()
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        rotationAnimator?.cancel()
        // The flag is reset to false on every dismissal, whichever path closed the dialog.
        PartyDialogState.setGashaponDismissed(false)
        onMyDismiss?.invoke(dialog)
    }

    override fun show() {
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.show()
            // The box animation cancelled at dismiss starts again when the dialog is shown again.
            if (rotationAnimator?.isStarted == false) rotationAnimator?.start()
        }
    }

    fun startRotationAnim() {
        val boxView = binding.boxView
        // The box moves from -20 to 0 to -20 pixels on translationY over 1500 ms. REVERSE with
        // INFINITE repeats makes it bob continuously until it is cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(boxView, "translationY", -20f, 0f, -20f)
        rotationAnimator?.apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 1500
            start()
        }
    }

}
