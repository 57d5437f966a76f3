/*
 * Supplies the PageHost as a new DramaWidgetManager on each call.
 */
package app.ads.drama

import app.agora.PageHost

fun create(): PageHost = DramaWidgetManager()
