/*
 * Shows one rule dialog whose text depends on type: a pay rule shown at the bottom, a combined
 * two-section rule, or one of two single-section rules. initView picks which titles and contents
 * are visible and fills them, wires the close image, and posts a runnable on the top image.
 * fitterView scales the top image and the scrolling content from the screen width, and the content
 * is taller when the combined rule shows both sections.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ixvavel.sixninexiu.R
import app.util.LogUtil

/**
 * @详述 1、充值回血规则弹窗 2、回血币赠送规则弹窗
 *          type = 0 为充值回血规则弹窗 type = 1 为回血币赠送规则弹窗
 */
class UserReturnRuleDialog(context: Context, val type: Int = 0, private val egg: Int) : BaseDialog(context) {

    /**
     * Passes egg = -1, which is not 0, so the combined type built this way shows its first section
     * and gets the taller 1.32 content ratio.
     */
    constructor(context: Context, type: Int = 0) : this(context, type, -1)

    override fun isBottom(): Boolean {
        // Only the pay rule is placed at the bottom; every other type uses the base placement.
        return type == USER_RETURN_PAY_TYPE
    }

    override fun getContentView(): Int {
        return R.layout.dialog_user_return_rule
    }

    override fun initView() {
        super.initView()
        // A type not among the four constants matches no branch and keeps the layout's default
        // visibility and text.
        when (type) {
            USER_RETURN_PAY_TYPE -> {
                findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).text = context.getString(R.string.dialog_user_return_pay_rule)
            }

            // These single-section types show only tvContent1; its text is the egg or lucky
            // variant, and both titles stay GONE.
            USER_RETURN_LUCK_WITHDRAW_EGG -> {
                findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle1)
                    .text = context.getString(R.string.dialog_user_return_together_title_one)
                findViewById<TextView>(R.id.tvContent1)
                    .text = context.getString(R.string.dialog_user_return_together_content_one_egg)

            }

            USER_RETURN_LUCK_WITHDRAW_LUCKY -> {
                findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle1)
                    .text = context.getString(R.string.dialog_user_return_together_title_one)
                findViewById<TextView>(R.id.tvContent1)
                    .text = context.getString(R.string.dialog_user_return_together_content_one_lucky)
            }

            USER_RETURN_TOGETHER_TYPE -> {
                // An egg count of 0 hides the first section, leaving only the second title and
                // content visible.
                if (egg == 0) {
                    findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                    findViewById<TextView>(R.id.tvContent1).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvTitle1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tvTitle2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTitle1)
                    .text = context.getString(R.string.dialog_user_return_together_title_one)
                findViewById<TextView>(R.id.tvTitle2)
                    .text = context.getString(R.string.dialog_user_return_together_title_sec)
                findViewById<TextView>(R.id.tvContent1)
                    .text = context.getString(R.string.dialog_user_return_together_content_one)
                findViewById<TextView>(R.id.tvContent2)
                    .text = context.getString(R.string.dialog_user_return_together_content_sec)
            }
        }

        findViewById<ImageView>(R.id.ivDialogClose).setOnClickListener(UserReturnCloseListener(this))

        // Posted so the runnable runs after the top image is attached and has layout params.
        findViewById<ImageView>(R.id.ivDialogTop).post(TopImageFitRunnable(this))
    }

    /**
     * Sizes both views from the full screen width, not the dialog's measured width, and logs that
     * width first.
     */
    internal fun fitterView(){
        val displayMetrics = context.resources.displayMetrics
        val dialogWidth = displayMetrics.widthPixels
        LogUtil.log("user_return_dialog_width : ",dialogWidth.toString())

        var ivDialogTop = findViewById<ImageView>(R.id.ivDialogTop)
        // Example on a 1080 px wide screen: width 1080 × 0.77 = 831.6, truncated to 831; height
        // 831 × 0.12 = 99.72, truncated to 99.
        setViewLayoutParams(ivDialogTop,{ (dialogWidth * DIALOG_TOP_IV_PERCENT).toInt() },{
            (it * DIALOG_TOP_IV_H_W_PERCENT).toInt()
        })

        // The taller ratio applies only when the combined rule shows both sections, which needs
        // egg to be non-zero.
        var botPercent = if (type == USER_RETURN_TOGETHER_TYPE && egg != 0){
            1.32f
        }else{
            0.7f
        }
        var nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
        // On a 1080 px screen the width is 734 (from 734.4); the height is 734 × 0.7 = 513 or 734
        // × 1.32 = 968, each truncated.
        setViewLayoutParams(nestedScrollView,{ (dialogWidth * DIALOG_BOT_CONTENT).toInt() },{
            (it * botPercent).toInt()
        })

    }

    /**
     * Sets the width first and passes that value to heightOf, so the height follows the width just
     * set; a null heightOf leaves the height untouched. The view must already have layout params,
     * or reading lp.width fails.
     */
    private fun setViewLayoutParams(view: View, widthProvider: () -> Int, heightOf: ((Int) -> Int)? = null) {
        val lp = view.layoutParams
        lp.width = widthProvider()
        if(heightOf != null){
            lp.height = heightOf(lp.width)
        }
        view.layoutParams = lp
    }

    override fun setOnBackgroundDismiss(): Boolean {
        // A tap outside the content does not close this dialog.
        return false
    }

    companion object {
        /**
         * Values 0 to 3 select the branch in initView; DIALOG_ constants are fractions of screen
         * width, except DIALOG_TOP_IV_H_W_PERCENT, which is height divided by width.
         */
        const val USER_RETURN_PAY_TYPE = 0
        const val USER_RETURN_TOGETHER_TYPE = 1
        const val USER_RETURN_LUCK_WITHDRAW_EGG = 2
        const val USER_RETURN_LUCK_WITHDRAW_LUCKY = 3
        const val DIALOG_TOP_IV_PERCENT = 0.77
        const val DIALOG_TOP_IV_H_W_PERCENT = 0.12
        const val DIALOG_BOT_CONTENT = 0.68
    }

}
