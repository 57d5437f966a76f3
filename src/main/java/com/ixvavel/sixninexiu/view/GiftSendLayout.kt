/*
 * Drives the send bar of a gift panel: it shows whether the selected gift can be sent, lets the
 * user pick a send count, and passes picks and taps to a GiftListener. setSelectGiftInfo chooses
 * one of five display states through changeState and sets a default count. refreshInfo and
 * setSelectUserNum later re-check only some of those locks, using the lastGuard, lastLove,
 * lastState and lastStateText fields. Counts come from a popup list in showSelectNum or from a
 * typed-count dialog, and every path ends in changeNum or a direct write of selectNum.
 * currentGiftInfo, selectNum and lastNormalSelectNum are shared by all of these paths, so a gift
 * must be selected before recipient or count changes have any effect.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import app.core.AppGlobals
import app.db.StealthPermissions
import app.event.EventManager
import app.pass.view.GiftListener
import app.ui.roundtext.RoundViewDelegate
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.GlideImageLoader
import app.util.SvgSafeExecutor
import app.util.openLiveRoomGame
import app.util.openLiveRoomWeb
import app.util.ToastUtils3
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager
import com.ixvavel.sixninexiu.common.util.manager.MBInputGiftNumberDialogHelper
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class GiftSendLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {
    /**
     * Gift the bar currently reflects. It is replaced by setSelectGiftInfo and refreshInfo, and
     * every click handler reads it. Null means no gift is chosen, which shows state 3.
     */
    var currentGiftInfo: GiftInfo? = null
    /**
     * Created on the first pick of the "-1" popup row and reused afterwards; onRelease drops it.
     */
    var mbInputGiftNumberDialogHelper: MBInputGiftNumberDialogHelper? = null

    /** Check (a message for a refused count, "" for an accepted one) and apply step of a typed count. */
    internal var typedCountCheck: ((String) -> String)? = null
    /**
     * Both hooks are replaced each time the count dialog opens, so only the latest pair applies.
     * Before the first open both are null, and onTypedCount then does nothing.
     */
    internal var typedCountCommit: ((String) -> Unit)? = null

    /** A count typed in the count dialog: a refused count shows the check's message, an accepted one is applied. */
    internal fun onTypedCount(num: Int) {
        val text = num.toString()
        // A missing check counts as acceptance (""), so only the commit hook decides what happens.
        val refusal = typedCountCheck?.invoke(text) ?: ""
        // Example: 1000000 gets the upper-limit message from the check and is shown as a toast; 5
        // passes and is committed, which ends in changeNum(5, true).
        if (refusal.isNotEmpty()) ToastUtils3.showToast(refusal) else typedCountCommit?.invoke(text)
    }
    var giftSendListener: GiftListener? = null
    /**
     * Passed with !! to the count dialog, so it must be set before a user picks the "-1" row.
     */
    var giftRootView: View? = null
    /**
     * Cleared to "" whenever a different gift is selected or the gift is cleared; setGiftWord
     * fills it.
     */
    var specialGiftWord = ""
    /**
     * Count currently shown and reported to the listener; it starts at 1. changeNum restyles the
     * button only when a new value differs from it.
     */
    var selectNum = 1

    /**
     * Room id sent with stock-gift requests; it stays -1 until a caller sets it.
     */
    var rid = -1

    /**
     * 是否是多人连麦间
     */
    private var isMoreAudioRoom = false
    /**
     * Last count chosen for a gift without a send template. Template gifts never overwrite it, so
     * switching back to a plain gift restores the count the user had there.
     */
    var lastNormalSelectNum = 1
    /**
     * Created lazily by the click handlers. When isRankHidden() is not false, a send tap vibrates
     * for 50 ms.
     */
    var effectSettingManager: StealthPermissions? = null
    /**
     * lastGuard and lastLove are set false when a tab-7 or tab-14 gift is locked. refreshInfo
     * unlocks such a gift once room info allows it, and only while the matching flag is still
     * false.
     */
    var lastGuard = false
    var lastLove = false

    /** The state and prompt text last applied by changeState. */
    private var lastState = 0
    private var lastStateText: String? = ""

    /**
     * Row views of the count list, cached in each row's tag so recycled rows skip findViewById.
     */
    private class GiftNumHolder {
        var num: TextView? = null
        var name: TextView? = null
        var heart: ImageView? = null
        var layout: ConstraintLayout? = null
    }

    /**
     * Inflates the layout into this view, then wires the click handlers. The ?. calls skip any id
     * the layout lacks.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_send, this)
        // The count text and the arrow beside it both open the count popup.
        findViewById<TextView>(R.id.gift_num_tv)?.setOnClickListener { showSelectNum() }
        findViewById<ImageView>(R.id.gift_send_iv)?.setOnClickListener { showSelectNum() }
        // This prompt reacts only when changeState made it clickable: state 5 for black-gold
        // gifts, and state 2 for clicktype-1 tab 7/14 gifts outside audio rooms.
        findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.clickWithTriggerSilently {
            //是黑金礼物
            if (currentGiftInfo?.is_black_gold == 1) {
                // Same 50 ms vibration rule as the send button.
                try { if (effectSettingManager == null) { effectSettingManager = StealthPermissions() }; if (effectSettingManager?.isRankHidden() != false) { (mContext.getSystemService("vibrator") as Vibrator).vibrate(50) } } catch (_: Exception) {}
                val giftInfo = currentGiftInfo
                // Missing gmid or send url are sent as "". The reply goes to
                // SendStockGiftCallback, which reports failures only.
                HttpHelper.getInstance().sendStockGift(rid, currentGiftInfo?.gmid ?: "", currentGiftInfo?.send_gift_url ?: "", SendStockGiftCallback)
                if (giftInfo != null) {
                    // The local stock is lowered before the reply arrives and never goes below 0:
                    // 3 becomes 2, and 0 stays 0.
                    if (giftInfo.gift_num > 0) {
                        giftInfo.gift_num = giftInfo.gift_num - 1
                    }
                    // The listener receives the already lowered gift so it can redraw the stock.
                    giftSendListener?.onGiftChosen(giftInfo)
                }
                return@clickWithTriggerSilently
            }
            when {
                // Tab 14 and tab 7 gifts close the panel and post an event that opens the matching
                // join dialog; other tabs do nothing here.
                currentGiftInfo?.tab == 14 -> {
                    giftSendListener?.onPanelHidden()
                    EventManager.getInstance().sendAction("show_true_love")
                }
                currentGiftInfo?.tab == 7 -> {
                    giftSendListener?.onPanelHidden()
                    EventManager.getInstance().sendAction("act_guard_pay_dialog")
                }
            }
        }

        // The lock text is clickable only in state 4 for type-5 or clicktype-1 gifts. Each branch
        // routes by the gift's gmid.
        findViewById<RoundTextView>(R.id.gift_lock_tv)?.setOnClickListener { _ ->
            when {
                // A null, empty or "0" gmid opens gmurl as a game activity when gmurl is
                // non-empty, and otherwise does nothing.
                currentGiftInfo?.gmid.isNullOrEmpty() || currentGiftInfo?.gmid == "0" ->
                    currentGiftInfo?.gmurl?.takeIf { it.isNotEmpty() }?.let { url ->
                        giftSendListener?.onPanelHidden()
                        EventManager.getInstance().sendAction("action_show_chat_and_footer_view")
                        AppNavigator.openGameActivity(mContext, url, "", 1)
                    }
                // Four fixed gmid values each map to one event action. They are compared as
                // strings, so "09997" would not match.
                currentGiftInfo?.gmid == "9997" -> {
                    giftSendListener?.onPanelHidden(); EventManager.getInstance().sendAction("show_true_love")
                }
                currentGiftInfo?.gmid == "9996" -> {
                    giftSendListener?.onPanelHidden(); EventManager.getInstance().sendAction("show_guard")
                }
                currentGiftInfo?.gmid == "6240" -> {
                    giftSendListener?.onPanelHidden(); EventManager.getInstance().sendActionWithBundle("action_open_activity_center_and_select_tab", Bundle())
                }
                currentGiftInfo?.gmid == "263" -> {
                    giftSendListener?.onPanelHidden(); EventManager.getInstance().sendAction("action_web_show_little_game_dialog")
                }
                else -> {
                    // gmid is non-empty here, because null and empty ids took the first branch, so
                    // the !! below cannot fail.
                    val gid = currentGiftInfo?.gmid
                    val version = GameCenterHelper.getRoomVersionListData().find { it.gameId == gid }
                    // A game already in the room's version list opens at once. Any other game is
                    // looked up on the server, and CheckGameInfoCallback opens it.
                    if (version != null) {
                        giftSendListener?.onPanelHidden(); EventManager.getInstance().sendAction("action_show_chat_and_footer_view"); openLiveRoomGame(gid ?: "")
                    } else {
                        HttpHelper.getInstance().checkGameInfo(MbLiveGiftManager::class.java, currentGiftInfo?.gmid!!, CheckGameInfoCallback)
                    }
                }
            }
        }

        // Any send tap first vibrates under the isRankHidden rule, then calls onPanelShown. A
        // failure to get the vibrator is swallowed so the listener is still called.
        findViewById<GiftSendButton>(R.id.gift_send_button)?.clickCallBack = { _, _ ->
            try {
                if (effectSettingManager == null) {
                    effectSettingManager = StealthPermissions()
                }

                if (effectSettingManager?.isRankHidden() != false) {
                    val vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(50)
                }
            } catch (_: Exception) {

            }
            giftSendListener?.onPanelShown()
        }
        // This button replaces the send layout for gifts with a button_type or gift type 101 (see
        // setSelectGiftInfo).
        findViewById<RoundTextView>(R.id.gift_open_button)?.setOnClickListener {
            giftSendListener?.onPanelShown()
        }
    }

    /**
     * Builds and shows the count popup above the send layout, positioned against the window's
     * decor view.
     */
    private fun showSelectNum() {
        if (mContext == null || rootView == null) return

        // These gifts have one fixed count, so no list opens. This matches hiding gift_send_iv for
        // them.
        if (currentGiftInfo?.gid == 2000424 || currentGiftInfo?.gid == 2001530 || currentGiftInfo?.gift_send_template?.size == 1) {
            return
        }

        var giftNums: Array<String>? = null
        var giftName: Array<String>? = null

        // A PopupWindow needs a live activity with an attached decor that has a window token;
        // without one, showing it throws BadTokenException.
        val activity = mContext as? android.app.Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val window = activity.window ?: return
        val decor = window.decorView ?: return
        if (!decor.isAttachedToWindow || decor.windowToken == null) return

        val inflater = activity.layoutInflater
        val contentView = inflater.inflate(R.layout.mb_live_gift_list, null)

        var dialogW = 0
        var dialogH = 0

        val chatList = contentView.findViewById<ListView>(R.id.chat_list)

        // A non-empty template lists its own counts with no names, at 32 dp per row: a 4-entry
        // template gives a 128 dp tall popup.
        if (currentGiftInfo?.gift_send_template?.takeIf { it.isNotEmpty() } != null) {
            giftNums = currentGiftInfo?.gift_send_template?.toTypedArray()
            dialogW = mContext.resources.getDimension(R.dimen.pop_gift_width_2).toInt()
            val count = currentGiftInfo?.gift_send_template?.size ?: 1
            dialogH =
                DensityUtil3.dpToPx(mContext, (32 * count).toFloat())
        } else {
            // Without a template, the count and name rows come from resource arrays, and the popup
            // size comes from fixed dimensions.
            giftNums =
                (mContext as android.app.Activity).resources.getStringArray(R.array.gift_group_count_chat_2)
            giftName =
                (mContext as android.app.Activity).resources.getStringArray(R.array.gift_group_name_2)
            dialogW = mContext.resources.getDimension(R.dimen.pop_gift_width).toInt()
            dialogH =
                mContext.resources.getDimension(R.dimen.pop_vertical_gift_height).toInt()
        }

        // The popup lines up with send_layout, or with this whole view if that child is missing.
        val anchor: ViewGroup =
            findViewById<RoundConstraintLayout>(R.id.send_layout) ?: this

        val decorLoc = IntArray(2)
        val anchorLoc = IntArray(2)
        decor.getLocationOnScreen(decorLoc)
        anchor.getLocationOnScreen(anchorLoc)

        // Keeps the popup inside the decor width: with a decor width of 1080 and a popup width of
        // 300, x is clamped to 0..780.
        val maxX = (decor.width - dialogW).coerceAtLeast(0)
        val anchorOffsetDp = 5

        // Horizontal position is the anchor's left edge relative to the decor, shifted 5 dp to the
        // right.
        val x = (anchorLoc[0] - decorLoc[0] + DensityUtil3.dpToPx(
            mContext,
            anchorOffsetDp.toFloat()
        ))
            .coerceIn(0, maxX)

        // Places the popup's bottom 6 dp above the anchor's top. At 3x density, an anchor at y
        // 1800 with a 600 px popup gives 1800 - 600 - 18 = 1182; the value is never below 0.
        val y = (anchorLoc[1] - decorLoc[1] - dialogH - dpIntToPx(mContext, 6))
            .coerceAtLeast(0)

        val listPopup = PopupWindow(contentView, dialogW, dialogH)

        chatList.adapter = object : android.widget.BaseAdapter() {

            // The name array, when present, is read by position against this count array.
            override fun getCount(): Int = giftNums?.size ?: 0
            override fun getItem(position: Int): Any? = null
            override fun getItemId(position: Int): Long = 0

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val holder: GiftNumHolder
                val view: View

                // Rows are inflated once and then recycled, with the holder taken back from the
                // tag.
                if (convertView == null) {
                    holder = GiftNumHolder()
                    view = inflate(mContext, R.layout.ns_live_pop_chat_to_item_list, null)
                    holder.num = view.findViewById(R.id.tv_num)
                    holder.name = view.findViewById(R.id.tv_name)
                    holder.heart = view.findViewById(R.id.iv_heart)
                    holder.layout = view.findViewById(R.id.gift_num_list_layout)
                    view.tag = holder
                } else {
                    view = convertView
                    holder = view.tag as GiftNumHolder
                }

                // A missing entry shows "0".
                holder.num?.text = giftNums?.getOrNull(position) ?: "0"

                if (giftName == null) {
                    setViewVisibility(holder.name, false)
                } else {
                    setViewVisibility(holder.name, true)
                    holder.name?.text = giftName?.getOrNull(position) ?: ""
                }

                // The "-1" entry hides its number and shows only its name; picking it opens the
                // typed-count dialog.
                setViewVisibility(holder.num, giftNums?.getOrNull(position) != "-1")

                // "-1" and other unlisted counts reach the else branch; 520, 1314 and 3344 each
                // get their own background, text color and heart icon.
                val num: Int = (giftNums?.getOrNull(position) ?: "0").toInt()
                when (num) {
                    520 -> {
                        holder.layout?.setBackgroundResource(R.drawable.bg_gift_heart_520)
                        holder.num?.setTextColor(
                            ContextCompat.getColor(mContext, R.color.color_00b38e)
                        )
                        setViewVisibility(holder.heart, true)
                        holder.heart?.setImageResource(R.drawable.icon_gift_heart_520)
                    }

                    1314 -> {
                        holder.layout?.setBackgroundResource(R.drawable.bg_gift_heart_1314)
                        holder.num?.setTextColor(
                            ContextCompat.getColor(mContext, R.color.color_8873f6)
                        )
                        setViewVisibility(holder.heart, true)
                        holder.heart?.setImageResource(R.drawable.icon_gift_heart_1314)
                    }

                    3344 -> {
                        holder.layout?.setBackgroundResource(R.drawable.bg_gift_heart_3344)
                        holder.num?.setTextColor(
                            ContextCompat.getColor(mContext, R.color.color_ff567b)
                        )
                        setViewVisibility(holder.heart, true)
                        holder.heart?.setImageResource(R.drawable.icon_gift_heart_3344)
                    }

                    else -> {
                        // Every styled part is reset here because recycled rows may still carry a
                        // heart or a background from a special count.
                        holder.layout?.setBackgroundResource(R.drawable.transparent)
                        holder.num?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        setViewVisibility(holder.heart, false)
                        holder.heart?.setImageResource(0)
                    }
                }
                return view
            }
        }

        // The listener gets the same array the adapter shows, so positions match rows.
        chatList.onItemClickListener = SelectNumItemClickListener(this, giftNums, listPopup)

        // Focusable and outside-touchable with a background drawable set, so a touch outside the
        // popup dismisses it.
        listPopup.isOutsideTouchable = true
        listPopup.isTouchable = true
        listPopup.isFocusable = true
        listPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // If showing still fails, the popup is dismissed so no half-shown window is left behind.
        try {
            listPopup.showAtLocation(decor, Gravity.TOP or Gravity.LEFT, x, y)
        } catch (e: Exception) {
            listPopup.dismiss()
        }
    }


    /**
     * Handles a row pick: it closes the popup, then applies a listed count or opens the
     * typed-count dialog for "-1".
     */
    private class SelectNumItemClickListener(
        private val giftLayout: GiftSendLayout,
        private val giftNums: Array<String>?,
        private val dialog: PopupWindow
    ) : android.widget.AdapterView.OnItemClickListener {

        override fun onItemClick(
            parent: android.widget.AdapterView<*>?,
            v: View?,
            position: Int,
            id: Long
        ) {
            // The popup closes before the count is applied or the dialog opens.
            dialog.dismiss()
            val selectNum = giftNums?.getOrNull(position)!!

            // A listed count takes the normal path, including restyling the button and notifying
            // the listener.
            if (selectNum != "-1") {
                giftLayout.changeNum(selectNum.toInt(), true)
            } else {
                if (giftLayout.mbInputGiftNumberDialogHelper == null) {
                    // The helper is built once, and its number callback routes through
                    // onTypedCount into the current check and commit hooks.
                    giftLayout.mbInputGiftNumberDialogHelper = MBInputGiftNumberDialogHelper(giftLayout.mContext) { num -> giftLayout.onTypedCount(num) }
                }
                // Check step: numbers from 1 to 999999 pass with "". For example, "0" gets the
                // lower-limit message, and "abc" fails parsing and gets the ask-for-a-count
                // message.
                giftLayout.mbInputGiftNumberDialogHelper?.show(giftLayout.mContext, giftLayout.giftRootView!!, {
                    try {
                        val num = it.toInt()
                        if (num > 999999) {
                            return@show "礼物赠送数量不能大于" + 999999
                        }

                        if (num < 1) {
                            return@show "礼物赠送数量不可小于1"
                        }

                    } catch (e: Exception) {
                        return@show "请输入赠送数量"
                    }
                    return@show ""
                }, {
                    // Commit step: the text is parsed again, and a parse failure is ignored,
                    // leaving the count unchanged.
                    try {
                        val num = it.toInt()
                        giftLayout.changeNum(num, true)
                    } catch (e: Exception) {
                    }
                }, false)
            }
        }

        /**
         * Opens the count dialog with the panel's check and apply steps for the typed count;
         * immediately skips the short wait before the keyboard shows.
         */
        private fun MBInputGiftNumberDialogHelper.show(context: Context, rootView: View, check: (String) -> String, commit: (String) -> Unit, immediately: Boolean) {
            // The hooks are stored on the layout because the dialog reports numbers only through
            // onTypedCount, which reads them there.
            giftLayout.typedCountCheck = check
            giftLayout.typedCountCommit = commit
            // The inner show is the helper's own delay-taking show. The caller passes false, so
            // the keyboard waits 150 ms.
            show(if (immediately) 0L else 150L)
        }
    }

    /**
     * 切换赠送数量并刷新按钮样式
     */
    fun changeNum(newSelectNum: Int, showAnimation: Boolean) {
        // Only template-less gifts record their count, so template picks never overwrite the
        // plain-gift count.
        if (currentGiftInfo?.gift_send_template == null || currentGiftInfo?.gift_send_template!!.isEmpty()) {
            lastNormalSelectNum = newSelectNum
        }

        // A new count updates the text and stops any continuous send, so a running combo does not
        // carry on with the old count.
        if (selectNum != newSelectNum) {
            findViewById<TextView>(R.id.gift_num_tv)?.text = newSelectNum.toString()
            selectNum = newSelectNum
            findViewById<GiftSendButton>(R.id.gift_send_button)?.cancelContinuousSend()
        }

        val bgLayout: RoundTextView = findViewById(R.id.gift_send_bg_layout)
        val bgDelegate: RoundViewDelegate = bgLayout.delegate
        val sendButton: GiftSendButton = findViewById(R.id.gift_send_button)
        val sendTextView: RoundTextView = sendButton.sendTv as RoundTextView
        val sendTextViewDelegate: RoundViewDelegate = sendTextView.getDelegate()
        // The outline stroke is 0.6 dp in every tier; only its color and the send gradient change.
        bgDelegate.setStrokeWidth(
            context.dpToPx(0.6f)
        )

        // Tiers use strict bounds: above 1000, 501 to 1000, 101 to 500, 3 to 100, and 2 or less.
        // For example, 1314 takes the first tier, 520 the second, and 2 the last, which is the
        // only one with dark text.
        if (newSelectNum > 1000) {
            bgDelegate.setStrokeColor(Color.parseColor("#FFAF83"))
            sendTextViewDelegate.setGradientColors(
                Color.parseColor("#FF5C03"),
                Color.parseColor("#FFB084")
            )
            findViewById<GiftSendButton>(R.id.gift_send_button)?.sendTv?.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (newSelectNum > 500) {
            bgDelegate.setStrokeColor(Color.parseColor("#04CEB1"))
            sendTextViewDelegate.setGradientColors(
                Color.parseColor("#8C30FF"),
                Color.parseColor("#26FDE3")
            )
            findViewById<GiftSendButton>(R.id.gift_send_button)?.sendTv?.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (newSelectNum > 100) {
            bgDelegate.setStrokeColor(Color.parseColor("#44B2E1"))
            sendTextViewDelegate.setGradientColors(
                Color.parseColor("#2371FF"),
                Color.parseColor("#51DBFF")
            )
            findViewById<GiftSendButton>(R.id.gift_send_button)?.sendTv?.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (newSelectNum > 2) {
            bgDelegate.setStrokeColor(Color.parseColor("#000000"))
            sendTextViewDelegate.setGradientColors(
                Color.parseColor("#FF89E3"),
                Color.parseColor("#FF567B")
            )
            findViewById<GiftSendButton>(R.id.gift_send_button)?.sendTv?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            bgDelegate.setStrokeColor(Color.parseColor("#000000"))
            sendTextViewDelegate.setGradientColors(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFE2FB")
            )
            findViewById<GiftSendButton>(R.id.gift_send_button)?.sendTv?.setTextColor(Color.parseColor("#333333"))
        }

        // The listener is told after 10 ms, even when the count did not change, using selectNum,
        // which by then equals newSelectNum.
        SvgSafeExecutor.postDelayed({
            giftSendListener?.onSelectNumChanged(selectNum, showAnimation)
        }, 10)
    }

    fun setGiftWord(giftWord: String) {
        specialGiftWord = giftWord
        // Resets the send label to "赠送", overriding the "编辑" label that setSelectGiftInfo sets for
        // extendSignGift gifts.
        findViewById<GiftSendButton>(R.id.gift_send_button).sendTv.text = "赠送"
    }

    fun getGiftSendButton(): GiftSendButton {
        return findViewById<GiftSendButton>(R.id.gift_send_button)
    }

    /**
     * 开始设置礼物信息
     */
    fun refreshInfo(currentGiftInfo: GiftInfo?, roomInfo: RoomInfo?) {
        if (currentGiftInfo == null) {
            return
        }
        this.currentGiftInfo = currentGiftInfo

        // Example: a tab-7 gift locked with lastGuard false, and the room now reports guardLevel
        // 2, unlocks to state 1. A later call does nothing because lastGuard is now true.
        if ((currentGiftInfo.tab == 7 && !lastGuard && (roomInfo?.isPayGuard == true || (roomInfo?.guardLevel ?: 0) > 0)) ||
            (currentGiftInfo.tab == 14 && !lastLove && roomInfo?.isOpenTrueLoves == 1)
        ) {
            lastGuard = true
            lastLove = true
            changeState(1)
            if (currentGiftInfo.gift_send_template == null || currentGiftInfo.gift_send_template!!.isEmpty()) {
                setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), true)
                // changeNum already sets the text and the count, so the listener hears this count
                // twice: once now and once 10 ms later from changeNum.
                changeNum(lastNormalSelectNum, false)
                findViewById<TextView>(R.id.gift_num_tv)?.text = lastNormalSelectNum.toString()
                selectNum = lastNormalSelectNum
                giftSendListener?.onSelectNumChanged(selectNum, false)
            } else {
                if (currentGiftInfo.gift_send_template!!.size == 1) {
                    setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), false)
                } else {
                    setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), true)
                }
                // 取数量模板中的最后一个数量，作为礼物变更默认数量
                val num = currentGiftInfo.gift_send_template!!.get(currentGiftInfo.gift_send_template!!.size - 1)
                    ?: "1"
                findViewById<TextView>(R.id.gift_num_tv)?.text = num
                selectNum = num.toInt()
                giftSendListener?.onSelectNumChanged(selectNum, false)
            }
        }
    }

    /**
     * 当前选中的礼物
     */
    fun setSelectGiftInfo(currentGiftInfo: GiftInfo?, selectUserNum: Int, roomInfo: RoomInfo?) {
        // 音频房标识 1表示音频房，0 表示不是音频房
        if (roomInfo != null && roomInfo.roomType == 18 || roomInfo != null && roomInfo.roomType == 19) {
            currentGiftInfo?.isAudioInfo = 1
        }
        if (currentGiftInfo != null) {
            // Compares by equals, so selecting the same gift again keeps its state and count
            // unchanged.
            if (currentGiftInfo != this.currentGiftInfo) {
                // The send button gets the new gid, and any continuous send of the previous gift
                // stops.
                findViewById<GiftSendButton>(R.id.gift_send_button)?.gid = currentGiftInfo.gid
                findViewById<GiftSendButton>(R.id.gift_send_button)?.cancelContinuousSend()
                this.currentGiftInfo = currentGiftInfo
                specialGiftWord = ""
                if (currentGiftInfo.extendSignGift == 1) {
                    findViewById<GiftSendButton>(R.id.gift_send_button).sendTv.text = "编辑"
                } else {
                    findViewById<GiftSendButton>(R.id.gift_send_button).sendTv.text = "赠送"
                }
                val user = AppGlobals.currentUser
                // The locks are checked in this order and the first match wins. For example, a
                // tab-3 gift with vip id 0 shows the member message even if the wealth level is
                // also too low.
                if (currentGiftInfo.tab == 3 && user?.getVipId() == 0) {
                    changeState(2, "未达到指定会员")
                } else if (currentGiftInfo.tab == 7 && roomInfo?.isPayGuard != true && (roomInfo?.guardLevel ?: 0) <= 0) {
                    lastGuard = false
                    changeState(2, "尚未开通守护")
                } else if (currentGiftInfo.is_black_gold == 1) {
                    changeState(5, "赠送")
                } else if (currentGiftInfo.tab == 14 && roomInfo?.isOpenTrueLoves != 1) {
                    lastLove = false
                    changeState(2, "尚未加入真爱团")
                } else if (user != null && currentGiftInfo.getLevel_limits() > user.getWealthlevel()) {
                    changeState(2, "未达到指定等级")
                } else if (isMoreAudioRoom && currentGiftInfo.is_multiple == "2" && selectUserNum > 1) {
                    changeState(2, "当前礼物只能送给一位麦上主播")
                } else if (isMoreAudioRoom && selectUserNum == 0) {
                    changeState(2, "请选择赠送对象")
                } else if (currentGiftInfo.showGray == 1) {
                    changeState(4)
                } else {
                    // Every lock passed, so both flags are set and refreshInfo will not act on
                    // this gift.
                    lastLove = true
                    lastGuard = true
                    //免费礼物处理
                    if (currentGiftInfo.gid == 2000424 || currentGiftInfo.gid == 2001530) {
                        if (currentGiftInfo.have > 0) {
                            changeState(1)
                        } else {
                            if (currentGiftInfo.remain == 0) {
                                changeState(2, "今日已达上限")
                            } else {
                                changeState(
                                    2, DensityUtil3.formatSeconds(
                                        currentGiftInfo.remaintime
                                    ) + "后免费赠送"
                                )
                            }
                        }
                        // The count is fixed at 1 with the arrow hidden, matching showSelectNum
                        // refusing to open for these gifts.
                        setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), false)
                        findViewById<TextView>(R.id.gift_num_tv)?.text = "1"
                        selectNum = 1
                        giftSendListener?.onSelectNumChanged(1, false)
                    } else {
                        changeState(1)
                        // The count rules here are the same as in refreshInfo: the remembered
                        // plain count, or the last template entry.
                        if (currentGiftInfo.gift_send_template == null || currentGiftInfo.gift_send_template!!.isEmpty()) {
                            setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), true)
                            changeNum(lastNormalSelectNum, false)
                            findViewById<TextView>(R.id.gift_num_tv)?.text =
                                lastNormalSelectNum.toString()
                            selectNum = lastNormalSelectNum
                            giftSendListener?.onSelectNumChanged(selectNum, false)
                        } else {
                            if (currentGiftInfo.gift_send_template!!.size == 1) {
                                setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), false)
                            } else {
                                setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), true)
                            }
                            // 取数量模板中的最后一个数量，作为礼物变更默认数量
                            val num =
                                currentGiftInfo.gift_send_template!![currentGiftInfo.gift_send_template!!.size - 1]
                                    ?: "1"
                            findViewById<TextView>(R.id.gift_num_tv)?.text = num
                            selectNum = num.toInt()
                            giftSendListener?.onSelectNumChanged(selectNum, false)
                        }
                    }
                }
                // Runs after changeState and overrides its send_layout visibility: a button_type
                // or gift type 101 shows the open button instead.
                if (!currentGiftInfo.button_type.isNullOrEmpty() || currentGiftInfo.getGift_type() == 101) {
                    setViewVisibility(findViewById<RoundTextView>(R.id.gift_open_button), true)
                    setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), false)
                    if (!currentGiftInfo.button_type.isNullOrEmpty()) {
                        findViewById<RoundTextView>(R.id.gift_open_button).text =
                            currentGiftInfo.button_type
                    } else if (currentGiftInfo.getGift_type() == 101) {
                        findViewById<RoundTextView>(R.id.gift_open_button).text = "赠送"
                    }
                } else {
                    setViewVisibility(findViewById<RoundTextView>(R.id.gift_open_button), false)
                    setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                }
            }
        } else {
            // No gift: state 3, and the send button's gid becomes 0.
            specialGiftWord = ""
            findViewById<RoundTextView>(R.id.gift_video_no_send_tv).text = "赠送"
            this.currentGiftInfo = currentGiftInfo
            findViewById<GiftSendButton>(R.id.gift_send_button)?.gid = this.currentGiftInfo?.gid ?: 0
            // 初始状态，显示默认状态
            changeState(3)
        }
    }

    /**
     * Re-checks only the locks that depend on recipients. It relies on lastState and lastStateText
     * from the last changeState, so it has no effect before a gift is selected.
     */
    fun setSelectUserNum(selectUserNum: Int) {
        if (currentGiftInfo == null) return
        if (currentGiftInfo != null && currentGiftInfo?.is_black_gold == 1) return
        // A lock that does not depend on the recipients stays as it is.
        if (lastState == 4 || (lastState == 2 && lastStateText != "当前礼物只能送给一位麦上主播" && lastStateText != "请选择赠送对象")) return
        val gift = currentGiftInfo ?: return
        // 当前是多人房间，当前礼物是一对一并且当前选择的麦上用户时候超过1位就给出提示
        if (isMoreAudioRoom && currentGiftInfo?.is_multiple == "2" && selectUserNum > 1) {
            changeState(2, "当前礼物只能送给一位麦上主播")
        } else if (selectUserNum == 0) {
            changeState(2, "请选择赠送对象")
        } else if (gift.showGray == 1) {
            changeState(4)
        } else if ((gift.gid == 2000424 || gift.gid == 2001530) && gift.have <= 0) {
            changeState(2, if (gift.remain == 0) "今日已达上限" else DensityUtil3.formatSeconds(gift.remaintime) + "后免费赠送")
        } else {
            changeState(1)
        }
    }

    /**
     * 改变当前可修改的组件样式和可修改组件内容
     */
    fun changeState(state: Int, notSendString: String? = "") {
        lastState = state
        lastStateText = notSendString
        when (state) {
            2 -> { // 该礼物是限制礼物显示状态
                // Clicktype-1 guard and true-love gifts outside audio rooms get a gradient, white
                // and clickable prompt. The click handler then opens the matching dialog, and the
                // early return skips the dimmed look below.
                if (currentGiftInfo != null && currentGiftInfo?.clicktype == 1) {
                    // 是限制类型礼物需要开启跳转按钮
                    if (currentGiftInfo?.tab == 7 || currentGiftInfo?.tab == 14) {
                        if (currentGiftInfo?.isAudioInfo == 0) {
                            findViewById<RoundTextView>(R.id.gift_send_bg_layout)
                                ?.getDelegate()
                                ?.setBackgroundColor(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.transparent
                                    )
                                )
                            findViewById<RoundTextView>(R.id.gift_send_bg_layout)
                                ?.getDelegate()
                                ?.setGradientColors(
                                    ContextCompat.getColor(mContext, R.color.color_ff89e3),
                                    ContextCompat.getColor(mContext, R.color.color_ff567b)
                                )
                            setViewVisibility(findViewById<RoundTextView>(R.id.gift_lock_tv), false)
                            setViewVisibility(findViewById<CircleImageFrameView>(R.id.gift_game_iv), false)
                            setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                            setViewVisibility(findViewById<Group>(R.id.gift_view_group), false)
                            setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), false)
                            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.let {
                                setViewVisibility(it, true)
                            }
                            findViewById<RoundTextView>(R.id.gift_lock_tv)?.let {
                                setViewVisibility(it, false)
                            }
                            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv).text =
                                notSendString
                            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setTextColor(
                                ContextCompat.getColor(mContext, R.color.white)
                            )
                            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setClickable(true)
                            return
                        }
                    }
                }
                // Plain locked look: faint background, dim prompt text that cannot be clicked.
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_1affffff
                        )
                    )
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setGradientColors(
                        ContextCompat.getColor(mContext, R.color.transparent),
                        ContextCompat.getColor(mContext, R.color.transparent)
                    )
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_lock_tv), false)
                setViewVisibility(findViewById<CircleImageFrameView>(R.id.gift_game_iv), false)
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                setViewVisibility(findViewById<Group>(R.id.gift_view_group), false)
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), false)
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.let {
                    setViewVisibility(it, true)
                }
                findViewById<RoundTextView>(R.id.gift_lock_tv)?.let {
                    setViewVisibility(it, false)
                }
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv).text = notSendString
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_white_33ffffff)
                )
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setClickable(false)
            }

            4 -> { // 需解锁的礼物
                // State 4 has three looks: type 5 gets a vertical gradient and bold dark text;
                // clicktype 1 gets a gradient and white text; others get dim text and cannot be
                // clicked. Only the first two let the lock click handler run.
                if (currentGiftInfo != null && currentGiftInfo?.getType() == 5) {
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.transparent
                            )
                        )
                    //渐变方向
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setOrientation(1)
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setGradientColors(
                            ContextCompat.getColor(mContext, R.color.color_ffefcf),
                            ContextCompat.getColor(mContext, R.color.color_ffbc74)
                        )

                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.setClickable(true)
                    findViewById<RoundTextView>(R.id.gift_lock_tv).setTypeface(
                        Typeface.defaultFromStyle(
                            Typeface.BOLD
                        )
                    )
                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.setTextColor(
                        ContextCompat.getColor(mContext, R.color.color_392007)
                    )
                } else if (currentGiftInfo != null && currentGiftInfo?.clicktype == 1) {
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.transparent
                            )
                        )
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setGradientColors(
                            ContextCompat.getColor(mContext, R.color.color_ff89e3),
                            ContextCompat.getColor(mContext, R.color.color_ff567b)
                        )

                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.setClickable(true)
                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.setTextColor(
                        ContextCompat.getColor(mContext, R.color.white)
                    )
                } else {
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_1affffff
                            )
                        )
                    findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                        ?.setGradientColors(
                            ContextCompat.getColor(mContext, R.color.transparent),
                            ContextCompat.getColor(mContext, R.color.transparent)
                        )

                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.setClickable(false)
                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.setTextColor(
                        ContextCompat.getColor(mContext, R.color.color_white_33ffffff)
                    )
                }
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                setViewVisibility(findViewById<Group>(R.id.gift_view_group), false)
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), false)
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_voice_no_send_tv), false)

                findViewById<RoundTextView>(R.id.gift_lock_tv)?.let {
                    setViewVisibility(it, true)
                }

                // Type-5 gifts show no game icon.
                if (currentGiftInfo?.getType() != 5) {
                    setViewVisibility(findViewById<CircleImageFrameView>(R.id.gift_game_iv), true)
                }
                val giftIconImg: String? = currentGiftInfo?.giftIconImg
                val giftIconText: String? = currentGiftInfo?.giftIconText
                // The lock text falls back to the join-activity prompt when giftIconText is empty.
                if (!giftIconText.isNullOrEmpty()) {
                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.text = giftIconText
                } else {
                    findViewById<RoundTextView>(R.id.gift_lock_tv)?.text = "参加活动解锁礼物"
                }

                // The icon comes from giftIconImg, or from gameIcon when that is empty.
                if (!giftIconImg.isNullOrEmpty()) {
                    GlideImageLoader.loadNormalPic(
                        mContext,
                        giftIconImg,
                        findViewById<CircleImageFrameView>(R.id.gift_game_iv)
                    )
                } else {
                    GlideImageLoader.loadNormalPic(
                        mContext,
                        currentGiftInfo?.gameIcon ?: "",
                        findViewById<CircleImageFrameView>(R.id.gift_game_iv)
                    )
                }
            }

            // In a multi-mic audio room the prompt asks for a gift when none is set, otherwise for
            // a recipient. Elsewhere the separate no-send text is shown instead.
            3 -> {
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_1affffff
                        )
                    )
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setGradientColors(
                        ContextCompat.getColor(mContext, R.color.transparent),
                        ContextCompat.getColor(mContext, R.color.transparent)
                    )
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_lock_tv), false)
                setViewVisibility(findViewById<CircleImageFrameView>(R.id.gift_game_iv), false)
                // 初始状态，显示默认状态
                if (isMoreAudioRoom) {
                    setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                    setViewVisibility(findViewById<Group>(R.id.gift_view_group), false)
                    setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), false)
                    findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.let {
                        setViewVisibility(it, true)
                    }
                    findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setClickable(false)
                    if (currentGiftInfo == null) {
                        findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.text =
                            "请选择礼物"
                    } else {
                        findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.text =
                            "请选择赠送对象"
                    }
                } else {
                    setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), false)
                    setViewVisibility(findViewById<Group>(R.id.gift_view_group), false)
                    setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), true)
                }
            }

            // Same look as the special state 2 but in every room. The caller's text becomes the
            // prompt, and the prompt is clickable.
            5 -> {
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.transparent
                        )
                    )
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setGradientColors(
                        ContextCompat.getColor(mContext, R.color.color_ff89e3),
                        ContextCompat.getColor(mContext, R.color.color_ff567b)
                    )
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_lock_tv), false)
                setViewVisibility(findViewById<CircleImageFrameView>(R.id.gift_game_iv), false)
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                setViewVisibility(findViewById<Group>(R.id.gift_view_group), false)
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), false)
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.let {
                    setViewVisibility(it, true)
                }
                findViewById<RoundTextView>(R.id.gift_lock_tv)?.let {
                    setViewVisibility(it, false)
                }
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv).text = notSendString
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setTextColor(
                    ContextCompat.getColor(mContext, R.color.white)
                )
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setClickable(true)
            }

            // The only state that shows gift_view_group; all prompts and the lock are hidden.
            1 -> {
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_1affffff
                        )
                    )
                findViewById<RoundTextView>(R.id.gift_send_bg_layout)?.getDelegate()
                    ?.setGradientColors(
                        ContextCompat.getColor(mContext, R.color.transparent),
                        ContextCompat.getColor(mContext, R.color.transparent)
                    )
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_lock_tv), false)
                setViewVisibility(findViewById<CircleImageFrameView>(R.id.gift_game_iv), false)
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.send_layout), true)
                setViewVisibility(findViewById<RoundTextView>(R.id.gift_video_no_send_tv), false)
                setViewVisibility(findViewById<Group>(R.id.gift_view_group), true)
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.let {
                    setViewVisibility(it, false)
                }
                findViewById<RoundTextView>(R.id.gift_lock_tv)?.let {
                    setViewVisibility(it, false)
                }
                // The prompt is made unclickable as well as hidden, so a stale black-gold click
                // cannot fire.
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setClickable(false)
            }
        }
    }

    fun getGiftNum(): Int {
        // Parses the shown count. That text is always written from an int or a template entry.
        return findViewById<TextView>(R.id.gift_num_tv).text.toString().toInt()
    }

    /**
     * Redraws only when no gift is selected, so the state-3 prompt matches the room kind. A
     * selected gift keeps its state until it is selected again.
     */
    fun setIsMoreAudioRoom(isMoreAudioRoom: Boolean) {
        this.isMoreAudioRoom = isMoreAudioRoom
        if (currentGiftInfo == null) {
            changeState(3, "")
        }
    }

    fun notifyFlowerTime(time: Int) {
        if (currentGiftInfo != null && currentGiftInfo?.gid == 2000424 || currentGiftInfo?.gid == 2001530) {
            if (time > 0) {
                currentGiftInfo?.remaintime = time

                // A positive time stores the new remaintime and shows the countdown; zero or less
                // makes the gift sendable at a fixed count with the arrow hidden.
                changeState(2, DensityUtil3.formatSeconds(time) + "后免费赠送")
            } else {
                changeState(1)
                setViewVisibility(findViewById<ImageView>(R.id.gift_send_iv), false)
            }
        }
    }

    /**
     * Drops the listener, root view, dialog helper and effect manager. The view itself and
     * currentGiftInfo stay in place.
     */
    fun onRelease() {
        if (giftSendListener != null) {
            giftSendListener = null
        }
        if (giftRootView != null) {
            giftRootView = null
        }
        if (mbInputGiftNumberDialogHelper != null) {
            mbInputGiftNumberDialogHelper = null
        }
        if (effectSettingManager != null) {
            effectSettingManager = null
        }
    }

    fun showGiftWindow() {
        // Re-sends the current count with animation on.
        giftSendListener?.onSelectNumChanged(selectNum, true)
    }

    /** Answer of sending a stock (black-gold) gift: the stock was lowered already, so only a failure is told. */
    private object SendStockGiftCallback : JsonResponseHandler<BaseResultInfo>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        }

        /**
         * Failures without a message are silent.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            if (!errorMsg.isNullOrEmpty()) ToastUtils3.showToast(errorMsg)
        }
    }

    /**
     * Answer of looking up a gift's game that the room's game list does not hold: the game found
     * opens in the room, by its page url when it has one, else by its game id.
     */
    private object CheckGameInfoCallback : JsonResponseHandler<BaseResultInfo>() {
        /**
         * A missing body, bad JSON or a missing data object ends quietly. A url opens the game as
         * a room web page; otherwise gmid, or game_id when gmid is empty, opens it as a room game.
         * Example: {"data":{"url":"","gmid":"","game_id":"12"}} opens game 12.
         */
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            val data = try {
                JSONObject(responseString ?: return).optJSONObject("data")
            } catch (e: Exception) {
                null
            } ?: return
            val url = data.optString("url")
            val gameId = data.optString("gmid").ifEmpty { data.optString("game_id") }
            if (url.isNotEmpty()) {
                EventManager.getInstance().sendAction("action_show_chat_and_footer_view")
                openLiveRoomWeb(url, data.optString("name"))
            } else if (gameId.isNotEmpty()) {
                EventManager.getInstance().sendAction("action_show_chat_and_footer_view")
                openLiveRoomGame(gameId)
            }
        }

        /**
         * Only a non-empty error message is shown.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            if (!errorMsg.isNullOrEmpty()) ToastUtils3.showToast(errorMsg)
        }
    }
}
