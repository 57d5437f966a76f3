package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.S13RankInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * Answer to the S13 rank request of [ShareViewDialog]: fills the share card (avatar, nickname,
 * dan with its level, rank) and shows it. Without data (failure, non-200 code) the card stays
 * hidden, and the share items share nothing.
 */
class ShareRankCallback(private val dialog: ShareViewDialog) : JsonResponseHandler<S13RankInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: S13RankInfo?) {
        val info = data?.data ?: return
        if (statusCode != 200 || !dialog.isShowing) {
            return
        }
        dialog.findViewById<ImageView>(R.id.share_s13_head_iv)?.let {
            ImageLoader.loadAvatar(dialog.mContext, info.headimage, it)
        }
        dialog.findViewById<TextView>(R.id.share_s13_nickname_tv)?.text = info.nickname
        val userdan = info.userdan
        dialog.findViewById<TextView>(R.id.share_s13_dan_tv)?.text =
            if (userdan == null) "" else userdan.name + dialog.getS13Level(userdan.grade)
        // A rank of 0 means the user is not on the list.
        dialog.findViewById<TextView>(R.id.share_s13_rank_tv)?.text =
            if (info.rank > 0) "第${info.rank}名" else "未上榜"
        dialog.findViewById<View>(R.id.share_s13_card_layout)?.visibility = View.VISIBLE
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
    }
}
