/*
 * Shows one cat card in a dialog. initView loads coverUrl into ivCat, shows count in the tvNum
 * badge only when it is positive, and gives the claim button a ClaimClickListener that holds this
 * dialog. fitterView sizes the image and the button as fixed fractions of the screen width.
 * initView also posts a FitViewRunnable that holds this dialog.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.ViewUtils
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class NYCatClaimDialog(context: Context,val coverUrl:String,val count:Int) : BaseDialog(context) {


    override fun getContentView(): Int {
        return R.layout.dialog_nycat_claim
    }

    /**
     * Read once on first use, so both sizing passes in fitterView use the same screen width.
     */
    private val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // post queues the runnable on the view's message loop, so it runs after initView returns
        // instead of during it.
        findViewById<ImageView>(R.id.ivCat).post(FitViewRunnable(this))
        ImageLoader.loadImage(context,coverUrl,findViewById<ImageView>(R.id.ivCat))
        if (count>0){
            ViewUtils.setVisible(findViewById<TextView>(R.id.tvNum),true)
            findViewById<TextView>(R.id.tvNum).text = count.toString()
        }else{
            // For zero or negative counts the badge is INVISIBLE rather than GONE, so it still
            // takes up its space in the layout.
            findViewById<TextView>(R.id.tvNum).visibility = View.INVISIBLE
        }
        findViewById<ImageView>(R.id.btClaim).setOnClickListener(ClaimClickListener(this))
    }



    /**
     * Example on a 1080 px wide screen: ivCat is 725 x 903 (1080*0.672=725.76, then
     * 725*1.246=903.35), and btClaim is 406 x 109 (406*0.2695=109.4).
     */
    internal fun fitterView(){
        val ivCat = findViewById<ImageView>(R.id.ivCat)
        val mLayoutParams1 = ivCat.layoutParams
        mLayoutParams1.width = (widthScreen*0.672).toInt()
        // height follows the already truncated width
        mLayoutParams1.height = (mLayoutParams1.width*1.246).toInt()
        ivCat.layoutParams = mLayoutParams1

        val btClaim = findViewById<ImageView>(R.id.btClaim)
        val mLayoutParams2 = btClaim.layoutParams
        mLayoutParams2.width = (widthScreen*0.376).toInt()
        mLayoutParams2.height = (mLayoutParams2.width*0.2695).toInt()
        btClaim.layoutParams = mLayoutParams2

    }





}
