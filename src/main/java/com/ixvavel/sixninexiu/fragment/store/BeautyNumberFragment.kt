/*
 * Shows a list of Account entries, taken from the fragment arguments, in a three-column grid and
 * opens a purchase dialog when one is tapped. newInstance stores the list and tag in the arguments
 * bundle. onViewCreated reads the list back and calls setData, which builds the adapter, notifies
 * it or shows the empty state. refreshData refills the list and calls setData again. A purchase
 * that succeeds or fails calls onBeautyNumberChange, and a configuration change closes any dialog
 * that is showing and removes its callbacks.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.store.StoreBeautyNumberAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.StateView

class BeautyNumberFragment : BaseFragment() {

    companion object {

        private const val KEY_BEAUTY_NUMBER_LIST = "beauty_number_list"
        private const val KEY_TAG = "tag"

        fun newInstance(
            beautyNumberList: ArrayList<Account>?,
            tag: String
        ): BeautyNumberFragment {
            return BeautyNumberFragment().apply {
                arguments = Bundle().apply {
                    // A null list leaves the key out of the bundle, so onViewCreated reads null
                    // and setData shows the empty state.
                    beautyNumberList?.let {
                        putParcelableArrayList(KEY_BEAUTY_NUMBER_LIST, beautyNumberList)
                    }
                    putString(KEY_TAG, tag)
                }
            }
        }
    }

    private var beautyNumberList: ArrayList<Account>? = null

    private var beautyNumberAdapter: StoreBeautyNumberAdapter? = null

    private var buyDialog: StoreBuyDialog? = null

    /**
     * Invoked after a purchase in the dialog either succeeds or fails, so the owner can reload the
     * numbers, for example through refreshData.
     */
    var onBeautyNumberChange: (() -> Unit)? = null
    /**
     * The JvmName keeps this function from clashing on the JVM with the property's generated
     * setter, which has the same name and parameter type.
     */
    @JvmName("setOnBeautyNumberChangeBlock")
    fun setOnBeautyNumberChange(onBeautyNumberChange: () -> Unit) {
        this.onBeautyNumberChange = onBeautyNumberChange
    }

    override fun getFragmentTag(): String {
        // Falls back to an empty string when there are no arguments or no stored tag.
        return arguments?.getString(KEY_TAG, "") ?: ""
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_beauty_number, null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 重新刷新适配器
        beautyNumberAdapter?.notifyDataSetChanged()
        // 关闭正在显示的购买弹窗并清除回调
        buyDialog?.let {
            // Only a dialog that is showing is dismissed and released; a hidden one stays
            // referenced in buyDialog.
            if (it.isShowing) {
                it.dismiss()
                it.setOnClickCallback(null)
                it.setOnContentClickCallback(null)
                it.setOnContentTypeClickCallback(null)
                buyDialog = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setData, because setData decides between the grid and the empty state
        // from this field.
        beautyNumberList = arguments?.getParcelableArrayList(KEY_BEAUTY_NUMBER_LIST)
        setData()
    }

    fun refreshData(numberList: ArrayList<Account>?) {
        // Clears and refills the existing list instead of assigning a new one. If the list was
        // never set, nothing is stored and setData shows the empty state.
        beautyNumberList?.clear()
        numberList?.let {
            beautyNumberList?.addAll(it)
        }
        setData()
    }

    /**
     * Needs the view to exist, because requireView throws before onViewCreated or after
     * onDestroyView. The adapter is built once per view, on the first non-empty list; later calls
     * just notify it.
     */
    fun setData() {
        if (beautyNumberList?.isNotEmpty() == true) {
            if (null == beautyNumberAdapter) {
                // When the fragment is detached, this returns before building the adapter, so a
                // later call can still build it.
                val context = context ?: return
                requireView().findViewById<StateView>(R.id.sv_state_view)?.showContent()
                val layoutManager = GridLayoutManager(
                    context, 3, GridLayoutManager.VERTICAL, false
                )
                requireView().findViewById<RecyclerView>(R.id.rv_beauty_number)?.layoutManager = layoutManager
                beautyNumberAdapter = StoreBeautyNumberAdapter(context, false, beautyNumberList!!)
                beautyNumberAdapter?.let { adapter ->
                    requireView().findViewById<RecyclerView>(R.id.rv_beauty_number)?.adapter = adapter
                    adapter.setOnNumberClick {
                        num, position ->
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Each tap replaces buyDialog with a new dialog, so
                            // onConfigurationChanged can only close the most recent one.
                            buyDialog = StoreBuyDialog.createBeautyNumberDialog(
                                context, num
                            ).apply {
                                show()
                            }
                            buyDialog?.setBuySucceed {
                                onBeautyNumberChange?.invoke()
                            }
                            buyDialog?.setBuyFailed {
                                onBeautyNumberChange?.invoke()
                            }
                        }
                    }
                }
            } else {
                requireView().findViewById<StateView>(R.id.sv_state_view)?.showContent()
                beautyNumberAdapter?.notifyDataSetChanged()
            }
        } else {
            requireView().findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无相关靓号")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the next setData after the view is recreated build a fresh
        // adapter and attach it to the new RecyclerView.
        beautyNumberAdapter = null
    }

}
