/*
 * Shows the outcome of a blind box gift as a dialog. When the base dialog runs initView, setUI
 * fills the dialog. It adds one row for each of at most two gifts, chooses a title image from
 * isVip, and closes the dialog on the close button or after two seconds. Each row inflates a row
 * layout, loads a gift image whose URL is built from the gift id, and shows the gift's name and
 * count.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.DomainConfigManager
import app.util.InstanceHolder
import kotlinx.android.synthetic.main.dialog_blind_box_gift_result.*
import java.net.MalformedURLException

class BlindBoxGiftResultDialog(context: Context, var isVip: Boolean, var giftResult: List<BlindBoxGiftResultInfo>): BaseDialog(context) {

    companion object {
        fun newInstance(context: Context, isVip: Boolean, giftResult: ArrayList<BlindBoxGiftResultInfo>): BlindBoxGiftResultDialog
        {
            return BlindBoxGiftResultDialog(context, isVip, giftResult)
        }
    }

    override fun getContentView(): Int = R.layout.dialog_blind_box_gift_result

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        setUI()
    }

    override fun initEvents() {
        super.initEvents()
    }

    fun setUI()
    {
        // Clears old rows first, so calling setUI again rebuilds the list instead of adding to it.
        ll_gift_container?.removeAllViews()
        if(giftResult.isNotEmpty())
        {
            // only the first two gifts are shown
            if(giftResult.size > 2)
            {
                // This replaces the property with a two-element view of the list, so later calls
                // to setUI see only those two gifts.
                giftResult = giftResult.subList(0, 2)
            }
            for (it in giftResult)
            {
                // Inflated with attachToRoot false, so the row joins the container only through
                // addView below.
                val infalteView = LayoutInflater.from(context).inflate(R.layout.layout_blind_box_gift_result, ll_gift_container, false)
                val sign = InstanceHolder.getInstance().getResourcePath("" + it.gid)
                // The URL is the resolved base path, then the gid, then ".png?v=", then sign. For
                // gid 12 this gives "...mgift12.png?v=" followed by the signed path.
                val str = DomainConfigManager.getInstance().resolveResourceUrl("https://img.media-cdn.example/resource/mobile/image/gift/mgift") + "" + it.gid + ".png?v=" + sign
                ImageLoader.load(context, str, infalteView.findViewById<ImageView>(R.id.iv_gift_img))
                infalteView?.findViewById<TextView>(R.id.tv_gift_name)?.setText(it.name)
                infalteView?.findViewById<TextView>(R.id.tv_gift_num)?.setText(it.count.toString())
                ll_gift_container?.addView(infalteView)
            }
        }
        // VIP users get the "get" title image; everyone else gets the "send" one.
        iv_result_title?.setImageResource(if(isVip) R.drawable.icon_8years_gift_get else R.drawable.icon_8years_gift_send)

        iv_result_colse?.setOnClickListener {
            dismiss()
        }

        // Dismisses the dialog 2000 ms after setUI runs. Nothing is posted if iv_result_bg is
        // missing from the layout.
        iv_result_bg?.postDelayed({
            dismiss()
        }, 2000)
    }
}
