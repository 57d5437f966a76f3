/*
 * Builds a rounded background, optionally with a gradient and stroke, plus an optional pressed
 * text color, for a wrapped view, starting from attributes read at construction. Most setters
 * store a value and call updateBackground, which rebuilds a GradientDrawable through buildShape.
 * That shape is then wrapped in a RippleDrawable or in a StateListDrawable with a pressed variant.
 * Integer.MAX_VALUE marks the press colors as unset and 0 marks gradient colors as unset.
 * setDrawable installs an outside background and makes the next updateBackground call do nothing.
 */
package app.ui.roundtext;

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

import com.ixvavel.sixninexiu.R;

public class RoundViewDelegate {

    private View view;
    private Context context;

    /**
     * Reused and changed in place on every rebuild: normalDrawable for the resting shape,
     * pressDrawable for the pressed entry in the non-ripple path.
     */
    private GradientDrawable normalDrawable = new GradientDrawable();
    private GradientDrawable pressDrawable = new GradientDrawable();

    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left, which is the layout GradientDrawable.setCornerRadii expects.
     */
    private float[] cornerRadii = new float[8];

    /**
     * 0 means no gradient stop, so a color value of 0 cannot be used as a stop.
     */
    private int gradientStartColor;//开始颜色
    private int gradientMidColor;//中间颜色
    private int gradientEndColor;//结束颜色
    private int backgroundColor;
    /**
     * Integer.MAX_VALUE means no pressed background; it is also the attribute default.
     */
    private int backgroundPressColor;
    /**
     * Held in pixels: the attribute is read as a pixel size and setCornerRadius converts from dp.
     */
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor;
    private int textPressColor;
    private int orientation;//渐变的方向

    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;
    private boolean isRippleEnable;
    /**
     * One-shot guard set by setDrawable and cleared by the next updateBackground.
     */
    private boolean isDrawableSet = false;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * A gradient takes precedence over the solid color: three non-zero stops give a three-color
     * gradient, start and end alone give two, and otherwise color fills the shape. The stroke uses
     * the strokeColor parameter, not the field, so the pressed shape can have its own stroke.
     */
    @SuppressLint("NewApi")
    private void buildShape(GradientDrawable gradientDrawable, int color, int strokeColor) {
        //渐变
        if (gradientStartColor != 0 && gradientMidColor != 0 && gradientEndColor != 0) {//三个颜色都存在
            gradientDrawable.setOrientation(getGradientOrientation());
            gradientDrawable.setColors(new int[]{gradientStartColor, gradientMidColor, gradientEndColor});
        } else if (gradientStartColor != 0 && gradientEndColor != 0) {//开始，结束都存在，中间没有颜色
            gradientDrawable.setOrientation(getGradientOrientation());
            gradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            gradientDrawable.setColor(color);
        }


        // Per-corner radii replace the uniform radius once any of them is positive. For example
        // TL=10 with the others 0 gives {10,10,0,0,0,0,0,0}: only the top-left corner is rounded,
        // and cornerRadius is ignored.
        if (cornerRadiusTL <= 0 && cornerRadiusTR <= 0 && cornerRadiusBR <= 0 && cornerRadiusBL <= 0) {
            gradientDrawable.setCornerRadius(cornerRadius);
        } else {
            cornerRadii[0] = cornerRadii[1] = cornerRadiusTL;
            cornerRadii[2] = cornerRadii[3] = cornerRadiusTR;
            cornerRadii[4] = cornerRadii[5] = cornerRadiusBR;
            cornerRadii[6] = cornerRadii[7] = cornerRadiusBL;
            gradientDrawable.setCornerRadii(cornerRadii);
        }
        gradientDrawable.setStroke(strokeWidth, strokeColor);
    }

