/*
 * A returning-user draw dialog. On open it decodes the capsule-machine SVGA, preferring a cached
 * stream over the network, then the yellow-egg SVGA, and in parallel requests the user's lucky
 * number and countdown. Tapping play at animStep 0 disables the button and sends the draw.
 * LuckDrawCallback stores the prize, sets step 1 and plays the capsule animation, whose end
 * SvgaPlayCallback turns into step 2 and a handler message. HandlerCallback then plays the yellow
 * egg with the prize text and re-enables play, which from then on only dismisses. If the capsule
 * animation never decoded, the handler step follows the draw at once.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.OldUserBackEggBean;
import com.ixvavel.sixninexiu.bean.OldUserBackLuckNumberBean;
import com.ixvavel.sixninexiu.common.event.EventBusHelper;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ResourceCacheManager;
import com.ixvavel.sixninexiu.common.util.dialog.HomeDialogListener;
import com.ixvavel.sixninexiu.view.ToastView;
import com.ixvavel.sixninexiu.view.UserReturnCountTextView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class OldUserBackGameDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    Bitmap bitmap;
    /**
     * Filled in by SvgaLoadCallback and null until decoding succeeds; a null niudanEntity skips
     * straight to the prize step, and a null yellowEntity makes that step play nothing.
     */
    SVGAVideoEntity yellowEntity;
    SVGAVideoEntity redEntity;
    SVGAVideoEntity niudanEntity;
    SVGAParser parser;
    ImageView mIvPlay;
    ImageView mIvClose;
    SVGAImageView svgaGame;
    TextView mTvLuckyNumber;
    ToastView toastView;
    TextView mTvDesc;
    UserReturnCountTextView tvTimeRemain;
    LinearLayout mLlLuckNumber;
    /**
     * Set only by a successful draw, before any handler message can be sent, so setUpDynamicEntity
     * always finds it filled.
     */
    OldUserBackEggBean.DataBean result;
    ConstraintLayout mClContainer;
    private HomeDialogListener homeDialogListener;

    UserReturnLotteryCallback userReturnAlreadyLottary;
    /**
     * 0 means no draw yet, 1 means the capsule animation is playing for a draw, and 2 means the
     * prize step has been posted; play draws only at 0.
     */
    int animStep = 0; //动画执行到哪一步了

    public interface UserReturnLotteryCallback {
        /**
         * 已经抽过奖
         */
        void onAlreadyLottery();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the dialog, so
     * HandlerCallback runs there.
     */
    private Handler handler = new Handler(new HandlerCallback(this));

    private OldUserBackGameDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * create
     *
     * @param context 上下文
     * @return 返回Dialog
     */
    public static OldUserBackGameDialog create(Context context) {
        return new OldUserBackGameDialog(context);
    }


    /**
     * 抽奖接口
     */
    private void getGameResult() {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("http://www.livehost.example/activity/activity_olduserRecallV3/luckDraw", params, new LuckDrawCallback(this));
    }

    /**
     * 获取幸运数字
     */
    private void getLuckNumber() {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("http://www.livehost.example/activity/activity_olduserRecallV3/luckDrawIndex", params, new LuckNumberCallback(this));
    }

    /**
     * Puts the bitmap on the "1" key and the prize description in white text on the "img_15" key
     * of the egg animation.
     */
    final SVGADynamicEntity setUpDynamicEntity() {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.ns_textsize_8));
        dynamicEntity.setDynamicImage(bitmap, "1");
        dynamicEntity.setDynamicText(result.getDesc(), textPaint, "img_15");
        textPaint.setTextAlign(Paint.Align.CENTER);
        return dynamicEntity;
    }

    /**
     * Both branches report to SvgaLoadCallback, which chains the next file; a malformed URL is
     * only printed, and then no callback runs at all.
     */
    final void setUpSvgaEntity(SVGAParser parser, String res) {
        // 优先使用本地缓存，没有缓存时从网络加载
        FileInputStream remoteFileInputStream = ResourceCacheManager.Companion.getInstance().getCachedStream("https://img.img.livehost.example/resource/mobile/activity/old2020/", res);
        SvgaLoadCallback callback = new SvgaLoadCallback(this, res);
        if (remoteFileInputStream != null) {
            parser.decodeFromInputStream(remoteFileInputStream, res, callback, true, null, res);
        } else {
            try {
                parser.decodeFromURL(new URL("https://img.img.livehost.example/resource/mobile/activity/old2020/" + res), callback, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The shared parser is stored because SvgaLoadCallback reuses it to decode the yellow egg
        // after the capsule machine.
        parser = SVGAParser.Companion.shareParser();
        setUpSvgaEntity(parser, "anim_niudan.svga");
        // Runs alongside the decode; neither waits for the other.
        getLuckNumber();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mTvDesc.setOnClickListener(this);
        mLlLuckNumber.setOnClickListener(this);
        svgaGame.setCallback(new SvgaPlayCallback(this));
    }

    @Override
    protected void initView() throws MalformedURLException {
        super.initView();
        mIvClose = (ImageView) findViewById(R.id.iv_game_close);
        mIvPlay = (ImageView) findViewById(R.id.iv_game_play);
        svgaGame = (SVGAImageView) findViewById(R.id.svga_game);
        mTvLuckyNumber = (TextView) findViewById(R.id.tv_lucky_number);
        toastView = (ToastView) findViewById(R.id.toastView);
        mTvDesc = (TextView) findViewById(R.id.tv_game_desc);
        tvTimeRemain = (UserReturnCountTextView) findViewById(R.id.tv_time_remain);
        mLlLuckNumber = (LinearLayout) findViewById(R.id.cl_luck_number);
        mClContainer = (ConstraintLayout) findViewById(R.id.cl_niudan_container);
        // One loop that keeps its last frame and is not cleared on stop, so the finished capsule
        // stays visible until the egg replaces it.
        svgaGame.setFillMode(SVGAImageView.FillMode.Forward);
        svgaGame.setLoops(1);
        svgaGame.setClearsAfterStop(false);
    }

    @Override
    public void onClick(View v) {
        // Fast taps are dropped for every view, which also blocks double draws in quick
        // succession.
        if (ClickUtil.isFastClick()) {
            // 需要在 快速点击中 屏蔽的view ids填在这里
            return;
        }
        switch (v.getId()) {
            case R.id.iv_game_close:
                dismiss();
                break;
            case R.id.iv_game_play:
                // The button is disabled until the draw answers; LuckDrawCallback.onFailure
                // re-enables it, and a success leaves it disabled until HandlerCallback.
                if (animStep == 0) {
                    EventBusHelper.reportEvent("999074");
                    getGameResult();
                    mIvPlay.setClickable(false);
                    mIvPlay.setEnabled(false);
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_game_desc:
                new UserReturnRuleDialog(getContext(), 2).show();
                break;
            case R.id.cl_luck_number:
                new UserReturnRuleDialog(getContext(), 3).show();
                break;
            case R.id.cl_niudan_container:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the player callback means a capsule animation that ends after dismissal no
        // longer posts the prize step.
        super.onDismiss(dialog);
        if (homeDialogListener != null) {
            homeDialogListener.onNext();
        }
        LogUtil.log("OlduserBackGameDialog >> ", "onDismiss");
        EventBusHelper.reportEvent("999073");
        svgaGame.setCallback(null);
    }

    public void setHomeDialogListener(HomeDialogListener homeDialogListener) {
        this.homeDialogListener = homeDialogListener;
    }


    /**
     * Told once a draw succeeds, before any animation plays.
     */
    public void setUserReturnAlreadyLottary(UserReturnLotteryCallback userReturnAlreadyLottary) {
        this.userReturnAlreadyLottary = userReturnAlreadyLottary;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_old_user_back_game;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    /**
     * The prize step, run on the main looper after the capsule animation has stopped: the yellow
     * egg plays with the prize (setUpDynamicEntity), and the play button comes back, now closing
     * the dialog.
     */
    static class HandlerCallback implements Handler.Callback {
        private final OldUserBackGameDialog dialog;

        HandlerCallback(OldUserBackGameDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean handleMessage(@NonNull android.os.Message msg) {
            if (dialog.yellowEntity != null) {
                dialog.svgaGame.setVideoItem(dialog.yellowEntity, dialog.setUpDynamicEntity());
                dialog.svgaGame.startAnimation();
            }
            dialog.mIvPlay.setClickable(true);
            dialog.mIvPlay.setEnabled(true);
            return true;
        }
    }

    /**
     * Answer to a draw. Code 200: the prize is kept, the caller learns the user has drawn, and the
     * capsule animation plays (without it, the prize step follows at once). Anything else shows the
     * server's message in the dialog's toast and lets the user tap play again.
     */
    static class LuckDrawCallback extends JsonResponseHandler<OldUserBackEggBean> {
        private final OldUserBackGameDialog dialog;

        LuckDrawCallback(OldUserBackGameDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String message, OldUserBackEggBean data) {
            // A non-200 code or a missing body goes to onFailure with the server message, so the
            // toast shows that text.
            if (statusCode != 200 || data == null || data.getData() == null) {
                onFailure(statusCode, message);
                return;
            }
            dialog.result = data.getData();
            // Step 1 is set before the animation starts, so SvgaPlayCallback acts only on a finish
            // that belongs to this draw.
            dialog.animStep = 1;
            if (dialog.userReturnAlreadyLottary != null) {
                dialog.userReturnAlreadyLottary.onAlreadyLottery();
            }
            if (dialog.niudanEntity != null) {
                dialog.svgaGame.startAnimation();
            } else {
                // With no capsule animation decoded, the prize step is posted at once, skipping
                // the finish callback.
                dialog.animStep = 2;
                dialog.handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onFailure(int statusCode, String responseString) {
            ((TextView) dialog.toastView.findViewById(R.id.tvView)).setText(responseString);
            dialog.toastView.toggleAutoHide();
            dialog.mIvPlay.setClickable(true);
            dialog.mIvPlay.setEnabled(true);
        }
    }

    /** The user's lucky number and the countdown to the event's end; a failed request shows neither. */
    static class LuckNumberCallback extends JsonResponseHandler<OldUserBackLuckNumberBean> {
        private final OldUserBackGameDialog dialog;

        LuckNumberCallback(OldUserBackGameDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String message, OldUserBackLuckNumberBean data) {
            // On a bad answer the number and countdown views are left as the layout defines them.
            if (statusCode != 200 || data == null || data.getData() == null) {
                return;
            }
            dialog.mTvLuckyNumber.setText(data.getData().getNumber());
            dialog.tvTimeRemain.updateCountdown(null, data.getData().getOver_time(), null, null);
        }

        @Override
        public void onFailure(int statusCode, String responseString) {
        }
    }

    /**
     * A decoded animation: the capsule machine is shown (played on a draw) and the yellow egg of
     * the prize step is decoded next; a failed decode is only logged.
     */
    static class SvgaLoadCallback implements SVGAParser.ParseCompletion {
        private final OldUserBackGameDialog dialog;
        private final String res;

        SvgaLoadCallback(OldUserBackGameDialog dialog, String res) {
            this.dialog = dialog;
            this.res = res;
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            // The yellow egg is decoded only after the capsule machine succeeds, so a failed
            // capsule decode also leaves yellowEntity null.
            if ("anim_niudan.svga".equals(res)) {
                dialog.niudanEntity = videoItem;
                dialog.svgaGame.setVideoItem(videoItem);
                dialog.setUpSvgaEntity(dialog.parser, "anim_yellow_egg.svga");
            } else {
                dialog.yellowEntity = videoItem;
            }
        }

        @Override
        public void onError() {
            LogUtil.log("OlduserBackGameDialog >> ", "decode failed: " + res);
        }
    }

    /** When the capsule animation of a draw ends, the prize step is posted to the handler. */
    static class SvgaPlayCallback implements SVGACallback {
        private final OldUserBackGameDialog dialog;

        SvgaPlayCallback(OldUserBackGameDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onFinished() {
            // Only step 1 advances; the egg animation finishing at step 2 posts nothing more.
            if (dialog.animStep == 1) {
                dialog.animStep = 2;
                dialog.handler.sendEmptyMessage(0);
            }
        }
    }
}
