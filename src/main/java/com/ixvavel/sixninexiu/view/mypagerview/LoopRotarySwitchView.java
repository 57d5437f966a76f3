/*
 * Places its children on a circle turned by one angle, in degrees. arrange() maps each child's
 * angle (angle + i * step) to a sideways offset of radius * sin and a depth from cos, which sets
 * scale, alpha and elevation. The angle changes only through setAngle, called by drags in
 * onTouchEvent and by the ValueAnimator that animateTo starts. The end of each animation runs
 * onSettled, which works out the front index from the angle and tells the listener when that index
 * changed. Taps reach the children's click listeners, which call setSelection, because the gesture
 * is taken from the children only once the finger has moved past the touch slop.
 */
package com.ixvavel.sixninexiu.view.mypagerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A carousel of its child views turning round a vertical axis: the children sit on a circle seen
 * from the front, the nearest one large and on top, the others smaller and fainter behind it.
 * Dragging sideways turns the circle; on release it settles on the nearest child, which becomes
 * the selected item. Tapping a child turns it to the front.
 */
public class LoopRotarySwitchView extends FrameLayout {

    public interface OnItemSelectedListener {
        /** item is the child view now in front. */
        void onItemSelected(Object item);
    }

    /**
     * Scale of the child straight behind (depth 0); the child in front has scale 1.
     */
    private static final float MIN_SCALE = 0.6f;
    /**
     * Alpha of the child straight behind; the child in front is fully opaque.
     */
    private static final float MIN_ALPHA = 0.5f;

    /**
     * Horizontal distance in pixels that a finger must move before this view takes the gesture
     * from its children.
     */
    private final int touchSlop;
    private OnItemSelectedListener onItemSelectedListener;
    /** Turn of the circle in degrees; child i is in front at -i * step. */
    private float angle;
    /**
     * Start of the current gesture; a drag sets the angle from downAngle plus the whole distance
     * since downX, so small moves do not add up rounding errors.
     */
    private float downX;
    private float downAngle;
    private boolean dragging;
    /**
     * Stays -1 until the first settle, so the first settle always reports.
     */
    private int selectedIndex = -1;
    /**
     * The running turn: a new run, a touch down and detaching each cancel it.
     */
    private ValueAnimator animator;

    public LoopRotarySwitchView(Context context) {
        this(context, null);
    }

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRotarySwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Lets children that arrange() scales and shifts sideways draw past this view's edges.
        setClipChildren(false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Turns the circle until the child at index is in front. */
    public void setSelection(int index) {
        int count = getChildCount();
        if (count == 0) return;
        float step = 360f / count;
        float target = -index * step;
        // The shorter way round.
        float delta = normalize(target - angle);
        // The angle is not wrapped, so it can leave the range -360..360. Example with 4 children,
        // angle -300 and index 1: the target is -90, normalize(210) is -150, and the view turns to
        // -450, which is -90 a full turn on.
        animateTo(angle + delta);
    }

    /**
     * 360 for an empty view keeps callers from dividing by zero.
     */
    private float step() {
        return getChildCount() == 0 ? 360f : 360f / getChildCount();
    }

    private static float normalize(float degrees) {
        // Java's % keeps the sign, so d lies strictly between -360 and 360 before it is folded
        // into -180..180. Example: 270 gives -90, -270 gives 90, and 180 stays 180.
        float d = degrees % 360f;
        if (d > 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return d;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super, because arrange() reads the sizes and left edges that layout has just
        // set.
        arrange();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Replaces any click listener the child already had. The index is looked up at click time,
        // so it still holds after other children are removed.
        child.setOnClickListener(v -> {
            int index = indexOfChild(v);
            if (index >= 0 && index != selectedIndex) setSelection(index);
        });
    }

    private void arrange() {
        int count = getChildCount();
        if (count == 0) return;
        // A child's centre swings at most a third of the width to either side of the view's
        // centre.
        float radius = getWidth() / 3f;
        float step = step();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double rad = Math.toRadians(angle + i * step);
            float depth = (float) ((Math.cos(rad) + 1) / 2); // 1 in front, 0 behind
            float scale = MIN_SCALE + (1 - MIN_SCALE) * depth;
            // A translation is relative to the child's laid-out position, so getLeft is taken off.
            // Example: width 900, child width 300 at left 0 and 90 degrees give 300 + 300 - 0 =
            // 600, so the child spans 600..900 at depth 0.5, scale 0.8 and alpha 0.75.
            child.setTranslationX((float) (radius * Math.sin(rad)) + (getWidth() - child.getWidth()) / 2f - child.getLeft());
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * depth);
            // Elevation rises with depth, so nearer children draw over farther ones.
            child.setTranslationZ(depth * 10f);
        }
    }

    private void setAngle(float value) {
        angle = value;
        arrange();
    }

    private void animateTo(float target) {
        // Cancelling a ValueAnimator also delivers onAnimationEnd, so the old run's onSettled runs
        // at the angle it had reached.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setAngle((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                onSettled();
            }
        });
        animator.start();
    }

    private void settle() {
        float step = step();
        // Snaps to the nearest multiple of step. Example: step 90 and angle -130 give round(-1.44)
        // = -1, so the view turns to -90 and child 1 is in front.
        animateTo(Math.round(angle / step) * step);
    }

    private void onSettled() {
        int count = getChildCount();
        if (count == 0) return;
        // Example with 4 children: angle -450 normalizes to -90, so the index is 90 / 90 = 1;
        // angle 180 gives -2.
        int index = Math.round(-normalize(angle) / step());
        // Folds negative results of % into 0..count-1, so -2 becomes 2 and -1 becomes 3.
        index = ((index % count) + count) % count;
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(getChildAt(index));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downAngle = angle;
                dragging = false;
                // A finger that comes down stops a running turn, so the drag starts from the angle
                // shown.
                if (animator != null) animator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // From here the parent must not take the horizontal drag away.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent without a new ACTION_DOWN,
        // which is why downX and downAngle are set here as well.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Reached when no child takes the touch down, for example on empty space.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downAngle = angle;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getWidth() > 0) {
                    // Dragging across the whole view turns the circle half way.
                    setAngle(downAngle + (event.getX() - downX) / getWidth() * 180f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release or cancel snaps to the nearest child and leads to onSettled.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the animator from going on updating a view that has left the window.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
