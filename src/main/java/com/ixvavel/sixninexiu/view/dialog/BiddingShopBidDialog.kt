/*
 * Shows a bottom-anchored bid panel where the user steps a bid amount up or down and submits it.
 * showDialog stores the goods id, starting price, increment and deposit strings, shows the dialog
 * if needed, writes the increment onto both step buttons and puts the starting price in
 * tv_num_price. That TextView holds the current bid: the minus and plus handlers parse it, move it
 * by one increment and write it back, and submitData sends its text with goodsId to
 * SubmitCallback. onStop closes an open margin-rule dialog and then notifies bidShopInterface.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast

import com.ixvavel.sixninexiu.R
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class BiddingShopBidDialog(val context:Activity):BaseDialog(context) {
    var biddingMarginRuleDialog:BiddingMarginRuleDialog?=null
    lateinit var goodsId:String
    var starPrice:String = "";//起拍价
    var incrbyPrice:String = "";//加价幅度
    var depositPrice:String = "";//保证金
    var cache = "0.0"
   val df = DecimalFormat("0.00")
    val THOUSAND: Long = 1000
    val TENTHOUSAND: Long =10000
    val TENMILLION:Long = 10000000
    val A_HUNDRED_MILLION:Long = 100000000
    /**
     * Invoked from onStop, so it fires on every stop of the dialog, whether or not a bid was
     * submitted.
     */
    var bidShopInterface:BidShopListener?=null
    interface BidShopListener {
        //竞拍响应事件
        fun onBidShopAction()
    }
    //价格达到一万时以“万”为单位显示
    private fun setTvPriceCompress(tv:TextView, price:Float) {
        // A negative price leaves the TextView's current text unchanged.
        if (price >= 0) {
            if (price >= TENTHOUSAND) {
                // For example 25000f becomes 2.5 and is shown as "2.5万".
                val priceStr = trimZero(price / TENTHOUSAND)
                tv.setText(priceStr + "万")
            } else {
                tv.setText(trimZero(price))
            }
        } else {
            return
        }

    }

    fun trimZero(price: Float): String {
        // Rounds half-up to two decimals, then strips trailing zeros; toPlainString keeps 100f as
        // "100" rather than "1E+2", and 3.10f becomes "3.1".
        val bd: BigDecimal = BigDecimal(price.toDouble()).setScale(2, RoundingMode.HALF_UP)
        return bd.stripTrailingZeros().toPlainString()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.btn_submit).setOnClickListener {
            submitData()
        }
        findViewById<RoundTextView>(R.id.tv_remove_price).setOnClickListener {
            // toFloat throws NumberFormatException if the field holds text that is not a plain
            // number, such as a value carrying the "万" suffix.
            var num = findViewById<TextView>(R.id.tv_num_price)?.text.toString().toFloat()
            // A step down is refused unless the amount is above one increment. With amount 10 and
            // increment 5 the click gives 5, and the next click is refused, so a positive
            // increment never takes the amount to zero or below.
            if(num <= incrbyPrice.toFloat()){
                Toast.makeText(context, "已达到最低出价！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            num = (num - incrbyPrice.toFloat())
            // The button's label keeps the increment in compressed form, while
            // tv_num_price keeps the full figure.
            setTvPriceCompress(findViewById<RoundTextView>(R.id.tv_remove_price)!!,incrbyPrice.toFloat())
            findViewById<TextView>(R.id.tv_num_price)?.text = trimZero(num)

        }
        findViewById<RoundTextView>(R.id.tv_add_price).setOnClickListener {
            var num =  findViewById<TextView>(R.id.tv_num_price)?.text.toString().toFloat()
            // There is no upper limit; each click adds one more increment.
            num = (num + incrbyPrice.toFloat())
            setTvPriceCompress(findViewById<RoundTextView>(R.id.tv_add_price)!!,incrbyPrice.toFloat())
            findViewById<TextView>(R.id.tv_num_price)?.text  = trimZero(num)
        }
    }

    override fun initView() {
        super.initView()
        val ly_num = findViewById<RoundLinearLayout>(R.id.ly_num)
        // Applies a black background with 0x4D alpha, about 30% opacity, to the amount row.
        ly_num?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))

    }

    override fun getContentView(): Int {
        return R.layout.dialog_bidding_shop_bid
    }

    override fun isBottomPop(): Boolean { return true}
    override fun setDialogWith(): Float { return 1f }

    override fun setBackgroundDimAlpha(): Float { return 0f }
    /**
     * The rule dialog is dismissed before the listener runs, so the listener sees no rule dialog
     * still open.
     */
    override fun onStop() {
        super.onStop()
        if(biddingMarginRuleDialog!=null){
            if(biddingMarginRuleDialog!!.isShowing){
                biddingMarginRuleDialog?.dismiss()
            }
        }
        bidShopInterface?.onBidShopAction()
    }

    /**
     * Only stores the value in cache, and only while the dialog is showing; the displayed amount
     * is not touched.
     */
    fun refershPreice(starPrice:String){
        if (isShowing==true) {
            cache = starPrice
        }
    }

    /**
     * Fields take the raw arguments first and are then overwritten with "0.0" where empty, so
     * toFloat below never parses an empty string. show() runs before the views of the layout are
     * looked up and filled in.
     */
    fun showDialog(goodsId:String, starPrice:String,incrbyPrice:String,depositPrice:String) {
        this.goodsId = goodsId
        this.starPrice = starPrice
        this.incrbyPrice = incrbyPrice
        this.depositPrice = depositPrice
        if(this.isShowing!=true){
            show()
        }
        if(TextUtils.isEmpty(starPrice)) {
            this.starPrice = "0.0"
        }
        if(TextUtils.isEmpty(incrbyPrice)) {
            this.incrbyPrice = "0.0"
        }
        if(TextUtils.isEmpty(depositPrice)) {
            this.depositPrice = "0.0"
        }
        val tvRemovePrice = findViewById<RoundTextView>(R.id.tv_remove_price)
        setTvPriceCompress(tvRemovePrice!!,this.incrbyPrice.toFloat())
        val tvAddPrice = findViewById<RoundTextView>(R.id.tv_add_price)
        setTvPriceCompress(tvAddPrice!!,this.incrbyPrice.toFloat())
        findViewById<TextView>(R.id.tv_num_price)?.text = "" + trimZero(this.starPrice.toFloat())
    }
    public fun submitData() {
        var httpClient: HttpClient = HttpClient.getInstance()
        var requestParams = NSRequestParams()
        requestParams.put("goods_id",goodsId)
        // The amount is sent as the displayed text, i.e. the trimZero form such as "12.5".
        requestParams.put("amount",findViewById<TextView>(R.id.tv_num_price)?.text.toString())
        httpClient.request(
            "https://api.livestream.example/shopMall/shopMall/submitAuctionPrice",
            requestParams, SubmitCallback(this)

        )
    }


}
