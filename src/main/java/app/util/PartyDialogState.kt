/*
 * Process-wide flags record which promotional dialogs have been shown, dismissed or queued during
 * the current entry, and the current user's fields decide which of them apply. resolveNextDialog
 * walks a fixed priority order, marks the dialog it returns, and so moves on to a later one on
 * each call. resetDialogState counts an entry and clears the per-entry flags, so that order can
 * start again. getDialogState picks a follow-up among types 1 to 4 from the user's charge,
 * purchase, gashapon and pack-bag fields. Click actions are queued by addPartyClickAction and run
 * one per showNextWebDialog call, but only when no web dialog is open or busy.
 */
package app.util

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.banner.AppPreferences
import app.core.AppGlobals
import app.data.Analytics
import app.event.EventManager
import com.ixvavel.sixninexiu.bean.NewUserInteractionBean
import java.util.ArrayDeque

object PartyDialogState {
    /**
     * These are the codes that getDialogState and resolveNextDialog return; where those methods
     * use the literal 1, it equals DIALOG_TYPE_1.
     */
    const val DIALOG_TYPE_NONE = 0
    const val DIALOG_TYPE_1 = 1
    const val DIALOG_TYPE_2 = 2
    const val DIALOG_TYPE_3 = 3
    const val DIALOG_TYPE_4 = 4
    const val DIALOG_TYPE_5 = 5
    const val DIALOG_TYPE_6 = 6
    const val DIALOG_TYPE_7 = 7
    const val DIALOG_TYPE_8 = 8
    const val DIALOG_TYPE_9 = 9
    const val DIALOG_TYPE_11 = 11
    const val DIALOG_TYPE_12 = 12

    /**
     * Most of the Shown flags, once true, make resolveNextDialog skip their dialog until
     * resetDialogState or a setter clears them again.
     */
    private var partyEnabled = false
    private var newUserFlag = false
    private var launchCount = 0
    private var partyPending = false
    private var dialogBusy = false
    private var webDialogOpen = false
    private var dialogOffered = false
    private var firstShown = false
    private var firstRechargeShown = false
    private var showRechargeShown = false
    private var arBuyShown = false
    private var gashaponShown = false
    private var sixthPackShown = false
    private var lookShown = false
    private var queuedNewDialog = false
    private var sixthPackQueued = false
    /**
     * Starts true, so the DIALOG_TYPE_11 branch runs only after a caller sets it false;
     * resolveNextDialog then sets it back, and resetDialogState leaves it alone.
     */
    private var defaultFlag = true
    private var rechargeFlag = false
    private var dialogCount = 0
    private var ticketShown = false
    private var partyActive = false
    private var bannerShown = false
    private var bagShown = false
    private var extraShown = false
    private var partyStage = 0
    private var packBagDismissed = false
    private var chargeDismissed = false
    private var oneArDismissed = false
    private var gashaponDismissed = false
    private var sharePopupShown = false
    private var rechargeGuideShown = false
    private var giftBoxShown = false
    private var vipGuideShown = false
    private var partyBannerShown = false
    private var dismissedNow = false
    private var webClosed = false
    private var fPackBagShown = false
    private var packBagShown = false
    private var queuedDialog = false
    private var webDialogShowing = false
    private var webDialogClosed = false
    private var pendingAction: (() -> Unit)? = null
    /**
     * Created on the first addPartyClickAction call and used as a first-in, first-out queue.
     */
    private var pendingClickActions: ArrayDeque<() -> Unit>? = null
    private var firstLoginShown = false

