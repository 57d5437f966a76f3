/*
 * Shows a ranked list of fans with one item_reallove_fans_rank row per entry in mFansList, taking
 * each fan's rank from their position in the list. The first three positions show medal drawables
 * in place of a number, and later positions show position + 1 as text. Each row also shows points,
 * nickname, avatar, an optional temporary badge, a noble badge and a love badge whose image comes
 * from AppUtils.getTrueLoveBadgeResId. rankType affects only the first row. The last row gets
 * extra bottom margin.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LoveFansListResult
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_reallove_fans_rank.view.*

import app.util.DensityUtil
import app.util.GlideImageLoader
import app.util.AppUtils

class RealLoveFansRankAdapter(private val mContext: Context, private val mFansList: ArrayList<LoveFansListResult.DataBean.RankListBean>) :
        RecyclerView.Adapter<RealLoveFansRankAdapter.RealLoveFansRankHolder>() {

    //当前排行类型
    var rankType = ""
    /**
     * The JVM name is changed so this explicit setter does not collide with the setter Kotlin
     * generates for the rankType property. Both simply assign the field.
     */
    @JvmName("setRankTypeValue")
    fun setRankType(rankType: String) {
        this.rankType = rankType
    }

    override fun getItemCount(): Int {
        return mFansList.size
    }

    override fun onBindViewHolder(holder: RealLoveFansRankHolder, position: Int) {
        val jBean = mFansList[position]

        // The badge resource is worked out once per row from loveLevel and loveTagStyle, and is
        // used by whichever branch below shows the badge.
        val resourceId=AppUtils.getTrueLoveBadgeResId(jBean.loveLevel,1,false,jBean.loveTagStyle)
        // Only an is_show_temp_badge value of 1 shows and loads the temporary badge. Any other
        // value hides it.
        if (jBean.is_show_temp_badge==1){
            holder.view.iv_temp_bage.setVisibleOrHidden(true)
            GlideImageLoader.loadImage(mContext,jBean.temp_badge_url,holder.view.iv_temp_bage)
        }else{
            holder.view.iv_temp_bage.setVisibleOrHidden(false)
        }

        if (position==0){
            val drawable_rank1 = mContext.resources.getDrawable(R.drawable.icon_reallove_fans_rank_1)
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set
            // here to its minimum size first. The number text is cleared so that only the medal
            // shows.
            drawable_rank1.setBounds(0, 0, drawable_rank1.minimumWidth, drawable_rank1.minimumHeight)
            holder.view.tv_reallove_rank_number.setCompoundDrawables(drawable_rank1, null, null, null)
            holder.view.tv_reallove_rank_number.text = ""
            // Marking this holder non-recyclable keeps the top row's view from being reused for
            // other positions.
            holder.setIsRecyclable(false)

            // Only the exact value "week" swaps the badge for the love level icon on the top row.
            if (rankType=="week"){
                //如果显示本周,则显示等级图标
                holder.view.iv_reallove_rank_lovelevel.setVisibleOrHidden(true)
                holder.view.trueLoveFans_badge_rank.setVisibleOrHidden(false)
            }else{
                //否则显示徽章
                holder.view.trueLoveFans_badge_rank.setTrueLoveFansBadgeData(jBean.loveLevel,jBean.badgeTitle,resourceId)
                holder.view.iv_reallove_rank_lovelevel.setVisibleOrHidden(false)
                holder.view.trueLoveFans_badge_rank.setVisibleOrHidden(true)
            }
        }else if (position==1){
            val drawable_rank2 = mContext.resources.getDrawable(R.drawable.icon_reallove_fans_rank_2)
            drawable_rank2.setBounds(0, 0, drawable_rank2.minimumWidth, drawable_rank2.minimumHeight)
            holder.view.tv_reallove_rank_number.setCompoundDrawables(drawable_rank2, null, null, null)
            holder.view.tv_reallove_rank_number.text = ""

            //显示徽章
            holder.view.trueLoveFans_badge_rank.setTrueLoveFansBadgeData(jBean.loveLevel,jBean.badgeTitle,resourceId)
        }else if (position==2) {
            val drawable_rank3 = mContext.resources.getDrawable(R.drawable.icon_reallove_fans_rank_3)
            drawable_rank3.setBounds(0, 0, drawable_rank3.minimumWidth, drawable_rank3.minimumHeight)
            holder.view.tv_reallove_rank_number.setCompoundDrawables(drawable_rank3, null, null, null)
            holder.view.tv_reallove_rank_number.text = ""

            //显示徽章
            holder.view.trueLoveFans_badge_rank.setTrueLoveFansBadgeData(jBean.loveLevel,jBean.badgeTitle,resourceId)
        }else{
            // For example, position 3 shows "4". The compound drawable is cleared because the
            // reused holder may still carry a medal.
            holder.view.tv_reallove_rank_number.text = (position + 1).toString()
            holder.view.tv_reallove_rank_number.setCompoundDrawables(null, null, null, null)

            //显示徽章
            holder.view.trueLoveFans_badge_rank.setTrueLoveFansBadgeData(jBean.loveLevel,jBean.badgeTitle,resourceId)
        }

        holder.view.tv_reallove_rank_count.text = jBean.points.toString()
        holder.view.tv_reallove_rank_nickname.text = jBean.nickname

        // The noble badge is loaded only when the nobleImg view is found in the row.
        if (holder.view.nobleImg!=null){
            AppUtils.loadNobleBadge(mContext,jBean.noble_badge,holder.view.nobleImg)
        }

        // In a list of 10, only position 9 gets a bottom margin of 100dp converted to pixels.
        // Every other row resets the margin to 0 so that reused holders do not keep it.
        if (position+1==mFansList.size){
            val layoutParams  = holder.view.cl_reallove_fans_rank.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0,0,0,DensityUtil.dp2px(100f))
        }else{
            val layoutParams  = holder.view.cl_reallove_fans_rank.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0,0,0,0)
        }

        // Only the exact nickname 神秘人 uses the local mystery avatar. Every other nickname loads
        // headimage through Glide.
        if ("神秘人" == jBean.nickname) {
            holder.view.iv_reallove_rank_avatar.setImageResource(R.drawable.sendgift_mystery_head_icon_new)
        } else {
            GlideImageLoader.loadHeadImage(mContext, jBean.headimage, holder.view.iv_reallove_rank_avatar)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealLoveFansRankHolder {
        // The row is inflated with attachToRoot false so that the RecyclerView adds it and it
        // keeps the parent's layout params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_reallove_fans_rank, parent, false)
        return RealLoveFansRankHolder(view)
    }


    /**
     * The holder stores only the root view, and children are reached through the synthetic view
     * properties on each bind.
     */
    class RealLoveFansRankHolder(val view: View) : RecyclerView.ViewHolder(view)
}
