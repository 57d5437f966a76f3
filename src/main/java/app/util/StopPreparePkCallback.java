package app.util;

import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;

import kotlin.jvm.functions.Function0;

/**
 * Confirm action of the stop-preparation dialog: asks the server to stop the PK preparation and,
 * once it answers 200, resets the manager's prepare view. Any other answer shows its message.
 */
public final class StopPreparePkCallback implements Function0 {
    public final LivePKManager manager;

    public StopPreparePkCallback(LivePKManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        NewPkHttpManager.Companion.getLazyInstance().stopPreparePK(LivePKManager.class, (code, msg) -> {
            if (code == 200) {
                manager.resetPrepareView();
            } else {
                ToastUtils2.showLong(msg);
            }
            return null;
        });
        return null;
    }
}
