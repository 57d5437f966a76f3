/*
 * Manages the single host seat of a voice room: a one-entry list of MoreVoiceUserInfo and a
 * ViewHolder over the seat layout. The constructor fills the list with a placeholder host, and
 * bindView builds the ViewHolder once, scaled by the floating window's ratio in float mode.
 * refreshView then redraws from entry 0. setUserInfo, updateMoney and updateVoiceState change the
 * entry and then redraw or update single views. onVolumeChanged starts or stops the speaking ring,
 * and showEmotion plays an emoji animation. refreshView and showEmotion read viewHolder without a
 * guard, so bindView must run first.
 */
package app.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.FloatConfig;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.PhizSVGAView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.floatwindow.FloatWindowManager;
import app.floatwindow.FloatingWindowHelper;
import app.util.AppUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.SvgaLoader;

public class VoiceCompereManager {

    /**
     * Size of userInfoList; with 1, entry 0 is the host and it is the only index that setUserInfo
     * and showEmotion can reach.
     */
    private final static int MAX_USER_COUNT = 1;

    private ViewHolder viewHolder;
    private Context mContext;
    private List<MoreVoiceUserInfo> userInfoList;
    /**
     * Multiplier for sizes in float mode: 0.5 unless bindView finds a floating window config
     * before the ViewHolder is created.
     */
    private float scaleRatio = 0.5f;

    public VoiceCompereManager(Context mContext) {
        // The list must exist before initUserList runs; the number only sets capacity, and the
        // size starts at 0.
        userInfoList = new ArrayList<>(MAX_USER_COUNT);
        this.mContext = mContext;
        initUserList();
    }

