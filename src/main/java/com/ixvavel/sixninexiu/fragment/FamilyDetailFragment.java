/*
 * Shows a family's detail page and handles joining, leaving, cancelling an application and
 * managing the family. initData reads the FamilyHallInfo and "myFamily" arguments to get the
 * family id. Each onResume reloads details through ServerApi, and setDatas fills texts, images and
 * lists, sets the action button label and sets the membership flags. A click on the action frame
 * reads those flags to choose a path: open management, confirm leaving, confirm cancelling, refuse
 * a second family, or submit a join request. Sub-pages open in SubPageActivity, with the fragment
 * class under "CLASSFRAMENT" and the arguments in a nested "bundle".
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DiscoveryDetailsAnchorAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryDetailsMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyDetailData;
import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.bean.FamilyInfoData;
import com.ixvavel.sixninexiu.bean.UserFamilyDataInfoData;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.StateView;

import app.core.AppGlobals;
import app.config.WechatSdkConfig;
import app.util.GlideImageLoader;
import app.live.callback.ServerApi;
import app.live.callback.LiveCallbacks;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import app.util.SafeParser;
import app.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * 家族详情页
 */
public class FamilyDetailFragment extends BaseManagerFragment implements View.OnClickListener, StateView.OnRefreshListener {

    /*这三个参数是跳转的第二层需要的*/
    private String mId;
    /**
     * Member type string taken from the server's user family info and passed to the management
     * page; onResume can force it to "5" before the reload.
     */
    private String mMtype;
    /**
     * Family id used for every server call and for the management page; it stays null when no
     * FamilyHallInfo argument was passed.
     */
    private String mFid;
    private FamilyHallInfo mFamilyHallInfo;/*上个页面传进来的*/
    /**
     * From the "myFamily" argument; when true, a pending application is ignored and the join path
     * only shows a toast.
     */
    private boolean mMyFamily;

    private boolean mIsFamilyMember;/*是否是家族成员*/
    private boolean mIsFamilyManager;/*是否是家族管理者*/
    /**
     * Once true, later reloads skip the loading view, so content already shown stays visible while
     * data refreshes.
     */
    private boolean mIsLoadFinish;/*是否加载成功*/
    /**
     * Set from the server's isApply value on load, or after a successful join request; it routes a
     * click to the cancel-application dialog.
     */
    private boolean mIsApplingJoinFamily;/*是否正在申请加入家族*/

    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;
    private RippleImageButton mLeftBtn;
    private TextView mTitle;
    private View mLineShadow;/*顶部阴影*/
    private ImageView mIvHead,mIvPatriarchHead;
    private RatioImageView mIvCover;
    private TextView mTvName, mTvDescribe,mTvPatriarchDescribe,mTvIntroduction,mTvIsFamily;
    private FrameLayout mFlFamily, mFlRich, mFlJoin;
    private LinearLayout mLlAnchor,mLlMember;
    private RecyclerView mRvAnchor,mRvMember;
    private DiscoveryDetailsAnchorAdapter mAnchorAdapter;
    private DiscoveryDetailsMemberAdapter mMemberAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family_details;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mLeftBtn = mRootView.findViewById(R.id.left_btn);
        mTitle = mRootView.findViewById(R.id.title);
        mLineShadow = mRootView.findViewById(R.id.line_shadow);
        mIvCover = mRootView.findViewById(R.id.iv_cover);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvDescribe = mRootView.findViewById(R.id.tv_describe);
        mIvHead = mRootView.findViewById(R.id.iv_head);
        mFlFamily = mRootView.findViewById(R.id.fl_family);
        mFlRich = mRootView.findViewById(R.id.fl_rich);
        mFlJoin = mRootView.findViewById(R.id.fl_join);
        mLlAnchor = mRootView.findViewById(R.id.ll_anchor);
        mRvAnchor = mRootView.findViewById(R.id.rv_anchor);
        mIvPatriarchHead = mRootView.findViewById(R.id.iv_patriarch_head);
        mTvPatriarchDescribe = mRootView.findViewById(R.id.tv_patriarch_describe);
        mLlMember = mRootView.findViewById(R.id.ll_member);
        mRvMember = mRootView.findViewById(R.id.rv_member);
        mTvIntroduction = mRootView.findViewById(R.id.tv_introduction);
        mTvIsFamily = mRootView.findViewById(R.id.tv_is_family);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle.setText("家族详情");
        mLineShadow.setVisibility(View.VISIBLE);
        // The whole page stays hidden until setDatas makes it visible after a successful load.
        mRefreshLayout.setVisibility(View.GONE);

