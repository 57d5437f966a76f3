/*
 * Makes onClick call onSafeClick only for a non-null view that isClickAllowed accepts.
 */
package app.pass.view

import android.view.View
import com.ixvavel.sixninexiu.view.isClickAllowed

/**
 * 自动为 onClick 事件添加防抖功能
 */
interface SafeClickListener : View.OnClickListener {

    fun onSafeClick(v: View)

    override fun onClick(v: View?) {
        v?.let { if (isClickAllowed(it)) onSafeClick(it) }
    }
}
