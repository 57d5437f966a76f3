/*
 * Small helpers for null checks, tagged logging, measuring a view at its natural size, dismissing
 * a popup, toggling visibility and parsing JSON with Gson.
 */
package app.util

import android.view.View
import app.popup.Popup
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

fun <T> isNotNull(value: T?): Boolean = value != null

fun logEmojiMessage(message: String?) {
    Logger.logPrint("EmojiEmojiManager", message ?: "")
}

fun View.measureWrapContent() {
    // UNSPECIFIED with size 0 lets the view choose its own size, so measuredWidth and
    // measuredHeight then hold its wrap-content size.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
}

fun Popup?.dismissIfShowing() {
    if (isNotNull(this) && this != null && isShowing) {
        dismiss()
    }
}

fun View?.setVisibleGone(visible: Boolean) {
    if (visible) {
        // Visibility is written only when it differs, so repeating a call with the same value
        // changes nothing.
        this?.let { view ->
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    } else {
        this?.let { view ->
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
    }
}

@Throws(JsonParseException::class)
fun <T> parseJsonToBean(json: String?, clazz: Class<T>?): T? {
    return Gson().fromJson(json, clazz)
}

fun <T> parseJsonToList(json: String?, clazz: Class<T>?): List<T> {
    // The parameterized ArrayList type keeps the element class that erasure would drop, and a null
    // result from Gson becomes an empty list.
    val listType = TypeToken.getParameterized(ArrayList::class.java, clazz).type
    return Gson().fromJson(json, listType) ?: emptyList()
}
