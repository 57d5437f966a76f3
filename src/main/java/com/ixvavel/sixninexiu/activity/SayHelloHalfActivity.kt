/*
 * Runs a half-screen dialog for sending a greeting to one anchor, either as text or as a held-down
 * voice recording. The static start method checks the current user's bind state and then launches
 * the screen with the anchor as a Parcelable extra. initViews reads that anchor and asks the
 * server whether voice may be sent. It then shows either a word list or animated greeting bubbles,
 * and initDatas draws the anchor's head and nickname from the anchor initViews stored. The voice
 * touch listener drives AudioRecorder, whose finish callback fills audioFilePath/audioDuration and
 * switches to input mode. The send button passes text and voice separately to sendGreet, which
 * looks up the user before sending through C2CChatManagerKit and finishing.
 */
package com.ixvavel.sixninexiu.activity

import android.Manifest
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Property
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.SayHiWordAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.FriendChatDetails
import com.ixvavel.sixninexiu.bean.SayHiWordBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.WordWrapLayoutManager
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.PushContants
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.dialog.SendVoiceDialog
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.PermissionManager
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

import kotlinx.android.synthetic.main.dialog_say_hello.*

import org.json.JSONObject

import kotlin.random.Random

import app.core.AppGlobals
import app.audio.AudioRecordListener
import app.audio.AudioRecorder
import app.audio.AudioPlayerSingleton
import app.banner.AppSettings
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.util.ViewUtils2
import app.event.EventManager

import app.util.StatusBarUtil as StatusBarHelper

/**
 * Implements View.OnClickListener so that one onClick can handle every button by view id; the
 * greeting bubbles and word items set their own click listeners instead.
 */
class SayHelloHalfActivity : BaseActivity(), View.OnClickListener {

    private var mIvHead: HeadBoxView? = null
    var anchorInfo: AnchorInfo? = null
    var mPermissionDialog: AlertDialog? = null
    /**
     * Set true on touch-down and recomputed on touch-up from how far the finger moved up;
     * recordComplete throws the recording away while it is true.
     */
    var mAudioCancel = false
    private var mSendVoiceDialog: SendVoiceDialog? = null
    /**
     * Y of the touch-down in the voice button's own coordinates, used as the origin for the
     * upward-slide cancel check.
     */
    var mStartRecordY = 0f
    /**
     * Nine translation offsets, filled once in initViews, that getPropertyValuesHolder picks from
     * at random; it must be filled before any bubble is built, because Random.nextInt(0) throws.
     */
    private val keyframeList = ArrayList<Float>()
    /**
     * The three greeting sets that iv_refresh cycles through. initGreeView indexes colors and
     * backgrounds by position, so each set must have no more entries than those lists (five here).
     */
    private val keysOne = ArrayList<String>()
    private val keysTwo = ArrayList<String>()
    private val keysThree = ArrayList<String>()

    /**
     * Parallel to backgrounds: entry i gives the text color of the i-th bubble, and backgrounds[i]
     * gives its fill.
     */
    private val colors = ArrayList<Int>()
    private val backgrounds = ArrayList<Int>()
    /**
     * Captured from the input box when send is tapped, and read later inside sendGreet's response
     * callback to build the text message.
     */
    var chatContent: String? = null

    /**
     * Set only by a successful recording and cleared on cancel, on a too-short recording or on
     * delete; a non-empty path together with a positive duration means a voice message is pending.
     */
    private var audioFilePath: String? = null
    /**
     * sendGreet multiplies this by 1000 before it builds the audio message; a value of 1 or less
     * is rejected as too short.
     */
    private var audioDuration: Int = 0
    /**
     * Holds saved words (flagged true) followed by five built-in words (flagged false); it feeds
     * the adapter and the duplicate check before a sent text is saved.
     */
    val wordList = ArrayList<SayHiWordBean>()
    /**
     * Animators that repeat forever; they must be cancelled before the bubbles are rebuilt and in
     * onDestroy, or they keep running on views that are no longer shown.
     */
    private val greetAnims = ArrayList<ObjectAnimator>()


