/*
 * Shows guard entries in a half-screen panel with an online/total count, an empty-state label and
 * a pay button. onActivityCreated reads the list from the "guardList" argument, counts the online
 * entries, then builds the views, so the count is ready before the header text is set. The pay
 * button closes the helper given through setCallback, if any, and broadcasts an event;
 * hideWithAnimation slides the panel out and then broadcasts that the chat and footer should show
 * again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GuardListAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.util.PayDialogHelper;

import java.io.Serializable;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class GuardListFragment extends BasePagerFragment{

    private ListView guardListView;

    /**
     * Inflated once in onCreateView and returned on every later call, so the same view tree and
     * its listeners are kept; hideWithAnimation and initViews toggle its visibility.
     */
    private View rootView;

    private Button payButton;

    private List<GuardEntity> guardList;

    /**
     * Stays null until setCallback is called; the pay button then only sends its broadcast.
     */
    private PayDialogHelper callback;

    private TextView onlineCountText, noDataText;

    /**
     * Number of entries in guardList whose getOnline() returns 1, shown as the first half of
     * "(online/total)".
     */
    private int onlineCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check limits inflation to the first call, so later calls reuse the cached tree.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.live_guard_list_layout, null);

        return rootView;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bd = getArguments();
        // The arguments must carry the list under "guardList"; if the value is null, guardList
        // keeps whatever it held before.
        Serializable serializable = bd.getSerializable("guardList");
        if (serializable != null) {
            guardList = (List<GuardEntity>) serializable;
        }
        // Counting comes first because initViews writes onlineCount into the header; 5 guards with
        // 2 online give "(2/5)".
        countOnline(guardList);
        initViews(getView());

    }

    /**
     * Counts the entries whose getOnline() is 1. onlineCount is reset first, so each call
     * replaces the earlier total.
     */
    private void countOnline(List<GuardEntity> list) {
        onlineCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOnline() == 1) {
                onlineCount++;
            }
        }
    }

    /*
     * 初始化各个View
     */
    private void initViews(View view) {
        guardListView = (ListView) view.findViewById(R.id.mbop_guard_list_lv);
        view.findViewById(R.id.click_guard_list);
        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.ll_guard_list_View);
        onlineCountText = (TextView) view.findViewById(R.id.tv_online_num);
        onlineCountText.setText("(" + onlineCount + "/" + guardList.size() + ")");
        noDataText = (TextView) view.findViewById(R.id.tv_nodata);
        noDataText.setVisibility(View.GONE);
        // Half of the reported screen height becomes the panel height; a reading of 1920 gives
        // 960.
        int sreeenHeight = ZalvoTiaApplication.getScreenHeight(getActivity()) / 2;
        ViewGroup.LayoutParams params = listLayout.getLayoutParams();
        params.height = sreeenHeight;
        listLayout.setLayoutParams(params);
        // Shown again here since hideWithAnimation may have left the cached root GONE.
        rootView.setVisibility(View.VISIBLE);
        GuardListAdapter adapter = new GuardListAdapter(getActivity(), guardList, LayoutInflater.from(getActivity()));
        if (adapter != null) {
            guardListView.setAdapter(adapter);
        }
        if (guardList != null && guardList.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
        payButton = (Button) view.findViewById(R.id.btn_guard);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the helper first, then broadcasts "act_guard_pay_dialog" through
                // EventManager for whichever receiver handles it.
                if (callback != null) {
                    callback.dismiss();
                }
                EventManager.getInstance().sendBroadcast("act_guard_pay_dialog");
            }
        });
    }

    /**
     * 播放退出动画后隐藏列表，并重新显示聊天区和底栏
     *
     * @param context
     */
    private void hideWithAnimation(Context context) {
        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end of the animation so the panel stays visible while it
                // slides out; only then are listeners told to show the chat and footer.
                rootView.setVisibility(View.GONE);
                EventManager.getInstance().sendBroadcast("action_show_chat_and_footer_view", 1048581, null);
            }
        });
        rootView.startAnimation(outAnimation);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCallback(PayDialogHelper callback) {
        this.callback = callback;
    }
}
