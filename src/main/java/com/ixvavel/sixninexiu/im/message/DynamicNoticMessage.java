package com.ixvavel.sixninexiu.im.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * A dynamic notice carried as a RongCloud custom message in the system conversation: acttype is the
 * notice kind ("1" comment, "2" like, "3" attention).
 */
public class DynamicNoticMessage extends MessageContent {

    private String acttype = "";

    /** Decodes the message body, a JSON object with the notice's acttype. */
    public DynamicNoticMessage(byte[] data) {
        try {
            acttype = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("acttype");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getActtype() {
        return acttype;
    }

    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("acttype", acttype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acttype);
    }
}
