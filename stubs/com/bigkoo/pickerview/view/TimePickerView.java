// Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central): wheels for year,
// month, day (and hour, minute, second where the type asks for them) within a date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * This stub always lists every month, and every day of the month, even in the first or last month
 * of the range, whereas the library narrows those wheels there; here a pick beyond the range is
 * pulled back to its edge by clamp.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar value;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener,
                          OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          Calendar date, Calendar start, Calendar end, boolean[] type, String[] labels,
                          float lineSpacing, int visibleCount, int textSize) {
        super(context, layoutRes, customListener);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        Calendar now = Calendar.getInstance();
        // Without a range this stub allows 100 years either side of now, while the library
        // defaults to 1900 through 2100.
        this.start = start != null ? start : from(now, -100);
        this.end = end != null ? end : from(now, 100);
        this.value = (Calendar) (date != null ? date : now).clone();
        clamp();
        for (int i = 0; i < 6; i++) {
            final int field = i;
            WheelView w = wheel(IDS[i]);
            wheels[i] = w;
            if (w == null) continue;
            configure(w, lineSpacing, visibleCount, textSize);
            if (labels != null && i < labels.length) w.setLabel(labels[i]);
            w.setVisibility(type == null || (i < type.length && type[i]) ? View.VISIBLE : View.GONE);
            w.setOnItemSelectedListener(index -> {
                value.set(FIELDS[field], min(field) + index);
                clamp();
                refresh();
                if (changeListener != null) changeListener.onTimeSelectChanged(value.getTime());
            });
        }
        refresh();
    }

    private static Calendar from(Calendar base, int years) {
        Calendar c = (Calendar) base.clone();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private void clamp() {
        int maxDay = value.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (value.get(Calendar.DAY_OF_MONTH) > maxDay) value.set(Calendar.DAY_OF_MONTH, maxDay);
        if (value.before(start)) value.setTimeInMillis(start.getTimeInMillis());
        if (value.after(end)) value.setTimeInMillis(end.getTimeInMillis());
    }

    private int min(int i) {
        switch (i) {
            case 0: return start.get(Calendar.YEAR);
            case 2: return 1;
            default: return 0;
        }
    }

    private int max(int i) {
        switch (i) {
            case 0: return end.get(Calendar.YEAR);
            case 1: return 11;
            case 2: return value.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            WheelView w = wheels[i];
            if (w == null) continue;
            final int lo = min(i), hi = max(i), shown = i == 1 ? 1 : 0;
            w.setAdapter(new WheelAdapter<Integer>() {
                @Override
                public int getItemsCount() {
                    return hi - lo + 1;
                }

                @Override
                public Integer getItem(int index) {
                    return lo + index + shown;
                }

                @Override
                public int indexOf(Integer o) {
                    return o == null ? -1 : o - lo - shown;
                }
            });
            w.setCurrentItem(value.get(FIELDS[i]) - lo);
        }
    }

    /** Reports the current time to the select listener, as the confirm button does. */
    public void returnData() {
        if (selectListener != null) selectListener.onTimeSelect(value.getTime(), contentView);
    }
}
