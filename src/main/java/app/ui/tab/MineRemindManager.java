package app.ui.tab;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.DeviceInfoHelper;

/**
 * The reminders on the bottom bar: the unread count on the messages tab and the dot on the
 * "me" tab. Both show only for a logged-in user.
 */
public class MineRemindManager {

    private Handler handler;

    /** The bar's handler; updates made from other threads are posted to it. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void onMain(Runnable action) {
        if (handler != null && handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(action);
        } else {
            action.run();
        }
    }

    /** Unread private chats, greetings, system and interaction messages together ("99+" above 99). */
    public void updateMsgCount(TextView countView) {
        if (countView == null) {
            return;
        }
        int count = AppGlobals.currentUser == null ? 0
                : UnreadMsgCountManager.Companion.getLazyInstance().getMessageLiveroomUnReadCount();
        onMain(() -> {
            if (count <= 0) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setText(count > 99 ? "99+" : String.valueOf(count));
                countView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The dot on the "me" tab: something in the user's settings wants attention (no phone bound,
     * identity check asked for again, or the new version not looked at yet). The count is hidden.
     */
    public void updateRemindIcons(ImageView tagView, TextView countView) {
        boolean remind = false;
        if (AppGlobals.currentUser != null) {
            String versionName = DeviceInfoHelper.getInstance().deviceInfo != null
                    ? DeviceInfoHelper.getInstance().deviceInfo.getVersionName() : null;
            remind = TextUtils.isEmpty(AppGlobals.currentUser.getPhone())
                    || AppGlobals.currentUser.certify_status == 3
                    || (versionName != null && TextUtils.equals(AppPreferences.getInstance().getMineUpdateStatus(), versionName + "1"));
        }
        final boolean show = remind;
        onMain(() -> {
            if (tagView != null) {
                tagView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            if (countView != null) {
                countView.setVisibility(View.GONE);
            }
        });
    }
}
