package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the new task-center tip hides itself: adds the type "1" task message to the chat.
 */
public final class NewTaskCenterGoneListener implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public NewTaskCenterGoneListener(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.sendTypeOneMessage();
        return null;
    }
}
