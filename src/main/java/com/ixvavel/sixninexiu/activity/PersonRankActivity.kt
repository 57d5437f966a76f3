/*
 * Shows a personal ranking screen whose content comes from a title configuration JSON. initViews
 * parses that JSON and adds a ranking fragment for each entry typed "rank". The top-right button
 * opens a RankPopup at mSelectPosition. A choice in that popup calls refresh, which relabels the
 * button and asks the fragment to reload with mSelectPosition and the chosen type.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.AppNavigator
import app.json.parseJson
import app.ui.popup2.RankPopup
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DynamicTitleBean
import com.ixvavel.sixninexiu.fragment.DiscoveryRankingPersonFragment
import java.io.InputStream
import kotlinx.android.synthetic.main.activity_person_rank.*

/**
 * 个人排行榜
 */
class PersonRankActivity : BaseActivity() {
    private var dynamicTitleBean: DynamicTitleBean? = null
    private var fragment: DiscoveryRankingPersonFragment? = null
    override fun setContentView() {
        setContentView(R.layout.activity_person_rank)
    }

    override fun initEvents() {
        super.initEvents()
        /**
         * 右上角排行榜数据
         */
        fl_rank_top_btn.setOnClickListener {
            val popup = RankPopup()
            popup.createPopup(this)
            popup.showAt(tv_rank_top_btn,mSelectPosition)
            popup.setClickCallback(object : RankPopup.RankClickListener{
                override fun onClickType(type: Int, tabName: String?) {
                    refresh(type, tabName)
                }

            })
        }
        left_btn.setOnClickListener {
            finish()
        }
    }

    // Starts at 2 and is used both as the popup's initial position and as the first argument to
    // the fragment's refresh; selectedRank is the only code here that changes it.
    var mSelectPosition = 2

    fun refresh(type: Int, text: String?) {
        tv_rank_top_btn?.text = text
        // When no "rank" entry was found, fragment is null, so only the label changes.
        fragment?.refresh(mSelectPosition, type)
    }

    fun selectedRank(position: Int, currentTab: String?) {
        mSelectPosition = position
        tv_rank_top_btn?.text = currentTab
    }

    override fun initViews() {
        super.initViews()
        getTitleBean()
        val size = dynamicTitleBean?.data?.size ?:0
        if (size > 0){
            // If several entries have type "rank", each adds its own fragment to rankContainer,
            // but the field keeps only the last one, so refresh reaches only that fragment.
            dynamicTitleBean?.data?.forEach {
                if (TextUtils.equals(it.type,"rank")){
                    fragment =  DiscoveryRankingPersonFragment.newInstance(it)
                    fragment?.let {fragment->
                        supportFragmentManager.beginTransaction().add(R.id.rankContainer, fragment).commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun getTitleBean(){
        var dynamicTitleJson = AppCnfSpHelper.getInstance().dynamicTitle
        // TextUtils.isEmpty treats null and "" alike, so either case falls back to the bundled raw
        // resource.
        if (TextUtils.isEmpty(dynamicTitleJson)){
            val json: InputStream = resources.openRawResource(R.raw.dynamic_title)
            dynamicTitleJson = AppNavigator.readStreamToString(json)
        }
        // If parsing yields null or no data, size is 0 in initViews and no fragment is added.
        dynamicTitleBean = parseJson(dynamicTitleJson,DynamicTitleBean::class.java)
    }

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonRankActivity::class.java))
        }
    }
}