    /**
     * API level 29 is Android 10 (Q).
     */
    fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= 29
    fun isPartyEnabled() = partyEnabled
    fun setPartyEnabled(value: Boolean) { partyEnabled = value }
    fun isNewUserFlag() = newUserFlag
    fun setNewUserFlag(value: Boolean) { newUserFlag = value }
    fun getLaunchCount() = launchCount
    fun setLaunchCount(value: Int) { launchCount = value }
    fun isPartyPending() = partyPending
    fun setPartyPending(value: Boolean) { partyPending = value }
    fun isDialogBusy() = dialogBusy
    fun setDialogBusy(value: Boolean) { dialogBusy = value }
    fun isWebDialogOpen() = webDialogOpen
    fun setWebDialogOpen(value: Boolean) { webDialogOpen = value }
    fun isDialogOffered() = dialogOffered
    fun setDialogOffered(value: Boolean) { dialogOffered = value }
    fun isFirstShown() = firstShown
    fun setFirstShown(value: Boolean) { firstShown = value }
    fun isFirstRechargeShown() = firstRechargeShown
    fun setFirstRechargeShown(value: Boolean) { firstRechargeShown = value }
    fun isShowRechargeShown() = showRechargeShown
    fun setShowRechargeShown(value: Boolean) { showRechargeShown = value }
    fun isArBuyShown() = arBuyShown
    fun setArBuyShown(value: Boolean) { arBuyShown = value }
    fun isGashaponShown() = gashaponShown
    fun setGashaponShown(value: Boolean) { gashaponShown = value }
    fun isSixthPackShown() = sixthPackShown
    fun setSixthPackShown(value: Boolean) { sixthPackShown = value }
    fun isLookShown() = lookShown
    fun setLookShown(value: Boolean) { lookShown = value }
    fun isQueuedNewDialog() = queuedNewDialog
    fun setQueuedNewDialog(value: Boolean) { queuedNewDialog = value }
    fun isSixthPackQueued() = sixthPackQueued
    fun setSixthPackQueued(value: Boolean) { sixthPackQueued = value }
    fun isDefaultFlag() = defaultFlag
    fun setDefaultFlag(value: Boolean) { defaultFlag = value }
    fun isRechargeFlag() = rechargeFlag
    fun setRechargeFlag(value: Boolean) { rechargeFlag = value }
    fun getDialogCount() = dialogCount
    fun setDialogCount(value: Int) { dialogCount = value }
    fun isTicketShown() = ticketShown
    fun setTicketShown(value: Boolean) { ticketShown = value }
    fun isPartyActive() = partyActive
    fun setPartyActive(value: Boolean) { partyActive = value }
    fun isBannerShown() = bannerShown
    fun setBannerShown(value: Boolean) { bannerShown = value }
    fun isBagShown() = bagShown
    fun setBagShown(value: Boolean) { bagShown = value }
    fun isExtraShown() = extraShown
    fun setExtraShown(value: Boolean) { extraShown = value }
    fun getPartyStage() = partyStage
    fun setPartyStage(value: Int) { partyStage = value }
    /**
     * The four dismissal flags are exposed as properties and feed hasAnyDialogOpen,
     * hasActiveDialog and the canShow checks.
     */
    val isPackBagDismissed: Boolean get() = packBagDismissed
    fun setPackBagDismissed(value: Boolean) { packBagDismissed = value }
    val isChargeDismissed: Boolean get() = chargeDismissed
    fun setChargeDismissed(value: Boolean) { chargeDismissed = value }
    val isOneArDismissed: Boolean get() = oneArDismissed
    fun setOneArDismissed(value: Boolean) { oneArDismissed = value }
    val isGashaponDismissed: Boolean get() = gashaponDismissed
    fun setGashaponDismissed(value: Boolean) { gashaponDismissed = value }
    fun isSharePopupShown() = sharePopupShown
    fun setSharePopupShown(value: Boolean) { sharePopupShown = value }
    fun isRechargeGuideShown() = rechargeGuideShown
    fun setRechargeGuideShown(value: Boolean) { rechargeGuideShown = value }
    fun isGiftBoxShown() = giftBoxShown
    fun setGiftBoxShown(value: Boolean) { giftBoxShown = value }
    fun isVipGuideShown() = vipGuideShown
    fun setVipGuideShown(value: Boolean) { vipGuideShown = value }
    fun isPartyBannerShown() = partyBannerShown
    fun setPartyBannerShown(value: Boolean) { partyBannerShown = value }
    fun isDismissedNow() = dismissedNow
    fun setDismissedNow(value: Boolean) { dismissedNow = value }
    fun isWebClosed() = webClosed
    fun setWebClosed(value: Boolean) { webClosed = value }
    fun isFPackBagShown() = fPackBagShown
    fun setFPackBagShown(value: Boolean) { fPackBagShown = value }
    fun isPackBagShown() = packBagShown
    fun setPackBagShown(value: Boolean) { packBagShown = value }
    fun isQueuedDialog() = queuedDialog
    fun setQueuedDialog(value: Boolean) { queuedDialog = value }
    fun isWebDialogShowing() = webDialogShowing
    fun setWebDialogShowing(value: Boolean) { webDialogShowing = value }
    fun isWebDialogClosed() = webDialogClosed
    fun setWebDialogClosed(value: Boolean) { webDialogClosed = value }
    fun getPendingAction() = pendingAction
    fun setPendingAction(value: (() -> Unit)?) { pendingAction = value }
    fun getPendingClickActions() = pendingClickActions
    fun setPendingClickActions(value: ArrayDeque<() -> Unit>?) { pendingClickActions = value }
    fun isFirstLoginShown() = firstLoginShown
    fun setFirstLoginShown(value: Boolean) { firstLoginShown = value }

