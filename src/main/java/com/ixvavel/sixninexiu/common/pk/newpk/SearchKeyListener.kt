/*
 * Handles the Enter key in the search field. On key-down, an empty field shows a prompt toast;
 * otherwise the listener hides the keyboard and calls the fragment's searchAnchor at once, without
 * the 200 ms typing delay.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.util.ToastUtil2
import app.util.KeyboardUtil

class SearchKeyListener(private val editText: EditText, private val fragment: SearchAnchorFragment) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        //判断触发事件是回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // An Enter key-up skips this branch and returns false, so only the key-down event
            // starts a search.
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(editText.text.toString())) {
                    ToastUtil2.showToast("请输入想要PK的主播昵称或房间号")
                    return true
                }
                KeyboardUtil.hideKeyboard(fragment.searchEdit)
                fragment.searchAnchor(editText.text.toString())
                return true
            }
        }
        return false
    }
}
