/*
 * Shows an anchor's gift wall header: the fragment reads its arguments, builds two tab pages
 * backed by GiftWallLightFragment, and wires click handlers. The card-info request fires on first
 * visibility and fills the background, avatar, totals, rank and the three-slot user list from one
 * response. The response also pushes the lit count into the first tab page. Clicks open
 * GiftWallRankActivity with type 0 or 1, or open a rules page, all keyed by anchorId.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.GiftWallRankActivity
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.adapter.GiftWallUserRankAdapter
import com.ixvavel.sixninexiu.bean.CardInfoIndexBaseBean
import com.ixvavel.sixninexiu.bean.CardInfoUserRankBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.setViewVisibility
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ToastUtils2
import kotlinx.android.synthetic.main.fragment_gift_wall_home.*

class GiftWallHomeFragment : BaseManagerFragment(), View.OnClickListener ,BaseQuickAdapter.OnItemClickListener {
    // Created in onViewCreated before initEvent runs, so the item click listener is attached to a
    // live adapter.
    var giftWallCardAdapter : GiftWallUserRankAdapter? = null
    var anchorId: Long = 0
    var isMic: Int = 0
    var isSelf: Boolean = false//是否是自己
    val tabStrings:Array<String>  = arrayOf("已点亮","未点亮")
    // Filled in tab order, so index 0 is the first tab, which receives the lit count from the
    // network response.
    val fragments: MutableList<GiftWallLightFragment> = ArrayList()
    var rid = ""//直播间
    var roomType = ""//直播间的type
    var goToRid : String= ""

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_home
    }

    // The request sends whatever anchorId holds when this runs; anchorId is only set in
    // onViewCreated.
    override fun onFirstVisible() {
        super.onFirstVisible()
        getGiftWallData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // -1 applies only when there is no arguments bundle; a bundle without the key yields
            // getLong's default of 0.
            anchorId = arguments?.getLong("anchor_id") ?: -1
            isSelf = arguments?.getBoolean("is_self") ?:false
            rid = arguments?.getString("room_id") ?: ""
            roomType = arguments?.getString("room_type") ?: ""
            isMic = arguments?.getInt("is_mic",0) ?:0
            goToRid = arguments?.getString("go_to_rid") ?:""

            FontUtil.loadTypeface(it).let {typeface ->
                gift_wall_home_count_tv?.typeface = typeface
                gift_wall_home_pack_count?.typeface = typeface
            }

            giftWallCardAdapter = GiftWallUserRankAdapter(it, null)
            gift_wall_home_ban_rv?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL,false)
            gift_wall_home_ban_rv?.adapter = giftWallCardAdapter
            gift_wall_toolbar?.minimumHeight = it.resources.getDimensionPixelOffset(R.dimen.ns_title_height)


            // One page and one tab per label, so fragments.size always equals tabStrings.size (2).
            tabStrings.forEachIndexed { position, tabName ->
                fragments.add(position,GiftWallLightFragment.newInstance(position, anchorId,rid,isSelf,roomType,isMic,goToRid))
                giftl_wall_home_tablayout.addTab(giftl_wall_home_tablayout.newTab().apply {
                    text = tabName
                })
            }
            // A limit equal to the page count keeps every tab page alive, so fragments[0] still
            // exists when setLightCount is called later.
            gift_wall_click_light_vp?.offscreenPageLimit = fragments.size
            gift_wall_click_light_vp?.adapter = CommonPagerAdapter(childFragmentManager,tabStrings,fragments as ArrayList<Fragment>)
            giftl_wall_home_tablayout.setupWithViewPager(gift_wall_click_light_vp)
            // The ban icon is shown when the wall belongs to the current user and hidden
            // otherwise.
            if(isSelf){
                gift_wall_home_ban_iv.setViewVisibility(true)
            }else{
                gift_wall_home_ban_iv.setViewVisibility(false)
            }
            initEvent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getGiftWallData(){
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        HttpClient.getInstance().get4("https://api.giftapp.example/giftWall/giftWall/cardInfoIndex", params, object : JsonResponseHandler<CardInfoIndexBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: CardInfoIndexBaseBean?) {
                try {
                    // A response can arrive after the screen is gone. Checking for a live,
                    // non-finishing activity keeps the code from touching its views.
                    activity?.let {act ->
                        if(!act.isFinishing) {
                            // Any missing field or a code other than 200 falls through to the
                            // toast with the server message.
                            if (null != response
                                && null != response.code
                                && response.code !=null
                                && response.code!! == 200
                                && null != response.data
                            ) {
                                //处理顶部背景图
                                response.data?.anchorrank.let {rank ->
                                    if(rank in 1..10){
                                        // A null rank matches neither range and falls to the
                                        // top-50 image. Rank 7 gives top_10, rank 25 gives top_30,
                                        // and 0 or 60 give top_50.
                                        gift_wall_home_bg_iv?.setImageResource(R.drawable.bg_gift_wall_top_10)
                                    }else if(rank in 11..30){
                                        gift_wall_home_bg_iv?.setImageResource(R.drawable.bg_gift_wall_top_30)
                                    }else{
                                        gift_wall_home_bg_iv?.setImageResource(R.drawable.bg_gift_wall_top_50)
                                    }
                                }
                                val data = response.data
                                data?.apply {
                                    GlideImageLoader.loadPlaceholderPic(act, headimage,gift_wall_home_user_head_iv,R.drawable.icon_head_default)
                                    gift_wall_home_user_name_tv?.text = nickname
                                    if(fragments.isNotEmpty()) {
                                        // The lit total goes to the first tab only; the second tab
                                        // gets no count from here.
                                        fragments[0].setLightCount(lightTotalNum)
                                    }
                                    if(!TextUtils.isEmpty(total)) {
                                        // total is compared as a Long. A non-numeric value counts
                                        // as 0 and is shown as sent.
                                        if (total?.toLongOrNull() ?: 0L > 99999999) {
                                            gift_wall_home_count_tv?.text = "99999999+"
                                        } else {
                                            gift_wall_home_count_tv?.text = total
                                        }
                                    }else{
                                        gift_wall_home_count_tv?.text = "0"
                                    }
                                    // A rank from 1 to 50 is shown as the number. A rank of 0,
                                    // null, negative or above 50 shows "50+": 37 shows "37", 51
                                    // shows "50+".
                                    if(anchorrank ?:0 > 0){
                                        if(anchorrank ?:0 > 50){
                                            gift_wall_home_pack_count?.text = "50+"
                                        }else{
                                            gift_wall_home_pack_count?.text = anchorrank.toString()
                                        }
                                    }else{
                                        gift_wall_home_pack_count?.text = "50+"
                                    }
                                    // The list is padded so take(3) always yields three entries,
                                    // and the row always shows three slots. Null or empty becomes
                                    // three blank entries. A list of one gains three blanks,
                                    // giving four, and take(3) keeps the real entry plus two
                                    // blanks.
                                    if(data.userrank.isNullOrEmpty()){
                                        data.userrank =  arrayListOf(CardInfoUserRankBean(""),CardInfoUserRankBean(""),CardInfoUserRankBean(""))
                                    }else{
                                        if((data.userrank?.size ?: 0)<3){
                                            data.userrank?.addAll(arrayListOf(CardInfoUserRankBean(""),CardInfoUserRankBean(""),CardInfoUserRankBean("")))
                                        }
                                    }
                                    giftWallCardAdapter?.setNewData(data.userrank?.take(3))
                                }
                            } else {
                                ToastUtils2.showLong(message)
                            }
                        }
                    }
                }catch (e:Exception){
                    // Any exception while binding views is only logged, so the header keeps
                    // whatever it showed before.
                    Logger.logDebug("GiftWallHomeFragment   getGiftWallData  error  "+ e.message)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }


    // Must run after the views and adapter exist; onViewCreated calls it last for that reason.
    fun initEvent(){
        gift_wall_home_back_ib?.setOnClickListener(this)
        gift_wall_home_remind_iv?.setOnClickListener(this)
        gift_wall_home_ban_rv?.setOnClickListener(this)
        giftWallCardAdapter?.setOnItemClickListener(this)
        gift_wall_home_ban_iv?.setOnClickListener(this)
        gift_wall_home_pack_count?.setOnClickListener(this)
        gift_wall_home_pack_layout?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            // The list area and the ban icon both open the rank screen with type 0. The pack count
            // and its layout open it with type 1.
            R.id.gift_wall_home_ban_rv,R.id.gift_wall_home_ban_iv -> {
                activity?.let {act ->
                    GiftWallRankActivity.startActivity(act,0,anchorId)
                }
            }
            R.id.gift_wall_home_pack_count,R.id.gift_wall_home_pack_layout -> {
                activity?.let {act ->
                    GiftWallRankActivity.startActivity(act,1,anchorId)
                }
            }
            R.id.gift_wall_home_remind_iv -> {
                activity?.let {act ->
                    val intent = Intent(act, AdvertiseActivity::class.java)
                    // The rules page opens with share disabled and a fixed title-bar color passed
                    // as a color resource id.
                    intent.putExtra("url", "https://www.giftapp.example/application/views/template/mobileapp/giftRules/rules2.html?")
                    intent.putExtra("title", "规则说明")
                    intent.putExtra("noShare", true)
                    intent.putExtra("titleBgColor",R.color.color_27253b)
                    startActivity(intent)

                }
            }
            R.id.gift_wall_home_back_ib ->{
                activity?.finish()
            }
        }
    }

    // Every item opens the same rank screen as a tap on the list; the position is ignored.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity?.let {act ->
            GiftWallRankActivity.startActivity(act,0,anchorId)
        }
    }

}
