package app.modules.core.widget.marquee;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.view.marqueetextview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of items into the views a MarqueeView flips through, one view per item. Setting new
 * data replaces the views of the attached marquee.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    protected final List<T> mViews = new ArrayList<>();
    protected List<E> mData;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** The view that shows one item. */
    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        if (data == null) {
            return;
        }
        mData = data;
        mViews.clear();
        for (E item : data) {
            mViews.add(generateMarqueeItemView(item));
        }
        if (mMarqueeView != null) {
            mMarqueeView.setMarqueeFactory(this);
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return mData;
    }

    /** Called by MarqueeView when this factory is set on it. */
    public void attachedToMarqueeView(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
