/*
 * Shows the PK settings fetched from the server in a bottom sheet. Tapping a row either opens the
 * blacklist dialog, opens the description page, or flips that setting on the server. A local
 * broadcast, "action_notify_refresh_black_list", makes the sheet fetch the list again. initViews
 * registers the receiver and onDismiss unregisters it, and onDismiss also cancels any requests
 * tagged with this class, so no callback updates a closed sheet.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster.BroadcastListener as OnBroadcastListener
import app.util.AppNavigator
import app.util.DensityUtil3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Setting
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetFragmentDialog

class PkSettingFragment: BaseBottomSheetFragmentDialog(),View.OnClickListener, OnBroadcastListener{

    companion object {
        fun newInstance(): PkSettingFragment{
            val firstAnchorDialog = PkSettingFragment()
            return firstAnchorDialog
        }
    }

    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var settingList: RecyclerView?= null

    var mAdapter: SettingListAdapter? = null
    /**
     * Created and registered in initViews, then released in onDismiss. Both steps must stay
     * paired.
     */
    private var receiver: BroadcastReceiver? = null

    override fun getContentView(): Int {
        return R.layout.fragment_pk_setting
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        NewPkHttpManager.getInstance().cancelRequests(PkSettingFragment::class.java)
        AppBroadcastHelper.getInstance().broadcaster.unregisterReceiver(receiver)
    }

    /**
     * pk设置数据
     */
    private fun getPkSetting(){
        // When the response or its data is null, the list is left as it was.
        NewPkHttpManager.getInstance().getPkSettingConfig(PkSettingFragment::class.java){
            if (it != null && it.data != null){
                mAdapter?.setNewData(it.data)
            }
        }
    }

    class SettingListAdapter: BaseQuickAdapter<Setting, BaseViewHolder>(R.layout.item_pk_setting){
        override fun convert(helper: BaseViewHolder?, item: Setting?) {
            if (helper != null && item != null) {
                // A status of "0" shows the checkbox as checked. An empty or null status shows an
                // arrow instead of the checkbox. The count is shown only when num is above 0.
                helper.setText(R.id.settingTitle,item.title)
                    .setText(R.id.numTv,item.num.toString())
                    .setChecked(R.id.settingCb, TextUtils.equals(item.status,"0"))
                    .setVisible(R.id.numTv,item.num>0)
                    .setVisible(R.id.black_arrow,TextUtils.isEmpty(item.status))
                    .setVisible(R.id.settingCb,!TextUtils.isEmpty(item.status))
            }
        }
    }

    /**
     * 设置pk设置
     * @param [item] Setting
     * @param [position] Int
     */
    private fun setSetting(item: Setting,position: Int){
        // Sends 0 when status is "1" and 1 otherwise. On success it flips the local status from
        // "1" to "0", or from anything else to "1", and redraws only that row. For example, "1"
        // sends 0, becomes "0", and the checkbox then shows as checked.
        NewPkHttpManager.getInstance().setFriendInvitePk(PkSettingFragment::class.java,item.type, if (TextUtils.equals(item.status,"1")) 0 else 1){
            item.status = if (TextUtils.equals(item.status,"1")) "0" else "1"
            mAdapter?.notifyItemChanged(position)
        }
    }

    override fun initDatas() {
        super.initDatas()
        getPkSetting()
    }

    override fun initEvents() {
        super.initEvents()
        ivBack?.setOnClickListener(this)
    }

    override fun initViews(view: View?) {
        receiver = AppBroadcastHelper.getInstance().broadcaster.createReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_notify_refresh_black_list")
        AppBroadcastHelper.getInstance().broadcaster.registerReceiver(receiver, intentFilter)
        ivBack = view?.findViewById(R.id.ivBack)
        tvTitle = view?.findViewById(R.id.tvTitle)
        settingList = view?.findViewById(R.id.settingList)

        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        settingList?.layoutManager = layoutManager
        mAdapter = SettingListAdapter()
        settingList?.adapter = mAdapter
        // Ignores fast repeat taps, then acts on item.type. Every type other than the two listed
        // here is treated as a toggle.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (DensityUtil3.isFastDoubleClick()){
                return@setOnItemClickListener
            }
            val item = mAdapter?.getItem(position)
            if (item != null){
                when{
                    // Opens BlackListFragment with -1 as a child dialog. Its tag is
                    // SearchAnchorFragment's simple class name.
                    TextUtils.equals(item.type,"black_num") -> {
                        BlackListFragment.newInstance(-1)
                            .show(childFragmentManager, SearchAnchorFragment::class.java.simpleName)
                    }
                    TextUtils.equals(item.type,"pk_desc") -> {
                        // Opens the item's url in a page titled with the PK rules text.
                        AppNavigator.openGameActivity(context,item.url,"PK互动玩法说明", 1)
                    }
                    else -> setSetting(item, position)
                }
            }
        }
    }

    override fun setDialogHeight(): Float {
        return 0.725f
    }

    override fun setKeyBoard(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBack -> {
                if (DensityUtil3.isFastDoubleClick()){
                    return
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only the blacklist action is handled: it reloads the whole settings list, so row values such
     * as the blacklist count are refreshed.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        when (action) {
            "action_notify_refresh_black_list" -> {
                getPkSetting()
            }
        }
    }
}
