package app.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameResult;

import java.lang.ref.WeakReference;

/**
 * Shows the result of the guild activity game pushed to the room (socket message 501): signed
 * count, monthly card count, monthly activity score, top live score and the expected payout,
 * labelled as the result bean documents them. Only one result dialog is open at a time.
 */
public class LoverDialogManager {

    private WeakReference<Activity> activityRef;
    private AlertDialog resultDialog;

    public LoverDialogManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void showGameResult(ActiveGuildGameResult result) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (result == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        String message = "签约数量：" + result.getNum()
                + "\n月卡数量：" + result.getMoonCardNum()
                + "\n月活跃分数：" + result.getMoonNum()
                + "\ntop直播分数：" + result.getTopNum()
                + "\n总预计到账：" + result.getTotalPrice();
        resultDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
        resultDialog.show();
    }

    /** Closes an open result dialog and lets go of the activity. */
    public void clearContext() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;
        activityRef = null;
    }
}
