/*
 * Keeps a crop rectangle in image coordinates and draws it on a View in screen coordinates by
 * mapping it through a copy of a Matrix. setup must run first, because it sets the matrix, the
 * crop and bounds rectangles and the display rectangle that every other method reads. For touch
 * input, getHit classifies a screen point as a corner grip, the interior or nothing. handleMotion
 * then converts the screen delta to image units and calls moveBy or resizeBy, which keep cropRect
 * inside imageBounds, recompute displayRect and invalidate the view. The caller's RectF is held by
 * reference, so those edits show up in the caller's object.
 */
package com.welretia.picture.crop.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

public class HighlightView {
  @SuppressWarnings("unused")
  private static final String TAG = "HighlightView";

  public View view;

  public HighlightView(View ctx) {
    view = ctx;
  }

  public enum ModifyMode {
    None,
    Move,
    Grow
  }

  private ModifyMode mode = ModifyMode.None;

  /**
   * These are bit flags. getHit ORs GROW_NONE with two edge bits for a corner, so the top-left
   * corner gives 1|2|8 = 11, while handleMotion tests for exact equality with GROW_NONE and MOVE.
   */
  public static final int GROW_NONE = (1 << 0);
  public static final int GROW_LEFT_EDGE = (1 << 1);
  public static final int GROW_RIGHT_EDGE = (1 << 2);
  public static final int GROW_TOP_EDGE = (1 << 3);
  public static final int GROW_BOTTOM_EDGE = (1 << 4);
  public static final int MOVE = (1 << 5);

  private boolean maintainAspectRatio = false;
  /**
   * Width divided by height of the crop rectangle, captured once in setup.
   */
  private float aspectRatio;

  private boolean circleCrop = false;

