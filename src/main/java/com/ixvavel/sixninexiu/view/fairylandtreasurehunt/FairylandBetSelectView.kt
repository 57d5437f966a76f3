/*
 * Makes up one selectable bet tile in the fairyland treasure hunt game. The tile holds the bet
 * config, room id, order id and attack count. updateBet picks background and multiplier images
 * from the bet's multiple and the selection flag, then writes the attack label. submitBet sends
 * the stored values through ApiSingleton.placeBet with a BetResultCallback. setSelect changes only
 * the flag, so a caller must call it before updateBet for the images and label to match.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Prizeconf
import com.ixvavel.sixninexiu.common.util.manager.ApiSingleton
import com.ixvavel.sixninexiu.view.GradientTextView

class FairylandBetSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null
    var mBetInfo: Prizeconf? = null
    var attackTimesArray: IntArray? = null
    /**
     * Read by updateBet for the label and sent as-is by submitBet.
     */
    var attackTimes = 0
    private var selected = false
    var rid = 0
    var order_id = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_fairylan_bet_select, this)
        setOnClickListener(BetSelectClickListener(this, context))
    }

    /**
     * Stores rid and tmpOrderId for submitBet, so updateBet must run before submitBet or "" and 0
     * are sent.
     */
    fun updateBet(betInfo: Prizeconf, rid: Int, tmpOrderId: String) {
        this.rid = rid
        this.order_id = tmpOrderId
        mBetInfo = betInfo
        // Multiple 20 uses the "two" drawables, 10 the "three" ones and 5 the "four" ones. Any
        // other value, such as 1 or 0, uses the "one" set.
        when (betInfo.multiple) {
            20 -> {
                if (selected) {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_two_select)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_two_multiple_select)
                } else {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_two_noselect)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_two_multiple_noselect)
                }
            }
            10 -> {
                if (selected) {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_three_select)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_three_multiple_select)
                } else {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_three_noselect)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_three_multiple_noselect)
                }
            }
            5 -> {
                if (selected) {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_four_select)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_four_multiple_select)
                } else {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_four_noselect)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_four_multiple_noselect)
                }
            }
            else -> {
                if (selected) {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_one_select)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_one_multiple_select)
                } else {
                    (findCachedView(R.id.monsterBg) as ImageView).setImageResource(R.drawable.game_fairyland_bet_one_noselect)
                    (findCachedView(R.id.monsterMultiple) as ImageView).setImageResource(R.drawable.game_fairyland_bet_one_multiple_noselect)
                }
            }
        }

        // When selected with attackTimes 3, the label shows 3. When unselected, the label always
        // shows 0 whatever attackTimes holds.
        if (selected) {
            (findCachedView(R.id.attackTimesTv) as GradientTextView).text = "攻击${attackTimes}次"
        } else {
            (findCachedView(R.id.attackTimesTv) as GradientTextView).text = "攻击0次"
        }
    }

    fun submitBet() {
        // gift_gid is turned into a string through a template, and the values are read from the
        // fields at call time.
        ApiSingleton.getInstance().placeBet(
                order_id,
                "${mBetInfo?.gift_gid}",
                attackTimes,
                rid,
                BetResultCallback(this@FairylandBetSelectView)
        )
    }

    fun isSelect(): Boolean = selected

    /**
     * This does not redraw; the images change only on the next updateBet.
     */
    fun setSelect(isSelect: Boolean) {
        selected = isSelect
    }

    /**
     * After clearing, each id is looked up again with findViewById on its next findCachedView
     * call.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The first call for monsterBg searches the tree and stores the result. Later calls return the
     * stored view without searching.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            // A view that is not found is stored as null, so the next get still returns null and
            // the lookup is retried.
            viewCache?.put(id, view)
        }
        return view
    }
}