    /**
     * True when any of ten flags is set; hasActiveDialog checks those same ten plus eight more, so
     * whenever this is true, that is true too.
     */
    val hasAnyDialogOpen: Boolean
        get() = packBagDismissed || chargeDismissed || oneArDismissed || gashaponDismissed ||
            sharePopupShown || rechargeGuideShown || giftBoxShown || firstLoginShown ||
            webDialogOpen || vipGuideShown

    val hasActiveDialog: Boolean
        get() = packBagDismissed || chargeDismissed || oneArDismissed || gashaponDismissed ||
            sharePopupShown || rechargeGuideShown || giftBoxShown || firstLoginShown ||
            webDialogOpen || vipGuideShown ||
            partyBannerShown || webDialogShowing || partyActive || dismissedNow ||
            bannerShown || bagShown || webClosed || extraShown

    /**
     * With no current user, null == 0 is false, so canShowCharge, canShowOneAr and canShowGashapon
     * are false, but canShowPackBag (null != 0) is true unless it was dismissed.
     */
    val canShowCharge: Boolean
        get() = !chargeDismissed && AppGlobals.currentUser?.getIsCharge() == 0

    val canShowOneAr: Boolean
        get() = !oneArDismissed && AppGlobals.currentUser?.getHasBuyOneAr() == 0

    val canShowPackBag: Boolean
        get() = !packBagDismissed && AppGlobals.currentUser?.getIsPackBag() != 0

    val canShowGashapon: Boolean
        get() = !gashaponDismissed && AppGlobals.currentUser?.getIsShowGashapon() == 1

    /**
     * Given a current type from 1 to 4, returns the next type to offer, trying the candidates in a
     * rotating order and returning DIALOG_TYPE_NONE for other input. With no user, types 1 to 3
     * step to the next type and 4 returns 4. Example: for type 2, with getHasBuyOneAr()==1 and
     * getIsShowGashapon()==1, canShowOneAr is false and canShowGashapon is true, so the result is
     * 4 unless gashapon was dismissed.
     */
    fun getDialogState(dialogType: Int): Int {
        val user = AppGlobals.currentUser
        return when (dialogType) {
            DIALOG_TYPE_1 -> when {
                user == null || canShowCharge -> DIALOG_TYPE_2
                canShowOneAr -> DIALOG_TYPE_3
                canShowGashapon -> DIALOG_TYPE_4
                else -> DIALOG_TYPE_NONE
            }
            DIALOG_TYPE_2 -> when {
                user == null || canShowOneAr -> DIALOG_TYPE_3
                canShowGashapon -> DIALOG_TYPE_4
                canShowPackBag -> 1
                else -> DIALOG_TYPE_NONE
            }
            DIALOG_TYPE_3 -> when {
                user == null || canShowGashapon -> DIALOG_TYPE_4
                canShowPackBag -> 1
                canShowCharge -> DIALOG_TYPE_2
                else -> DIALOG_TYPE_NONE
            }
            DIALOG_TYPE_4 -> when {
                user == null -> DIALOG_TYPE_4
                canShowPackBag -> 1
                canShowCharge -> DIALOG_TYPE_2
                canShowOneAr -> DIALOG_TYPE_3
                else -> DIALOG_TYPE_NONE
            }
            else -> DIALOG_TYPE_NONE
        }
    }

