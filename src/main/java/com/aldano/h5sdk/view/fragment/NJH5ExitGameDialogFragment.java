/*
 * Builds a confirmation overlay in code and sends its two buttons back to the screen hosting it.
 * newInstance puts the game id and platform into the fragment's arguments. onCreateView draws a
 * dimmed full-screen root with a centred white card holding a title and a row of two buttons. The
 * stay button asks a game or partner host screen to hide the overlay. The leave button lets a game
 * host hide it and finish in one call; under any other host it hides the overlay and then finishes
 * the activity itself.
 */
package com.aldano.h5sdk.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The "leave the game?" overlay over a game page: leave closes the game screen, stay removes the
 * overlay (it sits on the back stack).
 */
public class NJH5ExitGameDialogFragment extends Fragment {

    private static final String ARG_GAME_ID = "singleGameId";
    private static final String ARG_PLATFORM = "supportPlatform";

    /**
     * The values go into the arguments bundle rather than fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static NJH5ExitGameDialogFragment newInstance(String singleGameId, String supportPlatform) {
        NJH5ExitGameDialogFragment fragment = new NJH5ExitGameDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, singleGameId);
        args.putString(ARG_PLATFORM, supportPlatform);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, dp(10) is (int) (27.5
     * + 0.5) = 28.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.parseColor("#80000000"));
        // A clickable root consumes every tap on the dimmed area, so taps never reach the game
        // page beneath the overlay.
        root.setClickable(true);

        LinearLayout card = new LinearLayout(inflater.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(24), dp(20), dp(24), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        card.setBackground(bg);

        TextView title = new TextView(inflater.getContext());
        title.setText("确定要退出游戏吗？");
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        card.addView(title);

        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(16), 0, 0);
        // Each button gets width 0 and weight 1, so the two split the row evenly.
        buttons.addView(button(inflater, "继续游戏", v -> stay()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(button(inflater, "退出", v -> leave()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        card.addView(buttons);

        // The card is a fixed 280 dp wide and centred on the screen.
        root.addView(card, new FrameLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private TextView button(LayoutInflater inflater, String text, View.OnClickListener listener) {
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, dp(8));
        view.setTextColor(Color.parseColor("#FF567B"));
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Only the two known host screens can hide the overlay; under any other activity, or with
     * none, this does nothing.
     */
    private void stay() {
        FragmentActivity activity = getActivity();
        if (activity instanceof com.aldano.h5sdk.view.activity.NJH5GameActivity) {
            ((com.aldano.h5sdk.view.activity.NJH5GameActivity) activity).hideExitGameDialogFragment();
        } else if (activity instanceof com.aldano.h5sdk.view.activity.NJH5ThirdActivity) {
            ((com.aldano.h5sdk.view.activity.NJH5ThirdActivity) activity).hideExitGameDialogFragment();
        }
    }

    /**
     * With no activity, because the fragment is detached, nothing happens.
     */
    private void leave() {
        FragmentActivity activity = getActivity();
        if (activity instanceof com.aldano.h5sdk.view.activity.NJH5GameActivity) {
            ((com.aldano.h5sdk.view.activity.NJH5GameActivity) activity).hideDialogFragmentAndFinish();
        } else if (activity != null) {
            // Hides the overlay first when the host is a partner screen; under any other host,
            // stay does nothing, and the activity just finishes.
            stay();
            activity.finish();
        }
    }
}
