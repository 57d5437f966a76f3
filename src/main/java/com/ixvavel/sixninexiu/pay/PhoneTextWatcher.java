package com.ixvavel.sixninexiu.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone number field of {@link PayFlowActivity}: once the number (spaces removed) has
 * 11 digits, the packages for it are requested; any other length clears the loaded packages and
 * shows the default tiles again.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final PayFlowActivity activity;

    public PhoneTextWatcher(PayFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = s == null ? "" : s.toString().replace(" ", "");
        if (phone.length() == 11) {
            activity.getFlowList4PhoneNumber(phone);
        } else {
            activity.flowBeanList.clear();
            activity.noDataInitView();
        }
    }
}
