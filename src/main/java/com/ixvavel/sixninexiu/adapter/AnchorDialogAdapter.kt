/*
 * Binds AdviseAnchorInfo entries to adapter_anchor_dialog rows, showing a poster, user count,
 * nickname, a main-tag badge and an identity cover label. The main tag decides which of two badge
 * views shows. A non-blank tagImg wins over tagName, and tagId 2 plays an animated background
 * instead of loading that image. A tag with only a name shows a rounded text pill tinted by the
 * tag's color. The cover label shows identityLabelName only when the main tag is missing or has no
 * coverImg. All binding runs inside one runCatching, so the first failing step leaves the rest of
 * that row unbound.
 */
package com.ixvavel.sixninexiu.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.util.GlideImageLoader

class AnchorDialogAdapter(data: List<AdviseAnchorInfo>)  : BaseQuickAdapter<AdviseAnchorInfo, AnchorDialogAdapter.ViewHolder>(R.layout.adapter_anchor_dialog,data) {


    /**
     * A null data skips binding entirely, and a null holder turns every view update below into a
     * no-op through the safe calls.
     */
    override fun convert(holder: ViewHolder?, data: AdviseAnchorInfo?) {


        data?.run {

            // Any exception here is swallowed. The rest of this block is then skipped for the row,
            // including the cover label.
            kotlin.runCatching {
                GlideImageLoader.loadNormalPic(
                    mContext,
                   phonehallposter,
                    holder?.icon
                )
                holder?.anchor_count?.text = usercount.toString()
                holder?.anchor_name?.text = nickname


                mainTag?.also {
                   val tagName =  it.name
                   val tagImg =  it.tagImg

                    // Reset first because the holder may have been bound to another row before.
                    holder?.iv_room_Tag?.clearAnimation()

                    if (!tagImg.isNullOrBlank()) {

                        //url不为空  显示图片
                        holder?.iv_room_Tag?.setVisibleOrHidden(true)
                        holder?.tv_left_name?.setVisibleOrHidden(false)
                        // With tagId 2 the tagImg url is not loaded; the week-star animation
                        // drawable is set as the background and started instead.
                        if(  tagId == 2){
                            // Clearing the image source keeps a previously loaded picture from
                            // covering the animated background.
                            holder?.iv_room_Tag?.setImageDrawable(null)
                            holder?.iv_room_Tag?.setBackgroundResource(R.drawable.animation_week_star)
                            val drawable: Drawable? = holder?.iv_room_Tag?.background

                            // Checked because the drawable may not be an AnimationDrawable, and
                            // start is only called when it is.
                            if (drawable is AnimationDrawable) {
                                drawable.start()
                            }

                        } else {
                            // Drops any animation background left from an earlier tagId 2 row
                            // before the url image is loaded.
                            holder?.iv_room_Tag?.background = null
                            GlideImageLoader.loadNormalImg(
                                mContext,
                                tagImg,
                                holder?.iv_room_Tag
                            )
                        }



                        //url为空  检查名字
                    } else if (!tagName.isNullOrBlank()) {
                        //名字不为空 显示ui

                        holder?.tv_left_name?.text = tagName
                        // A null or malformed color string makes parseColor throw. Wrapping it
                        // here turns that into null, so the pill keeps its previous tint instead
                        // of aborting the rest of the row.
                        kotlin.runCatching { Color.parseColor(it.color) }.getOrNull()?.let { c ->
                            holder?.tv_left_name?.delegate?.setBackgroundColor(c)
                        }
                        holder?.iv_room_Tag?.setVisibleOrHidden(false)
                        holder?.tv_left_name?.setVisibleOrHidden(true)
                    } else {

                        // A tag with neither image nor name hides both badge views, the same as a
                        // missing tag below.
                        holder?.iv_room_Tag?.setVisibleOrHidden(false)
                        holder?.tv_left_name?.setVisibleOrHidden(false)
                    }


                } ?: run {

                    //空
                    holder?.iv_room_Tag?.setVisibleOrHidden(false)
                    holder?.tv_left_name?.setVisibleOrHidden(false)
                }



                // For example, a mainTag whose coverImg is non-blank hides the label even when
                // identityLabelName is set. A null mainTag with identityLabelName "abc" shows
                // "abc".
                if( mainTag == null || mainTag?.coverImg.isNullOrBlank()) {
                    //空
                    if(!TextUtils.isEmpty (identityLabelName) ){
                        holder?.coverLabelTv?.visibility= View.VISIBLE
                        holder?.coverLabelTv?.text = identityLabelName
                    }else{
                        holder?.coverLabelTv?.visibility= View.GONE
                    }

                }else{
                    holder?.coverLabelTv?.visibility= View.GONE

                }







           }


        }

    }


    /**
     * Finds each child view once when the holder is created, and the casts fail if the layout's
     * view types differ.
     */
    class ViewHolder constructor(view: View) : BaseViewHolder(view){

        var icon: ImageView = view.findViewById(R.id.icon) as ImageView

        val anchor_count: TextView = view.findViewById(R.id.anchor_count) as TextView
        val anchor_name: TextView = view.findViewById(R.id.anchor_name) as TextView
        val iv_room_Tag: ImageView = view.findViewById(R.id.iv_room_Tag) as ImageView
        val tv_left_name: RoundTextView = view.findViewById(R.id.tv_left_name) as RoundTextView
        val coverLabelTv: TextView = view.findViewById(R.id.coverLabelTv) as TextView
    }

}
