package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.CityFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（城市列表 onCityListLoaded 回调）
 */
public final class CityListCallback implements Function1 {
    public final CityFragment fragment;

    public CityListCallback(CityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object citySelects) {
        // Only citySelects's type is checked; the raw cast does not check list elements.
        fragment.onCityListLoaded((List) citySelects);
        return null;
    }
}
