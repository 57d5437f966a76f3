/*
 * Shows one entrance banner or SVGA animation at a time for users entering a room. enqueueMessage
 * filters by a preference and passes each message to dispatchMessage. dispatchMessage drops
 * stealth entries, then either shows the message at once or appends it to a bounded deque while
 * the shared playing flag is set. showMessage fills the banner views and either starts one of two
 * lazily built AnimatorSets or hands an SVGA URL to SvgUtil, whose result arrives in
 * playSvgaEntity. EffectStateListener and the SVGA finish callback clear playing and call
 * advanceQueue, which drains the deque until another effect starts; release cancels everything and
 * drops the views.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.SpecialSvgInfo;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.List;

import kotlin.Unit;

import app.banner.AppPreferences;
import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * 进入房间管理类
 *
 */
public class EnterRoomEffectManager {
    /**
     * Nulled by release; showMessage checks it so nothing is shown after teardown.
     */
    private Context context = null;
    /**
     * Built on the first slide-only play and restarted for every later one.
     */
    private AnimatorSet slideAnimator;
    /**
     * Built on the first star play; it captures iconView and lightIcon as the star and light
     * targets for all later runs.
     */
    private AnimatorSet starAnimator;

    //是否正在播动画
    private boolean playing = false;
    /**
     * Messages that arrived while playing was true, oldest first; dispatchMessage keeps at most
     * 31.
     */
    private ArrayDeque<ChatMessage> pending = null;

    private TextView levelText;
    private TextView messageText;
    private ImageView iconView;
    private ImageView lightIcon;
    private ImageView backgroundView;
    /**
     * Built-in wealth level names indexed by level number; levels at or past its length are
     * treated as custom levels.
     */
    private String[] levelNames;

    /**
     * Banner background container, hidden while an SVGA plays and restored when it finishes.
     */
    private View itemBg;
    private View rootView;

    /**
     * Optional; when null, messages carrying SVGA info fall through to the image-based branches of
     * showMessage.
     */
    private SVGAImageView svgaView;//svg动画播放

    /**
     * rootView must already contain the banner child views, since bindViews looks them up
     * immediately.
     */
    public EnterRoomEffectManager(Context context, View rootView, SVGAImageView svgaView) {
        this.context = context;
        pending = new ArrayDeque<>();
        this.rootView = rootView;
        bindViews();
        levelNames = context.getResources().getStringArray(R.array.user_level_name);
        this.svgaView = svgaView;
    }

    //bind all views
    private void bindViews() {
        levelText = rootView.findViewById(R.id.tv_top_tip);
        iconView = rootView.findViewById(R.id.iv_icon);
        lightIcon = rootView.findViewById(R.id.iv_light);
        messageText = rootView.findViewById(R.id.tv_message);
        itemBg = rootView.findViewById(R.id.fl_item_bg);
        backgroundView = rootView.findViewById(R.id.iv_bg);
        rootView.setVisibility(View.INVISIBLE);//默认隐藏
    }


    /**
     * Levels below the array length map straight to a name; with a 30-entry array, level 5 returns
     * entry 5 while level 30 searches the custom list by uid.
     */
    public String getLevelName(long uid, int level) {
        if (null == levelNames) {
            levelNames = context.getResources().getStringArray(R.array.user_level_name);
        }
        if (level < levelNames.length) {
            return levelNames[level];
        } else {//自封神
            List<UserCustomLevel> list = AppUtils.getCustomLevels();
            if (list != null && list.size() > 0) {
                for (UserCustomLevel customLevel : list) {
                    if (customLevel != null && customLevel.getUid() != 0 &&
                            TextUtils.equals("" + uid, "" + customLevel.getUid())) {
                        return customLevel.getLevelName();
                    }
                }
            }
        }
        // Reached when no custom entry matches the uid or the custom list is null or empty.
        return "自封神";
    }

