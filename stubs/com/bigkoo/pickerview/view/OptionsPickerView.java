// Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central): one or two
// linked wheels of options (the second lists the children of the first's selection).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * This stub links only two levels: the third wheel is always hidden and always reported as 0,
 * whereas the library links up to three levels of options.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int[] selectOptions;
    private final WheelView wheel1, wheel2, wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;

    public OptionsPickerView(android.content.Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener,
                             int[] selectOptions, float lineSpacing, int visibleCount, int textSize) {
        super(context, layoutRes, customListener);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.selectOptions = selectOptions;
        wheel1 = wheel("options1");
        wheel2 = wheel("options2");
        wheel3 = wheel("options3");
        configure(wheel1, lineSpacing, visibleCount, textSize);
        configure(wheel2, lineSpacing, visibleCount, textSize);
        if (wheel3 != null) wheel3.setVisibility(View.GONE);
        if (wheel1 != null) wheel1.setOnItemSelectedListener(i -> {
            if (items2 != null && wheel2 != null) {
                wheel2.setAdapter(adapter(items2.get(i)));
                wheel2.setCurrentItem(0);
            }
            notifyChange();
        });
        if (wheel2 != null) wheel2.setOnItemSelectedListener(i -> notifyChange());
    }

    private static <E> WheelAdapter<E> adapter(final List<E> list) {
        return new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public E getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(E o) {
                return list == null ? -1 : list.indexOf(o);
            }
        };
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.onOptionsSelectChanged(current(wheel1), current(wheel2), 0);
    }

    private static int current(WheelView w) {
        return w == null || w.getVisibility() != View.VISIBLE ? 0 : w.getCurrentItem();
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        int o1 = selectOptions.length > 0 ? selectOptions[0] : 0;
        int o2 = selectOptions.length > 1 ? selectOptions[1] : 0;
        if (wheel1 != null) {
            wheel1.setAdapter(adapter(items1));
            wheel1.setCurrentItem(o1);
        }
        if (wheel2 != null) {
            if (items2 == null || items2.isEmpty()) {
                wheel2.setVisibility(View.GONE);
            } else {
                wheel2.setVisibility(View.VISIBLE);
                wheel2.setAdapter(adapter(items2.get(Math.min(current(wheel1), items2.size() - 1))));
                wheel2.setCurrentItem(o2);
            }
        }
    }

    /** Reports the current options to the select listener, as the confirm button does. */
    public void returnData() {
        if (selectListener != null) selectListener.onOptionsSelect(current(wheel1), current(wheel2), 0, contentView);
    }
}
