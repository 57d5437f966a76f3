/*
 * Binds a list of Props into fixed-width cards in a RecyclerView. The card width comes from
 * AppNavigator.computeItemWidth when a holder is created, and again in onConfigurationChanged,
 * which then rebinds every row. Each bind sizes and loads the cover, sets its background, and sets
 * the state label and expiry text from the item's stocktype and flags. Each of these is reset on
 * every bind because holders are reused. Clicks go to the callback set through setOnPropsClick,
 * with a type argument that tells which area was tapped.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.util.AppNavigator
import app.util.GlideImageLoader

class MyPropsAdapter(val context: Context, val propsList: List<Props>) :
    RecyclerView.Adapter<MyPropsAdapter.MyPropsHolder>() {
    /**
     * Stays null until a caller sets it, and clicks are ignored until then because it is invoked
     * with a safe call.
     */
    var onPropsClick: ((Props, position: Int, type: Int) -> Unit)? = null
    /**
     * The JVM name differs from the property's generated setter, which would otherwise have the
     * same signature and clash.
     */
    @JvmName("setOnPropsClickBlock")
    fun setOnPropsClick(onPropsClick: (Props, position: Int, type: Int) -> Unit) {
        this.onPropsClick = onPropsClick
    }
    /**
     * Overwritten in onCreateViewHolder, which RecyclerView runs before the first bind, so binds
     * use a computed width.
     */
    var itemWidth = -10

    class MyPropsHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return propsList.size
    }

    /**
     * Recomputes the width for the new configuration and rebinds all rows so existing cards take
     * it.
     */
    fun onConfigurationChanged() {
        context?.let {
            itemWidth = AppNavigator.computeItemWidth(it)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyPropsHolder, c: Int) {
        val clPropsContainer = holder.view.findViewById<CardView>(R.id.cl_props_container)
        // Set on every bind so recycled cards follow the latest itemWidth.
        clPropsContainer.layoutParams.width = itemWidth
        val b = propsList[c]
        holder.view.findViewById<TextView>(R.id.tv_prop_name).text = b?.name
        // Cover size depends on stocktype: 16, 18 and 0 get a 60 by 60 dp square, and every other
        // value gets a 74 dp width with wrapped height. Stocktype 12 also fills the beauty number
        // text.
        if (b.stocktype == 4){
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width = dpIntToPx(context,74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        } else if (b.stocktype == 11){
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width = dpIntToPx(context,74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        } else if (b.stocktype == 12){
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width = dpIntToPx(context,74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            setupBeautyNumber(holder,b.gid)
        } else if (b.stocktype == 16 || b.stocktype == 18 || b.stocktype == 0) {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width = dpIntToPx(context,60)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height = dpIntToPx(context,60)
        }else {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width = dpIntToPx(context,74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        // Shown only for stocktype 12, the branch that fills its text.
        holder.view.findViewById<TextView>(R.id.tv_beauty_number).setVisibleOrHidden(b.stocktype == 12)

        GlideImageLoader.loadPlaceholderPic(
            context,
            b.imgurl,
            holder.view.findViewById(R.id.iv_prop_cover),
            R.drawable.icon_gift_default
        )
        // A non-empty background URL is loaded into the cover container through CoverImageTarget.
        // A null or empty one falls back to a solid color, so a reused card drops its old
        // background.
        if (!TextUtils.isEmpty(b.background)) {
            Glide.with(context)
                .load(b.background)
                .into(CoverImageTarget(holder))
        } else {
            holder.view.findViewById<ConstraintLayout>(R.id.cl_prop_cover).setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9eaeb))
        }

        // Stocktype 4 shows the label when status is 1, and 11 and 12 show it when isactive is 1,
        // all with the same fixed text. Other stocktypes show a count instead, so num 3 gives
        // "X3".
        if (b.stocktype == 4) {
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrHidden(b.status == 1)
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).text = "启用中"
        } else if (b.stocktype == 11 || b.stocktype == 12) {
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrHidden(b.isactive == 1)
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).text = "启用中"
        } else {
            if (b.num > 0){
                holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrHidden(true)
                holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).text = "X" + b.num
            } else {
                // A recycled view may still show the previous item's state
                holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrHidden(false)
            }
        }

        // An is_fast_expiration of 1 switches to the highlight color and puts a fixed label before
        // deadLine. Otherwise deadLine is shown alone in color_999999.
        if (b.is_fast_expiration == 1) {
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain)
                .setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain).text =
                "即将到期 " + b.deadLine
        } else {
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain)
                .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain).text = b.deadLine
        }

        // The last argument tells a click on the bottom area (2) from one on the whole item (1)
        holder.view.findViewById<ConstraintLayout>(R.id.bottom_view).setOnClickListener { v ->
            onPropsClick?.invoke(b, c, 2)
        }

        // Replaces the listener from any earlier bind, so the callback gets this bind's item and
        // position.
        holder.view.setOnClickListener { v ->
            onPropsClick?.invoke(b, c, 1)
        }
    }

    /**
     * Sets the text and picks a color from its length: 3 characters get color_ffda9e, 4 get
     * color_333333, and 5, 6 or any other length get white. A null gid leaves the view untouched.
     */
    private fun setupBeautyNumber(holder: MyPropsHolder, gid: String?) {
        gid?.let {
            holder.view.findViewById<TextView>(R.id.tv_beauty_number).text = it
            when (gid.length) {
                6 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context,R.color.white))
                }
                5 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context,R.color.white))
                }
                4 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context,R.color.color_333333))
                }
                3 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context,R.color.color_ffda9e))
                }
                else ->{
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context,R.color.white))
                }
            }
        }
    }

    /**
     * Computes itemWidth each time a holder is created, so the binds that follow use the current
     * width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPropsHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_my_props, parent, false)
        itemWidth = AppNavigator.computeItemWidth(context)
        return MyPropsHolder(inflate)
    }

}
