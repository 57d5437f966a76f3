package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.databinding.NsSplashBinding;
import com.tencent.qcloud.tim.uikit.PushContants;

import java.io.File;

import app.banner.AppPreferences;
import app.fragment.ResultCallback;
import app.init.StartupHelper;
import app.util.AdManager;
import app.util.TeensModeManager;

/**
 * The splash screen, opened after the privacy gate of {@link PermissionPromptActivity} has been
 * passed. It starts the app's services, shows the next cached open-screen ad for a few seconds
 * (skippable, tappable) and then goes on to the main screen, or to login when no user is known.
 * A notification payload it was started with ("umOfflineMessage") is handed on to the main
 * screen.
 */
public class SplashActivity extends BaseActivity {

    /** Seconds an open-screen ad stays before the main screen opens. */
    private static final int AD_SECONDS = 3;

    /** How long the plain splash waits for the ad media before going on. */
    private static final long NO_AD_DELAY = 1000L;

    private NsSplashBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvertiseMent shownAd;
    private MediaPlayer adPlayer;
    private boolean jumped = false;
    private final Runnable jumpRunnable = this::jumpToNext;

    @Override
    public void setContentView() {
        binding = NsSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        binding.adverGroup.setVisibility(View.GONE);
        binding.tvJump.setVisibility(View.GONE);
        binding.tvAdverInto.setVisibility(View.GONE);
        binding.lookMoreLayout.setVisibility(View.GONE);
        binding.videoAd.setVisibility(View.GONE);
        binding.cbVideoAdSound.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        // The gate comes first: without the agreement nothing is started here.
        if (!AppPreferences.getInstance().isPrivacyProtocolAgree()) {
            startActivity(new Intent(this, PermissionPromptActivity.class));
            finish();
            return;
        }
        StartupHelper.startAppAndFetchConfig();

        AdManager adManager = new AdManager();
        AdvertiseMent ad = adManager.nextAd();
        // The list is refreshed for the next start; this start shows what is already cached.
        adManager.fetchAds(null);
        if (ad == null) {
            handler.postDelayed(jumpRunnable, NO_AD_DELAY);
            return;
        }
        adManager.loadAdBitmap(ad, new ResultCallback<File>() {
            @Override
            public void onSuccess(File data) {
                showAd(ad, data);
            }

            @Override
            public void onFail() {
                handler.postDelayed(jumpRunnable, NO_AD_DELAY);
            }
        });
    }

    @Override
    public void initEvents() {
        binding.tvJump.setOnClickListener(v -> jumpToNext());
        binding.lookMoreLayout.setOnClickListener(v -> openAd());
        binding.ivSplash.setOnClickListener(v -> openAd());
        binding.cbVideoAdSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The checkbox only changes the volume of the playing ad.
            if (adPlayer != null) {
                setVolume(adPlayer, isChecked);
            }
        });
    }

    @Override
    public boolean setOnKeyDown() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The splash cannot be left backwards; it always ends by opening the next screen.
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (binding != null) {
            binding.tvAdverInto.removeCallbacks(binding.tvAdverInto.getRunnable());
        }
        adPlayer = null;
        super.onDestroy();
    }

    private void showAd(AdvertiseMent ad, File media) {
        if (isFinishing()) {
            return;
        }
        shownAd = ad;
        binding.adverGroup.setVisibility(View.VISIBLE);
        binding.tvJump.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(ad.getLink_url()) || !TextUtils.isEmpty(ad.getRid())) {
            binding.lookMoreLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(AdManager.AD_TYPE_2, ad.getResource_type())) {
            binding.ivSplash.setVisibility(View.GONE);
            binding.videoAd.setVisibility(View.VISIBLE);
            binding.cbVideoAdSound.setVisibility(View.VISIBLE);
            binding.videoAd.setOnPreparedListener(mp -> {
                adPlayer = mp;
                setVolume(mp, binding.cbVideoAdSound.isChecked());
            });
            binding.videoAd.setOnErrorListener((mp, what, extra) -> {
                jumpToNext();
                return true;
            });
            binding.videoAd.setVideoURI(Uri.fromFile(media));
            binding.videoAd.requestFocus();
            binding.videoAd.start();
        } else {
            binding.ivSplash.setVisibility(View.VISIBLE);
            Glide.with(this).load(media).into(binding.ivSplash);
        }
        binding.tvAdverInto.setTimeOver(() -> {
            jumpToNext();
            return kotlin.Unit.INSTANCE;
        });
        binding.tvAdverInto.startCutDown("", AD_SECONDS);
    }

    private static void setVolume(MediaPlayer mp, boolean soundOn) {
        float volume = soundOn ? 1f : 0f;
        mp.setVolume(volume, volume);
    }

    /** A tap on the ad opens its room or its page above the main screen. */
    private void openAd() {
        if (shownAd == null || jumped) {
            return;
        }
        AdvertiseMent ad = shownAd;
        jumpToNext();
        if (!TextUtils.isEmpty(ad.getLink_url())) {
            AdvertiseActivity.start(this, false, ad.getLink_url(), ad.getTitle());
        }
    }

    /**
     * Leaves the splash once: main screen (or login) with any push payload passed on. In teens
     * mode a push goes nowhere: jumpToMain opens the teens list, as on any start.
     */
    private void jumpToNext() {
        if (jumped || isFinishing()) {
            return;
        }
        jumped = true;
        handler.removeCallbacks(jumpRunnable);
        binding.tvAdverInto.removeCallbacks(binding.tvAdverInto.getRunnable());
        String pushPayload = getIntent().getStringExtra(PushContants.UMOFFLINEMESSAGE);
        if (!TextUtils.isEmpty(pushPayload) && !TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("customContent", pushPayload);
            startActivity(intent);
            finish();
            return;
        }
        StartupHelper.jumpToMain(this);
    }
}