        if (getArguments() != null){
            if (getArguments().getSerializable("familyHallInfo") != null){
                mFamilyHallInfo = (FamilyHallInfo) getArguments().getSerializable("familyHallInfo");
            }
            mMyFamily = getArguments().getBoolean("myFamily");
        }

        // Without FamilyHallInfo the sub-page launchers that need it do nothing.
        if (mFamilyHallInfo != null){
            mFid = mFamilyHallInfo.getFid();
        }

        mAnchorAdapter = new DiscoveryDetailsAnchorAdapter();
        // Both previews scroll horizontally and are filled later by setDatas.
        mRvAnchor.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        mRvAnchor.setAdapter(mAnchorAdapter);

        mMemberAdapter = new DiscoveryDetailsMemberAdapter();
        mRvMember.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        mRvMember.setAdapter(mMemberAdapter);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mLeftBtn.setOnClickListener(this);
        mTvDescribe.setOnClickListener(this);
        mFlFamily.setOnClickListener(this);
        mFlRich.setOnClickListener(this);
        mFlJoin.setOnClickListener(this);
        mLlAnchor.setOnClickListener(this);
        mLlMember.setOnClickListener(this);
        // Pull-to-refresh and load-more are off; reloading happens on resume or through the
        // StateView retry (onRefreshView).
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mSvStateView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so one tap cannot start two requests or open two pages.
        if (ClickUtil.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.left_btn:/*返回*/
                if (getActivity() != null){
                    getActivity().finish();
                }
                break;
            case R.id.tv_describe:/*公告*/
                startFamilyIntroduce();
                break;
            case R.id.fl_family:/*家族排行*/
                startFamilyRichRank();
                break;
            case R.id.fl_rich:/*家族荣誉*/
                startFamilyHonouy();
                break;
            case R.id.fl_join:/*加入家族*/
                // This one frame serves join, leave, cancel and manage; setFamilyDatas picks among
                // them from the current flags.
                setFamilyDatas();
                break;
            case R.id.ll_anchor:/*家族主播*/
                startFamilyAnchor();
                break;
            case R.id.ll_member:/*家族成员*/
                startFamilyMember();
                break;
        }
    }

    /**家族主播列表*/
    private void startFamilyAnchor() {
        if (getActivity() != null && mFamilyHallInfo != null){
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FamilyAnchorFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("fid",mFamilyHallInfo.getFid());
            intent.putExtra("bundle",bundle);
            getActivity().startActivity(intent);
        }
    }

    /**家族公告*/
    private void startFamilyIntroduce() {
        if (getActivity() != null && mTvDescribe != null ){
            // Passes the text now on screen, so when there is no notice the placeholder
            // "还没有家族公告哦~" is what gets sent.
            String content = mTvDescribe.getText().toString();
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FamilyDetailIntroduceFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            intent.putExtra("bundle", bundle);
            getActivity().startActivity(intent);
        }
    }

    /**家族成员*/
    private void startFamilyMember() {
        if (getActivity() != null && mFamilyHallInfo != null){
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FamilyMemberFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("fid",mFamilyHallInfo.getFid());
            intent.putExtra("bundle",bundle);
            getActivity().startActivity(intent);
        }
    }

    /**家族排行*/
    private void startFamilyRichRank() {
        if (getActivity() != null && mFamilyHallInfo != null){
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FamilyRichRankFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("fid",mFamilyHallInfo.getFid());
            // The rank page gets the family badge as well as the id.
            bundle.putString("fbadge",mFamilyHallInfo.getFbadge());
            intent.putExtra("bundle",bundle);
            getActivity().startActivity(intent);
        }
    }

    /**家族荣誉*/
    private void startFamilyHonouy() {
        if (getActivity() != null && mFamilyHallInfo != null){
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FamilyHonouyFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("fid",mFamilyHallInfo.getFid());
            intent.putExtra("bundle",bundle);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static flag on FamilyManagerMemberFragment is used once and then reset, so only the
        // next resume applies it. getDatas runs right after, and setUserData replaces the forced
        // "5" whenever the user info carries a non-empty fid.
        if (FamilyManagerMemberFragment.IS_UPDATA_MTYPE){
            mMtype = String.valueOf(5);
            FamilyManagerMemberFragment.IS_UPDATA_MTYPE = false;
        }

        // Reloading on every resume refreshes the flags and button after returning from sub-pages
        // that may have changed membership.
        getDatas();

    }

    /**设置加载数据*/
    private void getDatas() {

        // Only the first load shows the loading state; mIsLoadFinish stays true after that.
        if (!mIsLoadFinish){
            mSvStateView.showLoading();
        }

        ServerApi.getInstance().getFamilyInfo(mFid, new LiveCallbacks.FamilyDetailListener() {
            @Override
            public void onResult(FamilyDetailResulyInfo response, boolean isNetwork) {
                // A non-network result or a null response shows the network error view, even if
                // content was shown before; retrying calls onRefreshView.
                if (isNetwork && response !=null){
                    mIsLoadFinish = true;
                    setDatas(response);
                }else {
                    mSvStateView.showNetworkError();
                }
            }
        });
    }

    /**设置数据*/
    private void setDatas(FamilyDetailResulyInfo response) {

        // Sections are applied one at a time; a null section leaves its views with whatever they
        // showed before.
        FamilyDetailData data = response.getData();

        //家族信息
        if (data.getFamilyInfo() != null){
            FamilyInfoData  familyInfo = response.getData().getFamilyInfo();
            mId = familyInfo.getId();
            mTvName.setText(!TextUtils.isEmpty(familyInfo.getFname()) ? familyInfo.getFname() : "");
            mTvDescribe.setText(!TextUtils.isEmpty(familyInfo.getFnotic()) ? familyInfo.getFnotic() : "还没有家族公告哦~");
            GlideImageLoader.loadImage(getActivity(), familyInfo.getFbackground(), mIvCover);
            GlideImageLoader.loadHeadImage(getActivity(), familyInfo.getFbackground(),mIvHead);
        }

        //族长信息
        if (data.getLeaderInfo() != null){
            mTvPatriarchDescribe.setText(!TextUtils.isEmpty(data.getLeaderInfo().getNickname()) ? data.getLeaderInfo().getNickname():"");
            GlideImageLoader.loadHeadImage(getActivity(), data.getLeaderInfo().getHeadimage(),mIvPatriarchHead);
        }

        //家族简介
        if (data.getFamilyInfo() != null){
            mTvIntroduction.setText(!TextUtils.isEmpty(data.getFamilyInfo().getFdesc()) ? data.getFamilyInfo().getFdesc() : "暂无简介哦~");
        }

        //是否正在申请加入该家族
        if (!TextUtils.equals(String.valueOf(response.getData().getIsApply()),"0")
                && !mMyFamily){
            mIsApplingJoinFamily = true;
            mTvIsFamily.setText(R.string.family_exit_apply);
        }else {
            mIsApplingJoinFamily = false;
            mTvIsFamily.setText(R.string.family_join);
        }

        //用户家族信息，判断是否是某个类型的管理者
        if (response.getData().getUserFamilyinfo() != null){
            setUserData(response.getData().getUserFamilyinfo());
        }

        //主播列表
        if (data.getAnchorList() != null && data.getAnchorList().size() > 0){
            mAnchorAdapter.setData(data.getAnchorList());
        }

        //成员列表
        if (data.getMemberList() != null && data.getMemberList().size() > 0){
            mMemberAdapter.setData(data.getMemberList());
        }

        mSvStateView.showContent();
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**用户家族信息，判断是否是某个类型的管理者*/
    private void setUserData(UserFamilyDataInfoData userFamilyinfo) {
        // A non-empty fid in the user's family info marks the user as a member. The parsed mtype
        // picks the role: 4, 5 or 6 means manager and shows the manage label; for example "3"
        // gives plain member and the exit label.
        if (!TextUtils.isEmpty(userFamilyinfo.getFid())){
            mMtype = userFamilyinfo.getMtype();
            int theType = SafeParser.parseInt(mMtype);
            if (theType > 3 && theType <= 6){
                mTvIsFamily.setText(R.string.family_detail_manage);
                mIsFamilyMember = true;
                mIsFamilyManager = true;
            }else {
                mIsFamilyMember = true;
                mIsFamilyManager = false;
                mTvIsFamily.setText(R.string.family_exit);
            }
        }else {
            // Only the member flag is cleared here; the manager flag and the label keep their
            // earlier values.
            mIsFamilyMember = false;
        }
    }

    /**点击加入/退出按钮时执行的事件*/
    private void setFamilyDatas() {
        // Checks run in order: member (manage or leave), then pending application (cancel), then
        // already in a family (toast), then join.
        if (mIsFamilyMember){
            if (mIsFamilyManager){
                startFamilyManager();
            }else {
                showExitDialog(getActivity(),1);
            }
        }else if (mIsApplingJoinFamily){/*正在申请加入家族*/
            showExitDialog(getActivity(),3);
        }else if (mMyFamily){
            ToastUtil.show("你已有家族啦，不能申请其他家族");
        }else {
            if (AppGlobals.currentUser != null){
                // Joining sends the request at once, with no confirmation dialog.
                familyJoinAndExitTask(2);
            }else {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                // A user who is not logged in gets the login dialog, unless the activity is
                // missing or finishing.
                AppUtils.showLoginDialog(getActivity(),0);
            }
        }
    }

    /**家族管理界面*/
    private void startFamilyManager() {
        if (getActivity() == null){
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyManagerFragment.class);
        Bundle bundle = new Bundle();
        // The management page gets the member type, the family id and the record id read from the
        // family info.
        bundle.putString("mtype", mMtype);
        bundle.putString("fid", mFid);
        bundle.putString("id", mId);
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    /**退出对话框*/
    private void showExitDialog(final Context mContext, final int type) {
        // type picks the message: 1 asks to leave, 2 reports a submitted application, 3 asks to
        // cancel, and any other value passes null. Login is checked again at confirm time, and the
        // same type number goes to familyJoinAndExitTask.
        AppUtils.showConfirmDialog(mContext, type == 2 ? "您的申请已提交，申请结果会以\r\n系统消息的方式告知您" : type == 1 ? "您真的要退出家族吗？" : type == 3 ? "您真的要退出申请吗？" : null, WechatSdkConfig.DEFAULT_TITLE, new AppUtils.ConfirmCallback() {
            @Override
            public void confirm(String callbackStr) {
                if (AppGlobals.currentUser != null){
                    if (type == 2){/*加入家族*/
                        familyJoinAndExitTask(2);
                    }else if (type == 1){/*退出家族*/
                        familyJoinAndExitTask(1);
                    }else if (type == 3){/*取消申请*/
                        familyJoinAndExitTask(3);
                    }
                }else {
                    if (getActivity() == null || getActivity().isFinishing()){
                        return;
                    }
                    AppUtils.showLoginDialog(getActivity(),0);
                }

            }

            @Override
            public void cancle() {

            }
        });
    }

    /**加入/退出家族的公用方法*/
    private void familyJoinAndExitTask(int type) {
        // A blocking loading dialog stays up until the server callback dismisses it first thing.
        showProgressDialog();
        // type is sent as is: 2 requests joining, 1 leaves, 3 cancels a pending application.
        ServerApi.getInstance().changeFamilyMembership(mFid, type, new LiveCallbacks.IndexDataCallback() {

            @Override
            public void getData(int code) {
                dismissProgressDialog();
                // On 200 the label and flags are updated locally without a reload; the next
                // onResume reload replaces them with server state.
                if (code == 200){
                    if (type == 2){
                        ToastUtil.show("申请成功，审核中...");
                        mTvIsFamily.setText(R.string.family_exit_apply);/**加入家族，审核中*/
                        mIsApplingJoinFamily = true;
                    } else if (type == 1){
                        mTvIsFamily.setText(R.string.family_join);/**退出家族,转为加入状态*/
                        mIsFamilyMember = false;
                        ToastUtil.show("退出家族成功");
                    }else if (type == 3){
                        mTvIsFamily.setText(R.string.family_join);/**取消申请,转为加入状态*/
                        mIsApplingJoinFamily = false;
                        ToastUtil.show("取消申请成功");
                    }
                }
                // 5503 is checked on its own; the chain below maps the other failure codes to
                // toasts.
                if (code == 5503) {
                    ToastUtil.show("你已经是家族成员,不能申请家族");
                }
                if (code == 5502) {
                    ToastUtil.show("获取家族信息失败");
                } else if (code == 5504) {
                    ToastUtil.show("正在申请的家族超过五个");
                } else if (code == 5505) {
                    ToastUtil.show("已经申请过该家族");
                } else if (code == 5506) {
                    ToastUtil.show("申请家族失败");
                } else if (code == 5999) {
                    ToastUtil.show("家族已关闭");
                } else if (code == 5507) {
                    // A rejection resets the page to the plain join state.
                    mIsApplingJoinFamily = false;
                    ToastUtil.show("已经被拒绝!");
                    mTvIsFamily.setText(R.string.family_join);/**被拒绝,转为加入状态*/
                    mIsFamilyMember = false;
                }else if (code == 5508){
                    // For 5508, cancelling (type 3) shows no message.
                    if (type == 2){
                        ToastUtil.show("主播加入家族，请去web操作");
                    }else if (type == 1){
                        ToastUtil.show("主播退出家族，请去web操作");
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshView() {
        // Retry from the error view runs the same load as onResume.
        getDatas();
    }

    /**
     * 显示圈圈
     */
    private Dialog mDilaog;
    public void showProgressDialog() {
        // The null check keeps a second dialog from being created while one is up.
        if (mDilaog == null && getActivity() != null) {
            mDilaog = AppUtils.createLoadingDialog(getActivity(), "加载中...",
                    true);
            mDilaog.show();
        }
    }

    /**
     * 隐藏圈圈
     */
    @Override
    public void dismissProgressDialog() {
        if (mDilaog != null && mDilaog.isShowing()) {
            mDilaog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next showProgressDialog always
        // builds a new one.
        mDilaog = null;
    }
}
