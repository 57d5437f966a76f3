/*
 * Builds a rounded background for a host view from RoundTextView XML attributes, with optional
 * gradient and stroke, and sets a pressed-state text colour when the host is a TextView. The
 * constructor only reads attributes; nothing reaches the view until refresh runs. refresh fills
 * the two reused GradientDrawables through applyGradientDrawable and wraps them in a
 * RippleDrawable or in a pressed/unpressed StateListDrawable. Most setters store a value and call
 * refresh again. setBackgroundDirect installs a caller's own drawable, which survives exactly one
 * following refresh.
 */
package app.pass.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalvotia.common.R;

public class RoundViewHelper {
    private View view;
    private Context context;

    /**
     * Reused across refreshes: each refresh rewrites their colour, corners and stroke in place
     * instead of creating new drawables.
     */
    private GradientDrawable normalDrawable = new GradientDrawable();
    private GradientDrawable pressedDrawable = new GradientDrawable();

    private int startColor, midColor, endColor, orientation;
    /**
     * backgroundPressColor holds Integer.MAX_VALUE when no press colour was given, as do
     * strokePressColor and textPressColor; refresh treats that value as not set.
     */
    private int backgroundColor, backgroundPressColor;
    private int strokeWidth, strokeColor, strokePressColor;
    private int textPressColor;

    private int cornerRadius, cornerRadiusTL, cornerRadiusTR, cornerRadiusBL, cornerRadiusBR;
    /**
     * Scratch array for GradientDrawable.setCornerRadii: x and y radius pairs for top-left,
     * top-right, bottom-right and bottom-left.
     */
    private float[] cornerRadii = new float[8];

    //高度一半
    private boolean isRadiusHalfHeight;
    //宽高相等
    private boolean isWidthHeightEqual;
    //涟漪效果（在5.0以上设备生效，其他设备会禁用涟漪效果）
    private boolean isRippleEnable;

    /**
     * Set by setBackgroundDirect and cleared by the next refresh, which then skips rebuilding.
     */
    private boolean backgroundSetManually = false;

