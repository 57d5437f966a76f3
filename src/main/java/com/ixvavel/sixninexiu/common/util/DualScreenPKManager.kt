/*
 * Drives the nickname strip and the start animation of a dual-screen PK layout found inside
 * rootView. Each child view is looked up on first use through a lazy delegate. bindAnchor fills
 * the strip for the room's own anchor and shows it, hideViews hides it again, and playStartSvga
 * starts the PK start animation. Tapping the nickname turns the anchor data into a PKAnchorInfo
 * and passes it to parentFragment. That fragment is used as MBPlayLiveFragment when it is one, and
 * is otherwise cast to MBLiveChatFragment.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.UserListData
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView
import com.ixvavel.sixninexiu.view.setVisibilityAll
import com.ixvavel.sixninexiu.view.truncateWithTwoDots
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class DualScreenPKManager(private val rootView: View, val context: Context?, var parentFragment: Fragment?) {

    // 懒加载绑定视图
    private fun <T : View> bindView(@IdRes id: Int): Lazy<T> = lazy {
        // findViewById runs only on first access. A missing ID throws IllegalStateException at
        // that moment, not at construction.
        rootView.findViewById<T>(id)
            ?: throw IllegalStateException("View ID $id not found in root layout")
    }

    // 懒加载的视图
    private val layoutLazy = bindView<RoundConstraintLayout>(R.id.pk_nick_layout)
    private val userIvLazy = bindView<ImageView>(R.id.pkUserIv)
    private val attentionIvLazy = bindView<ImageView>(R.id.pk_attention_iv)
    private val pkBadgeIvLazy = bindView<ImageView>(R.id.pk_book_doll_iv)
    private val homeNameTvLazy = bindView<RoundTextView>(R.id.pk_home_name_tv)
    private val nickNameTvLazy = bindView<TextView>(R.id.pk_nick_name_tv)
    /**
     * The layout must contain this view too, or playStartSvga throws when it first accesses it.
     */
    private val svgaViewLazy = bindView<PkStartSvgManagerView>(R.id.voiceGameSvgManagerTopView)

    // 取出视图
    private fun getLayout(): RoundConstraintLayout = layoutLazy.value
    private fun getUserIv() = userIvLazy.value
    private fun getAttentionIv() = attentionIvLazy.value
    private fun getPkBadgeIv() = pkBadgeIvLazy.value
    private fun getHomeNameView() = homeNameTvLazy.value
    private fun getNickNameView() = nickNameTvLazy.value
    private fun getSvgaView() = svgaViewLazy.value





    fun hideViews() {
        // This hides the background layout, the badge and the home-name label. The avatar and
        // follow icon keep whatever state bindAnchor gave them.
        setVisibilityAll(false, getLayout(),getPkBadgeIv(),getHomeNameView())
    }

    fun bindAnchor(anchor: UserListData?) {
        // The alpha is 00, so both round views end up with a fully transparent fill.
        val mDefBackgroundColor = "#00000000"//全透明
        getLayout()?.delegate?.setBackgroundColor(Color.parseColor(mDefBackgroundColor))
        getHomeNameView()?.delegate?.setBackgroundColor(Color.parseColor(mDefBackgroundColor))
        getHomeNameView()?.text = "本房主播"
        // The nickname is shortened by truncateWithTwoDots with a limit of 4.
        getNickNameView()?.text = anchor?.nickname.truncateWithTwoDots(4)
        //昵称、背景
        setVisibilityAll(true, getLayout(),getHomeNameView())
        //头像、关注按钮
        setVisibilityAll(false, getUserIv(),getAttentionIv())

        //处理点击数据
        getNickNameView()?.setOnClickListener {
            // Rapid repeated taps are dropped, as judged by DensityUtil3.isFastDoubleClick.
            if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
            var anchorInfo = PKAnchorInfo().apply {
                // A null anchor or null field gives 0 for uid, rid and roomtype, and null for
                // nickname and headimage.
                uid = anchor?.uid?.toLong() ?: 0
                rid = anchor?.rid?.toLong() ?: 0
                nickname = anchor?.nickname
                headimage = anchor?.headimage
                roomtype = anchor?.roomtype ?: 0
            }
            // Nothing happens when no parent fragment was supplied.
            parentFragment?.let {
                // MBPlayLiveFragment receives the info directly; any other non-null parent is cast
                // to MBLiveChatFragment.
                if(parentFragment is MBPlayLiveFragment){
                    (parentFragment as MBPlayLiveFragment).showPkAnchorInfo(anchorInfo)
                }else{
                    (parentFragment as MBLiveChatFragment).showPkAnchorInfo(anchorInfo)
                }

            }
        }
    }







    fun playStartSvga() {
        // This binds the SVGA view lazily if it has not been looked up yet, then starts the PK
        // start animation with false as the argument.
        getSvgaView().showVideoPkStartSvgaNew(false)
    }


}
