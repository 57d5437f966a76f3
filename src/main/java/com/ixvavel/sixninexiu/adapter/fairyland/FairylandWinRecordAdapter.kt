/*
 * Turns each FairylandWinRecord into a time label and one sentence giving the attack count, the
 * defeated role, the gift and the seashells earned. The sentence is first built as plain text. The
 * role name, gift name and seashell amount are then found in it and colored with
 * R.color.color_f7e7a1.
 */
package com.ixvavel.sixninexiu.adapter.fairyland

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandWinRecord

class FairylandWinRecordAdapter(data: MutableList<FairylandWinRecord>) : BaseQuickAdapter<FairylandWinRecord, BaseViewHolder>(R.layout.item_fairyland_win_record, data) {

    override fun convert(helper: BaseViewHolder?, item: FairylandWinRecord?) {

        if (item == null || helper == null)
            return

        helper?.itemView?.findViewById<TextView>(R.id.time)!!.text = item.time
        val timeStr = "攻击${item.count}次， "
        val boss = item.role_name
        val treasures = item.gift_name
        val seashell = "${item.seashell}贝壳"
        // For a count of 3, role A, gift B and 50 seashells, the text reads 攻击3次， A  成功击败  B
        // ，您获得宝藏  50贝壳.
        val data = timeStr + boss + "  成功击败  " + treasures + " ，您获得宝藏  " + seashell

        val timeSp = SpannableStringBuilder(data)

        // Each span's range comes from the first indexOf match of its text in the sentence.
        // INCLUSIVE_EXCLUSIVE keeps the color off any text inserted right after the span's end.
        var bossStart = data.indexOf(boss)
        var bossEnd = bossStart + boss.length
        timeSp.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_f7e7a1)), bossStart, bossEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        var treasureStart = data.indexOf(treasures)
        var treasureEnd = treasureStart + treasures.length
        timeSp.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_f7e7a1)), treasureStart, treasureEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        var seashellStart = data.indexOf(seashell)
        var seashellEnd = seashellStart + seashell.length
        timeSp.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_f7e7a1)), seashellStart, seashellEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        helper?.itemView?.findViewById<TextView>(R.id.recordText)!!.text = timeSp

    }

}
