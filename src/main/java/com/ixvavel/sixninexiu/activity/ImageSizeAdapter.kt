package com.ixvavel.sixninexiu.activity

import android.graphics.Color
import app.ui.roundtext.RoundViewDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ImageSize
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * Lists ImageSize choices and highlights one row. A background and stroke mark the row at
 * selectPosition. setSelect moves the highlight and rebinds only the old and new rows. The first
 * row is selected until setSelect is called.
 */
class ImageSizeAdapter : BaseQuickAdapter<ImageSize, BaseViewHolder>(R.layout.item_image_size) {

    /**
     * This is a layout position, compared against helper.layoutPosition when binding.
     */
    private var selectPosition = 0

    private fun setItemBg(
        isSelect: Boolean,
        mDelegate: RoundViewDelegate
    ) {
        if (isSelect) {
            // Selected rows get a stroke and a dark fill; other rows get zero stroke and a
            // transparent fill.
            mDelegate.setStrokeWidth(1)
            mDelegate.setBackgroundColor(Color.parseColor("#313131"))
        } else {
            mDelegate.setStrokeWidth(dpIntToPx(mContext, 0))
            mDelegate.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setSelect(position: Int) {
        val oldPosition = selectPosition
        selectPosition = position
        // Both rows are rebound so the old one loses its highlight. If the position is unchanged,
        // the same row is simply notified twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectPosition)
    }

    override fun convert(helper: BaseViewHolder?, item: ImageSize?) {
        // Null holder or item leaves the row unbound.
        if (helper == null || item == null) {
            return
        }
        helper.getView<RoundTextView>(R.id.tv_name).apply {
            text = item.desc
            val isSelect = selectPosition == helper.layoutPosition
            setItemBg(isSelect, delegate)
        }
    }
}