  /**
   * Maps cropRect into view pixels and rounds each edge separately.
   */
  private Rect computeLayout() {
    RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right,
        cropRect.bottom);
    matrix.mapRect(r);
    return new Rect(Math.round(r.left), Math.round(r.top),
        Math.round(r.right), Math.round(r.bottom));
  }

  public void invalidate() {
    displayRect = computeLayout();
  }

  public boolean hasFocus() {
    return focused;
  }

  /**
   * Draws an L-shaped mark at each corner, placed 10 px outside the rectangle with arms 60 px
   * long, then resets the stroke to the 3 px used by the other outlines.
   */
  private void drawGrips(Canvas canvas) {
    outlinePaint.setStrokeWidth(6f);
    Path path = new Path();
    path.moveTo(displayRect.left - 10, displayRect.top + 50);
    path.lineTo(displayRect.left - 10, displayRect.top - 10);
    path.lineTo(displayRect.left + 50, displayRect.top - 10);

    path.moveTo(displayRect.right - 50, displayRect.top - 10);
    path.lineTo(displayRect.right + 10, displayRect.top - 10);
    path.lineTo(displayRect.right + 10, displayRect.top + 50);

    path.moveTo(displayRect.right + 10, displayRect.bottom - 50);
    path.lineTo(displayRect.right + 10, displayRect.bottom + 10);
    path.lineTo(displayRect.right - 50, displayRect.bottom + 10);

    path.moveTo(displayRect.left - 10, displayRect.bottom - 50);
    path.lineTo(displayRect.left - 10, displayRect.bottom + 10);
    path.lineTo(displayRect.left + 50, displayRect.bottom + 10);
    canvas.drawPath(path, outlinePaint);
    outlinePaint.setStrokeWidth(3f);
  }

  /**
   * Clips out the crop shape and fills the rest of the view. In circle mode the diameter is the
   * display width, so a non-square rectangle gets a circle sized by its width. save and restore
   * keep the clip from affecting later drawing.
   */
  private void drawDimmedOutside(Canvas canvas) {
    canvas.save();

    Path path = new Path();
    Rect viewDrawingRect = new Rect();
    view.getDrawingRect(viewDrawingRect);
    if (circleCrop) {
      float width = displayRect.width();
      float height = displayRect.height();

      path.addCircle(displayRect.left + (width / 2),
          displayRect.top + (height / 2), width / 2, Path.Direction.CW);
    } else {
      RectF rect = new RectF(displayRect);
      path.addRect(rect, Path.Direction.CW);
    }
    canvas.clipPath(path, Region.Op.DIFFERENCE);
    canvas.drawRect(viewDrawingRect, hasFocus() ? focusedFillPaint : dimPaint);
    canvas.restore();
  }

  /**
   * Leaves outlinePaint opaque white; the final alpha is 255.
   */
  private void drawBorder(Canvas canvas) {
    displayRect.width();
    displayRect.height();
    outlinePaint.setColor(0xFFFFFFFF);
    outlinePaint.setAlpha(100);
    outlinePaint.setAlpha(255);
    canvas.drawRect(displayRect, outlinePaint);
  }

  /**
   * When hidden, nothing is drawn; when not focused, only a black outline is drawn.
   */
  public void draw(Canvas canvas) {
    if (hidden) {
      return;
    }
    if (!hasFocus()) {
      // If we do not have focus, draw the rectangle
      // with a dark color.
      outlinePaint.setColor(0xFF000000);
      canvas.drawRect(displayRect, outlinePaint);
    } else {
      drawDimmedOutside(canvas);
      drawBorder(canvas);
      drawGrips(canvas);
    }
  }

  /**
   * Casting to int truncates toward zero, so 10.9 becomes 10.
   */
  public Rect getCropRect() {
    return new Rect((int) cropRect.left, (int) cropRect.top,
        (int) cropRect.right, (int) cropRect.bottom);
  }

  /**
   * A point counts as a corner when it lies strictly within 50 px of that corner on both axes.
   * Corners are checked top-left, top-right, bottom-right, bottom-left, and the first match wins.
   * With r = (100,100,300,300), (140,120) returns the top-left flags, (200,200) returns MOVE and
   * (400,400) returns GROW_NONE.
   */
  public int getHit(float x, float y) {
    Rect r = computeLayout();
    final int hysteresis = 50;

    int retval = GROW_NONE;

    if (x > r.left - hysteresis && x < r.left + hysteresis
        && y > r.top - hysteresis && y < r.top + hysteresis) {

      return GROW_NONE | GROW_LEFT_EDGE | GROW_TOP_EDGE;
    }
    if (x > r.right - hysteresis && x < r.right + hysteresis
        && y > r.top - hysteresis && y < r.top + hysteresis) {

      return GROW_NONE | GROW_RIGHT_EDGE | GROW_TOP_EDGE;
    }
    if (x > r.right - hysteresis && x < r.right + hysteresis
        && y > r.bottom - hysteresis && y < r.bottom + hysteresis) {

      return GROW_NONE | GROW_RIGHT_EDGE | GROW_BOTTOM_EDGE;
    }
    if (x > r.left - hysteresis && x < r.left + hysteresis
        && y > r.bottom - hysteresis && y < r.bottom + hysteresis) {

      return GROW_NONE | GROW_LEFT_EDGE | GROW_BOTTOM_EDGE;
    }

    // Rect.contains excludes the right and bottom edges, and the int casts truncate the touch
    // point.
    if (r.contains((int) x, (int) y)) {
      retval = MOVE;
    }
    return retval;
  }

  public void handleMotion(int edge, float dx, float dy) {
    Rect r = computeLayout();
    if (edge == GROW_NONE) {
      return;
    }
    if (edge == MOVE) {
      // moving the entire crop rectangle
      moveBy(dx * (cropRect.width() / r.width()),
          dy * (cropRect.height() / r.height()));
    } else {
      // Corner hits always carry one horizontal and one vertical bit, so neither delta is zeroed
      // for them.
      if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
        dx = 0;
      }

      if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
        dy = 0;
      }

      // Convert to image space before sending to resizeBy().
      float xDelta = dx * (cropRect.width() / r.width());
      float yDelta = dy * (cropRect.height() / r.height());
      // resizeBy grows both opposite sides by its delta, so dragging the left or top edge outward
      // (a negative delta) is negated. A left-edge drag of -10 at scale 1 becomes +10, widening
      // the crop by 20.
      resizeBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta,
          (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
    }
  }

  /**
   * Growth is applied symmetrically: r.inset(-dx, -dy) moves every side outward, so the total
   * change is 2*dx by 2*dy. When the aspect ratio is kept, the other delta is derived from it;
   * with ratio 2, dx = 10 gives dy = 5.
   */
  public void resizeBy(float dx, float dy) {
    if (maintainAspectRatio) {
      if (dx != 0) {
        dy = dx / aspectRatio;
      } else if (dy != 0) {
        dx = dy * aspectRatio;
      }
    }
    RectF r = new RectF(cropRect);
    final float defaultMinSize = 50F;
    // Limits growth so the crop cannot exceed the image size. With an image 1000 wide, a crop 900
    // wide and dx = 80, 900 + 160 > 1000, so dx becomes 50.
    if (dx > 0F && r.width() + 2 * dx > imageBounds.width()) {
      dx = (imageBounds.width() - r.width()) / 2F;
      if (maintainAspectRatio) {
        dy = dx / aspectRatio;
      }
    }
    if (dy > 0F && r.height() + 2 * dy > imageBounds.height()) {
      dy = (imageBounds.height() - r.height()) / 2F;
      if (maintainAspectRatio) {
        dx = dy * aspectRatio;
      }
    }
    r.inset(-dx, -dy);
    // Expands symmetrically to a minimum width of 50; the minimum height is 50, or 50 divided by
    // the ratio when the aspect ratio is kept.
    float widthCap = defaultMinSize;
    if (r.width() < widthCap) {
      r.inset(-(widthCap - r.width()) / 2F, 0F);
    }
    float heightCap = maintainAspectRatio ? (widthCap / aspectRatio)
        : defaultMinSize;
    if (r.height() < heightCap) {
      r.inset(0F, -(heightCap - r.height()) / 2F);
    }
    // An overflowing rectangle is shifted back inside the bounds rather than shrunk, and only one
    // side is corrected on each axis.
    if (r.left < imageBounds.left) {
      r.offset((imageBounds.left - r.left), 0F);
    } else if (r.right > imageBounds.right) {
      r.offset(-(r.right - imageBounds.right), 0F);
    }
    if (r.top < imageBounds.top) {
      r.offset(0F, imageBounds.top - r.top);
    } else if (r.bottom > imageBounds.bottom) {
      r.offset(0F, -(r.bottom - imageBounds.bottom));
    }
    cropRect.set(r);
    displayRect = computeLayout();
    view.invalidate();
  }

  public boolean focused;
  public boolean hidden;
  public Matrix matrix;
  public Rect displayRect;
  public RectF cropRect;
  /**
   * Limits for cropRect, in image coordinates.
   */
  private RectF imageBounds;

  /**
   * A circle crop (force_c) always keeps the aspect ratio; otherwise maintain_aspect_ratio
   * decides. The matrix and image rectangle are copied, but cropRect is kept by reference.
   */
  public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean force_c, boolean maintain_aspect_ratio) {
    boolean circle_crop;
    if (force_c) {
      circle_crop = true;
    } else {
      circle_crop = maintain_aspect_ratio;
    }

    matrix = new Matrix(m);
    this.cropRect = cropRect;
    imageBounds = new RectF(imageRect);
    maintainAspectRatio = circle_crop;
    this.circleCrop = force_c;
    aspectRatio = this.cropRect.width() / this.cropRect.height();
    displayRect = computeLayout();

    // Both fill paints use the same translucent grey, so focus does not change the dim shade.
    focusedFillPaint.setARGB(125, 50, 50, 50);
    dimPaint.setARGB(125, 50, 50, 50);

    outlinePaint.setStrokeWidth(3F);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setAntiAlias(true);
    mode = ModifyMode.None;
  }

  public void setFocused(boolean f) {
    focused = f;
  }

  /**
   * Hides or otherwise the rectangle
   *
   * @param hide Whether to hide or show
   */
  public void setHidden(boolean hide) {
    hidden = hide;
  }

  /**
   * Sets the current mode
   * <p/>
   *
   * @param mode The mode to use
   */
  public void setMode(ModifyMode mode) {
    // Invalidates the view only when the mode actually changes.
    if (mode != this.mode) {
      this.mode = mode;
      view.invalidate();
    }
  }

  /**
   * The first offset pushes the crop back past the left and top bounds, and the second pulls it
   * back from the right and bottom. With bounds (0,0,1000,800) and a crop moved to span 900..1100,
   * the second offset shifts it by -100 to 800..1000. The invalidated area is the union of the old
   * and new display rectangles, padded by 10 px on every side.
   */
  public void moveBy(float dx, float dy) {
    Rect invalRect = new Rect(displayRect);
    cropRect.offset(dx, dy);
    cropRect.offset(
        Math.max(0, imageBounds.left - cropRect.left),
        Math.max(0, imageBounds.top - cropRect.top));

    cropRect.offset(
        Math.min(0, imageBounds.right - cropRect.right),
        Math.min(0, imageBounds.bottom - cropRect.bottom));

    displayRect = computeLayout();
    invalRect.union(displayRect);
    invalRect.inset(-10, -10);
    view.invalidate(invalRect);
  }

  /**
   * These paints are shared and changed during drawing, for color and stroke width, so every draw
   * path sets the values it relies on.
   */
  private final Paint focusedFillPaint = new Paint();
  private final Paint dimPaint = new Paint();
  private final Paint outlinePaint = new Paint();

}
