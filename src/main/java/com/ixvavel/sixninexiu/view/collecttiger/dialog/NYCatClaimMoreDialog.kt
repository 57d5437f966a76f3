/*
 * Shows a set of claimed cards that scroll sideways in a RecyclerView. initView sets up a
 * horizontal layout manager, the adapter and a SnapPagerHelper, imported here under the alias
 * RecyclerSpacing. initDatas copies the response list into the adapter's backing list. It then
 * picks one of three states: count == -1 is the unclaimed state, a list with more than one item
 * gets a row of page dots, and any other list gets no dots. setDotSlected moves the highlight
 * along the dot row. initEvents wires the claim button, and adds the MoreScrollListener only when
 * count is greater than 1.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CatRedRainResponse
import com.ixvavel.sixninexiu.bean.NSGetMiaoResponse
import com.ixvavel.sixninexiu.view.GradientTextView
import com.ixvavel.sixninexiu.view.SnapPagerHelper as RecyclerSpacing
import app.util.ViewUtils
import com.ixvavel.sixninexiu.view.collecttiger.NYCatClaimMoreAdapter
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class NYCatClaimMoreDialog(context: Context,val catRedRainResponse:CatRedRainResponse) : BaseDialog(context) {


    /**
     * The adapter holds this same instance. initDatas therefore changes it in place with clear and
     * addAll, and assigning a new list here would leave the adapter showing the old one.
     */
    val list:MutableList<NSGetMiaoResponse> = arrayListOf()

    private val adapter = NYCatClaimMoreAdapter(list)

    /**
     * This field is assigned only in initView. Reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager: LinearLayoutManager



    override fun getContentView(): Int {
        return R.layout.dialog_nycat_claim_more
    }

    override fun initView() {
        super.initView()
        manager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.recy).layoutManager = manager
        findViewById<RecyclerView>(R.id.recy).adapter = adapter
        // A new SnapPagerHelper is attached to recy each time initView runs.
        RecyclerSpacing().attachToRecyclerView(findViewById<RecyclerView>(R.id.recy))
    }

    override fun initDatas() {
        super.initDatas()
        // When the response list is null, nothing below runs, so the views keep their layout
        // defaults.
        catRedRainResponse.list?.let {
            list.clear()
            list.addAll(it)
            adapter.notifyDataSetChanged()
            //未领取
            if (catRedRainResponse.count == -1 ){
                findViewById<GradientTextView>(R.id.unGet).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.btClaim).setImageResource(R.drawable.ic_nytiger_getcard_unget_bt)
                findViewById<ImageView>(R.id.unGetIcon).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recy).visibility = View.INVISIBLE
                ViewUtils.setVisible(findViewById<LinearLayout>(R.id.llTop),false)
                ViewUtils.setVisible(findViewById<LinearLayout>(R.id.llDot),false)

            }else{
                // Dots appear only when the list holds more than one item, but the number of dots
                // comes from catRedRainResponse.count. For example, a list of 3 items with count 3
                // gives 3 dots with the first one selected, while a count of 0 or less gives no
                // dots.
                if (list.size>1){
                    findViewById<GradientTextView>(R.id.unGet).visibility = View.GONE
                    findViewById<ImageView>(R.id.btClaim).setImageResource(R.drawable.ic_nytiger_card_get)
                    findViewById<ImageView>(R.id.unGetIcon).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recy).visibility = View.VISIBLE

                    // The row is cleared first, so running initDatas again does not add a second
                    // set of dots.
                    findViewById<LinearLayout>(R.id.llDot).removeAllViews()
                    ViewUtils.setVisible(findViewById<LinearLayout>(R.id.llDot),true)
                    for (index in 0 until catRedRainResponse.count){
                            val tvDot = TextView(context)
                            tvDot.setBackgroundResource(R.drawable.selected_claim)
                            // Each dot is a 9dp square with 8dp of margin on its left and right.
                            val mLayoutParams = LinearLayout.LayoutParams(ViewUtils.dp2px(context,9),ViewUtils.dp2px(context,9))
                            mLayoutParams.setMargins(ViewUtils.dp2px(context,8),0,ViewUtils.dp2px(context,8),0)
                            tvDot.layoutParams = mLayoutParams
                            tvDot.isSelected = index == 0
                            findViewById<LinearLayout>(R.id.llDot).addView(tvDot)
                    }

                }else{
                    findViewById<GradientTextView>(R.id.unGet).visibility = View.GONE
                    findViewById<ImageView>(R.id.btClaim).setImageResource(R.drawable.ic_nytiger_card_get)
                    findViewById<ImageView>(R.id.unGetIcon).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recy).visibility = View.VISIBLE
                    ViewUtils.setVisible(findViewById<LinearLayout>(R.id.llDot),false)
                }
                // The top counter depends only on count, not on the list size. For example, a
                // count of 4 shows "4", and a count of 1 hides the counter.
                if (catRedRainResponse.count > 1){
                    ViewUtils.setVisible(findViewById<LinearLayout>(R.id.llTop),true)
                    findViewById<GradientTextView>(R.id.tvNum).text = catRedRainResponse.count.toString()
                }else{
                    ViewUtils.setVisible(findViewById<LinearLayout>(R.id.llTop),false)

                }

            }


        }

    }

    /**
     * Selects only the child whose index equals pos. For example, with 4 dots and pos 2, only the
     * third dot is selected. A pos outside the range deselects every dot.
     */
    internal fun setDotSlected(pos:Int){
        val childCount = findViewById<LinearLayout>(R.id.llDot).childCount
        for (item in 0 until childCount){
            findViewById<LinearLayout>(R.id.llDot).getChildAt(item).isSelected = item == pos
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.btClaim).setOnClickListener(MoreClaimClickListener(this))
        // When count is 1 or less, the method returns early, so recy gets no scroll listener.
        if (catRedRainResponse.count<=1){
            return
        }
        findViewById<RecyclerView>(R.id.recy).addOnScrollListener(MoreScrollListener(this))
    }



}
