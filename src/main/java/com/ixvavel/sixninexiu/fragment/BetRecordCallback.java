package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.common.net.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A room game's past draws ({"data": [{time, winId, winName}, ...]}, newest first): they become
 * the fragment's history list (at most the 10 latest).
 */
class BetRecordCallback extends StringCallback {

    private final List<ZodiacHistoryItem> historyItems;

    BetRecordCallback(CupidFragment fragment) {
        this(fragment.historyItems);
    }

    BetRecordCallback(ZodiacFragment fragment) {
        this(fragment.historyItems);
    }

    BetRecordCallback(List<ZodiacHistoryItem> historyItems) {
        this.historyItems = historyItems;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            if (data == null) {
                return;
            }
            Gson gson = new Gson();
            historyItems.clear();
            for (int i = 0; i < data.length() && historyItems.size() < 10; i++) {
                historyItems.add(gson.fromJson(data.getJSONObject(i).toString(), ZodiacHistoryItem.class));
            }
        } catch (JSONException | RuntimeException e) {
            // an unreadable answer leaves the history as it was
        }
    }
}
