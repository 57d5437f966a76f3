/*
 * Wraps an optional no-argument function as a View.OnClickListener; with null, clicks do nothing.
 */
package com.ixvavel.sixninexiu.view

import android.view.View

/**
 * 自定义点击事件
 */
// 定义一个监听事件实现View.OnClickListener接口，返回值类型是一个无返回值的函数
class AttentionClickListener(val clickListener: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickListener?.invoke()
    }
}
