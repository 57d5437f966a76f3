/*
 * Opens a chat for the conversation described in the launching intent's extras by hosting
 * TencentChatFragment in tencent_content. initDatas and onNewIntent both go through initByIntent,
 * which reads the ChatInfo and the show-app-bar flag into the bundle that later becomes the
 * fragment's arguments. A few fixed conversation ids are routed differently: 300000 and 500000
 * open other screens and close this one, and 200000 returns without loading any fragment. On back
 * press, the c2c conversation for the chat's id has its unread count cleared if it has any unread
 * messages.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.tencentim.DynamicNoticeFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import n.f0.a.m.chat.IntentExtraKeys;
import app.util.ToastUtil2;
import app.util.StatusBarUtil;

public class ConversationActivity extends BaseActivity {

    /**
     * Holds the intent extras, which are reused as the fragment's arguments; it is null when the
     * intent carried no extras.
     */
    private Bundle bundle;
    private ChatInfo mChatInfo;

    private void enterFragment() {
        TencentChatFragment chatFragment = new TencentChatFragment();
        setActivityFinishListener(chatFragment);
        chatFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so a chat opened through onNewIntent swaps out the fragment
        // already shown instead of stacking a second one.
        transaction.replace(R.id.tencent_content, chatFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, for example when a new intent arrives while stopped; the cost is that the
        // change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void initByIntent(Intent intent) {
        bundle = intent.getExtras();
        if (bundle == null) {
            ToastUtil2.show("加载会话失败");
            return;
        }
        mChatInfo = (ChatInfo) bundle.getSerializable(IntentExtraKeys.INSTANCE.getChatInfoKey());
        // The flag defaults to true when absent and is written back, so the fragment always finds
        // an explicit value in its arguments.
        boolean showAppBar = intent.getBooleanExtra(IntentExtraKeys.INSTANCE.getShowAppBarKey(), true);
        bundle.putBoolean(IntentExtraKeys.INSTANCE.getShowAppBarKey(), showAppBar);
        if (mChatInfo != null) {
            String id = mChatInfo.getId();
            // For id 200000 the method stops here: no fragment is shown, and the activity stays
            // open.
            if (TextUtils.equals("200000", id)) {
                return;
            }
            if (TextUtils.equals("300000", id)) {
                //跳转到活动中心界面
                startActivity(new Intent(this,ActivityCenterActivity.class));
                finish();
                return;
            }
            if (TextUtils.equals("500000", id)) {
                //跳转到动态通知界面
                Intent intent1 = new Intent(this, com.ixvavel.sixninexiu.activity.SubPageActivity.class);
                intent1.putExtra("CLASSFRAMENT", DynamicNoticeFragment.class);
                startActivity(intent1);
                finish();
                return;
            }
        }
        // Reached when there is no ChatInfo or its id is not one of the three special values.
        enterFragment();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (getIntent() != null){
            initByIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initByIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mChatInfo != null) {
            // Conversation ids are built as "c2c_" plus the peer id. The lookup runs
            // asynchronously after super.onBackPressed, so it may complete after the screen has
            // closed.
            V2TIMManager.getConversationManager().getConversation("c2c_"+mChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    if (v2TIMConversation.getUnreadCount()>0) {
                        // The id here comes from the returned conversation's user id rather than
                        // from mChatInfo. Errors in both callbacks are ignored.
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + v2TIMConversation.getUserID(),0,0,new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView() {
        // ADJUST_PAN pans the window to keep the focused input above the soft keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.tencent_conversation);
    }
}
