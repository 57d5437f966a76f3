package app.live.core.common.util;

import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.common.util.ExpressionConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net2.ApiEndpoints;
import app.util.ApiUrls;

/**
 * The chat face (emoji) pictures and a few fixed addresses used with them. Faces 1 to 87 are the
 * normal set, 88 to 135 the VIP set; the picture arrays hold the normal faces first, then the
 * VIP ones, in face number order.
 */
public class FaceResources {

    /** Number of the last normal face; the VIP faces follow it. */
    private static final int LAST_NORMAL_FACE = 87;
    /** Number of the last VIP face. */
    private static final int LAST_VIP_FACE = 135;

    // ---- addresses
    public static final String FACE_DETECTION_PLUGIN_URL = ApiUrls.FACE_DETECTION_PLUGIN_URL;
    public static final String SHORT_VIDEO_PLUGIN_URL = ApiUrls.SHORT_VIDEO_PLUGIN_URL;
    public static final String SEND_GIFT = ApiUrls.SEND_GIFT;
    public static final String SEND_GIFT_URL = ApiUrls.SEND_GIFT;
    /** Checks whether the account may be deleted. */
    public static final String CHECK_LOGOUT_URL = ApiEndpoints.API_HOST + "/user/checkLogoutAccount";
    /** The guards of the current user. */
    public static final String MY_GUARD_LIST = ApiEndpoints.API_HOST + "/rooms/guard/getMyGuardList";
    /** Banner of the recharge activity in the room banner list. */
    public static final String RECHARGE_BANNER_URL = ApiEndpoints.WWW_HOST + "/activity/recharge/banner";

    /** Banner picture of the running total-recharge activity, set by the room. */
    public static String bannerUrl = "";

    // ---- faces
    /** The normal faces' codes ("[#imgface1#]" ...). */
    public static final String[] normalFaces;
    /** The VIP faces' codes. */
    public static final String[] vipFaces;
    /** Pictures of all faces, normal then VIP. */
    public static final int[] faceResIds;
    public static final int[] faceImageIds;
    /** Pictures of the normal faces. */
    public static final Integer[] faceIds;

    static {
        List<Expression> all = new ArrayList<>(ExpressionConstants.getInstance().allExpressions);
        if (all.isEmpty()) {
            all.addAll(ExpressionConstants.getInstance().baseExpressions);
            all.addAll(ExpressionConstants.getInstance().phraseExpressions);
        }
        Collections.sort(all, (a, b) -> Integer.compare(a.getId(), b.getId()));
        List<Expression> normal = new ArrayList<>();
        List<Expression> vip = new ArrayList<>();
        for (Expression expression : all) {
            if (expression.getId() <= LAST_NORMAL_FACE) {
                normal.add(expression);
            } else if (expression.getId() <= LAST_VIP_FACE) {
                vip.add(expression);
            }
        }
        normalFaces = new String[normal.size()];
        faceIds = new Integer[normal.size()];
        for (int i = 0; i < normal.size(); i++) {
            normalFaces[i] = normal.get(i).getCode();
            faceIds[i] = normal.get(i).getRes();
        }
        vipFaces = new String[vip.size()];
        for (int i = 0; i < vip.size(); i++) {
            vipFaces[i] = vip.get(i).getCode();
        }
        faceResIds = new int[normal.size() + vip.size()];
        for (int i = 0; i < normal.size(); i++) {
            faceResIds[i] = normal.get(i).getRes();
        }
        for (int i = 0; i < vip.size(); i++) {
            faceResIds[normal.size() + i] = vip.get(i).getRes();
        }
        faceImageIds = faceResIds;
    }
}