    //插入一条入场信息
    public void enqueueMessage(ChatMessage chatMessage) {
        if (null == chatMessage) return;
        // A preference value of 1 turns entrance effects off: the message is neither shown nor
        // queued.
        if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) return;
        // release nulls the deque, so it is recreated here before dispatchMessage uses it.
        if (null == pending) {
            pending = new ArrayDeque<>();
        }
        dispatchMessage(chatMessage);
    }

    /**
     * Listeners are removed before cancel so EffectStateListener does not change playing or call
     * advanceQueue during teardown.
     */
    public void release() {
        if (null != slideAnimator) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
        if (null != starAnimator) {
            starAnimator.removeAllListeners();
            starAnimator.cancel();
            starAnimator = null;
        }
        context = null;
        rootView = null;
        levelText = null;
        messageText = null;
        itemBg = null;
        lightIcon = null;
        iconView = null;
        backgroundView = null;
        if (null != svgaView) {
            svgaView.setCallback(null);
            svgaView.stopAnimation();
        }
        svgaView = null;
        levelNames = null;
        pending = null;
    }

    /**
     * Branch order sets priority: SVGA info, then a special image path, then VIP seat, then wealth
     * level. With a nickname but none of these and wealth below 11, only the texts change, no
     * animation starts and playing stays false.
     */
    private void showMessage(ChatMessage chatMessage) {
        if (null == context) return;
        String msg;
        String level;
        if (!TextUtils.isEmpty(chatMessage.getNickname())) {
            msg = chatMessage.getNickname();
            level = getLevelName(chatMessage.getUid(), chatMessage.getWealthlevel());
        } else {
            // Without a nickname nothing is shown and playing is untouched, so advanceQueue goes
            // on to the next message.
            return;
        }
        msg = context.getResources().getString(R.string.mb_enter_room_hor_anim, msg);
        messageText.setText(msg);
        levelText.setText(level);
        levelText.setVisibility(View.VISIBLE);
        //全部普通状态
        iconView.setVisibility(View.INVISIBLE);
        lightIcon.setVisibility(View.INVISIBLE);

        if (chatMessage.getSpecialSvgInfo() != null && !TextUtils.isEmpty(chatMessage.getSpecialSvgInfo().getUrl()) && svgaView != null) {//特殊svg动画
            SpecialSvgInfo specialSvgInfo = chatMessage.getSpecialSvgInfo();
            // The SVGA view keeps the asset's aspect ratio: a 1000x500 asset gives scale 2, so on
            // a 1080-pixel-wide screen the height is 540.
            float scale = specialSvgInfo.getWidth() / specialSvgInfo.getHeight();
            float height = ViewFitterUtilKt.getScreenWidth(context) / scale;
            svgaView.getLayoutParams().height = (int) height;
            // playing becomes true only when SvgUtil delivers the entity to playSvgaEntity; the
            // failure callback is noop, so a failed load starts nothing.
            SvgUtil.INSTANCE.playLevelSvg(
                    specialSvgInfo.getUrl(),
                    specialSvgInfo.getImg_placeholder(),
                    specialSvgInfo.getText_placeholder(),
                    this::playSvgaEntity,
                    EnterRoomEffectManager::noop);
        } else if (!TextUtils.isEmpty(chatMessage.getSpecialPath())) {//特殊
            GlideImageLoader.loadImageView(context, chatMessage.getSpecialPath(), backgroundView);
            // The special background carries its own artwork, so the level name is cleared.
            levelText.setText("");
            if (!TextUtils.isEmpty(chatMessage.getSpecialPathIcon()) && !TextUtils.isEmpty(chatMessage.getSpecialPathSao())) {
                iconView.setVisibility(View.VISIBLE);
                lightIcon.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImageView(context, chatMessage.getSpecialPathIcon(), iconView);
                GlideImageLoader.loadImageView(context, chatMessage.getSpecialPathSao(), lightIcon);
                // Star and light effects run only when both icon images exist; otherwise the
                // banner just slides.
                playAnimation(2);
            } else {
                playAnimation(1);
            }
        } else if (chatMessage.getIsVipSeat() == 1) {//贵宾
            lightIcon.setImageResource(R.drawable.ic_enter_room_light03);
            backgroundView.setImageResource(R.drawable.bg_rich_man_come_guest);
            levelText.setText("贵宾");
            playAnimation(2);
        } else if (chatMessage.getWealthlevel() >= 11 && chatMessage.getWealthlevel() < 23) {//普通
            lightIcon.setImageResource(R.drawable.ic_enter_room_light);
            backgroundView.setImageResource(R.drawable.bg_rich_man_come_momal);
            playAnimation(1);
        } else if (chatMessage.getWealthlevel() >= 23) {//高级
            lightIcon.setImageResource(R.drawable.ic_enter_room_light02);
            backgroundView.setImageResource(R.drawable.bg_rich_man_come_higher);
            playAnimation(2);
        }

    }

    /**
     * Failure callback for playLevelSvg; returning null satisfies the Unit return type.
     */
    public static Unit noop() {
        return null;
    }

    //派遣message
    public void dispatchMessage(ChatMessage message) {
        // Messages with a stealth card are dropped before they reach the queue or the views.
        if (null != message && message.getStealthCard() == 1) return;//隐身 不展示入场
        if (!playing) {
            showMessage(message);
        } else {
            //限制个数
            if (pending.size() > 30) {
                pending.pollFirst();
            }
            pending.addLast(message);
        }
    }

    //1: 只滑入滑出, 其他: 滑入滑出并播放星星和光效
    public void playAnimation(int type) {
        // Sets are built once and restarted on later calls; the playing flag is set by their
        // EffectStateListener, not here.
        if (type == 1) {
            if (slideAnimator == null) {
                slideAnimator = buildSlideAnimator(rootView);
            }
            slideAnimator.start();
        } else {
            if (starAnimator == null) {
                starAnimator = buildStarAnimator(rootView, iconView, lightIcon);
            }
            starAnimator.start();
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Slides rootView in from the right over 600ms while the star scaling and light sweep run,
     * then slides it out left. The slide-out waits for the longest of these, the star set at 600 +
     * 800 + 800 + 1400 = 3600ms, then its own 3000ms delay, so it starts around 6600ms and ends
     * around 7200ms.
     */
    private AnimatorSet buildStarAnimator(View rootView, View starView, View lightView) {
        // The star stays hidden until StarVisibilityListener reveals it when the slide-in ends.
        starView.setVisibility(View.INVISIBLE);
        // Slide distance in pixels, taken from the shorter screen side.
        int size = app.core.AppGlobals.getScreenShortSide(context);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(rootView, "translationX", size, 0);
        inAnimator.setDuration(600);
        //入场完毕显示
        inAnimator.addListener(new StarVisibilityListener(new SoftReference<>(starView), new SoftReference<>(lightView)));

        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(rootView, "translationX", 0, -size);
        outAnimator.setStartDelay(3000);
        outAnimator.setDuration(600);

        //放大
        ObjectAnimator enlargeX = ObjectAnimator.ofFloat(starView, "scaleX", 0.2f, 1f);
        enlargeX.setDuration(800);
        ObjectAnimator enlargeY = ObjectAnimator.ofFloat(starView, "scaleY", 0.2f, 1f);
        enlargeY.setDuration(800);

        //缩小
        ObjectAnimator descX = ObjectAnimator.ofFloat(starView, "scaleX", 1f, 0.2f);
        descX.setDuration(800);
        ObjectAnimator descY = ObjectAnimator.ofFloat(starView, "scaleY", 1f, 0.2f);
        descY.setDuration(800);

        //放大效果
        ObjectAnimator waveXEnlarge = ObjectAnimator.ofFloat(starView, "scaleX", 0.2f, 1.1f);
        waveXEnlarge.setDuration(1400);
        ObjectAnimator waveYEnlarge = ObjectAnimator.ofFloat(starView, "scaleY", 0.2f, 1.1f);
        waveYEnlarge.setDuration(1400);

        AnimatorSet starAnimatorSet = new AnimatorSet();
        starAnimatorSet.setInterpolator(new LinearInterpolator());

        // Chains enlarge, shrink, then a slower grow to 1.1; each X/Y pair runs together.
        starAnimatorSet.play(enlargeX).with(enlargeY).before(descX);
        starAnimatorSet.play(descX).with(descY).before(waveXEnlarge);
        starAnimatorSet.play(waveXEnlarge).with(waveYEnlarge);

        // The delay equals the 600ms slide-in, so the star starts once the banner has arrived.
        starAnimatorSet.setStartDelay(600);

        // The light sweeps 145dp to the right over 1500ms, also starting after the slide-in.
        ObjectAnimator lightAnimator = ObjectAnimator.ofFloat(lightView, "translationX", 0, DensityUtil3.dpToPx(context, 145));
        lightAnimator.setDuration(1500);
        lightAnimator.setStartDelay(600);
        // LightResetListener hides both views afterward, so the next run starts from a hidden
        // state.
        lightAnimator.addListener(new LightResetListener(new SoftReference<>(starView), new SoftReference<>(lightView)));

        set.play(inAnimator).with(starAnimatorSet).with(lightAnimator).before(outAnimator);
        // rootView is passed as the view to toggle, so the listener shows and hides the whole
        // banner, not only itemBg.
        set.addListener(new EffectStateListener(new SoftReference<>(this), new SoftReference<>(rootView)));
        return set;
    }

    //属性动画
    private AnimatorSet buildSlideAnimator(View rootView) {
        AnimatorSet set = new AnimatorSet();
        int size = app.core.AppGlobals.getScreenShortSide(context);
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(rootView, "translationX", size, 0);
        inAnimator.setDuration(500);
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(rootView, "translationX", 0, -size);
        outAnimator.setDuration(500);
        outAnimator.setStartDelay(1500);
        set.playSequentially(inAnimator, outAnimator);
        set.addListener(new EffectStateListener(new SoftReference<>(this), new SoftReference<>(rootView)));
        return set;
    }


    /**
     * Swaps the banner background for the SVGA view, marks playing and, on finish, restores the
     * views and advances the queue; null is returned for the Kotlin Unit type.
     */
    private Unit playSvga(SVGAVideoEntity entity, SVGADynamicEntity dynamicItem) {
        // A missing entity or a released view starts nothing and leaves playing as it was.
        if (entity == null || svgaView == null) return null;
        ViewUtils2.setVisible(rootView);
        ViewUtils2.setGone(itemBg);
        ViewUtils2.setVisible(svgaView);
        svgaView.setVideoItem(entity, dynamicItem);
        svgaView.startAnimation();
        playing = true;
        // The callback is replaced on each play, and release clears it before stopping the
        // animation.
        svgaView.setCallback(new SvgUtil.EmptyAnimCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                playing = false;
                ViewUtils2.setVisible(itemBg);
                rootView.setVisibility(View.INVISIBLE);
                ViewUtils2.setGone(svgaView);
                advanceQueue();
            }
        });
        return null;
    }

    /**
     * Success callback passed to playLevelSvg by showMessage.
     */
    public Unit playSvgaEntity(SVGAVideoEntity entity, SVGADynamicEntity dynamicItem) {
        playSvga(entity, dynamicItem);
        return null;
    }

    //展示队列中的下一条
    private void advanceQueue() {
        // Drains while nothing plays: a message that sets no playing flag before showMessage
        // returns is consumed and the loop moves on, so a queued low-level message without special
        // art is dropped. It stops once an effect sets playing or the deque is empty.
        ChatMessage message;
        while (!playing && pending != null && (message = pending.pollFirst()) != null) {
            showMessage(message);
        }
    }

    /**
     * Runs when the light sweep ends: moves the light to x = 50dp, hides it and hides the star.
     * Views are held through soft references, so each callback checks they still exist.
     */
    public static class LightResetListener implements Animator.AnimatorListener {

        private SoftReference<View> starView;
        private SoftReference<View> lightView;

        public LightResetListener(SoftReference<View> starView, SoftReference<View> lightView) {
            this.starView = starView;
            this.lightView = lightView;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (lightView != null && lightView.get() != null) {
                lightView.get().setX(DensityUtil3.dpToPx(app.core.AppGlobals.appContext, 50));
                lightView.get().setVisibility(View.GONE);
            }
            if (starView != null && starView.get() != null) {
                starView.get().setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    //星星动画可见性监听
    public static class StarVisibilityListener implements Animator.AnimatorListener {
        private SoftReference<View> starView;
        private SoftReference<View> lightView;

        public StarVisibilityListener(SoftReference<View> starView, SoftReference<View> lightView) {
            this.starView = starView;
            this.lightView = lightView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (starView != null && starView.get() != null) {
                starView.get().setVisibility(View.VISIBLE);
            }
            if (lightView != null && lightView.get() != null) {
                lightView.get().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    //动画状态监听
    public static class EffectStateListener implements Animator.AnimatorListener {

        private SoftReference<EnterRoomEffectManager> mEnterRoomEffectManagerSoftReference;
        private SoftReference<View> itemBgSoftReference;

        public EffectStateListener(SoftReference<EnterRoomEffectManager> mEnterRoomEffectManagerSoftReference, SoftReference<View> itemBgSoftReference) {
            this.mEnterRoomEffectManagerSoftReference = mEnterRoomEffectManagerSoftReference;
            this.itemBgSoftReference = itemBgSoftReference;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (itemBgSoftReference != null && itemBgSoftReference.get() != null) {
                itemBgSoftReference.get().setVisibility(View.VISIBLE);
            }
            if (mEnterRoomEffectManagerSoftReference != null && mEnterRoomEffectManagerSoftReference.get() != null) {
                //更新playing标志
                mEnterRoomEffectManagerSoftReference.get().playing = true;
            }
        }

        //动画播放完毕
        @Override
        public void onAnimationEnd(Animator animation) {
            if (itemBgSoftReference != null && itemBgSoftReference.get() != null) {
                itemBgSoftReference.get().setVisibility(View.INVISIBLE);
            }
            if (mEnterRoomEffectManagerSoftReference != null && mEnterRoomEffectManagerSoftReference.get() != null) {
                //更新playing标志
                mEnterRoomEffectManagerSoftReference.get().playing = false;
                //展示下一条
                mEnterRoomEffectManagerSoftReference.get().advanceQueue();
            }
        }

        /**
         * Cancel only clears playing; advancing the queue is left to onAnimationEnd.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            if (mEnterRoomEffectManagerSoftReference != null && mEnterRoomEffectManagerSoftReference.get() != null) {
                //更新playing标志
                mEnterRoomEffectManagerSoftReference.get().playing = false;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
