package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

/**
 * The loading, empty, error and content states of a list screen's {@link StateView}. A list that
 * already shows items keeps them: loading and errors then leave the content on screen, and only an
 * empty list shows the loading, empty or error page.
 */
public class ListViewStateHelper {

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Whether the last load has finished without items, so the list should load again. */
    public static boolean needsReload(StateView stateView, List<?> list, boolean loaded) {
        return stateView != null && loaded && isEmpty(list);
    }

    public static boolean needReload(StateView stateView, List<?> list, boolean loaded) {
        return needsReload(stateView, list, loaded);
    }

    /** A load starts: the loading page while there is nothing to show. */
    public static void showLoading(StateView stateView, List<?> list) {
        if (stateView != null && isEmpty(list)) {
            stateView.showLoading();
        }
    }

    public static void showLoadingState(StateView stateView, List<?> list) {
        showLoading(stateView, list);
    }

    /** A load failed: the network error page while there is nothing to show, else the content. */
    public static void showError(StateView stateView, List<?> list) {
        if (stateView == null) {
            return;
        }
        if (isEmpty(list)) {
            stateView.showNetworkError();
        } else {
            stateView.showContent();
        }
    }

    public static void showErrorState(StateView stateView, List<?> list) {
        showError(stateView, list);
    }

    public static void showLoadFailed(StateView stateView, List<?> list) {
        showError(stateView, list);
    }

    /** A load answered: the content when it brought items or the list has some, else the empty page. */
    public static void showResult(StateView stateView, List<?> list, boolean hasData) {
        if (stateView == null) {
            return;
        }
        if (hasData || !isEmpty(list)) {
            stateView.showContent();
        } else {
            stateView.showEmpty();
        }
    }

    public static void updateState(StateView stateView, List<?> list, boolean hasData) {
        showResult(stateView, list, hasData);
    }

    public static void showNetworkError(StateView stateView, List<?> list) {
        showError(stateView, list);
    }

    public static void showDataState(StateView stateView, List<?> list, boolean hasData) {
        showResult(stateView, list, hasData);
    }

    /** The end of a load: the result when it succeeded, else the error (with its message). */
    public static void showLoadResult(StateView stateView, List<?> list, boolean isLoadSuccess, String errorInfo) {
        if (stateView == null) {
            return;
        }
        if (isLoadSuccess) {
            showResult(stateView, list, false);
        } else if (isEmpty(list)) {
            if (errorInfo == null || errorInfo.isEmpty()) {
                stateView.showNetworkError();
            } else {
                stateView.showNetworkError(errorInfo);
            }
        } else {
            stateView.showContent();
        }
    }

    /** Ends the pull-to-refresh of the list. */
    public static void finishRefresh(SmartRefreshLayout refreshLayout, boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
        }
    }
}
