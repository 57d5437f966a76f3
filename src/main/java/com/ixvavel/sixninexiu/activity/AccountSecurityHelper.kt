/*
 * Stateless helpers for account screens: URL encoding, hiding the soft keyboard, and showing a
 * phone number inside a tip string with colour. The four-argument setPhoneNumberHighLight puts the
 * number, masked when it has 11 characters, into the tip's "%s" placeholder. It then hands the
 * finished text to the three-argument overload, which colours the 11 characters starting at the
 * first "1".
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import java.net.URLEncoder

object AccountSecurityHelper {
    /**
     * Starts from URLEncoder's form encoding and rewrites it: a space ("+") becomes "%20", "*"
     * becomes "%2A", and "~" and "/" are put back as literals. For example, "a b/c" gives
     * "a+b%2Fc" and then "a%20b/c". A literal "+" in the input is already "%2B", so the first
     * replace does not touch it.
     */
    fun encodeRFC3986(input: String): String {
        return URLEncoder.encode(input, "UTF-8")
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
            .replace("%2F", "/")
    }

    fun hideKeyBoard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    fun setPhoneNumberHighLight(context: Context, tv: TextView, tip: String?, number: String?) {
        var tip = tip
        if (tip.isNullOrBlank() || number.isNullOrBlank()) return
        var number = number
        // 11位手机号中间四位打码
        if (number.length == 11) {
            // Only a number of exactly 11 characters is masked, for example "13812345678" becomes
            // "138****5678". Numbers of any other length go into the tip unchanged.
            number = number.substring(0, 3) + "****" + number.substring(7, 11)
        }
        // The !! cannot fail because a blank or null tip returned above. Every "%s" is replaced,
        // not just the first.
        tip = tip!!.replace("%s", number)
        setPhoneNumberHighLight(context, tv, tip)
    }

    /**
     *
     *     function : 将字符串按UTF-8进行URL编码，失败时返回原字符串
     * 
     */
    fun toURLEncoded(paramsString: String): String {
        var result = paramsString
        try {
            result = URLEncoder.encode(String(paramsString.toByteArray()), "UTF-8")
        } catch (e: Exception) {
        }
        return result
    }

    fun setPhoneNumberHighLight(context: Context, tv: TextView, tip: String?) {
        if (tip.isNullOrBlank()) return
        // 从第一个"1"开始高亮11位号码
        val i = tip.indexOf("1")
        // If there is no "1", or fewer than 11 characters follow it, the tip is shown as plain
        // text. For example, "Sent to 138****5678" has 19 characters with i = 8, and 8 + 11 = 19
        // fits, so it is coloured.
        if (i == -1 || i + 11 > tip.length) {
            tv.text = tip
            return
        }
        val builder = SpannableStringBuilder(tip)
        val span = ForegroundColorSpan(context.resources.getColor(R.color.color_56a3d2))
        // The end index is exclusive, so the span covers exactly the characters from i to i + 10.
        builder.setSpan(span, i, i + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = builder
    }
}
