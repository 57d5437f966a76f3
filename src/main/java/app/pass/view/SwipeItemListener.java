package app.pass.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//RecyclerView侧滑监听接口
public interface SwipeItemListener {
    //获得item的view
    View getItemView();
    //isSwipe 是否是侧滑动作
    void onItemAction(boolean isSwipe, int position, RecyclerView.ViewHolder v, int type);

}
