/*
 * Shows a floating gift-wall card for one anchor: a header styled by rank, the top three users,
 * and two four-column grids of lit and unlit gifts. newInstance packs the arguments, onViewCreated
 * reads them and builds the adapters and empty view, and onFirstVisible sends the card request
 * plus a lit and an unlit gift request. An empty lit list chains to the normal-gift request. Each
 * handler first checks that the activity is alive, then fills views and adapters. The shared
 * isLightCanClick flag gates taps on the lit area, and all navigation goes through the host
 * GiftWallRootActivity.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.adapter.GiftWallLightAdapter
import com.ixvavel.sixninexiu.adapter.GiftWallUserRankAdapter
import com.ixvavel.sixninexiu.bean.CardInfoIndexBaseBean
import com.ixvavel.sixninexiu.bean.CardInfoUserRankBean
import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.setViewVisibility
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ToastUtils2

class GiftWallFloatFragment : BaseGiftWallFragment(), View.OnClickListener {
    /**
     * Anchor id sent with every request, narrowed from the Long argument in onViewCreated; stays
     * negative only when the fragment has no arguments.
     */
    var anchorId = 0

    /**
     * Grid adapter for lit gifts, or for normal gifts when nothing is lit; stays null if
     * onViewCreated returns early, so the safe calls in the handlers then do nothing.
     */
    var giftWallLightAdapter: GiftWallLightAdapter? = null
    /**
     * Grid adapter for gifts not yet lit; its empty view is shown only after a gift response
     * arrives.
     */
    var giftWallNoLightAdapter: GiftWallLightAdapter? = null
    /**
     * Horizontal strip adapter that always receives exactly three entries, padded with blank rank
     * beans when needed.
     */
    var giftWallCardAdapter: GiftWallUserRankAdapter? = null
    /**
     * Read from the "rid" argument in onViewCreated; 0 when the key is absent.
     */
    var rid = 0
    /**
     * Read from the "room_type" argument in onViewCreated; 0 when the key is absent.
     */
    var roomType = 0

     //是否可以点击到点亮魅力榜
    var isLightCanClick = true


    companion object {

        /**
         * Builds the fragment with its three values in the arguments Bundle under the same keys
         * that onViewCreated reads back.
         */
        fun newInstance(anchorId: Long, roomType :Int, rid :Int) : GiftWallFloatFragment {
            val giftWallFloatFragment = GiftWallFloatFragment()
            val bundle = Bundle()
            bundle.apply {
                putLong("anchor_id" ,anchorId)
                putInt("room_type" ,roomType)
                putInt("rid" ,rid)
            }
            giftWallFloatFragment.arguments=bundle
            return giftWallFloatFragment
        }


    }

    /**
     * 查询礼物墙卡片信息及用户排行
     */
    private fun getGiftWallData() {
        // Only the anchor id is sent, so the card data depends on anchorId being set before
        // onFirstVisible runs.
        val params = NSRequestParams().apply {
            put("anchor_id", anchorId)
        }
        HttpClient.getInstance().get4("https://api.liveroom.example/giftWall/giftWall/cardInfoIndex", params, object :
            JsonResponseHandler<CardInfoIndexBaseBean>() {
            override fun onSuccess(
                code: Int,
                content: String?,
                msg: String?,
                response: CardInfoIndexBaseBean?
            ) {

                try {

                    // The response can arrive after the host activity is closing, and views must
                    // not be touched then; any other exception in this block, such as requireView
                    // with no view, is only logged.
                    if (activity == null || activity?.isFinishing == true) {
                        return
                    }

                    // A non-200 code or missing data shows the server message and leaves the
                    // header as laid out.
                    if ((response?.code != 200) || (response?.data == null)) {
                        ToastUtils2.showLong(msg)
                        return
                    }

                    // A null rank maps to 100, so it lands in the last tier, as do 0 and negative
                    // ranks. For example, rank 7 gives the top-10 background, badge and border
                    // colour, rank 25 the top-30 set, and rank 73 the top-50 set.
                    when (response?.data?.anchorrank ?: 100) {
                        in 1..10 -> {
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_bg_iv)
                                ?.setImageResource(R.drawable.bg_gift_wall_room_top_10)
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv)
                                .setImageResource(R.drawable.icon_gift_wall_rank_top10)
                            requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv)
                                .setBorderColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.color_f5cf91
                                    )
                                )
                        }
                        in 11..30 -> {
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_bg_iv)
                                ?.setImageResource(R.drawable.bg_gift_wall_room_top_30)
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv)
                                .setImageResource(R.drawable.icon_gift_wall_rank_top30)
                            requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv)
                                .setBorderColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.color_ecd6ff
                                    )
                                )
                        }
                        else -> {
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_bg_iv)
                                ?.setImageResource(R.drawable.bg_gift_wall_room_top_50)
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv)
                                .setImageResource(R.drawable.icon_gift_wall_rank_top50)
                            requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv)
                                .setBorderColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.color_cddbfe
                                    )
                                )
                        }
                    }

                    requireView().findViewById<TextView>(R.id.gift_wall_room_light_tv)
                        ?.text = "点亮数 ${response?.data?.lightTotalNum}"

                    // Loads the head image into the bordered avatar, with the default head
                    // drawable as placeholder.
                    GlideImageLoader.loadPlaceholderPic(
                        activity,
                        response?.data?.headimage,
                        requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv),
                        R.drawable.icon_head_default
                    )
                    requireView().findViewById<TextView>(R.id.gift_wall_float_user_name_tv)
                        ?.text = response?.data?.nickname

                    // Only ranks 1 to 50 are shown as numbers, because the first test already
                    // requires more than 50: rank 7 shows "7", rank 73 shows "50+", and a null or
                    // zero rank falls to the last branch and also shows "50+".
                    if (response?.data?.anchorrank ?: 0 > 0 && response?.data?.anchorrank ?: 0 > 50) {
                        requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)
                            ?.text = "50" + '+'
                    } else if (response?.data?.anchorrank ?: 0 > 0) {
                        requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)
                            ?.text = response?.data?.anchorrank.toString()
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)
                            ?.text = "50" + '+'
                    }


                    //是否需要添加默认的数据

                    if (!response?.data?.userrank.isNullOrEmpty()) {

                        // Fewer than three users get three blank beans appended, and take(3) below
                        // then cuts the list back to three. For example, one real user grows to
                        // four entries, and take(3) leaves that user and two blanks.
                        if (response?.data?.userrank?.size ?: 0 < 3) {
                            //添加默认数据
                            response?.data?.userrank?.addAll(
                                arrayListOf(
                                    CardInfoUserRankBean(""),
                                    CardInfoUserRankBean(""),
                                    CardInfoUserRankBean("")
                                )
                            )

                        }

                    } else {
                        // A null or empty list is replaced by three blanks, so the strip always
                        // has three slots.
                        response?.data?.userrank = arrayListOf(
                            CardInfoUserRankBean(""),
                            CardInfoUserRankBean(""),
                            CardInfoUserRankBean("")
                        )
                    }


                    giftWallCardAdapter?.setNewData(
                        response?.data?.userrank?.take(3)
                    )
                } catch (e: Exception) {
                    Logger.logDebug("GiftWallFloatFragment   getGiftWallData  error  ${e.message}")
                }

            }

            // A network failure leaves the header and rank strip unchanged.
            override fun onFailure(code: Int, msg: String?) {

            }
        })
    }

    /**
     *  查询已点亮/未点亮礼物
     */
    private fun getGiftWallList(isLight: Boolean) {
        // The same handler serves both grids; isLight only picks the endpoint and which views are
        // touched.
        val url =
            if (isLight) "https://api.liveroom.example/giftWall/giftWall/giftLightIndex" else "https://api.liveroom.example/giftWall/giftWall/giftNotLightIndex"

        val params = NSRequestParams().apply {
            put("anchor_id", anchorId)
            // Only the first page is requested, and take(4) below keeps one row of the four-column
            // grid.
            put("page", 1)
        }


        HttpClient.getInstance().get4(url, params, object :
            JsonResponseHandler<GiftLightBaseBean>() {
            override fun onSuccess(
                code: Int,
                content: String?,
                msg: String?,
                response: GiftLightBaseBean?
            ) {
                try {
                    if (activity == null || activity?.isFinishing == true) {
                        return
                    }

                    // From the first gift response on, the unlit grid may show its empty view;
                    // setup had turned it off so that it stays hidden while loading.
                    giftWallNoLightAdapter?.isUseEmpty(true)

                    if ((response?.code != 200) || (response?.data == null)) {
                        if (!isLight) {
                            // On a failed unlit request the button next to the unlit grid is
                            // hidden, since there is nothing to open.
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv).setViewVisibility(false)
                        }
                        ToastUtils2.showLong(msg)
                        return
                    }


                    if (isLight) {
                        // Writes a slash and the total into its own text view; the lit count comes
                        // from getGiftWallData in a separate request, so the two may fill in
                        // either order.
                        requireView().findViewById<TextView>(R.id.gift_wall_room_light_temp_tv)
                            ?.text = "/" + response?.data?.total
                    }

                    if (response?.data?.list.isNullOrEmpty()) {
                        if (isLight) {
                            // With nothing lit, the lit grid falls back to normal gifts and the
                            // button leading to lighting is hidden; the separate request decides
                            // whether taps stay enabled.
                            getNormalGiftList()
                            // 将前往点亮按钮隐藏
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_to_light_iv).setViewVisibility(false)
                        } else {
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv).setViewVisibility(false)
                        }
                    } else {
                        if (isLight) {
                            // A non-empty lit list turns tapping back on and tells the adapter it
                            // is showing lit gifts, undoing what getNormalGiftList sets.
                            isLightCanClick = true
                            giftWallLightAdapter?.isNormal = false
                            giftWallLightAdapter?.setNewData(response?.data?.list?.take(4))
                        } else {
                            giftWallNoLightAdapter?.setNewData(response?.data?.list?.take(4))
                        }

                    }
                } catch (e: Exception) {
                    // Unexpected errors get the same treatment as a failed response: the unlit
                    // button is hidden and the empty view is enabled. The nullable view lookup
                    // keeps this path from throwing again.
                    if (!isLight) {
                        this@GiftWallFloatFragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv)?.setViewVisibility(false)
                    }
                    giftWallNoLightAdapter?.isUseEmpty(true)
                    Logger.logDebug("GiftWallHomeFragment   getGiftWallList  error  ${e.message}")
                }

            }

            override fun onFailure(code: Int, msg: String?) {
                // A failure after the activity closes is ignored; otherwise it mirrors the error
                // path above.
                if (activity == null || activity?.isFinishing == true) {
                    return
                }
                if (!isLight) {
                    this@GiftWallFloatFragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv)?.setViewVisibility(false)
                }

                giftWallNoLightAdapter?.isUseEmpty(true)
            }
        })
    }


    /**
     * 获取普通礼物
     */
    private fun getNormalGiftList() {

        val params = NSRequestParams().apply {
            put("anchor_id", anchorId)
            put("page", 1)
        }

        // Reached only from getGiftWallList(true) when the lit list is empty.
        HttpClient.getInstance().get4("https://api.liveroom.example/giftWall/giftWall/giftPartLightIndex", params, object :
            JsonResponseHandler<GiftLightBaseBean>() {
            override fun onSuccess(
                code: Int,
                content: String?,
                msg: String?,
                response: GiftLightBaseBean?
            ) {
                try {
                    if (activity == null || activity?.isFinishing == true) {
                        return
                    }


                    if ((response?.code != 200) || (response?.data == null)) {
                        ToastUtils2.showLong(msg)
                        return
                    }

                    // Only a non-empty normal list switches the lit grid to normal mode and
                    // disables its taps; an empty one leaves the flag at its earlier value, true
                    // by default.
                    if (!response?.data?.list.isNullOrEmpty()) {
                        isLightCanClick = false
                        giftWallLightAdapter?.isNormal = true
                        giftWallLightAdapter?.setNewData(response?.data?.list?.take(4))
                    }
                } catch (e: Exception) {
                    Logger.logDebug("GiftWallHomeFragment   getNormalGiftList  error  ${e.message}")
                }

            }

            override fun onFailure(code: Int, msg: String?) {}
        })
    }



    override fun setLayoutId(): Int = R.layout.fragment_gift_wall_float

    /**
     * Requires the view to exist; all six targets route to onClick below.
     */
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_back_ib).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_remind_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_to_light_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv).setOnClickListener(this)

        requireView().findViewById<View>(R.id.view_top).setOnClickListener(this)

    }

    /**
     * Each branch except closing goes through the host activity, which must be a
     * GiftWallRootActivity or the cast throws. The isFinishing check skips navigation while the
     * activity closes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            // Tapping the area above the card or the back button closes the whole host activity.
            R.id.view_top, R.id.gift_wall_float_back_ib -> {
                //关闭

                activity?.finish()

            }

            // Passes 6 to the host's changeFragment.
            R.id.gift_wall_float_remind_iv -> {
                activity?.let {
                    if (it.isFinishing) {
                        return
                    }

                    (it as GiftWallRootActivity).changeFragment(6)

                }

            }

            // Same target and arguments as tapping an item in the unlit grid.
            R.id.gift_wall_float_no_light_iv -> {
                activity?.let {
                    if (it.isFinishing) {
                        return
                    }

                    (it as GiftWallRootActivity).changeFragment(3,0)

                }
            }

            // The rank badge, whose image is set by tier in getGiftWallData, passes 2 to the
            // host's changeFragment.
            R.id.gift_wall_float_ban_top_iv ->{
                activity?.let {
                    if (it.isFinishing) {
                        return
                    }

                    (it as GiftWallRootActivity).changeFragment(2)

                }
            }

            R.id.gift_wall_float_to_light_iv ->{
                // Ignored while the lit grid shows normal gifts, that is after getNormalGiftList
                // found a list and no later lit response reset the flag.
                if(isLightCanClick){

                    activity?.let {
                        if (it.isFinishing) {
                            return
                        }

                        (it as GiftWallRootActivity).changeFragment(3,1)

                    }
                }
            }



        }


    }

    /**
     * The three requests run side by side and their responses may arrive in any order; the first
     * lit request may start a fourth.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        getGiftWallData()
        getGiftWallList(true)
        getGiftWallList(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        activity?.let {

            // Bundle getters return 0 for missing keys, so -1 appears only when arguments is null.
            // The Long is narrowed to Int before it is sent.
            anchorId = (arguments?.getLong("anchor_id") ?: -1).toInt()
            rid = arguments?.getInt("rid") ?: 0
            roomType = arguments?.getInt("room_type") ?: 0

            // Returning here skips all adapter setup, so the grids and strip stay without
            // adapters.
            if (anchorId < 0) {
                return
            }


            // Only the rank count text gets the custom typeface.
            val fontTypeFace = FontUtil.loadTypeface(it)

            val packTextView =
                requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)
            packTextView?.typeface = fontTypeFace


            giftWallCardAdapter = GiftWallUserRankAdapter(it, null)

            requireView().findViewById<RecyclerView>(R.id.gift_wall_float_ban_rv)?.layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.gift_wall_float_ban_rv)?.adapter =
                giftWallCardAdapter

            // The two grid adapters differ only in the second constructor argument; the first
            // feeds the lit grid and the second the unlit grid.
            giftWallLightAdapter = GiftWallLightAdapter(it, 1, true, null, false)
            giftWallNoLightAdapter = GiftWallLightAdapter(it, 0, true, null, false)


            // Four columns match take(4) in the handlers, so each grid shows a single row.
            requireView().findViewById<RecyclerView>(R.id.gift_wall_float_to_light_rv)
                .layoutManager = GridLayoutManager(it, 4)
            requireView().findViewById<RecyclerView>(R.id.gift_wall_float_no_light_rv).layoutManager =
                GridLayoutManager(it, 4)



            requireView().findViewById<RecyclerView>(R.id.gift_wall_float_to_light_rv).adapter =
                giftWallLightAdapter
            requireView().findViewById<RecyclerView>(R.id.gift_wall_float_no_light_rv).adapter =
                giftWallNoLightAdapter


            // Inflated without a parent because the adapter adds it as its empty view.
            val emptyView = layoutInflater.inflate(R.layout.layout_for_state_view, null, false)

            val errorImage = emptyView.findViewById<ImageView>(R.id.iv_show)
            val errorText = emptyView.findViewById<TextView>(com.zalvotia.ttad.video.R.id.tv_content)
            val linearLayout = emptyView.findViewById<ConstraintLayout>(R.id.tv_layout)

            // The state layout's image is hidden so only the text shows, stating that all lighting
            // tasks are done and no gifts remain to light.
            errorImage.setViewVisibility(false)
            errorText?.text = "主播已完成所有点亮任务，暂无可点亮礼物"
            // The cast assumes the text block's parent is a LinearLayout, and it then centres the
            // block.
            val lPrams = linearLayout?.layoutParams as LinearLayout.LayoutParams?
            if (lPrams != null) {
                lPrams.gravity = Gravity.CENTER
                linearLayout.layoutParams = lPrams
            }
            giftWallNoLightAdapter?.emptyView = emptyView
            // Kept off until the first gift response calls isUseEmpty(true), so the message does
            // not flash while loading.
            giftWallNoLightAdapter?.isUseEmpty(false)

            // Tapping a lit gift leads to the same place as the button for going to light, and is
            // gated by the same flag.
            giftWallLightAdapter?.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if(isLightCanClick){
                        activity?.let {
                            if (it.isFinishing) {
                                return
                            }

                            (it as GiftWallRootActivity).changeFragment(3,1)
                        }

                    }
                }

            })

            // Unlit gift taps are never gated and open the same target as the unlit button.
            giftWallNoLightAdapter?.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    activity?.let {
                        if (it.isFinishing) {
                            return
                        }

                        (it as GiftWallRootActivity).changeFragment(3,0)
                    }
                }

            })


        }


    }

    /**
     * Always returns false; this fragment does no back-press handling of its own.
     */
    override fun onGiftWallOnBackPress(): Boolean {
        return false
    }


}
