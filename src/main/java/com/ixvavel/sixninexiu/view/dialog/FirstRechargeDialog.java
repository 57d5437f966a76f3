/*
 * Shows the first-recharge gift pack dialog: a header image, a horizontal list of gifts, a rule
 * popup and a pulsing pay button, each styled by the current user's pack type. When shown, it may
 * first play an SVGA intro over a loading spinner. The gift content appears after playback, on a
 * failed parse or when the user skips. Gift data comes from a GET request keyed by room id and
 * pack type, and it fills the list the adapter was built on. Closing goes through dismiss, which
 * opens a second confirmation dialog, while superDismiss and release close this one for real.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FirstRechargeAdapter;
import com.ixvavel.sixninexiu.bean.FirstGiftList;
import com.ixvavel.sixninexiu.bean.FirstRechargeBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.ui.popup.FirstRechargeDialogCallback;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.PartyDialogState;


public class FirstRechargeDialog extends BaseDialog {

    private RecyclerView firstRechargeList;
    private ImageView firstRechargePay;
    private ImageView firstRechargeInfo;
    private ImageView firstRechargeBg;
    /**
     * Shared by reference with the adapter, so getFirstRecharge changes it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    private List<FirstGiftList> data = new ArrayList<>();
    private FirstRechargeAdapter adapter;
    /**
     * Stays empty until a successful load, and while empty the rule popup is never created.
     */
    private String ruleContent = "";
    public FirtstRechargeRulePopWindow rulePop;
    public final String roomId;

    private ImageView close, more;

    private ConstraintLayout dialogView; //动画播放期间隐藏的contentView
    private SVGAImageView startSvga;
    private ImageView iv_svg_close;
    private Boolean isShowMore = false;
    private ImageView topIv;
    private AnimatorSet animatorSet;

    /**
     * Cleared by release, after which show, dismiss and the rule click do nothing.
     */
    public Activity activity;

    public FirstRechargeDialog(@NonNull Activity context, String roomId,Boolean isShowMore) {
        super(context);
        this.roomId = roomId;
        activity = context;
        this.isShowMore = isShowMore;
    }

    private ProgressBar mPbLoading;

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_first_recharge;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    public boolean widthIsWrapContent() {
        return false;
    }


    @Override
    public void initDatas() {
        super.initDatas();
        getFirstRecharge();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        firstRechargeInfo.setOnClickListener(this::onRuleInfoClick);
        firstRechargeBg.setOnClickListener((view) -> {
        });
        firstRechargePay.setOnClickListener(this::onPayClick);
        close.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        // An early return here leaves every view field null.
        if (activity == null || activity.isFinishing()) return;
        firstRechargeList = findViewById(R.id.first_recharge_list);
        firstRechargePay = findViewById(R.id.first_recharge_pay);
        firstRechargeInfo = findViewById(R.id.first_recharge_info);
        firstRechargeBg = findViewById(R.id.first_recharge_bg);
        dialogView = findViewById(R.id.dialogView);
        iv_svg_close = findViewById(R.id.iv_svg_close);
        startSvga = findViewById(R.id.startSvga);
        // Stays hidden until the intro finishes, is skipped or fails, or until show decides that
        // no intro is played.
        dialogView.setVisibility(View.INVISIBLE);
        topIv = findViewById(R.id.topIv);
        mPbLoading = findViewById(R.id.pb_loading);
        close = findViewById(R.id.close);
        more = findViewById(R.id.more);
        more.setVisibility(View.GONE);
        iv_svg_close.setOnClickListener((view) -> onSvgaCloseClick(view));
        adapter = new FirstRechargeAdapter(data, activity);
        firstRechargeList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        firstRechargeList.setLayoutManager(linearLayoutManager);
        //领取按钮放大缩小动画
        animatorSet = new AnimatorSet();
        // Each axis scales from 1.1 down to 0.9 and back to 1.1. The set's 2000 ms duration is
        // applied to each child, so one pulse lasts two seconds, and it repeats without end
        // because both children repeat infinitely.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(firstRechargePay, "scaleX", new float[]{1.1f, 0.9f, 1.1f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(firstRechargePay, "scaleY", new float[]{1.1f, 0.9f, 1.1f});
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.play(animatorX).with(animatorY);
        // Started here and again in show if it is not running, since superDismiss cancels it.
        animatorSet.start();


        setDialogType();
    }

    /**
     * 不同的首充礼包的弹窗UI
     */
    private void setDialogType() {
        UserBase userBase = AppGlobals.currentUser;
        if(userBase!=null){
            // A pack type that matches no case leaves the images from the layout. pack_1 reuses
            // the 6-tier background and info art but has its own pay button.
            switch (userBase.getPackBagType()){
                case "pack_1_rechage" :
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_six_bg, firstRechargeBg);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_six_info, firstRechargeInfo);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_one_pay, firstRechargePay);
                    break;
                case "pack_6_rechage" : //6元档
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_six_bg, firstRechargeBg);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_six_info, firstRechargeInfo);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_six_pay, firstRechargePay);
                    break;
                case "pack_30_rechage" : //30元档
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_thirty_bg, firstRechargeBg);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_thirty_info, firstRechargeInfo);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_thirty_pay, firstRechargePay);
                    break;
                case "pack_100_rechage" : //100元档
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_hundred_bg, firstRechargeBg);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_hundred_info, firstRechargeInfo);
                    GlideImageLoader.loadResIdCache(activity,R.drawable.first_recharge_hundred_pay, firstRechargePay);
                    break;
            }
        }
    }

    private void onRuleInfoClick(View view) {
        if (activity != null && !activity.isFinishing()) {

            // Created once, on the first tap after ruleContent has loaded. Later taps reuse it
            // with the content it was built with, and taps before loading show nothing.
            if (rulePop == null && !TextUtils.isEmpty(ruleContent)) {
                rulePop = new FirtstRechargeRulePopWindow(activity, ruleContent);
            }

            // Shifts the popup left by 45% of the screen's short side; for example, a 1080 px
            // short side gives offX = -486.
            int offX = (int) -(AppGlobals.getScreenShortSide(activity) * 0.45);
            if (rulePop != null)
                rulePop.showAsDropDown(firstRechargeInfo, offX, 0);

        }
    }

    private void onPayClick(View view) {
        // The tap is reported with code 3 before either branch runs.
        PartyDialogState.INSTANCE.reportPackBagStat(3);
        // With no logged-in user and a live activity, AppUtils.initPhotoPicker is called with 12
        // instead of the callback. A null user with a finishing activity still falls through to
        // the callback.
        if (AppGlobals.currentUser == null && activity != null && !activity.isFinishing()) {
            AppUtils.initPhotoPicker(activity, 12);
        } else {
            // Type 0 reports the pay action. onClickCallback is called without a null check, so it
            // must be set before this button can be tapped.
            onClickCallback.onClickType(0);
        }
    }

    private void onCloseClick(View view) {
        // Fast repeat taps are ignored. Otherwise the tap goes to the overridden dismiss, which
        // opens the confirmation dialog rather than closing this one.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        } else {
            dismiss();
        }

    }

    public void release(){
        // Must run before activity is cleared, because superDismiss only closes the window while
        // activity is set and not finishing.
        superDismiss();
        if(adapter!=null)
            adapter = null;
        if(activity!=null)
            activity = null;
    }

    public Unit onSureDismiss(Boolean sure) {
        //二次确认弹窗的回调，sure为false时真正关闭此弹窗
        return handleSureDismiss(sure);
    }

    /**
     * dismiss方法被复写为弹出二次确认弹窗，需要真正关闭弹窗时调用此方法
     */
    public void superDismiss() {
        // The pulse is cancelled even when the activity is gone, while the SVGA cleanup and the
        // real dismissal need a live activity.
        if (animatorSet != null) animatorSet.cancel();
        if (activity != null && !activity.isFinishing()) {
            if (startSvga != null) {
                startSvga.stopAnimation();
                startSvga.clearAnimation();
                startSvga.clear();
                iv_svg_close.setVisibility(View.GONE);
            }
            super.dismiss();
        }
    }

    private Unit handleSureDismiss(Boolean sure) {
        // true keeps this dialog open and only false closes it. The method returns null to fit the
        // Kotlin Unit return type.
        if(!sure){
            superDismiss();
        }
        return null;
    }

    @Override
    public void dismiss() {
        //弹出二次确认弹窗
        if (activity == null || activity.isFinishing()) return;
        // Replaces the normal close: the confirmation dialog gets a callback built on this dialog,
        // and this dialog stays open until superDismiss runs.
        FirstRechargeSureDialog dialog = new FirstRechargeSureDialog(activity);
        dialog.setDismissCallBack(new FirstRechargeDialogCallback(this));
        dialog.show();
    }

    public void getFirstRecharge() {
        // No request is sent without a room id, so the list stays empty.
        if(TextUtils.isEmpty(roomId))return;
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        if (AppGlobals.currentUser != null) {
            // Uses the same pack type that setDialogType and parseSVGA read, and sends
            // pack_6_rechage when nobody is logged in.
            params.put("subtype", AppGlobals.currentUser.getPackBagType());
        } else {
            params.put("subtype", "pack_6_rechage");
        }
        httpClient.get4("https://api.service.example/room/getPackRechargeList", params, new JsonResponseHandler<FirstRechargeBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, FirstRechargeBean response) {
                if (response == null || response.getData() == null || response.getData().getGiftList() == null)
                    return;
                // The response is dropped if the activity finished while the request was in
                // flight.
                if (activity == null || activity.isFinishing()) return;
                data.clear();
                data.addAll(response.getData().getGiftList());

                // The first entry is treated as the header, not a gift: its image goes to topIv
                // and it is removed. A response of 4 entries therefore shows 3 items in the list.
                if (!data.isEmpty()) {
                    if (data.get(0) != null && !TextUtils.isEmpty(data.get(0).getImage()) && topIv != null) {
                        GlideImageLoader.loadImageView(activity, data.get(0).getImage(), topIv);
                    }
                    data.remove(0);
                }

                ruleContent = response.getData().getContent();

                if (adapter != null) adapter.notifyDataSetChanged();

            }

            // A failure leaves the current list and rule text unchanged.
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    public void show() {
        // This also returns early after release, since release clears activity.
        if(activity==null||activity.isFinishing()){
           return;
        }
        super.show();
        if (animatorSet != null && !animatorSet.isStarted()) animatorSet.start();

        // The intro plays only when isAndroidQOrLater is true. The content then stays hidden
        // behind the spinner and the skip button until the SVGA callback or the skip tap brings it
        // back.
        if (PartyDialogState.INSTANCE.isAndroidQOrLater()) {
            dialogView.setVisibility(View.INVISIBLE);
            mPbLoading.setVisibility(View.VISIBLE);
            iv_svg_close.setVisibility(View.VISIBLE);
            parseSVGA();
        } else {
            mPbLoading.setVisibility(View.GONE);
            dialogView.setVisibility(View.VISIBLE);
            iv_svg_close.setVisibility(View.GONE);
        }
    }

    private void parseSVGA() {
        // Used when there is no user or when the pack type matches no case below.
        String channelName = "one_pay_start.svga";
        String baseUrl = "";
        try {
            if(AppGlobals.currentUser != null) {
                switch (AppGlobals.currentUser.getPackBagType()) {
                    case "pack_1_rechage":
                    case "pack_6_rechage":
                        channelName = "one_pay_start.svga";
                        break;
                    case "pack_30_rechage":
                        channelName = "thirty_pay_start.svga";
                        break;
                    case "pack_100_rechage":
                        channelName = "hundred_pay_start.svga";
                        break;
                }
            }

            // If resolving the base URL throws, the method ends without decoding.
            baseUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.resource.example/resource/mobile/activity/dialog/");
        } catch (Exception e) {
           e.printStackTrace();
           return;
        }
        try {
            // A cached local file is used when present. Otherwise the file is decoded from baseUrl
            // plus the file name. Any exception here goes to parseCompletion's onError.
            File file = BigResourcesDownManage.Companion.getInstance().getDialogSvgaFile(baseUrl,channelName);
            if (file==null){
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(baseUrl + channelName), parseCompletion, null);
            }else {
                FileInputStream inputStream  = new FileInputStream(file);
                SVGAParser.Companion.shareParser().decodeFromInputStream(inputStream ,channelName,parseCompletion,true,null,channelName);
            }
        } catch (Exception e) {
            parseCompletion.onError();
        }
    }

    /**
     * Holds the dialog through a SoftReference, so a pending parse or the delayed reset does not
     * keep the dialog strongly reachable. Each callback method returns early once the reference is
     * cleared.
     */
    public SVGAParser.ParseCompletion parseCompletion = new SvgaCompletionCallback(new SoftReference<>(this));

    private void onSvgaCloseClick(View view) {
        mPbLoading.setVisibility(View.GONE);
        dialogView.setVisibility(View.VISIBLE);
        iv_svg_close.setVisibility(View.GONE);
        // Stops and clears the intro at once and shows the content, the same end state resetView
        // reaches after playback.
        startSvga.stopAnimation(true);
        startSvga.setVisibility(View.GONE);
    }

    /**
     * On success it plays the intro and schedules resetView 1500 ms later. On error it removes the
     * cached file and shows the content at once.
     */
    public static class SvgaCompletionCallback implements SVGAParser.ParseCompletion {

        public SoftReference<FirstRechargeDialog> dialogRef;

        public SvgaCompletionCallback(SoftReference<FirstRechargeDialog> dialogSoftReference) {
            dialogRef = dialogSoftReference;
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }
            if (dialogRef.get().startSvga != null) {
                dialogRef.get().startSvga.stopAnimation();
                dialogRef.get().startSvga.setVideoItem(svgaVideoEntity);
                dialogRef.get().startSvga.startAnimation();
                if (dialogRef.get().mPbLoading != null) {
                    dialogRef.get().mPbLoading.setVisibility(View.GONE);
                }
                // The content is revealed 1500 ms after playback starts, not when the animation
                // ends.
                dialogRef.get().startSvga.postDelayed(() -> resetView(), 1500);
            }
        }

        private void resetView() {
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }
            try {
                if (dialogRef.get().activity != null && !dialogRef.get().activity.isFinishing()) {
                    Vibrator vibrator = (Vibrator) dialogRef.get().activity.getSystemService(Context.VIBRATOR_SERVICE);
                    // A 50 ms vibration comes with the switch from intro to content, and any
                    // exception from the vibrator is ignored.
                    vibrator.vibrate(50);
                }
            } catch (Exception e) {

            }
            if (dialogRef.get().startSvga != null) {
                dialogRef.get().startSvga.stopAnimation();
                dialogRef.get().startSvga.clearAnimation();
                dialogRef.get().startSvga.clear();
                dialogRef.get().iv_svg_close.setVisibility(View.GONE);
            }
            if (dialogRef.get().dialogView != null) {
                dialogRef.get().dialogView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError() {
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }

            UserBase user = AppGlobals.currentUser;
            if(user!=null) {
                // Deletes the cached file with the same name that parseSVGA picks for this pack
                // type, so pack_1 and pack_6 share one_pay_start.svga.
                switch (user.getPackBagType()) {
                    case "pack_1_rechage":
                    case "pack_6_rechage":
                        BigResourcesDownManage.Companion.getInstance().deleteCachedFile("one_pay_start.svga");
                        break;
                    case "pack_30_rechage":
                        BigResourcesDownManage.Companion.getInstance().deleteCachedFile("thirty_pay_start.svga");

                        break;
                    case "pack_100_rechage":
                        BigResourcesDownManage.Companion.getInstance().deleteCachedFile("hundred_pay_start.svga");
                        break;
                }
            }

            try {
                Vibrator vibrator = (Vibrator) dialogRef.get().activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
            } catch (Exception e) {

            }
            // Shows the content and hides the spinner and skip button at once, without the 1500 ms
            // delay used on success.
            dialogRef.get().mPbLoading.setVisibility(View.GONE);
            dialogRef.get().dialogView.setVisibility(View.VISIBLE);
            dialogRef.get().iv_svg_close.setVisibility(View.GONE);
        }


    }
}
