package app.agora

import android.content.Context

/**
 * A module service started with a context that reports its outcome through [BooleanCallback]
 * (the Huawei OAID helper).
 */
fun interface StartupCallback {
    fun perform(ctx: Context?, cb: BooleanCallback?)
}
