package com.ixvavel.sixninexiu.view.promotion;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.IOException;

import app.net2.ApiEndpoints;
import app.net2.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Whether the shop's half-price promotion runs: buying VIP or cards for oneself then costs half.
 * The state comes from the server and is kept for a few minutes; a stale or missing state is
 * fetched again in the background, and until the answer arrives the last known state (at first:
 * no promotion) is used.
 */
public final class HalfPriceHelper {

    private static final String URL_STATUS = ApiEndpoints.API_HOST + "/shop/getHalfPriceStatus";
    private static final long MAX_AGE_MS = 5 * 60 * 1000L;

    private static volatile boolean halfPrice = false;
    private static volatile long fetchedAt = -1L;
    private static volatile boolean fetching = false;

    private HalfPriceHelper() {
    }

    public static boolean isHalfPrice() {
        if (fetchedAt < 0 || SystemClock.elapsedRealtime() - fetchedAt > MAX_AGE_MS) {
            refresh();
        }
        return halfPrice;
    }

    /** Asks the server for the promotion's state now. */
    public static void refresh() {
        if (fetching) return;
        fetching = true;
        try {
            HttpClient.getInstance().get4(URL_STATUS, null, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    fetching = false;
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try (ResponseBody body = response.body()) {
                        if (response.isSuccessful() && body != null) {
                            JSONObject json = new JSONObject(body.string());
                            if (json.optInt("code") == 200) {
                                JSONObject data = json.optJSONObject("data");
                                halfPrice = data != null && data.optInt("status") == 1;
                                fetchedAt = SystemClock.elapsedRealtime();
                            }
                        }
                    } catch (Exception ignored) {
                        // An unreadable answer keeps the last known state.
                    } finally {
                        fetching = false;
                    }
                }
            });
        } catch (Exception e) {
            fetching = false;
        }
    }
}
