/*
 * Wraps an avatar ImageView in an overlay frame. On the first non-empty frame name, loadBoxImage
 * moves the image out of its parent into this FrameLayout at the same slot, stacks an
 * SVGAImageView over it and shrinks the image so the frame surrounds it. A later empty name
 * restores the saved size and hides the overlay, but the image stays inside this view. setIvHead
 * must be called before loadBoxImage, because the wrap and the shrink read the image's parent and
 * layout params. The wrapped flag keeps the move to a single time, and loaded pairs each shrink
 * with one restore.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.GifLoader;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class HeadBoxViewNew extends FrameLayout {

    private static final String TAG = "HeadBoxView";
    /**
     * Together with BOX_SHRINK_DP, this sets the share of the head's size that shrinkHeadImage
     * removes: 28 of every 86 dp.
     */
    private static final float BOX_WIDTH_DP = 86f;
    private static final float BOX_SHRINK_DP = 28f;
    private SVGAImageView headBox;
    private ImageView ivHead;

    /**
     * Set once the head has moved into this view; the move is never undone, so later frames reuse
     * the same overlay.
     */
    private boolean wrapped;
    private int origWidth;
    private int origHeight;


    public HeadBoxViewNew(@NonNull Context context) {
        super(context);

    }


    private void wrapImageInBox() {
        ViewGroup parent = (ViewGroup) ivHead.getParent();
        ViewGroup.LayoutParams lp = ivHead.getLayoutParams();

        // The view takes the head's layout params object, so it keeps the head's size and place.
        // The head gets its own FrameLayout params of the same size inside this view.
        setLayoutParams(lp);

        MarginLayoutParams lp2 = new LayoutParams(lp.width, lp.height);
        lp2.setMargins(0, 0, 0, 0);

        // The slot is read before removal so the wrapper can take the head's exact place in the
        // parent's child order. The head must leave its parent before addView, because a view can
        // have only one parent.
        int index = parent.indexOfChild(ivHead);
        parent.removeView(ivHead);

        removeAllViews();
        //先添加头像，头像在下面，头像框在上面
        addView(ivHead, lp2);
        headBox = new SVGAImageView(getContext());
        FrameLayout.LayoutParams lpBox = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headBox.setLayoutParams(lpBox);
        headBox.setId(R.id.iv_head_box);
        addView(headBox);

        parent.addView(this, index);

        // The head was added to this FrameLayout with FrameLayout.LayoutParams, so
        // this cast holds.
        LayoutParams lp3 = (LayoutParams) ivHead.getLayoutParams();
        // Centres the head, which shrinkHeadImage then makes smaller than the box.
        lp3.gravity = Gravity.CENTER;

        // The wrapper takes the head's id, so a findViewById with that id from above reaches the
        // wrapper before the head inside it.
        setId(ivHead.getId());

        wrapped = true;
    }

    private void shrinkHeadImage() {
        // Both sizes go from dp to pixels, so the ratio holds at any density. Each side becomes
        // side × (1 − 28/86). At density 2, a 172 px head has boxSize 172 and size 56, so it
        // becomes 172 − 1×56 = 116 px; at density 1, an 86 px head becomes 58 px. The margins are
        // zeroed so that the centring gravity places it.
        float boxSize = UIUtil.dip2px(getContext(), BOX_WIDTH_DP);
        float size = UIUtil.dip2px(getContext(), BOX_SHRINK_DP);
        LayoutParams lpHead = (LayoutParams) ivHead.getLayoutParams();
        // Saved before each shrink; a shrink runs only while no frame is loaded, so this is the
        // size from before shrinking.
        origWidth = lpHead.width;
        origHeight = lpHead.height;
        lpHead.width = (int) (lpHead.width - (lpHead.width / boxSize) * size);
        lpHead.height = (int) (lpHead.height - (lpHead.height / boxSize) * size);
        lpHead.topMargin = 0;
        lpHead.leftMargin = 0;
        lpHead.bottomMargin = 0;
        lpHead.rightMargin = 0;
        ivHead.setLayoutParams(lpHead);
    }

    private void restoreHeadImage() {
        LayoutParams lpHead = (LayoutParams) ivHead.getLayoutParams();
        lpHead.width = origWidth;
        lpHead.height = origHeight;
        ivHead.setLayoutParams(lpHead);
    }


    public void setIvHead(ImageView ivHead) {
        this.ivHead = ivHead;
    }

    public ImageView getHeadBox() {
        return headBox;
    }

    public ImageView getIv_head() {
        return ivHead;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {

        if (ivHead != null) {
            ivHead.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }

    public HeadBoxViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks up the ancestors. An ancestor with a fixed positive size smaller than its child's
     * grows by the given amount in that dimension, and the walk goes on only while some dimension
     * grew. MATCH_PARENT and WRAP_CONTENT are negative, so such sizes are never grown. Example:
     * child height 120, parent height 100, increaseHeight 20 gives a parent of 120, and then the
     * parent's own parent is checked.
     */
    private void expandParents(ViewGroup vgParent, int increaseHeight, int increaseWidth) {
        ViewGroup vg = (ViewGroup) vgParent.getParent();
        ViewGroup.LayoutParams lp = vgParent.getLayoutParams();
        if (lp != null && vg.getLayoutParams() != null) {

            boolean change = false;
            if (vg.getLayoutParams().height > 0 && vg.getLayoutParams().height < lp.height) {
                Log.d(TAG, "bindHead:height " + vg.getLayoutParams().height + "-" + lp.height);
                vg.getLayoutParams().height = vg.getLayoutParams().height + increaseHeight;
                change = true;
            }
            if (vg.getLayoutParams().width > 0 && vg.getLayoutParams().width < lp.width) {
                vg.getLayoutParams().width = vg.getLayoutParams().width + increaseWidth;
                change = true;
            }

            if (change) {
                expandParents(vg, increaseHeight, increaseWidth);
            }
        }
    }

    public HeadBoxViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True while a frame is applied and the head is shrunk.
     */
    private boolean loaded;

    /**
     * A repeated non-empty name skips the wrap and the shrink but still reloads the overlay. An
     * empty name before any frame touches nothing, because headBox stays null until the first
     * wrap.
     */
    public void loadBoxImage(String boxName) {

        if (!TextUtils.isEmpty(boxName) && !loaded) {
            if (!wrapped) {
                wrapImageInBox();
            }
            shrinkHeadImage();
            loaded = true;
        } else if (TextUtils.isEmpty(boxName) && loaded) {
            loaded = false;
            restoreHeadImage();
            Log.e(TAG, "loadBoxImage: reset");
        }


        String url = "http://img1.img.stream-host.example/public/img/headframe/" + boxName + ".gif";
        Log.e(TAG, "loadBoxImage: " + url);

        if (headBox != null) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (activity.isDestroyed()) {
                    return;
                }
            }
            if (getContext() == null || headBox == null) {
                return;
            }

            // An empty name stops any playing animation and takes the overlay out of layout; a
            // non-empty one loads through GifLoader by name and shows the overlay.
            if (TextUtils.isEmpty(boxName)) {
                try {
                    headBox.stopAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                headBox.setVisibility(View.GONE);
            } else {
                GifLoader.getInstance().with(getContext(), headBox).load(boxName);
                headBox.setVisibility(View.VISIBLE);
            }

        }
    }
}
