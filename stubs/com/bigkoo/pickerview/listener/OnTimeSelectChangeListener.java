// Stand-in for Android-PickerView (com.bigkoo.pickerview): the time being chosen changed.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
