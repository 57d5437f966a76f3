package com.ixvavel.sixninexiu.fragment;

/** CupidHalfFragment's past draws (see BetRecordCallback). */
class CupidBetRecordCallback extends BetRecordCallback {

    CupidBetRecordCallback(CupidHalfFragment fragment) {
        super(fragment.historyItems);
    }
}
