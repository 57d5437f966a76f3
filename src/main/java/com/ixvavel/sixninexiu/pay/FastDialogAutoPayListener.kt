/*
 * Forwards a checkbox's state to the server as a recharge-agreement status: checked sends 1,
 * unchecked sends 0.
 */
package com.ixvavel.sixninexiu.pay

import android.widget.CompoundButton
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper

internal object FastDialogAutoPayListener: CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        HttpHelper.getInstanceLazy().updateRechargeAgreementStatus(if (isChecked) 1 else 0)
    }
}
