/*
 * Inflates a layout holding a SeekBar and a progress label, and moves the label sideways to follow
 * progress. initView caches the label's starting left margin and its paint once.
 * updateProgressText then sets the label text and recomputes the margin from that base, so
 * repeated calls do not add up.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.lib.R;

public class IndicatorSeekBar extends LinearLayout{

    public TextView progressText;
    public SeekBar seekBar;
    public Rect textBounds = new Rect();
    public TextPaint textPaint;
    public int baseMargin;
    public int textWidth;

    public IndicatorSeekBar(Context context) {
        this(context,null);
    }

    public IndicatorSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_indicator_seekbar,this);
        progressText = (TextView) findViewById(R.id.isb_progress);
        seekBar = (SeekBar) findViewById(R.id.isb_seekbar);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
        baseMargin = layoutParams.leftMargin;
        textPaint = progressText.getPaint();

    }

    public void updateProgressText(int progress){
        Drawable drawable = seekBar.getProgressDrawable();
        Rect rect = drawable.getBounds();
        LinearLayout.LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
        // The text comes from the argument, while the position uses the SeekBar's current
        // progress.
        progressText.setText(progress+"");
        textPaint.getTextBounds("0", 0, 1, textBounds);
        textWidth = textBounds.width();
        // The margin is the track width scaled by progress/max, plus the base margin and the width
        // of a "0" glyph. For example, width 300, progress 50, max 100, base 10 and glyph 8 give
        // 300*50/100+10+8 = 168. Multiplying before dividing keeps integer math from cutting the
        // ratio to zero.
        int left =  + rect.width() * seekBar.getProgress() / seekBar.getMax() + baseMargin + textWidth;
        layoutParams.leftMargin = left;
        progressText.setLayoutParams(layoutParams);
    }

    public SeekBar getSeekBar(){
        return seekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener){
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }
}
