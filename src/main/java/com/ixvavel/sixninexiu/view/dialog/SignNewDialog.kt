/*
 * Builds a two-button prompt with a title and a description that can greyscale its whole window
 * when gray mode is on. The views are looked up in initView, so setCommonStyle only takes effect
 * after that. Every setter null-checks its view, so an earlier call changes nothing and does not
 * fail. The OK and cancel buttons dismiss first and then report 1 or 2 to onClickCallback.
 * onDismiss reports 16, so a caller may see a button code as well as 16.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.net.MalformedURLException
import app.banner.AppPreferences
import app.util.AppNavigator

class SignNewDialog(context: Context) : BaseDialog(context) {
    private var iv_clode: View? = null
    private var tv_title: TextView? = null
    private var tv_desc: TextView? = null
    private var btn_cancel: TextView? = null
    private var btn_ok: RoundTextView? = null

    /**
     * Width fraction handed to the base dialog through setDialogWith.
     */
    private val mDialogWith = 0.75f
    private val mOnKeyDown = true
    private var isCancel = true
    private var mContext: Context? = context
    override fun getContentView(): Int {
        return R.layout.dialog_sign_new
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        iv_clode = findViewById(R.id.iv_clode)
        tv_title = findViewById(R.id.tv_title)
        tv_desc = findViewById(R.id.tv_desc)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_ok = findViewById(R.id.btn_ok)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Gray mode is applied before super.onCreate runs, and only when grayAppModel equals 1.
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
            // A hardware layer composites the decor view through the given Paint, so the gray
            // paint's filter covers everything the dialog draws.
            window!!.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.createGrayPaint())
        }
    }

    override fun initEvents() {
        super.initEvents()
        if (iv_clode != null) iv_clode!!.setOnClickListener { dismiss() }
        if (btn_ok != null) btn_ok!!.setOnClickListener {
            dismiss()
            if (onClickCallback != null) {
                onClickCallback!!.onClickType(1)
            }
        }
        if (btn_cancel != null) btn_cancel!!.setOnClickListener {
            dismiss()
            if (onClickCallback != null) {
                onClickCallback!!.onClickType(2)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (onClickCallback != null) {
            // Reported for any dismissal, whether it comes from the close icon, a button or the
            // background, once the base dialog routes it here.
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

    /**
     * Sets the value returned by setOnBackgroundDismiss; the default is true.
     */
    fun setIsCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    fun setCommonStyle(title: String?, desc: String?, btnCancel: String?, btnOk: String?) {
        if (tv_title != null) tv_title!!.text = title
        if (tv_desc != null) tv_desc!!.text = desc
        if (btn_cancel != null) btn_cancel!!.text = btnCancel
        if (btn_ok != null) btn_ok!!.text = btnOk
    }
}
