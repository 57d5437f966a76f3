/*
 * Shows a purchase screen for two guard tiers tied to an anchor: it loads the tier list from the
 * shop API and submits a buy request for the chosen tier and duration. onActivityCreated reads the
 * arguments, starts the list request and wires the views. When the list arrives, setPageStatus
 * refills the shared privileges and longTimes lists from the selected tier and refreshes both grid
 * adapters. Tapping a tier sets currentSelect and tapping a duration sets pricePosition; both
 * re-render through setPageStatus. The buy button sends the tier and the duration's type to
 * buyNobelTask, and handleCode maps the reply code to a success event, a top-up dialog, an
 * identity check, an exit or a toast.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.store.GuardBuyPrivilegeAdapter
import com.ixvavel.sixninexiu.adapter.store.StorePriceAdapter
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.GuardBuyInfoDataBean
import com.ixvavel.sixninexiu.bean.GuardList
import com.ixvavel.sixninexiu.bean.IconList
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BasePagerFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.core.AppGlobals
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.LiveFloatController
import app.util.PartyDialogState
import com.ixvavel.sixninexiu.common.util.ToastUtils

import org.json.JSONException
import org.json.JSONObject

class GuardBuyFragment : BasePagerFragment(), View.OnClickListener {
    /**
     * Tier list from getGuardListV2; stays null until a successful reply, and the tier buttons do
     * nothing while it is null.
     */
    var guardBuyInfo: ArrayList<GuardList>? = null
    /**
     * Index into guardBuyInfo: 0 is set by the silver button and 1 by the diamond button. The same
     * value is sent to buyNobelTask as the tier type.
     */
    var currentSelect = 0
    var privilegeAdapter: GuardBuyPrivilegeAdapter? = null
    var longTimeAdapter: StorePriceAdapter? = null
    var mbContentFloatManager: LiveFloatController? = null
    /**
     * Backing list handed to privilegeAdapter; setPageStatus clears and refills this same
     * instance, so it must not be reassigned or the adapter would keep showing the old list.
     */
    var privileges: ArrayList<IconList> = ArrayList()
    /**
     * Backing list handed to longTimeAdapter, refilled in place by setPageStatus for the same
     * reason as privileges.
     */
    var longTimes: ArrayList<BuyTimeList> = ArrayList()
    var anchorHeadUrl: String? = ""
    var anchorUid: String? = ""
    private var mDialog: Dialog? = null
    /**
     * Only the exact value 0 shows the back button; null (no arguments) or any other value hides
     * it.
     */
    var fromPage: Int? = 0
    /**
     * Last duration position reported by StorePriceAdapter; it indexes the selected tier's
     * buy_time_list for the promo message, and the value 2 switches the privilege grid to the
     * yearly icons.
     */
    var pricePosition = 0

    var rid: String? = null

    /**
     * Sends the purchase for a tier type and a duration value, showing a blocking progress dialog
     * until the request returns.
     */
    private fun buyNobelTask(type: Int, month: Int) {
        // Without a logged-in user, no request is made and only a login prompt is shown.
        if (AppGlobals.currentUser == null) {
            AppNavigator.showToast("请登录！")
            return
        }
        val httpClient = HttpClient.getInstance()
        val params = NSRequestParams()
        // Tier type 0 or 1 picks a fixed gid; any other type leaves gid at 0 and still sends the
        // request.
        var gid = 0
        if (type == 0) {
            gid = 90001
        } else if (type == 1) {
            gid = 90003
        }
        params.put("gid", gid)
        params.put("month", month)
        params.put("anchor_uid", anchorUid)
        // Kept in mDialog so both callbacks can dismiss it; the dialog may be null, hence the
        // checks.
        mDialog = AppNavigator.createMessageDialog(
            activity, "购买中...", true
        )
        if (mDialog != null) mDialog!!.show()
        httpClient.get4(
            "https://api.liveapp.example/shop/buyGuard", params,
            object : JsonResponseHandler<BaseResultInfo?>() {

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                    // Dismissed before parsing so a parse failure cannot leave the progress dialog
                    // on screen.
                    if (mDialog != null) mDialog!!.dismiss()
                    if (responseString != null) {
                        try {
                            // The raw string is parsed instead of the typed response because
                            // handleCode needs the data and message fields from the JSON itself.
                            val jsonObject = JSONObject(responseString)
                            val code = jsonObject.optString("code")
                            handleCode(code, jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppNavigator.showToast("购买失败，请重试！")
                        }
                    }
                }


                override fun onFailure(
                    statusCode: Int,
                    errorMsg: String?
                ) {
                    // A transport failure only closes the progress dialog; no message is shown.
                    if (mDialog != null) mDialog!!.dismiss()
                }
            })
    }

    /**
     * Maps the server code to an outcome: 200 updates balances and broadcasts success; 4305 shows
     * the server message; 4301 opens the top-up flow; 9002 or 9003 opens the identity dialog; 9004
     * exits the activity. Any other code shows the server message if there is one, otherwise a
     * generic failure toast.
     */
    private fun handleCode(code: String, jsonObject: JSONObject) {
        if ("200" == code) { //操作成功
            AppNavigator.showToast("购买成功")
            run {
                EventManager.getInstance()
                    .sendAction("act_guard_pay_success")
                var guardId = 0
                var guardLevel = 0
                var guardIconUrl = ""
                // On success, data is an array whose first element carries the new balances and
                // the guard details.
                val arrays = jsonObject.optJSONArray("data")
                // If data is missing or empty, guardId and guardLevel stay 0 and the icon stays
                // empty, but both events are still sent.
                if (arrays != null && arrays.length() > 0) {
                    try {
                        val item = arrays.getJSONObject(0)
                        val user = AppGlobals.currentUser
                        if (user != null) {
                            // Writes the new coin and point balances into the cached user so later
                            // screens read current values.
                            user.setMoney(item.optLong("money"))
                            user.setTokencoin(
                                item.optLong("tokencoin")
                            )
                        }
                        guardId = item.optInt("guardId")
                        guardIconUrl = item.optString("guard_icon")
                        guardLevel = item.optInt("guardLevel")
                    } catch (e: JSONException) {
                        // A bad first element is only logged; values parsed before the failure are
                        // kept and the success event still goes out.
                        e.printStackTrace()
                    }
                }
                val bundle = Bundle()
                bundle.putString("id", anchorUid)
                bundle.putInt("guardId", guardId)
                bundle.putInt("guardLevel", guardLevel)
                bundle.putString("guard_icon", guardIconUrl)
                // Broadcasts the anchor uid and guard details so other listeners can react to the
                // new guard.
                EventManager.getInstance()
                    .sendActionWithType(
                        "act_guard_success",
                        1048581,
                        bundle
                    )
            }
        } else if ("4305" == code) {
            AppNavigator.showToast(jsonObject.optString("message"))
        } else if ("4301" == code) { //持久金币余额不足
            showBuyDialog(activity, jsonObject)
        } else if ("9002" == code || "9003" == code) { //需要实名认证信息
            // Skipped when the fragment is no longer attached, because activity is then null.
            activity?.let { AccountIdentityDialog.showDialog(it, code, jsonObject.optString("message")) }
        } else if (TextUtils.equals(code, "9004")) {
            AppNavigator.exitActivity(activity)
        } else if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
            AppNavigator.showToast(jsonObject.optString("message"))
        } else {
            AppNavigator.showToast("购买失败")
        }
    }

    /**
     * Handles insufficient balance: it shows a toast, then opens the quick-pay dialog for the
     * missing amount.
     */
    private fun showBuyDialog(
        context: Context?,
        jsonObject: JSONObject
    ) {
        ToastUtils.showToast(context?.getString(R.string.yue_not_enough))
        // Here data is read as an object, unlike the array read on success; if it is absent, only
        // the toast appears.
        val dataObject = jsonObject.optJSONObject("data")
        if (dataObject != null) {
            // optLong yields 0 when diffMoney is absent, so the dialog then opens with a zero
            // amount.
            val diff = dataObject.optLong("diffMoney")
            if (context != null) {
                ZhiFuFastCDialog.showDialog(context, 0, diff, DismissListener())
            }
            // Runs even when context is null and no dialog was shown.
            activity?.overridePendingTransition(
                R.anim.slide_in_bottom,
                R.anim.slide_out_bottom
            )
        }
    }

    /**
     * Reads the anchor and room arguments, then starts loading the tier list; rid must be set
     * first because the request sends it.
     */
    fun initData() {
        anchorHeadUrl = arguments?.getString("anchorHeadUrl")
        anchorUid = arguments?.getString("anchorUid")
        // Bundle.getInt returns 0 for a missing key, so fromPage is null only when there are no
        // arguments at all.
        fromPage = arguments?.getInt("fromPage")
        rid = arguments?.getString("rid")
        loadGuardBuyInfo()

    }

    /**
     * Attaches click handling, sets back-button visibility, builds both grids over the shared
     * lists, and fills in avatars and balances.
     */
    fun initView() {
        requireView().findViewById<ConstraintLayout>(R.id.content).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.guardBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.silver_guard).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.diamond_guard).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.guard_buy).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.guardExplain).setOnClickListener(this)
        if (fromPage == null || fromPage != 0) {
            requireView().findViewById<ImageView>(R.id.guardBack).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.guardBack).visibility = View.VISIBLE
        }
        // Marks the bag-style dialog as shown; onDestroy clears the flag again.
        PartyDialogState.setBagShown(true)
        val context = context
        if (context != null) {

            // Adapters are created only with a context; without one they stay null, and
            // setPageStatus and the buy button then skip them.
            privilegeAdapter = GuardBuyPrivilegeAdapter(context, privileges)
            requireView().findViewById<RecyclerView>(R.id.privilege_rv).adapter =
                privilegeAdapter
            requireView().findViewById<RecyclerView>(R.id.privilege_rv).layoutManager =
                GridLayoutManager(context, 5)
            longTimeAdapter = StorePriceAdapter(
                context, false,
                1, longTimes
            ) { position, price ->
                pricePosition = position
                setPageStatus()
            }

            requireView().findViewById<RecyclerView>(R.id.guard_long_time_rv).adapter =
                longTimeAdapter
            requireView().findViewById<RecyclerView>(R.id.guard_long_time_rv).layoutManager =
                GridLayoutManager(context, 3)
        }
        GlideImageLoader.loadPicWithPlaceholder(
            context,
            AppGlobals.currentUser?.getAvatarUrl120(),
            requireView().findViewById<CircleImageFrameView>(R.id.guard_buy_head_ic_right),
            R.drawable.icon_head_default
        )
        GlideImageLoader.loadPicWithPlaceholder(
            context,
            anchorHeadUrl,
            requireView().findViewById<CircleImageFrameView>(R.id.guard_buy_head_ic_left),
            R.drawable.icon_head_default
        )
        val user = AppGlobals.currentUser
        if (user != null) {
            // Balances above 999999 go through formatMoney; for example, 1000000 is formatted,
            // while 999999 is shown as the plain digits followed by 九币.
            if (user.getMoney() > 999999) {
                requireView().findViewById<TextView>(R.id.nine_coin_tv)
                    .setText(AppNavigator.formatMoney(user.getMoney()) + "九币")
            } else {
                requireView().findViewById<TextView>(R.id.nine_coin_tv)
                    .setText(user.getMoney().toString() + "九币")
            }
            if (user.getTokencoin() > 999999) {
                requireView().findViewById<TextView>(R.id.nine_point_tv)
                    .setText(AppNavigator.formatMoney(user.getTokencoin()) + "九点")
            } else {
                requireView().findViewById<TextView>(R.id.nine_point_tv)
                    .setText(user.getTokencoin().toString() + "九点")
            }

        }
    }


    /**
     * initData must run before initView, because initView reads fromPage to decide whether the
     * back button is visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    /**
     * Dispatches by comparing the clicked view's identity with each view looked up from the
     * fragment's root.
     */
    override fun onClick(v: View?) {
        if (v === requireView().findViewById<ImageView>(R.id.guardBack)) {
            EventManager.getInstance().sendAction("act_guard_list_dialog")
        } else if (v === requireView().findViewById<ImageView>(R.id.silver_guard)) {
            // Tier taps are ignored until the tier list has loaded.
            if (guardBuyInfo == null) {
                return
            }
            currentSelect = 0
            setPageStatus()
        } else if (v === requireView().findViewById<ImageView>(R.id.diamond_guard)) {
            if (guardBuyInfo == null) {
                return
            }
            currentSelect = 1
            setPageStatus()
        } else if (v === requireView().findViewById<RoundTextView>(R.id.guard_buy)) {
            // Any failure while reading the selected duration, such as an empty list or an
            // out-of-range checkedPosition, is swallowed, and no request is sent.
            try {
                if (longTimeAdapter != null) {
                    // The duration comes from the adapter's checkedPosition, not from
                    // pricePosition, and that item's type field is sent as the month value.
                    buyNobelTask(
                        currentSelect,
                        (longTimeAdapter!!.priceList.get(longTimeAdapter!!.checkedPosition) as BuyTimeList).type
                    )
                }
            } catch (e: Exception) {
            }
        } else if (v === requireView().findViewById<ImageView>(R.id.guardExplain)) {
            // Opens the guard explanation page in AdvertiseActivity, with the host resolved by
            // DomainConfigManager and sharing turned off.
            val intent = Intent(activity, AdvertiseActivity::class.java)
            intent.putExtra(
                "url",
                DomainConfigManager.getInstance()
                    .resolveMainUrl("https://www.liveapp.example/mobileapp/guard/guardExplain.html")
            )
            intent.putExtra("title", "守护说明")
            intent.putExtra("advertiseMentTitle", "守护说明")
            intent.putExtra("noShare", true)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_guard_buy_layout, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setBagShown(true) in initView.
        PartyDialogState.setBagShown(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setManager(mbContentFloatManager: LiveFloatController) {
        this.mbContentFloatManager = mbContentFloatManager
    }

    /**
     * Rebuilds the screen for currentSelect and pricePosition: it refills both backing lists, sets
     * the promo text, and restyles the two tier buttons.
     */
    fun setPageStatus() {
        // Both lists are cleared first, so a missing tier entry or sub-list leaves that grid empty
        // instead of stale.
        privileges.clear()
        longTimes.clear()
        if (guardBuyInfo != null && guardBuyInfo!!.get(currentSelect) != null) {
            if (guardBuyInfo!!.get(currentSelect).buy_time_list != null)
                longTimes.addAll(guardBuyInfo!!.get(currentSelect).buy_time_list!!)
        }
        // With pricePosition 2 (the third duration), year_icon_list fills the privilege grid;
        // every other position uses icon_list.
        if (pricePosition == 2) {
            if (guardBuyInfo != null && guardBuyInfo!!.get(currentSelect) != null) {
                if (guardBuyInfo!!.get(
                        currentSelect
                    ).year_icon_list != null
                )
                    privileges.addAll(guardBuyInfo!!.get(currentSelect).year_icon_list!!)
            }
        } else {
            if (guardBuyInfo != null && guardBuyInfo!!.get(
                    currentSelect
                ) != null
            ) {
                if (guardBuyInfo!!.get(
                        currentSelect
                    ).icon_list != null
                )
                    privileges.addAll(guardBuyInfo!!.get(currentSelect).icon_list!!)
            }
        }
        // The promo line is visible only when the selected duration has a non-empty message;
        // pricePosition must be within that tier's buy_time_list.
        requireView().findViewById<TextView>(R.id.year_send_tv)?.let {
            setVisibleOrHidden(
                it, !TextUtils.isEmpty(
                    guardBuyInfo?.get(
                        currentSelect
                    )?.buy_time_list?.get(pricePosition)?.message
                )
            )
        }
        requireView().findViewById<TextView>(R.id.year_send_tv)?.setText(
            guardBuyInfo?.get(
                currentSelect
            )?.buy_time_list?.get(pricePosition)?.message
        )
        // Only the privilege grid is refreshed here; the duration grid is refreshed inside the
        // tier branch below, and only when a context exists.
        if (privilegeAdapter != null) privilegeAdapter!!.notifyDataSetChanged()
        // Tier 0 highlights silver and sets isStore to false on the duration adapter; any other
        // value highlights diamond and sets isStore to true.
        if (currentSelect == 0) {
            val context = context
            if (context != null) {
                requireView().findViewById<ImageView>(R.id.silver_guard)?.setImageResource(R.drawable.silver_guard_select)
                requireView().findViewById<ImageView>(R.id.silver_guard_iv)?.setImageResource(R.drawable.silver_guard_select_ic)
                requireView().findViewById<TextView>(R.id.silver_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.white))
                requireView().findViewById<ImageView>(R.id.diamond_guard)?.setImageResource(R.drawable.diamond_guard_noselect)
                requireView().findViewById<ImageView>(R.id.diamond_guard_iv)?.setImageResource(R.drawable.diamond_guard_noselect_ic)
                requireView().findViewById<TextView>(R.id.diamond_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_9b7b47))
                requireView().findViewById<TextView>(R.id.year_send_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
                if (longTimeAdapter != null) longTimeAdapter!!.isStore = false
                if (longTimeAdapter != null) longTimeAdapter!!.notifyDataSetChanged()
            }
        } else {
            val context: Context? = context
            if (context != null) {
                requireView().findViewById<ImageView>(R.id.silver_guard)?.setImageResource(R.drawable.silver_guard_noselect)
                requireView().findViewById<ImageView>(R.id.silver_guard_iv)?.setImageResource(R.drawable.silver_guard_noselect_ic)
                requireView().findViewById<TextView>(R.id.silver_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
                requireView().findViewById<ImageView>(R.id.diamond_guard)?.setImageResource(R.drawable.diamond_guard_select)
                requireView().findViewById<ImageView>(R.id.diamond_guard_iv)?.setImageResource(R.drawable.diamond_guard_select_ic)
                requireView().findViewById<TextView>(R.id.diamond_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_3d2600))
                requireView().findViewById<TextView>(R.id.year_send_tv)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_bd8020))
                if (longTimeAdapter != null) longTimeAdapter!!.isStore = true
                if (longTimeAdapter != null) longTimeAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Requests the tier list for the current room and re-renders on success.
     */
    fun loadGuardBuyInfo() {
        val params = NSRequestParams()
        params.put("rid", rid)
        HttpClient.getInstance().get4(
            "https://api.liveapp.example/shop/getGuardListV2",
            params,
            object : JsonResponseHandler<GuardBuyInfoDataBean>() {
                override fun onSuccess(
                    statusCode: Int, responseString: String?,
                    message: String?, response: GuardBuyInfoDataBean?
                ) {
                    try {
                        // Both the HTTP status and the body code must be 200; otherwise the
                        // previous list and selection are kept.
                        if (statusCode == 200 && response != null && response.code == 200) {
                            guardBuyInfo = response.data
                            // A fresh list always resets the selection to the first tier;
                            // pricePosition is left unchanged.
                            currentSelect = 0
                            setPageStatus()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On failure guardBuyInfo keeps its previous value, so if no list has loaded yet
                // the tier buttons stay inert.
                override fun onFailure(statusCode: Int, errorMsg: String?) {}
            })
    }
}
