/*
 * Shows a family's members in a sticky-header list, fetched page by page using the family id from
 * the fragment arguments. The first page is requested once the activity is created and builds the
 * adapter. Each later page is appended when the scroll listener sees the last row visible and
 * scrolling stops. pageNumber and isLastRow are shared between the scroll listener and the
 * response handler, which advances the page after each successful response. The search entry opens
 * a separate search screen for the same family id.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.core.AppGlobals;
import n.f0.a.adapter.FamilyMemberAdapter;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.Logger;
import app.util.ToastUtils3;

public class FamilyMemberFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "FamilyMemberFragment";
    private View view;
    private TextView title,searchTv,submit;
    private View loadingView;
    private StickyListHeadersListView stickyList;
    private FamilyMemberAdapter adapter;
    private UserBase mUserBase;
    private String fid;       //家族id
    private LinearLayout searchInputLayout;
    /**
     * Set by onScroll while the last item is on screen, and cleared after every successful page
     * load.
     */
    private boolean isLastRow; //是否已经滑动到列表最后一行
    /**
     * Next page to request. It starts at 0 and advances only on a successful response.
     */
    private int pageNumber=0;


    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.family_member_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has run initViews and the list and loading view
        // exist.
        initData();
    }
    private void initData() {
        pageNumber = 0;
        // getArguments must be present and carry "fid". The same id is reused for paging and for
        // search.
        fid = getArguments().getString("fid");   //拿到前一个页面传过来的FID
        getPageData(pageNumber,fid,false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initViews(View view){
        mUserBase = AppGlobals.currentUser;
        title = (TextView) view.findViewById(com.therouter.R.id.title);
        title.setText(R.string.family_member_title);

        view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        //搜索功能
        searchTv= (TextView) view.findViewById(R.id.family_search);
        searchTv.setOnClickListener(this);
        searchInputLayout = (LinearLayout) view.findViewById(R.id.family_search_ll);
        searchInputLayout.setVisibility(View.GONE);
        loadingView = view.findViewById(R.id.loading_layout);
        stickyList = (StickyListHeadersListView) view.findViewById(R.id.lv_content);
        stickyList.setDividerHeight(0);

        stickyList.setOnScrollListener(onScrollListener);
    }

    private AbsListView.OnScrollListener onScrollListener=new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //滑动到最后一行并停止时加载下一页
            if(isLastRow&&scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                // Requests the current pageNumber, which advances only when a response succeeds.
                getPageData(pageNumber,fid,true);
                Logger.logTagged(TAG,"pageNumber"+pageNumber);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Example: with 20 items and items 13 to 20 visible, firstVisibleItem is 12, and 12 +
            // 8 = 20, so the last row counts as reached. An empty list never qualifies because of
            // the totalItemCount check.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                isLastRow=true;
            }else {
                isLastRow=false;
            }

        }
    };

    /**
     * 去服务器获取 表面数据
     */
    private void getPageData(int pagenumber, String fid, final boolean onScrollscroll) {
        NSRequestParams params = new NSRequestParams();
        params.put("fid",fid);
        params.put("page", String.valueOf(pagenumber));
        // Without a current user the token parameter is left out.
        if (mUserBase!=null)params.put("token", mUserBase.getToken());    //登录  和没有登录时
        HttpClient.getInstance().requestGet("https://api.9xiu.com/family/family/getFamilyMember", params, new JsonResponseHandler<FamilyMemberResult>() {
            @Override
            public void onSuccess(int i, String s, String message, FamilyMemberResult familyMemberResult) {
                Logger.logTagged(TAG,"onSuccess");
                if (familyMemberResult != null && familyMemberResult.getData()!=null){
                    // The branch tests the pageNumber field, not the pagenumber argument. They
                    // match because every caller passes the field.
                    if (pageNumber == 0){
                        familyMemberResult.getData().handlerResult();    //获取数据后需要手动处理一下
                        Logger.logTagged(TAG,"onSuccess"+familyMemberResult.getData().getHonor().get(0)+familyMemberResult.getData().getHonor().get(1)+familyMemberResult.getData().getHonor().get(2)  //此处遍历做验证
                        +familyMemberResult.getData().getHonor().get(3)+familyMemberResult.getData().getHonor().get(4)+familyMemberResult.getData().getHonor().get(5));
                        if (getActivity()!=null){
                            // A new adapter is built only while the fragment is attached to an
                            // activity. Page 0 replaces whatever list was shown before.
                            adapter = new FamilyMemberAdapter(getActivity(),familyMemberResult,false);
                        }
                        stickyList.setAdapter(adapter);
                    }else {
                        familyMemberResult.getData().handlerResult();
                        if (familyMemberResult.getData()!=null){              //滑动取到这一页不为空就添加数据到adapter
                            if (familyMemberResult.getData().getMember()!=null){
                                // Later pages append their members to the adapter built for page
                                // 0.
                                adapter.addMembers(familyMemberResult.getData().getMember());
                            }

                        }

                    }
                }else {
                    // Reached when the result or its data is null.
                    ToastUtils3.showDefaultToast("没有家族成员！");
                }
                // The loading view belongs to the first load only; scroll loads leave it alone.
                if(!onScrollscroll)
                loadingView.setVisibility(View.GONE);
                // The page advances after any successful response, even one with no members, so
                // the next scroll asks for the following page.
                pageNumber++;
                isLastRow = false;
            }

            @Override
            public void onFailure(int i, String s) {
                // A failure keeps pageNumber unchanged, so reaching the bottom again retries the
                // same page.
                if(!onScrollscroll)
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.family_search:
                //进入家族成员搜索
                Logger.logTagged(TAG,"family_search_btn");
                if (getActivity()!=null){
                    // SubPageActivity receives the fragment class under "CLASSFRAMENT" and the
                    // family id inside the "bundle" extra.
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT",FamilyMemberSearchFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fid",fid);
                    intent.putExtra("bundle",bundle);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the inflated view from its parent container when it still has one.
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp != null) {
            vp.removeView(view);
        }
    }
}
