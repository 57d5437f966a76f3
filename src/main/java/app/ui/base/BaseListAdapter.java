/*
 * Base for adapters that hold a public item list and a LayoutInflater built from the given
 * context; subclasses build each row in createView and can use inflate for layouts.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 列表数据适配器基类
 */
public abstract class BaseListAdapter<T> {
    public List<T> items;
    private LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> objects) {
        items = objects;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty, so this returns 0 instead of throwing.
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public View inflate(int layoutID) {
        return inflater.inflate(layoutID, null);
    }

    public abstract View createView(int position);
}
