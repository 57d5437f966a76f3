package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.SearchFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（搜索 onAssociateResult，绑定 name）
 */
public final class SearchStringListCallback implements Function1 {
    public final SearchFragment fragment;
    public final String name;

    public SearchStringListCallback(SearchFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final Object invoke(Object suggestions) {
        // The bound name goes first. suggestions is cast to a raw List, so its element types are
        // not checked.
        fragment.onAssociateResult(name, (List) suggestions);
        return null;
    }
}
