/*
 * Refreshes online status for the conversation rows currently on screen. It scans every adapter
 * position for an attached view with a non-empty visible area and collects the non-empty
 * conversation ids of those rows. It sends the ids in one batch request. Returned statuses go into
 * the shared map keyed by uid, and the adapter then redraws the span from the first to the last
 * visible row with an id, so rows can read their status from the map.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.banner.AnchorStatusApi
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.OnListStatus
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import java.util.stream.Collectors

object RefreshLimitForReplyList {
    const val REFRESH_INTERVAL = 3000L
    private var notifyEvent: (() -> Unit)? = null
    private val callBack = Runnable {
        notifyEvent?.invoke()
    }
    /**
     * Shared across calls and keyed by status uid. A later response overwrites an earlier entry
     * for the same uid, and nothing shown here removes entries.
     */
    val map = LinkedHashMap<String, OnListStatus>()
    /**
     * Returns true when getGlobalVisibleRect reports some on-screen portion with non-zero area, so
     * a partly clipped row also passes.
     */
    private fun isFullyVisible(view: View): Boolean {
        val rect = Rect()
        val globalVisibleRect = view.getGlobalVisibleRect(rect)
        return globalVisibleRect && !rect.isEmpty
    }

    fun refreshOnLineStatus(layout: ConversationListLayout) {
        val datas = layout.adapter?.datas
        val fullyVisiblePositions = mutableListOf<Int>()
        val layoutManager = layout.layoutManager as LinearLayoutManager
        if (datas.isNullOrEmpty()) {
            return
        }
        // findViewByPosition returns null for positions with no attached view, so only laid-out
        // rows are collected.
        for (position in 0 until datas.size) {
            val targetView = layoutManager.findViewByPosition(position)
            if (targetView != null && isFullyVisible(targetView)) {
                fullyVisiblePositions.add(position)
            }
        }
        LogUtil.logPrint(TAG, "fullyVisiblePositions = ${fullyVisiblePositions.size}")
        val currentlyVisibleIdsList = mutableListOf<String>()
        // Stays -1 until the first visible row with a non-empty id is found.
        var startPosition = -1
        var endPosition = -1

        fullyVisiblePositions.forEach {
            val conversationInfo = layout.adapter?.getItem(it)
            // Rows with a null or empty id are left out of the request, but the redraw range still
            // spans them if they lie between included rows.
            if (conversationInfo?.id.orEmpty().isNotEmpty()) {
                if (startPosition == -1) startPosition = it
                endPosition = it
                currentlyVisibleIdsList.add(conversationInfo?.id.orEmpty())
            }
        }
        LogUtil.logPrint(TAG, "currentlyVisibleIdsList.size = ${currentlyVisibleIdsList.size}")
        if (currentlyVisibleIdsList.isNotEmpty()) {
            // Joins the ids with commas, for example a, b and c become "a,b,c".
            val collect = currentlyVisibleIdsList.stream().collect(Collectors.joining(","))
            LogUtil.logPrint(TAG, "collect = $collect")

            AnchorStatusApi.getBatchOnlineStatus(collect) {
                // A null or empty response leaves both the map and the list unchanged.
                if (it != null && it.isNotEmpty()) {
                    it.forEach { status->
                        map[status.uid] = status
                    }

                    // With startPosition 2 and endPosition 5, this redraws 5 - 2 + 1 = 4 rows,
                    // covering positions 2 to 5.
                    layout.adapter?.notifyItemRangeChanged(startPosition, endPosition - startPosition + 1)
                }
            }
        }
    }

    const val TAG = "RefreshLimitForReplyList"
}
