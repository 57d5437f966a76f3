/*
 * Dismiss callback passed to the quick-pay dialog on insufficient balance.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

class DismissListener : ZhiFuFastCDialog.DismissCallback {
    override fun ondismissCallback() {

    }
}
