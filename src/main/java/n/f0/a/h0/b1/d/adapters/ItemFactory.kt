/*
 * Contract for choosing a view type per item, creating views of type T and binding content to
 * them.
 */
package n.f0.a.h0.b1.d.adapters

import android.view.View
import android.view.ViewGroup

interface ItemFactory<T : View> {
    fun getItemViewType(positionData: Any): Int

    fun createView(parent: ViewGroup, viewType: Int): T

    fun bindView(targetView: T, content: Any, position: Int)
}
