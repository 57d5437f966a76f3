package app.live.fragment.base.callbacks;

import android.app.Activity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import java.io.File;
import kotlin.jvm.functions.Function1;

/**
 * Download callback of an activity animation file: plays the file in the container, or
 * completes the container when the download gave no file.
 */
public final class ResourceDownloadCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;
    public final Activity activity;
    public final ConstraintLayout container;

    public ResourceDownloadCallback(BaseLiveCommonFragment fragment, Activity activity, ConstraintLayout container) {
        this.fragment = fragment;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final Object invoke(Object o) {
        fragment.handleAnimFile(activity, container, (File) o);
        return null;
    }
}
