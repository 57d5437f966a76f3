/*
 * Lists store props from StoreApi.getStealthCards in a vertical RecyclerView. The adapter reads
 * the same list that getPropDetails refills in place. Tapping a prop opens a buy dialog, which is
 * kept in a field so that a configuration change can dismiss it and clear its callbacks.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.topic.api.StoreApi
import app.util.CommonUtils
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.store.StorePropsAdapter
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_store_prop.*

class StorePropFragment : BaseFragment() {

    companion object {
        fun createInstance(): StorePropFragment {
            val args = Bundle()
            val fragment = StorePropFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // The adapter holds this exact list instance, so it is only mutated and never reassigned.
    private val propsList = mutableListOf<StoreProps>()
    // This is assigned in onViewCreated only when a context is present; onConfigurationChanged and
    // getPropDetails use it without a check.
    private lateinit var propsAdapter: StorePropsAdapter
    var storeBuyDialog: StoreBuyDialog? = null

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_prop, null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        propsAdapter.notifyDataSetChanged()
        // Only a showing dialog is dismissed, has its three callbacks cleared and is dropped. A
        // hidden dialog's reference is kept.
        storeBuyDialog?.run {
            if (isShowing) {
                dismiss()
                setOnClickCallback(null)
                setOnContentClickCallback(null)
                setOnContentTypeClickCallback(null)
                storeBuyDialog = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            rv_store_props.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            propsAdapter = StorePropsAdapter(context, propsList)
            rv_store_props.adapter = propsAdapter
            propsAdapter.setOnPropClick { item, position ->
                if (CommonUtils.isFastDoubleClick())return@setOnPropClick//双击
                // Each accepted tap creates a new dialog and overwrites the previous reference.
                storeBuyDialog = StoreBuyDialog.createPropsDialog(context, item)
                storeBuyDialog?.show()
            }
        }
        getPropDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getPropDetails() {
        StoreApi.getStealthCards({
            // Clear-then-addAll replaces the contents. An empty response leaves an empty list, and
            // notifyDataSetChanged then redraws it.
            propsList.run {
                clear()
                addAll(it)
            }
            propsAdapter.notifyDataSetChanged()
        },{_,msg->
            ToastUtils3.showToast(msg)
        })
    }

}
