package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function1;

/**
 * Hot-word callback of the chat input: once a hot word is sent it is removed from the room's
 * hot-word list.
 */
public final class InputHelperCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public InputHelperCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        fragment.removeHotWordFromList((HotWord) o);
        return null;
    }
}
