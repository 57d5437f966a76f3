/*
 * Glide request manager factory that makes Glide create the app's GlideRequestManager, passing the
 * Glide instance, lifecycle, tree node and context through unchanged.
 */
package n.f.a;

import android.content.Context;

import androidx.annotation.NonNull;

import app.main.core.image.glide.GlideRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class a_2 implements RequestManagerRetriever.RequestManagerFactory {

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public com.bumptech.glide.RequestManager build(
            @NonNull com.bumptech.glide.Glide glide,
            @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestManagerTreeNode,
            @NonNull Context context) {
        // Each call builds a new manager; nothing is cached here.
        return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
