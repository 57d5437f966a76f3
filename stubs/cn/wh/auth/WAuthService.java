// Stand-in for the CTID network-identity auth SDK (cn.wh.auth, vendor-only). Authentication is
// done by the national CTID app; it is not installed here, so the result is "C0412002" (auth app
// not installed), the code the callers answer with the install guide. No identity is made up.
package cn.wh.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    public interface AuthResultCallback {
        void onResult(Result result);
    }

    static final String CTID_APP = "cn.cyberIdentity.certification";

    private final Context context;
    private final WParams params;

    public WAuthService(Context context, WParams params) {
        this.context = context;
        this.params = params;
    }

    public void getAuthResult(final AuthResultCallback callback) {
        if (callback == null) return;
        final Result result;
        if (params == null || params.getBizSeq() == null) {
            result = new Result("C0401001", "invalid request parameters", null);
        } else if (!installed()) {
            result = new Result("C0412002", "CTID app not installed", null);
        } else {
            result = new Result("C0412007", "CTID app did not answer", null);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }

    private boolean installed() {
        try {
            context.getPackageManager().getPackageInfo(CTID_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
