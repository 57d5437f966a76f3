/*
 * Runs one group of init tasks on an AsyncTask background thread: doInBackground calls runTasks,
 * which sorts the group by ascending level() and calls init on each task in turn.
 */
package app.init

import android.app.Application
import android.os.AsyncTask

class TaskRunner(
    private val application: Application,
    private val tasks: ArrayList<@JvmSuppressWildcards InitTask?>
) :
    AsyncTask<Unit?, Unit?, Unit?>() {
    fun runTasks(vararg params: Unit?) {
        if (tasks.size > 1) {
            // Sorts the given list in place, so the list TaskDispatcher passed in is reordered
            // too.
            tasks.sortWith(TaskRunner.PriorityComparator())
        }
        for (task in tasks) {
            // A task that throws is printed and skipped; the rest of the group still runs.
            try {
                task!!.init(application)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun doInBackground(vararg params: Unit?) {
        runTasks(*params)
    }

    class PriorityComparator : Comparator<@JvmSuppressWildcards InitTask?> {
        override fun compare(task1: InitTask?, task2: InitTask?): Int {
            return compareValues(task1!!.level(), task2!!.level())
        }
    }
}
