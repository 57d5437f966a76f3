package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.SearchFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（搜索 onRecommendResult 回调）
 */
public final class SearchListCallback implements Function1 {
    public final SearchFragment fragment;

    public SearchListCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object list) {
        // The raw List cast checks only list's own type; element types are not checked.
        fragment.onRecommendResult((List) list);
        return null;
    }
}