    //渐变的方向
    private GradientDrawable.Orientation getGradientOrientation() {
        // Maps 0 to 7 onto eight directions; any other value falls back to LEFT_RIGHT, the same as
        // 0.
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
        }

        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ColorStateList createRippleColorList(int color, int pressColor) {
        // ColorStateList takes the first matching state set, so pressed, focused and activated all
        // get pressColor, and the empty set at the end gives the fallback color.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {android.R.attr.state_activated}, new int[]{}},
                new int[]{pressColor, pressColor, pressColor, color}
        );
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by numeric index into the RoundTextView styleable, so each index
        // must match its attribute's position there. Defaults are 0 for colors and sizes,
        // MAX_VALUE for press colors and true for ripple.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
//颜色变化
        gradientStartColor = a.getColor(13, 0);
        gradientMidColor = a.getColor(11, 0);
        gradientEndColor = a.getColor(7, 0);
        backgroundColor = a.getColor(0, 0);
        backgroundPressColor = a.getColor(1, Integer.MAX_VALUE);
        cornerRadius = a.getDimensionPixelSize(2, 0);
        strokeWidth = a.getDimensionPixelSize(16, 0);
        strokeColor = a.getColor(14, 0);
        strokePressColor = a.getColor(15, Integer.MAX_VALUE);
        textPressColor = a.getColor(17, Integer.MAX_VALUE);
        isRadiusHalfHeight = a.getBoolean(8, false);
        isWidthHeightEqual = a.getBoolean(10, false);
        cornerRadiusTL = a.getDimensionPixelSize(5, 0);
        cornerRadiusTR = a.getDimensionPixelSize(6, 0);
        cornerRadiusBL = a.getDimensionPixelSize(3, 0);
        cornerRadiusBR = a.getDimensionPixelSize(4, 0);
        orientation = a.getInteger(12, 0);
        isRippleEnable = a.getBoolean(9, true);
        // The TypedArray must not be used after recycle, so every value is copied into a field
        // first.
        a.recycle();
    }

    //修改背景
    public void updateBackground() {
        // Example: setDrawable(d), then setStrokeColor(c) keeps d and clears the flag; a later
        // setBackgroundColor then rebuilds and replaces d.
        if (isDrawableSet) {//如果动态设置了背景，则保持动态设置的背景
            isDrawableSet = false;
            return;
        }

        StateListDrawable bg = new StateListDrawable();
        // With ripple on API 21 or later, only the normal shape is built; the pressed look comes
        // from the ripple color list, and bg stays unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRippleEnable) {
            buildShape(normalDrawable, backgroundColor, strokeColor);
            RippleDrawable rippleDrawable = new RippleDrawable(createRippleColorList(backgroundColor, backgroundPressColor), normalDrawable, null);
            view.setBackground(rippleDrawable);
        } else {
            buildShape(normalDrawable, backgroundColor, strokeColor);
            // The unpressed entry goes in first; a pressed view does not match it and falls to the
            // pressed entry, if one is added.
            bg.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

            //如果存在按压时的颜色，则需要添加StateListDrawable的按压状态
            if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
                //如果只指定了backgroundPressColor，而没有指定strokePressColor，此时需要将strokePressColor指定为和strokeColor一样的值
                buildShape(pressDrawable, backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                        strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor);
                bg.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
            }

            // setBackground exists only from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(bg);
            } else {
                view.setBackgroundDrawable(bg);
            }
        }
        //如果存在按压时的文字颜色，则为TextView添加文字颜色变化颜色选择器
        //只有当view的子类是TextView才会设置文字颜色
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            // Keeps the view's current default text color for the unpressed state; later updates
            // read that same default again, so repeated calls leave it unchanged.
            final ColorStateList csl = ((TextView) view).getTextColors();
            ColorStateList textColor = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}},
                    new int[]{csl.getDefaultColor(), textPressColor});
            ((TextView) view).setTextColor(textColor);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        // Takes dp and stores pixels, unlike the per-corner setters below.
        this.cornerRadius = dpToPx(cornerRadius);
        updateBackground();
    }

    /**
     * Stored as given, in pixels, without dp conversion.
     */
    public void setCornerRadiusBL(int cornerRadiusBL) {
        this.cornerRadiusBL = cornerRadiusBL;
        updateBackground();
    }

    public void setCornerRadiusBR(int cornerRadiusBR) {
        this.cornerRadiusBR = cornerRadiusBR;
        updateBackground();
    }

    public void setCornerRadiusTL(int cornerRadiusTL) {
        this.cornerRadiusTL = cornerRadiusTL;
        updateBackground();
    }

    public void setCornerRadiusTR(int cornerRadiusTR) {
        this.cornerRadiusTR = cornerRadiusTR;
        updateBackground();
    }

    public void setRadiusHalfHeight(boolean radiusHalfHeight) {
        isRadiusHalfHeight = radiusHalfHeight;
        updateBackground();
    }

    public void setRippleEnable(boolean rippleEnable) {
        // Does not rebuild; the change only takes effect at the next updateBackground.
        isRippleEnable = rippleEnable;
    }

    public void setWidthHeightEqual(boolean widthHeightEqual) {
        isWidthHeightEqual = widthHeightEqual;
        updateBackground();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    public void setStrokePressColor(int strokePressColor) {
        this.strokePressColor = strokePressColor;
        updateBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Takes dp and stores pixels.
        this.strokeWidth = dpToPx(strokeWidth);
        updateBackground();
    }

    public void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
        updateBackground();
    }

    public int spToPx(float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel; for example 14 sp at scaledDensity 3.0 gives 42.0 + 0.5 =
        // 42.5, truncated to 42.
        return (int) (sp * fontScale + 0.5f);
    }

    public int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75,
        // truncated to 8.
        return (int) (dp * scale + 0.5f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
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
        updateBackground();
    }

    //设置开始、结束的颜色
    public void setGradientColors(int start, int end) {
        // The middle color keeps its earlier value, so if it is non-zero, buildShape still draws
        // three stops.
        this.gradientStartColor = start;
        this.gradientEndColor = end;
        updateBackground();
    }

    //设置开始、中间、结束的颜色
    public void setGradientColors(int start, int mid, int end) {
        this.gradientStartColor = start;
        this.gradientMidColor = mid;
        this.gradientEndColor = end;
        updateBackground();
    }

    public void setDrawable(Drawable drawable) {
        // Sets the guard before applying d, so the next updateBackground call leaves d in place.
        isDrawableSet = true;
        view.setBackground(drawable);
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        updateBackground();
    }

}
