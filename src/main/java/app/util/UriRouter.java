/*
 * Routes deep-link intents by markers in the URI text. "?rid=" opens a live room, "?adurl=" opens
 * an in-app activity page when the target passes a scheme and host check, and "?reporturl=" sends
 * a request to the given address. parseQuery flattens query parameters into a map for the room
 * path, and openAdvertise starts AdvertiseActivity with the URL and fixed titles. Any exception
 * while routing is caught and ignored, so a malformed link does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CommonDoMainConfigBean;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.config.LabelConstants;

public class UriRouter {
    /**
     * Uri.getQueryParameter returns the first decoded value of a name, so a repeated parameter
     * keeps only its first value.
     */
    public static Map<String, String> parseQuery(Uri uri) {
        Map<String, String> queryParams = new HashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            queryParams.put(name, value);
        }
        return queryParams;
    }

    /**
     * Handles links carrying ?rid=...&enterFrom=..., ?adurl=... or ?reporturl=...
     */
    public static void handleDeepLink(Context mContext, Intent intent) {
        Uri uri = intent.getData();
        LogUtil.logVerbose("uri = " + uri);
        if (uri != null) {
            try {
                String tempurl = uri.toString();
                // Each marker includes the "?", so it is found only right after a question mark,
                // normally as the first query parameter; the checks run in this order and only one
                // path is taken.
                if (tempurl.contains("?rid=")) {
                    Map<String, String> params = parseQuery(uri);
                    String rid = "";
                    String enterFrom = "";
                    Set<Map.Entry<String, String>> entry = params.entrySet();
                    Iterator<Map.Entry<String, String>> it = entry.iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> en = it.next();
                        String key = en.getKey();
                        String value = en.getValue();
                        if (TextUtils.equals(key, "rid")) {
                            rid = value;
                        } else if (TextUtils.equals(key, "enterFrom")) {
                            enterFrom = value;
                        }
                    }
                    if (TextUtils.isEmpty(rid)) {
                        return;
                    }
                    // A minimal anchor record built from the link alone, with status 1 and an
                    // empty nickname. enterFrom falls back to LabelConstants.DEFAULT_ENTER_FROM,
                    // while enterSource keeps the raw, possibly empty value.
                    AnchorInfo info = new AnchorInfo();
                    info.setRoomType(0);
                    info.setRid(rid);
                    info.setStatus(1);
                    info.setNickname("");
                    info.setFromType(0);
                    if (TextUtils.isEmpty(enterFrom)) {
                        info.setEnterFrom(LabelConstants.DEFAULT_ENTER_FROM);
                    } else {
                        info.setEnterFrom(enterFrom);
                    }
                    info.setEnterSource(enterFrom);
                    AppNavigator.openRoom(mContext, info);
                } else if (tempurl.contains("?adurl=")) {
                    // temp[1] is the whole rest of the URI after the marker, later parameters
                    // included. split drops a trailing empty piece, so a link ending in "adurl="
                    // yields one element.
                    String[] temp = tempurl.split("adurl=");
                    if (temp.length == 1) {
                        return;
                    }
                    String value = "";
                    // A second "adurl=" makes more than two pieces, so value stays empty and the
                    // scheme check below rejects it.
                    if (temp.length == 2) {
                        value = temp[1];
                        value = java.net.URLDecoder.decode(value);
                    }
                    // Only a page of the app's own H5 or web host opens, over http or https.
                    Uri ad = Uri.parse(value);
                    // Hosts are matched by exact string equality against the hosts of the
                    // configured H5 and web URLs, so a subdomain of either does not pass.
                    CommonDoMainConfigBean hosts = DomainConfigManager.getInstance().getConfig();
                    if (!("http".equals(ad.getScheme()) || "https".equals(ad.getScheme()))
                            || !(TextUtils.equals(ad.getHost(), Uri.parse(hosts.getH5Url()).getHost())
                            || TextUtils.equals(ad.getHost(), Uri.parse(hosts.getWebUrl()).getHost()))) {
                        return;
                    }
                    openAdvertise(mContext, value);
                } else if (tempurl.contains("?reporturl=")) {
                    String[] temp = tempurl.split("reporturl=");
                    if (temp.length == 1) {
                        return;
                    }
                    String adurl = "";
                    if (temp.length == 2) {
                        // Unlike adurl, the report address is passed on without URL decoding.
                        adurl = temp[1];
                    }
                    LogUtil.logVerbose("adurl234 = " + adurl);
                    if (!TextUtils.isEmpty(adurl)) {
                        HttpHelper.Companion.getInstance().fetchUrl(adurl);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens AdvertiseActivity with the given URL, both titles set to "活动" and noShare set to
     * false.
     */
    public static void openAdvertise(Context mContext, String url) {
        Intent intent = new Intent(mContext, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "活动");
        intent.putExtra("advertiseMentTitle", "活动");
        intent.putExtra("noShare", false);
        mContext.startActivity(intent);
    }

}
