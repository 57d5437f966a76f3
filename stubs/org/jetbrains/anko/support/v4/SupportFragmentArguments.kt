// Stand-in for Anko's support-fragment helpers (org.jetbrains.anko.support.v4; Anko's artifact
// targets the old support library, not AndroidX): withArguments puts the pairs into the
// fragment's arguments bundle and returns the fragment.
package org.jetbrains.anko.support.v4

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    val bundle = arguments ?: Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> bundle.putString(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Short -> bundle.putShort(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("withArguments: unsupported type ${value.javaClass.name} for \"$key\"")
        }
    }
    arguments = bundle
    return this
}
