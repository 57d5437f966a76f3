package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

/**
 * Puts a user's head frame (a GIF named by the user's headframe, or a full URL) around a head image.
 * Either bound to the head ImageView, which it then wraps on the first frame: this view takes the
 * head's place and size times the scale, the head sits centred inside and the frame over it; or
 * given a frame ImageView that the layout already places over the head.
 */
public class HeadBoxView extends FrameLayout {

    private static final String FRAME_URL = "http://img1.img.stream-host.example/public/img/headframe/";

    private ImageView ivHead;
    private ImageView frameView;
    private boolean wrapped;
    private float scale = 1f;

    public HeadBoxView(@NonNull Context context) {
        super(context);
    }

    public HeadBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The head image the frame goes around; it keeps its place until a frame is shown. */
    public void bindHeadView(ImageView head) {
        this.ivHead = head;
    }

    /** A frame ImageView of the layout, used as is instead of wrapping the head. */
    public void setFrameImageView(ImageView frame) {
        this.frameView = frame;
    }

    public ImageView getIv_head() {
        return ivHead;
    }

    /** Frame size over head size (1.4 makes the frame 40% larger than the head); applies when wrapping. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /** Shows the frame {@code headFrame} (a frame id or a URL); empty hides the frame. */
    public void setHeadFrame(String headFrame) {
        if (TextUtils.isEmpty(headFrame)) {
            if (frameView != null) {
                frameView.setImageDrawable(null);
                frameView.setVisibility(View.GONE);
            }
            return;
        }
        if (frameView == null && ivHead != null && !wrapped) {
            wrapHead();
        }
        if (frameView == null) {
            return;
        }
        Context context = frameView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        String url = headFrame.startsWith("http") ? headFrame : FRAME_URL + headFrame + ".gif";
        frameView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(frameView);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        if (ivHead != null) {
            ivHead.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }

    /**
     * Takes the head's slot in its parent (same index, id and layout params, grown by the scale),
     * then holds the head centred at its own size with the frame view above it.
     */
    private void wrapHead() {
        if (!(ivHead.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) ivHead.getParent();
        ViewGroup.LayoutParams headParams = ivHead.getLayoutParams();
        int headWidth = headParams.width;
        int headHeight = headParams.height;
        int index = parent.indexOfChild(ivHead);
        parent.removeView(ivHead);

        if (headWidth > 0) {
            headParams.width = (int) (headWidth * scale);
        }
        if (headHeight > 0) {
            headParams.height = (int) (headHeight * scale);
        }
        if (headParams instanceof MarginLayoutParams && scale > 1f) {
            // Grow outwards around the head's centre, so the head itself stays where it was.
            MarginLayoutParams margins = (MarginLayoutParams) headParams;
            int extraX = headWidth > 0 ? (int) (headWidth * (scale - 1f) / 2) : 0;
            int extraY = headHeight > 0 ? (int) (headHeight * (scale - 1f) / 2) : 0;
            margins.leftMargin -= extraX;
            margins.rightMargin -= extraX;
            margins.topMargin -= extraY;
            margins.bottomMargin -= extraY;
        }
        parent.addView(this, index, headParams);

        removeAllViews();
        addView(ivHead, new LayoutParams(headWidth, headHeight, Gravity.CENTER));
        frameView = new ImageView(getContext());
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        wrapped = true;
    }
}