    public RoundViewHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        // Only reads attributes; the owner must call refresh to apply them.
        initAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    private void applyGradientDrawable(GradientDrawable gd, int solidColor, int strokeColor) {
        // Zero counts as unset. All three stops nonzero give a three-colour gradient, start and
        // end alone give two colours, and otherwise the solid colour is used. A stop of 0 (fully
        // transparent black) therefore cannot be expressed.
        if (startColor != 0 && midColor != 0 && endColor != 0) {
            gd.setOrientation(getGradientOrientation());
            gd.setColors(new int[]{startColor, midColor, endColor});

        } else if (startColor != 0 && endColor != 0) {
            gd.setOrientation(getGradientOrientation());
            gd.setColors(new int[]{startColor, endColor});

        } else {
            gd.setColor(solidColor);
        }

        // Any positive per-corner radius overrides cornerRadius for the whole shape, and corners
        // left at 0 become square. For example, TL=8 alone rounds only the top-left corner.
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            cornerRadii[0] = cornerRadiusTL;
            cornerRadii[1] = cornerRadiusTL;
            cornerRadii[2] = cornerRadiusTR;
            cornerRadii[3] = cornerRadiusTR;
            cornerRadii[4] = cornerRadiusBR;
            cornerRadii[5] = cornerRadiusBR;
            cornerRadii[6] = cornerRadiusBL;
            cornerRadii[7] = cornerRadiusBL;
            gd.setCornerRadii(cornerRadii);
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, strokeColor);
    }

    private GradientDrawable.Orientation getGradientOrientation() {
        // Values 0 to 3 are the axis directions and 4 to 7 the diagonals. Any other value falls
        // back to LEFT_RIGHT, the same as 0.
        if (orientation == 0) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (orientation == 1) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (orientation == 2) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (orientation == 3) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (orientation == 4) {
            return GradientDrawable.Orientation.TR_BL;
        } else if (orientation == 5) {
            return GradientDrawable.Orientation.BR_TL;
        } else if (orientation == 6) {
            return GradientDrawable.Orientation.BL_TR;
        } else if (orientation == 7) {
            return GradientDrawable.Orientation.TL_BR;
        } else {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ColorStateList createRippleColorList(int normalColor, int pressColor) {
        // Pressed, focused and activated states take the press colour. The empty final set matches
        // every other state and must stay last, because the first matching entry wins.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]
                {android.R.attr.state_focused}, new int[]{android.R.attr.state_activated}, new int[]{}};
        int[] colors = new int[]{pressColor, pressColor, pressColor, normalColor};
        return new ColorStateList(states, colors);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // Read from the RoundTextView styleable whatever the host view type; dimensions come back
        // in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        startColor = array.getColor(R.styleable.RoundTextView_rv_startColor, 0);
        midColor = array.getColor(R.styleable.RoundTextView_rv_midColor, 0);
        endColor = array.getColor(R.styleable.RoundTextView_rv_endColor, 0);
        backgroundColor = array.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0x00000000);
        backgroundPressColor = array.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Integer.MAX_VALUE);
        cornerRadius = array.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);

        strokeWidth = array.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = array.getColor(R.styleable.RoundTextView_rv_strokeColor, 0x00000000);
        strokePressColor = array.getColor(R.styleable.RoundTextView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = array.getColor(R.styleable.RoundTextView_rv_textPressColor, Integer.MAX_VALUE);

        isRadiusHalfHeight = array.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = array.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);

        cornerRadiusTL = array.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        cornerRadiusTR = array.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        cornerRadiusBL = array.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        cornerRadiusBR = array.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);

        orientation = array.getInteger(R.styleable.RoundTextView_rv_orientationr, 0);
        isRippleEnable = array.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, true);

        // Recycling hands the TypedArray back, so it must not be read after this point.
        array.recycle();
    }

    public void refresh() {
        // Leaves a background from setBackgroundDirect in place once and clears the flag, so the
        // following refresh builds the generated background again.
        if (backgroundSetManually) {
            backgroundSetManually = false;
            return;
        }

        StateListDrawable selectorDrawable = new StateListDrawable();
        int pressedColor, pressedStrokeColor;

        // Ripple needs API 21. On older devices, or with ripple disabled, the state-list path
        // below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRippleEnable) {
            applyGradientDrawable(normalDrawable, backgroundColor, strokeColor);
            //如果设置了涟漪效果，且版本在5.0以上
            RippleDrawable rippleDrawable = new RippleDrawable(createRippleColorList(backgroundColor,
                    backgroundPressColor), normalDrawable, null);
            // In this branch only backgroundPressColor shapes the pressed look, as the ripple
            // colour; strokePressColor is not used.
            view.setBackground(rippleDrawable);

        } else { //正常模式
            applyGradientDrawable(normalDrawable, backgroundColor, strokeColor);
            // The unpressed entry goes first. A pressed entry follows only when a press background
            // or press stroke colour was set.
            selectorDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
            if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor !=
                    Integer.MAX_VALUE) {
                // Each unset press colour falls back to its normal colour. For example, setting
                // only strokePressColor gives a pressed fill of backgroundColor with the new
                // stroke.
                pressedColor = backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor;
                pressedStrokeColor = strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor;
                applyGradientDrawable(pressedDrawable, pressedColor, pressedStrokeColor);
                selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(selectorDrawable);
            } else {
                view.setBackgroundDrawable(selectorDrawable);
            }
        }


        //内容颜色的设置
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            // The unpressed entry is listed first, so it becomes the new list's default colour,
            // and repeated refreshes keep the same normal text colour.
            ColorStateList colors = ((TextView) view).getTextColors();
            int[][] states = new int[][]{new int[]{-android.R.attr
                    .state_pressed}, new int[]{android.R.attr.state_pressed}};
            ColorStateList textColor = new ColorStateList(states, new int[]{colors.getDefaultColor(), textPressColor});
            ((TextView) view).setTextColor(textColor);
        }
    }

    /**
     * Takes dp and stores pixels. The per-corner setters below store their argument unchanged as
     * pixels, matching the values read from XML.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dp2px(cornerRadius);
        refresh();
    }

    public void setCornerRadiusBL(int cornerRadiusBL) {
        this.cornerRadiusBL = cornerRadiusBL;
        refresh();
    }

    public void setCornerRadiusBR(int cornerRadiusBR) {
        this.cornerRadiusBR = cornerRadiusBR;
        refresh();
    }

    public void setCornerRadiusTL(int cornerRadiusTL) {
        this.cornerRadiusTL = cornerRadiusTL;
        refresh();
    }

    public void setCornerRadiusTR(int cornerRadiusTR) {
        this.cornerRadiusTR = cornerRadiusTR;
        refresh();
    }

    public void setRadiusHalfHeight(boolean radiusHalfHeight) {
        isRadiusHalfHeight = radiusHalfHeight;
        refresh();
    }

    public void setRippleEnable(boolean rippleEnable) {
        // Does not call refresh, so the change shows only at the next refresh or the next setter
        // call.
        isRippleEnable = rippleEnable;
    }

    public void setWidthHeightEqual(boolean widthHeightEqual) {
        isWidthHeightEqual = widthHeightEqual;
        refresh();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        refresh();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        refresh();
    }

    public void setStrokePressColor(int strokePressColor) {
        this.strokePressColor = strokePressColor;
        refresh();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Converted from dp like setCornerRadius; getStrokeWidth returns the pixel value.
        this.strokeWidth = dp2px(strokeWidth);
        refresh();
    }

    public void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
        refresh();
    }

    public int sp2px(float spValue) {
        // scaledDensity includes the user's font scale, so the same number can give more pixels
        // here than through dp2px.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public int dp2px(float dp) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5+0.5, truncated to 5.
        return (int) (dp * scale + 0.5f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getBackgroundPressColor() {
        return backgroundPressColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getCornerRadiusBL() {
        return cornerRadiusBL;
    }

    public int getCornerRadiusBR() {
        return cornerRadiusBR;
    }

    public int getCornerRadiusTL() {
        return cornerRadiusTL;
    }

    public int getCornerRadiusTR() {
        return cornerRadiusTR;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokePressColor() {
        return strokePressColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextPressColor() {
        return textPressColor;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isRippleEnable() {
        return isRippleEnable;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        refresh();
    }

    public void setGradientColors(int startColor, int endColor) {
        // midColor is left untouched, so a mid colour set earlier still produces a three-stop
        // gradient.
        this.startColor = startColor;
        this.endColor = endColor;
        refresh();
    }

    public void setGradientColorsWithMid(int startColor, int midColor, int endColor) {
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        refresh();
    }

    /**
     * 直接设置背景
     */
    public void setBackgroundDirect(Drawable backgroundDrawable) {
        // The flag makes the next refresh, including one triggered by any setter, return without
        // replacing this drawable.
        backgroundSetManually = true;
        view.setBackground(backgroundDrawable);
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        refresh();
    }
}
