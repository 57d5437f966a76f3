package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.lib.R;

public class ZodiacView extends LinearLayout{
    int outerDuration = 250;
    int outerDelay = 100;
    int insideDuration = 250;
    int insideDelay = 250;
    int insideIndex = -1;
    int outerIndex = -1;
    /**
     * Index order in these arrays comes from bindBoxes, not from the view IDs.
     */
    CheckBox[] outerBoxes = new CheckBox[12];
    CheckBox[] insideBoxes = new CheckBox[4];
    ZodiacFinishListener finishListener;
    boolean outerDone = false;
    boolean insideDone = false;

    public interface ZodiacFinishListener{
        void onFinish();
    }
    Handler insideHandler = new InsideHandler(this);
    Handler outerHandler = new OuterHandler(this);

    public ZodiacView(Context context) {
        super(context);
        inflateLayout();
    }
    /**
     * Exactly one box ends up checked. A box not in the array leaves all of them unchecked.
     */
    final void setInsideCheck(CheckBox box){
        for(CheckBox b : insideBoxes){
            if(b == box)
                b.setChecked(true);
            else
                b.setChecked(false);
        }
    }
    final void setOuterCheck(CheckBox box){
        for(CheckBox b : outerBoxes){
            if(b == box)
                b.setChecked(true);
            else
                b.setChecked(false);
        }
    }
    public void setZodiacFinish(ZodiacFinishListener finishListener){
        this.finishListener = finishListener;
    }
    /**
     * The array position is the index that setSelection and resetSelection use. Reordering these
     * lines changes which box an index picks. The layout must contain all 16 IDs, or a null entry
     * breaks the check loops.
     */
    private void bindBoxes(View view){
        outerBoxes[0] = (CheckBox) view.findViewById(R.id.a);
        outerBoxes[1] = (CheckBox) view.findViewById(R.id.b);
        outerBoxes[2] = (CheckBox) view.findViewById(R.id.c);
        outerBoxes[3] = (CheckBox) view.findViewById(R.id.d);
        outerBoxes[4] = (CheckBox) view.findViewById(R.id.h);
        outerBoxes[5] = (CheckBox) view.findViewById(R.id.l);
        outerBoxes[6] = (CheckBox) view.findViewById(R.id.p);
        outerBoxes[7] = (CheckBox) view.findViewById(R.id.o);
        outerBoxes[8] = (CheckBox) view.findViewById(R.id.n);
        outerBoxes[9] = (CheckBox) view.findViewById(R.id.m);
        outerBoxes[10] = (CheckBox) view.findViewById(R.id.i);
        outerBoxes[11] = (CheckBox) view.findViewById(R.id.e);
        insideBoxes[0] = (CheckBox) view.findViewById(R.id.f);
        insideBoxes[1] = (CheckBox) view.findViewById(R.id.g);
        insideBoxes[2] = (CheckBox) view.findViewById(R.id.k);
        insideBoxes[3] = (CheckBox) view.findViewById(R.id.j);
    }
    public void resetSelection(){
        outerDone = false;
        insideDone = false;
        Message msg = Message.obtain();
        // -1 means no selection was set, and 0 is sent instead.
        msg.arg1 = insideIndex==-1?0:insideIndex;
        insideIndex = -1;
        // A delay of 0 still queues the message, so it is handled later rather than inline.
        insideHandler.sendMessageDelayed(msg, 0);

        // A fresh Message is needed because one already queued cannot be sent again.
        msg = Message.obtain();
        msg.arg1 = outerIndex==-1?0:outerIndex;
        outerIndex = -1;
        outerHandler.sendMessageDelayed(msg, 0);
    }

    public void inflateLayout(){
        // Inflating with a null root ignores the layout root's own params. That is why explicit
        // WRAP_CONTENT params are given when adding it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zodiac_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
        bindBoxes(view);
    }
    public ZodiacView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }
    /**
     * Only stores the indices, with no range check. They take effect at the next resetSelection.
     */
    public void setSelection(int outerIndex, int insideIndex){
        this.outerIndex = outerIndex;
        this.insideIndex = insideIndex;
    }

}
