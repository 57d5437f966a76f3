/*
 * Static helpers that turn a request's outcome and the current list into view state. The StateView
 * switches among content, empty, custom empty, network error and loading, the refresh layout
 * finishes its refresh or load-more, and a scroll view is shown or hidden. Each method returns or
 * does nothing when its view is null. The ArrayList and List overloads behave the same, and Java
 * picks the ArrayList one at compile time when the argument's static type is ArrayList.
 */
package app.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口、View状态数据处理工具类
 */
public class StateViewHelper {

    /**
     * 判断当前接口请求数据是否为空并且是最后一页
     *
     * @param isLoadFinish 接口加载结束或者最后一页
     */
    public static boolean isEmptyAndLoadFinished(StateView stateView, ArrayList list, boolean isLoadFinish) {
        if (stateView == null) {
            return false;
        }
        // size() <= 0 is the same as empty. An empty list with isLoadFinish true gives true, while
        // three items or isLoadFinish false gives false; a null stateView gives false even for an
        // empty list.
        boolean isEmptyAndLoadFinish = (list == null || list.size() <= 0) && isLoadFinish;
        return isEmptyAndLoadFinish;
    }

    /**
     * 判断当前接口请求数据是否为空并且是最后一页
     *
     * @param isLoadFinish 接口加载结束或者最后一页
     */
    public static boolean isEmptyAndLoadFinished(StateView stateView, List list, boolean isLoadFinish) {
        if (stateView == null) {
            return false;
        }
        // Same check as the ArrayList overload above.
        boolean isEmptyAndLoadFinish = (list == null || list.size() <= 0) && isLoadFinish;
        return isEmptyAndLoadFinish;
    }

    /**
     * 结束刷新／加载更多
     *
     * @param isLoadFinish  接口加载结束或者最后一页
     */
    public static void finishRefreshOrLoad(SmartRefreshLayout refreshLayout, boolean isLoadFinish) {
        if (refreshLayout == null) {
            return;
        }
        // On the last page only finishLoadMoreWithNoMoreData is called; finishRefresh and
        // finishLoadMore run only when more pages remain.
        if (isLoadFinish) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 关闭头布局或者结束刷新
     *
     * @param isLoadFinish  接口加载结束或者最后一页
     */
    public static void closeHeaderOrFinish(SmartRefreshLayout refreshLayout, boolean isLoadFinish) {
        if (refreshLayout == null) {
            return;
        }
        if (isLoadFinish) {
            // Same split as finishRefreshOrLoad, but the last-page branch closes the header or
            // footer instead of marking that there is no more data.
            refreshLayout.closeHeaderOrFooter();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 控制ScrollView的显示状态
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void setScrollViewVisible(NestedScrollView scrollView, List list, boolean isSuccess) {
        if (scrollView == null) {
            return;
        }
        // Visible only when the request failed and there is no data; a success, or a failure with
        // one or more items already loaded, hides it.
        if (!isSuccess && (list == null || list.size() <= 0)) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 循环接口更新stateView的状态，显示Content或者EmptyView
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void updateStateView(StateView stateView, ArrayList list, boolean isSuccess) {
        if (stateView == null) {
            return;
        }
        // Success shows content even for an empty list. On failure, data already loaded keeps the
        // content: a failure with 5 items shows content, and a failure with an empty or null list
        // shows the empty view.
        if (isSuccess) {
            stateView.showContent();
        } else {
            if (list != null && list.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty();
            }
        }
    }

    /**
     * 循环接口更新stateView的状态，显示Content或者EmptyView
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void updateStateWithImage(StateView stateView, ArrayList list, boolean isSuccess, int imgId, String text) {
        if (stateView == null) {
            return;
        }
        if (isSuccess) {
            stateView.showContent();
        } else {
            if (list != null && list.size() > 0) {
                stateView.showContent();
            } else {
                // Same rules as updateStateView, but the empty case shows the given image and
                // text.
                stateView.showCustomEmpty(imgId, text);
            }
        }
    }

    /**
     * 循环接口更新stateView的状态，显示Content或者EmptyView
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void updateStateWithText(StateView stateView, ArrayList list, boolean isSuccess, String text) {
        if (stateView == null) {
            return;
        }
        if (isSuccess) {
            stateView.showContent();
        } else {
            if (list != null && list.size() > 0) {
                stateView.showContent();
            } else {
                // Same rules as updateStateView, but the empty case shows the given text.
                stateView.showEmpty(text);
            }
        }
    }

    /**
     * 循环接口更新stateView的状态，显示Content或者EmptyView
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void updateStateView(StateView stateView, List list, boolean isSuccess) {
        if (stateView == null) {
            return;
        }
        if (isSuccess) {
            stateView.showContent();
        } else {
            if (list != null && list.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty();
            }
        }
    }

    /**
     * 循环接口更新stateView的状态，显示Content或者EmptyView
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void updateStateWithImage(StateView stateView, List list, boolean isSuccess, int imgId, String text) {
        if (stateView == null) {
            return;
        }
        if (isSuccess) {
            // Same rules as the ArrayList overload: success or loaded data shows content,
            // otherwise the custom empty view.
            stateView.showContent();
        } else {
            if (list != null && list.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showCustomEmpty(imgId, text);
            }
        }
    }

    /**
     * 循环接口更新stateView的状态，显示Content或者EmptyView
     *
     * @param isSuccess 接口加载成功失败
     */
    public static void updateStateWithText(StateView stateView, List list, boolean isSuccess, String text) {
        if (stateView == null) {
            return;
        }
        if (isSuccess) {
            stateView.showContent();
        } else {
            if (list != null && list.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty(text);
            }
        }
    }

    /**
     * 显示请求错误视图
     */
    public static void showEmptyState(StateView stateView, ArrayList list) {
        if (stateView == null) {
            return;
        }
        // Shows the network-error view only when there is no data; with items loaded, the current
        // view is left unchanged.
        if (list == null || list.size() <= 0) {
            stateView.showNetworkError();
        }
    }

    /**
     * 显示请求错误视图
     */
    public static void showErrorState(StateView stateView, ArrayList list, String hint) {
        if (stateView == null) {
            return;
        }
        if (list == null || list.size() <= 0) {
            // Works like showEmptyState, but puts the given hint in the error view.
            stateView.showNetworkError(hint);
        }
    }

    /**
     * 显示请求错误视图
     */
    public static void showEmptyState(StateView stateView, List list) {
        if (stateView == null) {
            return;
        }
        if (list == null || list.size() <= 0) {
            stateView.showNetworkError();
        }
    }

    /**
     * 无数据时显示加载视图
     */
    public static void hideState(StateView stateView, ArrayList list) {
        if (stateView == null) {
            return;
        }
        if (list == null || list.size() <= 0) {
            // With no data, shows the loading view; otherwise nothing changes.
            stateView.showLoading();
        }
    }

    /**
     * 无数据时显示加载视图
     */
    public static void hideState(StateView stateView, List list) {
        if (stateView == null) {
            return;
        }
        if (list == null || list.size() <= 0) {
            stateView.showLoading();
        }
    }
}
