/*
 * Shows a list of follow notices read from one C2C instant-messaging conversation with a fixed
 * peer id. Each time the view is created, it resets the unread count stored under a fixed key and
 * then asks the SDK for the conversation's messages. In the async result, every message whose
 * first element is a custom element with JSON desc acttype "3" has its extra field parsed by Gson
 * into a list entry. The list, the adapter and the empty-state view are shared between
 * onCreateView and that callback. Last, if the newest message is itself such a notice, the
 * conversation is asked to mark messages read.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttentionNoticeAdapter;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import app.im.ImManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注通知页面
 */
public class DynamicAttentionNoticeFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    /**
     * 没有关注
     */
    private LinearLayout no_data;
    private AttentionNoticeAdapter adapter;
    /**
     * The adapter receives this same list instance, so onSuccess clears and refills it in place
     * and then notifies, rather than replacing it.
     */
    private List<DynamicNoticeInfo.Extra> attentinList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and kept, so later calls return the same views
        // without inflating again, but the unread reset and the reload below still run every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_dynamic_attention_layout, null);
            listView = (ListView) rootView.findViewById(R.id.listview);
            no_data = (LinearLayout) rootView.findViewById(R.id.no_data);
            no_data.setVisibility(View.GONE);
        }
        // Runs on every view creation, before loading, so entering this page clears the unread
        // count stored under this key.
        ImManager.getInstance().resetUnreadCount("interaction_attention_message");
        getData();
        return rootView;
    }

    private TIMConversation conversation;

    private void getData() {
            // Kept in a field because onSuccess later reads its last message and marks it read.
            conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,
                    "500000");
        // Requests up to Integer.MAX_VALUE messages with no starting message, in effect every
        // stored one; the result arrives later through this callback.
        conversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                // On failure the list keeps its earlier contents; the adapter is still created if
                // missing so the ListView is bound, and the empty view follows whatever the list
                // already held.
                if (adapter == null) {
                    adapter = new AttentionNoticeAdapter(attentinList, getActivity());
                    listView.setAdapter(adapter);
                }
                if (attentinList.size()<=0){
                    no_data.setVisibility(View.VISIBLE);
                }else {
                    no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The list is rebuilt from scratch on each successful fetch, so repeated loads do
                // not duplicate entries.
                attentinList.clear();
                for (int i = 0; i < timMessages.size(); i++) {
                    TIMMessage msg1 = timMessages.get(i);
                    // Only the first element of each message is examined, so each message is
                    // expected to carry at least one element.
                    TIMElem elem1 = msg1.getElement(0);
                    if (elem1.getType() == TIMElemType.Custom) {
                        String desc = ((TIMCustomElem) elem1).getDesc();
                        try {
                            // A desc that is not valid JSON throws JSONException, which the outer
                            // catch swallows, so that message is skipped.
                            JSONObject jsonObject = new JSONObject(desc);
                            String acttype = jsonObject.optString("acttype");
                            // A missing acttype yields a value that does not match "3", so such
                            // messages are skipped too.
                            if (TextUtils.equals(acttype, "3")) {
                                String extra = jsonObject.optString("extra");
                                Gson gson = new GsonBuilder().create();
                                DynamicNoticeInfo.Extra bean = null;
                                // A malformed extra payload is logged and leaves bean null, so
                                // only entries that parsed are added.
                                try {
                                    bean = gson.fromJson(extra, DynamicNoticeInfo.Extra.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                if (bean != null) {
                                    attentinList.add(bean);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                // The adapter is created on the first result and afterwards only notified, since
                // it already wraps attentinList.
                if (adapter == null) {
                    adapter = new AttentionNoticeAdapter(attentinList, getActivity());
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (attentinList.size()<=0){
                    no_data.setVisibility(View.VISIBLE);
                }else {
                    no_data.setVisibility(View.GONE);
                }

                // The newest message is checked apart from the loop: the conversation is marked
                // read only when this message is itself an acttype 3 custom message.
                TIMMessage lastMsg = conversation.getLastMsg();
                if (lastMsg!=null && lastMsg.getElement(0).getType() == TIMElemType.Custom){

                    // Only a newest message whose first element is a custom element is read.
                    TIMCustomElem timElem = (TIMCustomElem)lastMsg.getElement(0);
                    String desc = timElem.getDesc();
                    try {
                        JSONObject jsonObject= new JSONObject(desc);
                        String acttype = jsonObject.optString("acttype");
                        if (TextUtils.equals(acttype,"3")){

                            // Passes null instead of a single message; both callbacks ignore the
                            // outcome, so a failed mark leaves the unread state as it was.
                            conversation.setReadMessage(null, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {}

                                @Override
                                public void onSuccess() {
                                    //消息已读。

                                }
                            });
                        }
                    }catch (JSONException e){}
                }
            }
        });
    }

    /** BaseFragment's view: the same layout onCreateView inflates (and keeps) itself. */
    @Override
    protected View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_dynamic_attention_layout, null);
    }
}
