/*
 * Runs background work on a small, low-priority thread pool and posts UI work to the main thread.
 * The pool is built when the class loads. After an OutOfMemoryError, reported by a worker's
 * uncaught-exception handler or caught in TimedRunnable, the pool is shut down, garbage collection
 * is requested and a new pool is built. Tasks that the submit checks skip, or that the pool
 * rejects, are only logged, and the caller is never told.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 始终使用低优先级执行器，避免影响其他业务线程
 */
public class SvgSafeExecutor {
    /*配置参数*/
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors(); // CPU核心数
    private static final int CORE_POOL_SIZE = 1;               // 核心线程数
    private static final int MAX_POOL_SIZE = 3;                // 最大线程数
    private static final int KEEP_ALIVE_SECONDS = 10;          // 空闲线程存活时间(秒)
    private static final int QUEUE_THRESHOLD = 10;            // 线程池队列阈值
    /**
     * This limit is compared against Runtime.freeMemory(), which counts only unused space in the
     * currently allocated heap, not the maximum heap.
     */
    private static final long MEMORY_THRESHOLD = 50 * 1024 * 1024; // 内存阈值(50MB)

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /*自定义线程工厂*/
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private static final String THREAD_NAME_PREFIX = "SvgSafe-";
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        private final ThreadGroup group = new ThreadGroup("SvgThreadGroup");

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(group, r,
                    THREAD_NAME_PREFIX + threadCounter.getAndIncrement());
            // Pool threads run at minimum priority and are named in sequence, as SvgSafe-1,
            // SvgSafe-2 and so on.
            thread.setPriority(Thread.MIN_PRIORITY); // 最低优先级
            // 设置更安全的异常处理
            thread.setUncaughtExceptionHandler((t, e) -> {
                // Only OutOfMemoryError triggers recovery. Any other throwable that escapes a task
                // is swallowed here and never reaches the default handler.
                if (e instanceof OutOfMemoryError) {
                    recoverFromOom();
                }
            });
            return thread;
        }
    };

    // OOM后重置线程池
    public static void recoverFromOom() {
        resetPoolOnOom();
    }

    /*单例线程池*/
    private static volatile ThreadPoolExecutor executor = createExecutor();


    private static ThreadPoolExecutor createExecutor() {
        // 使用有界队列防止任务堆积
        BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(QUEUE_THRESHOLD);

        // With 1 core thread, at most 3 threads and a queue of 10, tasks queue as soon as one
        // thread is busy, and extra threads start only when the queue is full. The 14th
        // outstanding task, after 3 running and 10 queued, is rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                queue,
                THREAD_FACTORY
        );
        // Every thread, the core one included, exits after 10 idle seconds, so an idle pool holds
        // no threads.
        executor.allowCoreThreadTimeOut(true); // 允许核心线程空闲超时后退出

        // 明确处理策略
        executor.setRejectedExecutionHandler((r, e) -> {
            // A rejected task is dropped after its likely cause is logged, instead of throwing
            // RejectedExecutionException as the default abort policy would.
            if (e.isShutdown()) {
                // 线程池已关闭
                Logger.logPrint(TAG, "Thread pool rejected task: executor is shutdown");
            } else if (Runtime.getRuntime().freeMemory() < MEMORY_THRESHOLD) {
                // 内存压力
                Logger.logPrint(TAG, "Thread pool rejected task due to low memory");
            } else {
                // 队列已满
                Logger.logPrint(TAG, "Thread pool rejected task because queue is full");
            }
        });

        return executor;
    }

    // 重置线程池
    private static synchronized void resetPoolOnOom() {
        Logger.logPrint(TAG,"OutOfMemory detected in thread pool");
        // shutdownNow interrupts running tasks and discards queued ones before the field is
        // replaced.
        executor.shutdownNow();
        try {
            shutdownExecutor();
        } finally {
            System.gc();
        }
        rebuildExecutor();
    }

    private static synchronized void rebuildExecutor() {
        executor = createExecutor();
    }

    /*手动关闭线程池（谨慎使用）*/
    public static void shutdownExecutor() {
        if (executor != null) {
            executor.shutdownNow(); // 强制关闭
        }
    }

    /**
     * 耗时加载执行执行
     */
    public static void executeSafely(Runnable task) {
        // 严格的队列大小检查
        if (executor.getQueue().size() < QUEUE_THRESHOLD && !executor.isShutdown()) {
            // The pool gets the task only when fewer than 10 tasks are queued and it is not shut
            // down. If the queue fills between that check and this call, the rejection handler
            // drops the task.
            executor.execute(task);
        } else {
            Logger.logPrint(TAG,"线程池爆满警告，请查看是否开启了过多的耗时线程");
        }
    }

    private static final String TAG = SvgSafeExecutor.class.getName();


    /**
     * 主线程UI操作
     */
    public static void postToMain(Runnable task) {
        // On the main thread the task runs synchronously before this method returns. Anywhere else
        // it is queued on the main looper with no delay.
        if (Looper.myLooper() == Looper.getMainLooper()){
            task.run();
        } else {
            postDelayed(task, 0);
        }
    }

    public static void postDelayed(Runnable task, long delay) {
        // The delay is in milliseconds, and the task runs on the main thread through mainHandler.
        mainHandler.postDelayed(task, delay);
    }


    /**
     * 检查内存后再执行任务
     */
    public static void executeIfMemoryAvailable(Runnable task) {
        long freeMemory = Runtime.getRuntime().freeMemory();

        // Checks run in order: free heap, then queue depth, then active threads. The first one
        // that fails drops the task with a debug log.
        if (freeMemory < MEMORY_THRESHOLD) {
            Logger.logDebugTagged(TAG,"Memory warning: " + (freeMemory / (1024 * 1024)) + "MB free. Skipping task.");
            return;
        }
        // 额外检查队列大小
        if (executor.getQueue().size() >= QUEUE_THRESHOLD) {
            Logger.logDebugTagged(TAG,"Thread pool queue full. Skipping task.");
            return;
        }

        // 动态限制
        int mbMemory = (int) (freeMemory / (1024 * 1024));
        // Allows one active task per 10 MB of free heap, rounded down. For example, 64 MB free
        // gives 64 / 10 = 6, so the task is skipped once 6 tasks are active.
        if (executor.getActiveCount() >= mbMemory / 10) { // 每10MB内存允许1个任务
            Logger.logDebugTagged(TAG,"Memory constrained: Active tasks limit reached");
            return;
        }

        // The task is wrapped so that it is also dropped if it waits more than 5 seconds in the
        // queue or if free heap is under 20 MB when it starts.
        executor.execute(new TimedRunnable(task));
    }

    public static class TimedRunnable implements Runnable {
        private final Runnable delegate;
        /**
         * The time is recorded when the wrapper is built, so the timeout measures waiting since
         * submission, not the delegate's own run time.
         */
        private final long createdAt = System.currentTimeMillis();
        private final long timeoutMillis = 5000; // 5秒超时

        public TimedRunnable(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                // 执行前检查时间和内存
                if (System.currentTimeMillis() - createdAt > timeoutMillis) {
                    // Reached when more than 5000 ms have passed since construction; a task queued
                    // 5001 ms ago, for example, is skipped without a log line.
                    return;
                }
                // A task that starts with less than 20 MB of free heap is skipped without a log
                // line.
                if (Runtime.getRuntime().freeMemory() < 20 * 1024 * 1024) {
                    return;
                }

                delegate.run();
            } catch (OutOfMemoryError e) {
                // The error is not rethrown, so the thread's uncaught handler does not reset the
                // pool a second time.
                recoverFromOom();
            }
        }
    }
}
