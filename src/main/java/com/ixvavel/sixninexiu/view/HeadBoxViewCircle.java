/*
 * Wraps an existing circular head view in this frame and layers an SVGA animation box over it.
 * setIv_head must be called first. The first loadBoxImage with a non-empty URL moves this frame
 * into the head's slot in its parent, puts the head inside, shrinks it and plays the animation. An
 * empty URL later restores the head's saved size and hides the box.
 */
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

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

import app.util.LogUtil;
import app.util.SvgaLoader;
import app.util.DensityUtil;

public class HeadBoxViewCircle extends FrameLayout {

    private static final String TAG = "HeadBoxViewCircle";
    private SVGAImageView headBox;
    private CircleImageFrameView ivHead;
    /**
     * Both sizes are converted to px and used only as a ratio in shrinkHead, where each side of
     * the head loses about 28/86 of its length.
     */
    private static final float BOX_SIZE_DP = 86;
    private static final float CIRCLE_SIZE_DP = 28;
    /**
     * True while the head is shrunk. loadBoxImage resizes only when this flips, so repeated calls
     * with the same kind of URL never shrink the head twice.
     */
    private boolean boxShown;
    private int savedWidth;
    private int savedHeight;
    public HeadBoxViewCircle(@NonNull Context context) {
        super(context);
    }

    /**
     * 初始化header
     */
    private boolean wrapped;
    /**
     * Puts this frame where the head was, at the same index and with the head's layout params,
     * then moves the head inside, with its own params of the same size, beneath a full-size box.
     * The head must already have a parent. The wrapped flag limits this to one run.
     */
    private void wrapInBox(){
        // The frame takes over the head's params object before the head is detached, so it keeps
        // the head's size and placement in the parent.
        setLayoutParams(ivHead.getLayoutParams());
        ViewGroup rootView = (ViewGroup) ivHead.getParent();
        int index = rootView.indexOfChild(ivHead);
        rootView.removeView(ivHead);
        removeAllViews();
        // The new FrameLayout params copy only width and height from the head's old params; the
        // gravity is set to centre below.
        addView(ivHead, new LayoutParams(ivHead.getLayoutParams()));
        headBox = new SVGAImageView(getContext());
        // MATCH_PARENT both ways, and added after the head, so the box is drawn over it.
        LayoutParams params = new LayoutParams(-1,-1);
        headBox.setLayoutParams(params);
        headBox.setId(R.id.iv_head_box);
        headBox.setClearsAfterDetached(true);
        addView(headBox);
        rootView.addView(this,index);
        ((LayoutParams) ivHead.getLayoutParams()).gravity = Gravity.CENTER;
        setId(ivHead.getId());
        wrapped = true;
    }


    /**
     * If the grandparent's height or width is positive and smaller than the parent's, it grows by
     * heightP or widthP. The walk repeats one level up only when something changed. Example:
     * grandparent height 100, parent 120 and heightP 20 give 120, then the next level is checked.
     */
    private void expandParents(ViewGroup parent,int heightP,int widthP){
        ViewGroup parentParent = (ViewGroup) parent.getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams == null|| parentParent.getLayoutParams() == null){
            return;
        }
        boolean change = false;
        if (parentParent.getLayoutParams().height > 0 &&
                parentParent.getLayoutParams().height < parentParams.height){
            String heightLog = "bindHead:height "+parentParent.getLayoutParams().height+"-"+parentParams.height;
            parentParent.getLayoutParams().height +=heightP;
            change = true;
        }
        if (parentParent.getLayoutParams().width > 0 &&
                parentParent.getLayoutParams().width < parentParams.width){
            parentParent.getLayoutParams().width += widthP;
            change = true;
        }

        if (change){
            expandParents(parentParent,heightP,widthP);
        }
    }

    private void shrinkHead(){
        float ratioBox = DensityUtil.dp2px(getContext(),BOX_SIZE_DP);
        float ratioCircle = DensityUtil.dp2px(getContext(),CIRCLE_SIZE_DP);
        LayoutParams lp = (LayoutParams) ivHead.getLayoutParams();
        // The sizes are saved before the change for restoreHead. This runs only when boxShown goes
        // from false to true, so the values saved are the unshrunk ones.
        savedWidth = lp.width;
        savedHeight = lp.height;

        // Each side keeps 1 - 28/86 of its size. At 2 px per dp, ratioBox is 172 and ratioCircle
        // is 56, so a 172 px head becomes 172 - 1*56 = 116 px.
        lp.width = (int) (lp.width - (lp.width/ratioBox)*ratioCircle);
        lp.height = (int) (lp.height - (lp.height/ratioBox)*ratioCircle);
        lp.topMargin = 0;
        lp.leftMargin = 0;
        lp.bottomMargin = 0;
        lp.rightMargin = 0;
        ivHead.setLayoutParams(lp);
    }

    /**
     * Puts back the size saved by shrinkHead; the margins zeroed there are not put back.
     */
    private void restoreHead(){
        LayoutParams lp = (LayoutParams) ivHead.getLayoutParams();
        lp.width = savedWidth;
        lp.height = savedHeight;
        ivHead.setLayoutParams(lp);
    }

    public void setIv_head(CircleImageFrameView ivHead) {
        this.ivHead = ivHead;
    }

    /**
     * 设置头上的box
     */
    public void loadBoxImage(String url){
        // Resizing happens only on a change of state. A non-empty URL while hidden wraps the head
        // (once) and shrinks it, and an empty URL while shown restores it.
        if (!TextUtils.isEmpty(url) && !boxShown){
            if (!wrapped){
                wrapInBox();
            }
            shrinkHead();
            boxShown = true;
        }else if (TextUtils.isEmpty(url) && boxShown){
            boxShown = false;
            restoreHead();
            LogUtil.logPrint(TAG,"loadBoxImage: reset");
        }

        // headBox exists only after wrapInBox, so an empty URL before any box was shown stops
        // here.
        if (headBox == null)
            return;
        // The animation is left alone once the hosting Activity is destroyed, though the size
        // changes above have already been applied.
        if (getContext() instanceof  Activity){
            boolean isActDestroy = false;
            isActDestroy = ((Activity) getContext()).isDestroyed();
            if (isActDestroy){
                return;
            }
        }

        if (getContext() == null||headBox == null){
            return;
        }

        if(TextUtils.isEmpty(url)){
            try {
                // The exception is caught so the box is still hidden on the next line.
                headBox.stopAnimation();
            }catch (Exception e){
                e.printStackTrace();
            }
            headBox.setVisibility(View.GONE);
        }else{
            SvgaLoader.getInstance().playSvga(headBox,url);
            headBox.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getHeadBox() {
        return headBox;
    }

    public CircleImageFrameView getIv_head() {
        return ivHead;
    }
    public HeadBoxViewCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadBoxViewCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops and clears the box animation when this frame leaves the window; any exception from
     * that is ignored.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try{
            if (headBox != null) {
                headBox.stopAnimation();
                headBox.clear();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
       // Once the head is set, the listener goes to the head rather than to this frame.
       if (ivHead != null){
           ivHead.setOnClickListener(l);
       }else{
           super.setOnClickListener(l);
       }
    }
}
