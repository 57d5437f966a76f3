/*
 * Declares a click callback that receives the clicked, non-null View.
 */
package n.f0.a.h0.b1.d.listeners

import android.view.View

interface ViewClickListener {
    fun onClick(view: View)
}
