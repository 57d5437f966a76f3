/*
 * Binds UserReturnLiveItem entries into R.layout.item_live_adapter rows of a BaseQuickAdapter
 * list. Each LiveHolder sizes its avatar, container and cover from the screen width once, when it
 * is created. On every bind, convert fills in the name, age, city, cover image and sex icon. Taps
 * are passed to one optional listener, with TYPE_DEFAULT or TYPE_SECOND telling which part of the
 * row was tapped.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem
import com.ixvavel.sixninexiu.common.util.ImageLoader

class UserReturnLiveAdapter(data: List<UserReturnLiveItem>) :
    BaseQuickAdapter<UserReturnLiveItem, UserReturnLiveAdapter.LiveHolder>(
        R.layout.item_live_adapter, data
    ) {

    companion object {
        /**
         * The avatar width is this share of the screen width, and its height is
         * AVATAR_HEIGHT_RATIO of that width. The container and cover pairs below follow the same
         * width-then-height rule.
         */
        private const val AVATAR_WIDTH_RATIO = 0.886f
        private const val AVATAR_HEIGHT_RATIO = 0.348f
        private const val CONTAINER_WIDTH_RATIO = 0.8f
        private const val CONTAINER_HEIGHT_RATIO = 1.208f
        private const val COVER_WIDTH_RATIO = 0.76f
        private const val COVER_HEIGHT_RATIO = 1.0f

        /**
         * Passed to the click listener: TYPE_DEFAULT for taps on the info area or the whole
         * container, TYPE_SECOND for taps on the avatar.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_SECOND = 1
    }

    /**
     * Read when a tap happens, not when a row is bound, so setting or clearing it later also
     * affects rows already on screen.
     */
    private var itemClickListener: ((UserReturnLiveItem, Int) -> Unit)? = null

    fun setItemClickListener(listener: ((UserReturnLiveItem, Int) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun getItemClickListener(): ((UserReturnLiveItem, Int) -> Unit)? = itemClickListener

    inner class LiveHolder(view: View) : BaseViewHolder(view) {
        val ivItemAvatar: ImageView = view.findViewById(R.id.ivItemAvatar)
        val tvItemName: TextView = view.findViewById(R.id.tvItemName)
        val tvItemAge: TextView = view.findViewById(R.id.tvItemAge)
        val ivItemCover: ImageView = view.findViewById(R.id.ivItemCover)
        val ivItemSex: ImageView = view.findViewById(R.id.ivItemSex)
        val itemContainer: ConstraintLayout = view.findViewById(R.id.itemContainer)
        val ivItemLocation: ImageView = view.findViewById(R.id.ivItemLocation)
        val tvItemLocation: TextView = view.findViewById(R.id.tvItemLocation)
        val userInfoContainer: ConstraintLayout = view.findViewById(R.id.userInfoContainer)

        init {
            val context = view.context
            val displayMetrics = context.resources.displayMetrics
            val totalWidth = displayMetrics.widthPixels

            // Sizes scale with the screen width; heights follow the computed widths
            ivItemAvatar.layoutParams = ivItemAvatar.layoutParams.apply {
                // On a 1080-pixel-wide screen the avatar becomes 956 by 332, the container 864 by
                // 1043 and the cover 820 by 820. toInt truncates at each step.
                width = (totalWidth * AVATAR_WIDTH_RATIO).toInt()
                height = (width * AVATAR_HEIGHT_RATIO).toInt()
            }

            itemContainer.layoutParams = itemContainer.layoutParams.apply {
                width = (totalWidth * CONTAINER_WIDTH_RATIO).toInt()
                height = (width * CONTAINER_HEIGHT_RATIO).toInt()
            }

            ivItemCover.layoutParams = ivItemCover.layoutParams.apply {
                width = (totalWidth * COVER_WIDTH_RATIO).toInt()
                height = (width * COVER_HEIGHT_RATIO).toInt()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: LiveHolder?, item: UserReturnLiveItem?) {
        holder ?: return
        item ?: return

        holder.tvItemName.text = item.nickname ?: "_ _"

        // Null and zero both hide the age. Any other value shows as the number followed by 岁.
        if (item.age == null) {
            holder.tvItemAge.visibility = View.GONE
        } else if (item.age == 0) {
            holder.tvItemAge.visibility = View.GONE
        } else {
            holder.tvItemAge.visibility = View.VISIBLE
            holder.tvItemAge.text = "${item.age}岁"
        }

        // Only the pin icon is hidden for a missing city. The text is still set, so a null city
        // clears text left over from a recycled row.
        if (item.city == null) {
            holder.ivItemLocation.visibility = View.GONE
        } else {
            holder.ivItemLocation.visibility = View.VISIBLE
        }
        holder.tvItemLocation.text = item.city

        val poster = item.phonehallposter
        if (poster != null) {
            ImageLoader.loadCoverImage(holder.itemView.context, poster, holder.ivItemCover)
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's cover
            // when this item has none.
            holder.ivItemCover.setImageDrawable(null)
        }

        // Only the exact string "1" gets the male icon. Null, empty or any other value falls back
        // to the female icon.
        if (!TextUtils.isEmpty(item.sex) && TextUtils.equals(item.sex, "1")) {
            holder.ivItemSex.setImageResource(R.drawable.icon_male)
        } else {
            holder.ivItemSex.setImageResource(R.drawable.icon_female)
        }

        holder.userInfoContainer.setOnClickListener {
            itemClickListener?.invoke(item, TYPE_DEFAULT)
        }

        holder.ivItemAvatar.setOnClickListener {
            itemClickListener?.invoke(item, TYPE_SECOND)
        }

        holder.itemContainer.setOnClickListener {
            itemClickListener?.invoke(item, TYPE_DEFAULT)
        }
    }
}
