/*
 * Announces a successful sign-in with a title, three gift slots (icon and count text), an optional
 * description and one OK button. Views are looked up in initView, so the setters below only take
 * effect after that; before it, their null checks make the text updates do nothing. OK dismisses
 * and then reports 1, and onDismiss reports 16. Gray mode is applied from preferences before
 * onCreate, exactly as in the prompt dialog. Each gift setter also adjusts line spacing when the
 * count text ends in a digits-only line.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.net.MalformedURLException
import app.banner.AppPreferences
import app.util.AppNavigator
import app.util.GlideImageLoader

/**
 * 签到成功的弹窗
 */
class SignSuccessDialog(context: Context) : BaseDialog(context) {
    private var iv_clode: View? = null
    private var tv_title: TextView? = null
    private var iv_gift_icon1: ImageView? = null
    private var tv_gift_num1: TextView? = null

    private var iv_gift_icon2: ImageView? = null
    private var tv_gift_num2: TextView? = null
    private var iv_gift_icon3: ImageView? = null
    private var tv_gift_num3: TextView? = null
    private var tv_gift_desc: TextView? = null

    private var btn_ok: RoundTextView? = null

    /**
     * These three values are read back by the base dialog through setDialogWith, setOnKeyDown and
     * setOnBackgroundDismiss.
     */
    private val mDialogWith = 0.75f
    private val mOnKeyDown = true
    private var isCancel = true
    private var mContext: Context? = context
    override fun getContentView(): Int {
        return R.layout.dialog_sign_success
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        iv_clode = findViewById(R.id.iv_clode)
        tv_title = findViewById(R.id.tv_title)
        iv_gift_icon1 = findViewById(R.id.iv_gift_icon1)
        tv_gift_num1 = findViewById(R.id.tv_gift_num1)
        iv_gift_icon2 = findViewById(R.id.iv_gift_icon2)
        tv_gift_num2 = findViewById(R.id.tv_gift_num2)
        iv_gift_icon3 = findViewById(R.id.iv_gift_icon3)
        tv_gift_num3 = findViewById(R.id.tv_gift_num3)
        tv_gift_desc = findViewById(R.id.tv_gift_desc)
        btn_ok = findViewById(R.id.btn_ok)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setAppTheme()
        super.onCreate(savedInstanceState)
    }

    fun setAppTheme() {
        val appPreferences = AppPreferences.getInstance()
        if (appPreferences.grayAppModel == 1) {
            setGrayTheme()
        }
    }

    fun setGrayTheme() {
        if (window != null && window!!.decorView != null) {
            window!!.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.createGrayPaint())
        }
    }

    override fun initEvents() {
        super.initEvents()
        if (iv_clode != null) iv_clode!!.setOnClickListener { dismiss() }
        // OK dismisses first and then reports 1, so the caller may also receive 16 from onDismiss.
        if (btn_ok != null) btn_ok!!.setOnClickListener {
            dismiss()
            if (onClickCallback != null) {
                onClickCallback!!.onClickType(1)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (onClickCallback != null) {
            onClickCallback!!.onClickType(16)
        }
    }

    override fun setDialogWith(): Float {
        return mDialogWith
    }

    override fun setOnKeyDown(): Boolean {
        return mOnKeyDown
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return isCancel
    }

    override fun setOnClickCallback(onClickCallback: OnClickTypeListener?): BaseDialog? {
        this.onClickCallback = onClickCallback
        return this
    }

    fun setIsCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    fun setCommonStyle(title: String?, btnText: String?) {
        if (tv_title != null) tv_title!!.text = title
        if (btn_ok != null) btn_ok!!.text = btnText
    }

    /**
     * Uses the one-argument overload, which targets tv_gift_num1. The icon is loaded through
     * GlideImageLoader even when the text view is missing.
     */
    fun setGiftInfo1(url: String?, num: String?) {
        if (tv_gift_num1 != null) tv_gift_num1!!.text = num
        handLineSpacing(num)
        GlideImageLoader.loadCacheImg(context, url, iv_gift_icon1)
    }

    fun setGiftInfo2(url: String?, num: String?) {
        if (tv_gift_num2 != null) tv_gift_num2!!.text = num
        handLineSpacing(num, tv_gift_num2)
        GlideImageLoader.loadCacheImg(context, url, iv_gift_icon2)
    }

    fun setGiftInfo3(url: String?, num: String?) {
        if (tv_gift_num3 != null) tv_gift_num3!!.text = num
        handLineSpacing(num, tv_gift_num3)
        GlideImageLoader.loadCacheImg(context, url, iv_gift_icon3)
    }

    /**
     * A null or empty desc hides the description with GONE, so it takes no space; any other text
     * is shown and the view is made visible.
     */
    fun setDesc(desc: String?) {
        if (!TextUtils.isEmpty(desc)) {
            if (tv_gift_desc != null) {
                tv_gift_desc!!.text = desc
                tv_gift_desc!!.visibility = View.VISIBLE
            }
        } else {
            if (tv_gift_desc != null) {
                tv_gift_desc!!.visibility = View.GONE
            }
        }
    }

    private fun handLineSpacing(num: String?) {
        handLineSpacing(num, tv_gift_num1)
    }

    /**
     * Applies a 1.15 spacing multiplier (no extra spacing) when the last line after splitting on
     * "\n" is non-empty and digits only. For example, "金豆\n100" ends in "100" and gets the wider
     * spacing. "100\nx" ends in "x" and does not, and neither does "a\n", whose last piece is
     * empty. Text without a newline is left untouched. Nothing here resets the spacing to 1.0, so
     * a view keeps 1.15 after later calls with other text.
     */
    private fun handLineSpacing(num: String?, view: TextView?) {
        if (num != null && num.contains("\n")) {
            val strings = num.split("\n").toTypedArray()
            if (strings != null && strings.size > 0) {
                val last = strings[strings.size - 1]
                if (!TextUtils.isEmpty(last) && TextUtils.isDigitsOnly(last)) {
                    if (view != null) view.setLineSpacing(0f, 1.15f)
                }
            }
        }
    }
}
