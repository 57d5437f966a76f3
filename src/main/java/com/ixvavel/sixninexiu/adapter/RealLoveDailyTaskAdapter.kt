/*
 * Fills rows of item_reallove_daily_task from taskList. The task id picks the icon, the name, the
 * description and whether the gift reminder or the divider is visible. The task status picks the
 * style of the state button. onCreateViewHolder inflates each row and onBindViewHolder fills it on
 * every bind. A click on a row sends its position and task bean to the callback registered through
 * setOnItemClickListener. When isAnchor is true, the state button is hidden on every row. Because
 * isAnchor and taskList are read afresh on each bind, changes to them appear only after the
 * RecyclerView rebinds the rows.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import java.util.ArrayList

import app.fragment.ItemValueCallback

class RealLoveDailyTaskAdapter(
    val context: Context,
    var isAnchor: Boolean,
    var taskList: ArrayList<RealLoveDailyTaskInfo.DataBean.ListBean>
) : RecyclerView.Adapter<RealLoveDailyTaskAdapter.RealLoveDailyTaskHolder>() {

    /**
     * This stays null until setOnItemClickListener is called. While it is null, row clicks do
     * nothing because of the safe call in the click handler.
     */
    private var onItemClickListener: ItemValueCallback<RealLoveDailyTaskInfo.DataBean.ListBean>? = null

    fun setOnItemClickListener(onItemClickListener: ItemValueCallback<RealLoveDailyTaskInfo.DataBean.ListBean>?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The count comes straight from taskList, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(holder: RealLoveDailyTaskHolder, position: Int) {
        val taskBean = taskList[position]

        // Ids 6 to 9 each get a fixed icon and fixed text. Ids 7, 8 and 9 add progress to the
        // description, so completed 2 and total 5 ends the text with "（2/5）". Every branch sets
        // both the gift reminder and the divider visibility, because a reused row may still hold
        // another task's settings.
        if (taskBean.id==6){
            holder.view.findViewById<ImageView>(R.id.iv_reallove_task_icon)
                .setImageResource(R.drawable.icon_reallove_task_daka)
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_name).text = "打卡"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_desc).text="每日进入直播间自动打卡可获得10点真爱值"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_giftremind).visibility= View.GONE
            holder.view.findViewById<View>(R.id.view_line).visibility= View.VISIBLE
        }else if(taskBean.id==7){
            holder.view.findViewById<ImageView>(R.id.iv_reallove_task_icon)
                .setImageResource(R.drawable.icon_reallove_task_peiban)
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_name).text = "陪伴"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_desc).text="每日观看5分钟可获得3点真爱值（${taskBean.completed }/${taskBean.total }）"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_giftremind).visibility= View.GONE
            holder.view.findViewById<View>(R.id.view_line).visibility= View.VISIBLE
        }else if(taskBean.id==8){
            holder.view.findViewById<ImageView>(R.id.iv_reallove_task_icon)
                .setImageResource(R.drawable.icon_reallove_task_hudong)
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_name).text = "互动"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_desc).text="每日在直播间发言一次可获得3点真爱值（${taskBean.completed }/${taskBean.total }）"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_giftremind).visibility= View.GONE
            holder.view.findViewById<View>(R.id.view_line).visibility= View.VISIBLE
        }else if(taskBean.id==9){
            holder.view.findViewById<ImageView>(R.id.iv_reallove_task_icon)
                .setImageResource(R.drawable.icon_reallove_task_zengsong)
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_name).text = "赠送"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_desc).text="每日在直播间赠送礼物可以获得真爱值（${taskBean.completed }/${taskBean.total }）"
            // Only id 9 shows the gift reminder and hides the divider. Every other id does the
            // opposite.
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_giftremind).visibility= View.VISIBLE
            holder.view.findViewById<View>(R.id.view_line).visibility= View.GONE
        }else{
            // Any id outside 6 to 9 falls back to the first icon and a generic name, with a
            // description telling the user to update the app.
            holder.view.findViewById<ImageView>(R.id.iv_reallove_task_icon)
                .setImageResource(R.drawable.icon_reallove_task_daka)
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_name).text = "新任务"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_desc).text = "请更新app至最新版本"
            holder.view.findViewById<TextView>(R.id.tv_reallove_task_giftremind).visibility= View.GONE
            holder.view.findViewById<View>(R.id.view_line).visibility= View.VISIBLE
        }

        // Anchors never see the state button. For everyone else, status 1 gives a white background
        // with c_ff638a text, and any other status swaps the two colours and shows the to-do
        // label.
        if (isAnchor){
            holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).visibility=View.GONE
        }else{
            if (taskBean.status==1){
                holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).delegate.setBackgroundColor(context.resources.getColor(R.color.white))
                holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).setTextColor(context.resources.getColor(R.color.c_ff638a))
                holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).text = "已完成"
            }else{
                holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).delegate.setBackgroundColor(context.resources.getColor(R.color.c_ff638a))
                holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).setTextColor(context.resources.getColor(R.color.white))
                holder.view.findViewById<RoundTextView>(R.id.tv_reallove_task_state).text = "去完成"
            }
        }


        // The listener field is read when the click happens, not at bind time, so a callback set
        // after binding still receives clicks. The position and bean passed are the ones captured
        // at this bind.
        holder.view.setOnClickListener {
            onItemClickListener?.onItemChanged(position,taskBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealLoveDailyTaskHolder {
        // The row is inflated against the parent so that it gets the parent's layout params, but
        // with attachToRoot false so that the RecyclerView itself adds it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_reallove_daily_task, parent, false)
        return RealLoveDailyTaskHolder(view)
    }

    /**
     * The holder keeps only the root view, so onBindViewHolder looks up each child by id on every
     * bind.
     */
    class RealLoveDailyTaskHolder(val view: View) : RecyclerView.ViewHolder(view)
}
