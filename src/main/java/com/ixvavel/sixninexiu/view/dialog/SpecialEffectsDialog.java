/*
 * Presents a bottom-anchored settings dialog with seven effect toggles and one combined toggle,
 * each paired with a text label whose colour follows its toggle's state. initDatas reads stored
 * flags from a StealthPermissions instance to set the starting toggle states. The click listeners
 * registered in initEvents flip a toggle, write its new state through a StealthPermissions setter,
 * recolour its label and show a toast. After any single toggle changes, upDateAll recomputes the
 * combined toggle from the stored getters, while the combined toggle's own click pushes its state
 * onto all seven toggles. The StealthPermissions instance is shared by every handler and is only
 * created in initDatas, so initDatas has to run before any click or upDateAll call.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PersonCenterToggleImageView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

import java.net.MalformedURLException;

import app.data.Analytics;
import app.db.StealthPermissions;
import app.util.Logger;
import app.util.ToastUtils2;

public class SpecialEffectsDialog extends BaseDialog {
    /**
     * Kept for colour lookups and for the guards in show and dismiss, which only act when this
     * context is an Activity that is neither finishing nor destroyed.
     */
    private Context mContext;
    private RoundLinearLayout mLlSpecialEffects;
    private PersonCenterToggleImageView mSpecialEffectsGift;
    private PersonCenterToggleImageView mSpecialEffectsSound;
    private PersonCenterToggleImageView mPciEnterRoom;
    private PersonCenterToggleImageView mSpecialEffectsWinning;
    private PersonCenterToggleImageView mSpecialEffectsCar;
    private PersonCenterToggleImageView mGiftVibratorEffects;
    /**
     * Separate from mPciEnterRoom: this toggle writes through setEnterRoomEffectBlocked, and
     * mPciEnterRoom writes through setEnterRoomHidden.
     */
    private PersonCenterToggleImageView mytogglebuttonEnterRoom;
    /**
     * Combined toggle. upDateAll sets it to true only when none of the seven getters it checks
     * reports true. Its own click handler copies its current state onto all seven toggles and then
     * flips itself.
     */
    private PersonCenterToggleImageView allBt;

    /**
     * Each label belongs to the toggle declared in the same position above. In the single-toggle
     * code, a true status gives color_333333 and false gives color_999999; allTv follows the same
     * mapping in upDateAll, but in allBt's click handler a true status gives color_999999.
     */
    private TextView mGiftTv;
    private TextView mSoundTv;
    private TextView mEnterRoomTV;
    private TextView mWinningTv;
    private TextView carEffectTv;
    private TextView giftSelectedVibratorTv;
    private TextView enterRoomTv;
    private TextView allTv;

    /**
     * Null until initDatas creates it. All click handlers and upDateAll dereference it without a
     * null check.
     */
    private StealthPermissions effectSettingManager;

    public SpecialEffectsDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Builds and shows the dialog in one call. The instance is returned even when show declines
     * because the context is not a live Activity, so callers cannot assume it is visible.
     */
    public static SpecialEffectsDialog create(Context context) {
        SpecialEffectsDialog SpecialEffectsDialog = new SpecialEffectsDialog(context);
        SpecialEffectsDialog.show();
        return SpecialEffectsDialog;
    }

    @Override
    public boolean widthIsMathParent() {
        return true;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    /**
     * Layout whose ids every findViewById in initView resolves against. An id absent from it
     * leaves the field null, and the first setGiftStatus or setTextColor on that field then
     * throws.
     */
    @Override
    public int getContentView() {
        return R.layout.dialog_special_effects;
    }

    @Override
    public float setBackgroundDimAlpha() {
        return 0;
    }

    @Override
    public void show() {
        // Showing a dialog whose Activity window is finishing or gone fails on Android, so the
        // call is skipped in that case. With a non-Activity context, such as an application
        // context, the instanceof check fails and the dialog never appears.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Same guard as show. When the Activity is finishing or destroyed, or the context is not
        // an Activity, dismiss is skipped silently rather than reaching the base dismiss.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        // Each cast assumes the layout declares that id with this view type. A mismatch throws
        // ClassCastException here, before any listener is registered.
        mLlSpecialEffects = (RoundLinearLayout) findViewById(R.id.ll_special_effects);
        mSpecialEffectsGift = (PersonCenterToggleImageView) findViewById(R.id.mytogglebutton_gift);
        mSpecialEffectsSound = (PersonCenterToggleImageView) findViewById(R.id.mytogglebutton_sound);
        mPciEnterRoom = (PersonCenterToggleImageView) findViewById(R.id.pci_enter_room);
        mSpecialEffectsWinning = (PersonCenterToggleImageView) findViewById(R.id.mytogglebutton_winning);
        mSpecialEffectsCar = (PersonCenterToggleImageView) findViewById(R.id.tb_car_effect);
        mGiftVibratorEffects = (PersonCenterToggleImageView) findViewById(R.id.mytogglebutton_vibrator);
        mytogglebuttonEnterRoom = (PersonCenterToggleImageView) findViewById(R.id.mytogglebutton_enterRoom);
        allBt = (PersonCenterToggleImageView) findViewById(R.id.button_all);
        mGiftTv = (TextView) findViewById(R.id.gift_tv);
        mSoundTv = (TextView) findViewById(R.id.tv_sound);
        mEnterRoomTV = (TextView) findViewById(R.id.tv_enter_room);
        mWinningTv = (TextView) findViewById(R.id.winning_tv);
        carEffectTv = (TextView) findViewById(R.id.carEffectTv);
        giftSelectedVibratorTv = (TextView) findViewById(R.id.giftSelectedVibrator);
        enterRoomTv = (TextView) findViewById(R.id.enterRoom_tv);
        allTv = (TextView) findViewById(R.id.all_tv);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Created once and reused, so a repeated initDatas only re-reads the stored flags into the
        // existing toggles.
        if (effectSettingManager == null) {
            effectSettingManager = new StealthPermissions();
        }
        // Each of the seven blocks follows one pattern: getter true sets the toggle true and the
        // label to color_333333, false sets the toggle false and color_999999. Getters used, in
        // order: isGuardHidden for gift, isSoundHidden for sound, isStealthOn for mPciEnterRoom,
        // isEntryHidden for winning, isVipHidden for car, isRankHidden for vibrator,
        // isAnchorHidden for mytogglebuttonEnterRoom.
        if (effectSettingManager.isGuardHidden()) {
            mSpecialEffectsGift.setGiftStatus(true);
            mGiftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mSpecialEffectsGift.setGiftStatus(false);
            mGiftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if (effectSettingManager.isSoundHidden()) {
            mSpecialEffectsSound.setGiftStatus(true);
            mSoundTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mSpecialEffectsSound.setGiftStatus(false);
            mSoundTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if (effectSettingManager.isStealthOn()) {
            mPciEnterRoom.setGiftStatus(true);
            mEnterRoomTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mPciEnterRoom.setGiftStatus(false);
            mEnterRoomTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if (effectSettingManager.isEntryHidden()) {
            mSpecialEffectsWinning.setGiftStatus(true);
            mWinningTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mSpecialEffectsWinning.setGiftStatus(false);
            mWinningTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if (effectSettingManager.isVipHidden()) {
            mSpecialEffectsCar.setGiftStatus(true);
            carEffectTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mSpecialEffectsCar.setGiftStatus(false);
            carEffectTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if (effectSettingManager.isRankHidden()) {
            mGiftVibratorEffects.setGiftStatus(true);
            giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mGiftVibratorEffects.setGiftStatus(false);
            giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if (effectSettingManager.isAnchorHidden()) {
            mytogglebuttonEnterRoom.setGiftStatus(true);
            enterRoomTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mytogglebuttonEnterRoom.setGiftStatus(false);
            enterRoomTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        // Runs after all seven toggles are set, so the combined toggle and the setHideAll write
        // inside upDateAll reflect the flags just read.
        upDateAll();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Every single-toggle listener below follows the same order: flip the view, read the
        // flipped state back, pass it to a setter, recolour the label, toast, then call upDateAll.
        mSpecialEffectsGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the status before the flip, so the logged value is the opposite of the one
                // about to be stored.
                Logger.logVerbose("mGift回调==" + mSpecialEffectsGift.getCurrentStatus());
                mSpecialEffectsGift.setGiftStatus(!mSpecialEffectsGift.getCurrentStatus());
                // Reads the status after the flip, so the stored value equals what the toggle now
                // shows. For example, a toggle showing false becomes true, and setGiftHidden
                // receives true.
                effectSettingManager.setGiftHidden(mSpecialEffectsGift.getCurrentStatus());

                // Each direction sends its own analytics event, with the event strings passed as
                // they stand. Only the gift, winning, car and vibrator handlers send events.
                if (mSpecialEffectsGift.getCurrentStatus()) {
                    mGiftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    ToastUtils2.showLong("\u5df2\u6062\u590d\u76f4\u64ad\u95f4\u9001\u793c\u7279\u6548");
                    // 开启
                    Analytics.onEventGlobal("999347");

                } else {
                    // 关闭
                    mGiftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u76f4\u64ad\u95f4\u9001\u793c\u7279\u6548");
                    Analytics.onEventGlobal("999348");
                }

                // Recomputes the combined toggle after every single change, so switching one
                // toggle can flip allBt without allBt being clicked.
                upDateAll();
            }
        });
        // Same flip, store, recolour and toast sequence as the gift toggle, writing through
        // setSoundHidden. This handler sends no analytics event.
        mSpecialEffectsSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logVerbose("mGift回调==" + mSpecialEffectsSound.getCurrentStatus());
                mSpecialEffectsSound.setGiftStatus(!mSpecialEffectsSound.getCurrentStatus());
                effectSettingManager.setSoundHidden(mSpecialEffectsSound.getCurrentStatus());

                if (mSpecialEffectsSound.getCurrentStatus()) {
                    mSoundTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    ToastUtils2.showLong("\u5df2\u5f00\u542f\u6240\u6709\u4eba\u7684\u7279\u6548\u58f0\u97f3");
                } else {
                    mSoundTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u6240\u6709\u4eba\u7684\u7279\u6548\u58f0\u97f3");
                }

                upDateAll();

            }
        });

        // Writes through setEnterRoomHidden with the flipped state and sends no analytics event.
        // The combined check in upDateAll reads isStealthOn at this toggle's position.
        mPciEnterRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logVerbose("mGift回调==" + mPciEnterRoom.getCurrentStatus());
                mPciEnterRoom.setGiftStatus(!mPciEnterRoom.getCurrentStatus());
                effectSettingManager.setEnterRoomHidden(mPciEnterRoom.getCurrentStatus());

                if (mPciEnterRoom.getCurrentStatus()) {
                    mEnterRoomTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    ToastUtils2.showLong("\u5df2\u5f00\u542f\u5176\u4ed6\u4eba\u7684\u8fdb\u623f\u7279\u6548");
                } else {
                    mEnterRoomTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u5176\u4ed6\u4eba\u7684\u8fdb\u623f\u7279\u6548");
                }

                upDateAll();

            }
        });

        mSpecialEffectsWinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 礼物中奖特效*/
                Logger.logVerbose("mGift回调==" + mSpecialEffectsWinning.getCurrentStatus());
                // Flipped state goes to setPrizeHidden. The toast here runs before the label
                // recolour, unlike the gift and sound handlers, which has no effect on the result.
                mSpecialEffectsWinning.setGiftStatus(!mSpecialEffectsWinning.getCurrentStatus());
                effectSettingManager.setPrizeHidden(mSpecialEffectsWinning.getCurrentStatus());

                if (mSpecialEffectsWinning.getCurrentStatus()) {
                    ToastUtils2.showLong("\u5df2\u6062\u590d\u5e78\u8fd0\u793c\u7269\u4e2d\u5956\u7279\u6548");
                    mWinningTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    Analytics.onEventGlobal("999349");

                } else {
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u5e78\u8fd0\u793c\u7269\u4e2d\u5956\u7279\u6548");
                    mWinningTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    Analytics.onEventGlobal("999350");
                }

                upDateAll();
            }
        });

        mSpecialEffectsCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 进场特效*/
                Logger.logVerbose("mGift回调==" + mSpecialEffectsCar.getCurrentStatus());
                mSpecialEffectsCar.setGiftStatus(!mSpecialEffectsCar.getCurrentStatus());
                // Flipped state goes to setEnterRoomEffectHidden, followed by the same recolour,
                // toast and analytics pattern as the winning toggle.
                effectSettingManager.setEnterRoomEffectHidden(mSpecialEffectsCar.getCurrentStatus());
                if (mSpecialEffectsCar.getCurrentStatus()) {
                    ToastUtils2.showLong("\u5df2\u6062\u590d\u5ea7\u9a7e\u8fdb\u573a\u7279\u6548");
                    carEffectTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    Analytics.onEventGlobal("999351");

                } else {
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u5ea7\u9a7e\u8fdb\u573a\u7279\u6548");
                    carEffectTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    Analytics.onEventGlobal("999352");
                }
                upDateAll();
            }
        });

        mGiftVibratorEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logVerbose("mGift回调==" + mGiftVibratorEffects.getCurrentStatus());
                mGiftVibratorEffects.setGiftStatus(!mGiftVibratorEffects.getCurrentStatus());
                // Flipped state goes to setGiftVibratorHidden. An analytics event is sent for both
                // directions.
                effectSettingManager.setGiftVibratorHidden(mGiftVibratorEffects.getCurrentStatus());
                if (mGiftVibratorEffects.getCurrentStatus()) {
                    ToastUtils2.showLong("\u5df2\u6062\u590d\u793c\u7269\u9707\u52a8");
                    giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    Analytics.onEventGlobal("999353");

                } else {
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u793c\u7269\u9707\u52a8");
                    giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

                    Analytics.onEventGlobal("999354");
                }
                upDateAll();
            }
        });

        mytogglebuttonEnterRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 进场特效*/
                Logger.logVerbose("mGift回调==" + mytogglebuttonEnterRoom.getCurrentStatus());
                mytogglebuttonEnterRoom.setGiftStatus(!mytogglebuttonEnterRoom.getCurrentStatus());
                // Flipped state goes to setEnterRoomEffectBlocked. As with the sound and
                // mPciEnterRoom handlers, no analytics event is sent.
                effectSettingManager.setEnterRoomEffectBlocked(mytogglebuttonEnterRoom.getCurrentStatus());
                if (mytogglebuttonEnterRoom.getCurrentStatus()) {
                    ToastUtils2.showLong("\u5df2\u6062\u590d\u5176\u4ed6\u7528\u6237\u7684\u8fdb\u573a\u7279\u6548");
                    enterRoomTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u5176\u4ed6\u7528\u6237\u7684\u8fdb\u573a\u7279\u6548");
                    enterRoomTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

                }
                upDateAll();
            }
        });

        allBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allBt has not been flipped yet at this point, so all seven toggles and their
                // setters receive allBt's pre-click state. For example, if allBt shows false, all
                // seven become false and each setter gets false, and only then does allBt flip to
                // true.
                mytogglebuttonEnterRoom.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setEnterRoomEffectBlocked(mytogglebuttonEnterRoom.getCurrentStatus());
                if (mytogglebuttonEnterRoom.getCurrentStatus()) {
                    enterRoomTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    enterRoomTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

                }

                // Same copy, store and recolour step for the vibrator toggle, using the same
                // unflipped allBt state as the other six.
                mGiftVibratorEffects.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setGiftVibratorHidden(mGiftVibratorEffects.getCurrentStatus());
                if (mGiftVibratorEffects.getCurrentStatus()) {
                    giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

                }

                mSpecialEffectsCar.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setEnterRoomEffectHidden(mSpecialEffectsCar.getCurrentStatus());
                if (mSpecialEffectsCar.getCurrentStatus()) {
                    carEffectTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    carEffectTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

                }

                // The winning and car steps use the same pattern as the others. No per-toggle
                // toast or analytics event fires here; only the single combined toast below is
                // shown.
                mSpecialEffectsWinning.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setPrizeHidden(mSpecialEffectsWinning.getCurrentStatus());

                if (mSpecialEffectsWinning.getCurrentStatus()) {
                    mWinningTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    mWinningTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

                }

                mSpecialEffectsGift.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setGiftHidden(mSpecialEffectsGift.getCurrentStatus());

                if (mSpecialEffectsGift.getCurrentStatus()) {
                    mGiftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    mGiftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }

                // The sound and mPciEnterRoom copies finish the set of seven, matching the toggles
                // checked in initDatas.
                mSpecialEffectsSound.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setSoundHidden(mSpecialEffectsSound.getCurrentStatus());

                if (mSpecialEffectsSound.getCurrentStatus()) {
                    mSoundTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                } else {
                    mSoundTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }

                mPciEnterRoom.setGiftStatus(allBt.getCurrentStatus());
                effectSettingManager.setEnterRoomHidden(mPciEnterRoom.getCurrentStatus());
                if (mPciEnterRoom.getCurrentStatus()) {
                    mEnterRoomTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

                } else {
                    mEnterRoomTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
                // 是需要将按钮的状态反向
                allBt.setGiftStatus(!allBt.getCurrentStatus());
                // Tests allBt after the flip. True shows the first toast and colours allTv
                // color_999999; false shows the second toast and color_333333.
                if (allBt.getCurrentStatus()) {
                    ToastUtils2.showLong("\u5df2\u5c4f\u853d\u6240\u6709\u4eba\u7684\u5168\u90e8\u7279\u6548");
                    allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else {
                    ToastUtils2.showLong("\u5df2\u5f00\u542f\u6240\u6709\u4eba\u7684\u5168\u90e8\u7279\u6548");
                    allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }

                // Stores the flipped state. upDateAll is not called from this handler, so allBt
                // keeps its flipped value until a single toggle is clicked or initDatas runs
                // again.
                effectSettingManager.setHideAll(allBt.getCurrentStatus());
            }

        });
    }


    /**
     * Recomputes the combined toggle from stored flags rather than from the toggle views, and
     * writes the result through setHideAll.
     */
    public void upDateAll() {
        // ORs the same seven getters that initDatas reads. If any of them returns true, allBt
        // becomes false; it becomes true only when all seven return false.
        if (effectSettingManager.isAnchorHidden() || effectSettingManager.isRankHidden() || effectSettingManager.isVipHidden() || effectSettingManager.isEntryHidden()
                || effectSettingManager.isGuardHidden() || effectSettingManager.isSoundHidden() || effectSettingManager.isStealthOn()) {
            allBt.setGiftStatus(false);
            // 全部按钮恢复为关（全屏效果 显示出来）
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        } else {
            // All seven getters returned false, so allBt shows true and allTv gets color_333333.
            allBt.setGiftStatus(true);
            allTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }

        // Stores allBt's recomputed state on every call, so the stored hide-all flag follows the
        // seven flags whenever a single toggle or initDatas triggers this method.
        effectSettingManager.setHideAll(allBt.getCurrentStatus());
    }
}
