package com.tencent.qcloud.tim.uikit.emoji

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.EmojiRepository
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.bean.YellowFaceEmojis
import com.tencent.qcloud.tim.uikit.R

/**
 * The yellow-face tab: one section per group ("最近使用", "全部表情"), each a titled grid of
 * faces, 7 to a row. A tapped face is marked as a face of this tab (tab id 2, the tab's
 * identifier), goes to the front of the recently used faces and is handed to the click callback,
 * which writes it into the input.
 */
class EmojiFaceAdapter : BaseQuickAdapter<YellowFaceEmojis, BaseViewHolder>(R.layout.item_emoji_face_section) {

    private var identifier: String? = null
    private var myClick: ((Emojis) -> Unit)? = null

    fun setIdentifier(identifier: String?) {
        this.identifier = identifier
    }

    fun setMyClick(click: ((Emojis) -> Unit)?) {
        myClick = click
    }

    override fun convert(helper: BaseViewHolder, item: YellowFaceEmojis?) {
        helper.setText(R.id.tv_emoji_section, item?.content ?: "")
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_emoji_section)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7)
        }
        val faces = FaceGridAdapter()
        faces.setNewData(item?.emojis ?: mutableListOf())
        faces.setOnItemClickListener { adapter, _, position ->
            val emojis = adapter.data[position] as Emojis? ?: return@setOnItemClickListener
            emojis.identifier = identifier
            emojis.id = FACE_TAB_ID
            EmojiRepository.addRecentEmoji(emojis)
            myClick?.invoke(emojis)
        }
        recyclerView.adapter = faces
    }

    private class FaceGridAdapter : BaseQuickAdapter<Emojis, BaseViewHolder>(R.layout.item_emoji_small) {
        override fun convert(helper: BaseViewHolder, item: Emojis?) {
            val imageView = helper.getView<ImageView>(R.id.iv_emoji)
            Glide.with(imageView).load(item?.thumb ?: item?.src ?: item?.gif).into(imageView)
            helper.setGone(R.id.iv_emoji_lock, false)
        }
    }

    companion object {
        /** The emoji panel's tab id of the yellow faces (EmojiView inserts id-2 emojis as text). */
        const val FACE_TAB_ID = 2
    }
}
