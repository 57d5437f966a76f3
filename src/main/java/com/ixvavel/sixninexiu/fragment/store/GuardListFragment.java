/*
 * Shows a live anchor's guard list in a bottom panel, with an online count and a footer offering
 * to subscribe or renew. The list, the viewer's own guard info and the anchor uid arrive as
 * fragment arguments. onActivityCreated reads them, counts online guards and then builds the
 * views, so nothing is set up without arguments. Subscribe and renew both send the same action
 * that opens the payment dialog. A shared banner flag is marked as shown in initViews and cleared
 * in onDestroyView.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.LVGuardListAdapter;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.bean.GuardInfo;
import com.ixvavel.sixninexiu.fragment.BasePagerFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

import app.core.AppGlobals;
import app.event.EventManager;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.LiveFloatController;
import app.util.PartyDialogState;

@SuppressLint("SimpleDateFormat")
public class GuardListFragment extends BasePagerFragment{

    private StateView sv_state_view;

    private List<GuardEntity> guards;
    private GuardInfo guardInfo;

    private LiveFloatController mbContentFloatManager;
    private TextView tv_guardNum;
    private RecyclerView mbop_guard_list_lv;
    private View mGuardListView;
    private RoundTextView btn_guard;// 现在开通
    private ConstraintLayout openLayout;// 开通布局
    private ConstraintLayout reNewLayout;// 续费布局
    private TextView myName;// 我的角色名
    private TextView growUpData;// 成长值
    private TextView overTime;// 到期时间
    private ImageView iv_guard_level;//守护等级

    /**
     * True when the anchor uid argument equals the logged-in user's uid; in that case neither
     * footer is shown.
     */
    private Boolean isMe = false;//是否是自己

    /**
     * Number of guards whose online flag is 1, recomputed by countNum.
     */
    private int onlineNum = 0 ;

    private int widthScreen = 0;

    public void setManager(LiveFloatController mbContentFloatManager) {
        this.mbContentFloatManager = mbContentFloatManager;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("guardList");
            Serializable serializable1 = getArguments().getSerializable("guardInfo");

            if (serializable != null) {
                guards = (List<GuardEntity>) serializable;
            }
            if (serializable1 != null){
                guardInfo = (GuardInfo) serializable1;
            }

            if (AppGlobals.currentUser != null){
                // The uid is turned into a string with + "" so it can be compared with the
                // argument; a missing argument never matches.
                isMe = TextUtils.equals(getArguments().getString("anchorUid"),(AppGlobals.currentUser.getUid() + ""));
            }

            countNum(guards);
            initViews(getView());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in the field, so a repeated onCreateView returns the same
        // view tree.
        if(mGuardListView == null){
            mGuardListView = inflater.inflate(R.layout.live_guard_list_layout, null);
        }
        return mGuardListView;
    }

    /**
     * Example: online flags 1, 0, 1 give onlineNum 2, which initViews shows as (2/3).
     */
    private void countNum(List<GuardEntity> guards){
        onlineNum = 0 ;
        for (int i = 0 ; i < guards.size() ; i++){
            if (guards.get(i).getOnline() == 1){
                onlineNum ++ ;
            }
        }
    }

    private void initViews(View view) {
        if (AppGlobals.currentUser == null) return;
        mbop_guard_list_lv = view.findViewById(R.id.mbop_guard_list_lv);
        PartyDialogState.INSTANCE.setBannerShown(true);
        ConstraintLayout ll_guard_list_View = view.findViewById(R.id.ll_guard_list_View);
        tv_guardNum = view.findViewById(R.id.tv_online_num);
        tv_guardNum.setText("(" + onlineNum +"/"+ guards.size() + ")");

        sv_state_view = view.findViewById(R.id.sv_state_view);
        // An empty listener makes the panel clickable, so taps on it are consumed rather than
        // reaching views behind it.
        ll_guard_list_View.setOnClickListener(v -> { });
        int maxHeight;
        // Caps the panel at three quarters of the screen's long side plus 30dp, applied only when
        // 497dp would be taller. Example: a 1000px long side at density 2 gives 750 + 60 = 810px,
        // and 497dp is 994px, so the height becomes 810px.
        maxHeight = (AppGlobals.getScreenLongSide(getActivity()) / 4 * 3) + CommonUtils.dpToPx(getActivity(),30.0F);
        if(CommonUtils.dpToPx(getActivity(),497.0F) > maxHeight){
            ViewGroup.LayoutParams paramsMain = ll_guard_list_View.getLayoutParams();
            paramsMain.height = maxHeight;
            ll_guard_list_View.setLayoutParams(paramsMain);
        }

        mGuardListView.setVisibility(View.VISIBLE);

        LVGuardListAdapter guardListAdapter = new LVGuardListAdapter(getActivity(), guards);
        mbop_guard_list_lv.setAdapter(guardListAdapter);
        mbop_guard_list_lv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (guards != null && guards.size() > 0){
            if (sv_state_view != null){
                sv_state_view.showContent();
            }
            TextView guard_list_title = view.findViewById(R.id.guard_list_title);
            guard_list_title.setText("守护（"+ guards.size()+"）");
        }else {
            if (sv_state_view != null){
                sv_state_view.showEmpty("主播暂无守护", R.drawable.guard_empty);
            }
        }

        // 现在开通
        btn_guard = view.findViewById(R.id.btn_guard);  // 现在开通
        btn_guard.setOnClickListener(v -> {
            EventManager.getInstance().sendAction("act_guard_pay_dialog");
        });

        view.findViewById(R.id.renew).setOnClickListener(v -> {
            EventManager.getInstance().sendAction("act_guard_pay_dialog");
        });


        openLayout = view.findViewById(R.id.openLayout);  // 开通布局
        reNewLayout = view.findViewById(R.id.reNewLayout); // 续费布局
        myName = view.findViewById(R.id.myName); // 我的角色名
        growUpData = view.findViewById(R.id.growUpData);// 成长值
        overTime = view.findViewById(R.id.overTime);// 到期时间
        iv_guard_level = view.findViewById(R.id.iv_guard_level);//守护等级


        // 守护说明
        view.findViewById(R.id.guard_explain).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
            intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveapp.example/mobileapp/guard/guardExplain.html"));
            intent.putExtra("title", "守护说明");
            intent.putExtra("advertiseMentTitle", "守护说明");
            intent.putExtra("noShare", true);
            startActivity(intent);
        });

        //判断是否开通守护
        if (this.guardInfo == null){
            showBottomInfoView(openLayout); // 显示订阅按钮
            goneBottomInfoView(reNewLayout); // 隐藏续费按钮
        }else {
            showBottomInfoView(reNewLayout); // 显示续费按钮
            goneBottomInfoView(openLayout); // 隐藏订阅按钮

            myName.setText(AppGlobals.currentUser.getNickname()); // 我的角色名
            growUpData.setText("成长值：" + guardInfo.getUserExp());// 成长值
            // Expire status 1 shows an expired label instead of a date; endtime is treated as
            // seconds and multiplied by 1000 for the millisecond formatter.
            if (guardInfo.getExpire_status() == 1){
                overTime.setText("已过期");// 到期时间
            }else {
                overTime.setText("到期时间：" + TimeUtils.longToString(guardInfo.getEndtime()* 1000L, "yyyy年MM月dd日"));// 到期时间
            }

            // The server icon URL takes priority. The local level drawable is used only when there
            // is no URL and the lookup returns a positive resource id; otherwise the level icon is
            // hidden.
            String svgaUrl = guardInfo.getGuard_icon();
            int guardLevelDrawableRes = AppUtils.getGuardLevelDrawable( guardInfo.getGid(), guardInfo.getExplevel());
            if (!TextUtils.isEmpty(svgaUrl)){
                GlideImageLoader.loadNormalImg(getContext(),svgaUrl,iv_guard_level);
                iv_guard_level.setVisibility(View.VISIBLE);
            }else {
                if (guardLevelDrawableRes > 0){
                    iv_guard_level.setImageResource(guardLevelDrawableRes);
                    iv_guard_level.setVisibility(View.VISIBLE);
                }else {
                    iv_guard_level.setVisibility(View.GONE);
                }
            }
        }
        // 处理不同尺寸背景图片
        widthScreen = getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout reNewLayout = view.findViewById(R.id.reNewLayout);
        // Padding is set after layout via post, and the context check covers a fragment detached
        // by then. Example: on a 1080px wide screen, 1080 × 0.04263566 ≈ 46, plus 30 if 10dp
        // converts to 30px, gives 76px after truncation.
        reNewLayout.post(() -> {
            if (getContext() != null && reNewLayout != null) {
                // 根据屏幕的宽，动态处理背景的圆角距离
                int padding = (int) ((widthScreen * 0.04263566f) + ViewFitterUtilKt.dpIntToPx(getContext(), 10));
                reNewLayout.setPadding(padding, padding, padding, padding);
            }
        });
        // 自己头像拉取更新
        if (AppGlobals.currentUser != null) {
            CircleImageFrameView ivcIconUser = view.findViewById(R.id.iv_guard_item);
            GlideImageLoader.loadPicWithPlaceholder(getContext(), AppGlobals.currentUser.getAvatarUrl120(), ivcIconUser, R.drawable.icon_head_default);
        }
    }

    /**
     * The anchor viewing their own list sees neither footer; for anyone else the layout slides in.
     */
    private void showBottomInfoView(ConstraintLayout layout) {
        if (layout != null) {
            if (isMe){
                layout.setVisibility(View.GONE);
            }else {
                layout.setVisibility(View.VISIBLE);
                layout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_bottom_in));
            }
        }
    }

    /**
     * Hides the layout whatever isMe is, then starts the slide-out animation on it.
     */
    private void goneBottomInfoView(ConstraintLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
            layout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_bottom_out));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Clears the banner flag that initViews set, so it is only marked shown while this panel's
        // views exist.
        super.onDestroyView();
        PartyDialogState.INSTANCE.setBannerShown(false);
    }

}
