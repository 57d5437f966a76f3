/*
 * Custom draggable layout with four image slots, each switched to its highlighted drawable when
 * its id appears in the data loaded for a group. initData asks EdgeOnJuniorLoader for a list of
 * ids and a time, and bindState redraws the slots and the countdown text from them. When all four
 * slots are filled, or when the countdown ends, a 5000 ms delayed RepeatTask calls initData again.
 * RepeatTask holds the view only through a weak reference, so the pending task does not keep the
 * view reachable.
 */
package com.ixvavel.sixninexiu.common.loveletter

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ConstraintDragLayout
import app.util.ViewUtils

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.layout_edge_on_junior.view.*

class EdgeOnJuniorView @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintDragLayout(context, attrs) {

    companion object {
        const val TAG = "EdgeOnJuniorView"

        /**
         * Ids matched in bindState; each one lights up the slot of the same name.
         */
        const val DING_ID = 2000610

        const val SAN_ID = 2000611

        const val YUAN_ID = 2000612

        const val SHENG_ID = 2000613
    }

    // Last positive time passed to bindState; a zero or negative time keeps the earlier value.
    private var countDownTime = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_edge_on_junior, this)

    }


    // Queues a reload after 5000 ms; the Runnable holds this view only weakly.
    private fun scheduleRepeat() {
        postDelayed(RepeatTask(this), 5000)
    }


    class RepeatTask(junior: EdgeOnJuniorView) : Runnable {
        private var w: WeakReference<EdgeOnJuniorView>

        init {
            w = WeakReference(junior)
        }

        /**
         * Does nothing if the view has been collected; otherwise it always reloads
         * USER_GROWTH_PLAN, whatever group was loaded first.
         */
        override fun run() {
            Log.d(TAG, "start run")
            val view = w.get()
            view?.let {
                view.initData(ActivityCenterLoader.USER_GROWTH_PLAN)
            }
        }
    }

    fun initData(groupId: Int) {
        EdgeOnJuniorLoader.load(groupId) { imgArr, time ->
            bindState(imgArr, time)
        }
    }

    // Example: ids [2000610, 2000612] highlight Ding and Yuan, and the other two slots keep their
    // defaults; the countdown branch then runs if a time is stored.
    fun bindState(ids: List<Int>, time: Long) {
        if (time > 0) {
            countDownTime = time
        }
        // Every slot is reset first, so an id missing from this call falls back to its default
        // image.
        imgYuan.setImageResource(R.drawable.edge_on_junior1)
        imgDing.setImageResource(R.drawable.edge_on_junior2)
        imgSan.setImageResource(R.drawable.edge_on_junior3)
        imgSheng.setImageResource(R.drawable.edge_on_junior4)
        ids.forEach {
            when (it) {
                DING_ID -> {
                    imgDing.setImageResource(R.drawable.edge_on_junior_ding)
                }
                SAN_ID -> {
                    imgSan.setImageResource(R.drawable.dge_on_junior_san)
                }
                YUAN_ID -> {
                    imgYuan.setImageResource(R.drawable.edge_on_junior_yuan)
                }
                SHENG_ID -> {
                    imgSheng.setImageResource(R.drawable.dge_on_junior_sheng)
                }
            }
        }
        // This counts list entries, not distinct ids, so the list only has to hold four entries.
        if (ids.size == 4) {
            tvEdgeOnJuniorCountDown.clearCountDown()
            ViewUtils.setVisible(tvEdgeOnJuniorCountDown, true)
            tvEdgeOnJuniorCountDown.text = "已完成"
            scheduleRepeat()
        } else if (countDownTime != 0L) {
            tvEdgeOnJuniorCountDown.clearCountDown()
            ViewUtils.setVisible(consEdgeOnJunior, true)
            ViewUtils.setVisible(tvEdgeOnJuniorCountDown, true)
            tvEdgeOnJuniorCountDown.startCutDown("S", countDownTime)
            // When the countdown ends, the text is hidden and another reload is queued.
            tvEdgeOnJuniorCountDown.timeOver = {
                ViewUtils.setVisible(tvEdgeOnJuniorCountDown, false)
                // 结束后再发一个
                scheduleRepeat()
            }
        }
    }


}
