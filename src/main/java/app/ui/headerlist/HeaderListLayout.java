/*
 * Lays out an optional header above a required item view, or, when there is no header, a divider
 * strip instead. update installs the views and divider, and onMeasure stacks their heights at the
 * full given width. onLayout places them top to bottom and records the item's top offset in
 * headerHeight, and dispatchDraw paints the divider. update has to run before the first measure,
 * since item is used without a null check.
 */
package app.ui.headerlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;

public class HeaderListLayout extends ViewGroup {
    /**
     * Header view.
     */
    public View header;

    /**
     * List view item.
     */
    public View item;

    /**
     * Divider drawable.
     */
    public Drawable divider;

    /**
     * Top offset of the item: header height, divider height or zero.
     */
    public int headerHeight;

    /**
     * Divider height.
     */
    public int dividerHeight;

    public HeaderListLayout(Context context) {
        super(context);
    }

    /**
     * Returns true if header view is shown.
     * @return True to show header view.
     */
    public boolean hasHeader() {
        return this.header != null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The divider is painted only when there is no header and the item is visible, the same
        // condition under which onMeasure reserves its height; its bounds come from onLayout.
        if ((header == null) && (divider != null) && (item.getVisibility() != View.GONE)) {
            if (Build.VERSION.SDK_INT < 11) {
                // Below HONEYCOMB, clip drawing to the divider strip.
                canvas.clipRect(0, 0, getWidth(), dividerHeight);
            }
            divider.draw(canvas);
        }
    }

    /**
     * Returns header view.
     * @return The header view.
     */
    public View getHeader() {
        return this.header;
    }

    /**
     * Returns list view item.
     * @return The list view item.
     */
    public View getItem() {
        return this.item;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        // A header takes precedence over the divider. Example: 200 pixels tall with a 48-pixel
        // header puts the header at 0 to 48 and the item at 48 to 200, with headerHeight 48.
        if (this.header != null) {
            int measuredHeight = this.header.getMeasuredHeight();
            header.layout(0, 0, width, measuredHeight);
            headerHeight = measuredHeight;
            item.layout(0, measuredHeight, width, height);
        } else {
            if (this.divider != null) {
                // Bounds are refreshed on every layout so dispatchDraw paints the strip across the
                // current width.
                divider.setBounds(0, 0, width, dividerHeight);
                headerHeight = dividerHeight;
                item.layout(0, dividerHeight, width, height);
            } else {
                headerHeight = 0;
                item.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children always get the exact given width; heightMeasureSpec is not read, so the
        // measured height is just the sum of the parts.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;

        // Measure header view.
        if (this.header != null) {
            LayoutParams layoutParams = header.getLayoutParams();
            // Only a positive fixed height is imposed; wrap_content, match_parent, zero or missing
            // params measure the header UNSPECIFIED at its natural height.
            if (layoutParams != null && layoutParams.height > 0) {
                int childHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                header.measure(childWidthSpec, childHeightSpec);
            } else {
                header.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            height += header.getMeasuredHeight();
        } else if ((divider != null) && (item.getVisibility() != View.GONE)) {
            height += dividerHeight;
        }

        // Measure list item view.
        LayoutParams layoutParams = item.getLayoutParams();
        if (item.getVisibility() == View.GONE) {
            item.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else if (layoutParams != null && layoutParams.height >= 0) {
            int measuredHeight;
            int childHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            item.measure(childWidthSpec, childHeightSpec);
            measuredHeight = item.getMeasuredHeight();
            height += measuredHeight;
        } else {
            int measuredHeight;
            item.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = item.getMeasuredHeight();
            height += measuredHeight;
        }
        // Example: width 720 with a 48-pixel header and a 100-pixel item gives 720 by 148; without
        // a header, a 2-pixel divider gives 720 by 102.
        setMeasuredDimension(width, height);
    }

    /**
     * Update layout.
     * @param newItem Item view, associated to the list view. Must not be null.
     * @param newHeader Header view, which has higher priority to be shown than divider.
     * @param divider Divider drawable.
     * @param dividerHeight Divider height, in pixels.
     */
    public void update(View newItem, View newHeader, Drawable divider, int dividerHeight) {
        Objects.requireNonNull(newItem, "List view item must not be null.");
        // Views are compared by identity, so passing the current item again leaves it attached and
        // untouched.
        if (this.item != newItem) {
            removeView(this.item);
            this.item = newItem;
            ViewParent parent = newItem.getParent();
            // The view is detached from any other parent first, because addView throws
            // IllegalStateException for a child that already has one.
            if ((parent != null) && (parent != this) && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(newItem);
            }
            addView(newItem);
        }
        // Passing null removes the old header and adds none, which lets the divider take its
        // place.
        if (this.header != newHeader) {
            if (this.header != null) {
                removeView(this.header);
            }
            this.header = newHeader;
            if (newHeader != null) {
                ViewParent parent = newHeader.getParent();
                if ((parent != null) && (parent != this) && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(newHeader);
                }
                addView(this.header);
            }
        }
        // dividerHeight is stored only together with a different drawable; the same drawable
        // passed with a new height keeps the old height.
        if (this.divider != divider) {
            this.divider = divider;
            this.dividerHeight = dividerHeight;
            invalidate();
        }
    }
}
