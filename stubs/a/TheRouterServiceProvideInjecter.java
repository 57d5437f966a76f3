// Stand-in for the class that TheRouter's Gradle plugin writes into the router's AAR at build time
// (the Maven build runs no such plugin, and the AAR's own copy is empty): trojan() hands the router
// the app's @ServiceProvider factories, so TheRouter.get(type) answers what they build.
package a;

import android.content.Context;

import com.therouter.TheRouter;
import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;

public final class TheRouterServiceProvideInjecter {
    public static boolean asm;

    private TheRouterServiceProvideInjecter() {
    }

    /** Registers the app's service providers: app.net.HttpClientFactory (PkController) and app.crash.xcrash.CrashReporterFactory (RecordingManager). */
    public static void trojan() {
        asm = true;
        TheRouter.getRouterInject().privateAddInterceptor(new Interceptor() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T interception(Class<T> type, Object... params) {
                if (type == app.agora.PkController.class && params.length == 0) return (T) app.net.HttpClientFactory.create();
                if (type == app.agora.RecordingManager.class && params.length == 0) return (T) app.crash.xcrash.CrashReporterFactory.createCrashReporter();
                return null;
            }

            @Override
            public void initFlowTask(Context context, Digraph digraph) {
            }
        });
    }

    public static void autowiredInject(Object target) {
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
    }
}
