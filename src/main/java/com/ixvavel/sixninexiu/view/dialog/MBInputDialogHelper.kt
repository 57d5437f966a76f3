/*
 * Builds and drives a bottom PopupWindow for typing live-room messages, with three send modes held
 * in sourceType: 0 public chat, 1 fly screen and 2 broadcast. The constructor inflates the layout,
 * caches its views and calls initData, which installs an InputLengthFilter and then initEvents to
 * wire the listeners; show must then be called to display the popup, set the hint, register the
 * EmojiRepository observers and raise the keyboard. Tab clicks change sourceType and run
 * refreshTypeTabs, which recolors the tabs, reloads the emoji panel and resets the hint and length
 * limit through onTypeChanged. sendMessage dispatches on sourceType: public chat goes straight to
 * talkUtil.sendChatFull, fly screen reaches it only after its HTTP request returns code 200, and
 * broadcast only posts its HTTP request. The dismiss listener resets everything to public chat and
 * removes the observers, while release drops the callbacks and the fragment reference.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.AppGlobals
import app.event.EventManager
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.EmojiRepository
import app.net2.HttpClient as NetRequestClient
import app.net2.JsonResponseHandler as ResponseCallback
import app.data.Analytics as StatisticsUtils
import app.util.ApiUrls
import app.util.EmojiManager3
import app.util.RoomHistory
import app.util.RoomHistory as InputStateManager
import app.util.LiveBaseInterface as LiveChatHost
import app.util.AppUtils
import app.util.LogUtil
import app.util.ThreadHelper as MainThreadUtils
import app.util.ToastUtils3 as ToastUtils
import app.util.DensityUtil as UiUtils
import app.live.callback.PermissionHelper
import app.gift.callback.TextWatcherAdapter as SimpleTextWatcher
import app.speech.config.VoiceInputController as SpeechInputHelper
import app.speech.config.AsrListener as SpeechInputListener
import app.util.ViewUtils
import app.ui.popup.ChatGuidePopup as GuidePopup
import com.ixvavel.sixninexiu.view.dialog.InputLengthFilter
import app.util.KeyboardUtil as KeyboardUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.adapter.HotWordAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.HotWordRoomView
import com.ixvavel.sixninexiu.view.InputVoiceWaveView
import com.ixvavel.sixninexiu.view.SpeechInputWaveView
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager
import com.tencent.qcloud.tim.uikit.emoji.EmojiSearchDialog
import com.tencent.qcloud.tim.uikit.emoji.EmojiView
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import java.lang.ref.SoftReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity supplies the window, the resources and the lifecycle owner for the emoji observers;
 * fragment supplies roomId, roomInfo and talkUtil. isLive hides the voice-input button at init,
 * onDismissCallBack receives true on show and false on dismiss, onKeyboardShowing receives each
 * keyboard open state, and inputDialogHeightChange receives (isInputShowing, height) whenever the
 * reported height changes.
 */
