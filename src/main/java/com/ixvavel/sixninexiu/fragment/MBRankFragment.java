/*
 * Shows the gift ranking (rank list) for a mobile live room whose id comes from the fragment
 * arguments under "roomId". The view tree is built once and cached in rootView: the top three
 * users go into three slots in a header view, and everyone else goes into the ListView through a
 * RankAdapter. After the activity is created, loadRankList posts the room id to the getroomfans
 * endpoint. Its response handler parses the JSON with Gson, hides the loading layout, and then
 * either fills the slots and list or swaps in the empty view. By the Fragment lifecycle
 * onCreateView runs before onActivityCreated, so every view field is set before the request
 * callbacks use it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.RankAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MBRankResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.mikhaellopez.circularimageview.CircularImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 文件描述：
 * 手机直播间排行榜
 */
public class MBRankFragment extends BaseFragment{

    /**
     * The ranking list; its header is headView, and its adapter is replaced on each successful
     * load.
     */
    private ListView rankListView;
    /**
     * Header holding the first, second and third place slots; it is inflated once alongside
     * rootView.
     */
    private View headView;
    private TextView titleView;
    private ImageView rankBackground;
    private LinearLayout rankOneLayout, rankTwoLayout, rankThreeLayout, emptyView;
    private CircularImageView rankOneHead, rankTwoHead, rankThreeHead;
    private TextView rankOneMoney, rankTwoMoney, rankThreeMoney;
    private TextView rankOneName, rankTwoName, rankThreeName;

    /**
     * Room id sent as the "rid" parameter; when it is empty or missing, no request is made at all.
     */
    private String roomId;
    private View loadingLayout;
    private RankAdapter rankAdapter;

