/*
 * Lays out a list of image URLs as inflated item views: one image gets a single cell sized by
 * layoutMode, two sit side by side, and any other count fills rows of three equal squares.
 * setImages inflates one item per URL and gives each a click handler for its position; onMeasure
 * sizes the children from the container width, held in a static shared by all instances; onLayout
 * places them and then calls loadImages, which fetches each URL through GlideImageLoader unless
 * the refresh flag is set. Clicks report to an OnImageClickListener.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.DensityUtil2;

public class CommonAutoSoftImgView extends ViewGroup {

    // 单图布局模式
    public static final int MODE_SQUARE = 11;
    public static final int MODE_WIDTH = 12;
    public static final int MODE_HEIGHT = 13;
    // 图片张数
    public static final int COUNT_ONE = 1;
    public static final int COUNT_TWO = 2;
    public static final int COUNT_THREE = 3;
    public static final int COUNT_FOUR = 4;
    public static final int COUNT_FIVE = 5;
    public static final int COUNT_SIX = 6;
    public static final int COUNT_SEVEN = 7;
    public static final int COUNT_EIGHT = 8;
    public static final int COUNT_NINE = 9;
    private static final String TAG = "AutoSoftImgView";

    private static final String TAG_ALT = "AutoSoftImgView1";

    /**
     * Factor in the MODE_WIDTH height: container width times RATIO times a further constant.
     */
    private static float RATIO = 0.776f;

    /**
     * Static, so all instances share it; init sets it again from 4 dp on every construction.
     */
    private static int SPACING;            // 图片间的间隙

    /**
     * Static and shared by all instances: each onMeasure overwrites it with that view's measured
     * width before the measure helpers read it.
     */
    private static int CONTAINER_WIDTH;     // 宿主容器的宽度

    private View iv_item;
    /**
     * When true, loadImages fetches nothing and clicks pass the tag field instead of a URL.
     */
    private boolean isRefreshing;

    private String tag;

    /**
     * Read only for a single image; setImages sets it to MODE_HEIGHT through decideLayoutMode(0,
     * 0).
     */
    private int layoutMode = MODE_HEIGHT;

    /**
     * Picks the measure and layout branch. An empty list in setImages leaves the old count, but
     * both passes return early with no children.
     */
    private int imageCount = 0;

    /**
     * Rebuilt from the children on each non-refreshing click and handed to the listener.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    private OnImageClickListener listener;

    private List<String> imageUrls;

    private Context mContext;

    public CommonAutoSoftImgView(Context context) {
        super(context);
        init();
    }

    public CommonAutoSoftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonAutoSoftImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 设置图片间的距离
        SPACING = DensityUtil2.dpToPx(4.0F);

    }

    /**
     * 决定图片的布局
     *
     * @param width
     * @param height
     */
    private void decideLayoutMode(int width, int height) {
        // Zero width or height falls back to MODE_HEIGHT; setImages passes 0, 0, so a single image
        // takes this branch.
        if (width == 0 || height == 0) {
            layoutMode = MODE_HEIGHT;
            return;
        }
        if (width == height) {
            layoutMode = MODE_SQUARE;
        }

        if (width > height) {
            layoutMode = MODE_WIDTH;
        }

        if (width < height) {
            layoutMode = MODE_HEIGHT;
        }
    }


    /**
     * 多张图片的layout，每三个一行
     */
    private void layoutRows() {
        // Every child gets the first child's measured size, with SPACING between cells. Example
        // with cell 352 and spacing 12: after i = 2 the row wraps, so child 3 starts at top 364
        // with left back at the offset.
        final int paddingTop = getTopPaddingOffset();
        final int paddingLeft = getLeftPaddingOffset();
        // 子节点宽度
        final int width = getChildAt(0).getMeasuredWidth();
        // 子节点高度
        final int height = getChildAt(0).getMeasuredHeight();
        // 当前左边距
        int currentLeft = paddingLeft;
        // 当前上边距
        int currentTop = paddingTop;

        // 遍历所有子节点, 根据子节点的测量结果布局, 每三个一行
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(currentLeft, currentTop, currentLeft + width,
                    currentTop + height);
            // After every third child, wrap to the start of the next row.
            if ((i + 1) % 3 == 0) {
                currentLeft = paddingLeft;
                currentTop += height + SPACING;
            } else {
                currentLeft += width + SPACING;
            }
        }
    }

    /**
     * 当只有一张图片进行布局
     */
    private void layoutSingle() {
        // 获取内边距偏移
        final int paddingTop = getTopPaddingOffset();
        final int paddingLeft = getLeftPaddingOffset();

        // 子节点宽度
        final int width = getChildAt(0).getMeasuredWidth();
        // 子节点高度
        final int height = getChildAt(0).getMeasuredHeight();
        LogUtil.logPrint(TAG, "layout " + width + "-----" + height);

        getChildAt(0).layout(paddingLeft, paddingTop, width, height);
    }


    /**
     * 对图片进行测量
     */
    private void measureGrid() {
        // 注意此处计算时并未考虑父容器的内边距的影响
        final int NUM_COLUMN = 3;
        // 子View(图片)的宽高
        final int chiledLayoutWidth = (CONTAINER_WIDTH - SPACING * 2) / NUM_COLUMN;
        // Cells are square, one third of the container width after two gaps. Example: width 1080
        // and SPACING 12 give (1080 - 24) / 3 = 352.
        final int childLayoutHeight = (CONTAINER_WIDTH - SPACING * 2) / NUM_COLUMN;

        // 遍历所有子节点, 并对所有子节点进行测量
        for (int i = 0; i < getChildCount(); ++i) {
            // 调用子节点(图片)的测量方法, 传入图片的测量参数
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(chiledLayoutWidth,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childLayoutHeight,
                            MeasureSpec.EXACTLY));
        }

        // 根据子View(图片)数量, 设置容器的测量宽高
        final int rows = (getChildCount() - 1) / NUM_COLUMN;
        // rows counts rows beyond the first: 5 children give (5 - 1) / 3 = 1, so height 352 * 2 +
        // 12 = 716 and width 352 * 3 + 24 = 1080.
        setMeasuredDimension(
                chiledLayoutWidth * NUM_COLUMN + SPACING * (NUM_COLUMN - 1),
                chiledLayoutWidth * (rows + 1) + SPACING * rows);
    }

    /**
     * 只有一张图片时进行测量
     */

    private void measureSingle() {

        if (getChildCount() <= 0) {
            return;
        }
        switch (layoutMode) {
            case MODE_SQUARE:
                // 如果仅有一张图片,宽和高均为容器宽度
                // 子View(图片)的宽高
                final int chiledLayoutWidth1 = MeasureSpec.makeMeasureSpec(CONTAINER_WIDTH, MeasureSpec.EXACTLY);
                final int childLayoutHeight1 = MeasureSpec.makeMeasureSpec(CONTAINER_WIDTH, MeasureSpec.EXACTLY);
                // 调用子节点(图片)的测量方法, 传入图片的测量参数
                getChildAt(0).measure(chiledLayoutWidth1, childLayoutHeight1);
                setMeasuredDimension(CONTAINER_WIDTH, CONTAINER_WIDTH);
                LogUtil.logPrint(TAG, "measuretone ONE_SQUARE_--------" + CONTAINER_WIDTH + "---------------"
                        + CONTAINER_WIDTH);

                break;
            case MODE_WIDTH:

                // 宽图：宽为容器宽度，高按比例缩放

                // 子View(图片)的宽高
                final int chiledLayoutWidth2 = MeasureSpec.makeMeasureSpec(CONTAINER_WIDTH, MeasureSpec.EXACTLY);
                // Height is the container width scaled by RATIO and the fixed factor, truncated to
                // int, and used for both child and container.
                final int childLayoutHeight2 = MeasureSpec.makeMeasureSpec(
                        (int) (CONTAINER_WIDTH * RATIO * 0.6652920962199312),
                        MeasureSpec.EXACTLY);
                // 调用子节点(图片)的测量方法, 传入图片的测量参数
                getChildAt(0).measure(chiledLayoutWidth2, childLayoutHeight2);
                setMeasuredDimension(CONTAINER_WIDTH, (int) (CONTAINER_WIDTH * RATIO * 0.6652920962199312));
                LogUtil.logPrint(TAG, "measuretone  ONE_WIDTH _--------" + CONTAINER_WIDTH + "---------------"
                        + (int) (CONTAINER_WIDTH * RATIO * 0.6652920962199312));

                break;
            case MODE_HEIGHT:
                // 高图：设置为固定的宽高
                final int tempItemHeight = DensityUtil2.dpToPx(239.0F);
                final int tempItemWidth = DensityUtil2.dpToPx(159.0F);

                LogUtil.logPrint(TAG, "measuretone ONE_HEIGHT_--------" + tempItemWidth + "---------------" + tempItemHeight);

                getChildAt(0).measure(
                        MeasureSpec.makeMeasureSpec(tempItemWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(tempItemHeight, MeasureSpec.EXACTLY));
                setMeasuredDimension(tempItemWidth, tempItemHeight);
                break;
            default:
                break;
        }
    }

    /**
     * 二张图片时
     */
    private void measureByCount() {
        // 每列宽度为容器宽度减去间隙后的一半
        final int COLUMN_WIDTH = (CONTAINER_WIDTH - SPACING) / 2;
        // 注意此处计算时并未考虑父容器的内边距的影响
        final int chiledLayoutWidth = MeasureSpec.makeMeasureSpec(COLUMN_WIDTH, MeasureSpec.EXACTLY);
        final int childLayoutHeight = MeasureSpec.makeMeasureSpec(COLUMN_WIDTH, MeasureSpec.EXACTLY);

        // 遍历所有子节点, 并对所有子节点进行测量
        for (int i = 0; i < getChildCount(); ++i) {
            // 调用子节点(图片)的测量方法, 传入图片的测量参数
            getChildAt(i).measure(chiledLayoutWidth, childLayoutHeight);
        }

        // Children are already measured; the container size is set only for two or four URLs,
        // otherwise the size from super.onMeasure stands.
        if (imageUrls == null || imageUrls.size() <= 0)
            return;

        // 根据子View(图片)数量, 设置容器的测量宽高
        // 两张：一行
        if (imageUrls.size() == 2) {

            // Two columns plus one gap: 534 * 2 + 12 = 1080.
            setMeasuredDimension(COLUMN_WIDTH * 2 + SPACING, COLUMN_WIDTH);

        }
        if (imageUrls.size() == 4) {
            // 四张：两行两列
            setMeasuredDimension(COLUMN_WIDTH * 2 + SPACING, COLUMN_WIDTH * 2 + SPACING);
        }
    }


    /**
     * 加载图片
     */
    private void loadImages() {

        // While refreshing, the item views keep whatever they already show.
        if (isRefreshing) {
            return;
        } else {
            // Runs on every layout pass, so each relayout asks GlideImageLoader again; child i
            // takes imageUrls.get(i), the order setImages added them in.
            for (int i = 0; i < getChildCount(); i++) {
                ImageView iv = (ImageView) getChildAt(i).findViewById(R.id.iv_item);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageLoader.loadDontTransform(getContext(), imageUrls.get(i), iv, R.drawable.anthor_moren);
            }
        }
    }

    /**
     * 设置要显示的图片地址
     */
    public void setImages(List<String> imageUrls, boolean isRefreshing) {
        // null keeps the current children; an empty list removes them and returns without storing
        // the list or redrawing.
        if (imageUrls == null) return;
        removeAllViews();
        if (imageUrls.isEmpty()) {
            return;
        } else {
            this.imageUrls = imageUrls;
            imageCount = imageUrls.size();
            if (imageCount == 1) {
                decideLayoutMode(0, 0);
            }
            this.isRefreshing = isRefreshing;

            // 显示需要几个
            for (int i = 0; i < imageUrls.size(); i++) {
                LogUtil.logPrint(TAG, "SIZE COUNT" + imageUrls.size());
                // Inflated with attachToRoot false so the item's layout params are made for this
                // group, then added explicitly.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_image_item, this, false);

                ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
                addView(view);
                // Each handler keeps its loop index, which becomes the reported position.
                imageView.setOnClickListener(new ImageClickHandler(i));
            }
        }

        // addView already requests a new layout; this only asks for a redraw.
        invalidate();
    }


    @Override
    public void onLayout(boolean changed, int l, int t,
                            int r, int b) {
        if (getChildCount() <= 0) {
            return;
        }
        LogUtil.logPrint(TAG, "onLayout");
        final int paddingTop = getTopPaddingOffset();
        final int paddingLeft = getLeftPaddingOffset();
        // 根据图片数量进行布局
        switch (imageCount) {
            // Branches on the count stored by setImages, not on getChildCount.
            case COUNT_ONE:
                // 单张图片
                layoutSingle();
                break;
            // Child i spans from the offset plus i * (width + SPACING) to that plus width; with
            // width 534 and spacing 12, child 1 runs from 546 to 1080.
            case COUNT_TWO:
                // 子节点宽度
                final int width = getChildAt(0).getMeasuredWidth();
                // 子节点高度
                final int height = getChildAt(0).getMeasuredHeight();
                // 当前左边距
                int currentLeft = paddingLeft;
                // 当前上边距
                int currentTop = paddingTop;
                // 两张图片排成一行
                for (int i = 0; i < getChildCount(); ++i) {
                    getChildAt(i).layout(currentLeft + i * width + i * SPACING, currentTop, currentLeft + (i + 1)
                            * width + i * SPACING, height);
                }
                break;
            // Four, and every count other than one or two, use rows of three.
            case COUNT_FOUR:
                layoutRows();
                break;
            default:
                layoutRows();
                break;
        }
        // Images load after every layout, once the children have their final sizes.
        loadImages();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a size from the specs first, so getMeasuredWidth gives the width
        // the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() <= 0) {
            return;
        }
        LogUtil.logPrint(TAG, "onMeasure");
        // Written to the static before any helper runs, since they all read it.
        CONTAINER_WIDTH = getMeasuredWidth();
        // One image uses measureSingle, two use measureByCount, and every other count, four
        // included, uses the three-column grid.
        switch (imageCount) {
            case COUNT_ONE://一张图
                measureSingle();
                break;
            case COUNT_TWO:
                measureByCount();
                break;
            default:
                measureGrid();
                break;
        }
    }

    public void setAsivClickListener(OnImageClickListener asivClickListener) {
        this.listener = asivClickListener;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Receives the tapped position, its URL (or the tag field while refreshing), the item
     * ImageViews and the refresh flag.
     */
    public static interface OnImageClickListener {
        public abstract void onImageClick(int position, String url, ArrayList<ImageView> imageViews, boolean isRefreshing);
    }

    /**
     * Bound to one position when setImages inflates the item.
     */
    public class ImageClickHandler implements View.OnClickListener {
        public int position;

        public ImageClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // While refreshing, the tag field is passed in place of a URL, and imageViews goes
                // out as last filled, without being rebuilt.
                if (isRefreshing) {
                    listener.onImageClick(position, tag, imageViews, isRefreshing);
                } else {
                    // Rebuilt from the current children, in child order, so positions match the
                    // views on screen.
                    imageViews.clear();
                    for (int i = 0; i < getChildCount(); i++) {
                        imageViews.add((ImageView) getChildAt(i).findViewById(R.id.iv_item));
                    }
                    listener.onImageClick(position, imageUrls.get(position), imageViews, isRefreshing);
                }
            }
        }
    }

}
