/*
 * Feeds the chat text helper a JSON action message that has a content field and no extend field,
 * captures the item view it adds to a stub view group, and checks that the text view inside shows
 * that content.
 */
package app.chat.custom.draw;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An action message in a chat shows its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTextMessageHelperTest {

    @Test
    public void anActionMessageWithoutExtendShowsItsContent() {
        List<View> shown = new ArrayList<>();
        // Only addMessageItemView records views; content views are dropped, so the text must
        // arrive inside an item view. The last argument is null.
        ChatTextMessageHelper.getInstance().showChatMessage(new ICustomMessageViewGroup() {
            @Override
            public void addMessageItemView(View view) {
                shown.add(view);
            }

            @Override
            public void addMessageContentView(View view) {
            }
        }, "{\"content\":\"周末一起唱歌吗\"}", RuntimeEnvironment.getApplication(), null);
        // shown.get(0) throws if the helper added no item view, which also fails the test.
        TextView text = shown.get(0).findViewById(R.id.tv_chat_content);
        assertEquals("周末一起唱歌吗", text.getText().toString());
    }
}
