/*
 * Dialog that shows a result message and one of two image buttons, picked by the code passed in.
 * Code 401 shows ivSuperBind, and any other code shows ivSuperConfirm. Both buttons only dismiss
 * the dialog. On screens wider than 375 pixels, the content panel is resized to a fixed dp size
 * after layout.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils
import com.ixvavel.sixninexiu.view.dpIntToPx

class S11ResultDialog(context: Context, val code: Int, val message: String?) : BaseDialog(context) {
    /**
     * Width in raw pixels, read once on first use inside the posted block.
     */
    private val screenWidth by lazy {
        context.resources.displayMetrics.widthPixels
    }

    override fun getContentView(): Int {
        return R.layout.dialog_s11_result
    }

    override fun initView() {
        super.initView()
        // post defers the resize to a later message-loop pass, after the container is attached.
        findViewById<ConstraintLayout>(R.id.container).post {
            // The comparison is in pixels, not dp. For example, a 1080-pixel-wide screen passes
            // and gets a 508×310 dp panel converted to pixels.
            if (screenWidth > 375) {
                val lp = findViewById<LinearLayout>(R.id.content).layoutParams
                lp.width = dpIntToPx(context, 508)
                lp.height = dpIntToPx(context, 310)
                findViewById<LinearLayout>(R.id.content).layoutParams = lp
            }
        }
        // Exactly one button is visible at a time.
        if (code != 401) {
            ViewUtils.setVisible(findViewById(R.id.ivSuperBind), false)
            ViewUtils.setVisible(findViewById(R.id.ivSuperConfirm), true)
        } else {
            ViewUtils.setVisible(findViewById(R.id.ivSuperBind), true)
            ViewUtils.setVisible(findViewById(R.id.ivSuperConfirm), false)
        }
        // A null message shows as empty text.
        findViewById<TextView>(R.id.tvSuperInfo).text = message ?: ""
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.ivSuperBind).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.ivSuperConfirm).setOnClickListener { dismiss() }

    }
}
