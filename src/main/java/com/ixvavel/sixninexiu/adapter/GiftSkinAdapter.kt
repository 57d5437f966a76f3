/*
 * Shows gift skins in a RecyclerView list, where a row counts as selected when its item's
 * subIsCheck is 1, and a selected row gets a check icon and a 1-px pink border. A full bind sets
 * the row width, image, name and price text, and attaches the click handler. A click changes
 * subIsCheck on the items in place and then calls notifyItemChanged with a Bundle payload, so the
 * partial bind path only restyles the border and icon. The selection is tracked by lastPosition,
 * which is shared by both bind paths, the click handler and setNewData.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

/**
 * The onClick callback receives the item, its position and a select flag. The flag is false when a
 * row becomes selected and true when the row that is already selected is tapped and cleared.
 */
class GiftSkinAdapter(
    val mContext: Context,

    val onClick: ((bean: GiftInfo, position: Int, select: Boolean) -> Unit)? = null
) : ListAdapter<GiftInfo, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<GiftInfo>() {
    /**
     * Rows are identified by gift id, so two items with the same gid count as the same row.
     */
    override fun areItemsTheSame(oldItem: GiftInfo, newItem: GiftInfo): Boolean {
        return oldItem.gid == newItem.gid
    }

    override fun areContentsTheSame(oldItem: GiftInfo, newItem: GiftInfo): Boolean {
        // Only gid and subIsCheck decide content equality, so changes to the name or price between
        // lists don't cause a rebind through diffing.
        return oldItem.gid == newItem.gid && oldItem.subIsCheck == newItem.subIsCheck
    }

    /**
     * Same-gid items reach this method only when subIsCheck differs, so the Bundle normally holds
     * that one key for the partial bind.
     */
    override fun getChangePayload(oldItem: GiftInfo, newItem: GiftInfo): Any? {
        val bundle = Bundle()
        if (oldItem.subIsCheck != newItem.subIsCheck) {
            bundle.putInt("subIsCheck", newItem.subIsCheck)
        }
        return bundle
    }


}) {
    // Row width in pixels. The value -1 means use the 105 dp default.
    var itemWidth: Int = -1

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind. Otherwise only the first payload is read, as a
        // Bundle.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position)
        } else {
            try {
                if (viewHolder is GiftSkinHolder) {
                    // A payload that is not a Bundle throws here, and the catch below falls back
                    // to a full bind.
                    val bundle = payloads[0] as Bundle
                    for (key in bundle.keySet()) {
                        when (key) {
                            "subIsCheck" -> {
                                val subIsCheck = bundle.getInt("subIsCheck", 0)
                                // A value of 1 marks the row selected and records it as
                                // lastPosition. Any other value hides the icon and sets the stroke
                                // to width 0 and transparent.
                                if (subIsCheck == 1) {
                                    lastPosition = position
                                    viewHolder.contentView.findViewById<ImageView>(R.id.item_gift_skin_select_iv)
                                        .setViewVisibility(true)
                                    viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeWidth =
                                        1
                                    viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeColor =
                                        ContextCompat.getColor(
                                            mContext,
                                            R.color.color_ff567b
                                        )
                                } else {
                                    viewHolder.contentView.findViewById<ImageView>(R.id.item_gift_skin_select_iv)
                                        .setViewVisibility(false)
                                    viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeWidth =
                                        0
                                    viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeColor =
                                        ContextCompat.getColor(
                                            mContext,
                                            R.color.transparent
                                        )
                                }
                            }
                            else -> {
                                // Any key other than subIsCheck falls back to a full bind.
                                onBindViewHolder(viewHolder, position)
                            }
                        }
                    }

                } else {
                    onBindViewHolder(viewHolder, position)
                }
            } catch (t: Throwable) {
                onBindViewHolder(viewHolder, position)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (viewHolder is GiftSkinHolder) {
                // Setting the width on each bind keeps recycled rows from keeping a width from
                // before itemWidth changed.
                if (itemWidth != -1) {
                    viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).layoutParams.width =
                        itemWidth
                } else {
                    viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).layoutParams.width =
                        mContext.dpIntToPx(105)
                }


                val giftInfo = getItem(position)
                if (giftInfo != null) {
                    // Applies the same selection styling as the payload path. This is also how
                    // lastPosition is restored on a full bind.
                    if (giftInfo.subIsCheck == 1) {
                        lastPosition = position
                        viewHolder.contentView.findViewById<ImageView>(R.id.item_gift_skin_select_iv)
                            .setViewVisibility(true)
                        viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeWidth =
                            1
                        viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeColor =
                            ContextCompat.getColor(mContext, R.color.color_ff567b)
                    } else {
                        viewHolder.contentView.findViewById<ImageView>(R.id.item_gift_skin_select_iv)
                            .setViewVisibility(false)
                        viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeWidth =
                            0
                        viewHolder.contentView.findViewById<RoundConstraintLayout>(R.id.item_gift_skin_layout).delegate.strokeColor =
                            ContextCompat.getColor(mContext, R.color.transparent)
                    }
                    // The image URL is the resolved base plus the gid and ".png", with a version
                    // query from getResourcePath, so a different resource path gives a different
                    // URL. icon_gift_default is passed as the error image.
                    GlideImageLoader.loadDiskImgWithError(
                        mContext,

                        DomainConfigManager.getInstance().resolveResourceUrl("https://img.gift-cdn.example/resource/mobile/image/gift/mgift") + "${giftInfo.gid}.png?v=${
                            InstanceHolder.getInstance().getResourcePath(
                                giftInfo.gid.toString()
                            )
                        }",
                        viewHolder.contentView.findViewById(R.id.item_gift_skin_iv),
                        R.drawable.icon_gift_default
                    )

                    (viewHolder.contentView.findViewById(R.id.item_gift_skin_title_tv) as TextView).text =
                        giftInfo.name

                    // Discounted items show discount_price, truncated to Int, with a diamond or
                    // coin suffix chosen by is_diamond. Other items show the free label when price
                    // is 0, whatever is_diamond is. For example, is_discount 0 and price 0 gives
                    // the free text.
                    if (giftInfo.is_discount == 1) {
                        if (giftInfo.is_diamond == 1) {
                            (viewHolder.contentView.findViewById(R.id.item_gift_skin_content_tv) as TextView).text =
                                "${CommonUtils.formatPriceWan(giftInfo.discount_price.toInt())}钻石"
                        } else {
                            (viewHolder.contentView.findViewById(R.id.item_gift_skin_content_tv) as TextView).text =
                                "${CommonUtils.formatPriceWan(giftInfo.discount_price.toInt())}九币"
                        }
                    } else {
                        if (giftInfo.price == 0) {
                            (viewHolder.contentView.findViewById(R.id.item_gift_skin_content_tv) as TextView).text =
                                "免费"
                        } else {
                            if (giftInfo.is_diamond == 1) {
                                (viewHolder.contentView.findViewById(R.id.item_gift_skin_content_tv) as TextView).text =
                                    "${CommonUtils.formatPriceWan(giftInfo.price)}钻石"
                            } else {
                                (viewHolder.contentView.findViewById(R.id.item_gift_skin_content_tv) as TextView).text =
                                    "${CommonUtils.formatPriceWan(giftInfo.price)}九币"
                            }

                        }
                    }
                }


                // The listener is set again on every full bind. It reads adapterPosition at click
                // time because the position this bind received may be outdated by then.
                viewHolder.contentView.setOnClickListener {
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Example: lastPosition is 2 and row 5 is tapped. Row 2 is set to 0 and row 5
                    // is set to 1, and both are notified. lastPosition becomes 5 only later, when
                    // the payload bind of row 5 runs.
                    if (lastPosition != position) {
                        // The bounds check skips a lastPosition left over from a longer list.
                        if ((lastPosition > -1) && (currentList.size > lastPosition)) {
                            val get = getItem((lastPosition))
                            get.subIsCheck = 0
                            val bundle = Bundle()
                            bundle.putInt("subIsCheck", 0)
                            notifyItemChanged(lastPosition, bundle)
                        }
                        val get = getItem((position))
                        get.subIsCheck = 1
                        val bundle = Bundle()
                        bundle.putInt("subIsCheck", 1)
                        notifyItemChanged(position, bundle)
                        // getItem(position) is the item that was just flagged 1.
                        onClick?.invoke(getItem(position), position, false)
                    } else {
                        // Tapping the already selected row clears it and resets lastPosition here
                        // at once, since the payload bind for value 0 does not touch it.
                        val get = getItem((lastPosition))
                        get.subIsCheck = 0
                        val bundle = Bundle()
                        bundle.putInt("subIsCheck", 0)
                        notifyItemChanged(lastPosition, bundle)
                        lastPosition = -1
                        onClick?.invoke(getItem(position), position, true)
                    }


                }
            }
        } catch (t: Throwable) {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_skin, parent, false)
        return GiftSkinHolder(view)
    }

    // Position of the selected row, or -1 when none is selected. Binds of rows with subIsCheck 1
    // set it, and clearing a selection resets it.
    var lastPosition = -1

    // Clears the current selection on the old list before submitting the new one. The flag is
    // changed on the item object, so the same GiftInfo reused in the new list stays unselected.
    fun setNewData(giftInfos: List<GiftInfo>) {
        if ((lastPosition > -1) && (currentList.size > lastPosition)) {
            val get = getItem((lastPosition))
            get.subIsCheck = 0
            val bundle = Bundle()
            bundle.putInt("subIsCheck", 0)
            notifyItemChanged(lastPosition, bundle)
            lastPosition = -1
        }
        submitList(giftInfos)
    }

    // The item id follows the position, not the gid.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
