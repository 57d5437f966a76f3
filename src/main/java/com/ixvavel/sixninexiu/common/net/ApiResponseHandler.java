package com.ixvavel.sixninexiu.common.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * Handler for {@link NSHttpClient} that parses the body into T, the subclass's type argument, and
 * hands it on with the status and the raw text. A subclass without a type argument gets null data.
 * A body that does not parse, or a failed request, goes to {@link #onFailure(int, String)}.
 */
public abstract class ApiResponseHandler<T> extends TextHttpResponseHandler {

    private static final Gson GSON = new Gson();

    public abstract void onSuccess(int statusCode, String rawJsonData, T response);

    public void onFailure(int statusCode, String errorMsg) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T data = null;
        if (!TextUtils.isEmpty(responseString)) {
            Type type = dataType();
            if (type != null) {
                try {
                    data = GSON.fromJson(responseString, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, "网络异常!请重试");
                    return;
                }
            }
        }
        onSuccess(statusCode, responseString, data);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode == 0 ? 500 : statusCode, "网络错误");
    }

    private Type dataType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
