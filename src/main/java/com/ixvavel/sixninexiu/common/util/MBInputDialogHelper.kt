/*
 * Runs a bottom-anchored live-room input dialog with an edit field, a length filter, a face,
 * hot-word and voice panel, and a type selector whose values 0, 1 and 2 pick among three send
 * paths. initView builds the filter and FaceInputManager, and setEditFaceLength later retunes both
 * whenever the type or the user's level changes the allowed length. On send, handlerSendEvent
 * reads the trimmed text and the current type, then routes it to the fragment's talk util, to
 * FlyScreenHelper, or to an HTTP post for broadcasts. show installs a keyboard-state layout
 * listener on the window's decor view, and onDismiss removes it. Between them, isInputShow,
 * preShow and preHeight let changeCallBack report only real changes in visibility or height.
 */
package com.ixvavel.sixninexiu.common.util

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.MBLiveHotAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomInfo
import app.event.EventManager as BroadcastSender
import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener
import com.ixvavel.sixninexiu.common.event.EventBusHelper
import com.ixvavel.sixninexiu.common.net.NSHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.live.callback.PermissionHelper
import com.ixvavel.sixninexiu.common.util.statistics.StatisticsManager
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment as LiveFragment
import com.ixvavel.sixninexiu.view.HotWordRoomView
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewVisibility
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.InputLengthFilter
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import app.util.KeyboardUtil
import app.util.ApiUrls as ApiUrl
import app.util.AppNavigator
import app.util.LiveBaseInterface
import app.util.LogUtil
import app.util.RoomHistory

/**
 * The host fragment may be null; every send path and the lazy room lookups then do nothing or
 * yield null.
 */
