/*
 * Shows a user's profile page: the view tree is inflated once and cached, showUserInfo fills it
 * from a UserPageInfoBean.UserBean when data arrives, and onResume decides whether a one-time
 * personal-center guide overlay appears. The guide appears on resume only for logged-in non-anchor
 * users whose push settings still ask for it. It is hidden and marked as shown when the user taps
 * the privilege row. onDestroyView detaches the cached root so the next onCreateView can return
 * the same tree.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.setting.PushSettingManager;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserPageInfoBean;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.StatusUtil;

public class UserPageInfoFragment extends BasePagerFragment {
    /**
     * Kept across view re-creation; onCreateView inflates and looks up the child views only while
     * this is null, so all view fields below are set together.
     */
    private View rootView;
    /**
     * Returned by getFragmentTag as this fragment's identifier.
     */
    private String fragmentTag = "UserPageInfoFragment";
    private TextView sexView;
    private TextView beautyNumberView;
    private TextView userIdView;
    private TextView areaView;
    private ImageView levelIconView;
    private TextView moneyView;
    private View loadingLayout;
    private LinearLayout logoutLayout;
    private LinearLayout isUserLayout;
    private View guideView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached tree keeps already filled profile views when the view is recreated,
        // instead of inflating blank ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_page_info_fragment_layout, container, false);
            loadingLayout = rootView.findViewById(R.id.loading_layout);
            sexView = (TextView) rootView.findViewById(R.id.tv_sex);
            beautyNumberView = (TextView) rootView.findViewById(R.id.tv_beauty_number);
            userIdView = (TextView) rootView.findViewById(R.id.tv_user_id);
            areaView = (TextView) rootView.findViewById(R.id.tv_area);
            levelIconView = (ImageView) rootView.findViewById(R.id.iv_userlevel_icon);
            moneyView = (TextView) rootView.findViewById(R.id.tv_user_money);
            guideView=rootView.findViewById(R.id.personal_center_guide);
            logoutLayout = (LinearLayout) rootView.findViewById(R.id.userpage_tv_logout);
            isUserLayout = (LinearLayout) rootView.findViewById(R.id.layout_isuser);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guide appears only if all three checks pass: logged in, PushSettingManager still
        // asks for the guide, and the current user's is_anchor is 0. Visibility is never set back
        // to hidden here.
        if(ZalvoTiaApplication.sessionManager.isLoggedIn()){//判断是否登录
            boolean needGuide=new PushSettingManager(getActivity()).shouldShowPersonalGuide();
            if(needGuide){//需要显示引导
                if(ZalvoTiaApplication.currentUser.getIs_anchor()==0){//非主播显示
                    guideView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showUserInfo(final UserPageInfoBean.UserBean model) {
        // A null sexView means onCreateView has not run yet, so the call is ignored and the model
        // is not stored for later.
        if (model != null  && sexView!= null) {
            // A destroyed account shows only the logout layout. The loading layout is hidden in
            // both branches.
            if (StatusUtil.isDestroyed(model.getIsDestroy())) { //是否注销
                logoutLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                isUserLayout.setVisibility(View.GONE);
            } else {
                logoutLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                isUserLayout.setVisibility(View.VISIBLE);
                //sex
                String sex = model.getSex();
                // A null or empty sex string leaves the previous text. A value of 1 picks the
                // first label and any other number picks the second.
                if (!TextUtils.isEmpty(sex)) {
                    sexView.setText(Integer.parseInt(sex) == 1 ? "男" : "女");
                }
                //area
                areaView.setText(model.getArea());
                //id
                userIdView.setText(model.getUid());
                //美丽号
                beautyNumberView.setText(model.getAccountid());
                //userlevel
                CommonUtils.setWealthLevelIcon(model.getWealthlevel()+"", levelIconView,model.getUid()+"", getActivity());
                //money
                moneyView.setText("还差" + model.getDiffNextWealth() + "九币升级");
                // The listener is replaced on every non-destroyed call, so it always captures the
                // latest model's uid.
                rootView.findViewById(R.id.rl_like_color).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //跳转到高端特权说明
                        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                        final String url = "https://www.liveshow.example/mobileapp/mobile_privilege?uid=" + model.getUid();
                        intent.putExtra("url", url);
                        intent.putExtra("title", "个人资料详情");
                        intent.putExtra("advertiseMentTitle", "个人资料详情");
                        // AdvertiseActivity receives the page URL, two title extras and noShare
                        // set to true.
                        intent.putExtra("noShare", true);
                        startActivity(intent);
                        // Recording the guide as shown stops later onResume calls from showing it
                        // again; the overlay is also hidden at once on the current screen.
                        new PushSettingManager(getActivity()).setPersonalGuideShown();
                        guideView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView returns the same cached view, and a view still attached to its old parent
        // cannot be added to a new container, so it is detached here.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public String getFragmentTag() {
        return fragmentTag;
    }
}
