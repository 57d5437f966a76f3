/*
 * Holds the views of one sign-in day cell and passes taps on the whole cell to the given
 * ItemClickListener along with the holder's adapter position. The views are looked up once in init
 * so binding code can reuse them.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView
import app.fragment.ItemClickListener

class SignDayNewHolder(
    itemView: View,
    private val mListener: ItemClickListener?//列表的回调监听接口
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * These fields are nullable and stay null when the inflated layout lacks the matching id.
     */
    var rootView: View? = null

    var mSignDayId: TextView? = null

    var mAwardIcon: ImageView? = null

    var mAwardContentTv: TextView? = null

    var mSelectDayBg: ImageView? = null

    var mSignResultIv: ImageButton? = null

    var mContentRoot: View? = null

    var mAwardLigntBg: ImageView? = null

    var mSvgSignStroke: VoiceSouceSVGView? = null

    init {
        rootView = itemView
        mSignDayId = rootView?.findViewById(R.id.tv_sign_day_id)
        mAwardIcon = rootView?.findViewById(R.id.iv_day_award_icon)
        mAwardContentTv = rootView?.findViewById(R.id.tv_day_award)
        mSelectDayBg = rootView?.findViewById(R.id.iv_select_bg)
        mSignResultIv = rootView?.findViewById(R.id.iv_sign_result)
        mContentRoot = rootView?.findViewById(R.id.cv_content)
        mAwardLigntBg = rootView?.findViewById(R.id.iv_day_award_icon_bg)
        mSvgSignStroke = rootView?.findViewById(R.id.svg_sign_stroke)

        // Only the root view is registered, so only a tap on the cell as a whole reaches onClick.
        rootView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A null listener means the tap is ignored. adapterPosition can be
        // RecyclerView.NO_POSITION (-1) while the item is being removed, and it is passed on
        // unchanged.
        mListener?.onItemClick(adapterPosition, v)
    }


}
