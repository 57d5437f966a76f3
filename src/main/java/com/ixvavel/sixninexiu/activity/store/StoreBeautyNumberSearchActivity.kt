/*
 * Searches account numbers for sale as the user types and shows them in a three-column grid, and
 * tapping one opens a buy dialog. Each text change calls searchBeautyNumber, whose callback
 * refills the shared numberList that the adapter reads; an empty field clears that list instead.
 * beautyNumberAdapter is lateinit, so initViews has to create it before a text change or
 * configuration change uses it.
 */
package com.ixvavel.sixninexiu.activity.store

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.topic.api.StoreApi
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.adapter.store.StoreBeautyNumberAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.StateView

class StoreBeautyNumberSearchActivity : BaseActivity() {
    private lateinit var beautyNumberAdapter: StoreBeautyNumberAdapter
    /**
     * The same list instance goes to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private var numberList = ArrayList<Account>()
    /**
     * Kept so that onConfigurationChanged can close the dialog and clear its callbacks.
     */
    private var storeBuyDialog: StoreBuyDialog? = null

    private fun searchBeautyNumber(number: String) {
        StoreApi.searchAccount(number, { result ->
            if (number != findViewById<EditText>(R.id.et_search)?.text?.toString()) return@searchAccount
            // A null or empty result shows the empty message and leaves numberList unchanged.
            if (result.isNullOrEmpty()) {
                findViewById<StateView>(R.id.sv_state_view)?.showEmpty("喔哦，很遗憾!\n暂时没有相关靓号出售，建议您\n选购其他靓号")
            } else {
                findViewById<StateView>(R.id.sv_state_view)?.showContent()
                numberList.clear()
                // The result maps keys to lists; all of them are merged into one flat list in the
                // map's iteration order, and null entries are skipped.
                for (key in result.keys) {
                    val account = result[key]
                    account?.let { numberList.addAll(it) }
                }
                beautyNumberAdapter.notifyDataSetChanged()
            }
        }, { _, msg ->
            ToastUtils3.showToast(msg)
        })
    }

    override fun setContentView() {
        setContentView(R.layout.activity_store_beauty_number_search)
    }

    override fun initViews() {
        findViewById<TextView>(com.therouter.R.id.title).text = "商城"
        findViewById<RecyclerView>(R.id.rv_search_result).layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        beautyNumberAdapter = StoreBeautyNumberAdapter(this, true, numberList)
        findViewById<RecyclerView>(R.id.rv_search_result).adapter = beautyNumberAdapter
        // The dialog is built from the tapped number and stored in storeBuyDialog.
        beautyNumberAdapter.setOnNumberClick { number, price ->
            storeBuyDialog = StoreBuyDialog.createBeautyNumberDialog(this, number)
            storeBuyDialog?.show()
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener {
            // finishAfterTransition plays the shared-element transition from start in reverse when
            // one was used.
            finishAfterTransition()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finishAfterTransition()
        }

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit that leaves text sends a new search.
                if (s?.isNotEmpty() == true) {
                    searchBeautyNumber(s.toString())
                } else {
                    // Empty text clears the results only when there are some, so no refresh
                    // happens otherwise.
                    if (numberList.isNotEmpty()) {
                        numberList.clear()
                        beautyNumberAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * From Lollipop on, transView is shared under the transition name "search_beauty_number";
         * older versions start the screen without a transition.
         */
        fun start(context: Activity, transView: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val bundle = ActivityOptions.makeSceneTransitionAnimation(
                    context,
                    transView,
                    "search_beauty_number"
                ).toBundle()
                context.startActivity(Intent(context, StoreBeautyNumberSearchActivity::class.java), bundle)
            } else {
                context.startActivity(Intent(context, StoreBeautyNumberSearchActivity::class.java))
            }
        }
    }

    /**
     * The adapter is notified first; a buy dialog that is showing is then dismissed, its three
     * callbacks are cleared and the field is nulled, so the next tap builds a new dialog.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        beautyNumberAdapter.onConfigurationChanged()
        if (storeBuyDialog?.isShowing == true) {
            storeBuyDialog?.dismiss()
            storeBuyDialog?.setOnClickCallback(null)
            storeBuyDialog?.setOnContentClickCallback(null)
            storeBuyDialog?.setOnContentTypeClickCallback(null)
            storeBuyDialog = null
        }
    }
}
