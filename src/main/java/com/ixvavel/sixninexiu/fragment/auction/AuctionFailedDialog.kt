/*
 * Shows a dialog telling the user an auction was lost, with the goods' rounded cover image, name
 * and a remark. Callers pass all three values to showDialog, which stores them, shows the dialog
 * and only then looks up the views and fills them in. The confirm button's listener receives the
 * dialog itself.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class AuctionFailedDialog(val context: Activity) : BaseDialog(context) {
    lateinit var goodsName: String
    lateinit var icon: String
    lateinit var desc: String
    lateinit var ivCover: ImageView
    lateinit var tvName: TextView
    lateinit var tvRemind: TextView

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_result_makesure).setOnClickListener(ResultMakeSureClickListener(this))
    }

    fun showDialog(goodsName: String, icon: String, desc: String) {
        this.goodsName = goodsName
        this.icon = icon
        this.desc = desc
        // Calling showDialog again while the dialog is visible only refreshes the image and texts
        // instead of showing it a second time.
        if (!isShowing)
            show()
        ivCover = findViewById(R.id.iv_result_goods_cover)
        tvName = findViewById(R.id.tv_result_goods_name)
        tvRemind = findViewById(R.id.tv_result_remind)
        // The last argument is 4dp converted to pixels by ClickUtil.dip2px for the current screen.
        ImageLoader.loadRoundedImage(context, icon, ivCover, 0, ClickUtil.dip2px(context, 4f))
        tvName.text = goodsName
        tvRemind.text = desc
    }

    override fun getContentView(): Int {
        return R.layout.dialog_auction_failed
    }
}
