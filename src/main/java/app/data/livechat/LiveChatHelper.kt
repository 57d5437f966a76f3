package app.data.livechat

import android.app.Activity
import android.text.TextUtils
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.util.ToastUtils3

/**
 * Follow actions started from the live room's chat area.
 */
object LiveChatHelper {

    /**
     * Follows uid. onSuccess gets the server's message once the follow is accepted (code 200);
     * otherwise the server's message, if any, is shown as a toast. Nothing is sent for a missing
     * uid or a closed activity.
     */
    fun followUser(activity: Activity?, uid: Long?, onSuccess: (String?) -> Unit) {
        if (uid == null || activity == null || activity.isFinishing) return
        ServerApi.getInstance().followUser(uid.toString(), 1, LiveCallbacks.IntStringCallback { code, msg ->
            if (code == 200) {
                onSuccess(msg)
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils3.showToast(msg)
            }
        })
    }
}
