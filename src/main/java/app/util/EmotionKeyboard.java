package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches the bottom of a chat screen between the soft keyboard and an emoji panel. The switch
 * button toggles between them; touching the edit text brings the keyboard back. The panel takes
 * the height the keyboard last had, so the screen does not jump when they swap.
 *
 * Built with {@code EmotionKeyboard.with(activity).setFaceLayout(..).setEditText(..)
 * .setInputView(..).setSwitchButton(..).build()}.
 */
public class EmotionKeyboard {

    private Activity activity;
    private InputMethodManager inputManager;
    private View faceLayout;
    private EditText editText;
    private View inputView;
    private int keyboardHeight;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        keyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    /** The emoji panel shown in place of the keyboard. */
    public EmotionKeyboard setFaceLayout(View faceLayout) {
        this.faceLayout = faceLayout;
        return this;
    }

    /** The edit text the keyboard types into; touching it swaps the panel back for the keyboard. */
    public EmotionKeyboard setEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isFaceShown()) {
                    hideFaceLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    /** The view that takes focus again when the keyboard comes back. */
    public EmotionKeyboard setInputView(View inputView) {
        this.inputView = inputView;
        return this;
    }

    /** The button that toggles between keyboard and emoji panel. */
    public EmotionKeyboard setSwitchButton(View switchButton) {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFaceShown()) {
                    hideFaceLayout(true);
                } else {
                    showFaceLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private boolean isFaceShown() {
        return faceLayout != null && faceLayout.getVisibility() == View.VISIBLE;
    }

    private void showFaceLayout() {
        if (faceLayout == null) {
            return;
        }
        int height = softInputHeight();
        if (height > 0) {
            keyboardHeight = height;
        }
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams params = faceLayout.getLayoutParams();
            if (params != null) {
                params.height = keyboardHeight;
                faceLayout.setLayoutParams(params);
            }
        }
        hideSoftInput();
        faceLayout.setVisibility(View.VISIBLE);
    }

    private void hideFaceLayout(boolean showKeyboard) {
        if (faceLayout != null) {
            faceLayout.setVisibility(View.GONE);
        }
        if (showKeyboard) {
            showSoftInput();
        }
    }

    private void showSoftInput() {
        View target = inputView != null ? inputView : editText;
        if (target == null) {
            return;
        }
        target.requestFocus();
        target.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(target, 0);
            }
        });
    }

    private void hideSoftInput() {
        View target = editText != null ? editText : activity.getWindow().getDecorView();
        inputManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Height the keyboard currently covers, 0 when it is closed. Less than a fifth of the screen
     * is taken as the navigation bar, not a keyboard.
     */
    private int softInputHeight() {
        Rect visible = new Rect();
        View decor = activity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decor.getRootView().getHeight();
        int covered = rootHeight - visible.bottom;
        return covered > rootHeight / 5 ? covered : 0;
    }
}
