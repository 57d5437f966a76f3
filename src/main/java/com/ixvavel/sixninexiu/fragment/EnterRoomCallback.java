package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.net.StringCallback;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * A game room's enter-room answer, handed to its fragment on the main thread while the fragment
 * is attached; an answer that cannot be read or a failed request counts as code 4000 (network
 * error).
 */
class EnterRoomCallback extends StringCallback {

    private final Fragment fragment;
    private final Consumer<EnterRoomResultInfo> handler;

    EnterRoomCallback(CupidFragment fragment) {
        this(fragment, fragment::handleEnterRoomResult);
    }

    EnterRoomCallback(ZodiacFragment fragment) {
        this(fragment, fragment::handleEnterResult);
    }

    EnterRoomCallback(Fragment fragment, Consumer<EnterRoomResultInfo> handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        EnterRoomResultInfo result = null;
        try {
            result = new Gson().fromJson(json, EnterRoomResultInfo.class);
        } catch (RuntimeException e) {
            // handled as a network error below
        }
        deliver(result);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (fragment.getView() != null) {
            fragment.getView().post(() -> deliver(null));
        }
    }

    private void deliver(EnterRoomResultInfo result) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (result == null) {
            result = new EnterRoomResultInfo();
            result.setCode(4000);
        }
        handler.accept(result);
    }
}
