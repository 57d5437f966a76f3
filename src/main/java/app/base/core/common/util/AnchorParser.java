package app.base.core.common.util;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.util.GsonUtils;

/**
 * Reads the anchors of a list response ("data" array of anchor objects) into AnchorInfo rows.
 */
public final class AnchorParser {

    private AnchorParser() {
    }

    /** Appends every anchor object of jsonArray to anchors, in order; entries that do not parse are skipped. */
    public static void addAnchors(List<AnchorInfo> anchors, JSONArray jsonArray) {
        if (anchors == null || jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item == null) {
                continue;
            }
            try {
                AnchorInfo anchor = GsonUtils.fromJson2(item.toString(), AnchorInfo.class);
                if (anchor != null) {
                    anchors.add(anchor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The next page of a list: its anchors follow the ones already in anchors. */
    public static void parseAnchors(List<AnchorInfo> anchors, JSONArray jsonArray) {
        addAnchors(anchors, jsonArray);
    }
}
