/*
 * A single-method interface, so a lambda taking a nullable Context can implement it.
 */
package app.agora

import android.content.Context

fun interface Initializer {
    fun init(context: Context?)
}
