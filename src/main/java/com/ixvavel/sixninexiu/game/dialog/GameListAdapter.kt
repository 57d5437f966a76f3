/*
 * Binds each NewGameData row of the mini-game list. It loads the game and gift images, styles the
 * invite button by buttonStatus, builds a partly colored play-count line and fills in the gift
 * texts. Clicks on inviteStateTv are registered as child clicks, so LittleGameDialog's item-child
 * listener receives them along with the row position.
 */
package com.ixvavel.sixninexiu.game.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewGameData
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.truncateWithDots
import app.util.GlideImageLoader

class GameListAdapter : BaseQuickAdapter<NewGameData, BaseViewHolder>(R.layout.dialog_little_game_list_item) {
    override fun convert(helper: BaseViewHolder?, item: NewGameData?) {
        GlideImageLoader.loadImageView(mContext, item?.big_loading_pic, helper?.getView<ImageView>(R.id.gameIv))
        GlideImageLoader.loadImageView(mContext, item?.gift?.img, helper?.getView<ImageView>(R.id.giftIv))
        helper?.getView<RoundTextView>(R.id.inviteStateTv)?.let {
            it.delegate?.run {
                // buttonStatus 1 gets the white, outlined style with the cancel-invite label.
                // Every other value, including a null item, gets the filled #FF567B style with the
                // start-invite label.
                if (item?.buttonStatus == 1) {
                    it.setTextColor(Color.parseColor("#FF567B"))
                    it.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    it.delegate.strokeWidth = 1
                    it.text = "取消邀请"
                } else {
                    it.setTextColor(Color.parseColor("#FFFFFF"))
                    it.delegate.setBackgroundColor(Color.parseColor("#FF567B"))
                    it.delegate.strokeWidth = 0
                    it.text = "发起邀请"
                }
            }
        }
        // With userPlayNum 12 the text is "12人玩过" (length 6), so the span covers indices 0 to 4,
        // which is "12人". When userPlayNum is null, the text starts with "null" and stays
        // uncolored.
        val str = "${item?.userPlayNum}人玩过"
        val mSpan = SpannableString(str)
        if (item?.userPlayNum != null) {
            mSpan.setSpan(ForegroundColorSpan(Color.parseColor("#ff00a2ff")),
                    0, str.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        helper?.setText(R.id.gameName, item?.name.truncateWithDots(6))
                ?.setText(R.id.playNumTv, mSpan)
                ?.setText(R.id.giftDescTv, "${item?.gift?.gname}\n${item?.gift?.price}")
                ?.setText(R.id.giftNumTv, "x${item?.gift?.num}")?.addOnClickListener(R.id.inviteStateTv)
    }
}
