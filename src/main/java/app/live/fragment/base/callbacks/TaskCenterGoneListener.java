package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the task-center tip hides itself: adds the type "0" task message to the chat.
 */
public final class TaskCenterGoneListener implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public TaskCenterGoneListener(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.sendTypeZeroMessage();
        return null;
    }
}
