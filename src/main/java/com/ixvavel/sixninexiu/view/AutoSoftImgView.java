/*
 * Shows a list of photo records as a single image, a row of two or a three-column grid of inflated
 * image items, loading each thumbnail with GlideImageLoader when laid out. setPhotos must run
 * first: it inflates one child per photo and records the count, which onMeasure and onLayout
 * switch on. onMeasure stores the measured width in the static viewWidth, then a helper sizes the
 * children and the view from it. onLayout places the children by the same count, then loads
 * images. A click on any item reports its index, URL and the current image views through
 * ClickCallback.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil2;
import app.util.GlideImageLoader;

public class AutoSoftImgView extends ViewGroup {

    /**
     * Shape used to size a single photo, chosen from its thumbnail width and height.
     */
    public static final int MODE_SQUARE = 11;
    public static final int MODE_LANDSCAPE = 12;
    public static final int MODE_PORTRAIT = 13;
    public static final int COUNT_1 = 1;
    public static final int COUNT_2 = 2;
    public static final int COUNT_3 = 3;
    public static final int COUNT_4 = 4;
    public static final int COUNT_5 = 5;
    public static final int COUNT_6 = 6;
    public static final int COUNT_7 = 7;
    public static final int COUNT_8 = 8;
    public static final int COUNT_9 = 9;
    private static final String TAG = "AutoSoftImgView";
    private static final String TAG_ALT = "AutoSoftImgView1";
    /**
     * Height factor for a single landscape photo, multiplied again by a fixed fraction in
     * measureSingle.
     */
    private static float RATIO = 0.776f;
    /**
     * Static, so every instance shares gap and viewWidth; each constructor recomputes gap, and
     * each onMeasure overwrites viewWidth before the helpers read it.
     */
    private static int gap;
    private static int viewWidth;
    private int layoutMode = MODE_PORTRAIT;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private int itemCount = 0;
    private View placeholderView;
    private ClickCallback clickListener;
    private List<DynamicPhotoInfo> photoInfos;
    private String firstUrl;
    private boolean useUrlList;
    private Context context;

    public AutoSoftImgView(Context context) {
        super(context);
        init();
    }

    public AutoSoftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoSoftImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gap = DensityUtil2.designDpToPx(4.0f);
    }

    /**
     * A zero width or height falls back to portrait. Otherwise, for example, 800 by 600 gives
     * landscape, 600 by 600 square and 600 by 800 portrait.
     */
    private void chooseLayoutMode(int coverw, int coverh) {
        if (coverw == 0 || coverh == 0) {
            layoutMode = MODE_PORTRAIT;
            return;
        }
        if (coverw == coverh) {
            layoutMode = MODE_SQUARE;
        }
        if (coverw > coverh) {
            layoutMode = MODE_LANDSCAPE;
        }
        if (coverw < coverh) {
            layoutMode = MODE_PORTRAIT;
        }
    }

    /**
     * Every child gets the first child's measured size; after each third child x returns to the
     * left offset and y moves down one cell plus gap, so seven children fill rows of 3, 3 and 1.
     */
    private void layoutGrid() {
        int yoff = getTopPaddingOffset();
        int xoffset = getLeftPaddingOffset();
        View singleMeasuredView = getChildAt(0);
        final int width = singleMeasuredView.getMeasuredWidth();
        final int height = singleMeasuredView.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            child.layout(xoffset, yoff, xoffset + width, yoff + height);
            xoffset += gap + width;
            if ((i + 1) % 3 == 0) {
                xoffset = getLeftPaddingOffset();
                yoff += gap + height;
            }
        }
    }

    private void layoutSingle() {
        int yoff = getTopPaddingOffset();
        int xoffset = getLeftPaddingOffset();
        View singleMeasuredView = getChildAt(0);
        final int width = singleMeasuredView.getMeasuredWidth();
        final int height = singleMeasuredView.getMeasuredHeight();
        View child = getChildAt(0);
        child.layout(xoffset, yoff, width, height);
    }

    /**
     * With viewWidth 1000 and gap 12, each cell is (1000 - 24) / 3 = 325 px square. Five children
     * give rows = (5 - 1) / 3 = 1, so the view is 999 by 325 * 2 + 12 = 662.
     */
    private void measureGrid() {
        int wsize = ((viewWidth - gap * 2)) / 3;
        for (int i = 0; i < getChildCount(); ++i) {
            int wspec = MeasureSpec.makeMeasureSpec(wsize, MeasureSpec.EXACTLY);
            int hspec = MeasureSpec.makeMeasureSpec(wsize, MeasureSpec.EXACTLY);
            View child = getChildAt(i);
            child.measure(wspec, hspec);
        }
        int rows = (getChildCount() - 1) / 3;
        setMeasuredDimension(wsize * 3 + gap * 2, wsize * (rows + 1) + gap * rows);
    }

    private void measureSingle() {
        if (getChildCount() <= 0)
            return;
        int wspec = 0;
        int hspec = 0;
        switch (layoutMode) {
            case MODE_SQUARE:
                wspec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
                hspec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
                getChildAt(0).measure(wspec, hspec);
                setMeasuredDimension(viewWidth, viewWidth);
                break;
            case MODE_LANDSCAPE:
                wspec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
                // For viewWidth 1000 the height is (int) (1000 * 0.776 * 0.66529...) = 516.
                hspec = MeasureSpec.makeMeasureSpec((int) (viewWidth * RATIO * 0.6652920962199312), MeasureSpec.EXACTLY);
                getChildAt(0).measure(wspec, hspec);
                setMeasuredDimension(viewWidth, (int) (viewWidth * RATIO * 0.6652920962199312));
                break;
            case MODE_PORTRAIT:
                // Portrait ignores viewWidth and uses a fixed size converted by
                // DensityUtil2.designDpToPx.
                int width = DensityUtil2.designDpToPx(159.0f);
                int height = DensityUtil2.designDpToPx(239.0f);
                wspec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                hspec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                getChildAt(0).measure(wspec, hspec);
                setMeasuredDimension(width, height);
                break;
        }
    }

    /**
     * With viewWidth 1000 and gap 12 each cell is (1000 - 12) / 2 = 494, so two photos measure
     * 1000 by 494. When photoInfos holds neither 2 nor 4 entries, the size set by super.onMeasure
     * stays.
     */
    private void measureTwoOrFour() {
        int cellw = (int) ((viewWidth - gap) / 2);
        int wspec = MeasureSpec.makeMeasureSpec(cellw, MeasureSpec.EXACTLY);
        int hspec = MeasureSpec.makeMeasureSpec(cellw, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).measure(wspec, hspec);
        }
        if (photoInfos != null && photoInfos.size() > 0) {
            if (photoInfos.size() == 2) {
                setMeasuredDimension(cellw * 2 + gap, cellw);
            }
            if (photoInfos.size() == 4) {
                setMeasuredDimension(cellw * 2 + gap, cellw * 2 + gap);
            }
        }
    }

    /**
     * load images into the child views
     */

    private void loadImages(int placeholderres) {
        // Children are inflated one per photo in list order, so child i shows photoInfos.get(i).
        // This runs on every layout pass, so thumbnails are requested again each time.
        if(useUrlList){
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ImageView imageView = (ImageView) getChildAt(i).findViewById(R.id.iv_item);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadDontTransform(getContext(), photoInfos.get(i).getPhotothumburl(), imageView, placeholderres);
        }
    }

    /**
     * set the data set for this view
     *
     * @param photos
     * @param isCamera
     */
    public void setPhotos(List<DynamicPhotoInfo> photos, boolean isCamera) {
        // A null list leaves the current children and data unchanged. An empty list removes the
        // children but keeps the old photoInfos and itemCount; onMeasure and onLayout then return
        // early because there are no children.
        if (photos == null) {
            return;
        }
        removeAllViews();
        if (photos.isEmpty()) {
            return;
        }
        photoInfos = photos;
        itemCount = photos.size();
        // Layout mode is only recomputed for one photo, because only measureSingle reads it.
        if (itemCount == 1) {
            chooseLayoutMode(photos.get(0).getThumbw(), photos.get(0).getThumbh());
        }
        useUrlList = false;
        for (int i = 0; i < photos.size(); ++i) {
            View container = LayoutInflater.from(getContext())
                    .inflate(R.layout.dynamic_image_item, this, false);
            ImageView imageView = (ImageView) container.findViewById(R.id.iv_item);
            addView(container);
            // The listener keeps the index i, which matches the photo's position in the list.
            imageView.setOnClickListener(new PhotoClickListener(i));
        }
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() <= 0)
            return;

        int yoff = getTopPaddingOffset();
        int xoffset = getLeftPaddingOffset();
        View singleMeasuredView;
        final int width;
        final int height;

        View child;
        // itemCount picks the arrangement: one photo gets the rectangle placeholder, and two
        // photos are placed side by side.
        switch (itemCount) {
            case COUNT_1:
                layoutSingle();
                loadImages(R.drawable.dynamic_rectangle);
                break;
            case COUNT_2:
                singleMeasuredView = getChildAt(0);
                width = singleMeasuredView.getMeasuredWidth();
                height = singleMeasuredView.getMeasuredHeight();
                for (int i = 0; i < getChildCount(); ++i) {
                    child = getChildAt(i);
                    // With cells 494 wide and gap 12, the second child spans x = 506 to 1000.
                    child.layout(xoffset + width * i + gap * i, yoff, xoffset + width * (i + 1) + gap * i, height);
                }
                loadImages(R.drawable.dynamic_square);
                break;
            default:
                layoutGrid();
                loadImages(R.drawable.dynamic_square);
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a size from the parent's specs, and its width becomes viewWidth for
        // the helpers that run next.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() <= 0)
            return;

        viewWidth = getMeasuredWidth();

        // Only a count of 2 goes to measureTwoOrFour; a count of 4, like any count above 2, is
        // measured as the three-column grid.
        switch (itemCount) {
            case COUNT_1:
                measureSingle();
                break;
            case COUNT_2:
                measureTwoOrFour();
                break;
            default:
                measureGrid();
        }
    }

    public void setAsivClickListener(ClickCallback listener) {
        this.clickListener = listener;
    }

    public void setmContext(Context context) {
        this.context = context;
    }

    /**
     * Receives the clicked index, a URL, the list of item image views and the useUrlList flag.
     */
    public interface ClickCallback {
        void onPhotoClick(int position, String firstUrl, ArrayList<ImageView> imageList, boolean useUrlList);
    }

    public class PhotoClickListener implements OnClickListener {

        public int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                if (useUrlList) {
                    clickListener.onPhotoClick(position, firstUrl, imageViews, useUrlList);
                } else {
                    // The same imageViews list is cleared and refilled from the current children
                    // on every click, so the callback always sees this view's live items.
                    imageViews.clear();
                    for (int i = 0; i < getChildCount(); ++i) {
                        imageViews.add(((ImageView) getChildAt(i).findViewById(R.id.iv_item)));
                    }
                    clickListener.onPhotoClick(position, photoInfos.get(position).getPhotothumburl(), imageViews, useUrlList);
                }
            }
        }
    }

}
