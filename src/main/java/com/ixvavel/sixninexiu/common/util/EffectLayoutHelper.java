package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A game room's gift effects over its video area: a sent gift's line in the gift group layout, the
 * big award effect, and a broadcast line that crosses the video area.
 */
public class EffectLayoutHelper {

    private static final long GIFT_SHOW_MS = 3000;
    private static final long AWARD_SHOW_MS = 3000;
    private static final long BROADCAST_MS = 6000;

    private final RelativeLayout videoLayout;
    private final FrameLayout giftGroupLayout;

    public EffectLayoutHelper(RelativeLayout videoLayout, FrameLayout giftGroupLayout) {
        this.videoLayout = videoLayout;
        this.giftGroupLayout = giftGroupLayout;
    }

    /** Shows "sender 送出 gift ×count" in the gift group layout for a few seconds. */
    public void playGiftEffect(ChatMessage message, int screenWidth, int videoHeight) {
        if (giftGroupLayout == null || message == null) {
            return;
        }
        TextView line = new TextView(giftGroupLayout.getContext());
        line.setText(message.getNickname() + " 送出 " + message.getGiftName() + " ×" + message.getGiftCount());
        giftGroupLayout.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        line.postDelayed(() -> giftGroupLayout.removeView(line), GIFT_SHOW_MS);
    }

    /** The award effect of a win of multiple times the bet: the award view is shown for a few seconds. */
    public void playAwardEffect(SVGAImageView awardView, int multiple) {
        if (awardView == null) {
            return;
        }
        awardView.setVisibility(View.VISIBLE);
        awardView.postDelayed(() -> awardView.setVisibility(View.GONE), AWARD_SHOW_MS);
    }

    /** A broadcast line that crosses the layout from its right edge to its left, then goes. */
    public void playBroadcast(RelativeLayout layout, String text, int screenWidth, int videoHeight) {
        RelativeLayout target = layout != null ? layout : videoLayout;
        if (target == null) {
            return;
        }
        TextView line = new TextView(target.getContext());
        line.setText(text);
        line.setSingleLine(true);
        target.addView(line, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ObjectAnimator cross = ObjectAnimator.ofFloat(line, "translationX", screenWidth, -screenWidth);
        cross.setDuration(BROADCAST_MS);
        cross.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.removeView(line);
            }
        });
        cross.start();
    }
}