    companion object {

        // Picks the message kind in sendGreet; any other value builds a null message.
        const val TYPE_TEXT = 1
        const val TYPE_VOICE = 2

        /**
         * 打招呼
         */
        fun start(context: Context, anchorInfo: AnchorInfo) {
            // Does nothing unless the context is an Activity. privateChatBind values 1 and 2 show
            // AccountIdentityDialog with different codes and tips, and 9004 exits through
            // AppUtils. Any other value, including a null current user, logs the event and opens
            // this screen.
            if (context is Activity) {
                if (AppGlobals.currentUser?.privateChatBind == 1) {
                    AccountIdentityDialog.showDialog(context, "9002", context.getString(R.string.dialog_binding_phone_tips))
                } else if (AppGlobals.currentUser?.privateChatBind == 2) {
                    AccountIdentityDialog.showDialog(context, "9003", context.getString(R.string.dialog_binding_face_tips))
                } else if (AppGlobals.currentUser?.privateChatBind == 9004) {
                    AppUtils.exitActivity(context)
                } else {
                    Analytics.onEventGlobal("999114")
                    val intent = Intent(context, SayHelloHalfActivity::class.java)
                    // The key "anchor" must match the getParcelableExtra call in initViews.
                    intent.putExtra("anchor", anchorInfo as android.os.Parcelable)
                    context.startActivity(intent)
                }
            }
        }


    }

    private fun cancelPermissionDialog() {
        mPermissionDialog?.cancel()
    }