    /**
     * Teens mode or an update version of 0 returns NONE at once, without changing any flag.
     */
    fun resolveNextDialog(): Int {
        if (TeensModeManager.isTeensModeEnabled()) return DIALOG_TYPE_NONE
        val appPrefs = AppPreferences.getInstance()
        if (appPrefs.getUpdateVersion() == 0) return DIALOG_TYPE_NONE
        // With no logged-in user, at most two dialogs come out per entry: DIALOG_TYPE_8, then
        // DIALOG_TYPE_4, then NONE.
        val user = AppGlobals.currentUser ?: return when {
            !firstShown -> { firstShown = true; DIALOG_TYPE_8 }
            !gashaponShown -> { gashaponShown = true; DIALOG_TYPE_4 }
            else -> DIALOG_TYPE_NONE
        }
        // launchCount rises on each resetDialogState. Example: at launchCount 4, a badge of "2"
        // returns NONE, while an empty badge or "0" goes on.
        if (launchCount > 3 && !TextUtils.isEmpty(user.getNoble_badge()) && !TextUtils.equals(user.getNoble_badge(), "0")) {
            return DIALOG_TYPE_NONE
        }
        // These lines mark as already shown each dialog the user's data rules out, so the when
        // below skips it. getUserOld5()==1 rules out look, both pack bags, first recharge and
        // one-AR.
        if (user.getSeven_look() == 0 || user.getUserOld5() == 1) lookShown = true
        if (user.getIsPackBag() == 0 || user.getUserOld5() == 1) packBagShown = true
        if (user.getIsfpackBag() == 0 || user.getUserOld5() == 1) fPackBagShown = true
        // A null getFirstrechargev1() ends the || chain before any .status read; statuses 0, 3 and
        // 4 also count as done.
        if (user.getFirstrechargev1() == null || user.getFirstrechargev1().status == 0 ||
            user.getFirstrechargev1().status == 4 || user.getFirstrechargev1().status == 3 ||
            user.getUserOld5() == 1) firstRechargeShown = true
        // If the first-login dialog appeared before DIALOG_TYPE_5, queuedNewDialog lets
        // resetDialogState re-arm it next entry; for this entry it is suppressed.
        if (firstLoginShown) {
            if (!showRechargeShown) queuedNewDialog = true
            showRechargeShown = true
        }
        if (user.getIsShowRecharge() == 0) showRechargeShown = true
        if (user.getHasBuyOneAr() != 0 || user.getUserOld5() == 1) arBuyShown = true
        if (user.getIsShowGashapon() != 1) gashaponShown = true
        return when {
            rechargeFlag -> { rechargeFlag = false; DIALOG_TYPE_12 }
            !firstShown -> { firstShown = true; DIALOG_TYPE_8 }
            !packBagShown -> { packBagShown = true; 1 }
            !lookShown -> { lookShown = true; DIALOG_TYPE_7 }
            !firstRechargeShown -> { firstRechargeShown = true; DIALOG_TYPE_2 }
            !fPackBagShown -> { fPackBagShown = true; DIALOG_TYPE_9 }
            !defaultFlag -> { defaultFlag = true; DIALOG_TYPE_11 }
            !showRechargeShown -> { showRechargeShown = true; DIALOG_TYPE_5 }
            !arBuyShown -> { arBuyShown = true; DIALOG_TYPE_3 }
            !gashaponShown -> { gashaponShown = true; DIALOG_TYPE_4 }
            !sixthPackShown -> { sixthPackShown = true; DIALOG_TYPE_6 }
            else -> DIALOG_TYPE_NONE
        }
    }

    // Counts another entry and clears the per-entry dialog flags; recomputes the new-user flag.
    fun resetDialogState() {
        // packBagShown, fPackBagShown, defaultFlag and the party and web flags are not cleared
        // here, so they carry over between entries.
        launchCount++
        firstRechargeShown = false
        arBuyShown = false
        gashaponShown = false
        packBagDismissed = false
        chargeDismissed = false
        oneArDismissed = false
        gashaponDismissed = false
        rechargeGuideShown = false
        giftBoxShown = false
        firstLoginShown = false
        sharePopupShown = false
        lookShown = false
        dialogCount = 0
        ticketShown = false
        firstShown = false
        // DIALOG_TYPE_6 and DIALOG_TYPE_5 are re-armed only when their queued flag was set, and
        // that flag is consumed here.
        if (sixthPackQueued) {
            sixthPackShown = false
            sixthPackQueued = false
        }
        if (queuedNewDialog) {
            showRechargeShown = false
            queuedNewDialog = false
        }
        webDialogOpen = false
        dialogOffered = false
        rechargeFlag = false
        // newUserFlag is false with no user or no registration info. Example: new_user_flag true,
        // hasSendGiftPop false and finishChatTask false gives true.
        val newUserInfo: NewUserInteractionBean? = AppGlobals.currentUser?.getRegNewUserInfo()
        newUserFlag = newUserInfo != null && newUserInfo.new_user_flag &&
            (newUserInfo.hasSendGiftPop || !newUserInfo.finishChatTask)
    }

