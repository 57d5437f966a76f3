/*
 * Binds a LiveHallFragment and an ActivityModel so a no-argument Kotlin function can later hand
 * that model to handleBottomActivityModel; invoke takes no input and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（首页 openBottomActivityDialog 回调，绑定 model）
 */
public final class LiveHallActivityCallback implements Function0 {
    public final LiveHallFragment fragment;
    /**
     * Captured once; each invoke passes this same reference.
     */
    public final ActivityModel model;

    public LiveHallActivityCallback(LiveHallFragment fragment, ActivityModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        fragment.handleBottomActivityModel(model);
        return null;
    }
}
