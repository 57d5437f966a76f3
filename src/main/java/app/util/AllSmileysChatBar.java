/*
 * A FacePanel2 built with false as its last argument, whose checkWealth accepts every smiley by
 * always returning true.
 */
package app.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class AllSmileysChatBar extends FacePanel2 {
    public AllSmileysChatBar(Context context, EditText chatInput, FrameLayout flFace) {
        super(context, chatInput, flFace, false);
    }

    @Override
    public boolean checkWealth(String SmileyStr) {
        return true;
    }
}
