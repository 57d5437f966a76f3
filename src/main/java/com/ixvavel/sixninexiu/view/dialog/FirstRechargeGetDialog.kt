/*
 * Shows the gifts earned from a pack recharge, with background and button images chosen from the
 * current user's pack type. show() acts only for an unfinished Activity, then requests the gift
 * list for the room and applies the styling. The request writes into the list that initView handed
 * to the grid adapter and then notifies the adapter. dismiss() has the same Activity guard, and
 * both buttons only dismiss.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FirstRechargeGetAdapter
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.bean.FirstRechargeBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.databinding.DialogFirstRechargeGetBinding
import com.ixvavel.sixninexiu.view.UserReturnGridLayoutManager

class FirstRechargeGetDialog(val mContext: Context, val roomId: String) :
    BaseDialog(mContext) {

    /**
     * Shared by reference with the adapter; the network callback changes it in place instead of
     * replacing it.
     */
    private val data = ArrayList<FirstGiftList>()
    var adapter: FirstRechargeGetAdapter? = null
    /**
     * The first access inflates the layout and sets its root as the dialog content; NONE mode has
     * no locking, so that first access must stay on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogFirstRechargeGetBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun setOnKeyDown(): Boolean {
        return false
    }

    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_get
    }

    override fun setDialogWith(): Float {
        return 1F
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.66F
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }


    override fun dismiss() {
        // With a non-Activity context this never dismisses.
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    fun getFirstRecharge() {
        // An empty room id sends no request, leaving the list as it was.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        val httpClient = HttpClient.getInstance()
        val requestParams = NSRequestParams()
        requestParams.put("rid", roomId)
        // With no current user the subtype defaults to pack_6_rechage.
        AppGlobals.currentUser?.let {
            requestParams.put("subtype", it.packBagType)
        } ?: run {
            requestParams.put("subtype", "pack_6_rechage")
        }
        val responseHandler = object : JsonResponseHandler<FirstRechargeBean>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: FirstRechargeBean?
            ) {
                // The list is replaced only on status 200 with a gift list while the Activity is
                // alive; any other result, like onFailure, keeps the old contents.
                if (statusCode == 200 && response?.data != null && response.data.giftList != null && mContext != null && mContext is Activity && !mContext.isFinishing) {
                    data.clear()
                    data.addAll(response.data.giftList)
                    adapter?.notifyDataSetChanged()
                }

            }

            override fun onFailure(statusCode: Int, errorMsg: String) {

            }
        }
        httpClient.get4(
            "https://api.live.example/room/getPackRechargeList",
            requestParams,
            responseHandler
        )
    }

    override fun initView() {
        super.initView()
        binding.firstRechargePay.setOnClickListener {
            dismiss()
        }
        binding.close.setOnClickListener {
            dismiss()
        }
        // Three columns per row.
        val layoutManager = UserReturnGridLayoutManager(mContext, 3)
        layoutManager.setChildAllCount(5)
        binding.giftRecy.layoutManager = layoutManager
        adapter = FirstRechargeGetAdapter(data, mContext)
        binding.giftRecy.adapter = adapter
    }

    fun setDialogType() {
        // No user, or a pack type not listed here, keeps the layout's own images; pack_6 and
        // pack_1 share the six images.
        AppGlobals.currentUser?.let { user ->
            when (user.packBagType) {
                "pack_6_rechage", "pack_1_rechage" -> {
                    binding.firstRechargeBg.setImageResource(R.drawable.first_recharge_six_result_bg)
                    binding.firstRechargePay.setImageResource(R.drawable.first_recharge_six_result_bt_bg)
                }

                "pack_30_rechage" -> {
                    binding.firstRechargeBg.setImageResource(R.drawable.first_recharge_thirty_result_bg)
                    binding.firstRechargePay.setImageResource(R.drawable.first_recharge_thirty_result_bt_bg)

                }

                "pack_100_rechage" -> {
                    binding.firstRechargeBg.setImageResource(R.drawable.first_recharge_hundred_result_bg)
                    binding.firstRechargePay.setImageResource(R.drawable.first_recharge_hundred_result_bt_bg)
                }
            }
        }
    }

    override fun show() {
        // Each show starts a new request, so reshowing refetches the list.
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            getFirstRecharge()
            setDialogType()
        }
    }
}
