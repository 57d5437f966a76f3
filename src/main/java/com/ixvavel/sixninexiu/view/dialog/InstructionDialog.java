package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;

/**
 * The rules of the zodiac (cupid) game, shown as a popup over the game: the zodiac_instruction
 * layout, closed by its close button or a touch outside. The caller places it with
 * showAtLocation.
 */
public class InstructionDialog extends PopupWindow {

    public InstructionDialog(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.zodiac_instruction, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View close = getContentView().findViewById(R.id.btn_close);
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
    }
}
