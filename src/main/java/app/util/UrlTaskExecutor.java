package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Manages execution of tasks associated with URLs using a single-threaded executor.
 *
 * Ensures that a task for a URL is not submitted again while that URL is still tracked,
 * avoiding duplicate requests. The class maintains a list of URLs currently being processed.
 *
 * A blocking queue is declared but not used.
 * Provides methods to execute tasks (with optional deduplication by URL),
 * remove URLs from tracking, and shut down the executor.
 *
 * Singleton pattern is used for centralized task management.
 */
public class UrlTaskExecutor {
    /**
     * Not synchronized: executeOnce and removeUrl must be called from one thread at a time.
     */
    private List<String> pendingUrls = new ArrayList<>();
    private static UrlTaskExecutor instance;

    private UrlTaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Lazy creation without locking; concurrent first calls can each build an instance.
     */
    public static UrlTaskExecutor getInstance() {
        if (instance == null) {
            instance = new UrlTaskExecutor();
        }
        return instance;
    }

    public ExecutorService executor = null;
    private BlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(30);

    /**
     * Executes the given task immediately.
     *
     * @param runnable the task to execute
     */
    public void execute( Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Executes the task only if the URL is not already tracked.
     *
     * @param url      the URL associated with the task
     * @param runnable the task to execute
     */
    public void executeOnce( String url, Runnable runnable) {
        // A URL stays tracked until removeUrl is called. The task does not untrack it, so without
        // removeUrl every later call for that URL is skipped.
        if (pendingUrls.contains(url)) {
            return;
        }
        pendingUrls.add(url);
        executor.execute(runnable);
    }

    /**
     * Removes the specified URL from the tracking list.
     *
     * @param url the URL to remove
     */
    public void removeUrl(String url) {
        pendingUrls.remove(url);
    }

    /**
     * Shuts down the executor and resets the singleton instance.
     */
    public void shutdown() {
        executor.shutdown();
        // Callers holding the old instance keep the shut-down executor, whose execute then throws
        // RejectedExecutionException.
        instance = null; // Reset singleton to allow reinitialization if needed
    }

    // Always returns false.
    public boolean isBusy() {
        return false;
    }

    // Does nothing.
    public void postTask(Runnable runnable) {
    }
}
