/*
 * Binds a topic's list of dynamics to a RecyclerView. Each row gets one of four holder classes
 * chosen by the item's type code, and the holder receives the item, the topic and the click
 * callback. Holders report back through listeners: a click on any row stores that dynamic for
 * getData, audio holders report play state into changeData, and image holders open a photo viewer
 * through onImageClick. The adapter owns dynamicList, which setDatas and addDatas change before a
 * full refresh. The open viewer lives in photoAlbumUtils until its onClose clears it.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.audio.DynamicHelper
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicContentHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicAudioHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicSystemHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicVideoHolder
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils
import com.ixvavel.sixninexiu.view.dpIntToPx

class TopicDynamicDataAdapter(
    val context: Context?,
    val enterFrom: String,
    var dynamicList: ArrayList<Dynamic>,
    val currentTopic: Topic?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnClickDynamicCallBack: DynamicDataAdapter.OnClickDynamicCallBack? = null
    /**
     * Invoked by changeData just before an item is marked as playing, so the owner can react to
     * audio starting.
     */
    var isAudioCurrentPlaying: (() -> Unit)? = null

    /**
     * Last dynamic reported by any holder's click listener; getData returns it, and this adapter
     * never resets it.
     */
    private var currentDynamic: Dynamic? = null

    /**
     * Viewer built in onImageClick and cleared in its own onClose; cancleSelect reaches it through
     * this field while it is open.
     */
    private var photoAlbumUtils: PhotoAlbumUtils? = null
    /**
     * Container handed to the viewer; set only when the host is TranslucentSubPageActivity, and
     * reset to null on close.
     */
    private var rootview: ViewGroup? = null

    /**
     * Compared against Dynamic.type; any other value falls through to the image holder in both
     * onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val TYPE_DYNAMIC_PICTURE = 1
        const val TYPE_DYNAMIC_SYSTEM = 4
        const val TYPE_DYNAMIC_AUDIO = 5
        const val TYPE_DYNAMIC_VIDEO = 10
    }


    /**
     * The callback fires whenever isPlay is true, even for a bad position, but the flag is written
     * only when pos is inside the list. A view is recorded only when playback starts, and no row
     * is refreshed here.
     */
    private fun changeData(isPlay: Boolean, pos: Int) {
        if (isPlay) {
            isAudioCurrentPlaying?.invoke()
        }
        if (dynamicList.isNotEmpty() && pos >= 0 && pos < dynamicList.size) {
            dynamicList[pos].isPlayAudio = isPlay
            if (isPlay) DynamicHelper.recordDynamicView(dynamicList[pos].dynamicid)
        }
    }

    private fun onImageClick(
        pos: Int,
        dynamic: Dynamic,
        imageViews: ArrayList<ImageView>
    ) {
        // Large URLs in photo order, skipping photos without one, so picUrl can be shorter than
        // dynamic.photo.
        val picUrl = ArrayList<String>()
        val listsize = dynamic.photo.size
        for (i in 0 until listsize) {
            dynamic.photo[i].picturelargeurl?.let { picUrl.add(it) }
        }

        (context as Activity).overridePendingTransition(0, 0)
        // Simple class name taken from the context's toString(), e.g. "Name@1a2b"
        val contextName = context.toString()
        // Requires an "@" after the last dot in the string, as the default Object.toString gives;
        // without one, substring throws.
        val name =
            contextName.substring(contextName.lastIndexOf(".") + 1, contextName.indexOf("@"))
        if (name == "TranslucentSubPageActivity") {
            rootview = (context as TranslucentSubPageActivity).rootView as ViewGroup
        }

        // Kept in a field so cancleSelect can close it; the overridden onClose below releases it.
        photoAlbumUtils = object : PhotoAlbumUtils(
            imageViews,
            rootview, context, pos, 1, picUrl, null
        ) {
            // Posts canBack=true on the back-press interception action, then drops both references
            // so the next tap builds a fresh viewer.
            override fun onClose() {
                val bundle = Bundle()
                bundle.putBoolean("canBack", true)
                EventManager.getInstance()
                    .sendActionWithType("action_intercept_press_back", 1048581, bundle)
                rootview = null
                photoAlbumUtils = null
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which also moves the 150dp bottom margin to the new
     * last row.
     */
    fun addDatas(datas: List<Dynamic>) {
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    fun cancleSelect() {
        photoAlbumUtils?.cancel()
    }

    /**
     * Null until some holder reports a click.
     */
    fun getData():Dynamic?=currentDynamic

    /**
     * Replaces the contents in place, so the dynamicList object itself stays the same.
     */
    fun setDatas(datas: List<Dynamic>) {
        dynamicList.clear()
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    fun setOnClickDynamicCallBack(onClickDynamicCallBack: DynamicDataAdapter.OnClickDynamicCallBack?) {
        mOnClickDynamicCallBack = onClickDynamicCallBack
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    override fun getItemViewType(position: Int): Int {
        // This code picks the holder class in onCreateViewHolder and the listener setup in
        // onBindViewHolder.
        return dynamicList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = dynamicList[position]
        // With a null context nothing is bound, so a recycled row keeps its previous content.
        if (context != null) {
            // Only the last row gets a 150dp bottom margin; other rows are reset to 0 because
            // recycled views may still carry it. The row's layout params must be
            // MarginLayoutParams.
            if (position == itemCount - 1) {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    0,
                    0,
                    dpIntToPx(context, 150)
                )
            } else {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    0,
                    0,
                    0
                )
            }
            // Every holder from onCreateViewHolder extends BaseDynamicContentHolder, so this cast
            // holds; the type-specific listeners are attached afterwards.
            val contentHolder = holder as BaseDynamicContentHolder
            contentHolder.setupData(
                context,
                currentTopic,
                b,
                position,
                mOnClickDynamicCallBack
            )
            if (getItemViewType(position) == TYPE_DYNAMIC_VIDEO) {
                val vanHolder = holder as DynamicVideoHolder
                vanHolder.setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener {
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }
                })
            } else if (getItemViewType(position) == TYPE_DYNAMIC_SYSTEM) {
                val systemHolder = holder as DynamicSystemHolder
                systemHolder.setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener {
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }
                })
            } else if (getItemViewType(position) == TYPE_DYNAMIC_AUDIO) {
                val audioHolder = holder as DynamicAudioHolder
                audioHolder.setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener {
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }
                })
                (holder as? DynamicAudioHolder)?.setCurrentAudioPlayPos { dynamic, isPlay, pos -> changeData(isPlay, pos) }

            } else {
                val imageHolder = holder as DynamicImageHolder
                imageHolder.setOnDynamicChangeListener(object : DynamicImageHolder.ImageDynamicListener {
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }
                    override fun onImageClick(
                        pos: Int,
                        url: String,
                        imageViews: ArrayList<ImageView>,
                        isVideo:Boolean
                    ) {
                        // Uses b captured at bind time and records a view on every image tap.
                        this@TopicDynamicDataAdapter.onImageClick(pos, b, imageViews)
                        DynamicHelper.recordDynamicView(b.dynamicid)
                    }
                })
            }
        }
    }

    /**
     * Full rebind so dp-based margins are recomputed for the new configuration.
     */
    fun onConfigurationChanged() {
        if (context != null) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All four types inflate the same item layout and pass the same trailing arguments; only
        // the holder class differs.
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_content, parent, false)
        var contentHolder: BaseDynamicContentHolder
        when {
            viewType == TYPE_DYNAMIC_SYSTEM -> {
                contentHolder = DynamicSystemHolder(view, 4, enterFrom, false)
            }
            viewType == TYPE_DYNAMIC_AUDIO -> {
                contentHolder = DynamicAudioHolder(view, 4, enterFrom, false)
            }
            viewType == TYPE_DYNAMIC_VIDEO -> {
                contentHolder = DynamicVideoHolder(
                    view,
                    4,
                    enterFrom,
                    false
                )
            }
            else -> {
                contentHolder = DynamicImageHolder(
                    view,
                    4,
                    enterFrom,
                    false)
            }
        }

        return contentHolder
    }

    /**
     * Starts each content holder's SVG animation every time its row is attached to the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BaseDynamicContentHolder) {
            holder.startSvgAnimation(holder.itemView)
        }

    }
}
