/*
 * Builds a popup list of quick chat phrases and places it above an anchor view. show inflates the
 * layout, fills and sizes the RecyclerView from getHotWords, and creates the PopupWindow without
 * displaying it; showAbove must be called afterwards to put it on screen. Tapping a row dismisses
 * the popup, copies the phrase into the popup's own EditText and hands that EditText to the
 * registered listener. The list height worked out in setupRecycler is kept in popupHeight and
 * reused by showAbove to place the window.
 */
package app.ui.popup2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.MBLiveHotAdapter;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.bean.HotWordListBean;

import java.util.ArrayList;
import java.util.List;

import app.util.AppNavigator;

public class HotWordPopup {

    /**
     * Created by the first show call; dismiss never clears it, so later show calls return early
     * and showAbove keeps reusing this same window.
     */
    private PopupWindow popupWindow;
    private EditText contentEditText;
    private RecyclerView hotRecyclerView;
    private Context context;
    private int popupHeight;

    /**
     * Alpha 1 restores the window and clears FLAG_DIM_BEHIND; any other value also turns dimming
     * on. setAttributes writes the changed alpha back so it takes effect.
     */
    private void setWindowAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    /**
     * Rounds to the nearest pixel: at density 3.0, 36 dp gives 36*3+0.5 = 108.5, truncated to 108.
     */
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Starts with three built-in phrases and replaces them wholesale only when loadHotWords
     * returns a non-null bean with a non-empty data list; a null or empty result keeps the
     * defaults.
     */
    private List<String> getHotWords() {
        List<String> list = new ArrayList<>();
        list.add("666");
        list.add("哈哈哈");
        list.add("主播好漂亮!");

        HotWordListBean hotWordListBean = AppNavigator.loadHotWords();
        if (hotWordListBean != null && hotWordListBean.getData() != null && hotWordListBean.getData().size() > 0) {
            list.clear();
            for (HotWord hotWord : hotWordListBean.getData()) {
                list.add(hotWord.getChatWord());
            }
        }
        return list;
    }

    private void initViews(View contentView) {
        contentEditText = contentView.findViewById(R.id.et_content);
        hotRecyclerView = contentView.findViewById(R.id.rv_hot);

        setupRecycler();
        setupListeners();
    }

    private void setupRecycler() {
        List<String> list = getHotWords();
        android.view.ViewGroup.LayoutParams layoutParams = hotRecyclerView.getLayoutParams();
        // Each row is budgeted 36 dp and the list is capped at five rows, 180 dp: the three
        // defaults give 108 dp, eight loaded words still give 180 dp and scroll, and an empty list
        // gives height 0.
        if (list.size() >= 5){
            popupHeight = dpToPx(context, 180);
        }else {
            popupHeight = dpToPx(context, list.size()*36);
        }
        // 根据列表大小动态调整高度
        layoutParams.height = popupHeight;
        hotRecyclerView.setLayoutParams(layoutParams);


        final MBLiveHotAdapter adapter = new MBLiveHotAdapter();
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        hotRecyclerView.setAdapter(adapter);
        adapter.setData(list);

        // Dismisses first, then, only when a callback is set, writes the tapped phrase into the
        // popup's EditText and passes that EditText on; without a callback the tap just closes the
        // popup.
        adapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListner(View itemView, int position) {
                dismiss();
                if (callback != null){
                    contentEditText.setText((CharSequence) adapter.getDatas().get(position));
                    callback.onSelected(contentEditText);
                }
            }
        });
    }

    private void setupListeners() {
    }

    /**
     * Casts the content view's context to Activity, so show must have been given an Activity
     * context or this throws ClassCastException.
     */
    private void setBgAlpha(float bgAlpha){
        setWindowAlpha((Activity) popupWindow.getContentView().getContext(), bgAlpha);
    }
    public void show(Context context) {
        if (popupWindow != null) {
            return;
        }

        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_mblive_hot, null, false);
        initViews(contentView);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBgAlpha(1f);
            }
        });
    }
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public interface OnHotWordSelectedListener {
        void onSelected(EditText editText);
    }
    private OnHotWordSelectedListener callback;
    public void setCallback(OnHotWordSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * Requires show to have run first, since popupWindow is used directly. The left edge sits at
     * the anchor's screen x and the top at anchor y minus popupHeight minus 10 dp; for example
     * anchor y 1500, three rows (324 px at density 3) and 10 dp (30 px) give y 1146.
     */
    public void showAbove(View anchorView) {

        // 获取锚点View在屏幕上的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];

        // 获取popupWindow的内容View
        View contentView = popupWindow.getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        // 计算显示位置：y在View的上方
        float x = anchorX;
        float y = anchorY - this.popupHeight - dpToPx(context, 10);

        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, (int) x, (int) y);
        setBgAlpha(1f);
    }
}
