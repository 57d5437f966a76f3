/*
 * Shows the user's true-love anchors in a RecyclerView: getTrueLoveData fetches the list, moves
 * the StateView between loading, content, empty and network-error views, and hands the list plus
 * an open-status flag to the adapter. The adapter reports row actions back here: renewing opens
 * the pay dialog, the more button opens a popup for wearing or removing a badge or quitting, and a
 * push switch posts the new status. After setRePresent, after a successful quit and after a failed
 * push update, message 1 is posted to the handler, which reloads the list 50 ms later; a
 * pay-success broadcast and the StateView's retry also reload it. showPop shares its popup helper
 * with QuitLoveClickListener so either path can close the popup.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.TrueLoveAnchorAdapter;
import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.ixvavel.sixninexiu.view.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.pass.view.RealLoveGuideHelper;
import com.ixvavel.sixninexiu.view.mzbanner.BannerHolderCreator;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.NetworkUtils;
import app.util.ToastUtils2;
import app.util.CommonUtils;
import app.util.ToastUtils3;
import n.f0.a.im.NewsRemindManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrueLoveAnchorFragment extends BaseFragment implements TrueLoveAnchorAdapter.OnItemActionListener, StateView.OnRefreshListener {

    /**
     * Created in initViews before the first load; setData writes into it, so getTrueLoveData must
     * not run before it exists.
     */
    private TrueLoveAnchorAdapter adapter;
    private RecyclerView rv_love_anchor;
    private StateView mSvStateView;

    /**
     * Argument key for title-bar visibility, written by newInstance and read in initViews.
     */
    public static final String SHOW_TITLE = "showTitle";

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_true_love_list_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view, inflater);
        return view;
    }

    /**
     * Message 1 means reload the list; callers post it with a 50 ms delay instead of calling
     * getTrueLoveData directly. It is built with the no-argument constructor, so it runs on the
     * looper of the thread that creates the fragment. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getTrueLoveData();
            }
        }
    };

    private void initViews(View view, LayoutInflater inflater) {
        mSvStateView = view.findViewById(R.id.status_view);
        mSvStateView.setOnRefreshListener(this);
        // Without arguments the title bar shows; with arguments that lack the key, getBoolean
        // yields false and the bar is hidden.
        boolean showTitle = true;
        if (getArguments() != null)
            showTitle = getArguments().getBoolean(SHOW_TITLE);
        view.findViewById(R.id.title_bar).setVisibility(showTitle ? View.VISIBLE : View.GONE);

        TextView titleView = view.findViewById(R.id.title);
        titleView.setText("真爱主播");
        view.findViewById(R.id.ns_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes the hosting activity only while the fragment is still
                // attached.
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        ImageView tvRight = view.findViewById(R.id.image_right);
        tvRight.setImageResource(R.drawable.mblive_lovefans_help_new);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) return;
                // Drops a repeated tap so the help page isn't opened twice.
                if (CommonUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.showroom.example/mobileapp/mobile_love");
                String title = "真爱团";
                intent.putExtra("title", title);
                intent.putExtra("advertiseMentTitle", title);
                intent.putExtra("noShare", true);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        rv_love_anchor = view.findViewById(R.id.rv_love_anchor);
        rv_love_anchor.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive only through setData after the request returns.
        adapter = new TrueLoveAnchorAdapter(getContext(), new ArrayList<>());
        rv_love_anchor.setAdapter(adapter);
        adapter.setItemOnclickChangeListener(this);
        // Runs last because the load writes into the adapter and StateView set up above.
        getTrueLoveData();
        NewsRemindManager.getInstance().delete("mine_anchor");
    }

    public static TrueLoveAnchorFragment newInstance(boolean showTitle) {
        TrueLoveAnchorFragment trueLoveAnchorFragment = new TrueLoveAnchorFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle, which Android restores with the fragment, so the flag
        // survives re-creation.
        bundle.putBoolean(SHOW_TITLE, showTitle);
        trueLoveAnchorFragment.setArguments(bundle);
        return trueLoveAnchorFragment;
    }

    private void getTrueLoveData() {
        // The loading view stays until one of the callbacks below replaces it.
        mSvStateView.showLoading();
        NSRequestParams nsRequestParams = new NSRequestParams();
        HttpClient.getInstance().get4("https://api.showroom.example/ucenter/lovefans/getTrueLoves", nsRequestParams, new JsonResponseHandler<TrueLoveAnchor>() {
            @Override
            public void onSuccess(int code, String content, String msg, TrueLoveAnchor response) {
                //获取成功
                if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                    // A null response, null data, null list or a list of size zero all count as
                    // empty.
                    mSvStateView.showEmpty("暂时没有真爱主播", R.drawable.ic_content_empty);
                } else {
                    mSvStateView.showContent();
                }
                // Runs even when the result is empty, so stale rows are cleared; the list passed
                // is null if the response or its data is null. The flag is true only when
                // openstatus equals "1": TextUtils.equals treats null as unequal, so a missing
                // status or "0" gives false.
                setData(response != null ? (response.getData() != null ? response.getData().getList() : null) : null, response != null && response.getData() != null ? (TextUtils.equals(response.getData().getOpenstatus(), "1") ? true : false) : false);
            }

            @Override
            public void onFailure(int code, String msg) {
                //获取失败
                if (NetworkUtils.isNetworkAvailable()) {
                    // With a working network, a failed request is shown as an empty list, not as
                    // an error.
                    mSvStateView.showEmpty("暂时没有真爱主播");
                } else {
                    ToastUtils3.showShort(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    mSvStateView.showNetworkError();
                }
                // Clears the adapter so no rows from an earlier load remain.
                setData(null, false);
            }
        });
    }

    private void setData(List<TrueLoveAnchor.DataBean.ListBean> anchroList, boolean is_switch) {
        // resetList takes both the list and the flag; notifyDataSetChanged then redraws every row
        // rather than only the changed ones.
        adapter.resetList(anchroList, is_switch);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param type           1开启，2取消
     */
    private void setRePresent(TrueLoveAnchor.DataBean.ListBean trueLoveAnchor, final int type) {
        // showPop picks the type from is_rep, so an anchor that is currently worn (is_rep 1) is
        // sent with type 2.
        NSRequestParams params = new NSRequestParams();
        params.put("rid", trueLoveAnchor.getRid());
        params.put("type", type);
        HttpClient.getInstance().get4("https://api.showroom.example/api/truelove/setRepresent", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, String msg, BaseResultInfo response) {
                // The toast shows only when a response arrived and the fragment is still attached;
                // the reload below happens either way.
                if (response != null && getActivity() != null) {
                    if (type == 2) {
                        ToastUtils2.showLong("已取消佩戴");
                    } else {
                        ToastUtils2.showLong("佩戴成功");
                    }
                }
                // Reloads so the row's worn state comes from the server instead of being changed
                // locally.
                handler.sendEmptyMessageDelayed(1, 50);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils2.showLong(msg);
                // Reloads on failure as well, bringing the list back to the server's state.
                handler.sendEmptyMessageDelayed(1, 50);
            }
        });

    }

    /**
     * 续费弹窗
     */

    private void showChargeDialog(TrueLoveAnchor.DataBean.ListBean anchorInfo) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mblive_activefans_charge, null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        dialog.setContentView(view);

        TextView chargeTitleTv = view.findViewById(R.id.tv_charge_title);
        TextView deadLineTime = view.findViewById(R.id.tv_deadline);

        if (anchorInfo != null) {
            chargeTitleTv.setText(Html.fromHtml("续费<font color=\"#FD265C\">" + anchorInfo.getNickname() + "</font>的真爱团"));
            deadLineTime.setText(Html.fromHtml("到期时间 : " + "<font color=\"#FD265C\">" + CommonUtils.formatUnixTime(anchorInfo.getExpire()) + "</font>"));
        }

        MZBannerView bannerView = view.findViewById(R.id.banner);
        List<Integer> banners = new ArrayList<>();

        for (int i = 0; i < ads.length; i++) {
            banners.add(ads[i]);
        }
        bannerView.setIndicatorVisible(false);
        bannerView.setPages(banners, new BannerHolderCreator<ActiveFansFragment.BannerViewHolder>() {
            @Override
            public ActiveFansFragment.BannerViewHolder createViewHolder() {
                return new ActiveFansFragment.BannerViewHolder();
            }
        });

        Button confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showPayDialog(anchorInfo.getRid());
            }
        });
    }

    private int[] ads = new int[]{
            R.drawable.true_love_ad_1,
            R.drawable.true_love_ad_2,
            R.drawable.true_love_ad_3
    };

    private void showPayDialog(String rid) {
        // Nothing happens once the fragment is detached.
        if (getActivity() == null) return;
        // rid must be a decimal integer string: Integer.parseInt throws NumberFormatException for
        // null, empty or non-numeric values such as "12a".
        PayDialog.Companion.show2(getActivity(),
                Integer.parseInt(rid),
                1,
                10001,
                "trueLove",
                "");

    }


    private void showPop(View view, TrueLoveAnchor.DataBean.ListBean anchorInfo) {
        // Inflated with no parent; RealLoveGuideHelper shows it next to the tapped view and is
        // later used to dismiss it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_reallove_wear, null,
                false);

        RealLoveGuideHelper helper = new RealLoveGuideHelper(contentView);
        helper.showAt(view);


        TextView tv_wear = (TextView) contentView.findViewById(R.id.tv_reallove_wear);
        TextView tv_quit = (TextView) contentView.findViewById(R.id.tv_reallove_quit);
        View viewLine = (View) contentView.findViewById(R.id.view_line);
        // An expired membership (is_expire 1) hides the wear option and its divider, leaving only
        // quit; otherwise the label follows is_rep, where 1 means currently worn.
        if (anchorInfo.getIs_expire() == 1) {
            tv_wear.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (anchorInfo.getIs_rep() == 1) {
            tv_wear.setText("取消佩戴");
        } else {
            tv_wear.setText("佩戴徽章");
        }

        tv_wear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the badge: is_rep 1 sends type 2 to take it off, and any other value
                // sends 1 to wear it. The popup closes at once without waiting for the reply.
                setRePresent(anchorInfo, anchorInfo.getIs_rep() == 1 ? 2 : 1);
                helper.dismiss();
            }
        });

        // The quit path gets the same helper so it can close the popup after setting up its
        // confirmation dialog.
        tv_quit.setOnClickListener(new QuitLoveClickListener(this,anchorInfo,helper));
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // The only action onReceive reacts to.
        filter.addAction("act_love_fans_pay_success");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int role, Bundle bundle) {
        // Reloads the list after 50 ms when the pay-success action arrives; other actions are
        // ignored.
        if (action.equals("act_love_fans_pay_success")) {
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public void pushStateChange(int state) {
        // Called by the adapter when the user toggles the push switch; the state goes to the
        // server unchanged.
        openPush(state);
    }

    private void openPush(int status) {
        NSRequestParams nsRequestParams = new NSRequestParams();
        // The success toast reports status 1 as turning the true-love drop reminder on, and any
        // other value as turning it off.
        nsRequestParams.put("status", status);
        HttpClient.getInstance().get4("https://api.showroom.example/ucenter/lovefans/setPushStatus", nsRequestParams, new JsonResponseHandler<BaseBean>() {
            @Override
            public void onSuccess(int code, String content, String msg, BaseBean response) {
                // Only code 200 counts as success; any other code shows the server's message.
                // Network failures show the message and reload the list.
                if (code == 200) {
                    if (status == 1) {
                        ToastUtils2.showLong("已打开真爱值下降提醒！");
                    } else {
                        ToastUtils2.showLong("已关闭真爱值下降提醒！");
                    }
                } else {
                    ToastUtils2.showLong(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils2.showLong(msg);
                handler.sendEmptyMessageDelayed(1, 50);
            }
        });
    }

    /**
     * Package-private so QuitLoveConfirmCallback can call it once the user confirms; it sends only
     * the anchor's rid.
     */
    final void quiteLove(String rid) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().get4("https://api.showroom.example/api/truelove/setLoveFans", params, new JsonResponseHandler<BaseBean>() {
            @Override
            public void onSuccess(int code, String content, String msg, BaseBean response) {
                // Only code 200 reloads the list after 50 ms; other codes show the server message
                // and leave the list as it is.
                if (code == 200) {
                    handler.sendEmptyMessageDelayed(1, 50);
                    ToastUtils2.showLong("退团成功");
                } else {
                    ToastUtils2.showLong(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike setRePresent, a failure here doesn't reload.
                ToastUtils2.showLong(msg);
            }
        });
    }


    @Override
    public void renewLove(int position, @Nullable TrueLoveAnchor.DataBean.ListBean trueLoveAnchor) {
        // Goes straight to the pay dialog for the row's anchor, so the rid parsing rule in
        // showPayDialog applies.
        showPayDialog(trueLoveAnchor.getRid());
    }

    @Override
    public void showMore(int position, @Nullable TrueLoveAnchor.DataBean.ListBean trueLoveAnchor, @NonNull View more) {
        // Anchors the wear/quit popup to the row's more button.
        showPop(more, trueLoveAnchor);
    }

    @Override
    public void onRefreshView() {
        // The StateView's retry calls this to run the same load as on first display.
        getTrueLoveData();
    }

}
