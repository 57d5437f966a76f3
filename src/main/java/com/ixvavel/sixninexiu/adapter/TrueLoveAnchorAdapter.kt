/*
 * Binds a RecyclerView whose position 0 is a summary header and whose later positions each show
 * the entry of infos one index earlier. The header scans the whole list on every bind: it finds
 * the worn entry (is_rep == 1), counts entries not marked expired, and reflects pushEnable in a
 * toggle. Item rows show avatar, badge, live marker, points and daily progress, and open a profile
 * or a room when tapped. Clicks on the toggle, the more icon and the renew button go to the
 * OnItemActionListener set through setItemOnclickChangeListener. resetList only swaps fields and
 * calls no notify method, so rows change only when the adapter is next notified.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.MyToggleButton
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.config.LabelConstants
import app.util.AppUtils
import app.util.CommonUtils
import app.util.GlideImageLoader

import kotlin.math.abs

class TrueLoveAnchorAdapter(
    val context: Context,
    var infos: List<TrueLoveAnchor.DataBean.ListBean>
) :
    RecyclerView.Adapter<TrueLoveAnchorAdapter.TrueLoveHolder>() {
    //是否开启开播推送
    private var pushEnable: Boolean = false
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val TYPE_HEADER = 1
    private val TYPE_ITEM = 2
    private var listener: OnItemActionListener? = null

    /**
     * stealthDueTime is in seconds, since it is compared with currentTimeMillis divided by 1000.
     * The remaining seconds are integer-divided into whole days, e.g. 216000 s left gives 2 and
     * "到期2天". Any value from 0 to 5 days uses that short form; more days, or a time already passed
     * by a full day or more, shows the formatted date. Integer division truncates toward zero, so
     * a deadline passed by less than a day still shows 0 days.
     */
    fun deadlineStealth(stealthDueTime: Long): String {
        val stealthDate = stealthDueTime - System.currentTimeMillis() / 1000
        val stealthDay = (stealthDate).toInt() / 24 / 3600
        return if (stealthDay in 0..5) {
            "到期" + stealthDay + "天"
        } else {
            "到期 " + CommonUtils.formatDateSeconds(stealthDueTime)
        }
    }

    /**
     * One extra slot for the header, so an empty list still shows one row.
     */
    override fun getItemCount(): Int {
        return infos.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_HEADER
        }
        return TYPE_ITEM
    }

    /**
     * A null list keeps the current data, but pushEnable is always replaced.
     */
    fun resetList(infos: List<TrueLoveAnchor.DataBean.ListBean>?, pushEnable: Boolean) {
        if (infos != null) {
            this.infos = infos
        }
        this.pushEnable = pushEnable

    }

    fun setItemOnclickChangeListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    /**
     * For items, position - 1 indexes infos because the header occupies position 0.
     */
    override fun onBindViewHolder(holder: TrueLoveHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            //真爱主播列表的头部
            var usingBean: TrueLoveAnchor.DataBean.ListBean? = null
            var count = 0
            // If several entries have is_rep == 1, the last one wins; count includes every entry
            // whose is_expire is anything other than 1.
            infos.forEach {
                if (it.is_rep == 1) {
                    usingBean = it
                }
                if (it.is_expire != 1) {
                    count++
                }
            }
            // With no worn badge, the badge icon, its title and the wear label are all hidden.
            if (usingBean == null) {
                holder.view.findViewById<ImageView>(R.id.iv_reallove_user_tag).visibility = View.GONE
                holder.view.findViewById<TextView>(R.id.tv_reallove_lovename_header).visibility =
                    View.GONE
                holder.view.findViewById<TextView>(R.id.txt_reallove_wear).visibility = View.GONE
            } else {
                holder.view.findViewById<ImageView>(R.id.iv_reallove_user_tag).visibility =
                    View.VISIBLE
                holder.view.findViewById<TextView>(R.id.tv_reallove_lovename_header).visibility =
                    View.VISIBLE
                holder.view.findViewById<TextView>(R.id.txt_reallove_wear).visibility =
                    View.VISIBLE

                // usingBean is a var captured by the forEach lambda, so Kotlin cannot smart-cast
                // it here, hence the !!.
                holder.view.findViewById<ImageView>(R.id.iv_reallove_user_tag).setImageResource(
                    AppUtils.getLoveBadgeDrawable(usingBean!!.loveLevel, 1, false, usingBean!!.loveTagStyle)
                )
                holder.view.findViewById<TextView>(R.id.tv_reallove_lovename_header).setText(
                    usingBean?.badgeTitle
                )
            }

            // Up to ten badges are allowed, e.g. 3 active entries give "7"; above ten the text is
            // held at 0 instead of going negative.
            if (count <= 10) {
                holder.view.findViewById<TextView>(R.id.tv_reallove_joinmore).setText(
                    Html.fromHtml(
                        "还可以拥有<font color=\"#FD265C\">" + (10 - count) + "</font>枚真爱粉丝徽章"
                    )
                )
            } else {
                holder.view.findViewById<TextView>(R.id.tv_reallove_joinmore).setText(
                    Html.fromHtml(
                        "还可以拥有<font color=\"#FD265C\">0</font>枚真爱粉丝徽章"
                    )
                )
            }
           holder. view.findViewById<MyToggleButton>(R.id.toggle_reallove_push).setStatus(
                pushEnable
            )
            holder.view.findViewById<MyToggleButton>(R.id.toggle_reallove_push).setOnToggleStateChangeListener(
                object :
                    MyToggleButton.OnToggleStateChangeListener {
                    override fun onToggleStateChange(isCheck: Boolean) {
                        // The listener receives 1 for on and 0 for off.
                        listener?.pushStateChange(if (isCheck) 1 else 0)
                    }
                })
        } else {
            val anchor = infos[position - 1]
            // A ClassCastException while building the framed avatar is only printed, so the rest
            // of the row still binds.
            try {
                val headBox =
                    HeadBoxView(context)
                headBox.bindHeadView(holder.view.findViewById<RoundedImageView>(R.id.iv_reallove_anchor_avatar))

                headBox.setHeadFrame(anchor.headframe)
                GlideImageLoader.loadCircleImg(
                    context,
                    anchor.headimage,
                    headBox.iv_head
                )
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_nickname)?.let {
                it.text = anchor.nickname + "的真爱团"
            }
            val badgeRes = AppUtils.getLoveBadgeDrawable(anchor.loveLevel, 1, false, anchor.loveTagStyle)
            holder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setTrueLoveFansBadgeData(
                anchor.loveLevel, anchor.badgeTitle, badgeRes
            )
            // The live marker shows only when status == 1; the live drawable is loaded into it
            // below whatever its visibility.
            holder.view.findViewById<ImageView>(R.id.tv_reallove_anchor_liveing)
                ?.let { it.visibility = if (anchor.status == 1) View.VISIBLE else View.GONE }
            GlideImageLoader.loadResIdCache(context,
                R.drawable.attention_list_live,holder.view.findViewById<ImageView>(R.id.tv_reallove_anchor_liveing))
            holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_wear)
                ?.let { it.visibility = if (anchor.is_rep == 1) View.VISIBLE else View.GONE }

            holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expe)
                ?.let { it.text = "我的真爱值：" + anchor.points }

            // The sign of love_chg_range picks the color and the up or down icon. setBounds is
            // needed because setCompoundDrawables draws a drawable using its existing bounds.
            if (anchor.love_chg_range > 0) {
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).visibility =
                    View.VISIBLE
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).setTextColor(
                    context.resources.getColor(R.color.c_ff638a)
                )
                val drawable: Drawable =
                    context.resources.getDrawable(R.drawable.icon_reallove_level_up)
                drawable.setBounds(
                    0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else if (anchor.love_chg_range < 0) {
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).visibility =
                    View.VISIBLE
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).setTextColor(
                    context.resources.getColor(R.color.c_63a0ff)
                )
                val drawable: Drawable =
                    context.resources.getDrawable(R.drawable.icon_reallove_level_down)
                drawable.setBounds(
                    0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).visibility =
                    View.GONE
            }
            // Only the magnitude is shown, e.g. -12 becomes "12" beside the down icon.
            holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)?.text =
                abs(anchor.love_chg_range).toString()
            // When today's points reach or pass max_points, a limit message replaces the "day/max"
            // progress text.
            if (anchor.day_points >= anchor.max_points) {
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expeearn)
                    ?.let { it.text = "今日已达上限" }
            } else {
                holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_expeearn)
                    ?.let { it.text = "今日可得真爱值" + anchor.day_points + "/" + anchor.max_points }
            }
            holder.view.findViewById<TextView>(R.id.tv_reallove_anchor_overtime).text =
                anchor.expireStr
            // The position passed to the listener is the adapter position captured at bind time,
            // header included, so the matching infos index is position - 1.
            holder.view.findViewById<ImageView>(R.id.iv_reallove_anchor_more).setOnClickListener {
                listener?.showMore(position, anchor, holder.view.findViewById<ImageView>(R.id.iv_reallove_anchor_more))
            }
            holder.view.findViewById<RoundTextView>(R.id.tv_reallove_anchor_renew)
                .setOnClickListener {
                    listener?.renewLove(position, anchor)
                }

           // Entries that are not live (status != 1) open the profile by uid; a live one opens its
           // room as room type 7, tagged as entered from the true-love list.
           holder. view.setOnClickListener {
                if (anchor.status != 1) {
                    PersonalInforActivity.start(context, true, anchor.uid.toLong())
                } else {
                    var anchorInfo = AnchorInfo()
                    anchorInfo.rid = anchor.rid
                    anchorInfo.roomType = 7
                    anchorInfo.status = 1
                    anchorInfo.nickname = anchor.nickname
                    anchorInfo.enterFrom = LabelConstants.ENTER_FROM_TRUE_LOVE
                    AppUtils.openRoom(context, anchorInfo)
                }
            }

        }
    }

    /**
     * The header and item rows use different layouts, chosen by the view type from
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrueLoveHolder {
        val view: View = if (viewType == TYPE_HEADER) {
            LayoutInflater.from(context).inflate(R.layout.item_reallove_anchor_header, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_true_love_anchor, parent, false)
        }
        return TrueLoveHolder(view)
    }

    class TrueLoveHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callbacks for actions the adapter leaves to its host: the push toggle, renewal and the more
     * menu anchored on its icon view.
     */
    interface OnItemActionListener {
        fun pushStateChange(state: Int)
        fun renewLove(position: Int, anchorInfo: TrueLoveAnchor.DataBean.ListBean?)
        fun showMore(position: Int, anchorInfo: TrueLoveAnchor.DataBean.ListBean?, moreIcon: View)

    }
}
