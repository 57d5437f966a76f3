/*
 * Overlay that shows one placeholder page (loading, empty, network error, server error or custom
 * empty) and hides itself when the real content should show. Each show method sets state and
 * inflates that state's layout on first use, adding it at index 0. It then binds image, text and a
 * click handler that forwards to OnRefreshListener, and calls updateVisibility so only the
 * matching child is visible. Layout and image resources come from styled attributes read once in
 * the constructor, with built-in defaults.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;

public class StateView extends LinearLayout {

    // 五种状态
    private static final int STATE_CONTENT = 0; // 默认状态
    private static final int STATE_LOADING = 1; // 加载状态
    private static final int STATE_EMPTY = 2; // 空数据状态
    private static final int STATE_NETWORK_ERROR = 3; // 网络错误状态
    private static final int STATE_SERVER_ERROR = 4; // 服务异常状态
    private static final int STATE_CUSTOM_EMPTY = 5; //空页面状态

    /**
     * Shares value 0 with STATE_CONTENT, so a fresh instance counts as being in the content state.
     */
    private static final int STATE_NONE = 0; // 根状态

    private Context context;

    private int state = STATE_NONE;
    // 加载中的layout id
    private int loadingLayoutId;

    private int emptyLayoutId;

    private int networkErrorLayoutId;

    private int serverErrorLayoutId;

    private int customEmptyLayoutId;

    private int emptyImageId;

    private int networkErrorImageId;

    private int serverErrorImageId;

    private int customEmptyImageId;

    private int textColor;

    // 文本字号
    private int textSize;

    private int emptyBackgroundColor;

    private View loadingView;

    private View emptyView;

    private View networkErrorView;

    private View serverErrorView;

    private View customEmptyView;

    private LinearLayout totalLayout;

    private ImageView imageView;

    private TextView contentText;

    private LayoutInflater inflater;

    private ViewGroup.LayoutParams layoutParams;

    // 父视图的点击监听
    private OnRefreshListener refreshListener;

    public StateView(@NonNull Context context) {
        this(context, null);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by index into the StateView styleable, and the array must be
        // recycled after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        // This flag picks between the two families of default layouts for every state whose layout
        // attribute is absent.
        boolean isTop = typedArray.getBoolean(7, false);
        loadingLayoutId = typedArray.getResourceId(8, isTop ? R.layout.layout_for_loading_view_top : R.layout.layout_for_loading_view);
        // Empty, network, server and custom states may share one default layout resource, but each
        // still inflates its own separate view.
        emptyLayoutId = typedArray.getResourceId(2, isTop ? R.layout.layout_for_state_view_top : R.layout.layout_for_state_view);
        networkErrorLayoutId = typedArray.getResourceId(6, isTop ? R.layout.layout_for_state_view_top : R.layout.layout_for_state_view);
        serverErrorLayoutId = typedArray.getResourceId(5, isTop ? R.layout.layout_for_state_view_top : R.layout.layout_for_state_view);
        customEmptyLayoutId = typedArray.getResourceId(10, isTop ? R.layout.layout_for_state_view_top : R.layout.layout_for_state_view);
        emptyImageId = typedArray.getResourceId(1, R.drawable.icon_empty_box);
        networkErrorImageId = typedArray.getResourceId(3, R.drawable.rank_nodate);
        serverErrorImageId = typedArray.getResourceId(4, R.drawable.rank_nodate);
        customEmptyImageId = typedArray.getResourceId(9, R.drawable.icon_empty_box);
        textColor = typedArray.getColor(11, 0xFF999999);
        // The default text size is 13 dp converted to pixels through dpToPx, and applyText applies
        // it in pixel units.
        textSize = typedArray.getDimensionPixelSize(12, dpToPx(context, 13));
        emptyBackgroundColor = typedArray.getColor(0,Color.WHITE);
        typedArray.recycle();

        inflater = LayoutInflater.from(context);
        // One MATCH_PARENT params object is passed to addView for every state view and is later
        // edited by setHeightMode.
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // 加载图片
    private void loadImage(ImageView imageView, int imageId) {
        // An id of -1 leaves the current image unchanged.
        if (imageView == null || imageId == -1) return;
        imageView.setImageResource(imageId);
    }

    // 设置文本显示
    private void applyText(TextView content, String message) {
        // With a null or empty message, text, colour and size are all left as they were, so text
        // from a previous call stays shown.
        if (content == null || TextUtils.isEmpty(message)) return;
        content.setText(message);
        content.setTextColor(textColor);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * STATE_CONTENT hides the whole overlay; any other state shows it and leaves only that state's
     * child visible, skipping children not yet inflated.
     */
    private void updateVisibility() {
        if (context == null) return;
        if (state == STATE_CONTENT) {
            // 显示内容时隐藏自身
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (loadingView != null)
                loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            if (emptyView != null)
                emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
            if (networkErrorView != null)
                networkErrorView.setVisibility(
                        state == STATE_NETWORK_ERROR ? VISIBLE : GONE);
            if (serverErrorView != null)
                serverErrorView.setVisibility(
                        state == STATE_SERVER_ERROR ? VISIBLE : GONE);
            if (customEmptyView != null)
                customEmptyView.setVisibility(
                        state == STATE_CUSTOM_EMPTY ? VISIBLE : GONE);
        }
    }

    // 设置允许点击的View屏幕监听器
    private void setOnClick(View clickView) {
        if (clickView == null) return;
        // Each show call replaces the previous listener; refreshListener is read at click time, so
        // a listener set after showing still receives clicks.
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefreshView();
                }
            }
        });
    }

    // dp转px
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 13 dp at density 2.75 is
        // 35.75, plus 0.5 is 36.25, giving 36.
        return (int) (dp * scale + 0.5f);
    }

    // 空数据的默认界面
    public void showEmpty() {
        showEmpty(getResources().getString(R.string.sv_empty));
    }

    // 空数据时显示在父视图上的View,使用默认图片
    // 如需自定义文字 请调用此方法
    public void showEmpty(String msg) {
        if (context == null) return;
        state = STATE_EMPTY;

        // The empty page is inflated once and reused; later calls only rebind the image, text and
        // click handler.
        if (emptyView == null) {
            emptyView = inflater.inflate(emptyLayoutId, null);
            addView(emptyView, 0, layoutParams);
        }
        // 在XML布局文件中,必须把地板View的id设置成 ll_total
        totalLayout = (LinearLayout) emptyView.findViewById(R.id.ll_total);
        imageView = (ImageView) emptyView.findViewById(R.id.iv_show);
        contentText = (TextView) emptyView.findViewById(R.id.tv_content);
        // Both the inner page and this overlay take emptyBackgroundColor, so a value set by
        // setSvEmptyBgColor shows on the next showEmpty call.
        totalLayout.setBackgroundColor(emptyBackgroundColor);
        setBackgroundColor(emptyBackgroundColor);

        setOnClick(totalLayout);
        loadImage(imageView, emptyImageId);
        applyText(contentText, msg);
        updateVisibility();
    }

    //空数据时显示在父视图上的View,使用自定义的图片和文字
    public void showEmpty(String msg, int drawableId) {
        // Same flow as showEmpty(String), but with the caller's drawable instead of emptyImageId.
        if (context == null) return;
        state = STATE_EMPTY;

        if (emptyView == null) {
            emptyView = inflater.inflate(emptyLayoutId, null);
            addView(emptyView, 0, layoutParams);
        }
        totalLayout = (LinearLayout) emptyView.findViewById(R.id.ll_total);
        imageView = (ImageView) emptyView.findViewById(R.id.iv_show);
        contentText = (TextView) emptyView.findViewById(R.id.tv_content);
        totalLayout.setBackgroundColor(emptyBackgroundColor);
        setBackgroundColor(emptyBackgroundColor);

        setOnClick(totalLayout);
        loadImage(imageView, drawableId);
        applyText(contentText, msg);
        updateVisibility();
    }

    // 网络出错的默认界面
    public void showNetworkError() {
        // Uses a built-in literal message rather than a string resource, unlike the other default
        // overloads.
        showNetworkError("信号找不到了T T");
    }

    /* 网络出错 */
    public void showNetworkError(String msg) {
        if (context == null) return;
        state = STATE_NETWORK_ERROR;

        if (networkErrorView == null) {
            networkErrorView = inflater.inflate(networkErrorLayoutId, null);
            addView(networkErrorView, 0, layoutParams);
        }
        // totalLayout, imageView and contentText are re-pointed to whichever page was shown last;
        // unlike showEmpty, the background colour is not changed here.
        totalLayout = (LinearLayout) networkErrorView.findViewById(R.id.ll_total);
        imageView = (ImageView) networkErrorView.findViewById(R.id.iv_show);
        contentText = (TextView) networkErrorView.findViewById(R.id.tv_content);

        setOnClick(totalLayout);
        loadImage(imageView, networkErrorImageId);
        applyText(contentText, msg);
        updateVisibility();
    }

    // 服务异常的默认界面
    public void showServerError() {
        showServerError(getResources().getString(R.string.sv_error_server));
    }

    /* 服务器异常 */
    public void showServerError(String msg) {
        if (context == null) return;
        state = STATE_SERVER_ERROR;
        // Mirrors showNetworkError, using the server-error layout and image.
        if (serverErrorView == null) {
            serverErrorView = inflater.inflate(serverErrorLayoutId, null);
            addView(serverErrorView, 0, layoutParams);
        }
        totalLayout = (LinearLayout) serverErrorView.findViewById(R.id.ll_total);
        imageView = (ImageView) serverErrorView.findViewById(R.id.iv_show);
        contentText = (TextView) serverErrorView.findViewById(R.id.tv_content);

        setOnClick(totalLayout);
        loadImage(imageView, serverErrorImageId);
        applyText(contentText, msg);
        updateVisibility();
    }

    // 加载中界面
    public void showLoading() {
        showLoading(getResources().getString(R.string.sv_loading));
    }

   //加载中的提示
    public void showLoading(String msg) {
        if (context == null) return;
        state = STATE_LOADING;
        if (loadingView == null) {
            loadingView = inflater.inflate(loadingLayoutId, null);
            addView(loadingView, 0, layoutParams);
        }
        // The loading page binds only a text view with id tv_loading; it gets no image and no
        // click handler, so taps do not trigger a refresh.
        TextView mTextView = (TextView) loadingView.findViewById(R.id.tv_loading);
        applyText(mTextView, msg);

        updateVisibility();
    }

    // 自定义的界面
    public void showCustomEmpty() {
        // Falls back to customEmptyImageId and the same default text as showEmpty.
        showCustomEmpty(customEmptyImageId, getResources().getString(R.string.sv_empty));
    }

    public void showCustomEmpty(int resId, String msg) {
        if (context == null) return;
        state = STATE_CUSTOM_EMPTY;
        if (customEmptyView == null) {
            customEmptyView = inflater.inflate(customEmptyLayoutId, null);
            addView(customEmptyView, 0, layoutParams);
        }
        totalLayout = (LinearLayout) customEmptyView.findViewById(R.id.ll_total);
        imageView = (ImageView) customEmptyView.findViewById(R.id.iv_show);
        contentText = (TextView) customEmptyView.findViewById(R.id.tv_content);

        setOnClick(totalLayout);
        // resId is used as given; passing -1 keeps the image from the previous showing.
        loadImage(imageView, resId);
        applyText(contentText, msg);
        updateVisibility();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // When declared in XML, the overlay starts hidden in the content state until a show method
        // is called.
        showContent();
    }

    // 显示内容
    public void showContent() {
        if (context == null) return;
        state = STATE_CONTENT;
        updateVisibility();
    }

    public void setHeightMode(boolean mode) {
        // These literals equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT; true makes
        // the pages fill the overlay, false lets them wrap their content.
        final int matchParent = -1;
        final int wrapContent = -2;
        int height = mode ? matchParent : wrapContent;
        try {
            if (layoutParams != null) {
                layoutParams.height = height;
                // Only the loading view, if already inflated, gets the new height now; pages
                // inflated later are added with the edited layoutParams.
                if (loadingView != null) {
                    loadingView.setLayoutParams(generateLayoutParams(layoutParams));
                }
                requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置父视图的点击事件
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    // 刷新回调接口
    public interface OnRefreshListener {
        void onRefreshView();
    }

    // 设置空页面的背景颜色
    public void setSvEmptyBgColor(int color){
        // Affects only later showEmpty calls; a page already on screen keeps its old colour.
        this.emptyBackgroundColor = color;
    }

}
