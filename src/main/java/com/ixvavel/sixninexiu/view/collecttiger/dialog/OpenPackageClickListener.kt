package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * "Open" on the red package: asks the server for the package's award.
 */
class OpenPackageClickListener(private val dialog: NYCatOpenPackagaDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.openMiaoRedPackage()
    }
}
