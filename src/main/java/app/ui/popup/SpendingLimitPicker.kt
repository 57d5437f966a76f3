package app.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import n.d.a.c.a_2
import n.d.a.e.d_2
import n.d.a.e.e_2
import n.d.a.g.b

/**
 * 消费限制选项选择器
 */
class SpendingLimitPicker() {
    private var picker: b<*>? = null
    private var selectedIndex = 0
    private var selectedItem = ""

    fun show(moneyList: List<String>, context: Context, submitCallBack: ((index: String, number: Int) -> Unit)?) {
        // Reset on each show so that submitting without scrolling returns the first entry; an
        // empty list throws here.
        selectedIndex = 0
        selectedItem = moneyList[0]
        val pickerView: b<String>? = a_2(context, NoOpOptionsListener)
            .r(R.layout.dialog_spending_limit_select, LayoutCallback(submitCallBack))
            .t(object : d_2 {
                // Only the first column is used; option2 and option3 are ignored.
                override fun onOptionsSelectChanged(option1: Int, option2: Int, option3: Int) {
                    selectedItem = moneyList[option1]
                    selectedIndex = option1
                }
            })
            .s(2.4f)
            .p(5)
            .k(17)
            .f(true)
            .c(true)
            .b()
        picker = pickerView
        pickerView?.G(moneyList)
        picker?.x()
    }

    private object NoOpOptionsListener : e_2 {
        override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, view: View?) {
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    /**
     * Inner so the button listeners read this instance's picker and current selection.
     */
    private inner class LayoutCallback(private val submitCallBack: ((String, Int) -> Unit)?) : n.d.a.e.a_2 {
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
                picker?.f()
            }
        }

        private inner class SubmitClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reports the item text first, then its index; both stay at the first entry unless
                // the selection changed.
                submitCallBack?.invoke(selectedItem, selectedIndex)
                picker?.f()
            }
        }
    }
}
