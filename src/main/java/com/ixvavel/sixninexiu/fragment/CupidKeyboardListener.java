/*
 * Sizes a holder view to the soft keyboard's height as ResizeLayout reports it, and back to zero
 * when the keyboard hides; the constructors take the holder from either cupid fragment or
 * directly.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.view.ResizeLayout;

/** While the soft keyboard is open, the cupid room's chat position holder takes its height, so the chat stays above it. */
class CupidKeyboardListener implements ResizeLayout.KeyboardListener {

    private final View holder;

    CupidKeyboardListener(CupidFragment fragment) {
        this.holder = fragment.chatPositionLayout;
    }

    CupidKeyboardListener(CupidHalfFragment fragment) {
        this.holder = fragment.chatPosition;
    }

    CupidKeyboardListener(View holder) {
        this.holder = holder;
    }

    /**
     * Showing alone changes nothing; the height arrives through onKeyboardHeightChanged.
     */
    @Override
    public void onKeyboardShow() {
    }

    @Override
    public void onKeyboardHide() {
        setHolderHeight(0);
    }

    @Override
    public void onKeyboardHeightChanged(int keyBoardHeight) {
        setHolderHeight(keyBoardHeight);
    }

    private void setHolderHeight(int height) {
        // A fragment whose holder field was still null at construction gives a listener that
        // ignores every event.
        if (holder == null) {
            return;
        }
        // The holder must already have layout params, as a view inflated into a parent does.
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        lp.height = height;
        holder.setLayoutParams(lp);
    }
}