    /**
     * Below API 23 nothing happens. Otherwise a granted permission returns at once, and a denied
     * one opens the settings dialog. The non-null assertion throws if context is null on those
     * versions.
     */
    fun checkPermission(context: Context?, permission: String) { // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED) {
                return
            } else {
                showPermissionDialog(context)
            }
        }
    }

    /**
     * Only onAudioFinish acts. A failed recording is ignored, so recordComplete is entered only
     * after a success.
     */
    private val recordListener: AudioRecordListener = object : AudioRecordListener {
        override fun onAudioInitFailed(msg: String) {
        }

        override fun onAudioRecordStart() {
        }

        override fun onAudioProgress(duration: Int) {
        }

        override fun onAudioFinish(success: Boolean, audioFilePath: String?, duration: Int) {
            if (success) {
                this@SayHelloHalfActivity.audioFilePath = audioFilePath
                this@SayHelloHalfActivity.audioDuration = duration
                recordComplete(success)
            }
        }
    }

    /**
     * Built lazily on the first touch-down, so the recorder does not exist until the user starts
     * recording.
     */
    val recordManager by lazy {
        AudioRecorder(1, 60, recordListener)
    }


    /**
     * The reference is cleared only when the dialog was showing. A dialog that is not showing
     * stays referenced, and showVoiceDialog(true) will not create a new one.
     */
    fun dismissVoiceDialog() {
        if (mSendVoiceDialog?.isShowing == true) {
            mSendVoiceDialog?.dismiss()
            mSendVoiceDialog = null
        }
    }

    /**
     * Example: a 1-unit recording is dropped and the "too short" banner shows for 2 s. A 5-unit
     * recording with mAudioCancel false closes the dialog and switches to input mode with the
     * voice bar. With mAudioCancel true, any recording is discarded silently.
     */
    private fun recordComplete(success: Boolean) {
        if (success) {
            if (audioDuration != 0 && !TextUtils.isEmpty(audioFilePath)) {
                if (mAudioCancel) {
                    audioFilePath = null
                    audioDuration = 0
                    dismissVoiceDialog()
                    return
                }
                if (audioDuration <= 1) {
                    audioFilePath = null
                    audioDuration = 0
                    stopAbnormally()
                    return
                }
                dismissVoiceDialog()
                setViewShow(false)

            } else {
                stopAbnormally()
            }
        } else {
            stopAbnormally()
        }
    }

    /**
     * 我有故事你有酒吗 语音 文字一键发送
     */
    private fun sendGreet(type: Int, path: String?, duration: Int) {
        // Does nothing when anchorInfo is null. A failed network check only shows a toast; the
        // request is still made.
        anchorInfo?.let {
            if (!AppUtils.isNetworkAvailable(AppGlobals.appContext)) {
                AppUtils.showToast(this@SayHelloHalfActivity.resources.getString(R.string.net_fail))
            }
            val params = NSRequestParams()
            params.put("uid", it.uid)
            // The user's details are fetched first; only code 200 with non-null data goes on to
            // send, and a failure toasts errorMsg or, when it is empty, the generic network
            // message.
            HttpClient.getInstance().get4("https://api.chat.example/tcmsg/tim/getUserAllInfo", params, object : JsonResponseHandler<FriendChatDetails>() {
                override fun onFailure(statusCode: Int, errorMsg: String) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        AppUtils.showToast(this@SayHelloHalfActivity.resources.getString(R.string.net_fail))
                    } else {
                        AppUtils.showToast(errorMsg)
                    }
                }

                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: FriendChatDetails?) {
                    if (response != null && response.code == 200) {
                        if (response.data != null) {

                            // An unknown type gives a null message, which is still passed to
                            // sendMessage.
                            val info: MessageInfo? = when (type) {
                                TYPE_TEXT -> {
                                    MessageInfoUtil.buildTextMessage(chatContent)
                                }
                                TYPE_VOICE -> {
                                    MessageInfoUtil.buildAudioMessage(path, duration * 1000)
                                }
                                else -> {
                                    null
                                }
                            }
                            // 设置聊天信息并发送消息
                            val chatInfo = ChatInfo()
                            chatInfo.type = 1
                            chatInfo.id = it.uid
                            chatInfo.chatName = it.nickname
                            C2CChatManagerKit.getInstance().currentChatInfo = chatInfo
                            C2CChatManagerKit.getInstance().isFriend = it.is_friend
                            C2CChatManagerKit.getInstance().is_anchor = response.data.is_anchor
                            C2CChatManagerKit.getInstance().nickName = it.nickname
                            C2CChatManagerKit.getInstance().from = it.from
                            C2CChatManagerKit.getInstance().selfNickName = AppGlobals.currentUser?.nickname
                            C2CChatManagerKit.getInstance().sendMessage(info, false, object : IUIKitCallBack {

                                override fun onSuccess(data: Any?) {
                                    ToastUtils3.show("发送成功")
                                    // The action_say_hi event with the uid is sent only for
                                    // anchors where isAnchorLiaoLiao is true.
                                    if (anchorInfo?.isAnchorLiaoLiao() == true) {
                                        val bundle = Bundle()
                                        bundle.putString("say_hi_uid", it.uid)
                                        EventManager.getInstance().sendActionWithBundle("action_say_hi", bundle)
                                    }
                                }

                                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                    ToastUtils3.show("发送失败")
                                }

                            })
                            // Runs right after sendMessage starts, not in its callbacks, so the
                            // result toast appears after the screen starts closing. When both text
                            // and voice are sent, each lookup calls finish.
                            finish()
                        }
                    }
                }

            })
        }
    }

    /**
     * 配置文本视图和语音视图的显示隐藏
     */
    private fun setViewShow(flag: Boolean) {
        // true shows the tap prompt and greetings with the input box hidden and unfocusable; false
        // shows the input box and, when a recording exists, the voice bar.
        if (flag) {
            //显示点击输入提示和问候语
            tv_click_input?.apply { visibility = View.VISIBLE }
            wordView?.apply { visibility = View.VISIBLE }
            // The refresh button is hidden for isAnchorLiaoLiao anchors because they use the fixed
            // word list instead of the cycling bubble sets.
            if (anchorInfo?.isAnchorLiaoLiao() == true) {
                iv_refresh?.apply { visibility = View.GONE }
            } else {
                iv_refresh?.apply { visibility = View.VISIBLE }
            }
            //隐藏输入框
            edit_click_input?.visibility = View.GONE
            tv_maxhint_vaule?.visibility = View.GONE
            edit_click_input?.isFocusable = false
            edit_click_input?.isFocusableInTouchMode = false
            cl_voice_container?.visibility = View.GONE
            tv_voice_enable?.visibility = View.GONE
        } else {
            //隐藏点击输入提示和问候语
            tv_click_input?.apply { visibility = View.GONE }
            wordView?.apply { visibility = View.GONE }

            iv_refresh?.apply { visibility = View.GONE }
            //显示输入框
            edit_click_input?.apply { visibility = View.VISIBLE }
            tv_maxhint_vaule?.apply { visibility = View.VISIBLE }
            // Focusability and requestFocus are posted so that they run after the visibility
            // change has been handled, when the field can take focus.
            edit_click_input?.post {
                edit_click_input?.isFocusable = true
                edit_click_input?.isFocusableInTouchMode = true
                edit_click_input?.requestFocus()
            }
            // 已有语音消息时显示语音条
            cl_voice_container?.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0) {
                ViewUtils2.setVisible(cl_voice_container)
                aiv_voice.setAudioItemSource(audioFilePath!!, audioDuration)
                // Send is enabled while a recording is pending, even when the text is empty.
                halfgreet_tv_send?.isEnabled = true
                iv_delete_voice.setOnClickListener(this)
                tv_voice_enable?.visibility = View.VISIBLE
            } else {
                cl_voice_container?.visibility = View.INVISIBLE
                tv_voice_enable?.visibility = View.GONE
            }
        }
    }

    /**
     * The banner is hidden by a 2000 ms delayed runnable posted on the voice button.
     */
    private fun stopAbnormally() {
        halfgreet_rv_tooshort.visibility = View.VISIBLE
        halfgreet_ll_voice.postDelayed({
            halfgreet_rv_tooshort.visibility = View.GONE
        }, 2000)
    }

    /**
     * A new dialog, with a 60-count countdown, is created only for flag true when none exists.
     * setSendFlag then switches a showing dialog between its send (true) and cancel (false) state.
     */
    fun showVoiceDialog(flag: Boolean) {
        if (flag && mSendVoiceDialog == null) {
            mSendVoiceDialog = SendVoiceDialog.create(this)
            mSendVoiceDialog?.show()
            mSendVoiceDialog?.setCountDown(60)
        }
        if (mSendVoiceDialog?.isShowing == true) {
            mSendVoiceDialog?.setSendFlag(flag)
        }
    }

    /**
     * Depends on anchorInfo, which only initViews assigns; with no anchor, the head and nickname
     * are left unset.
     */
    override fun initDatas() {
        super.initDatas()
        if (anchorInfo != null) {
            val s_anchorInfo = anchorInfo as AnchorInfo
            mIvHead = HeadBoxView(this).apply {
                bindHeadView(halfgreet_iv_headimg)
                setScale(1.4f)
                setHeadFrame(s_anchorInfo.headframe)
            }
            GlideImageLoader.loadCircleImg(
                this,
                s_anchorInfo.headimage,
                mIvHead?.iv_head
            )
            // A null or empty nickname is shown as an empty string.
            tv_nickname.text = if (!TextUtils.isEmpty(s_anchorInfo.nickname)) s_anchorInfo.nickname else ""
        }
    }

    override fun initEvents() {
        super.initEvents()
        tv_click_input?.setOnClickListener(this)
        halfgreet_tv_send?.setOnClickListener(this)
        view_placeholder?.setOnClickListener(this)
        iv_refresh?.setOnClickListener(this)
        tv_voice_enable?.setOnClickListener(this)
        edit_click_input?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes every editor action, but the keyboard is hidden only for
                // IME_NULL and DONE.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(edit_click_input)
                }
                return true
            }
        })
        SoftKeyBoardUtil.softKeyboardStateHelper(this,
            object : SoftKeyBoardUtil.SoftKeyboardStateListener {
                // Opening the keyboard always switches to input mode.
                override fun onSoftKeyboardOpened() {
                    Logger.logDebugTagged("SoftKeyBoardUtil", "onSoftKeyboardOpened")
                    setViewShow(false)
                }

                override fun onSoftKeyboardClosed() {
                    Logger.logDebugTagged("SoftKeyBoardUtil", "onSoftKeyboardClosed")
                    // Whitespace-only text, such as "   ", trims to empty but is not empty raw; it
                    // is cleared with a toast.
                    if (TextUtils.isEmpty(edit_click_input?.text?.toString()?.trim()) && !TextUtils.isEmpty(
                            edit_click_input?.text?.toString()
                        )
                    ) {
                        ToastUtils2.showLong("不能发送空白消息")
                        edit_click_input?.setText("")
                    }
                    // Goes back to prompt mode only when there is no text and no pending
                    // recording.
                    if (TextUtils.isEmpty(edit_click_input?.text?.toString()?.trim()) && (TextUtils.isEmpty(audioFilePath) || audioDuration <= 0)) {
                        setViewShow(true)
                    }
                }

            })
        edit_click_input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Send is enabled by any non-blank text or a pending recording. Example: "  hi "
                // trims to length 2, so send is enabled.
                halfgreet_tv_send?.isEnabled =
                    (s?.toString()?.trim()?.length ?: 0 > 0) || (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0)
                // The counter turns to the highlight color at 50 characters or more and reads
                // "length/50".
                if ((s?.length ?: 0) >= 50) {
                    tv_maxhint_vaule?.setTextColor(ContextCompat.getColor(this@SayHelloHalfActivity, R.color.color_fd4259))
                } else {
                    tv_maxhint_vaule?.setTextColor(ContextCompat.getColor(this@SayHelloHalfActivity, R.color.color_999999))
                }
                // Keeps the cursor at the end after each change, including text set from a
                // greeting tap.
                edit_click_input?.setSelection((s?.length ?: 0))
                tv_maxhint_vaule?.text = "${s?.length}/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Returns false while the permission dialog is showing. Otherwise it consumes the event
        // and handles it only after PermissionManager reports all permissions granted, which is
        // checked again for every touch event.
        halfgreet_ll_voice?.setOnTouchListener { v, event ->
            if (mPermissionDialog != null && mPermissionDialog?.isShowing == true) {
                false
            } else {
                PermissionManager.create().showVoice(this@SayHelloHalfActivity, object : PermissionManager.GrantedCallBack {
                    override fun allGranted(isAllGranted: Boolean) {
                        if (isAllGranted) {
                            val motionEvent = event
                            when (motionEvent?.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // ISSENDVOICEMESSAGE is set to 1 by isCanSendVoiceMessage on a
                                    // 200 reply; any other value shows the server's reason. Being
                                    // inside a live room also blocks recording.
                                    if (PushContants.ISSENDVOICEMESSAGE != 1) {
                                        ToastUtil.toastShortMessage(PushContants.SENDVOICEMESSAGEREASON)
                                        return
                                    } else {
                                        if (PushContants.ISINLIVEROOM) {
                                            ToastUtil.toastShortMessage("直播间内无法使用此功能")
                                            return
                                        }
                                    }
                                    // Starts out as cancel; it is recomputed on move and on up.
                                    // The recorder restarts with a new dialog for each press.
                                    mAudioCancel = true
                                    mStartRecordY = motionEvent.getY()
                                    showVoiceDialog(true)
                                    recordManager.restart()
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    if (PushContants.ISSENDVOICEMESSAGE != 1) {
                                        return
                                    } else {
                                        if (PushContants.ISINLIVEROOM) {
                                            return
                                        }
                                    }
                                    // dy = y − mStartRecordY. Example: start 500 and now 100 gives
                                    // dy −400, which is below −345, so recording is marked
                                    // cancelled and the dialog shows cancel. Now 400 gives dy
                                    // −100, so it stays in send mode.
                                    if (!motionEvent.getY().minus(mStartRecordY).compareTo(-345).let { it < 0 }) {
                                        if (mAudioCancel) {
                                            showVoiceDialog(true)
                                        }
                                        mAudioCancel = false
                                    } else {
                                        mAudioCancel = true
                                        showVoiceDialog(false)
                                    }
                                }
                                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                                    if (PushContants.ISSENDVOICEMESSAGE != 1) {
                                        return
                                    } else {
                                        if (PushContants.ISINLIVEROOM) {
                                            return
                                        }
                                    }
                                    // 上滑超过阈值时取消录音
                                    mAudioCancel = motionEvent.getY()
                                        .minus(mStartRecordY).compareTo(-345) < 0
                                    dismissVoiceDialog()
                                    recordManager.stopRecording()
                                }
                            }
                        } else {
                            // When permission is not granted, the settings dialog opens if
                            // RECORD_AUDIO is still denied.
                            checkPermission(this@SayHelloHalfActivity, Manifest.permission.RECORD_AUDIO)
                        }
                    }

                })
                true
            }
        }
    }

    /**
     * Built once and reused; the positive button opens this package's app-details settings screen,
     * and both buttons cancel the dialog.
     */
    private fun showPermissionDialog(context: Context?) {
        if (mPermissionDialog == null) {
            mPermissionDialog = AlertDialog.Builder(context)
                .setMessage("为了能正常使用该功能，需要手动打开：「录音权限」")
                .setPositiveButton("设置") { dialog, which ->
                    cancelPermissionDialog()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context?.packageName))
                    context?.startActivity(intent)
                }
                .setNegativeButton("取消") { dialog, which -> cancelPermissionDialog() }
                .create()
        }
        // Shown only when not already showing, so repeated denials do not stack dialogs.
        if (mPermissionDialog != null && mPermissionDialog!!.isShowing.not()) {
            mPermissionDialog?.show()
        }
    }

    /**
     * Builds 13 keyframes at twelfths of the cycle. The first and last are 0 so each repeat starts
     * and ends at rest, and the 11 middle values are drawn at random from keyframeList, within ±8.
     */
    private fun getPropertyValuesHolder(property: Property<View, Float>): PropertyValuesHolder {
        return PropertyValuesHolder.ofKeyframe(
            property, Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.083333336f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.16666667f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.25f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.33333334f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.41666666f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.5f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.5833333f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.6666667f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.75f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.8333333f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(0.9166667f, keyframeList[Random.nextInt(keyframeList.size)]),
            Keyframe.ofFloat(1f, 0f)
        );
    }

    /**
     * X and Y get independent random sequences. With 6000 ms and a linear interpolator, each
     * keyframe step lasts 500 ms, and the animation repeats forever until cancelled.
     */
    private fun getTransAnim(target: View?, duration: Int): ObjectAnimator? {
        val holderX = getPropertyValuesHolder(View.TRANSLATION_X)
        val holderY = getPropertyValuesHolder(View.TRANSLATION_Y)
        val transAnim: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(target, holderX, holderY).setDuration(duration.toLong())
        transAnim?.interpolator = LinearInterpolator()
        transAnim?.repeatCount = ValueAnimator.INFINITE
        return transAnim
    }


    /**
     * 配置问候语
     */
    private fun initGreeView(list: ArrayList<String>) {
        // Cancels and clears the old animators and views first, so a refresh leaves no jitter
        // running on removed bubbles.
        greetAnims.forEach { it.cancel() }
        greetAnims.clear()
        flow_layout?.removeAllViews()
        list.let {
            // The container scales in once per rebuild while the bubbles are added.
            startEnterAnim(flow_layout, 400)
            for ((index, it) in it.withIndex()) {
                val tvkey = RoundTextView(this)
                tvkey.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpIntToPx(this, 60))
                // Uses the bubble's position in the list to pick its color, so a sixth entry would
                // throw IndexOutOfBoundsException.
                tvkey.setTextColor(colors[index])
                tvkey.setBackgroundColor(backgrounds[index])
                tvkey.gravity = Gravity.CENTER_VERTICAL
                tvkey.delegate.backgroundColor = backgrounds[index]
                tvkey.delegate.setCornerRadiusTL(dpIntToPx(this, 12))
                tvkey.delegate.setCornerRadiusTR(dpIntToPx(this, 12))
                tvkey.delegate.setCornerRadiusBL(dpIntToPx(this, 12))
                // Three corners are rounded by 12 dp and the bottom-right is left square.
                tvkey.delegate.setCornerRadiusBR(0)
                // Texts shorter than 3 characters get 22 sp with 27 dp side padding; longer ones,
                // such as "关注你好久了" (6), get 14 sp with 10 dp.
                if (it.length < 3) {
                    tvkey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                    tvkey.setPadding(dpIntToPx(this, 27), 0, dpIntToPx(this, 27), 0)
                } else {
                    tvkey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tvkey.setPadding(dpIntToPx(this, 10), 0, dpIntToPx(this, 10), 0)
                }
                tvkey.text = it
                val anim = getTransAnim(tvkey, 6 * 1000)
                anim?.start()
                anim?.let { greetAnims.add(it) }
                tvkey.setOnClickListener {
                    // Line breaks are stripped before the text goes into the input, so
                    // "偷心盗贼\n不请自来" becomes "偷心盗贼不请自来".
                    edit_click_input?.setText(tvkey.text.toString().replace("\n", ""))
                    setViewShow(false)
                }
                flow_layout?.addView(tvkey)
            }
        }
    }

    /**
     * Posted so the width and height are measured; the pivot is the bottom-right corner. The
     * evenly spaced keyframes make the scale grow linearly from 0 to 1, once, over the given
     * duration.
     */
    private fun startEnterAnim(target: View, duration: Int) {
        target.post {
            target.pivotX = target.width.toFloat()
            target.pivotY = target.height.toFloat()
            val scaleValueX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1 / 4.toFloat(), 1 / 4.toFloat()),
                Keyframe.ofFloat(2 / 4.toFloat(), 2 / 4.toFloat()),
                Keyframe.ofFloat(3 / 4.toFloat(), 3 / 4.toFloat()),
                Keyframe.ofFloat(1f, 1f)
            )
            val scaleValueY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1 / 4.toFloat(), 1 / 4.toFloat()),
                Keyframe.ofFloat(2 / 4.toFloat(), 2 / 4.toFloat()),
                Keyframe.ofFloat(3 / 4.toFloat(), 3 / 4.toFloat()),
                Keyframe.ofFloat(1f, 1f)
            )
            val animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleValueX, scaleValueY).setDuration(duration.toLong())
            animator.run {
                interpolator = LinearInterpolator()
                repeatCount = 0
                start()
            }
        }
    }


    /**
     * 配置招呼
     */
    private fun initWorRecyView() {
        // Saved words come first, then the five built-ins. The list is appended to without being
        // cleared, and initViews is the only caller.
        val list = AppSettings.getInstance().sayHiWordSet
        if (list != null) {
            for (s in list) {
                wordList.add(SayHiWordBean(s, true))
            }
        }
        wordList.add(SayHiWordBean("我有故事你有酒吗？", false))
        wordList.add(SayHiWordBean("有些话想说给你听", false))
        wordList.add(SayHiWordBean("我是月老派过来执行任务的", false))
        wordList.add(SayHiWordBean("为什么不理我，是不是欲擒故纵", false))
        wordList.add(SayHiWordBean("拦都拦不住手机非要给你打个招呼", false))
        val layoutManager = WordWrapLayoutManager()
        layoutManager.setAutoMeasureEnabled(true)
        wordRecy?.layoutManager = layoutManager
        val sayHiWordAdapter = SayHiWordAdapter(this, wordList)
        wordRecy?.adapter = sayHiWordAdapter
        // Tapping a word copies it into the input and switches to input mode.
        sayHiWordAdapter.setOnItemClickListener { quickAdapter, view, position ->
            edit_click_input?.setText(wordList[position].word)
            setViewShow(false)
        }
    }

    /**
     * Reads the anchor before anything else, because isCanSendVoiceMessage, the mode choice and
     * initDatas all use it.
     */
    override fun initViews() {
        super.initViews()
        StatusBarHelper.setupTranslucent(this, null)
        StatusBarHelper.setupStatusBarMode(this)
        overridePendingTransition(0, 0)
        anchorInfo = intent.getParcelableExtra("anchor")

        // 8·√3/2 ≈ 6.93, the value 8 takes at a 60° angle. Together with 4, 8 and 0 it gives
        // offsets around a radius of 8 px.
        val angleSin = 8 * Math.sqrt(3.0) / 2

        // Guarded so that a repeated initViews does not add the nine offsets twice.
        if (keyframeList.isEmpty()) {
            val A = 8f
            val B = (angleSin).toFloat()
            keyframeList.add(A / 2)
            keyframeList.add(B)
            keyframeList.add(A)
            keyframeList.add(0f)
            keyframeList.add(-A / 2)
            keyframeList.add(-B)
            keyframeList.add(-A)
            keyframeList.add(-B)
            keyframeList.add(-A / 2)
        }
        // Runs after anchorInfo is set, because the request sends its uid.
        isCanSendVoiceMessage()
        keysOne.add("关注你好久了")
        keysOne.add("来，漂亮的\n人先说话")
        keysOne.add("理我一下，我专门为\n你学的打字")
        keysOne.add("我想做你的快乐")
        keysOne.add("今天最高兴的事情就是遇到你哦")
        keysTwo.add("我有故事你有酒吗？")
        keysTwo.add("偷心盗贼\n不请自来")
        keysTwo.add("你的小可爱突然\n出现啦")
        keysTwo.add("膜拜在姐姐的\n气质之下")
        keysTwo.add("拦都拦不住手机非要给你打个招呼")

        keysThree.add("头像是我，不满意？")
        keysThree.add("有些话想\n说给你听")
        keysThree.add("看见你很漂亮我就\n给你打招呼了")
        keysThree.add("我是月老派过来\n执行任务的")
        keysThree.add("为什么不理我，是不是欲擒故纵")

        colors.add(ContextCompat.getColor(this, R.color.color_ff567b))
        colors.add(ContextCompat.getColor(this, R.color.color_ff6e10))
        colors.add(ContextCompat.getColor(this, R.color.color_5793ff))
        colors.add(ContextCompat.getColor(this, R.color.color_f886eb))
        colors.add(ContextCompat.getColor(this, R.color.color_ff814a))
        backgrounds.add(ContextCompat.getColor(this, R.color.color_ffeaef))
        backgrounds.add(ContextCompat.getColor(this, R.color.color_fff8e2))
        backgrounds.add(ContextCompat.getColor(this, R.color.color_eaf2ff))
        backgrounds.add(ContextCompat.getColor(this, R.color.color_f8f0fc))
        backgrounds.add(ContextCompat.getColor(this, R.color.color_fff1e4))
        // Dims the area behind the sheet; the exit paths reset this to transparent before closing.
        rootView_say_hi?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black_7f000000))
        // isAnchorLiaoLiao anchors get the fixed word list; other anchors get the animated
        // bubbles, starting with keysOne, plus the refresh button.
        if (anchorInfo?.isAnchorLiaoLiao() == true) {
            wordRecy?.visibility = View.VISIBLE
            flow_layout?.visibility = View.GONE
            iv_refresh?.visibility = View.GONE
            initWorRecyView()
        } else {
            wordRecy?.visibility = View.GONE
            flow_layout?.visibility = View.VISIBLE
            iv_refresh?.visibility = View.VISIBLE
            initGreeView(keysOne)
        }
    }

    /**
     * Starts at 2 because initViews already shows keysOne. Each refresh goes 2→keysTwo,
     * 3→keysThree and then back to 1→keysOne.
     */
    private var choseList: Int = 2

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_refresh -> {
                when (choseList) {
                    1 -> {
                        initGreeView(keysOne)
                        choseList++
                    }
                    2 -> {
                        initGreeView(keysTwo)
                        choseList++
                    }
                    3 -> {
                        initGreeView(keysThree)
                        choseList = 1
                    }
                    else -> {
                    }
                }
            }

            // Switches to input mode and raises the keyboard.
            R.id.tv_voice_enable -> {
                setViewShow(false)
                KeyboardUtils.showSoftInput(edit_click_input)
            }

            // Deletes the recording and hides the voice bar; send is disabled and the keyboard
            // hidden only when the text is blank as well.
            R.id.iv_delete_voice -> {
                aiv_voice?.deleteAudio()
                audioFilePath = null
                audioDuration = 0
                cl_voice_container?.visibility = View.INVISIBLE
                setVisibleOrHidden(tv_voice_enable, false)
                if (TextUtils.isEmpty(edit_click_input?.text?.toString()?.trim())) {
                    KeyboardUtils.hideSoftInput(edit_click_input)
                    halfgreet_tv_send?.isEnabled = false
                }
            }

            // Clears the dim background before finishing so the slide-out animation runs without
            // it.
            R.id.view_placeholder -> {
                KeyboardUtils.hideSoftInput(edit_click_input)
                rootView_say_hi?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                finish()
                overridePendingTransition(0, R.anim.anim_view_bottom_out)
            }
            // Text and voice are independent: each non-empty part starts its own sendGreet, so
            // both may be sent.
            R.id.halfgreet_tv_send -> {
                Analytics.onEventGlobal("999115")
                KeyboardUtils.hideSoftInput(edit_click_input)
                if (!TextUtils.isEmpty(edit_click_input?.text?.toString()?.trim())) {
                    chatContent = edit_click_input?.text?.toString()
                    sendGreet(TYPE_TEXT, null, 0)
                }
                // 如果有语音，发送语音消息
                if (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0 && cl_voice_container?.visibility == View.VISIBLE) {
                    sendGreet(TYPE_VOICE, audioFilePath, audioDuration)
                }
                // Text that does not exactly match (untrimmed) any wordList entry is saved to
                // AppSettings. This happens as soon as the send starts, whatever the send result.
                if (!TextUtils.isEmpty(edit_click_input?.text?.toString()?.trim())) {
                    var found = false
                    for (bean in wordList) {
                        if (TextUtils.equals(bean.word, edit_click_input?.text.toString())) {
                            found = true
                        }
                    }

                    if (found.not()) {
                        AppSettings.getInstance().addSayHiWord(edit_click_input?.text.toString())
                    }
                }
            }
        }
    }

    /**
     * Mirrors the placeholder tap: hides the keyboard, clears the dim, and then closes with the
     * bottom slide-out.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(edit_click_input)
        rootView_say_hi?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        super.onBackPressed()
        overridePendingTransition(0, R.anim.anim_view_bottom_out)
    }

    /**
     * 是否可以发送语音
     */
    private fun isCanSendVoiceMessage() {
        val params = NSRequestParams()
        params.put("uid", anchorInfo?.uid)
        HttpClient.getInstance().postParams("https://api.chat.example/tcmsg/imVoice/isSendUserVoiceMessage", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                try {
                    val jsonObject = JSONObject(responseString)
                    if (jsonObject.has("code")) {
                        val optInt = jsonObject.optInt("code")
                        val message = jsonObject.getString("message")
                        if (optInt == 200) {
                            PushContants.ISSENDVOICEMESSAGE = 1
                        } else {
                            PushContants.ISSENDVOICEMESSAGE = 2
                        }
                        PushContants.SENDVOICEMESSAGEREASON = message
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Dismisses the permission dialog, stops shared audio playback and cancels the infinite bubble
     * animators.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPermissionDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            mPermissionDialog = null
        }
        AudioPlayerSingleton.stop()
        greetAnims.forEach { it.cancel() }
        greetAnims.clear()
    }

    /**
     * Inflates the layout whose views the synthetic imports refer to.
     */
    override fun setContentView() {
        setContentView(R.layout.dialog_say_hello)
    }
}