    private View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cached root view, so a recreated view hierarchy reuses the same views and header instead of
     * inflating again.
     */
    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are optional; without them roomId stays null and the load below is skipped.
        if (null != getArguments()){
            roomId = getArguments().getString("roomId");
        }
        if (!TextUtils.isEmpty(roomId)){
            loadRankList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds views, so the header is added to the list exactly
        // once.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            headView = inflater.inflate(R.layout.mb_rank_head_view, null);
            initViews();
        }
        return rootView;
    }

    @Override
    protected View inflate(LayoutInflater inflater) {
        // Supplies the ranking layout for the base class's onCreateView hook.
        return inflater.inflate(R.layout.mb_rank, null);
    }

    private void initViews(){
        rankListView = (ListView)rootView.findViewById(R.id.mb_rank_lv);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        titleView = (TextView)rootView.findViewById(com.rg.ui.R.id.title);
        if (getActivity() != null)
            titleView.setText(getActivity().getResources().getString(R.string.mb_rank_title));

        rootView.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        // The header is added here, before showRankList sets any adapter on the list.
        rankListView.addHeaderView(headView);

        emptyView = (LinearLayout)rootView.findViewById(R.id.mb_emptyview);

        rankTwoLayout = (LinearLayout)headView.findViewById(R.id.rank_two);
        rankOneLayout = (LinearLayout)headView.findViewById(R.id.rank_one);
        rankThreeLayout = (LinearLayout)headView.findViewById(R.id.rank_three);
        rankTwoHead = (CircularImageView)headView.findViewById(R.id.rank_two_head);
        rankTwoName = (TextView)headView.findViewById(R.id.rank_two_name);
        rankTwoMoney = (TextView)headView.findViewById(R.id.rank_two_money);
        rankOneHead = (CircularImageView)headView.findViewById(R.id.rank_one_head);
        rankOneName = (TextView)headView.findViewById(R.id.rank_one_name);
        rankOneMoney = (TextView)headView.findViewById(R.id.rank_one_money);
        rankThreeHead = (CircularImageView)headView.findViewById(R.id.rank_three_head);
        rankThreeName = (TextView)headView.findViewById(R.id.rank_three_name);
        rankThreeMoney = (TextView)headView.findViewById(R.id.rank_three_money);
        rankBackground = (ImageView)headView.findViewById(R.id.rank_backgroud_gray);
    }

    private void loadRankList(){
        // Returns early when the fragment is detached, because the callbacks need an activity for
        // toasts and adapters.
        if (getActivity() == null)
            return;

        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        client.request("https://api.liveshow.example/room/getroomfans", params, new BaseJsonHttpResponseHandler<MBRankResultInfo>() {

            @Override
            protected MBRankResultInfo parseResponse(String rawJsonData, boolean isFailure)
                    throws Throwable {
                // Parsing is delegated to parseBody, so a malformed body yields null rather than
                // an exception.
                return parseBody(rawJsonData,isFailure);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,MBRankResultInfo response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, MBRankResultInfo response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingLayout.setVisibility(View.VISIBLE);
            }

            protected MBRankResultInfo parseBody(String rawData, boolean isFailure){
                Gson gson = new GsonBuilder().create();
                MBRankResultInfo info = null;
                try {
                    // Returns null for an empty body; on a syntax error info stays null and a
                    // retry toast is shown.
                    info = gson.fromJson(rawData, MBRankResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                }

                return info;
            }


            public void handleSuccess(int statusCode, Header[] headers,String responseString, MBRankResultInfo info) {
                loadingLayout.setVisibility(View.GONE);
                // Success needs both a parsed body and code 200; the day list is the only ranking
                // displayed.
                if (info != null && info.getCode() == 200){
                    if (info.getData() != null && info.getData().getDay() != null && info.getData().getDay().size() > 0){
                        showRankList(info.getData().getDay());
                    } else {
                        // With no users, the header slots are dropped and the list shows emptyView
                        // instead.
                        rankListView.removeHeaderView(headView);
                        rankListView.setEmptyView(emptyView);
                    }

                }else if (info != null){
                    ToastUtil.showToast(getActivity(), info.getMessage());
                }
            }

            public void handleFailure(int statusCode, Header[] headers,
                                      Throwable throwable, String rawJsonData, MBRankResultInfo response) {
                // Network failures only hide the spinner and leave whatever ranking was shown
                // before.
                loadingLayout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Expects a non-empty list, which handleSuccess guarantees; index 0 is always read. Empty
     * places show the placeholder.
     */
    private void showRankList(List<UserBase> list){
        if (list.size() == 1){
            setFirstRank(list.get(0));
            setSecondRank(null);
            setThirdRank(null);
        }else if (list.size() == 2){
            setFirstRank(list.get(0));
            setSecondRank(list.get(1));
            setThirdRank(null);
        }else if (list.size() == 3){
            setFirstRank(list.get(0));
            setSecondRank(list.get(1));
            setThirdRank(list.get(2));
        } else {
            setFirstRank(list.get(0));
            setSecondRank(list.get(1));
            setThirdRank(list.get(2));
            // Example: with 5 users, indices 0 to 2 fill the header and subList(3, 5) gives users
            // 3 and 4 to the adapter. The sublist is a view backed by the original list.
            List<UserBase> other = list.subList(3, list.size());
            rankAdapter = new RankAdapter(getActivity(), other, true);
            rankListView.setAdapter(rankAdapter);
        }
        // With three or fewer users, the whole list is handed to the adapter with the flag false,
        // unlike the sublist case above.
        if (list.size() <= 3){
            rankAdapter = new RankAdapter(getActivity(), list, false);
            rankListView.setAdapter(rankAdapter);
        }
    }

    /**
     * A null user clears the avatar with an empty URL and shows the "虚位以待" placeholder with no
     * amount. The other two setters follow the same rule for their own slots.
     */
    private void setThirdRank(UserBase userBase){
        if (userBase != null){
            ZalvoTiaApplication.displayImage(rankThreeHead, userBase.getHeadimage120());
            rankThreeName.setText(userBase.getNickname());
            // Concatenating with an empty string turns the numeric total into display text.
            rankThreeMoney.setText(userBase.getTotalprice() + "");
        } else {
            ZalvoTiaApplication.displayImage(rankThreeHead, "");
            rankThreeName.setText("虚位以待");
            rankThreeMoney.setText("");
        }

    }

    private void setSecondRank(UserBase userBase){
        if (userBase != null){
            ZalvoTiaApplication.displayImage(rankTwoHead, userBase.getHeadimage120());
            rankTwoName.setText(userBase.getNickname());
            rankTwoMoney.setText(userBase.getTotalprice() + "");

        } else {
            ZalvoTiaApplication.displayImage(rankTwoHead, "");
            rankTwoName.setText("虚位以待");
            rankTwoMoney.setText("");
        }
    }

    private void setFirstRank(UserBase userBase){
        if (userBase != null){
            ZalvoTiaApplication.displayImage(rankOneHead, userBase.getHeadimage120());
            rankOneName.setText(userBase.getNickname());
            rankOneMoney.setText(userBase.getTotalprice() + "");
        } else {
            ZalvoTiaApplication.displayImage(rankOneHead, "");
            rankOneName.setText("虚位以待");
            rankOneMoney.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the cached root from its container so the view is not left attached to that
        // parent.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent !=null)
            parent.removeView(rootView);
    }

    @Override
    public String getFragmentTag() {
        // Fixed label returned as this fragment's tag.
        return "手机直播间排行";
    }
}
