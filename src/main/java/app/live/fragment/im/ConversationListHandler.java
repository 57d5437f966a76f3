/*
 * One-argument Kotlin function holding a conversation fragment; each call casts the argument to
 * List and passes it to convertGreetMessages.
 */
package app.live.fragment.im;

import com.ixvavel.sixninexiu.fragment.tencentim.NsTConversationFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConversationListHandler implements Function1 {
    public final NsTConversationFragment nsTConversationFragment;

    public ConversationListHandler(NsTConversationFragment nsTConversationFragment) {
        this.nsTConversationFragment = nsTConversationFragment;
    }

    @Override
    public final Object invoke(Object conversations) {
        // Elements are not checked by this cast, so wrong item types surface only where they are
        // used.
        this.nsTConversationFragment.convertGreetMessages((List) conversations);
        return null;
    }
}
