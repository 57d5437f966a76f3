/*
 * Plays a gift-box SVGA animation for the star wish item passed in the launching intent, then
 * shows a result dialog. setContentView reads the parcelable star_wish_bean extra. initViews,
 * which the base onCreate calls afterwards, starts decoding the animation from a locally stored
 * file or else from the resource URL. When playback finishes or decoding fails, showResult picks
 * one of two dialogs from is_show_vip and dismisses it after two seconds. Each dialog is built
 * with a BoxDismissListener that finishes the activity, and without a bean the activity finishes
 * instead of showing anything.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CongratulationsObtainDialog;
import com.ixvavel.sixninexiu.view.dialog.ThroughBindBoxDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

import app.util.SvgSafeExecutor;
import app.util.DomainConfigManager;
import com.opensource.svgaplayer.SVGACallback;
import app.util.StatusBarUtil;

/**
 * 星愿盲盒
 */
public class BlindBoxActivity extends BaseActivity {

    /**
     * Null when the intent has no such extra. Both the loader and showResult then finish the
     * activity.
     */
    private StarWishBannerBean.DataBean star_wish_bean;//星愿盲盒数据
    private SVGAImageView box_svg;//礼物盒子

    /**
     * The same name is used for the local file lookup and appended to the resolved base URL. It
     * changes to the boss variant for one gid.
     */
    private String giftSvgaName = "wish_bind_box.svga";

    private SVGAParser mSvgaParser;

    private ThroughBindBoxDialog throughBindBoxDialog;
    private CongratulationsObtainDialog congratulationsObtainDialog;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_blind_box);
        Intent receiveIntent = getIntent();
        if (null != receiveIntent) {
            Bundle extras = receiveIntent.getExtras();
            if (extras != null) {
                star_wish_bean = extras.getParcelable("star_wish_bean");
            }
        }
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        StatusBarUtil.setStatusBarLight(this);
        box_svg = findViewById(R.id.blind_box_svg);
        initBoxSvga();
    }

    private void initBoxSvga() {
        // The loading work is handed to SvgSafeExecutor.executeIfMemoryAvailable, while the
        // playback callback further down is set on box_svg regardless.
        SvgSafeExecutor.executeIfMemoryAvailable(new Runnable() {
            @Override
            public void run() {
                // The shared parser is fetched once and kept in mSvgaParser.
                if (null == mSvgaParser) {
                    mSvgaParser = SVGAParser.Companion.shareParser();
                }
                if (null == star_wish_bean) {
                    BlindBoxActivity.this.finish();
                    return;
                }
                // One specific gid selects the boss-box animation, and every other gid keeps
                // wish_bind_box.svga.
                if (2000838L == star_wish_bean.getGid()) {
                    giftSvgaName = "wish_bind_boss_box.svga";
                }
                SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        // A result that arrives after finishing has begun is ignored. box_svg is
                        // also null-checked because onDestroy clears it.
                        if (!BlindBoxActivity.this.isFinishing()) {
                            ViewFitterUtilKt.setViewVisibility(box_svg, true);
                            if (null != box_svg) {
                                box_svg.setVideoItem(svgaVideoEntity);
                                box_svg.startAnimation();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // A decode failure skips the animation and goes straight to the result
                        // dialog.
                        ViewFitterUtilKt.setViewVisibility(box_svg, false);
                        if (!BlindBoxActivity.this.isFinishing()) {
                            showResult();
                        }
                    }
                };

                try {
                    // A locally stored copy is preferred. When getDialogSvgaFile returns null, the
                    // same name is decoded from the resolved base URL. Any exception here, for
                    // example from opening the file, is swallowed without calling parseCompletion.
                    File file = BigResourcesDownManage.Companion.getInstance().getDialogSvgaFile(
                            DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.service.example/resource/mobile/activity/xingyuan2022/"), giftSvgaName);
                    if (file == null) {
                        mSvgaParser.decodeFromURL(
                                new URL(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.service.example/resource/mobile/activity/xingyuan2022/") + giftSvgaName),
                                parseCompletion,
                                null);
                    } else {
                        FileInputStream inputStream = new FileInputStream(file);
                        mSvgaParser.decodeFromInputStream(inputStream, giftSvgaName, parseCompletion, true, null, "");
                    }

                } catch (Exception e) {

                }
            }
        });

        if (null != box_svg) {
            // When playback ends the box is hidden and the result is shown, unless the activity is
            // finishing.
            box_svg.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    ViewFitterUtilKt.setViewVisibility(box_svg, false);
                    if (!BlindBoxActivity.this.isFinishing()) {
                        showResult();
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
    }

    public void showResult() {
        if (null == star_wish_bean) {
            finish();
            return;
        }
        // An is_show_vip of 1 selects CongratulationsObtainDialog, and any other value selects
        // ThroughBindBoxDialog. Each dialog is built once with the bean current at that moment and
        // is reused afterwards.
        if (star_wish_bean.getIs_show_vip() == 1) {
            if (null == congratulationsObtainDialog) {
                congratulationsObtainDialog = CongratulationsObtainDialog.create(BlindBoxActivity.this, star_wish_bean, new CongratulationsObtainDialog.BoxDismissListener() {
                    @Override
                    public void onDismiss() {
                        BlindBoxActivity.this.finish();
                    }
                });
            }

            // The isShowing checks stop a repeated showResult call from showing the same dialog
            // twice.
            if (!congratulationsObtainDialog.isShowing()) {
                congratulationsObtainDialog.show();
            }

        } else {
            if (null == throughBindBoxDialog) {
                throughBindBoxDialog = ThroughBindBoxDialog.create(BlindBoxActivity.this, star_wish_bean, new ThroughBindBoxDialog.BoxDismissListener() {
                    @Override
                    public void onDismiss() {
                        BlindBoxActivity.this.finish();
                    }
                });
            }

            if (!throughBindBoxDialog.isShowing()) {
                throughBindBoxDialog.show();
            }
        }

        // Two seconds after showing, whichever dialog is still open is dismissed, unless the
        // activity is already finishing.
        SvgSafeExecutor.postDelayed(() -> {
            if (!BlindBoxActivity.this.isFinishing()) {
                if (throughBindBoxDialog != null && throughBindBoxDialog.isShowing()) {
                    throughBindBoxDialog.dismiss();
                }
                if (congratulationsObtainDialog != null && congratulationsObtainDialog.isShowing()) {
                    congratulationsObtainDialog.dismiss();
                }
            }
        }, 2000L);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed and the fields dropped so no dialog stays attached to the
        // destroyed window. The SVGA view is then stopped, cleared and set to null, which the
        // parse callbacks check for.
        if (null != congratulationsObtainDialog) {
            if (congratulationsObtainDialog.isShowing()) {
                congratulationsObtainDialog.dismiss();
            }
            congratulationsObtainDialog = null;
        }
        if (null != throughBindBoxDialog) {
            if (throughBindBoxDialog.isShowing()) {
                throughBindBoxDialog.dismiss();
            }
            throughBindBoxDialog = null;
        }
        if (null != box_svg) {
            box_svg.clearAnimation();
            box_svg.stopAnimation();
            box_svg.clear();
            box_svg = null;
        }
    }


    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Only replaces star_wish_bean for later showResult calls. The animation is not restarted,
        // and a dialog that already exists keeps the bean it was built with.
        if (null != newIntent) {
            Bundle extras = newIntent.getExtras();
            if (null != extras) {
                star_wish_bean = extras.getParcelable("star_wish_bean");
            }
        }
    }
}
