/*
 * Shows a wheel picker of amount strings in a custom layout with its own submit and cancel
 * buttons. show resets the selection to the first entry, and a change listener keeps selectedItem
 * and selectedIndex in step with the wheel. Submit passes both to the caller's callback and
 * closes; cancel only closes. The builder's own select listener does nothing, so the callback is
 * the only path for a result.
 */
package app.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * 消费限制选项选择器
 */
class SpendingLimitPicker() {
    private var picker: OptionsPickerView<*>? = null
    private var selectedIndex = 0
    private var selectedItem = ""

    fun show(moneyList: List<String>, context: Context, submitCallBack: ((index: String, number: Int) -> Unit)?) {
        selectedIndex = 0
        // An empty list throws here. If the wheel is never moved, submit reports moneyList[0] and
        // 0.
        selectedItem = moneyList[0]
        val pickerView: OptionsPickerView<String>? = OptionsPickerBuilder(context, NoOpOptionsListener)
            .setLayoutRes(R.layout.dialog_spending_limit_select, LayoutCallback(submitCallBack))
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                // Only option1 is used, because a single list is set.
                override fun onOptionsSelectChanged(option1: Int, option2: Int, option3: Int) {
                    selectedItem = moneyList[option1]
                    selectedIndex = option1
                }
            })
            .setLineSpacingMultiplier(2.4f)
            .setItemVisibleCount(5)
            .setContentTextSize(17)
            .isRestoreItem(true)
            .isAlphaGradient(true)
            .build()
        picker = pickerView
        pickerView?.setPicker(moneyList)
        picker?.show()
    }

    private object NoOpOptionsListener : OnOptionsSelectListener {
        override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, view: View?) {
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    /**
     * Wires the buttons of dialog_spending_limit_select when the picker inflates that layout.
     */
    private inner class LayoutCallback(private val submitCallBack: ((String, Int) -> Unit)?) : com.bigkoo.pickerview.listener.CustomListener {
        override fun customLayout(view: View?) {
            val tvSubmitt = view!!.findViewById<TextView>(R.id.submit)
            val mTvCancle = view.findViewById<TextView>(R.id.cancle)
            // 屏蔽布局控件的点击事件
            view.findViewById<RoundConstraintLayout>(R.id.contentView).setOnClickListener(NoOpClickListener)
            mTvCancle.setOnClickListener(CancelClickListener())
            tvSubmitt.setOnClickListener(SubmitClickListener())
        }

        private inner class CancelClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // Closes the most recently shown picker, since it reads the picker field and not a
                // captured instance.
                picker?.dismiss()
            }
        }

        private inner class SubmitClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // Passes the item text first and its position second.
                submitCallBack?.invoke(selectedItem, selectedIndex)
                picker?.dismiss()
            }
        }
    }
}
