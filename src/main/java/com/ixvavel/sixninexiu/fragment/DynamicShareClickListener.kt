/*
 * Opens a share dialog for the item held by the given fragment and passes the chosen share type
 * back to that fragment's dynamicShare.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import app.util.CommonUtils
import com.ixvavel.sixninexiu.view.DynamicShareDialog

class DynamicShareClickListener(private val dynamicDetailNewFragment: DynamicDetailNewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Repeated fast clicks are dropped, so only one dialog opens.
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        val context = dynamicDetailNewFragment.context
        val item = dynamicDetailNewFragment.data
        // The dialog opens only when the fragment has a context and its data and that data's info
        // are both present.
        if (context != null && item != null && item.info != null) {

            // the share callback is the third argument; the remaining ones keep their defaults
            DynamicShareDialog(context, item.info.uid, { type: String ->
                dynamicDetailNewFragment.dynamicShare(
                    context,
                    item,
                    type
                )
            }).show()
        }
    }
}