class MBInputDialogHelper(
    val context: Activity,
    fragment: LiveChatHost?,
    isLive: Boolean = false,
    onDismissCallBack: ((Boolean) -> Unit)? = null,
    onKeyboardShowing: ((Boolean) -> Unit)? = null,
    inputDialogHeightChange: ((Boolean, Int) -> Unit)? = null
) : PopupWindow(context) {


    companion object {
        const val TAG = "MBInputDiaogHelper >> "
        const val MAX_INPUT_LENGTH: Int = 110
    }

    /**
     * Set to true by initData along with isEventInit.
     */
    private var isViewInit = false

    /**
     * Set to true by initData during construction; onBackPressed only broadcasts
     * action_show_chat_and_footer_view while this is false.
     */
    private var isEventInit = false

    /**
     * Emoji弹框
     */
    internal var emojiSearchDialog: EmojiSearchDialog? = null

    /**
     * Stamped with the current time by liveEmojiListener each time an emoji is sent.
     */
    internal var lastTime = 0L

    /**
     * Both observers are built on the first show of a cycle and attached with the activity as
     * lifecycle owner; removeObservers detaches and nulls them on dismiss, so the next show builds
     * new ones.
     */
    private var emojiObserver: Observer<Emojis>? = null
    private var countObserver: Observer<Int>? = null

    /**
     * Built in initData with a limit of 80 and re-limited per mode by setInputLimit. isWithinLimit
     * gates sending and remainLength trims voice results. If its construction throws, it stays
     * null: sendChatMsg then sends nothing, while fly screen and broadcast skip the length check.
     */
    private var lengthFilter: InputLengthFilter? = null

    /**
     * 热词选中回调
     */
    var hotWordCallback: ((HotWord) -> Unit)? = null

    /**
     * 当前弹窗是否正在展示
     */
    private var isInputShowing = false

    /**
     * Copied from show's isNewUserInteraction and passed through to sendChatFull.
     */
    private var newUserInteraction = false

    /**
     * While true, a closing keyboard does not dismiss the popup, and dismissal clears the typed
     * text.
     */
    private var isShowGuide = false

    /**
     * Only dismissed here, through dismissGuidePopup, never created in this class.
     */
    var guidePopup: GuidePopup? = null

    /**
     * 键盘是否展开
     */
    internal var isKeyboardShowing = false

    /**
     * Last height passed to heightChangeCallback; onHeightChange ignores a height equal to it.
     */
    private var lastHeight = 0

    /**
     * Records isInputShowing at the last reported height change.
     */
    private var lastShowState = false

    /**
     * Seconds added to the reversal window in reverseContent: text is reversed while now in
     * seconds < reverseTime + 300 + encryptTime, so reverseTime 1000 and encryptTime 60 keep
     * reversing until second 1360.
     */
    var encryptTime: Long = 0

    /**
     * Epoch seconds that start the reversal window; reverseContent resets it to 0 once the window
     * has passed, and 0 turns reversal off.
     */
    var reverseTime: Long = 0

    /**
     * Fly-screen count shown on flyScreenPropsCount; each fly-screen send decrements it before the
     * server answers, and a display above 99 reads "99+".
     */
    internal var propsCount = 0

    /**
     * Send mode: 0 public chat, 1 fly screen, 2 broadcast; any other value is sent as public chat
     * by sendMessage. Dismissal resets it to 0.
     */
    private var sourceType = 0

    /**
     * Source of roomInfo and talkUtil for every send; release and bindFragment replace it.
     */
    var liveFragment: LiveChatHost? = fragment
    private val isLiveFlag: Boolean = isLive
    var dismissCallback: ((Boolean) -> Unit)? = onDismissCallBack
    var keyboardCallback: ((Boolean) -> Unit)? = onKeyboardShowing
    var heightChangeCallback: ((Boolean, Int) -> Unit)? = inputDialogHeightChange

    /**
     * Formatted hint text set by show and updateHintName; updateHint uses it only when the
     * application signature is empty.
     */
    private var hintName = ""

    /**
     * Keyed by the full, untrimmed EditText text at send time, valued with the mode label; a
     * repeated text overwrites its entry, and no entry is removed here.
     */
    var messageTypes: MutableMap<String, String> = mutableMapOf()

    /**
     * The same map as [messageTypes] (sent text to "飞屏" or "公聊"), read when the server rejects a
     * text as a violation.
     */
    val violationTypes: MutableMap<String, String>
        get() = messageTypes

    /**
     * Evaluated on the first read of roomId, which happens in initData during construction, so
     * roomId keeps the constructor fragment's value even after bindFragment; sendFlyScreen reads
     * liveFragment?.roomId directly instead.
     */
    private val roomIdLazy = lazy { liveFragment?.roomId }
    private val roomId by roomIdLazy

    /**
     * Checked by dismissSafely, dismissGuidePopup and the voice callbacks, so they do nothing once
     * the referent is gone.
     */
    internal var softActivity: SoftReference<Activity>? = SoftReference(context)

    private var layoutView: View? = null

    private var publicChatLayout: RoundLinearLayout? = null
    private var flyScreenLayout: RoundLinearLayout? = null
    private var broadcastLayout: RoundLinearLayout? = null
    private var chatInputTv: TextView? = null
    private var flyScreenInputTv: TextView? = null
    /**
     * Badge showing propsCount; release nulls it, after which badge updates are skipped.
     */
    internal var flyScreenPropsCount: TextView? = null
    private var broadcastInputTv: TextView? = null
    private var broadcastInputIv: ImageView? = null
    private var flyScreenInputIv: ImageView? = null
    private var chatInputIv: ImageView? = null
    private var ivVoice: ImageView? = null
    internal var inputEditText: MBInputEditText? = null
    private var hotWordView: HotWordRoomView? = null
    internal var ivVoiceInput: ImageView? = null
    internal var ivFaceInput: ImageView? = null
    private var ivFacePoint: ImageView? = null
    /**
     * Its height is set to the saved keyboard height on each show, so the face, hot-word and voice
     * panels fill the space the keyboard leaves.
     */
    internal var rlRootInput: RelativeLayout? = null
    /**
     * Its height is what onHeightChange reports to heightChangeCallback.
     */
    internal var rootView: RelativeLayout? = null
    private var btSendInput: TextView? = null
    private var liveFaceLayout: View? = null
    /**
     * Emoji panel; reloaded in refreshTypeTabs when its currentType differs from sourceType, and
     * released on dismiss.
     */
    private var liveEmojiLayout: EmojiView? = null
    private var liveHotWordLayout: View? = null
    private var liveVoiceLayout: View? = null
    /**
     * Shows the live recording volume; toggled against llVoice by the speech callbacks.
     */
    private var inputVoiceWaveView: InputVoiceWaveView? = null
    private var waveInput: SpeechInputWaveView? = null
    private var llVoice: LinearLayout? = null
    private var tvVoiceInfo: TextView? = null


    init {
        val window = context.window
        // ADJUST_PAN pans the activity window instead of resizing it when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        AppUtils.setPopupLayoutInScreen(true, this)

        // Inflated with no parent, so the popup's width and height set below decide its size.
        layoutView = View.inflate(
            context, R.layout.mb_layout_liveroom_input_copy_dialog, null
        )
        setContentView(layoutView)
        // Alpha 1 keeps the activity fully opaque while FLAG_DIM_BEHIND is added to its window.
        val wl = context.window.attributes
        wl.alpha = 1f // 设置透明度
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.setAttributes(wl)
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Focusable so the EditText inside the popup can take keyboard input.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        publicChatLayout = layoutView?.findViewById(R.id.publicChatLayout)
        flyScreenLayout = layoutView?.findViewById(R.id.flyScreenLayout)
        broadcastLayout = layoutView?.findViewById(R.id.broadcastLayout)

        chatInputTv = layoutView?.findViewById(R.id.chatInputTv)
        flyScreenInputTv = layoutView?.findViewById(R.id.flyScreenInputTv)
        flyScreenPropsCount = layoutView?.findViewById(R.id.flyScreenPropsCount)
        broadcastInputTv = layoutView?.findViewById(R.id.broadcastInputTv)

        broadcastInputIv = layoutView?.findViewById(R.id.broadcastInputIv)
        flyScreenInputIv = layoutView?.findViewById(R.id.flyScreenInputIv)
        chatInputIv = layoutView?.findViewById(R.id.chatInputIv)

        ivVoice = layoutView?.findViewById(R.id.ivVoice)

        inputEditText = layoutView?.findViewById(R.id.etInput)
        hotWordView = layoutView?.findViewById(R.id.recyInput)

        ivVoiceInput = layoutView?.findViewById(R.id.ivVoiceInput)
        ivFaceInput = layoutView?.findViewById(R.id.ivFaceInput)
        ivFacePoint = layoutView?.findViewById(R.id.ivFacePoint)
        rlRootInput = layoutView?.findViewById(R.id.rlRootInput)
        rootView = layoutView?.findViewById(R.id.rootView)

        btSendInput = layoutView?.findViewById(R.id.btSendInput)

        liveFaceLayout = layoutView?.findViewById(R.id.live_face_layout)
        liveEmojiLayout = layoutView?.findViewById(R.id.live_emoji_layout)
        liveHotWordLayout = layoutView?.findViewById(R.id.live_hot_word_layout)
        liveVoiceLayout = layoutView?.findViewById(R.id.live_voice_layout)

        inputVoiceWaveView = layoutView?.findViewById(R.id.inputVoiceWaveView)
        waveInput = layoutView?.findViewById(R.id.waveInput)
        llVoice = layoutView?.findViewById(R.id.llVoice)
        tvVoiceInfo = layoutView?.findViewById(R.id.tvVoiceInfo)

        // initData runs inside init, before the properties declared below this block are assigned,
        // so code reached from it must not read delayMs, loadType, typeNames or the emoji
        // listeners.
        initData()
    }

    /**
     * Keyboard delay in show: 150 ms on the first show, then 100 ms for every later one.
     */
    private var delayMs = 150L

    /**
     * Set to 1, 2 or 3 by the tab clicks together with sourceType and passed to
     * liveEmojiLayout.loadData in refreshTypeTabs; show always loads with 1.
     */
    var loadType = 1

    val permissions = arrayOf("android.permission.RECORD_AUDIO")

    /**
     * Indexed by sourceType to build the empty-text and too-long toasts.
     */
    private val typeNames = arrayOf("公屏", "飞屏", "广播")

    /**
     * A pick from the search dialog closes the dialog first, then sends like a panel pick.
     */
    private val liveSearchClickEvent: (Emojis) -> Unit = { emojis ->
        emojiSearchDialog?.dismiss()
        liveEmojiListener(emojis)
    }

    /**
     * Sends through talkUtil.sendEmoji with a fixed text; with no fragment or no talkUtil the safe
     * calls make it a no-op.
     */
    private var liveEmojiListener: (Emojis?) -> Unit = { emojis ->
        lastTime = System.currentTimeMillis()
        liveFragment?.talkUtil?.sendEmoji("当前版本过低表情无法查看", emojis)
    }

    /**
     * Shows the red dot on the face button when the stored flag is 1; switchPanel hides it and
     * stores 0 when the face panel opens.
     */
    private fun initFacePoint() {
        if (AppCnfSpHelper.getInstance().getFacePointFlag() == 1) {
            ivFacePoint.toggleVisible(true)
        }
        updateInputLimit()
    }

    /**
     * Exceptions are only logged, and the observers are nulled on success, so a failed removal
     * keeps them for the next attempt.
     */
    private fun removeObservers() {
        try {
            emojiObserver?.let { EmojiRepository.pendingEmoji.removeObserver(it) }
            countObserver?.let { EmojiRepository.tabId.removeObserver(it) }
            emojiObserver = null
            countObserver = null
        } catch (e: Exception) {
            LogUtil.e(TAG, "移除观察者异常: " + e.message)
        }
    }

    /**
     * After the whole text was reversed, turn every reversed "[#imgface...]" tag back so emojis still resolve.
     */
    private fun restoreEmojiTags(reverseString: String?): String {
        if (reverseString != null) {
            val stringBuilder = StringBuilder(reverseString)
            val tagBuilder = StringBuilder()
            var start = 0
            while (!TextUtils.isEmpty(stringBuilder)) {
                if (start > stringBuilder.length) {
                    return stringBuilder.toString()
                }
                val index = stringBuilder.indexOf("]", start)
                if (index == -1) {
                    return stringBuilder.toString()
                }
                val index2 = stringBuilder.indexOf("ecafgmi#[", index)
                if (index2 == -1) {
                    return stringBuilder.toString()
                }
                // 9 is the opener's length, so start points just past the slice and the next
                // search cannot match the same tag.
                start = index2 + 9
                val tag = stringBuilder.substring(index, start)
                tagBuilder.setLength(0)
                tagBuilder.append(tag)
                stringBuilder.replace(index, start, tagBuilder.reverse().toString())
            }
            return stringBuilder.toString()
        }
        return ""
    }

    /**
     * Posts rid, msg and srclevel (the current user's wealthlevel, possibly null); the reply is
     * parsed from responseString, and a null responseString or a JSON error ends the callback
     * silently.
     */
    private fun sendFlyScreen(activityContext: Context, rid: String?, content: String) {
        val client = NetRequestClient.getInstance()
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("msg", content)
        params.put("srclevel", AppGlobals.currentUser?.wealthlevel)
        client.request(ApiUrls.SEND_FLY_SCREEN, params, object : ResponseCallback<BaseResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
                if (responseString != null) {
                    try {
                        val jsonObject = JSONObject(responseString)
                        val code = jsonObject.optInt("code")
                        val msg = jsonObject.optString("message")
                        // On 200 the chat message goes out through sendChatMsg, which reads the
                        // EditText rather than content, so the text must be cleared only
                        // afterwards.
                        if (code == 200) {
                            sendChatMsg(isFly = 1)
                            inputEditText?.setText("")
                        } else if (code == 4202) {
                            ToastUtils.showToast(activityContext.getString(R.string.yue_not_enough))
                        } else if ("9002" != code.toString() && "9003" != code.toString()) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(msg)
                            } else {
                                ToastUtils.showToast("发送飞屏失败")
                            }
                        } else {
                            softActivity?.get()?.let {
                                AccountIdentityDialog.showDialog(it, code.toString(), msg)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                ToastUtils.showToast("发送飞屏失败")
            }
        })
    }

    /**
     * Same handling as fly screen, except that 200 only clears the text, 9004 exits the activity,
     * and a failed request shows nothing. It uses the cached roomId.
     */
    private fun sendBroadcastMsg(content: String) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        params.put("msg", content)
        NetRequestClient.getInstance().request(ApiUrls.SEND_BROADCAST, params, object : ResponseCallback<BaseResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
                if (responseString != null) {
                    try {
                        val jsonObject = JSONObject(responseString)
                        val code = jsonObject.optInt("code")
                        val msg = jsonObject.optString("message")
                        when (code) {
                            200 -> inputEditText?.setText("")
                            4202 -> ToastUtils.showToast(context.getString(R.string.yue_not_enough))
                            9002, 9003 -> AccountIdentityDialog.showDialog(context, code.toString(), msg)
                            9004 -> AppUtils.exitActivity(context)
                            else -> ToastUtils.showToast(if (TextUtils.isEmpty(msg)) "发送广播失败" else msg)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * A non-empty application signature always wins over hintName.
     */
    private fun updateHint() {
        if (TextUtils.isEmpty(ZalvoTiaApplication.signature)) {
            inputEditText?.hint = hintName
        } else {
            inputEditText?.hint = ZalvoTiaApplication.signature
        }
    }

    /**
     * Only inputLength and wealthLevel reach the filter; faceLength is not passed on.
     */
    private fun setInputLimit(inputLength: Int, faceLength: Int = 0, wealthLevel: String) {
        lengthFilter?.setMaxLength(inputLength, wealthLevel)
    }

    /**
     * Limits: outside an MBLiveChatFragment or with no user, 50; the three listed vipIds, 80;
     * otherwise wealthlevel 0 gives 15, 1..10 gives 50 and 11 or more gives 80. Example:
     * wealthlevel 7 with another vipId gives 50. A negative wealthlevel leaves the current limit
     * unchanged.
     */
    private fun updateInputLimit() {
        val userBase = AppGlobals.currentUser
        if (liveFragment != null && liveFragment is MBLiveChatFragment && userBase != null) {
            if (userBase.vipId != 800004 && userBase.vipId != 800003 && userBase.vipId != 800002) {
                val wealthlevel = userBase.wealthlevel
                if (wealthlevel == 0) {
                    setInputLimit(15, 15, "新手")
                } else if (wealthlevel in 1..10) {
                    setInputLimit(50, 50, "1-10富")
                } else if (wealthlevel >= 11) {
                    setInputLimit(80, 80, "")
                }
            } else {
                setInputLimit(80, 80, "")
            }
        } else {
            setInputLimit(50, 50, "1-10富")
        }
    }

    private fun refreshTypeTabs() {
        publicChatLayout?.delegate?.setBackgroundColor(Color.parseColor(if (sourceType == 0) "#FFFF567B" else "#FFF5F8FA"))
        flyScreenLayout?.delegate?.setBackgroundColor(Color.parseColor(if (sourceType == 1) "#FFFF567B" else "#FFF5F8FA"))
        broadcastLayout?.delegate?.setBackgroundColor(Color.parseColor(if (sourceType == 2) "#FFFF567B" else "#FFF5F8FA"))
        chatInputTv?.setTextColor(Color.parseColor(if (sourceType == 0) "#FFFFFFFF" else "#FFB1B1B1"))
        flyScreenInputTv?.setTextColor(Color.parseColor(if (sourceType == 1) "#FFFFFFFF" else "#FFB1B1B1"))
        broadcastInputTv?.setTextColor(Color.parseColor(if (sourceType == 2) "#FFFFFFFF" else "#FFB1B1B1"))
        chatInputIv?.setImageResource(
            if (sourceType == 0) R.drawable.ic_input_public_chat_select
            else R.drawable.ic_input_public_chat_unselect
        )
        flyScreenInputIv?.setImageResource(
            if (sourceType == 1) R.drawable.ic_input_fly_screen_select
            else R.drawable.ic_input_fly_screen_unselect
        )
        broadcastInputIv?.setImageResource(
            if (sourceType == 2) R.drawable.ic_input_broadcast_select
            else R.drawable.ic_input_broadcast_unselect
        )
        // chatType is 1 for public chat and 0 for the other modes, which also reset the voice icon
        // to level 0.
        if (sourceType == 0) {
            EmojiRepository.chatType.value = 1
        } else {
            ivVoiceInput?.setImageLevel(0)
            EmojiRepository.chatType.value = 0
        }
        val emojiView = liveEmojiLayout
        // Reloads only when the panel's type differs from sourceType; the reload resets the shared
        // page index and uses the current loadType, so loadType must be set before this runs.
        if (emojiView == null || emojiView.currentType != sourceType) {
            liveEmojiLayout?.currentType = sourceType
            EmojiRepository.pageIndex = 0
            liveEmojiLayout?.uid = liveFragment?.roomInfo?.artistuid ?: 0
            liveEmojiLayout?.loadData(context as FragmentActivity, liveEmojiListener, loadType, roomId)
        }
        // Runs last, so the hint and limit always match the new sourceType.
        onTypeChanged(sourceType)
    }

    /**
     * Reports only changes: with lastHeight 600, another 600 is ignored, while 0 is passed on. Any
     * reported change marks the keyboard as showing.
     */
    internal fun onHeightChange(height: Int) {
        if (height == lastHeight) {
            return
        }
        isKeyboardShowing = true
        LogUtil.d(TAG, "inputStatus  : show : $isInputShowing  ,  height : $height")
        heightChangeCallback?.invoke(isInputShowing, height)
        lastHeight = height
        lastShowState = isInputShowing
    }

    /**
     * Dismisses only while the referenced activity exists and is neither finishing nor destroyed;
     * any exception is swallowed.
     */
    internal fun dismissSafely() {
        try {
            if (softActivity != null) {
                if (softActivity?.get() != null && softActivity?.get() is Activity) {
                    if (!(softActivity?.get() as Activity).isFinishing) {
                        if (!(softActivity?.get() as Activity).isDestroyed) {
                            dismiss()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same activity checks as dismissSafely, and it dismisses only a guide popup that is showing.
     */
    internal fun dismissGuidePopup() {
        try {
            if (softActivity?.get() != null) {
                if (!softActivity?.get()!!.isFinishing) {
                    if (!softActivity?.get()!!.isDestroyed) {
                        if (guidePopup?.isShowing == true) {
                            guidePopup?.dismiss()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE through ViewUtils.setVisibilityOrToggle.
     */
    private fun View?.toggleVisible(visible: Boolean) {
        if (visible) {
            ViewUtils.setVisibilityOrToggle(this, View.VISIBLE)
        } else {
            ViewUtils.setVisibilityOrToggle(this, View.GONE)
        }
    }

    /**
     * Within the reverse window the text is sent reversed; emoji tags are restored afterwards.
     */
    private fun reverseContent(content: String): String {
        var result = content
        // Needs the stored reverse switch on, a started window (reverseTime > 0) and non-empty
        // text.
        if (AppCnfSpHelper.getInstance().isReverseOpen() && reverseTime > 0L && !TextUtils.isEmpty(result)) {
            // Both sides are in seconds; once the window has passed, reverseTime is zeroed so
            // later calls skip the time check.
            if (System.currentTimeMillis() / 1000 < reverseTime + 300 + encryptTime) {
                result = StringBuilder(result).reverse().toString()
                // Only reversed text that contains a reversed tag opener is passed to
                // restoreEmojiTags.
                if (result.contains("ecafgmi#[")) {
                    result = restoreEmojiTags(result)
                }
            } else {
                reverseTime = 0L
            }
        }
        return result
    }

    /**
     * Level 2 needs non-empty text and inputMode 1 or 2; everything else falls back to level 0.
     * Unlike the text watcher, it does not check sourceType.
     */
    private fun refreshVoiceInputIcon() {
        val text = inputEditText?.text?.toString()
        if (text != null && text.isNotEmpty()) {
            val mode = AppGlobals.inputMode
            if (mode == 1 || mode == 2) {
                ivVoiceInput?.setImageLevel(2)
                return
            }
        }
        ivVoiceInput?.setImageLevel(0)
    }

    /**
     * Fly screen in room "99003" only shows a toast and leaves the hint and limit as they were;
     * fly screen and broadcast otherwise use a fixed 50-character limit.
     */
    private fun onTypeChanged(type: Int) {
        when (type) {
            0 -> {
                updateHint()
                updateInputLimit()
            }
            1 -> {
                if (TextUtils.equals(roomId, "99003")) {
                    ToastUtils.showContextToast(context, "当前房间暂不开放飞屏功能，请谅解...")
                } else {
                    inputEditText?.setHint(R.string.mb_liveroom_iput_edt_danmucharge_hint)
                    setInputLimit(50, 50, "1-10富")
                }
            }
            2 -> {
                inputEditText?.setHint(R.string.broadcast_hint)
                setInputLimit(50, 50, "1-10富")
            }
        }
    }

    /**
     * Priority is face, then hot words, then voice; all false changes nothing. The face branch
     * leaves liveFaceLayout as it is and also clears the red dot, storing flag 0 so initFacePoint
     * keeps it hidden later.
     */
    private fun switchPanel(showFace: Boolean, showHot: Boolean, showVoice: Boolean) {
        if (showFace) {
            if (ivFacePoint != null && ivFacePoint?.visibility == View.VISIBLE) {
                ivFacePoint.toggleVisible(false)
                AppCnfSpHelper.getInstance().setFacePointFlag(0)
            }
            liveEmojiLayout.toggleVisible(true)
            liveHotWordLayout.toggleVisible(false)
            liveVoiceLayout.toggleVisible(false)
        } else if (showHot) {
            liveFaceLayout.toggleVisible(false)
            liveEmojiLayout.toggleVisible(false)
            liveHotWordLayout.toggleVisible(true)
            liveVoiceLayout.toggleVisible(false)
        } else if (showVoice) {
            liveFaceLayout.toggleVisible(false)
            liveEmojiLayout.toggleVisible(false)
            liveHotWordLayout.toggleVisible(false)
            liveVoiceLayout.toggleVisible(true)
        }
    }

    /**
     * Needs a FragmentActivity and the record-audio permission; each grant builds a new
     * SpeechInputHelper bound to ivVoice and waveInput.
     */
    private fun startVoiceInput() {
        if (context !is FragmentActivity) {
            return
        }
        PermissionHelper.getInstance().requestRecordAudioPermission(context, object : PermissionHelper.AllGrantedListener {
            override fun allGranted() {
                SpeechInputHelper(context, ivVoice, waveInput, object : SpeechInputListener {
                    override fun onError(msg: String?) {
                        // On error the act_mb_play_state broadcast carries is_play true, and the
                        // info row shows msg, or an empty text when msg is null.
                        val bundle = Bundle()
                        bundle.putBoolean("is_play", true)
                        EventManager.getInstance().sendActionWithBundle("act_mb_play_state", bundle)
                        llVoice?.toggleVisible(true)
                        tvVoiceInfo?.text = msg ?: ""
                        inputVoiceWaveView?.toggleVisible(false)
                    }

                    override fun onVolumeChanged(type: Int, volume: Int) {
                        // Type 0 vibrates, broadcasts is_play false and shows the wave; type 1
                        // feeds the volume to the wave; type 2 mutes MBLiveRoomActivity,
                        // broadcasts is_play true and shows the start info.
                        when (type) {
                            0 -> {
                                try {
                                    // A missing activity makes this cast throw, which the catch
                                    // absorbs, so the UI switch below still happens.
                                    val vibrator = softActivity?.get()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    vibrator.vibrate(100L)
                                } catch (e: Exception) {
                                }
                                val bundle = Bundle()
                                bundle.putBoolean("is_play", false)
                                EventManager.getInstance().sendActionWithBundle("act_mb_play_state", bundle)
                                llVoice?.toggleVisible(false)
                                inputVoiceWaveView?.toggleVisible(true)
                            }
                            1 -> {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    inputVoiceWaveView?.setVolume(volume)
                                }
                            }
                            2 -> {
                                try {
                                    if (softActivity?.get() is MBLiveRoomActivity) {
                                        (softActivity?.get() as MBLiveRoomActivity).setVolume(false)
                                    }
                                    val bundle = Bundle()
                                    bundle.putBoolean("is_play", true)
                                    EventManager.getInstance().sendActionWithBundle("act_mb_play_state", bundle)
                                    tvVoiceInfo?.text = softActivity?.get()?.getString(R.string.input_voice_info_start)
                                } catch (e: Exception) {
                                }
                                llVoice?.toggleVisible(true)
                                inputVoiceWaveView?.toggleVisible(false)
                            }
                        }
                    }

                    override fun onResult(content: String, isLast: Boolean) {
                        // Only the last result is inserted, at the cursor. Example: with 5
                        // characters left and content "abcdefgh", "abcde" is inserted and the
                        // limit toast is shown; with no filter, remain is 0 and only the toast
                        // appears.
                        if (isLast) {
                            val selectionStart = inputEditText?.selectionStart ?: 0
                            // -1: no limit, 0: limit reached, otherwise characters still allowed
                            val remain = lengthFilter?.remainLength() ?: 0
                            if (remain == -1) {
                                inputEditText?.text?.insert(selectionStart, content)
                            } else if (remain == 0) {
                                ToastUtils.showCenterToast("聊天输入超出限制")
                            } else if (remain < 0) {
                                LogUtil.d(TAG, "输入异常")
                            } else if (remain >= content.length) {
                                inputEditText?.text?.insert(selectionStart, content)
                            } else {
                                val part = content.substring(0, remain)
                                inputEditText?.text?.insert(selectionStart, part)
                                ToastUtils.showCenterToast("聊天输入超出限制")
                            }
                        }
                    }
                })
            }
        })
    }

    internal fun sendMessage() {
        // counterS equal to 1 blocks every mode with a toast.
        if (RoomHistory.counterS == 1) {
            ToastUtils.showToast(AppGlobals.appContext.getString(R.string.system_update_not_use))
            return
        }
        dismissGuidePopup()
        // Only the trimmed text is checked for emptiness here; public chat skips this check and
        // relies on sendChatMsg.
        val content = inputEditText?.text.toString().trim()
        when (sourceType) {
            0 -> sendPublicChat()
            1 -> {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入" + typeNames[1] + "内容")
                    return
                }
                val filter = lengthFilter
                if (filter != null && !filter.isWithinLimit()) {
                    ToastUtils.showToast(typeNames[1] + "内容过长，请保持在50个字以内")
                    return
                }
                // The HTTP request carries the possibly reversed text, and propsCount drops by one
                // before the server answers, whatever the result.
                val msg = reverseContent(content)
                sendFlyScreen(context, liveFragment?.roomId, msg)
                if (--propsCount > 0) {
                    flyScreenPropsCount?.visibility = View.VISIBLE
                    if (propsCount > 99) {
                        flyScreenPropsCount?.text = "99+"
                    } else {
                        flyScreenPropsCount?.text = propsCount.toString()
                    }
                } else {
                    flyScreenPropsCount?.visibility = View.GONE
                }
                StatisticsUtils.onEvent("90047")
            }
            2 -> {
                // Broadcast repeats the fly-screen checks but does not touch propsCount.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入" + typeNames[2] + "内容")
                    return
                }
                val filter = lengthFilter
                if (filter != null && !filter.isWithinLimit()) {
                    ToastUtils.showToast(typeNames[2] + "内容过长，请保持在50个字以内")
                    return
                }
                sendBroadcastMsg(reverseContent(content))
                StatisticsUtils.onEvent("90044")
            }
            else -> sendPublicChat()
        }
    }

    private fun sendLocalAction(filter: String) {
        EventManager.getInstance().sendActionWithBundle(filter, null)
    }

    /**
     * true: hide the keyboard and show a panel, false: bring the keyboard back.
     */
    internal fun toggleKeyboard(
        showPanel: Boolean? = false,
        showFace: Boolean = false,
        showHot: Boolean = false,
        showVoice: Boolean = false
    ) {
        // The panel switch and height report run 100 ms later on rlRootInput's queue, after
        // hideSoftInput has been requested; a null showPanel does nothing.
        if (showPanel == true) {
            rlRootInput?.postDelayed({
                rootView?.let { onHeightChange(it.height) }
                switchPanel(showFace, showHot, showVoice)
            }, 100L)
            KeyboardUtils.hideSoftInput(inputEditText)
        } else if (showPanel == false) {
            KeyboardUtils.showSoftInput(inputEditText)
        }
    }

    /**
     * Called once from initData; calling it again would add a second TextWatcher, since
     * addTextChangedListener adds rather than replaces.
     */
    fun initEvents() {
        inputEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (softActivity?.get() == null) {
                    return
                }
                // Non-empty text lights the send button; the voice icon turns to level 2 only in
                // public chat with inputMode 1 or 2.
                if (s != null && s.length > 0) {
                    btSendInput?.background =
                        ContextCompat.getDrawable(softActivity?.get()!!, R.drawable.shape_gradient_recharge)
                    btSendInput?.setTextColor(Color.parseColor("#FFFFFF"))
                    val mode = AppGlobals.inputMode
                    if ((mode == 1 || mode == 2) && sourceType == 0) {
                        ivVoiceInput?.setImageLevel(2)
                    }
                } else {
                    btSendInput?.background =
                        ContextCompat.getDrawable(softActivity?.get()!!, R.drawable.shape_gradient_recharge_dark)
                    btSendInput?.setTextColor(Color.parseColor("#CCCCCC"))
                    ivVoiceInput?.setImageLevel(0)
                }
            }
        })
        inputEditText?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Every backspace press is handed to EmojiManager3.deleteEmojiTag and consumed, so the
                // default delete never runs.
                if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    EmojiManager3.deleteEmojiTag(inputEditText)
                    return true
                }
                return false
            }
        })
        inputEditText?.setOnEditorActionListener { _, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER)) {
                false
            } else {
                sendMessage()
                true
            }
        }
        ivFaceInput?.setOnClickListener {
            // The drawable level is the state: 0 opens the face panel and hides the keyboard, 1
            // brings the keyboard back.
            val level = ivFaceInput?.drawable?.level
            if (level == 0) {
                isKeyboardShowing = false
                ivFaceInput?.setImageLevel(1)
                refreshVoiceInputIcon()
                toggleKeyboard(true, true)
            } else if (level == 1) {
                isKeyboardShowing = true
                ivFaceInput?.setImageLevel(0)
                toggleKeyboard(false)
            }
        }
        btSendInput?.setOnClickListener {
            // Taps that isFastDoubleClick rejects are dropped, so one send per quick double tap.
            if (!UiUtils.isFastDoubleClick()) {
                sendMessage()
            }
        }
        // Always opens the voice panel and resets the face icon to level 0.
        ivVoiceInput?.setOnClickListener {
            isKeyboardShowing = false
            ivFaceInput?.setImageLevel(0)
            toggleKeyboard(true, showVoice = true)
        }
        ivVoice?.setOnClickListener {
            startVoiceInput()
        }
        inputEditText?.setGetFocus {
            ivFaceInput?.setImageLevel(0)
            refreshVoiceInputIcon()
        }
        // loadType is set before refreshTypeTabs because the emoji reload reads it; only public
        // chat shows the voice-input button.
        publicChatLayout?.setOnClickListener {
            sourceType = 0
            loadType = 1
            refreshTypeTabs()
            ivVoiceInput.toggleVisible(true)
            refreshVoiceInputIcon()
        }
        flyScreenLayout?.setOnClickListener {
            sourceType = 1
            loadType = 2
            refreshTypeTabs()
            ivVoiceInput.toggleVisible(false)
        }
        broadcastLayout?.setOnClickListener {
            sourceType = 2
            loadType = 3
            refreshTypeTabs()
            ivVoiceInput.toggleVisible(false)
        }
        // Resets to public chat, clears the text only in guide mode, reports height 0, and
        // releases the emoji panel and observers; nulling the search dialog makes the next search
        // build one with the text current at that time.
        setOnDismissListener {
            isInputShowing = false
            isKeyboardShowing = false
            InputStateManager.setInputShowing(false)
            sourceType = 0
            loadType = 1
            refreshTypeTabs()
            ivFaceInput?.setImageLevel(0)
            refreshVoiceInputIcon()
            dismissGuidePopup()
            if (isShowGuide) {
                inputEditText?.setText("")
            }
            KeyboardUtils.hideSoftInput(inputEditText)
            dismissCallback?.invoke(false)
            onHeightChange(0)
            liveEmojiLayout?.release()
            removeObservers()
            emojiSearchDialog = null
        }
        hotWordView?.onClickSenHotWord = { adapter, word ->
            sendChatMsgLive(adapter, word)
        }
    }

    /**
     * The filter starts at 80, but initFacePoint then applies updateInputLimit, so the real
     * starting limit comes from the user's level; the hot-word row is set up only for a non-empty
     * roomId, and voice input is hidden for live hosts.
     */
    fun initData() {
        if (!TextUtils.isEmpty(ZalvoTiaApplication.signature)) {
            inputEditText?.hint = ZalvoTiaApplication.signature
        }
        if (!TextUtils.isEmpty(roomId)) {
            hotWordView?.initOnce(2, roomId)
        }
        ivVoiceInput?.toggleVisible(!isLiveFlag)
        inputEditText?.let { editText ->
            runCatching {
                val filter = InputLengthFilter(editText, 80)
                lengthFilter = filter
                editText.filters = arrayOf(filter)
            }
        }
        initFacePoint()
        isEventInit = true
        isViewInit = true
        initEvents()
    }

    /**
     * Drops the callbacks, fragment and badge and resets the emoji page index; it neither
     * dismisses the popup nor removes the observers.
     */
    fun release() {
        if (keyboardCallback != null) {
            keyboardCallback = null
        }
        if (heightChangeCallback != null) {
            heightChangeCallback = null
        }
        if (liveFragment != null) {
            liveFragment = null
        }
        if (dismissCallback != null) {
            dismissCallback = null
        }
        if (flyScreenPropsCount != null) {
            flyScreenPropsCount = null
        }
        EmojiRepository.pageIndex = 0
    }

    fun sendPublicChat() {
        sendChatMsg(isFly = 0)
    }

    /**
     * Sends nothing unless the fragment, talkUtil and EditText exist and a filter is present and
     * within limit; the label is recorded only for non-empty text.
     */
    fun sendChatMsg(editText: EditText? = inputEditText, isFly: Int) {
        if (liveFragment != null && liveFragment?.talkUtil != null && editText != null) {
            val filter = lengthFilter
            if (filter != null && filter.isWithinLimit()) {
                StatisticsUtils.onEvent("999412")
                if (!TextUtils.isEmpty(editText.text.toString())) {
                    if (isFly == 1) {
                        messageTypes[editText.text.toString()] = "飞屏"
                    } else {
                        messageTypes[editText.text.toString()] = "公聊"
                    }
                }
                liveFragment!!.talkUtil.sendChatFull(false, editText, isFly, true, newUserInteraction)
            }
        }
    }

    /**
     * Same as sendChatMsg without the length check, and it logs a different event id.
     */
    fun sendChatText(editText: EditText? = inputEditText, isFly: Int) {
        if (liveFragment != null && liveFragment?.talkUtil != null && editText != null) {
            StatisticsUtils.onEvent("999413")
            if (!TextUtils.isEmpty(editText.text.toString())) {
                if (isFly == 1) {
                    messageTypes[editText.text.toString()] = "飞屏"
                } else {
                    messageTypes[editText.text.toString()] = "公聊"
                }
            }
            liveFragment!!.talkUtil.sendChatFull(false, editText, isFly, true, newUserInteraction)
        }
    }

    /**
     * Checks run in order: null word, no user (login dialog), empty chatWord, muted. The upload
     * still happens when there is no fragment, but not when the user is muted, since that branch
     * returns early.
     */
    fun sendChatMsgLive(hotWordAdapter: HotWordAdapter?, word: HotWord?) {
        if (word == null) {
            return
        }
        val chatWord = word.chatWord
        if (AppGlobals.currentUser == null) {
            AppUtils.showLoginDialog(context, 12)
            return
        }
        if (TextUtils.isEmpty(chatWord)) {
            return
        }
        if (liveFragment != null) {
            if (liveFragment!!.talkUtil != null && AppGlobals.currentUser != null) {
                if (liveFragment?.talkUtil?.isMuted == true) {
                    ToastUtils.showToast("您已被禁言")
                    return
                }
                StatisticsUtils.onEvent("999119")
                liveFragment?.talkUtil?.setPublicChatTarget(UserBase(0L, "所有人"))
                StatisticsUtils.onEvent("999413")
                // Type 2 is sent as an emoji built from imgsrc and identifier after the level
                // filter allows it; other types go through sendMessage with identifier and
                // hot_word_id, defaulting to "" and 0.
                if (word.type == 2) {
                    EmojiManager.sendEmojiLevelFilter(3) {
                        val emojis = Emojis(0, word.imgsrc, word.imgsrc, 0, "", word.identifier, 5, "")
                        liveFragment?.talkUtil?.sendEmoji("当前版本过低表情无法查看", emojis)
                    }
                } else {
                    val map = HashMap<String, Any>()
                    map["identifier"] = word.identifier ?: ""
                    map["hot_word_id"] = word.id ?: 0
                    liveFragment?.talkUtil?.sendMessage(3, AppGlobals.currentUser, chatWord, map, true)
                }
            }
        }
        uploadHotWord(word)
    }

    /**
     * Only words with isUpload 1 are reported; with isUploadAfterDelete 1, every list entry with
     * the same chatWord is removed, and hotWordCallback fires even when there is no adapter.
     */
    fun uploadHotWord(word: HotWord) {
        val upload = word.isUpload
        if (upload == 1) {
            HttpHelper.getInstance()
                .uploadHotWord(BaseLiveCommonFragment::class.java, roomId, word.chatWord, word.identifier)
            if (word.isUploadAfterDelete == 1) {
                val hotWordAdapter = hotWordView?.hotWordAdapter
                if (hotWordAdapter != null) {
                    // runCatching swallows a failure during removal or the refresh.
                    runCatching {
                        if (!hotWordAdapter.hotwordList.isNullOrEmpty()) {
                            val iterator = hotWordAdapter.hotwordList.iterator()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (TextUtils.equals(word.chatWord, item.chatWord)) {
                                    iterator.remove()
                                }
                            }
                            hotWordAdapter.notifyDataSetChanged()
                        }
                    }
                }
                hotWordCallback?.invoke(word)
            }
        }
    }

    fun setInputText(content: String) {
        inputEditText?.setText(content)
    }

    /**
     * Always rebuilds hintName, but only public chat shows it; fly screen and broadcast keep their
     * own hints and the 50 limit.
     */
    fun updateHintName(hintName: String) {
        this.hintName = context.getString(R.string.mb_liveroom_iput_edt_hint, hintName)
        when (sourceType) {
            1 -> {
                inputEditText?.setHint(R.string.mb_liveroom_iput_edt_danmucharge_hint)
                setInputLimit(50, 50, "1-10富")
            }
            2 -> {
                inputEditText?.setHint(R.string.broadcast_hint)
                setInputLimit(50, 50, "1-10富")
            }
            else -> {
                updateHint()
                updateInputLimit()
            }
        }
    }

    /**
     * Does not change roomId, which was fixed during construction.
     */
    fun bindFragment(fragment: LiveChatHost?) {
        liveFragment = fragment
    }

    fun showInput(view: View?, isPlayRoom: Boolean, isMenu: Boolean) {
        showInputWithMsg(view, isPlayRoom, isMenu, "")
    }

    fun showInputWithMsg(view: View?, isPlayRoom: Boolean, isMenu: Boolean, msg: String) {
        showInputWithGuide(view, isPlayRoom, isMenu, false, msg)
    }

    /**
     * A hidden hot-word row is not shown again by any later show call here.
     */
    fun showInputHideHot(view: View?, isPlayRoom: Boolean, isMenu: Boolean, hideHot: Boolean) {
        if (hideHot) {
            hotWordView.toggleVisible(false)
        }
        showInputWithMsg(view, isPlayRoom, isMenu, "")
    }

    /**
     * Every show* wrapper ends here, passing false for the new-user interaction.
     */
    fun showInputWithGuide(view: View?, isPlayRoom: Boolean, isMenu: Boolean, isShowGuide: Boolean, msg: String) {
        show(view, isPlayRoom, isMenu, isShowGuide, false, msg)
    }

    /** Opens the input with no guide, not as a new-user interaction and with no preset text. */
    fun show(view: View?, isPlayRoom: Boolean, isMenu: Boolean) {
        show(view, isPlayRoom, isMenu, false, false, "")
    }

    fun show(
        view: View?,
        isPlayRoom: Boolean,
        isMenu: Boolean,
        isShowGuide: Boolean,
        isNewUserInteraction: Boolean,
        msg: String
    ) {
        // Does nothing once the activity is finishing or destroyed; isDestroyed is only checked
        // from API 17.
        if (!context.isFinishing && (Build.VERSION.SDK_INT < 17 || !context.isDestroyed)) {
            newUserInteraction = isNewUserInteraction
            this.isShowGuide = isShowGuide
            // Regains focus in case a previous cycle left the popup unfocusable.
            isFocusable = true
            update()
            val layoutParams = rlRootInput?.layoutParams
            // Uses the keyboard height that SoftKeyBoardUtil last recorded.
            layoutParams?.height = SoftKeyBoardUtil.getSoftKeyBoardHeight()
            rlRootInput?.layoutParams = layoutParams
            // Each show opens on the hot-word panel.
            switchPanel(false, true, false)
            if (view != null) {
                // A failed showAtLocation is swallowed, yet the popup is still marked as showing
                // below.
                runCatching {
                    showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
            }
            dismissCallback?.invoke(true)
            isInputShowing = true
            InputStateManager.setInputShowing(true)
            hintName = if (isPlayRoom) {
                context.getString(R.string.mb_liveroom_iput_edt_hint, "大家")
            } else {
                context.getString(R.string.mb_liveroom_iput_edt_hint, "主播")
            }
            updateHint()
            LogUtil.d(TAG, "show  : show : $isInputShowing")
            if (emojiObserver == null) {
                emojiObserver = Observer<Emojis> { emojis ->
                    liveEmojiListener(emojis)
                }
            }
            if (countObserver == null) {
                // After a tabId change, restores focus 100 ms later and reopens the keyboard if
                // the face icon is at level 0.
                countObserver = Observer<Int> {
                    ivFaceInput?.postDelayed({
                        if (!isFocusable) {
                            isFocusable = true
                            update()
                        }
                        val drawable = ivFaceInput?.drawable
                        if (drawable != null && drawable.level == 0) {
                            toggleKeyboard(false)
                        }
                    }, 100L)
                }
            }
            // Preset text replaces the input and moves the cursor to its end; an empty msg keeps
            // the current text.
            if (!TextUtils.isEmpty(msg)) {
                inputEditText?.setText(msg)
                try {
                    inputEditText?.let {
                        it.setSelection(it.text?.toString()?.length ?: 0)
                    }
                } catch (e: Exception) {
                }
            }
            // Observers attach only to a FragmentActivity, and only then are pending emojis and
            // tab changes received.
            if (context is FragmentActivity) {
                EmojiRepository.pendingEmoji.observe(context, emojiObserver!!)
                EmojiRepository.tabId.observe(context, countObserver!!)
            }
            liveEmojiLayout?.setChatInputEdit(inputEditText)
            liveEmojiLayout?.showType = 1
            liveEmojiLayout?.searchEmojiClickEvent = liveSearchClickEvent
            // The dialog is built once per show cycle with the text at the first tap; the cast
            // requires a FragmentActivity.
            liveEmojiLayout?.searchClick = {
                if (emojiSearchDialog == null) {
                    emojiSearchDialog = EmojiSearchDialog(context, inputEditText?.text.toString(), 1)
                }
                emojiSearchDialog?.show((context as FragmentActivity).supportFragmentManager, "search")
            }
            // After 300 ms the panel loads the current sourceType with load type 1, not loadType;
            // a load failure is only logged.
            liveEmojiLayout?.postDelayed({
                liveEmojiLayout?.currentType = sourceType
                liveEmojiLayout?.uid = liveFragment?.roomInfo?.artistuid ?: 0
                MainThreadUtils.post {
                    try {
                        liveEmojiLayout?.loadData(context as FragmentActivity, liveEmojiListener, 1, roomId)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "Emoji数据加载失败: " + e.message)
                    }
                }
            }, 300L)
            inputEditText?.postDelayed({
                UiUtils.showSoftInput(inputEditText)
                onHeightChange(rootView?.height ?: 0)
            }, delayMs)
            if (delayMs == 150L) {
                delayMs = 100L
            }
            // Registered on every show; a closing keyboard dismisses the popup while
            // isKeyboardShowing is true and this call's isShowGuide argument is false.
            SoftKeyBoardUtil.softKeyboardStateHelper(context) { isOpen ->
                keyboardCallback?.invoke(isOpen)
                if (!isOpen && isKeyboardShowing && !isShowGuide) {
                    dismissSafely()
                }
            }
            // Posted so the badge shows the propsCount current when the post runs.
            MainThreadUtils.post {
                if (propsCount > 0) {
                    flyScreenPropsCount?.visibility = View.VISIBLE
                    flyScreenPropsCount?.text = if (propsCount > 99) "99+" else propsCount.toString()
                } else {
                    flyScreenPropsCount?.visibility = View.GONE
                }
            }
            EmojiRepository.chatType.value = 1
            ivVoiceInput?.toggleVisible(true)
        }
    }

    fun setHotWordList(list: List<HotWord>) {
        hotWordView?.upDateHotChatWord(list)
    }

    /**
     * Always consumes Back after trying to dismiss.
     */
    fun onBackPressed(): Boolean {
        dismissSafely()
        if (!isEventInit) {
            sendLocalAction("action_show_chat_and_footer_view")
        }
        return true
    }

}
