// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): where a custom message draws
// itself: inside the bubble (content view) or instead of the whole row (item view).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageItemView(View view);

    void addMessageContentView(View view);
}
