/*
 * Adapts a fragment method to a one-argument Kotlin function: each received object is cast to List
 * and handed to handleUserMessages on the fragment captured at construction.
 */
package app.live.fragment.im;

import com.ixvavel.sixninexiu.fragment.tencentim.NsTConversationNewFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConversationNewListHandler implements Function1 {
    public final NsTConversationNewFragment nsTConversationNewFragment;

    public ConversationNewListHandler(NsTConversationNewFragment nsTConversationNewFragment) {
        this.nsTConversationNewFragment = nsTConversationNewFragment;
    }

    @Override
    public final Object invoke(Object messages) {
        // Non-list arguments throw ClassCastException here; null passes through.
        this.nsTConversationNewFragment.handleUserMessages((List) messages);
        return null;
    }
}
