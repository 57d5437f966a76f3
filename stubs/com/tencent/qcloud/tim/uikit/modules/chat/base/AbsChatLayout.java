// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the chat screen's base: a
// message list over an input bar, with the say-hello strip and greeting guide the app's build
// adds, wired to C2CChatManagerKit for loading and sending.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public abstract class AbsChatLayout extends LinearLayout {

    public interface SendMessageCallBack {
        void onSendSucceed();

        void onSendFiled(int errorCode, String errorDesc);
    }

    protected final RelativeLayout content;
    protected final MessageLayout messageLayout;
    protected final RoundConstraintLayout rcGreetingGuidance;
    protected final RecyclerView recyclerGreetingGuidance;
    protected final RecyclerView recyclerSayHello;
    protected final InputLayout inputLayout;
    protected SendMessageCallBack sendMessageCallBack;

    public AbsChatLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds its views in code with no title bar, unlike TUIKit, whose chat layout inflates an XML
     * layout with a title bar above the message list.
     */
    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new RelativeLayout(context);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        messageLayout = new MessageLayout(context);
        messageLayout.setId(View.generateViewId());
        content.addView(messageLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rcGreetingGuidance = new RoundConstraintLayout(context);
        rcGreetingGuidance.setVisibility(GONE);
        recyclerGreetingGuidance = new RecyclerView(context);
        recyclerGreetingGuidance.setVisibility(GONE);
        rcGreetingGuidance.addView(recyclerGreetingGuidance, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams gp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        content.addView(rcGreetingGuidance, gp);
        recyclerSayHello = new RecyclerView(context);
        recyclerSayHello.setVisibility(GONE);
        addView(recyclerSayHello, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public RoundConstraintLayout getRcGreetingGuidance() {
        return rcGreetingGuidance;
    }

    public RecyclerView getRecyclerGreetingGuidance() {
        return recyclerGreetingGuidance;
    }

    public RecyclerView getRecyclerSayHello() {
        return recyclerSayHello;
    }

    public void setSendMessageSucceed(SendMessageCallBack callBack) {
        sendMessageCallBack = callBack;
    }
}
