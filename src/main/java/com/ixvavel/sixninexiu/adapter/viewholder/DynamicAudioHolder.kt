/*
 * Binds the audio part of a Dynamic item by showing the AudioItemView only when the item has a
 * voice URL. The view's play-status changes go to whatever currentAudioPlayPos callback the
 * adapter set, together with the bound item and its position.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class DynamicAudioHolder(view: View, @DynamicItemViewType fromType: Int,
                         @DynamicEnterFrom enterFrom: String,isMe: Boolean) : BaseDynamicContentHolder(view, fromType, enterFrom,isMe) {
    /**
     * 当前播放的音频位置回调：动态、是否播放、位置
     */
    var currentAudioPlayPos: ((Dynamic, Boolean, Int) -> Unit)? = null

    /** Sets [currentAudioPlayPos], for the adapters that pass the callback as a trailing lambda. */
    @JvmName("setCurrentAudioPlayPosCallback")
    fun setCurrentAudioPlayPos(callback: (Dynamic, Boolean, Int) -> Unit) {
        currentAudioPlayPos = callback
    }

    override fun layoutVariableViews(context: Context, dynamicInfo: Dynamic, position: Int) {
        val audioUrl = dynamicInfo.voice_url
        // Both null and whitespace-only URLs count as empty and hide the player.
        val isEmptyAudio = audioUrl.isNullOrBlank()
        if (isEmptyAudio){
            view.findViewById<AudioItemView>(R.id.audioItemView).setVisibleOrHidden(false)
        }else{
            view.findViewById<AudioItemView>(R.id.audioItemView).setVisibleOrHidden(true)
            // audioUrl is known to be non-null here because isNullOrBlank returned false.
            view.findViewById<AudioItemView>(R.id.audioItemView).setAudioItemSource(audioUrl!!,dynamicInfo.voice_duration)
        }

        // This is set on every bind, even when the player is hidden. It replaces the previous
        // item's lambda, so a recycled view reports the current dynamicInfo and position.
        view.findViewById<AudioItemView>(R.id.audioItemView).audioPlayStatus = {
            currentAudioPlayPos?.invoke(dynamicInfo, it,position)
        }

        // Only items not flagged as playing are reset, so a recycled view drops another item's
        // play state while the playing item keeps its own.
        if (!dynamicInfo.isPlayAudio) {
            /**
             * 更新为默认状态
             */
           view.findViewById<AudioItemView>(R.id.audioItemView).reset()
        }
    }

    override fun getVariableLayout() = R.layout.item_dynamic_audio

    override fun initVariableViews() {
    }

}
