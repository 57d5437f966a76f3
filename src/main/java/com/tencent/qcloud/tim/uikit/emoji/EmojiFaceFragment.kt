/*
 * Loads the full emoji set for id 2 and shows it in a vertical list, optionally preceded by a
 * group of recently used emojis. Before building the groups it prunes stored recent entries whose
 * keywords match no fetched emoji, so the first group can only hold emojis that still exist. Taps
 * on an emoji and on the delete button both go to the constructor's callback.
 */
package com.tencent.qcloud.tim.uikit.emoji

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.AppPreferences
import app.net2.EmojiRepository
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.bean.YellowFaceEmojis
import com.tencent.qcloud.tim.uikit.R

class EmojiFaceFragment(var clickEvent: ((Emojis) -> Unit)? = null) :
    LazyFragment() {
    private val expressTempAdapter by lazy { EmojiFaceAdapter() }

    override fun getContentViewId(): Int {
        return R.layout.fragment_emoji_face
    }


    override fun initData() {
        super.initData()
        // Filled only inside the fetch callback; when the response is null or its list is empty,
        // nothing is added and the adapter gets no data.
        var recentlyList = mutableListOf<YellowFaceEmojis>()
        EmojiRepository.fetchAllEmojis(id = 2, success = {
            if (it == null || it.list.isEmpty())return@fetchAllEmojis
            expressTempAdapter.setIdentifier(identifier = it.identifier)
            var list = it.list
            // Drop recent emojis that no longer appear in the full list
            EmojiRepository.getRecentEmojis().forEach { emojis ->
                var index :Int = -1
                // Matches on keywords alone; an entry that is not found leaves index at -1 and is
                // then removed from the recent store.
                for (i in list.indices) {
                    if(list[i].keywords == emojis?.keywords){
                        index = i
                        break
                    }
                }
                if (index == -1 && emojis != null) {
                    EmojiRepository.removeRecentEmoji(emojis)
                }
            }
            val list1 = EmojiRepository.getRecentEmojis()
            if (list1.isNotEmpty() && list1.size > 6) {
                recentlyList.add(YellowFaceEmojis("最近使用",list1))
            }
            recentlyList.add(YellowFaceEmojis("全部表情",it.list.toMutableList()))
            expressTempAdapter.setNewData(recentlyList)
        })
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recycler_emoji_all).run {
            layoutManager = LinearLayoutManager(context)
            adapter = expressTempAdapter
        }
        expressTempAdapter.setMyClick(clickEvent)
        requireView().findViewById<ImageView>(R.id.iv_emoji_delete).setOnClickListener {
            // Placeholder emoji that signals a delete
            clickEvent?.invoke(Emojis(0, "", "", 0, "", "", -1, ""))
        }
        // Clears the shared badge count once the stored preference shows the user has clicked an
        // emoji.
        if (AppPreferences.getInstance().userClickEmoji == 1){
            EmojiRepository.badgeCount.value = 0
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(clickEvent: ((Emojis) -> Unit)?): EmojiFaceFragment {
            val fragment = EmojiFaceFragment(clickEvent)
            val args = Bundle().apply {
            }
            fragment.arguments = args
            return fragment
        }
    }

}
