package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a two-page guide over the whole activity: the guide view is laid over the activity's
 * content with its first page showing; a tap turns to the second page, the next tap takes the
 * guide away and tells the listener.
 */
public final class GuideHelper {

    public interface GuideListener {
        void onFinish();
    }

    private GuideHelper() {
    }

    public static void showGuide(Activity activity, final View guideView, final View page1, final View page2,
                                 final GuideListener listener) {
        if (activity == null || activity.isFinishing() || guideView == null) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        page1.setVisibility(View.VISIBLE);
        page2.setVisibility(View.GONE);
        guideView.setClickable(true);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page1.getVisibility() == View.VISIBLE) {
                    page1.setVisibility(View.GONE);
                    page2.setVisibility(View.VISIBLE);
                } else {
                    content.removeView(guideView);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        });
        content.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
