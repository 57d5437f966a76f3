/*
 * Lets the user pick one of three chat tabs in a BasePopup. The chatType fixed at creation decides
 * which tab gets the dark colour. A tap on a tab dismisses the popup and reports that tab's number
 * to the inherited onClickTypeListener.
 */
package app.ui.popup2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;

/**
 * 聊天窗口设置
 */
public class LiveChatPopup extends BasePopup<LiveChatPopup> implements View.OnClickListener {
    /**
     * Null until bindViews runs, so updateTabColors and bindClickListeners depend on it having run
     * first.
     */
    private TextView publicTab, flyTab, broadTab;
    private Context context;
    private int chatType;

    public static LiveChatPopup create(Context context, int chatType) {
        return new LiveChatPopup(context, chatType);
    }

    private LiveChatPopup(Context context, int chatType) {
        this.context = context;
        this.chatType = chatType;
        setContext(this.context);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.popwindow_mb_live_chat);
        setOutsideTouchable(true);
    }

    @Override
    public void updateTabColors() {
        super.updateTabColors();
        // chatType 1 darkens the fly tab and 2 the broad tab; any other value, 0 or 3 included,
        // darkens the public tab. The other two tabs get the default colour.
        if (chatType == 1) {
            publicTab.setTextColor(ContextCompat.getColor(context, R.color.mb_live_float_tab_default));
            flyTab.setTextColor(ContextCompat.getColor(context, R.color.zodiac_history_black));
            broadTab.setTextColor(ContextCompat.getColor(context, R.color.mb_live_float_tab_default));
        } else if (chatType == 2) {
            publicTab.setTextColor(ContextCompat.getColor(context, R.color.mb_live_float_tab_default));
            flyTab.setTextColor(ContextCompat.getColor(context, R.color.mb_live_float_tab_default));
            broadTab.setTextColor(ContextCompat.getColor(context, R.color.zodiac_history_black));
        } else {
            publicTab.setTextColor(ContextCompat.getColor(context, R.color.zodiac_history_black));
            flyTab.setTextColor(ContextCompat.getColor(context, R.color.mb_live_float_tab_default));
            broadTab.setTextColor(ContextCompat.getColor(context, R.color.mb_live_float_tab_default));
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        publicTab.setOnClickListener(this);
        flyTab.setOnClickListener(this);
        broadTab.setOnClickListener(this);
    }

    @Override
    public void bindViews(View rootView, LiveChatPopup popup) {
        publicTab = (TextView) findView(R.id.tv_public);
        flyTab = (TextView) findView(R.id.tv_fly);
        broadTab = (TextView) findView(R.id.tv_broad);
    }


    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before anything is dismissed.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Tabs map to 1 for public, 2 for fly and 3 for broad; dismiss() runs before the listener
        // is called.
        if (id == R.id.tv_public) {
            dismiss();
            if (onClickTypeListener != null) {
                onClickTypeListener.onClickType(1);
            }

        } else if (id == R.id.tv_fly) {
            dismiss();
            if (onClickTypeListener != null) {
                onClickTypeListener.onClickType(2);
            }

        } else if (id == R.id.tv_broad) {
            dismiss();
            if (onClickTypeListener != null) onClickTypeListener.onClickType(3);

        }
    }
}
