/*
 * Parses the user-info JSON with Gson, copies the money and token-coin balances into
 * AppGlobals.currentUser, then has the fragment redraw its balance text.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.net.StringCallback;

import app.core.AppGlobals;

/** The user's data after a bet: the new balances replace the local ones and are shown. */
class CupidUserInfoCallback extends StringCallback {

    private final CupidHalfFragment fragment;

    CupidUserInfoCallback(CupidHalfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        UserInfoResult result;
        // Malformed JSON makes Gson throw a runtime exception; the answer is then dropped and the
        // shown balances stay as they were.
        try {
            result = new Gson().fromJson(json, UserInfoResult.class);
        } catch (RuntimeException e) {
            return;
        }
        UserBase data = result == null ? null : result.getData();
        // With no data or no logged-in user nothing changes; only these two balances are ever
        // copied.
        if (data == null || AppGlobals.currentUser == null) {
            return;
        }
        AppGlobals.currentUser.setMoney(data.getMoney());
        AppGlobals.currentUser.setTokencoin(data.getTokencoin());
        // Runs after both setters so the text shows the new values.
        fragment.updateBalanceText();
    }
}
