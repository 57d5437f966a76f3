/*
 * Keeps a list of live activities through application lifecycle callbacks. As an uncaught
 * exception handler, it finishes every tracked activity and then passes the crash on to the
 * handler it was given. The constructor registers the callbacks first and then publishes itself in
 * a static field, which getInstance reads.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Thread.UncaughtExceptionHandler
{
    /**
     * Holds the tracker built most recently; null until a constructor has run.
     */
    public static ActivityTracker instance;
    /**
     * Activities in creation order: added in onActivityCreated and removed in onActivityDestroyed.
     */
    public List<Activity> activities = new ArrayList<Activity>();
    /**
     * Handler the crash is forwarded to after the activities are finished; may be null.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public ActivityTracker(Application application, final Thread.UncaughtExceptionHandler defaultHandler)
    {
        this.defaultHandler = defaultHandler;
        registerCallbacks(application);
        instance = this;
    }

    public static ActivityTracker getInstance()
    {
        return instance;
    }

    private void registerCallbacks(Application application)
    {
        // Lifecycle callbacks exist only from API 14; below that nothing is tracked and finishAll
        // has no effect.
        if (Build.VERSION.SDK_INT >= 14)
        {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
            {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState)
                {
                    activities.add(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity)
                {
                    if (activities == null && activities.isEmpty())
                    {
                        return;
                    }
                    else if (activities.contains(activity))
                    {
                        activities.remove(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity)
                {

                }

                @Override
                public void onActivityResumed(Activity activity)
                {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState)
                {

                }

                @Override
                public void onActivityStarted(Activity activity)
                {

                }

                @Override
                public void onActivityStopped(Activity activity)
                {

                }
            });
        }
    }

    /**
     * Finishing does not remove entries here; each one leaves the list only when its
     * onActivityDestroyed callback runs.
     */
    public void finishAll()
    {
        for (Activity a : activities)
        {
            if (a != null)
            {
                a.finish();
            }
        }
    }

    /**
     * Activities are finished first, then the thread and throwable go to the previous handler;
     * with no previous handler the method just returns after finishing.
     */
    public void uncaughtException(Thread thread, Throwable ex)
    {
        finishAll();
        if (defaultHandler != null)
        {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
