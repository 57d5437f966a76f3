/*
 * Full-width share sheet anchored at the bottom. initDatas fills a grid with three fixed share
 * targets and requests the user's rank info, passing the reply to ShareRankCallback, which holds
 * this dialog. initEvents links the cancel text and grid item clicks to listeners, and the item
 * listener shares one ShareItemHandler. The class also renders a view into a bitmap, maps a level
 * number to a Roman numeral, and logs a tracking event each time it is shown.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.GridView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import n.f0.a.adapter.ShareStyleAdapter2 as ShareAdapter
import com.ixvavel.sixninexiu.common.statistics.EventTracker
import app.net2.HttpClient as NetClient

class ShareViewDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * The order of entries here is the grid's item order, so click positions map onto these keys.
     */
    val shareList: MutableList<String> = ArrayList()

    var dialog : ProgressDialog?= null


    private fun getS13RankInfo() {
        val httpUrl = "https://www.liveshow.example/activity/activity_2022s13pk/getUserRankInfo"
        NetClient.getInstance().get(httpUrl, null, ShareRankCallback(this@ShareViewDialog))
    }


    /**
     * 将一个布局转换为一个Bitmap
     */
    fun layoutToDrawable(context: Context, view: View): Bitmap {
        // An UNSPECIFIED spec with size 0 lets the view take its natural size with no parent
        // limit. The layout then uses those measured sizes, so a view that measures to zero width
        // or height makes createBitmap throw.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.draw(c)
        BitmapDrawable(context.resources, b)
        return b
    }

    /**
     * For example, 3 gives "III", 0 gives an empty string, and any value outside 0 to 5 (such as
     * 7) gives "I".
     */
    internal fun getS13Level(gradle: Int): String {
        return when(gradle){
            0 -> {
                ""
            }
            1 -> {
                "I"
            }
            2 -> {
                "II"
            }
            3 -> {
                "III"
            }
            4 -> {
                "IV"
            }
            5 -> {
                "V"
            }
            else -> {
                "I"
            }
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initDatas() {
        super.initDatas()
        shareList.add("wx_frend")
        shareList.add("wx_circle")
        shareList.add("down_photo")

        val shareAdapter = ShareAdapter(context, shareList)
        findViewById<GridView>(R.id.gv_share)?.adapter = shareAdapter

        getS13RankInfo()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.share_cancel_tv)?.setOnClickListener(ShareCancelClickListener(this@ShareViewDialog))
        // One handler instance is shared by every item click for the life of this dialog.
        val itemHandler = ShareItemHandler(this@ShareViewDialog)

        findViewById<GridView>(R.id.gv_share)?.onItemClickListener = ShareItemClickListener(this@ShareViewDialog, itemHandler)
    }

    override fun show() {
        // The tracking event fires after the base show, on every call.
        super.show()
        EventTracker.track("999226")
    }
    override fun isBottom(): Boolean = true

    override fun isBottomPop(): Boolean = true

    override fun setDialogWith(): Float = 1.0f

    override fun getContentView(): Int = R.layout.dialog_share_view

}
