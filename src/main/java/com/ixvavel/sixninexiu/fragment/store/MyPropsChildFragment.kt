/*
 * Shows the user's props as a three-column grid and opens a detail dialog suited to each tapped
 * prop. The list arrives through the Parcelable argument built by newInstance and is copied into
 * propsList in onViewCreated. That same list backs MyPropsAdapter, so setNewData only has to
 * refill it and notify. Taps are routed by stocktype, clickType and is_has_info either to a local
 * dialog or to showPropsDialog, which fetches expiry info before opening MyGiftPropsDialog. Only
 * one dialog is tracked in baseDialog: a showing one is dismissed before a new one replaces it,
 * and a configuration change dismisses and drops it.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.store.MyPropsAdapter
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.PropsList
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.data.Analytics
import app.event.EventManager
import app.util.CommonUtils
import app.util.ToastUtils2
import kotlinx.android.synthetic.main.fragment_my_props_child.*

class MyPropsChildFragment : BaseFragment() {

    // Handed to the adapter by reference, so changing this list and then notifying is what updates
    // the grid.
    private val propsList = mutableListOf<Props>()

    // Assigned only in onViewCreated when a context exists. setNewData and onConfigurationChanged
    // use it, so they must not run before that point.
    private lateinit var propsAdapter: MyPropsAdapter

    // Holds whichever dialog was opened last, so only one is kept and it can be dismissed on a
    // configuration change.
    private  var baseDialog: BaseDialog ?=null

    private fun showPropsDialog(props: Props) {
        //根据类型打开自定义窗口
        activity?.let { mContext ->
            Analytics.onEventGlobal("999275")
            // One gid goes straight to the recommend settings dialog with no request; every other
            // gid needs the expiry fetch below.
            if(TextUtils.equals("2002122", props.gid)){
                RecommendScreenOpenHelper.showRecommendSettingDialog(mContext)
            }else{
                HttpHelper.getInstanceLazy().getGiftExpireInfo(props.gid ?: "", MyGiftPropsDialog::class.java,
                    { bean, ignore ->
                        val mActivity = activity ?: return@getGiftExpireInfo
                        if (mActivity.isFinishing) {
                            return@getGiftExpireInfo
                        }
                        // A non-200 code or missing data ends the same way as a failed request:
                        // the user only sees the expired toast.
                        if (bean != null && bean.code == 200 && bean.data != null) {
                            if(baseDialog!=null && baseDialog?.isShowing!!){
                                baseDialog?.dismiss()
                            }
                            baseDialog = MyGiftPropsDialog.create(mActivity, props, props.stocktype)
                            (baseDialog as MyGiftPropsDialog).show(bean.data, props.gid ?: "")
                        } else {
                            ToastUtils2.showLong("该礼物已全部过期")
                        }
                    },
                    { code, msg ->
                        val mActivity = activity ?: return@getGiftExpireInfo
                        if (mActivity.isFinishing) {
                            return@getGiftExpireInfo
                        }
                        ToastUtils2.showLong("该礼物已全部过期")
                    })
            }
        }
    }

    companion object {
        const val KEY_PROP_LIST = "prop_list"

        const val PROP_TYPE_ALL = 1
        const val PROP_TYPE_VIP = 2
        const val PROP_TYPE_GIFT = 3
        const val PROP_TYPE_BEAUTY_NUMBER = 4
        const val PROP_TYPE_PROP = 5

        fun newInstance(propsList: PropsList): MyPropsChildFragment {
            val args = Bundle()
            // A null or empty list leaves the bundle without the key, and onViewCreated then falls
            // through to the empty state.
            if (!propsList.list.isNullOrEmpty()) {
                args.putParcelable(KEY_PROP_LIST, propsList)
            }
            val fragment = MyPropsChildFragment()
            fragment.arguments = args
            return fragment
        }

        /** The name the props pager uses for newInstance. */
        fun create(propsList: PropsList): MyPropsChildFragment = newInstance(propsList)
    }

    override fun inflate(inflater: LayoutInflater?): View? = inflater?.inflate(R.layout.fragment_my_props_child, null)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        propsAdapter.onConfigurationChanged()
        // Callbacks are cleared and the reference is nulled so the dismissed dialog no longer
        // calls back into this fragment.
        if (baseDialog != null && baseDialog?.isShowing == true) {
            baseDialog?.dismiss()
            baseDialog?.setOnClickCallback(null)
            baseDialog?.setOnContentClickCallback(null)
            baseDialog?.setOnContentTypeClickCallback(null)
            baseDialog=null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            val list = bundle.getParcelable<PropsList>(KEY_PROP_LIST)
            // The fragment instance and propsList outlive a recreated view, so copying only into
            // an empty list keeps a second onViewCreated from duplicating entries.
            if (propsList.isEmpty() && list != null && !list.list.isNullOrEmpty()) {
                propsList.addAll(list.list)
            }
        }
        context?.let { mContext ->
            rv_my_prop?.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            propsAdapter = MyPropsAdapter(mContext, propsList)
            rv_my_prop?.adapter = propsAdapter
            // The order of the branches matters. The listed stock types open MyPropsDialog, and 13
            // opens the top-card dialog only for clickType 1. Otherwise, a prop with is_has_info 1
            // or stocktype 24 goes to showPropsDialog. For example, stocktype 13 with clickType 2
            // reaches showPropsDialog, while a prop matching none of these does nothing.
            propsAdapter.setOnPropsClick { props, _, clickType ->
                if (CommonUtils.isFastDoubleClick()) { //防止快速点击
                    return@setOnPropsClick
                }
                if(context==null){
                    return@setOnPropsClick
                }
                if (props.stocktype == 4
                    || props.stocktype == 11
                    || props.stocktype == 12
                    || props.stocktype == 25

                ) {
                    if(baseDialog!=null && baseDialog?.isShowing!!){
                        baseDialog?.dismiss()
                    }
                    baseDialog = MyPropsDialog.create(context!!, props)
                    baseDialog?.show()
                    (baseDialog as MyPropsDialog).setOnPropsStateChange {
                        EventManager.getInstance().sendAction("action_my_props_change")
                    }

                } else if (props.stocktype == 13) { //头牌礼物卡
                    if(clickType==1){
                        if(baseDialog!=null && baseDialog?.isShowing!!){
                            baseDialog?.dismiss()
                        }
                        baseDialog = MyPropsTopCardDialog.create(context!!, props)
                        baseDialog?.show()
                        (baseDialog as MyPropsTopCardDialog).setUserTopCardSucceed{
                            EventManager.getInstance().sendAction("action_my_props_change")
                        }
                    }else{
                        showPropsDialog(props)
                    }

                } else if (props.is_has_info == 1 || props.stocktype == 24) {  //是否有特殊的展示页面
                    showPropsDialog(props)
                }
            }
        }
        // Checked after binding, so a missing or empty argument list shows the empty state instead
        // of a blank grid.
        if (propsList.isEmpty()) {
            sv_state_view?.showEmpty("暂无数据！")
        }
    }

    // Null or empty input is ignored, so this call never empties the grid; a non-empty list fully
    // replaces the old items.
    fun setNewData(newData: List<Props>?) {
        if (newData.isNullOrEmpty()) return
        propsList.clear()
        propsList.addAll(newData)
        propsAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