    /**
     * type (0 to 4) and the user's pack-bag type together select one fixed analytics event.
     * "pack_1_rechage", any other pack type, a null user and a type outside 0 to 4 send nothing.
     */
    fun reportPackBagStat(type: Int) {
        val user = AppGlobals.currentUser
        when (type) {
            0 -> when (user?.getPackBagType()) {
                "pack_6_rechage" -> Analytics.onEventGlobal("999281")
                "pack_30_rechage" -> Analytics.onEventGlobal("999286")
                "pack_100_rechage" -> Analytics.onEventGlobal("999291")
            }
            1 -> when (user?.getPackBagType()) {
                "pack_1_rechage" -> {}
                "pack_6_rechage" -> Analytics.onEventGlobal("999282")
                "pack_30_rechage" -> Analytics.onEventGlobal("999287")
                "pack_100_rechage" -> Analytics.onEventGlobal("999292")
            }
            2 -> when (user?.getPackBagType()) {
                "pack_6_rechage" -> Analytics.onEventGlobal("999283")
                "pack_30_rechage" -> Analytics.onEventGlobal("999288")
                "pack_100_rechage" -> Analytics.onEventGlobal("999293")
            }
            3 -> when (user?.getPackBagType()) {
                "pack_1_rechage" -> {}
                "pack_6_rechage" -> Analytics.onEventGlobal("999284")
                "pack_30_rechage" -> Analytics.onEventGlobal("999289")
                "pack_100_rechage" -> Analytics.onEventGlobal("999294")
            }
            4 -> when (user?.getPackBagType()) {
                "pack_6_rechage" -> Analytics.onEventGlobal("999285")
                "pack_30_rechage" -> Analytics.onEventGlobal("999290")
                "pack_100_rechage" -> Analytics.onEventGlobal("999295")
            }
        }
    }

    /**
     * New users always get 10; otherwise stage 1 gives 10, stage 2 gives 20 and any other stage
     * gives 60.
     */
    fun getDelayBeforeShow(): Int = if (newUserFlag) 10 else when (partyStage) {
        1 -> 10
        2 -> 20
        else -> 60
    }

    /**
     * New users get 10; otherwise stage 0 gives 5, stage 1 gives 15 and any other stage, for
     * example 2, gives 30.
     */
    fun getIntervalSeconds(): Int = if (newUserFlag) 10 else when (partyStage) {
        0 -> 5
        1 -> 15
        else -> 30
    }

    fun openLiveDialog(type: Int) {
        val bundle = Bundle()
        // Listeners of "action_open_live_dialog" read the type under the "goDialogType" key.
        bundle.putInt("goDialogType", type)
        EventManager.getInstance().sendActionWithBundle("action_open_live_dialog", bundle)
    }

    fun addPartyClickAction(action: () -> Unit) {
        if (pendingClickActions == null) {
            pendingClickActions = ArrayDeque()
        }
        Logger.logPrint("CelebrationParty", "addPartyClickList")
        // Appended at the tail, so actions run in the order they were added.
        pendingClickActions?.addLast(action)
    }

    fun showNextWebDialog() {
        Logger.logPrint("CelebrationParty", "showWebDialogNext")
        // An empty queue, or any open, busy or showing web-dialog flag, returns with the actions
        // still queued. Otherwise pollFirst removes exactly one action before invoking it.
        if (pendingClickActions == null || pendingClickActions!!.size <= 0) return
        if (webDialogOpen || dialogBusy || webDialogShowing) return
        Logger.logPrint("CelebrationParty", "invoke")
        pendingClickActions?.pollFirst()?.invoke()
    }
}
