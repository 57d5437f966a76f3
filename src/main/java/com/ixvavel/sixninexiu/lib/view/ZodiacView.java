/*
 * Animates a selection round two rings of checkboxes, twelve outer and four inner, inflated from
 * one layout. setSelection stores the target index of each ring. resetSelection cancels any run in
 * progress and starts one handler per ring on the main looper. Each handler checks boxes one at a
 * time, laps its ring twice, stops on its target and sets its done flag. Whichever ring finishes
 * last calls the finish listener.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import com.ixvavel.sixninexiu.lib.R;

public class ZodiacView extends LinearLayout{
    int outerDuration = 250;
    int outerDelay = 100;
    int insideDuration = 250;
    int insideDelay = 250;
    /**
     * -1 means no target is set; resetSelection then runs to index 0 and puts the field back to -1
     * after reading it.
     */
    int insideIndex = -1;
    int outerIndex = -1;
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
     * Checks only the given box and unchecks the rest, so at most one inner box shows checked. A
     * box not in the array leaves all of them unchecked.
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
     * The array order, not the id names, sets the order in which the run visits boxes and the
     * index that setSelection refers to.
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
        // Dropping pending messages first ends any earlier run, so two runs never alternate checks
        // on the same ring.
        insideHandler.removeCallbacksAndMessages(null);
        outerHandler.removeCallbacksAndMessages(null);
        outerDone = false;
        insideDone = false;
        Message msg = Message.obtain();
        // A fresh Message has arg2 0, so the run starts at step 0, which checks nothing and waits
        // the ring's delay.
        msg.arg1 = insideIndex==-1?0:insideIndex;
        insideIndex = -1;
        insideHandler.sendMessageDelayed(msg, 0);

        msg = Message.obtain();
        msg.arg1 = outerIndex==-1?0:outerIndex;
        outerIndex = -1;
        outerHandler.sendMessageDelayed(msg, 0);
    }

    public void inflateLayout(){
        // The layout is inflated without a parent and then added with wrap-content params, so the
        // layout root's own layout params are not used.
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
     * Only stores the targets; nothing moves until resetSelection is called.
     */
    public void setSelection(int outerIndex, int insideIndex){
        this.outerIndex = outerIndex;
        this.insideIndex = insideIndex;
    }

    /** Laps the run goes round a ring of boxes before it stops on the chosen one. */
    static final int ROUNDS = 2;

    /**
     * Runs the check round one ring of boxes: msg.arg1 is the box to stop on and msg.arg2 the step
     * reached. The first step waits the ring's delay, every further one its duration; the run ends
     * with the chosen box checked, and once both rings are done the finish listener is told.
     */
    abstract static class RingHandler extends Handler {
        final WeakReference<ZodiacView> viewRef;

        RingHandler(ZodiacView view) {
            // Bound to the main looper, so checks happen on the UI thread whichever thread calls
            // resetSelection.
            super(android.os.Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        abstract CheckBox[] boxes(ZodiacView view);

        abstract int delay(ZodiacView view);

        abstract int duration(ZodiacView view);

        abstract void check(ZodiacView view, CheckBox box);

        abstract void done(ZodiacView view);

        @Override
        public void handleMessage(Message msg) {
            ZodiacView view = viewRef.get();
            if (view == null) {
                return;
            }
            CheckBox[] boxes = boxes(view);
            // Clamps the target into the ring: for the twelve outer boxes, -1 becomes 0 and 20
            // becomes 11.
            int target = Math.max(0, Math.min(msg.arg1, boxes.length - 1));
            int step = msg.arg2;
            if (step > 0) {
                // Step n checks box (n - 1) mod length, so steps 1 to 12 on the outer ring walk
                // boxes 0 to 11 and then wrap.
                check(view, boxes[(step - 1) % boxes.length]);
            }
            // Example for the outer ring with target 5: last = 2 * 12 + 5 + 1 = 30, and step 30
            // checks box 29 mod 12 = 5. With the default timings the run takes 100 + 29 * 250 =
            // 7350 ms.
            int last = ROUNDS * boxes.length + target + 1;
            if (step >= last) {
                done(view);
                // Both flags are tested, so the listener fires once, from whichever ring ends
                // second; resetSelection clears both flags for the next run.
                if (view.outerDone && view.insideDone && view.finishListener != null) {
                    view.finishListener.onFinish();
                }
                return;
            }
            Message next = Message.obtain();
            next.arg1 = target;
            next.arg2 = step + 1;
            sendMessageDelayed(next, step == 0 ? delay(view) : duration(view));
        }
    }

    /**
     * Points the shared run at the four inner boxes, with their 250 ms start delay and 250 ms step
     * time.
     */
    static final class InsideHandler extends RingHandler {
        InsideHandler(ZodiacView view) {
            super(view);
        }

        @Override
        CheckBox[] boxes(ZodiacView view) {
            return view.insideBoxes;
        }

        @Override
        int delay(ZodiacView view) {
            return view.insideDelay;
        }

        @Override
        int duration(ZodiacView view) {
            return view.insideDuration;
        }

        @Override
        void check(ZodiacView view, CheckBox box) {
            view.setInsideCheck(box);
        }

        @Override
        void done(ZodiacView view) {
            view.insideDone = true;
        }
    }

    /**
     * Points the shared run at the twelve outer boxes, with a 100 ms start delay and 250 ms per
     * step.
     */
    static final class OuterHandler extends RingHandler {
        OuterHandler(ZodiacView view) {
            super(view);
        }

        @Override
        CheckBox[] boxes(ZodiacView view) {
            return view.outerBoxes;
        }

        @Override
        int delay(ZodiacView view) {
            return view.outerDelay;
        }

        @Override
        int duration(ZodiacView view) {
            return view.outerDuration;
        }

        @Override
        void check(ZodiacView view, CheckBox box) {
            view.setOuterCheck(box);
        }

        @Override
        void done(ZodiacView view) {
            view.outerDone = true;
        }
    }
}
