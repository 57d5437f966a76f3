/*
 * Base pager adapter that repeats its list endlessly when it has more than one item. Pager
 * positions are reduced modulo the list size to a data index, which subclasses turn into a layout
 * type and content. Inflated views are cached by pager position, not by data index, and the cache
 * is dropped on destroyItem and on notifyDataSetChanged.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.common.util.ExposureTracker;

import java.util.HashMap;
import java.util.List;

public abstract class BaseAdapter<T> extends PagerAdapter{
    /**
     * 数据源
     */
    private List<T> mDatas;
    /**
     * 上下文对象
     */
    protected Context mContext;
    /**
     * 缓存视图
     */
    private HashMap<Integer,View> mViews;

    public BaseAdapter(List<T> datas, Context context){
        mDatas = datas;
        mContext = context;
        // The cache starts sized to the list, but it grows as more pager positions are created.
        mViews = new HashMap<Integer,View>(datas.size());
    }

    /**
     * 在 item 视图上显示对应位置的数据
     * @param view item 视图
     * @param position 数据位置
     */
    protected abstract void showContent(View view, int position);

    /**
     * 获取每个item的数据类型，用于加载不同类型的布局
     * @param position 数据位置
     * @return 数据类型
     */
    protected abstract int getType(int position);

    /**
     * 根据数据类型获取 item 布局
     * @param type 数据类型
     * @return 布局资源 id
     */
    protected abstract int getLayoutId(int type);

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The cache key is the pager position, so a recreated page inflates a fresh view.
        mViews.remove(position);
    }

    public View findChildViewForPosition(int position){
        // Looks up by pager position and returns null when that page is not currently cached.
        if(mDatas.size()==0){
            return null;
        }
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        if(mDatas == null){
            return 0;
        }else if(mDatas.size() <= 1){
            return mDatas.size();
        }else{
            // A list of two or more items is reported as effectively endless so the pager can keep
            // swiping in both directions.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 获取list数据源
     */
    public List<T> getData(){
        return mDatas;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // For example, position 302 with 3 items maps to item 2.
        int realPosition = position % mDatas.size();

        int type = getType(realPosition);

        // Positions 300 and 303 show the same item, but each gets its own view.
        View view = mViews.get(position);
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(getLayoutId(type), null);
            mViews.put(position,view);
        }
        view.setTag(position);
        showContent(view,realPosition);
        container.addView(view);
        // Exposure is recorded every time a page is instantiated, including re-creation of a page
        // the user has already seen.
        ExposureTracker.getInstance().trackExposure((ViewGroup)view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Drops every cached view so pages built after a data change are inflated again from the
        // new types.
        mViews = new HashMap<Integer,View>(mDatas.size());
        super.notifyDataSetChanged();
    }
}
