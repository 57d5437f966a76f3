/*
 * Adapts LivePkManager to a one-argument Kotlin function: each invoke casts its argument to
 * BaseResultInfo, passes it to onCancelPkCallback and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import kotlin.jvm.functions.Function1;

public final class BaseResultCallback implements Function1 {

    public final LivePkManager livePkManager;

    public BaseResultCallback(LivePkManager livePkManager) {
        this.livePkManager = livePkManager;
    }

    @Override
    public final Object invoke(Object baseResultInfo) {
        this.livePkManager.onCancelPkCallback((BaseResultInfo) baseResultInfo);
        return  null;
    }
}