    /**
     * Compares entry 0's userId with the current user's uid turned into text. It returns false if
     * the list is empty, the entry is null or no user is signed in.
     */
    public boolean isSelfCompere() {
        if (userInfoList != null && userInfoList.size() > 0 && AppGlobals.currentUser != null) {
            MoreVoiceUserInfo moreVoiceUserInfo = userInfoList.get(0);
            if (moreVoiceUserInfo != null && TextUtils.equals(moreVoiceUserInfo.userId,
                    AppGlobals.currentUser.getUid() + "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Later blocks can override the userEmptyIcon visibility set by earlier ones, so the order of
     * these blocks decides whether the empty icon is shown.
     */
    private void refreshView() {
        if (mContext == null) {
            return;
        }
        MoreVoiceUserInfo moreVoiceUserInfo = userInfoList.get(0);
        LogUtil.logDebugTagged("MoreVoiceCompereManger----", moreVoiceUserInfo.toString());
        ViewGroup.LayoutParams rootLayoutParams = viewHolder.rootView.getLayoutParams();
        // Width is a quarter of the screen's short side; for example, 1080 px gives 270 px.
        rootLayoutParams.width = AppGlobals.getScreenShortSide(mContext) / 4; //屏宽的1/4
        viewHolder.rootView.setLayoutParams(rootLayoutParams);
        viewHolder.nameText.setText(ViewFitterUtilKt.truncateWithDots(moreVoiceUserInfo.userName, 4));
        viewHolder.heatText.setText(AppUtils.padHotValue(moreVoiceUserInfo.myMoney));
        // An empty userId means the seat is vacant: the heat row is hidden but keeps its space,
        // the empty icon is shown and the speaking ring stops.
        if (!TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
            ViewFitterUtilKt.setVisibleOrInvisible(viewHolder.heatIconLayout, true);
            // A sex value of 2 picks the red heart; any other value picks the blue one.
            if (moreVoiceUserInfo.getSex() == 2) {
                viewHolder.heatIcon.setImageResource(R.drawable.ic_voice_heart_red);
            } else {
                viewHolder.heatIcon.setImageResource(R.drawable.ic_voice_heart_blue);
            }
        } else {
            ViewFitterUtilKt.setVisibleOrInvisible(viewHolder.heatIconLayout, false);
            viewHolder.userEmptyIcon.setVisibility(View.VISIBLE);
            stopVoiceAnimation();
        }

        // A non-empty head frame plays in giftSvgaView; otherwise the view is hidden but keeps its
        // layout space.
        if (!TextUtils.isEmpty(moreVoiceUserInfo.getHeadframe())) {
            viewHolder.giftSvgaView.setVisibility(View.VISIBLE);
            SvgaLoader.getInstance().playSvga(viewHolder.giftSvgaView, moreVoiceUserInfo.getHeadframe());
        } else {
            viewHolder.giftSvgaView.setVisibility(View.INVISIBLE);
        }

        ViewFitterUtilKt.setVisibleOrHidden(viewHolder.heatIndexText, true);
        // The index label is set to the host text on every refresh, whatever the entry holds.
        viewHolder.heatIndexText.setText("主持");


        if (moreVoiceUserInfo.headImage != null) {
            viewHolder.userEmptyIcon.setVisibility(View.GONE);
            viewHolder.userIcon.setVisibility(View.VISIBLE);
            // isStealth 0 loads the user's avatar with a default placeholder; any other value
            // shows a fixed mystery head instead.
            if (moreVoiceUserInfo.getIsStealth() == 0) {
                GlideImageLoader.loadPicWithPlaceholder(mContext, moreVoiceUserInfo.headImage, viewHolder.userIcon, com.zalvotia.oaid.R.drawable.icon_head_default);
            } else {
                viewHolder.userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            }
        } else {
            viewHolder.userEmptyIcon.setVisibility(View.VISIBLE);
            viewHolder.userIcon.setVisibility(View.GONE);
        }
        // With a userId set, isVoice 0 hides the mute shadow, and any other value stops the ring
        // and shows the shadow. Both cases hide the empty icon, even when headImage was null
        // above.
        if(moreVoiceUserInfo.userId != null) {
            if (moreVoiceUserInfo.isVoice == 0) { //非静音状态
                viewHolder.notVoiceShadowImage.setVisibility(View.GONE);
                viewHolder.userEmptyIcon.setVisibility(View.GONE);
            } else {
                stopVoiceAnimation();
                viewHolder.notVoiceShadowImage.setVisibility(View.VISIBLE);
                viewHolder.userEmptyIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.notVoiceShadowImage.setVisibility(View.GONE);
            viewHolder.userEmptyIcon.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Fills the list with MAX_USER_COUNT placeholders that have a null userId and the host name
     * from a string resource, so entry 0 exists before any real user is set. It reads mContext, so
     * the constructor assigns it first.
     */
    private void initUserList() {
        userInfoList.clear();
        for (int i = 0; i < MAX_USER_COUNT; i++) {
            MoreVoiceUserInfo moreVoiceUserInfo = new MoreVoiceUserInfo();
            moreVoiceUserInfo.userId = null;
            moreVoiceUserInfo.userName = mContext.getResources().getString(R.string.mb_voice_host_name);
            userInfoList.add(moreVoiceUserInfo);
        }
    }

    /**
     * Sets each view's width and height to the dimension times ratio, cut to an int; for example,
     * 96 px at 0.5 gives 48 px. Views without layout params are skipped.
     */
    private void scaleViews(@DimenRes int resId, float ratio, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && mContext != null) {
                    params.width = (int) (mContext.getResources().getDimension(resId) * ratio);
                    params.height = (int) (mContext.getResources().getDimension(resId) * ratio);
                    view.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Leaves the ring INVISIBLE, the state startVoiceAnimation checks before it restarts playback.
     */
    private void stopVoiceAnimation() {
        if (viewHolder != null && viewHolder.voiceProgressView != null) {
            viewHolder.voiceProgressView.stopPlay();
            viewHolder.voiceProgressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the live list, so any change made through it shows only at the next redraw.
     */
    public List<MoreVoiceUserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void bindView(View view) {
        bindView(view, false);
    }

    /**
     * The ViewHolder, and with it the float-mode scaling, is built only on the first call. Later
     * calls, even with a different view or mode, only redraw into the views bound first.
     */
    public void bindView(View view, boolean isFloatWindowMode) {
        if (viewHolder == null) {
            // The ratio has to be read before the ViewHolder is built, because the constructor
            // applies it to sizes.
            FloatingWindowHelper flatWindowHelper = FloatWindowManager.INSTANCE.findView("live_room_flat_tag");
            if (flatWindowHelper != null) {
                FloatConfig floatConfig = flatWindowHelper.getFloatConfig();
                if (floatConfig != null) {
                    scaleRatio = floatConfig.getDefaultScaleRatio();
                }
            }
            viewHolder = new ViewHolder(view, isFloatWindowMode);
        }
        refreshView();
    }

    /**
     * Stops and clears the head-frame animation and ignores any exception it throws.
     */
    public void releaseSvga() {
        try {
            if (viewHolder != null && viewHolder.giftSvgaView != null) {
                viewHolder.giftSvgaView.stopAnimation();
                viewHolder.giftSvgaView.clear();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the entry and redraws. With one slot, any index but 0 makes ArrayList.set throw
     * IndexOutOfBoundsException.
     */
    public void setUserInfo(MoreVoiceUserInfo userInfo, int index) {
        userInfoList.set(index, userInfo);
        refreshView();
    }

    /**
     * Stores the animation path on the entry and plays it in phizSvgaView. Ids 2 and 12 use a
     * plain file name such as emjoy_2.svga. Other ids are put into a path template resolved by
     * DomainConfigManager; for example, id 7 gives a path ending in 7.svga.
     */
    public void showEmotion(int position, ChatMessage chatMassage) {
        if (chatMassage == null) {
            return;
        }
        if (position >= userInfoList.size()) {
            return;
        }
        MoreVoiceUserInfo moreVoiceUserInfo = userInfoList.get(position);
        if (chatMassage.getEmotionId() == 2 || chatMassage.getEmotionId() == 12) {
            moreVoiceUserInfo.svgaUrl = "emjoy_" + chatMassage.getEmotionId() + ".svga";
        } else {
            moreVoiceUserInfo.svgaUrl = String.format(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.img.liveapp.example/resource/mobile/image/face/svga/%1$s.svga"), "" + chatMassage.getEmotionId());
        }
        if (viewHolder.phizSvgaView != null) {
            viewHolder.phizSvgaView.setVisibility(View.VISIBLE);
            viewHolder.phizSvgaView.playEmotion(moreVoiceUserInfo.svgaUrl, chatMassage);
        }
    }

    /**
     * Reacts only when uid matches entry 0 and the host is unmuted. A volume of 10 or more starts
     * the ring and anything lower stops it; for example, 9.5 stops it.
     */
    public void onVolumeChanged(String uid, float volume) {
        MoreVoiceUserInfo moreVoiceUserInfo = userInfoList.get(0);
        if (TextUtils.equals(moreVoiceUserInfo.getUid(), uid)) {
            if (moreVoiceUserInfo.isVoice == 0) {
                if (volume >= 10) {
                    startVoiceAnimation(moreVoiceUserInfo);
                } else {
                    stopVoiceAnimation();
                }
            }
        }
    }

    /**
     * Uses the entry's own ring URL if it has one; otherwise it uses a default file chosen by sex,
     * where 2 picks the woman file. Playback starts only if the view is not already visible, so
     * repeated loud callbacks don't restart it.
     */
    public void startVoiceAnimation(MoreVoiceUserInfo moreVoiceUserInfo) {
        if (viewHolder != null && moreVoiceUserInfo != null && viewHolder.voiceProgressView != null) {
            String url;
            url = TextUtils.isEmpty(moreVoiceUserInfo.getVoice_circle_url()) ? moreVoiceUserInfo.getSex() == 2 ? "voice_souce_woman.svga" : "voice_souce_man.svga" : moreVoiceUserInfo.getVoice_circle_url();
            if (viewHolder.voiceProgressView.getVisibility() != View.VISIBLE) {
                viewHolder.voiceProgressView.startPlay(url);
            }
            viewHolder.voiceProgressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches when userId as text equals entry 0's userId; for example, 123 matches "123". Only
     * the stored money and the heat text change, with no full redraw.
     */
    public void updateMoney(int userId, long money) {
        if (userInfoList != null && userInfoList.size() > 0) {
            MoreVoiceUserInfo moreVoiceUserInfo = userInfoList.get(0);
            if (TextUtils.equals(moreVoiceUserInfo.userId, "" + userId)) {
                moreVoiceUserInfo.myMoney = money;
                if (viewHolder != null && viewHolder.heatText != null) {
                    viewHolder.heatText.setText(AppUtils.padHotValue(money));
                }
            }
        }
    }

    /**
     * Stores the mute flag for a matching host and redraws; a non-zero value stops the ring and
     * shows the mute shadow.
     */
    public void updateVoiceState(long userId, int isVoice) {
        if (userInfoList != null && userInfoList.size() > 0) {
            MoreVoiceUserInfo moreVoiceUserInfo = userInfoList.get(0);
            if (TextUtils.equals(moreVoiceUserInfo.userId, "" + userId)) {
                moreVoiceUserInfo.isVoice = isVoice;
                refreshView();
            }
        }
    }

    /**
     * Finds the seat views by id. In float mode it also multiplies text sizes, view sizes and
     * margins by scaleRatio, reading outer fields through the static helpers.
     */
    public class ViewHolder {

        public TextView nameText;
        public CircleImageFrameView userIcon;
        public ImageView userEmptyIcon;
        public VoiceSouceSVGView voiceProgressView;
        public TextView heatText;
        public ImageView heatIcon;
        public TextView heatIndexText;
        public ImageView notVoiceShadowImage;
        public View rootView;
        public SVGAImageView giftSvgaView;
        public PhizSVGAView phizSvgaView;
        public LinearLayout heatIconLayout;
        public View userNotVoiceShadowView;

        public ViewHolder(View view, boolean isFloatWindowMode) {
            rootView = view.findViewById(R.id.rl_root);
            nameText = view.findViewById(R.id.tv_bom_name);
            userIcon = view.findViewById(R.id.user_icon);
            userEmptyIcon = view.findViewById(R.id.user_empty_icon);
            userNotVoiceShadowView = view.findViewById(R.id.viewUserNotVoiceShadow);
            notVoiceShadowImage = view.findViewById(R.id.ivUserNotVoiceShadow);
            heatText = view.findViewById(R.id.tv_user_heat);
            heatIcon = view.findViewById(R.id.user_heat);
            heatIndexText = view.findViewById(R.id.user_heat_index);
            // Default index text size; float mode replaces it below with a scaled size.
            heatIndexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.ns_textsize_10));
            voiceProgressView = view.findViewById(R.id.iv_progress);
            giftSvgaView = view.findViewById(R.id.svga_image);
            phizSvgaView = view.findViewById(R.id.svga_view);
            heatIconLayout = view.findViewById(R.id.cl_heat_icon);

            if (isFloatWindowMode) {
                if (getContext(VoiceCompereManager.this) != null) {
                    // Each text size is a pixel dimension times scaleRatio; for example, 20 px at
                    // 0.5 becomes 10 px.
                    heatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.ns_textsize_8) * getScaleRatio(VoiceCompereManager.this));
                    heatIndexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.ns_textsize_9) * getScaleRatio(VoiceCompereManager.this));
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.ns_textsize_10) * getScaleRatio(VoiceCompereManager.this));
                }


                View flBgView = view.findViewById(R.id.fl_bg);
                View ivUserIconBgView = view.findViewById(R.id.iv_user_icon_bg);
                View viewUserNotVoiceShadow = view.findViewById(R.id.viewUserNotVoiceShadow);
                View rlName = view.findViewById(R.id.rlName);

                // Each call sets one square size for its group: the background, the avatar
                // background, then the avatar, the empty icon, the emotion view and the mute
                // shadow sharing one size, and the mute icon.
                applyScaledSizes(VoiceCompereManager.this, com.zalvotia.oaid.R.dimen.dp_66, getScaleRatio(VoiceCompereManager.this), flBgView);
                applyScaledSizes(VoiceCompereManager.this, com.zalvotia.oaid.R.dimen.dp_52, getScaleRatio(VoiceCompereManager.this), ivUserIconBgView);
                applyScaledSizes(VoiceCompereManager.this, com.zalvotia.oaid.R.dimen.dp_48, getScaleRatio(VoiceCompereManager.this), userIcon, userEmptyIcon, phizSvgaView, viewUserNotVoiceShadow);
                applyScaledSizes(VoiceCompereManager.this, com.zalvotia.oaid.R.dimen.dp_13, getScaleRatio(VoiceCompereManager.this), notVoiceShadowImage);

                // This cast requires heatIconLayout to sit in a ConstraintLayout; its width,
                // height and bottom margin then scale like the sizes above.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) heatIconLayout.getLayoutParams();
                if (params != null && getContext(VoiceCompereManager.this) != null) {
                    params.width = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_42) * getScaleRatio(VoiceCompereManager.this));
                    params.height = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_12) * getScaleRatio(VoiceCompereManager.this));
                    params.bottomMargin = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_2) * getScaleRatio(VoiceCompereManager.this));
                    heatIconLayout.setLayoutParams(params);
                }

                // The heart icon must sit in a LinearLayout for this cast; its width, height and
                // start margin scale by the same ratio.
                LinearLayout.LayoutParams heartParams = (LinearLayout.LayoutParams) heatIcon.getLayoutParams();
                if (heartParams != null && getContext(VoiceCompereManager.this) != null) {
                    heartParams.width = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.chad.library.R.dimen.dp_10) * getScaleRatio(VoiceCompereManager.this));
                    heartParams.height = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.chad.library.R.dimen.dp_10) * getScaleRatio(VoiceCompereManager.this));
                    heartParams.setMarginStart((int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_6) * getScaleRatio(VoiceCompereManager.this)));
                    heatIcon.setLayoutParams(heartParams);
                }

