/*
 * Lists the user's room managers page by page, with pull-to-refresh and load-more, and removes a
 * manager after a confirmation dialog. getData fetches a page and either replaces the shared
 * managerData list (refresh) or appends to it (load more). It then advances pageNum, which holds
 * the next page to ask for. Removal goes through onManagerClick, then doDelManager, which reloads
 * page 1 when the server reports code 200. Every HTTP call is registered with LiveRoomRouter under
 * this class and cancelled together in onDestroyView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MyManagerInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.config.WechatSdkConfig;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.AppUtils;
import app.util.LiveRoomRouter;
import app.util.ToastUtil2;
import n.f0.a.adapter.ManagerListAdapter;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyManagerFragment extends BasePagerFragment implements ManagerListAdapter.ManagerClickListener{

    private ListView managerList;
    private View rootView;
    /**
     * Raw list shared with ManagerListAdapter through setManagers; refresh clears it and load-more
     * appends to it.
     */
    private List managerData = new ArrayList();
    private ManagerListAdapter managerAdapter;
    private LinearLayout noDataLayout;
    private Dialog mDialog;
    private PtrClassicFrameLayout ptrpFrameLayout;
    /**
     * Next page to request: it starts at 0, is set to 1 by a refresh, and grows by one after each
     * non-empty page.
     */
    private int pageNum = 0;
    private View loading_layout;
    private ImageView iv_empty_icon;
    private TextView no_data_text;

    /**
     * 删管理
     */
    private void doDelManager(final String uid){
        // The result is read from the raw response text rather than from the parsed bean.
        Call httpCall =  HttpClient.getInstance().postParams("https://api.live.example/ucenter/usermanager/delManager", new NSRequestParams() {
            {
                put("dstuid", uid);
            }
        }, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo bs) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    // Nothing is shown if the response has no code key. A missing message key
                    // throws JSONException, which is caught, so no toast appears in that case
                    // either.
                    if(json.has("code")){
                        int code = json.optInt("code");
                        String msg = json.getString("message");
                        if(code == 200){
                            ToastUtil2.show(AppGlobals.appContext, "操作成功!");
                            // A successful removal reloads from page 1, replacing the list.
                            getData(true, 1);
                        }else{
                            if(TextUtils.isEmpty(msg)){
                                ToastUtil2.show(AppGlobals.appContext, "操作失败");
                            }else{
                                ToastUtil2.show(AppGlobals.appContext, "操作失败" + msg);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });

        // Registered under this class so onDestroyView can cancel it along with the list requests.
        LiveRoomRouter.Companion.getInstance().addCall(MyManagerFragment.class, httpCall);

    }

    private void getData(final boolean refresh,int pageNum){
        // No request is made while the host activity is finishing.
        if (getActivity() != null){
            if (getActivity().isFinishing()){
                return;
            }
        }
        // If the dialog cannot be created, the error is swallowed and loading continues without a
        // dialog.
        try {
            mDialog = AppNavigator.createMessageDialog(getActivity(), "加载中..", true);
        }catch (Exception e){

        }
        // A refresh resets the counter so the next successful page advances it to 2.
        if (refresh){
            this.pageNum = 1;
        }
        Call httpCall = HttpClient.getInstance().get("https://api.live.example/ucenter/usermanager/myManager", new NSRequestParams() {
            {
                // This reads the method parameter, not the field: refreshes pass 1, and load-more
                // passes the field, for example 3 after pages 1 and 2 have loaded.
                put("page",pageNum);
            }
        }, new JsonResponseHandler<MyManagerInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, MyManagerInfo anchorListInfo) {
                // The loading layout, the pull indicators and the dialog are cleared before the
                // body is checked, on both callbacks.
                loading_layout.setVisibility(View.GONE);
                if (ptrpFrameLayout != null){
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(true);
                }
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                if (anchorListInfo != null && 200 == anchorListInfo.getCode()) {
                    // An empty page on refresh shows the empty state; on load-more it hides the
                    // empty layout and keeps the rows already shown.
                    if (anchorListInfo.getData() == null || anchorListInfo.getData().getList().size() == 0) {
                        ToastUtil2.showInActivity(getActivity(), "暂没有更多数据");
                        if (refresh) {
                            showNodata();
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                        return;
                    }

                    // The page counter only advances after a page that contained rows, so an empty
                    // reply lets the same page be requested again.
                    MyManagerFragment.this.pageNum ++;
                    if (managerData == null) {
                        managerData = new ArrayList();
                    }
                    if (refresh){
                        managerData.clear();
                    }
                    managerData.addAll(anchorListInfo.getData().getList());
                    managerAdapter.setManagers(managerData);
                    managerAdapter.notifyDataSetChanged();
                    noDataLayout.setVisibility(View.GONE);
                }else  if (managerData != null && managerData.size() > 0) {
                    ToastUtil2.showInActivity(getActivity(), message);
                    showNodata();
                } else {
                    showNodata();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loading_layout.setVisibility(View.GONE);
                if (ptrpFrameLayout != null){
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(true);
                }
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                showNodata();
            }
        });
        LiveRoomRouter.Companion.getInstance().addCall(MyManagerFragment.class, httpCall);

    }

    private void showNodata(){
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            loading_layout = rootView.findViewById(R.id.loading_layout);
            // Stays visible until the first response arrives, whether it succeeds or fails.
            loading_layout.setVisibility(View.VISIBLE);
            managerList = rootView.findViewById(R.id.guard_me_list);
            managerList.setDivider(getResources().getDrawable(R.color.grey_3));
            managerList.setDividerHeight(2);
            managerAdapter = new ManagerListAdapter(getContext(), managerData, this);
            managerList.setAdapter(managerAdapter);

            noDataLayout = rootView.findViewById(R.id.no_data_layout_noble);
            no_data_text = rootView.findViewById(R.id.no_data_text_noble);
            iv_empty_icon= rootView.findViewById(R.id.iv_empty_icon);
            // The empty-state text depends on whether the current user is an anchor; this needs a
            // logged-in user.
            if (AppGlobals.currentUser.getIs_anchor() == 1){
                no_data_text.setText("还没有管理员,快去设置管理,帮您管理直播间吧!");
            }else {
                no_data_text.setText("您还不是主播,主播才能设置管理员!");
            }
            ptrpFrameLayout= rootView.findViewById(R.id.ptrpFrameLayout);
            // Load-more is enabled here, so scrolling to the end requests the page held in
            // pageNum.
            ptrpFrameLayout.setLoadMoreEnable(true);
            ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    getData(false,pageNum);
                }
            });
            ptrpFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getData(true,1);
                }
            });
            // Initial load, made only on the first inflation.
            getData(true,1);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending call tagged with this class, so their callbacks do not reach views
        // that have been torn down.
        LiveRoomRouter.Companion.getInstance().cancelCalls(MyManagerFragment.class);
    }

    @Override
    public void onManagerClick(final String dstuid, String name) {
        // A blank id, a blank name or a detached fragment means no dialog is shown.
        if (!TextUtils.isEmpty(dstuid) && !TextUtils.isEmpty(name) && getActivity() != null) {
            AppUtils.showConfirmDialog(getActivity(), "您确定取消 " + name + " 的管理吗?", WechatSdkConfig.CONFIRM_DIALOG_TYPE, new AppUtils.ConfirmCallback() {
                @Override
                public void confirm(String callBackStr) {
                    // Removal runs only after the user confirms; cancel does nothing.
                    doDelManager(dstuid);
                }

                @Override
                public void cancle() {
                }
            });
        }
    }
}
