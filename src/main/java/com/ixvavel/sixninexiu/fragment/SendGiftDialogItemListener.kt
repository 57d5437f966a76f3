package com.ixvavel.sixninexiu.fragment

import android.os.Handler
import android.os.Looper

/**
 * Answer to a gift sent from the gift pictorial book's confirm dialog ([outer]): once the gift is
 * sent (result 1) the book is loaded again 300 ms later, so it shows the gift as lit; a failed
 * send changes nothing.
 */
class SendGiftDialogItemListener(val outer: SendGiftDialogCommitTask) : (Int) -> Unit {

    override fun invoke(result: Int) {
        if (result == 1) {
            Handler(Looper.getMainLooper()).postDelayed(ReloadDataRunnable(this), 300L)
        }
    }
}
