package n.f.a;

import android.content.Context;

import androidx.annotation.NonNull;

import app.main.core.image.glide.GlideRequestManager;
import n.f.a.q.n_2;
import n.f.a.q.o_2;

/**
 * Supplies GlideRequestManager instances built from the four arguments, passed in the same order.
 */
public final class a_2 implements n_2.b {

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public k_2 a(
            @NonNull c_2 glide,
            @NonNull n.f.a.q.j_2 lifecycle,
            @NonNull o_2 requestManagerTreeNode,
            @NonNull Context context) {
        return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
