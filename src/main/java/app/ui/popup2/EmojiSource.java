package app.ui.popup2;

import com.ixvavel.sixninexiu.bean.Emojis;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a comment popup does with a tapped emoji beyond what the emoji panel does itself (the panel
 * already writes plain emojis into the bound input): DEFAULT does nothing more, as in CommentPopup.
 */
final class EmojiSource implements Function1<Emojis, Unit> {

    static final EmojiSource DEFAULT = new EmojiSource();

    private EmojiSource() {
    }

    @Override
    public Unit invoke(Emojis emojis) {
        return Unit.INSTANCE;
    }
}
