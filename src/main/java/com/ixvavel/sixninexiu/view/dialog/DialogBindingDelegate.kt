package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * `private val binding: XxxBinding by binding()` for the dialogs of this package: the binding is
 * made on first use from the view the dialog already shows (BaseDialog sets its content view from
 * getContentView() in onCreate), through the generated static `bind(View)`. Use it from
 * initView() on, not before the dialog is created.
 */
inline fun <reified T : ViewBinding> Dialog.binding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val content = findViewById<ViewGroup>(android.R.id.content)
    val root: View = content.getChildAt(0)
    T::class.java.getMethod("bind", View::class.java).invoke(null, root) as T
}
