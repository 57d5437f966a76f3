package app.ui.popup2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the small anchored popups (time choice, play choice, chat type, help notes). A
 * subclass gives its layout in the layout hook (initLayout / setupLayout / setLayoutResource),
 * finds its views in the view hook (bindView / bindViews / initViews) and attaches its listeners
 * in the listener hook (bindListeners / bindClickListeners); the popup is built from them on the
 * first show. Choices are reported through the click-type or content listener.
 *
 * @param <T> the subclass, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup<T>> implements PopupWindow.OnDismissListener {

    /** A choice reported as a number. */
    public interface OnPopupClickListener {
        void onClickType(int type);
    }

    /** A choice reported as its text. */
    public interface OnContentClickListener {
        void onContentClick(String content);
    }

    protected Context context;
    protected PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private View anchorView;
    private boolean focusable = true;
    private boolean outsideTouchable = true;

    protected OnPopupClickListener clickTypeListener;
    protected OnPopupClickListener onClickTypeListener;
    protected OnContentClickListener contentClickListener;

    protected void setContext(Context context) {
        this.context = context;
    }

    // ---- configuration used by the layout hook

    protected T setContentView(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return (T) this;
    }

    protected T setContentView(View view) {
        this.contentView = view;
        this.layoutId = 0;
        return (T) this;
    }

    public T setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return (T) this;
    }

    /** Focusable, and dismissed by a touch outside. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusable = enable;
        this.outsideTouchable = enable;
        return (T) this;
    }

    // ---- hooks: a subclass overrides one name of each

    public void initLayout() {
    }

    public void setupLayout() {
    }

    public void setLayoutResource() {
    }

    public void bindView(View view, T popup) {
    }

    public void bindViews(View view, T popup) {
    }

    public void initViews(View view, T popup) {
    }

    /** Brings tab or state colours up to date once the views exist. */
    public void updateTabColors() {
    }

    public void bindListeners() {
    }

    public void bindClickListeners() {
    }

    /** Called when the popup closes. */
    public void onDismissPopup() {
    }

    @Override
    public void onDismiss() {
        onDismissPopup();
    }

    // ---- listeners and anchor

    public T setOnPopupClickListener(OnPopupClickListener listener) {
        this.clickTypeListener = listener;
        this.onClickTypeListener = listener;
        return (T) this;
    }

    public T setOnContentClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
        return (T) this;
    }

    public T setAnchor(View anchor) {
        this.anchorView = anchor;
        return (T) this;
    }

    public T setAnchorView(View anchor) {
        return setAnchor(anchor);
    }

    public T attachTo(View anchor) {
        return setAnchor(anchor);
    }

    // ---- building and showing

    private void build() {
        if (popupWindow != null) {
            return;
        }
        initLayout();
        setupLayout();
        setLayoutResource();
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setOnDismissListener(this);
        T self = (T) this;
        bindView(contentView, self);
        bindViews(contentView, self);
        initViews(contentView, self);
        updateTabColors();
        bindListeners();
        bindClickListeners();
    }

    /** Builds the popup (once) without showing it. */
    public T apply() {
        build();
        return (T) this;
    }

    /** Shows the popup under its anchor. */
    public void showPopup() {
        build();
        if (anchorView != null && anchorView.getWindowToken() != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    public void show() {
        showPopup();
    }

    /** Lets a built popup be shown again as new (subclasses clear their own state too). */
    public T reset() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return (T) this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public <V extends View> V findViewById(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }
}
