/*
 * Shows one anchor's gifts in a paged four-column grid, as either the lit list or the unlit list
 * chosen by the is_light argument. newInstance stores the anchor id and flag, and onViewCreated
 * reads them back to set the texts, the adapter and load-more. The first request goes out on first
 * visibility, and each later page comes from load-more. The shared page counter decides whether a
 * response replaces or appends data. Item clicks and back actions go through
 * GiftWallRootActivity.changeFragment, which switches to a different screen.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LogUtil
import app.util.StateViewHelper
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.adapter.GiftWallLightAdapter
import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout

class GiftWallLightFloatFragment : BaseGiftWallFragment(), View.OnClickListener {

        companion object{
            /**
             * The keys "anchor_id" and "is_light" must match the ones read in onViewCreated. An
             * isLight of 1 selects the lit list, and any other value selects the unlit list.
             */
            fun newInstance(anchorID: Long, isLight: Int): GiftWallLightFloatFragment {
                val args = Bundle()
                args.putLong("anchor_id", anchorID)
                args.putInt("is_light", isLight)
                val fragment = GiftWallLightFloatFragment()
                fragment.arguments = args
                return fragment
            }
        }

        private var giftWallLightAdapter: GiftWallLightAdapter? = null
        var anchorId: Long = 0
        var isLight = 0
        /**
         * Page number sent with each request, starting at 1. Page 1 replaces the adapter data and
         * later pages append to it. It only advances after a successful non-empty response.
         */
        var page = 1

        override fun setLayoutId(): Int = R.layout.fragment_gift_wall_light_float

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Setup runs only while an activity is attached. Inside run, this is the activity, so
            // the adapter receives the activity.
            activity?.run {
                // A missing argument gives 0, so the fragment falls back to the unlit list.
                isLight = arguments?.getInt("is_light", 0) ?: 0
                arguments?.let {
                    anchorId = it.getLong("anchor_id", 0)
                    if (isLight == 1) {//说明已点亮礼物
                        requireView().findViewById<TextView>(R.id.gift_wall_light_prompt_tv)?.text = "礼物价值达100000九币即展示点亮人头像"
                        requireView().findViewById<TextView>(R.id.gift_wall_light_float_title_tv)?.text = "已点亮礼物"
                    } else {//未点亮礼物
                        requireView().findViewById<TextView>(R.id.gift_wall_light_prompt_tv)?.text = "点击图标可查看礼物获得途径提示"
                        requireView().findViewById<TextView>(R.id.gift_wall_light_float_title_tv)?.text = "未点亮礼物"
                    }
                    giftWallLightAdapter = GiftWallLightAdapter(this, isLight, true, null, true)
                    requireView().findViewById<RecyclerView>(R.id.gift_wall_float_light_rv)?.let {
                        it.layoutManager = GridLayoutManager(activity, 4)
                        it.adapter = giftWallLightAdapter
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.let {
                        // Pull-to-refresh is off, so after the first load, load-more is the only
                        // way to fetch another page, using the current page value.
                        it.setEnableRefresh(false)
                        it.setEnableHeaderTranslationContent(false)
                        it.setOnLoadMoreListener {
                            getGiftWallList(isLight == 1)
                        }
                    }
                }
            }
        }

        /**
         * Returns true after asking the root activity for fragment 1. If there is no activity, or
         * it is finishing, return@run leaves only the run block and the method returns false.
         */
        override fun onGiftWallOnBackPress(): Boolean {
            activity?.run {
                if (isFinishing) return@run
                (this as GiftWallRootActivity).changeFragment(1)
                return true
            }
            return false
        }

        /**
         * The first request goes out here with page still at 1, so it fills the list instead of
         * appending.
         */
        override fun onFirstVisible() {
            super.onFirstVisible()
            getGiftWallList(isLight == 1)
        }

        /**
         * The parameter shadows the isLight field. Callers pass isLight == 1 to pick the lit or
         * unlit endpoint.
         */
        private fun getGiftWallList(isLight: Boolean) {
            val url = if (isLight) {
                "https://api.host.example/giftWall/giftWall/giftLightIndex"
            } else {
                "https://api.host.example/giftWall/giftWall/giftNotLightIndex"
            }
            val requestParams = NSRequestParams()
            requestParams.put("anchor_id", anchorId)
            requestParams.put("page", page )
            HttpClient.getInstance().get4(url, requestParams, object : JsonResponseHandler<GiftLightBaseBean>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftLightBaseBean?) {
                    // Ignores the result once the activity is gone or finishing, because the code
                    // below calls requireView.
                    if (activity == null || activity?.isFinishing == true) return
                    try {
                        if (response != null && response.code != null && response.code == 200 && response.data != null
                                        && response.data!!.list != null && response.data!!.list!!.isNotEmpty()) {
                            // Results of at least 100 items and shorter results update the adapter
                            // the same way. They differ only in which StateViewHelper call ends
                            // the load and the flag it gets, so 100 items goes to
                            // finishRefreshOrLoad and 37 goes to closeHeaderOrFinish.
                            if (response.data!!.list!!.size >= 100) {
                                if (page == 1) {
                                    giftWallLightAdapter?.setNewData(response.data!!.list)
                                } else {
                                    giftWallLightAdapter?.addData(response.data!!.list!!)
                                }
                                StateViewHelper.finishRefreshOrLoad(requireView().findViewById(R.id.smartRefreshLayout), false)
                            } else {
                                if (page == 1) {
                                    giftWallLightAdapter?.setNewData(response.data!!.list)
                                } else {
                                    giftWallLightAdapter?.addData(response.data!!.list!!)
                                }
                                StateViewHelper.closeHeaderOrFinish(requireView().findViewById(R.id.smartRefreshLayout), true)
                            }
                            // This is the only place page advances, so an empty or failed response
                            // repeats the same page on the next load-more.
                            page++
                            return
                        } else {
                            // A non-200 code or an empty list clears the grid only on page 1. On
                            // later pages the loaded items stay and the server message is shown.
                            if (page == 1) {
                                giftWallLightAdapter?.setNewData(null)
                            }
                            ToastUtils2.showLong(message)
                            StateViewHelper.closeHeaderOrFinish(requireView().findViewById(R.id.smartRefreshLayout), true)
                        }
                    }catch (e: Exception){
                        // Any exception while applying the data clears the whole grid, including
                        // pages loaded earlier.
                        giftWallLightAdapter?.setNewData(null)
                        StateViewHelper.closeHeaderOrFinish(requireView().findViewById(R.id.smartRefreshLayout), true)
                        LogUtil.logDebug("request error GiftWallLightFloatFragment   getGiftWallList  error  ${e.message}")
                    }
                }

                // A network failure clears the grid whatever the current page is.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (activity == null || activity?.isFinishing == true) return
                    StateViewHelper.finishRefreshOrLoad(requireView().findViewById(R.id.smartRefreshLayout), true)
                    giftWallLightAdapter?.setNewData(null)
                }
            })
        }

        override fun initEvents() {
            super.initEvents()
            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_light_float_back_ib)?.setOnClickListener(this)
            requireView().findViewById<View>(R.id.gift_wall_rank_view_top)?.setOnClickListener(this)
            // Attaches only if the adapter already exists when initEvents runs. A null is_light
            // counts as 0, so the item opens fragment 4 with 0, while a lit item opens it with 1,
            // in both cases with its gid.
            giftWallLightAdapter?.setOnItemClickListener { adapter, view, position ->
                giftWallLightAdapter?.let { lightAdapter ->
                    if (lightAdapter.data[position].is_light ?: 0 == 1) {
                        activity?.run {
                            if (isFinishing) return@run
                            (this as GiftWallRootActivity).changeFragment(4, 1, lightAdapter.data[position].gid)
                        }
                    } else {
                        activity?.run {
                            if (isFinishing) return@run
                            (this as GiftWallRootActivity).changeFragment(4, 0, lightAdapter.data[position].gid)
                        }
                    }
                }
            }
        }

        /**
         * The back icon and the top view both run the same back handling, and its result is
         * ignored here.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.gift_wall_light_float_back_ib,//返回
                R.id.gift_wall_rank_view_top -> onGiftWallOnBackPress()
            }
        }

}
