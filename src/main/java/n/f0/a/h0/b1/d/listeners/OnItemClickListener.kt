/*
 * Declares a callback that receives the position of a clicked item.
 */
package n.f0.a.h0.b1.d.listeners

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
