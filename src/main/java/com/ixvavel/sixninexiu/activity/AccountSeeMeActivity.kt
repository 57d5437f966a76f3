/*
 * Shows a vertical list of SeeMeData rows loaded once from the looked-me-list endpoint. The
 * adapter shares the activity's own mutable list, so the network callback refills that list in
 * place and notifies the adapter. Tapping a row logs an event and opens PersonalInforActivity with
 * the tapped item, and the back button finishes the screen.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AccountSeeMeAdapter
import com.ixvavel.sixninexiu.bean.AccountSeeMeResponse
import com.ixvavel.sixninexiu.bean.SeeMeData
import com.ixvavel.sixninexiu.common.statistics.EventTracker
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil
import kotlinx.android.synthetic.main.activity_account_see_me.*

class AccountSeeMeActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AccountSeeMeActivity::class.java))
        }
    }

    // The adapter wraps this exact list instance, so it must only be changed in place and never
    // reassigned, or the adapter would keep showing the old list.
    private val data = mutableListOf<SeeMeData>()
    private val adapter = AccountSeeMeAdapter(data)

    override fun setContentView() {
        setContentView(R.layout.activity_account_see_me)
    }

    override fun initViews() {
        super.initViews()
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recySee.layoutManager = layoutManager
        recySee.adapter = adapter
        // it is whatever value the adapter passes to the click callback; it is forwarded unchanged
        // as the third argument to PersonalInforActivity.start.
        adapter.setItemClick {
            EventTracker.onEvent("999101")
            PersonalInforActivity.start(this@AccountSeeMeActivity, true, it)
        }
    }


    override fun initDatas() {
        super.initDatas()
        HttpClient.getInstance().request("https://api.host.example/userPerson/getLookedMeList", null, object : ResponseCallback<AccountSeeMeResponse>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountSeeMeResponse?) {
                // A status other than 200 or a null data field leaves the current rows untouched.
                if (statusCode == 200) {
                    if (response?.data != null) {
                        // Clearing before adding keeps a repeated load from duplicating rows.
                        data.clear()
                        data.addAll(response.data!!)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // A null error message still shows a toast, with empty text.
                ToastUtil.show(errorMsg ?: "")
            }
        })
    }

    override fun initEvents() {
        super.initEvents()
        // This event is logged each time initEvents runs, separately from the per-row tap event.
        EventTracker.onEvent("999100")
        btSeeLeft.setOnClickListener {
            finish()
        }
    }

}
