package com.ixvavel.sixninexiu.fragment;

/** CupidHalfFragment's history popup closed (see PopupDismissListener). */
class CupidHistoryDismissListener extends PopupDismissListener {

    CupidHistoryDismissListener(CupidHalfFragment fragment) {
        super(fragment);
    }
}
