/*
 * RecyclerView adapter that shows contribution top users with layout_contribut_user_day. Each bind
 * loads the avatar, formats price into a compact label with default colors, then styles the row by
 * user.type. Types 1 and 2 get a bordered avatar with badge and colors by type and rank. Any other
 * type gets an unbordered avatar whose label is hidden at zero price. A non-empty loveKingUrl is
 * applied after the type styling, so its badge, avatar geometry and border win. rank_status and
 * userList are read at bind time, so changing them shows only after the rows are rebound.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ContributionTopUser
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getDrawableId
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.util.GlideImageLoader

/**
 * userList is read directly by getItemCount and onBindViewHolder. Assigning a new list does not
 * refresh rows by itself.
 */
class ContributionTopUserAdapter(
    val context: Context,
    var userList: List<ContributionTopUser>
) : RecyclerView.Adapter<ContributionTopUserAdapter.ContributionTopUserHolder>() {
    //为2时隐藏贡献值
    var rank_status: Int = 0
    /**
     * When this is null, taps on a row do nothing.
     */
    var onUserClick: ((ContributionTopUser) -> Unit)? = null

    class ContributionTopUserHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Values below 10000 are shown as they are. Larger values are shown in units of 10000 with a
     * "w" suffix. For example, 9999 gives "9999", 15000 gives "1.5w", 1000000 gives temp 100,
     * which is not above 100, so "100.0w", and 1234567 gives temp 123, so "123w" after integer
     * division. String.format uses the default locale, so the decimal separator can vary.
     */
    private fun convertNumber(number: Long): String {
        return if (number < 10000) {
            number.toString()
        } else {
            val temp = (number / 10000)
            if (temp > 100) "${temp}w"
            else String.format("%.1f", (number.toDouble() / 10000)) + "w"
        }
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: ContributionTopUserHolder, position: Int) {
        val user = userList[position]
        GlideImageLoader.loadPicWithPlaceholder(
            context, user.head,
            holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar),
            R.drawable.icon_head_default
        )

        val loveKingUrl = user.loveKingUrl
        val hasLoveKing = !loveKingUrl.isNullOrEmpty()
        
        // The love-king image is cleared when there is no URL, so a recycled row cannot keep the
        // previous user's image.
        holder.view.findViewById<ImageView>(R.id.iv_contribution_love_king)?.setVisibleOrHidden(hasLoveKing)
        if (hasLoveKing) {
            // hasLoveKing already guarantees a non-null URL. The elvis only satisfies the
            // parameter type.
            GlideImageLoader.loadImageView(context, loveKingUrl ?: "", holder.view.findViewById<ImageView>(R.id.iv_contribution_love_king))
        } else {
            holder.view.findViewById<ImageView>(R.id.iv_contribution_love_king)?.setImageDrawable(null)
        }
        
        // White text on a translucent dark fill is the default, reset on every bind. The branches
        // below override it for types 1 and 2.
        holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.text = convertNumber(user.price)
        holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.setGradientColors(Color.parseColor("#88000000"),Color.parseColor("#88000000"))
        
        // Types 1 and 2 share the border and the rank_status check. Type 1 shows the month-top
        // badge with no top margin. Type 2 shows the rank-number badge for ranks 1 to 3 with a 4dp top margin.
        when (user.type) {
            1, 2 -> {
                holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setVisibleOrHidden(true)
                holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setVisibleOrHidden(rank_status != 2)

                holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.borderWidth = context.dpIntToPx(1).toFloat()
                holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FFE8E5"))
                
                updateAvatarLayout(holder, 24f, 24f, 2f, 4f, 2f)
                
                if (user.type == 1) {
                    holder.view.findViewById<ImageView>(R.id.iv_contribution_month_top)?.setVisibleOrHidden(true);
                    holder.view.findViewById<ImageView>(R.id.iv_contribution_day_number)?.setVisibleOrHidden(false);

                    // Type 1 ends with a 0dp top margin, a gold border and a light-to-orange label
                    // gradient with dark text.
                    updateAvatarLayout(holder, 24f, 24f, 2f, 0f, 2f)
                    
                    holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FFEAA3"))
                    holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.setGradientColors(Color.parseColor("#FFF3E8"), Color.parseColor("#EB6913"));
                    holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setTextColor(ContextCompat.getColor(context, R.color.color_923A00));
                } else {
                    holder.view.findViewById<ImageView>(R.id.iv_contribution_month_top)?.setVisibleOrHidden(false);
                    // Rank 2, for example, loads ic_top_number_2 by resource name.
                    holder.view.findViewById<ImageView>(R.id.iv_contribution_day_number)?.setVisibleOrHidden(user.rank <= 3);

                    updateAvatarLayout(holder, 24f, 24f, 2f, 4f, 2f)

                    if (user.rank <= 3) {
                        holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.view.findViewById<ImageView>(R.id.iv_contribution_day_number)?.setBackgroundResource(getDrawableId(context, "ic_top_number_${user.rank}"));
                    }
                    
                    // Ranks above 3 keep the #FFE8E5 border and the default translucent label set
                    // earlier.
                    when (user.rank) {
                        1 -> {
                            holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FFB000"))
                            holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.setGradientColors(Color.parseColor("#FFB200"), Color.parseColor("#FFB200"))
                        }
                        2 -> {
                            holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#B0B3FF"))
                            holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.setGradientColors(Color.parseColor("#B0B3FF"), Color.parseColor("#B0B3FF"))
                        }
                        3 -> {
                            holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#A76F45"))
                            holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.setGradientColors(Color.parseColor("#A76F45"), Color.parseColor("#A76F45"))
                        }
                    }
                }
            }
            else -> {
                // Types other than 1 and 2 show no badge and have a 0 border width.
                holder.view.findViewById<ImageView>(R.id.iv_contribution_month_top)?.setVisibleOrHidden(false);
                holder.view.findViewById<ImageView>(R.id.iv_contribution_day_number)?.setVisibleOrHidden(false);

                updateAvatarLayout(holder, 24f, 24f, 2f, 0f, 2f)

                holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setVisibleOrHidden(true);
                // Beyond the rank_status rule, the label is also hidden when price is exactly 0.
                holder.view.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setVisibleOrHidden(rank_status != 2 && user.price != 0L);
                holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.borderWidth = 0f;
            }
        }
        // This runs after the type branch, so it overrides that branch's badges, margins and
        // border for love-king users.
        if (hasLoveKing) applyLoveKingStyle(holder)
        // The listener is replaced on each bind, so a tap always reports the user bound to this
        // row at that moment.
        holder.view.setOnClickListener { onUserClick?.invoke(user) }
    }

    /**
     * Converts each dp value with dpToPx, edits the avatar's existing ConstraintLayout params and
     * assigns them back so the new size and margins take effect. It does nothing when the avatar
     * is missing or its params are another type.
     */
    private fun updateAvatarLayout(holder: ContributionTopUserHolder, widthDp: Float, heightDp: Float, startDp: Float, topDp: Float, endDp: Float) {
        (holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.width = context.dpToPx(widthDp)
            it.height = context.dpToPx(heightDp)
            it.marginStart = context.dpToPx(startDp)
            it.marginEnd = context.dpToPx(endDp)
            it.topMargin = context.dpToPx(topDp)
            holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.layoutParams = it
        }
    }

    /**
     * Hides both rank badges and raises the love-king image above its siblings. It also sets the
     * avatar to 24.5dp with a 3.75dp start margin and no top or end margin.
     */
    private fun applyLoveKingStyle(holder: ContributionTopUserHolder) {
        holder.view.findViewById<ImageView>(R.id.iv_contribution_month_top)?.setVisibleOrHidden(false)
        holder.view.findViewById<ImageView>(R.id.iv_contribution_day_number)?.setVisibleOrHidden(false)
        holder.view.findViewById<ImageView>(R.id.iv_contribution_love_king)?.bringToFront()
        
        updateAvatarLayout(holder, 24.5f, 24.5f, 3.75f, 0f, 0f)
        
        // The border width is 0.5dp computed from the density. On a density of 3 that gives 1.5px.
        holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.borderWidth = context.resources.displayMetrics.density * 0.5f
        holder.view.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FDB600"))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContributionTopUserHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return ContributionTopUserHolder(LayoutInflater.from(context).inflate(R.layout.layout_contribut_user_day, parent, false))
    }
}
