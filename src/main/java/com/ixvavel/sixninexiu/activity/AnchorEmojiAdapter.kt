/*
 * Binds emoji items into grid cells with an image, a status badge and a checkbox shown only in
 * manage mode. Checked URLs are kept in checkedUrls so a recycled view shows the right state. Each
 * change is reported to the owner through checkChangeListener, and setNewData clears the set when
 * the list is replaced.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorEmojiListBean
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.util.GlideImageLoader

class AnchorEmojiAdapter(private val checkChangeListener: (isChecked: Boolean, url: String) -> Unit) :
    BaseQuickAdapter<AnchorEmojiListBean, BaseViewHolder>(R.layout.item_anchor_emoji) {


    private var isAdmin = false

    /**
     * Checked state is tracked by URL, so items sharing a URL share one checked state.
     */
    private val checkedUrls = mutableSetOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun notify(isAdmin: Boolean) {
        this.isAdmin = isAdmin
        notifyDataSetChanged()
    }

    override fun setNewData(data: List<AnchorEmojiListBean>?) {
        checkedUrls.clear()
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder?, item: AnchorEmojiListBean?) {
        if (helper == null || item == null) return
        GlideImageLoader.loadImageView(
            mContext,
            item.url,
            helper.getView(R.id.iv_anchor_emoji)
        )
        val checkBox = helper.getView<CheckBox>(R.id.check_box)
        val ivState = helper.getView<ImageView>(R.id.iv_anchor_emoji_state)
        // Status 1 to 3 maps to levels 0 to 2; any other status leaves the level as it was.
        if (item.status in 1..3) ivState.drawable.level = item.status - 1
        checkBox.setVisibleOrHidden(isAdmin)
        if (!isAdmin) {
            checkBox.setVisibleOrHidden(false)
        }
        // The old listener is detached first, so restoring the checked state does not report a
        // change to the activity.
        checkBox.setOnCheckedChangeListener(null)
        // An item with a null URL is shown unchecked.
        checkBox.isChecked = item.url?.let { it in checkedUrls } == true
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checkedUrls.add(item.url!!) else checkedUrls.remove(item.url!!)
            checkChangeListener(isChecked, item.url!!)
        }
    }
}
