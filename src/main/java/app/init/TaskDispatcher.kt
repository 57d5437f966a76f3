/*
 * Collects InitTask instances and runs them at startup according to their flags. run() first drops
 * tasks whose runsOnMainThread() is true when the process name differs from the package name. It
 * then runs the sync() tasks one by one on the calling thread in level order. Finally it groups
 * the rest by getTaskName() and hands each group to its own TaskRunner. run() does not clear the
 * task list, so only tasks added before run() is called are run.
 */
package app.init

import android.app.Application
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class TaskDispatcher(
    private val application: Application,
) {

    private val tasks = ArrayList<InitTask?>()

    /**
     * Orders tasks by ascending level(), so level 0 runs before 3 and 5; equal levels keep
     * insertion order because sortWith is stable. A null task throws.
     */
    class PriorityComparator : java.util.Comparator<InitTask?> {
        override fun compare(task1: InitTask?, task2: InitTask?): Int {
            return compareValues(task1!!.level(), task2!!.level())
        }
    }

    private fun getProcessName(): String? {
        try {
            val file = File("/proc/" + android.os.Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            var processName = mBufferedReader.readLine()
            var start = 0
            var end = processName.length - 1
            var startFound = false
            while (start <= end) {
                val ch = processName[if (!startFound) start else end]
                val isBlank = ch.code <= 32
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true
                    } else {
                        start++
                    }
                } else if (!isBlank) {
                    break
                } else {
                    end--
                }
            }
            processName = processName.subSequence(start, end + 1).toString()
            mBufferedReader.close()
            return processName
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    private fun isMainProcess(): Boolean {
        // A null process name counts as not main, so tasks returning true from runsOnMainThread()
        // are skipped whenever the name can't be read.
        return application.packageName == getProcessName()
    }

    private fun runAsync(tasks: ArrayList<InitTask?>) {

        // The key is getTaskName(); with default toString() names, each instance usually ends up
        // in a group of one.
        val typeTaskMap = HashMap<String?, ArrayList<InitTask?>>()
        for (task in tasks) {
            val taskName = task!!.getTaskName()
            var finalTasks = typeTaskMap[taskName]
            if (finalTasks == null) {
                finalTasks = ArrayList()
                typeTaskMap[taskName] = finalTasks
            }
            finalTasks.add(task)
        }
        for ((key, value) in typeTaskMap) {
            // Each group becomes its own AsyncTask. execute() uses AsyncTask's default serial
            // executor, so the groups run one after another off the calling thread, and level
            // order holds only inside a group.
            TaskRunner(application, value).execute()
        }
    }

    private fun runSync(tasks: ArrayList<InitTask?>?) {
        // Sorting is skipped for zero or one task; a null list throws on !!.
        if (tasks!!.size > 1) {
            tasks.sortWith(TaskDispatcher.PriorityComparator())
        }
        for (task in tasks) {
            // Each task's failure is caught and printed so later tasks still run.
            try {
                task!!.init(application)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun addTask(task: InitTask): TaskDispatcher {
        tasks.add(task)
        return this
    }

    fun run() {
        val isMainProcess = isMainProcess()
        val syncTasks = ArrayList<InitTask?>()
        val asyncTasks = ArrayList<InitTask?>()
        for (task in tasks) {
            // Outside the main process, tasks returning true from runsOnMainThread() are dropped
            // entirely, not deferred.
            if (!isMainProcess && task!!.runsOnMainThread()) {
                continue
            }
            if (task!!.sync()) {
                syncTasks.add(task)
            } else {
                asyncTasks.add(task)
            }
        }
        // Sync tasks finish on this thread before any async group is started.
        runSync(syncTasks)
        runAsync(asyncTasks)
    }
}
