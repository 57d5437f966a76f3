package app.agora;

import android.content.Context;

/**
 * A module service run once with a context and reporting no result (the Honor OAID helper).
 */
public interface ContextCallback {
    void run2(Context ctx);

    /**
     * The OAID chain's name for {@link #run2}.
     */
    default void requestOaid(Context ctx) {
        run2(ctx);
    }
}
