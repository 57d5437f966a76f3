/*
 * Shows a four-digit code entry as four masked boxes with a blinking cursor bar, all backed by one
 * EditText from the inflated layout. Each text change in that EditText updates editContent and
 * currentIndex, redraws the dots and bars, and calls completeListener when exactly codeLength
 * characters are present. A handler posted on attach toggles the bar every blinkInterval
 * milliseconds until detach. Static helpers read and write the private state from outside, and
 * further methods show or hide the soft keyboard.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ixvavel.sixninexiu.R;

public class VerificationCodeView extends RelativeLayout {

    private Context context;
    private TextView[] codeViews;
    /**
     * One bar per box; updateIndicators shows at most one of them, chosen by currentIndex.
     */
    private View indicator1, indicator2, indicator3, indicator4;
    private EditText codeInput;             // 输入框
    private int currentIndex;               // 光标位置
    private String editContent;             // 输入的内容
    /**
     * Static, so every instance shares it; bindViews fills exactly four boxes, so a larger value
     * would leave array slots null for the loops that run to codeLength.
     */
    private static int codeLength = 4;      // 验证码的长度，目前默认为4
    /**
     * Starts false, so the first blink tick shows the bar rather than hiding it.
     */
    private boolean cursorVisible;          // 光标显示与否的标志位
    private long blinkInterval = 500;       // 光标闪烁的间隔时间

    public VerificationCodeView(Context context) {
        super(context);
        this.context = context;
        // Every constructor inflates the layout and adds the watcher, so the bound views are
        // non-null once construction ends.
        initView();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Null until the first text change, because the field has no initial value; reset sets it to
     * an empty string.
     */
    public String getEditContent() {
        return editContent;
    }

    /**
     * 将视图的各状态恢复为初始状态
     */
    public void reset() {

        editContent = "";
        // setText fires the watcher synchronously, which already clears the boxes and bars; the
        // steps below then set the same state directly.
        codeInput.setText("");
        currentIndex = 0;

        for(int i = 0; i < codeLength; ++i) {
            codeViews[i].setText("");
        }
        // With currentIndex 0 this shows only the first bar.
        updateIndicators();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Passing this as root attaches the layout's children to this RelativeLayout, and inflate
        // returns that root, so the lookups in bindViews search this view.
        View loginView = LayoutInflater.from(context)
                .inflate(R.layout.verification_code_view, this);
        // Views are bound before the listener is added because the listener reads codeInput.
        bindViews(loginView);
        initInputListener();
    }

    /**
     * 初始化验证码的监听，用于动态展示验证码
     */
    private void initInputListener() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入值为空时光标位置为起始索引编号，否则为内容长度的编号（相对于textView的edit_cursor来说）
                editContent = codeInput.getText().toString();
                // Typing "12" gives currentIndex 2, so the third bar shows and boxes 0 and 1 get a
                // dot.
                currentIndex = TextUtils.isEmpty(editContent) ? 0 : editContent.length();
                updateIndicators();     // 根据索引位置更新光标
                // Boxes past the text length are blanked so a deletion removes its dot.
                for(int i = 0; i < codeLength; ++i) {
                    if(i < editContent.length()) {
                        codeViews[i].setText("•");
                    } else {
                        codeViews[i].setText("");
                    }
                }
                // 监听验证码的输入过程，4位数字都输入完成后回调completeListener接口
                if(completeListener == null || editContent.length() != codeLength) {
                    return;
                }
                // 回调completeListener接口，并传入输入的4位数字
                completeListener.onCompleteInput(editContent);
            }
        });
    }

    /**
     * 根据传入的View对象组装实例
     */
    private void bindViews(View rootView) {
        // The array length follows codeLength, but the four lookups below are fixed.
        codeViews = new TextView[codeLength];
        codeViews[0] = (TextView) rootView.findViewById(R.id.tv_code1);
        codeViews[1] = (TextView) rootView.findViewById(R.id.tv_code2);
        codeViews[2] = (TextView) rootView.findViewById(R.id.tv_code3);
        codeViews[3] = (TextView) rootView.findViewById(R.id.tv_code4);
        indicator1 = rootView.findViewById(R.id.view_01);
        indicator2 = rootView.findViewById(R.id.view_02);
        indicator3 = rootView.findViewById(R.id.view_03);
        indicator4 = rootView.findViewById(R.id.view_04);
        codeInput = (EditText) rootView.findViewById(R.id.et_code);
    }

    /**
     * 根据光标位置索引currentIndex更新光标
     */
    private void updateIndicators() {

        // Any index outside 0 to 3, such as 4 once the code is full, hides all four bars.
        if(currentIndex == 0) {
            indicator1.setVisibility(VISIBLE);
            indicator2.setVisibility(INVISIBLE);
            indicator3.setVisibility(INVISIBLE);
            indicator4.setVisibility(INVISIBLE);
        } else if(currentIndex == 1) {
            indicator1.setVisibility(INVISIBLE);
            indicator2.setVisibility(VISIBLE);
            indicator3.setVisibility(INVISIBLE);
            indicator4.setVisibility(INVISIBLE);
        } else if(currentIndex == 2) {
            indicator1.setVisibility(INVISIBLE);
            indicator2.setVisibility(INVISIBLE);
            indicator3.setVisibility(VISIBLE);
            indicator4.setVisibility(INVISIBLE);
        } else if(currentIndex == 3) {
            indicator1.setVisibility(INVISIBLE);
            indicator2.setVisibility(INVISIBLE);
            indicator3.setVisibility(INVISIBLE);
            indicator4.setVisibility(VISIBLE);
        } else {    // 输入完成时清除所有的光标
            indicator1.setVisibility(INVISIBLE);
            indicator2.setVisibility(INVISIBLE);
            indicator3.setVisibility(INVISIBLE);
            indicator4.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The field is null after a detach, so a view attached again later does not restart
        // blinking.
        if(blinkHandler != null) {
            blinkHandler.sendEmptyMessageDelayed(0, blinkInterval);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(blinkHandler != null) {
            // Dropping pending messages stops the loop so no tick runs after the view leaves the
            // window.
            blinkHandler.removeCallbacksAndMessages(null);
            blinkHandler = null;
        }
    }

    /**
     * 光标闪烁的监听
     */
    @SuppressLint("HandlerLeak")
    public Handler blinkHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                // 切换光标的显示与否
                toggleCursorState();
                // Rescheduling after each toggle shows and hides the bar in turns, every 500 ms by
                // default.
                blinkHandler.sendEmptyMessageDelayed(0, blinkInterval);
            }
        }
    };

    /**
     * 切换光标的显示与否
     */
    private void toggleCursorState() {

        // Hiding clears all bars; showing defers to updateIndicators, so the bar returns at the
        // current index or stays hidden when the code is full.
        if(cursorVisible) {
            indicator1.setVisibility(INVISIBLE);
            indicator2.setVisibility(INVISIBLE);
            indicator3.setVisibility(INVISIBLE);
            indicator4.setVisibility(INVISIBLE);
            cursorVisible = false;
        } else {
            updateIndicators();
            cursorVisible = true;
        }
    }

    /**
     * These static helpers read or write a given instance's private state; except for toggleCursor
     * and refreshIndicators, none redraws the boxes or bars.
     */
    public static void toggleCursor(VerificationCodeView verificationCodeView) {
        verificationCodeView.toggleCursorState();
    }

    public static long getBlinkInterval(VerificationCodeView verificationCodeView) {
        return verificationCodeView.blinkInterval;
    }

    public static String readEditContent(VerificationCodeView verificationCodeView) {
        return verificationCodeView.editContent;
    }

    public static String writeEditContent(VerificationCodeView verificationCodeView, String str) {
        // Changes only the field; the EditText and the boxes keep their text.
        verificationCodeView.editContent = str;
        return str;
    }

    public static EditText getCodeInput(VerificationCodeView verificationCodeView) {
        return verificationCodeView.codeInput;
    }

    public static int setCurrentIndex(VerificationCodeView verificationCodeView, int num) {
        // No bar changes until refreshIndicators is called.
        verificationCodeView.currentIndex = num;
        return num;
    }

    public static void refreshIndicators(VerificationCodeView verificationCodeView) {
        verificationCodeView.updateIndicators();
    }

    public static int getCodeLength() {
        return codeLength;
    }

    public static TextView[] getCodeViews(VerificationCodeView verificationCodeView) {
        return verificationCodeView.codeViews;
    }

    public static OnCompleteInputListener getCompleteListener(VerificationCodeView verificationCodeView) {
        return verificationCodeView.completeListener;
    }

    public interface OnCompleteInputListener {
        void onCompleteInput(String verificationCode);
    }

    private OnCompleteInputListener completeListener;

    /**
     * Only one listener is kept; a new call replaces the old one and null turns the callback off.
     */
    public void setOnCompleteListener(OnCompleteInputListener listener) {
        completeListener = listener;
    }


    public void showKeyboard() {
        if (codeInput != null) {
            // showSoftInput acts on the focused view, so focusability and focus are set first.
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();
            InputMethodManager manager = (InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(codeInput, 0);
            }
        }
    }


    public void setKeyboardDownActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public void setKeyboardDownDialog(Context mContext) {
        if (codeInput != null) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
        }
    }
}
