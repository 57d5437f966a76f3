/*
 * Shows a titled list of legal license items that is fetched once when the view is created.
 * onViewCreated stores the ListView, sets the title and calls getLoadData, whose callback builds a
 * RelatedLicenseAdapter from the response and attaches it. The list is filled only when the
 * response exists, its code is 200 and its data list is non-empty. A failure, or any other case,
 * leaves the list as it was.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RelatedLicenseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import n.f0.a.adapter.RelatedLicenseAdapter
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import okhttp3.Callback

class RelatedLicenseFragment : BaseFragment() {
    private var listView: ListView? = null


    private fun getLoadData() {
        // The handler also implements okhttp3.Callback, so it can be passed where either type is
        // expected.
        val callback: JsonResponseHandler<RelatedLicenseBean> = object : JsonResponseHandler<RelatedLicenseBean>(), Callback {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RelatedLicenseBean?) {
                if (response != null) {
                    if (response.code == 200) {
                        val list: List<RelatedLicenseBean.DataBean>? = response.data
                        // A null data list is skipped even when the code is 200.
                        if (list != null && list.size > 0) {
                            val adapter = RelatedLicenseAdapter(response.data, activity)
                            // listView is assigned only in onViewCreated, so it is checked before
                            // use.
                            if (listView != null) {
                                listView!!.adapter = adapter
                            }
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {}
        }
        HttpClient.getInstance().get4("https://api.streaming.example/common/legal/itemlist", NSRequestParams(), callback)
    }

    override fun inflate(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.fragment_related_license, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before getLoadData runs, so the callback can find the list.
        listView = view?.findViewById(R.id.list_view)
        // The title view is looked up by an id from the com.therouter R class, not this app's R.
        val title = view.findViewById<TextView>(com.therouter.R.id.title)
        title.text = "相关许可证"
        getLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
