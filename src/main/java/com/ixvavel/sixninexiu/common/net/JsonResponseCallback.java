package com.ixvavel.sixninexiu.common.net;

import app.net2.JsonResponseHandler;

/**
 * {@link JsonResponseHandler} for callers that want either the full answer (status, raw text,
 * server message, parsed T) or only status, raw text and parsed T: override the one you need.
 * Both are called on the main thread; failures go to {@link #onFailure(int, String)}.
 */
public abstract class JsonResponseCallback<T> extends JsonResponseHandler<T> {

    @Override
    public void onSuccess(int statusCode, String responseString, String message, T data) {
        onSuccess(statusCode, responseString, data);
    }

    /** Called by the four-argument onSuccess unless that one is overridden. */
    public void onSuccess(int statusCode, String responseString, T data) {
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
