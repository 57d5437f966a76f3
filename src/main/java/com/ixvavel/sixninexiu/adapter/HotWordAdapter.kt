/*
 * Plain RecyclerView adapter for hot words. Type 0 items show text, and types 1 and 2 show a Glide
 * bitmap scaled to 25dp high. Each holder keeps its pending Glide target so a rebind cancels the
 * old load first. It also keeps the layout's original background so type 2 can restore it after a
 * type 1 row made it transparent. Taps are throttled and passed to onHotWordClick with the bound
 * position and item.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.clickWithTrigger
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager

class HotWordAdapter(val context: Context, val type: Int, var hotwordList: ArrayList<HotWord>) :
    RecyclerView.Adapter<HotWordAdapter.HotWordHolder>() {

    /**
     * Set by the caller. While it is null, taps do nothing.
     */
    var onHotWordClick: ((Int, HotWord) -> Unit)? = null

    override fun getItemCount(): Int {
        return hotwordList.size
    }

    override fun onBindViewHolder(holder: HotWordHolder, position: Int) {
        val t = hotwordList[position]
        // Clearing the old target stops a slow earlier load from drawing into a row that now shows
        // another item.
        holder.target?.let {
            Glide.with(holder.view).clear(it)
            // The cleared bitmap goes back to Glide's pool, so the view must stop showing it.
            holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.setImageDrawable(null)
        }
        holder.target = null
        if (t.type == 0) {
            holder.view.findViewById<RoundTextView>(R.id.tv_hot_word)?.setVisibleOrHidden(true)
            holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.setVisibleOrHidden(false)
            holder.view.findViewById<RoundTextView>(R.id.tv_hot_word)?.apply {
                text = t.chatWord
            }
        } else if (t.type == 1 || t.type == 2) {
            holder.view.findViewById<RoundTextView>(R.id.tv_hot_word)?.setVisibleOrHidden(false)
            holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.setVisibleOrHidden(true)
            // Type 1 makes the background and stroke fully transparent with zero width. Type 2
            // writes back the values captured in the holder, because a recycled holder may still
            // carry the transparent look.
            if (t.type== 1){
                holder.view.findViewById<RoundConstraintLayout>(R.id.rc_bg).run {
                    delegate.backgroundColor = Color.parseColor("#00000000")
                }
                holder.view.findViewById<RoundConstraintLayout>(R.id.rc_bg).run {
                    delegate.strokeColor = Color.parseColor("#00000000")
                }
                holder.view.findViewById<RoundConstraintLayout>(R.id.rc_bg).run {
                    delegate.strokeWidth = 0
                }
            } else {
                holder.view.findViewById<RoundConstraintLayout>(R.id.rc_bg).run {
                    delegate.backgroundColor = holder.bgColor
                    delegate.strokeColor = holder.bgStrokeColor
                    delegate.strokeWidth = holder.bgStrokeWidth
                }
            }
            holder.target = Glide.with(holder.view)
                .asBitmap()
                .load(t.imgsrc)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        bitmap: Bitmap,
                        glideAnimation: Transition<in Bitmap>?
                    ) {
                        // The width keeps the aspect ratio at a fixed 25dp height. If 25dp is
                        // 50px, a 200x100 bitmap gets a width of 50*200/100 = 100px.
                        val k =
                            dpIntToPx(context, 25).toDouble() * bitmap.width / bitmap.height
                        holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.layoutParams?.width =
                            k.toInt()
                        holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.layoutParams?.height =
                            dpIntToPx(context, 25)
                        holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.setImageBitmap(bitmap)
                    }
                })
        }

        // A new listener is set on every bind with EmojiManager's click interval and a "you are
        // speaking too fast" message, and it replaces the previous item's handler.
        holder.view.clickWithTrigger(
            EmojiManager.getClickTime(),
            "您说话太快了，坐下来喝杯茶吧"
        ) {
            onHotWordClick?.invoke(position, t)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotWordHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hotword_room, parent, false)
        return HotWordHolder(view)
    }

    class HotWordHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This holds the in-flight bitmap load for the current item. It is null for text rows.
         */
        var target: SimpleTarget<Bitmap>? = null
        private val rcBg = view.findViewById<RoundConstraintLayout>(R.id.rc_bg)
        /**
         * These are read once from the freshly inflated layout, before any bind changes them, so
         * they hold the layout's default look.
         */
        val bgColor = rcBg.delegate.backgroundColor
        val bgStrokeColor = rcBg.delegate.strokeColor
        // The delegate reports px but its setter takes dp.
        val bgStrokeWidth = DensityUtil3.pxToDp(view.context, rcBg.delegate.strokeWidth.toFloat())
    }
}
