/*
 * Runnable that reloads by calling getData two outer levels above its holder.
 */
package com.ixvavel.sixninexiu.fragment

class ReloadDataRunnable(private val holder: SendGiftDialogItemListener) : Runnable {
    override fun run() {
        holder.outer.outer.getData()
    }
}
