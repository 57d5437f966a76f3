package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeDialog;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;

import app.core.AppGlobals;

/**
 * The recharge offers of a live room: the first-recharge gift dialog, the one-yuan gift offer
 * and the payment that follows. Holds the dialog it shows so that release() can close it.
 */
public class RechargeDialogManager {

    /** Answer of the one-yuan offer: buy (onSuccess) or not now (onCancel). */
    public interface PayCallback {
        void onSuccess(Object data);

        void onCancel();
    }

    private Dialog currentDialog;

    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /** Shows the first-recharge gift dialog of the room; dismissListener hears when it closes. */
    public void showFirstRechargeDialog(Activity activity, String roomId, boolean isShowMore,
                                        DialogInterface.OnDismissListener dismissListener) {
        if (!canShow(activity)) {
            return;
        }
        release();
        FirstRechargeDialog dialog = new FirstRechargeDialog(activity, roomId, isShowMore);
        dialog.setOnDismissListener(dismissListener);
        // its buy button (type 0, signed in) pays for the user's pack
        dialog.setOnClickCallback(type -> startPay(activity, Integer.parseInt(roomId), AppGlobals.currentUser.getPackBagType()));
        currentDialog = dialog;
        dialog.show();
    }

    /** Offers the one-yuan gift of room rid; the callback gets the user's answer. */
    public void showOneRmbDialog(Activity activity, int rid, PayCallback callback) {
        if (!canShow(activity)) {
            return;
        }
        release();
        CurrencyDialog dialog = CurrencyDialog.create(activity);
        dialog.setTitleText("1元即可获得专属礼物，立即购买？").setText("残忍拒绝", "立即购买");
        dialog.setOnClickCallback(type -> {
            if (callback == null) {
                return;
            }
            if (type == 2) {
                callback.onSuccess(rid);
            } else {
                callback.onCancel();
            }
        });
        currentDialog = dialog;
    }

    /** Opens the payment choice for one item of subType in room rid: the one-yuan offer ("oneAr") or the user's pack. */
    public void startPay(Context context, int rid, String subType) {
        if (!canShow(context)) {
            return;
        }
        // the pack's price: pack_6_rechage 6元, pack_30_rechage 30元, pack_100_rechage 100元; the one-yuan offer and pack_1_rechage 1元
        int money = "pack_6_rechage".equals(subType) ? 6 : "pack_30_rechage".equals(subType) ? 30 : "pack_100_rechage".equals(subType) ? 100 : 1;
        PayDialog.Companion.show2(context, rid, money, "oneAr".equals(subType) ? 10003 : 10002, subType, null);
    }

    /** Closes the dialog still showing. */
    public void release() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }
}
