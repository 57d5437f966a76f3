/*
 * Hands CupidHalfFragment's enter-room answer, once EnterRoomCallback has parsed and checked it,
 * to the fragment's static dispatch method.
 */
package com.ixvavel.sixninexiu.fragment;

/** CupidHalfFragment's enter-room answer (see EnterRoomCallback). */
class CupidEnterRoomCallback extends EnterRoomCallback {

    CupidEnterRoomCallback(CupidHalfFragment fragment) {
        super(fragment, result -> CupidHalfFragment.dispatchEnterRoomResult(fragment, result));
    }
}