                // The name row must sit in a ConstraintLayout; its height and top margin scale,
                // which keeps it below the smaller avatar.
                ViewGroup.MarginLayoutParams nameParams = (ConstraintLayout.LayoutParams) rlName.getLayoutParams();
                if (nameParams != null && getContext(VoiceCompereManager.this) != null) {
                    nameParams.height = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_14) * getScaleRatio(VoiceCompereManager.this));
                    nameParams.topMargin = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_64) * getScaleRatio(VoiceCompereManager.this));
                    rlName.setLayoutParams(nameParams);
                }

                // The index text must sit in a LinearLayout; its height and end margin scale like
                // the heart icon's.
                LinearLayout.LayoutParams heartTvParams = (LinearLayout.LayoutParams) heatIndexText.getLayoutParams();
                if (heartTvParams != null && getContext(VoiceCompereManager.this) != null) {
                    heartTvParams.height = (int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.zalvotia.oaid.R.dimen.dp_13) * getScaleRatio(VoiceCompereManager.this));
                    heartTvParams.setMarginEnd((int) (getContext(VoiceCompereManager.this).getResources().getDimension(com.chad.library.R.dimen.dp_4) * getScaleRatio(VoiceCompereManager.this)));
                    heatIndexText.setLayoutParams(heartTvParams);
                }
            }
        }
    }

    /**
     * Exposes scaleRatio to ViewHolder; bindView may have changed it from the 0.5 default before
     * the holder was built.
     */
    public static float getScaleRatio(VoiceCompereManager voiceCompereManager) {
        return voiceCompereManager.scaleRatio;
    }

    /**
     * Passes the call on to the private scaleViews, which skips views without layout params or
     * when there is no context.
     */
    public static void applyScaledSizes(VoiceCompereManager voiceCompereManager, int dimenResId, float scaleRatio, View... views) {
        voiceCompereManager.scaleViews(dimenResId, scaleRatio, views);
    }

    /**
     * Returns mContext for ViewHolder's dimension lookups; the float-mode blocks check it for null
     * before use.
     */
    public static Context getContext(VoiceCompereManager voiceCompereManager) {
        return voiceCompereManager.mContext;
    }
}