class MBInputDialogHelper(
    val ctx: Activity,
    fragment: LiveBaseInterface?,
    private val isLive: Boolean = false,
    private val onDismissCallBack: ((Boolean) -> Unit)? = null
) : BaseDialog(ctx) {

    var fragment: LiveBaseInterface? = fragment
    /**
     * Lazy, so the value is read from whichever fragment is set at first access; assigning a new
     * fragment afterwards does not refresh it or roomId.
     */
    private val roomInfo: RoomInfo? by lazy { this.fragment?.getRoomInfo() }
    private val roomId: String? by lazy { this.fragment?.getRoomId() }
    var mInputLayoutDismissListener: InputLayoutDismissListener? = null
    /**
     * preShow and preHeight hold the last state passed to inputDialogHeightChange; changeCallBack
     * compares against them, and onRelease resets them to false and 0.
     */
    private var preShow: Boolean = false
    private var preHeight: Int = 0
    private var isInputShow: Boolean = false
    internal var faceManager: FaceInputManager? = null
    private val hotWordAdapter: MBLiveHotAdapter
    /**
     * Indexed by selector type, and only entries 1 and 2 are used, in the empty and too-long
     * toasts.
     */
    private val typeArr = arrayOf("公屏", "飞屏", "广播")
    private var isChatShowing = false
    private var isLastChatShowing = false
    var inputDialogHeightChange: ((isInputStatus: Boolean, height: Int) -> Unit)? = null
    internal var filter: InputLengthFilter? = null

    internal var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Chat hint set by show or setInputViewHint; setChatNormalHint uses it only when the
     * application signature is empty.
     */
    private var hintString:String = ""
    init {
        this.hotWordAdapter = MBLiveHotAdapter()
    }

    override fun getContentView(): Int {
        return R.layout.mb_layout_liveroom_input_copy_dialog
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
    }

    /**
     * The flags are checked in order, so face wins over hot and hot over voice. If all three are
     * false, only the root panel is shown and the child layouts keep whatever visibility they had.
     */
    internal fun showRootLayout(showFace: Boolean, showHot: Boolean, showVoice: Boolean) {
        setVisible(findViewById(R.id.rlRootInput), true)
        if (showFace) {
            setVisible(findViewById(R.id.live_face_layout), true)
            setVisible(findViewById(R.id.live_hot_word_layout), false)
            setVisible(findViewById(R.id.live_voice_layout), false)
        } else if (showHot) {
            setVisible(findViewById(R.id.live_face_layout), false)
            setVisible(findViewById(R.id.live_hot_word_layout), true)
            setVisible(findViewById(R.id.live_voice_layout), false)
        } else if (showVoice) {
            setVisible(findViewById(R.id.live_face_layout), false)
            setVisible(findViewById(R.id.live_hot_word_layout), false)
            setVisible(findViewById(R.id.live_voice_layout), true)
        }
    }


    override fun initView() {
        super.initView()

        // A non-empty signature replaces the layout's default hint from the start.
        if (!TextUtils.isEmpty(ZalvoTiaApplication.signature)) {
            findViewById<MBInputEditText>(R.id.etInput).hint = ZalvoTiaApplication.signature
        }
        // HotWordRoomView is set up only when a fragment exists, using that fragment's room id.
        if (fragment != null) {
            findViewById<HotWordRoomView>(R.id.recyInput).initOnce(2, fragment!!.roomId)
        }

        // mapNotNull drops entries without a chatWord; if the loader returns null or nothing
        // usable, the built-in phrase list is used instead.
        var hotWordList = AppNavigator.loadHotWords()?.data?.mapNotNull { it.chatWord }
        if (hotWordList == null || hotWordList.isEmpty()) {
            hotWordList = arrayOf(
                "嗨!", "画面太美我不敢看!", "大家好!",
                "666", "主播好漂亮!", "真棒!", "感觉身体被掏空了",
                "我就静静看一会!", "我的心里只有你没有他"
            ).toList()
            hotWordAdapter.setData(hotWordList)
        } else {
            hotWordAdapter.setData(hotWordList)
        }

        // The voice-input icon is shown only outside a live room.
        setVisible(findViewById(R.id.ivVoiceInput), !isLive) //非直播间

        // The panel starts hidden, so only the edit field shows until a face, hot or voice button
        // opens the panel.
        findViewById<RelativeLayout>(R.id.rlRootInput).visibility = View.GONE

        // The filter must exist before initChatData, because setInputLength reaches it through
        // setEditFaceLength; the starting limit of 80 is replaced there according to the current
        // user.
        filter = InputLengthFilter(findViewById<MBInputEditText>(R.id.etInput), 80)
        findViewById<MBInputEditText>(R.id.etInput).filters = arrayOf(filter)
        initChatData()

        isChatShowing = true
        isLastChatShowing = true
    }

    private fun initChatData() {
        findViewById<MBInputEditText>(R.id.etInput).requestFocus()
        faceManager = FaceInputManager(
            fragment,
            ctx,
            findViewById<MBInputEditText>(R.id.etInput),
            findViewById<RelativeLayout>(R.id.rlRootInput),
            true
        )
        // The -1 is overwritten right away by setInputLength, which sets the real face length.
        faceManager?.apply {
            setFaceLength(-1)
        }
        setInputLength()
    }


    override fun initEvents() {
        super.initEvents()
        // Each listener is given this helper, so all state changes go back through its methods.
        findViewById<MBInputEditText>(R.id.etInput).addTextChangedListener(InputTextWatcher(this))
        findViewById<MBInputEditText>(R.id.etInput).setOnEditorActionListener(
            EditorActionListener(
                this
            )
        )
        findViewById<ImageView>(R.id.ivFaceInput).setOnClickListener(FaceClickListener(this))
        findViewById<Button>(R.id.btSendInput).setOnClickListener(SendClickListener(this))
        findViewById<ImageView>(R.id.ivVoiceInput).setOnClickListener(VoiceInputClickListener(this))
        findViewById<ImageView>(R.id.ivVoice).setOnClickListener(VoiceClickListener(this))
        // Gaining focus resets the type view and both icon levels to 0 and hides the panel.
        findViewById<MBInputEditText>(R.id.etInput).setGetFocus {
            findViewById<InputTypeAnimatorView>(R.id.inputTypeView).applyType()
            findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
            findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
            setVisible(findViewById(R.id.rlRootInput), false)
        }
        findViewById<InputTypeAnimatorView>(R.id.inputTypeView).choseTypeCallback = {type ->
            showPopWindow(type)
        }
    }

    /**
     * Type 0 restores the chat hint and the per-user limit. Types 1 and 2 apply a fixed hint and a
     * 50 limit, unless the user's family_module is 1, in which case only ParentsModleHintDialog is
     * shown and the hint and limits stay unchanged.
     */
    private fun showPopWindow(type:Int){
        when (type){
            0 -> {  //chat
                setChatNormalHint()
                setInputLength()
            }
            1 -> { // 飞屏
                // In room "99003", type 1 is refused with a toast before any user checks.
                if (TextUtils.equals(
                        roomId,
                        "99003"
                    )
                ) {
                    ToastUtil.show(ctx, "当前房间暂不开放飞屏功能，请谅解...")
                    return
                }
                val user = AppConfig.currentUser
                if (user != null && user.family_module == 1) {
                    ParentsModleHintDialog(ctx).show()
                } else {
                    findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.mb_liveroom_iput_edt_danmucharge_hint)
                    setEditFaceLength(50, 50, "1-10富")
                }
            }
            2 -> { // 广播
                val user = AppConfig.currentUser
                if (user != null && user.family_module == 1) {
                    ParentsModleHintDialog(ctx).show()
                } else {
                    findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.broadcast_hint)
                    setEditFaceLength(50, 50, "1-10富")
                }
            }
        }
    }

    /**
     * show is nullable: true hides the keyboard now and opens the panel 100 ms later through
     * ShowRootRunnable; false (the default) hides the panel and opens the keyboard; null does
     * neither.
     */
    internal fun hideShowRootAndKeyBoard(
        show: Boolean? = false,
        showFace: Boolean = false,
        showHot: Boolean = false,
        showVoice: Boolean = false
    ) {
        if (show == true) {
            findViewById<RelativeLayout>(R.id.rlRootInput).postDelayed(
                ShowRootRunnable(this, showFace, showHot, showVoice),
                100
            )
            KeyboardUtil.hideKeyboard(findViewById<MBInputEditText>(R.id.etInput))
        } else if (show == false) {
            setVisible(findViewById(R.id.rlRootInput), false)
            KeyboardUtil.showKeyboard(findViewById<MBInputEditText>(R.id.etInput))
        }
    }

    /**
     * 获取输入框 发送消息
     */
     fun sendChatMsgLive(editText: EditText? = findViewById(R.id.etInput), isFly: Int) {
        fragment?.apply {
            getTalkUtil()?.apply {
                editText?.apply {
                    sendChatWithOptions(false, this, isFly, true)
                }
            }
        }
    }

     fun sendChatMsg() {
        sendChatMsg(findViewById(R.id.etInput), 0)
    }

    /**
     * 获取输入框 发送消息
     */
    fun sendChatMsg(editText: EditText?, isFly: Int) {
        fragment?.apply {
            getTalkUtil()?.apply {
                editText?.apply {
                    val input = this
                    this@MBInputDialogHelper.filter?.apply {
                        if (isWithinLimit) {
                            sendChatWithOptions(false, input, isFly, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 参考type 在onclick中进行相应的判断，如果符合可以选择性的进行发送
     */
    internal fun handlerSendEvent() { // 发飞屏、广播 要进行验证
        // When counterS equals 1, every send type is blocked with a toast.
        if (RoomHistory.counterS == 1) {
            ToastUtil.show(AppConfig.appContext.getString(R.string.system_update_not_use));
            return
        }
        val inputStr = findViewById<MBInputEditText>(R.id.etInput).text.toString().trim()
        val choseType = findViewById<InputTypeAnimatorView>(R.id.inputTypeView).currentType

        when (choseType) {
            1 -> {
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.show("请输入" + typeArr[1] + "内容")
                    return
                }
                filter?.apply {
                    if (!isWithinLimit) {
                        ToastUtil.show("${typeArr[1]}内容过长，请保持在50个字以内")
                        return
                    }
                }
                FlyScreenHelper.send(
                    ctx,
                    fragment?.getRoomId(),
                    inputStr,
                    FlyScreenCallback(this@MBInputDialogHelper)
                )
                roomInfo?.apply {
                    StatisticsManager.instance.report("飞屏", inputStr, this)
                }
                EventBusHelper.trackEvent("90047")
            }
            2 -> {
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.show("请输入" + typeArr[2] + "内容")
                    return
                }
                filter?.apply {
                    if (!isWithinLimit) {
                        ToastUtil.show("${typeArr[2]}内容过长，请保持在50个字以内")
                        return
                    }
                }
                sendBroadCast(inputStr)
                roomInfo?.apply {
                    StatisticsManager.instance.report("广播", inputStr, this)
                }
                EventBusHelper.trackEvent("90044")
            }
            0 -> {
                sendChatMsg()
                roomInfo?.apply {
                    StatisticsManager.instance.report("公屏", inputStr, this)
                }
            }
            else -> {
                // Unknown types are sent as chat, but nothing is reported to StatisticsManager.
                sendChatMsg()
            }
        }

    }


    /**
     * 设置公屏输入框的提示文字
     */
    private fun setChatNormalHint() {
        // Signature takes priority: hintString appears only when the signature is empty.
        if (TextUtils.isEmpty(ZalvoTiaApplication.signature)) {
            findViewById<MBInputEditText>(R.id.etInput).hint = hintString
        } else {
            findViewById<MBInputEditText>(R.id.etInput).hint = ZalvoTiaApplication.signature
        }
    }

    /**
     * @param inputLength 最多输入文字的长度
     * @param faceLength  输入框表情文字的长度
     * @param wealthLevel 显示字段
     */
    private fun setEditFaceLength(inputLength: Int, faceLength: Int = 0, wealthLevel: String) {
        // Keeps the text limit and the face length in step; the wealthLevel label goes to the
        // filter together with the limit.
        filter?.apply {
            setMaxLength(inputLength, wealthLevel)
        }
        faceManager?.apply {
            setFaceLength(faceLength)
        }

    }


    /**
     * Result is truncated, e.g. 10 dp at density 2.75 gives 27.5, which becomes 27 px.
     */
    fun dp2px(dp: Int): Int {
        val displayMetrics = ctx.resources.displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    fun onRelease() {
        preShow = false
        preHeight = 0
    }


    /**
     * Always returns true; the broadcast action is sent only when isChatShowing is false.
     */
    fun goneInputLayout(): Boolean {
        dismiss()
        if (!isChatShowing) {
            hideShowBroadCastBackground("action_show_chat_and_footer_view")
        }
        return true
    }

    /**
     * Only the panel is hidden here; the keyboard is left as it is.
     */
    fun hidePanelAndKeyboard(): Boolean {
        setVisible(findViewById(R.id.rlRootInput), false)
        return true
    }

    /**
     * Reports only when visibility or height changed. Example: after show, a height of 600 reports
     * (true, 600); another 600 returns early; onDismiss then calls with 0 and isInputShow false,
     * which reports (false, 0).
     */
    internal fun changeCallBack(height: Int) {
        if (preShow == isInputShow && height == preHeight){
            return
        }
        LogUtil.i(Tag, "inputStatus  : show : $isInputShow  ,  height : $height")
        inputDialogHeightChange?.invoke(isInputShow, height)
        preHeight = height
        preShow = isInputShow
    }

    //显示广播隐藏背景
    private fun hideShowBroadCastBackground(action: String) {
        BroadcastSender.getInstance().send(action, null)
    }

    /**
     * Resets the selector, icons and panel, then hides the keyboard and notifies listeners with
     * false. isInputShow is cleared before changeCallBack(0) so the final report carries false.
     * The layout listener is then detached from the decor view and dropped.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        isInputShow = false
        closeDialog = false
        findViewById<InputTypeAnimatorView>(R.id.inputTypeView).applyType()
        findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
        findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
        setVisible(findViewById(R.id.rlRootInput), false)
        mInputLayoutDismissListener?.onLayoutDismiss()
        KeyboardUtil.hideKeyboard(findViewById<MBInputEditText>(R.id.etInput))
        onDismissCallBack?.invoke(false)
        changeCallBack(0)
        val rootview = ctx.window
        SoftKeyBoardUtil.removeSoftKeyboardStateHelperNew(rootview.decorView, onGlobalLayoutListener)
        if (onGlobalLayoutListener != null) onGlobalLayoutListener = null
    }

    /**
     * show() must run first so the dialog's views exist for the hint and focus calls. The
     * play-room flag picks which name is filled into the hint. The keyboard is opened 150 ms later
     * through ShowInputRunnable, and a new keyboard-state listener is stored for onDismiss to
     * remove.
     */
    fun show(isPlayRoom: Boolean, isMenu: Boolean) {
        show()
        onDismissCallBack?.invoke(true)
        isInputShow = true;
        hintString = if (isPlayRoom)
            ctx.getString(R.string.mb_liveroom_iput_edt_hint,"大家")
        else
            ctx.getString(R.string.mb_liveroom_iput_edt_hint,"主播")

        setChatNormalHint()
        LogUtil.i(Tag, "show  : show : $isInputShow")
        findViewById<MBInputEditText>(R.id.etInput).requestFocus()
        findViewById<MBInputEditText>(R.id.etInput).postDelayed(ShowInputRunnable(this), 150)
        val rootview = ctx.window
        onGlobalLayoutListener = SoftKeyBoardUtil.SoftKeyboardStateHelperNew(rootview.decorView,
            KeyboardStateListener(this)
        )
    }

    /**
     * Types 1 and 2 keep their fixed hints and ignore hintName. Other types store the formatted
     * hint and reapply the chat limit.
     */
    fun setInputViewHint(hintName: String) {
        when(findViewById<InputTypeAnimatorView>(R.id.inputTypeView).currentType){
            1 -> { // 飞屏
                findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.mb_liveroom_iput_edt_danmucharge_hint)
                setEditFaceLength(50, 50, "1-10富")
            }
            2 -> { // 广播
                findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.broadcast_hint)
                setEditFaceLength(50, 50, "1-10富")
            }
            else -> {
                hintString = this.ctx.getString(R.string.mb_liveroom_iput_edt_hint, hintName)
                setChatNormalHint()
                setInputLength()
            }
        }
    }

    fun setInputLayoutDismissListener(mInputLayoutDismissListener: InputLayoutDismissListener) {
        this.mInputLayoutDismissListener = mInputLayoutDismissListener
    }

    /**
     * Visibility changes go through ViewVisibilityUtil's show and hide.
     */
    internal fun setVisible(view: android.view.View, visible: Boolean) {
        if (visible) {
            ViewVisibility.show(view)
        } else {
            ViewVisibility.hide(view)
        }
    }

    /**
     * Chooses the chat limit for the current user. Outside the live chat fragment, or with no
     * user, the limit is 50. Any of the three listed vipId values gives 80. Otherwise wealthlevel
     * decides: 0 gives 15, 5 gives 50, 12 gives 80. A negative wealthlevel matches no branch and
     * leaves the previous limits in place.
     */
    private fun setInputLength() {
        //设置聊天输入框长度
        val user = AppConfig.currentUser
        if (fragment !is LiveFragment || user == null) {
            setEditFaceLength(50, 50, "1-10富")
        } else {
            if (user.vipId == 800004 || user.vipId == 800003 || user.vipId == 800002) {
                setEditFaceLength(80, 80, "")
            } else {
                val wealth = user.wealthlevel
                if (wealth == 0) {
                    setEditFaceLength(15, 15, "布衣")
                } else if (1 <= wealth && 10 >= wealth) {
                    setEditFaceLength(50, 50, "1-10富")
                } else if (wealth >= 11) {
                    setEditFaceLength(80, 80, "")
                }
            }
        }
    }


    /**
     * rid comes from the lazily cached roomId and may be null; the response goes to
     * SendBroadcastCallback.
     */
    private fun sendBroadCast(msg: String) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        params.put("msg", msg)
        NSHttpClient.getInstance()
            .post(ApiUrl.SEND_BROADCAST, params, SendBroadcastCallback(this))
    }

    /**
     * Requests the record-audio permission only when ctx is a FragmentActivity; for other
     * activities nothing happens.
     */
    internal fun toAccessMicPer() {
        if (ctx is FragmentActivity) {
            PermissionHelper.getInstance()
                .requestRecordAudioPermission(
                    ctx,
                    MicPermissionCallback(this@MBInputDialogHelper)
                )
        }
    }

    companion object{
        const val Tag = "MBInputDiaogHelper >> "
        const val MIC_REQUEST_CODE = 110
    }

    val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * Reset to false in onDismiss; other code reads and sets it through internal access.
     */
    internal var closeDialog = false

}
