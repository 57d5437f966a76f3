/*
 * Turns raw touches into item click and long-click callbacks for a RecyclerView. Each constructor
 * calls init, which registers the view as its own item touch listener. Every intercepted event
 * goes to a gesture detector whose anonymous listener finds the child under the touch point, looks
 * up its adapter position and passes both to whichever click or long-click listener is set at that
 * moment. Touches are only observed, never consumed, so scrolling and child views keep working.
 */
package com.ixvavel.sixninexiu.common.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NSBaseRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {

    /**
     * Built in init, which every constructor calls, so it is non-null before any touch can arrive.
     */
    private GestureDetectorCompat mGestureDetectorCompat;

    public NSBaseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public NSBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NSBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mGestureDetectorCompat = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Coordinates are relative to this RecyclerView; a press between or outside
                // children finds no view and fires nothing.
                View childViewUnder = findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null) {
                    // Can be RecyclerView.NO_POSITION (-1) when the child's holder is no longer
                    // bound to an adapter position, for example while it is being removed;
                    // listeners receive that value unchanged.
                    int position = getChildAdapterPosition(childViewUnder);
                    if (onItemLongClickLinstener != null) onItemLongClickLinstener.onItemLongClick(position, childViewUnder);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childViewUnder = findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null) {
                    int position = getChildAdapterPosition(childViewUnder);
                    if (onItemClickLinstener != null) onItemClickLinstener.onClick(position, childViewUnder);
                }
                // The true result stays inside the detector, because onInterceptTouchEvent ignores
                // what the detector returns and the RecyclerView still gets the event.
                return true;
            }
        });
        // Registering itself routes every touch through onInterceptTouchEvent before
        // RecyclerView's own scrolling logic runs.
        addOnItemTouchListener(this);
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Feeding the detector here lets it see the whole gesture, from down to up, without taking
        // the event stream away from scrolling.
        mGestureDetectorCompat.onTouchEvent(e);
        // False keeps interception off, so the RecyclerView and its children handle the event as
        // usual.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public void onLongPress(MotionEvent e) {
        View childViewUnder = findChildViewUnder(e.getX(), e.getY());
        if (childViewUnder != null) {
            int position = getChildAdapterPosition(childViewUnder);
            if (onItemLongClickLinstener != null) onItemLongClickLinstener.onItemLongClick(position, childViewUnder);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View childViewUnder = findChildViewUnder(e.getX(), e.getY());
        if (childViewUnder != null) {
            int position = getChildAdapterPosition(childViewUnder);
            if (onItemClickLinstener != null) onItemClickLinstener.onClick(position, childViewUnder);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
    }


    private ItemClickListener onItemClickLinstener;
    private ItemLongClickListener onItemLongClickLinstener;

    /**
     * Listeners are read when a gesture completes, so replacing one takes effect on the next tap,
     * and null silences that gesture.
     */
    public void setOnItemClickLinstener(ItemClickListener listener) {
        onItemClickLinstener = listener;
    }

    public void setOnItemLongClickLinstener(ItemLongClickListener listener) {
        onItemLongClickLinstener = listener;
    }

    public interface ItemClickListener {
        void onClick(int position, View childViewUnder);
    }

    public interface ItemLongClickListener {
        Void onItemLongClick(int position, View childViewUnder);
    }


}
