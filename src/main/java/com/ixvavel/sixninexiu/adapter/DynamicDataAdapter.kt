/*
 * Drives a RecyclerView feed of Dynamic items, with an optional header row at position 0 built
 * from dynamicTopBean whenever it holds any topics or advertiseInfos. Each row's view type is
 * taken from Dynamic.type and picks which holder subclass is created; when the header exists,
 * adapter positions are shifted by one against dynamicList. Binding hands each item to its holder
 * and wires listeners that record the last touched item in currentDynamic, which is read back
 * through data. Audio holders report play state, which is written onto the list items. Image taps
 * open a PhotoAlbumUtils overlay on the host activity's root view until it closes or cancleSelect
 * is called.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.audio.DynamicHelper
import app.util.LogUtil
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicContentHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicAudioHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicSystemHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicTopicHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicVideoHolder
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicTopBean
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils
import android.content.Context

/**
 * dynamicList is the caller's ArrayList object, and addDatas and setDatas mutate that same
 * instance in place.
 */
class DynamicDataAdapter(val context: Context?,val enterFrom:String,val dynamicTopBean: DynamicTopBean? = null, var dynamicList: ArrayList<Dynamic>,val fromType: Int,val isMe:Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Non-null only while an album opened by onImageClick is showing; onAlbumClosed resets it to
     * null.
     */
    private var photoAlbumUtils: PhotoAlbumUtils? = null
    private var rootview : ViewGroup? = null
    /**
     * Invoked whenever an audio row reports that playback started, before the list item's flag is
     * updated.
     */
    var isAudioCurrentPlaying:(() -> Unit)? = null

    /**
     * Any type not listed here, TYPE_DYNAMIC_PICTURE included, gets an image holder in
     * onCreateViewHolder; TYPE_DYNAMIC_TOPIC is only ever returned for the header row.
     */
    companion object {
        const val TYPE_DYNAMIC_TOPIC = 11
        const val TYPE_DYNAMIC_VIDEO = 10
        const val TYPE_DYNAMIC_PICTURE = 1
        const val TYPE_DYNAMIC_AUDIO = 5
        const val TYPE_DYNAMIC_SYSTEM = 4
    }

    private var mOnClickDynamicCallBack:OnClickDynamicCallBack? = null
    /**
     * Last item reported by a holder's click listener or audio callback, kept across binds.
     */
    private var currentDynamic:Dynamic? = null

    val data:Dynamic?
        get() = currentDynamic

    val topicList:List<Topic>?
        get() = dynamicTopBean?.topics

    fun setOnClickDynamicCallBack(onClickDynamicCallBack: OnClickDynamicCallBack?) {
        mOnClickDynamicCallBack = onClickDynamicCallBack
    }

    override fun getItemCount(): Int {
        // && binds tighter than ||, so the header counts when the bean is non-null and either list
        // is non-empty; for example, 3 dynamics plus 2 topics give 4 rows.
        if (dynamicTopBean != null && (dynamicTopBean.topics != null && dynamicTopBean.topics.size > 0 || dynamicTopBean.advertiseInfos != null && dynamicTopBean.advertiseInfos.size > 0)) {
            return dynamicList.size + 1
        }
        return dynamicList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Same header test as getItemCount; with a header, position 3 reads dynamicList[2].
        if (dynamicTopBean != null && (dynamicTopBean.topics != null && dynamicTopBean.topics.size > 0 || dynamicTopBean.advertiseInfos != null && dynamicTopBean.advertiseInfos.size > 0)) {
            if (position == 0) {
                return TYPE_DYNAMIC_TOPIC
            } else {
                return dynamicList[position - 1].type
            }
        }
        return dynamicList[position].type
    }

    /**
     * Appends after the existing items and refreshes every row.
     */
    fun addDatas(datas:List<Dynamic>) {
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Empties the list before copying in the new items, so no old entries remain.
     */
    fun setDatas(datas:List<Dynamic>) {
        this.dynamicList.clear()
        this.dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Null when the list is empty.
     */
    val lastData: Dynamic?
        get() = if (this.dynamicList.isNotEmpty()) this.dynamicList[this.dynamicList.size - 1] else null

    /**
     * Expects the new item to already sit at the front of dynamicList; it shows at row 1 when the
     * header takes row 0.
     */
    fun notifyPublishDynamic() {
       if (getItemViewType(0) == TYPE_DYNAMIC_TOPIC) {
           notifyItemInserted(1)
       } else {
           notifyItemInserted(0)
       }
    }

    /**
     * With a header present, an insert shifts every later row, so the whole set is refreshed;
     * otherwise only row 0 is redrawn.
     */
    fun notifyTopic(isInsert:Boolean) {
       if (itemCount > 0 && getItemViewType(0) == TYPE_DYNAMIC_TOPIC) {
            if (isInsert) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(0)
            }
          } else {
            notifyItemChanged(0)
         }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            var dynamic:Dynamic? = null
            // On the header row, dynamic stays null and the topic branch below handles it.
            if (getItemViewType(0) == TYPE_DYNAMIC_TOPIC && position > 0) {
                dynamic = this.dynamicList[position - 1]
            } else if(getItemViewType(0) != TYPE_DYNAMIC_TOPIC) {
                dynamic = this.dynamicList[position]
            }

            // Without a context, nothing is bound and the holder keeps its previous content.
            if(this.context == null) return
            if (getItemViewType(position) == TYPE_DYNAMIC_TOPIC) {
                this.dynamicTopBean?.let { (holder as DynamicTopicHolder).setUpData(this.context, it) }
                return
            }

            if (dynamic == null) return
            (holder as BaseDynamicContentHolder).setupData(this.context,null,dynamic,position,mOnClickDynamicCallBack)

            // Listeners are set again on every bind because a holder is reused for different items
            // and must report the item it now shows.
            if (getItemViewType(position) == TYPE_DYNAMIC_VIDEO) {
                (holder as DynamicVideoHolder).setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener{
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                            currentDynamic = dynamicInfo
                    }
                })
            } else if (getItemViewType(position) == TYPE_DYNAMIC_SYSTEM) {
                (holder as DynamicSystemHolder).setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener{
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }
                })
            } else if (getItemViewType(position) == TYPE_DYNAMIC_AUDIO) {
                (holder as DynamicAudioHolder).setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener{
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }
                })
                (holder as? DynamicAudioHolder)?.setCurrentAudioPlayPos { dynamic2, b, i ->
                    currentDynamic = dynamic2
                    changeData(b, i)
                }
            } else {
                (holder as DynamicImageHolder).setOnDynamicChangeListener(object : DynamicImageHolder.ImageDynamicListener {
                    override fun onDynamicClick(dynamicInfo: Dynamic) {
                        currentDynamic = dynamicInfo
                    }

                    // Uses the dynamic captured at bind time, not the url argument, and records a
                    // view for it.
                    override fun onImageClick(pos: Int, url: String, imgs: ArrayList<ImageView>, isVideo: Boolean) {
                        onImageClick(pos, dynamic, imgs)
                        DynamicHelper.recordDynamicView(dynamic.dynamicid)
                    }
                })
            }


        } catch (e : Throwable) {
            // binding failures are logged and the row is left as it was
            LogUtil.logPrint("DynamicDataAdapter", "onBindViewHolder failed at $position: ${e.message}\n${android.util.Log.getStackTraceString(e)}")
        }
    }

    /**
     * The playing callback fires before the bounds check, so it still runs for an out-of-range
     * pos; only then is the item's flag set, and a view is recorded only when playback starts.
     */
    private fun changeData(play: Boolean, pos: Int) {
        if (play) {
            isAudioCurrentPlaying?.invoke()
        }
        if (dynamicList.isEmpty() || pos < 0 || pos >= dynamicList.size) return
        dynamicList[pos].isPlayAudio = play
        if (play) {
            DynamicHelper.recordDynamicView(dynamicList[pos].dynamicid)
        }
    }

    /**
     * Redraws all rows after a configuration change, provided there is a context.
     */
    fun onConfigurationChanged() {
        if (this.context == null) return
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header inflates its own layout, while every content type shares
        // item_dynamic_content.
        var view = if (viewType == TYPE_DYNAMIC_TOPIC) LayoutInflater.from(context).inflate(R.layout.item_dynamic_topic, parent, false)
                   else LayoutInflater.from(context).inflate(R.layout.item_dynamic_content, parent, false)
        return when(viewType) {
            TYPE_DYNAMIC_VIDEO -> DynamicVideoHolder(view,fromType,enterFrom,isMe)
            TYPE_DYNAMIC_SYSTEM -> DynamicSystemHolder(view,fromType,enterFrom,isMe)
            TYPE_DYNAMIC_TOPIC -> DynamicTopicHolder(view)
            TYPE_DYNAMIC_AUDIO -> DynamicAudioHolder(view,fromType,enterFrom,isMe)
            else ->  DynamicImageHolder(view,fromType,enterFrom,isMe)
        }
    }

    /**
     * Starts the SVG animation each time a content row is attached; the header row gets none.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is BaseDynamicContentHolder-> {
                holder.startSvgAnimation(holder.itemView)
            }
        }
    }

    /**
     * Non-empty payloads only refresh a video row's volume icon; other holders are left as they
     * are, and errors are discarded. Empty payloads fall through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // 局部刷新（视频开关声音）
            try {
                when(holder) {
                    is DynamicVideoHolder -> {
                        // 设置声音大小图片
                        if (ZalvoTiaApplication.isCharging)
                            // The icon follows a flag on the application class that is read at
                            // bind time.
                            holder.view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setImageResource(R.drawable.icon_video_volume)
                        else
                            holder.view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setImageResource(R.drawable.icon_video_no_volume)
                    }

                }
            } catch (e: Throwable) {
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Gathers the large URL of each photo and skips null entries.
     */
    private fun onImageClick(pos: Int, dynamic: Dynamic, img: ArrayList<ImageView>) {
        val files = ArrayList<String>()
        for (i in 0 until dynamic.photo.size) {
            val picturelargeurl = dynamic.photo[i].picturelargeurl
            if (picturelargeurl != null) {
                files.add(picturelargeurl)
                LogUtil.logPrint("----", "--------photothumburl----ssssss---$picturelargeurl")
            }
        }
        (context as Activity).overridePendingTransition(0, 0)
        // This takes the simple class name from the default toString form, e.g.
        // "com.ixvavel.sixninexiu.activity.SubPageActivity@4f2a1c" gives "SubPageActivity".
        val canonicalName = context.toString().substring(context.toString().lastIndexOf(".") + 1, context.toString().indexOf("@"))
        // Any activity other than the first two names is cast to PersonalInforActivity for its
        // rootView.
        when (canonicalName) {
            "SubPageActivity" -> {
                rootview = (context as SubPageActivity).rootView as ViewGroup
            }
            "MainTabActivity" -> {
                rootview = (context as MainTabActivity).rootView as ViewGroup
            }
            else -> {
                rootview = (context as PersonalInforActivity).rootView as ViewGroup
            }
        }
        // Creating the object opens the album over rootview, starting at the tapped index pos.
        photoAlbumUtils = object : PhotoAlbumUtils(img, rootview, context, pos, 1, files, null) {
            override fun onAlbumClosed() {
                // When the album closes, an event is sent carrying canBack=true, and both
                // references are cleared so a later cancleSelect does nothing.
                val data = Bundle()
                data.putBoolean("canBack", true)
                EventManager.getInstance().sendActionWithType("action_intercept_press_back",
                        1048581, data)
                rootview = null
                photoAlbumUtils = null
            }
        }
    }

    /**
     * Has an effect only while an album is open.
     */
    fun cancleSelect() {
        if (photoAlbumUtils != null) {
            photoAlbumUtils?.closeAlbum()
        }
    }

    /**
     * Passed to each content holder in setupData, so the holder reports clicks, long clicks and
     * deletes with its position.
     */
    interface OnClickDynamicCallBack {
        fun onDynamicClick(pos:Int,dynamic: Dynamic?)
        fun onDynamicLongClick(pos:Int,dynamic: Dynamic?)
        fun onDynamicDelete(pos:Int,dynamic: Dynamic?)
    }
}
