/*
 * Inflates a SeekBar and a progress label from its own layout, and caches the label, its starting
 * left margin and its paint. It exposes the SeekBar through getSeekBar and a listener setter.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.lib.R;

public class IndicatorSeekBarNew extends LinearLayout {

    public TextView progressText;
    public SeekBar seekBar;
    public Rect textBounds = new Rect();
    public TextPaint textPaint;
    public int baseMargin;
    public int textWidth;

    public IndicatorSeekBarNew(Context context) {
        this(context,null);
    }

    public IndicatorSeekBarNew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorSeekBarNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once from the three-argument constructor, which both shorter constructors reach.
     */
    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_indicator_seekbar_new,this);
        progressText = (TextView) findViewById(R.id.isb_progress);
        seekBar = (SeekBar) findViewById(R.id.isb_seekbar);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
        // Read from the params of the freshly inflated layout, so it holds the margin the layout
        // declares before any code changes it.
        baseMargin = layoutParams.leftMargin;
        textPaint = progressText.getPaint();

    }

    public SeekBar getSeekBar(){
        return seekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener){
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }
}
