/*
 * Exposes four static hooks, callable from Java, that take a Digraph, a value or nothing and do no
 * work.
 */
package app.graph

import android.content.Context
import com.therouter.flow.Digraph

object GraphUtils {
    @JvmStatic
    fun initDigraph(context: Context?, digraph: Digraph) {
    }

    @JvmStatic
    fun consume(digraph: Any?) {
    }

    @JvmStatic
    fun reset() = Unit

    @JvmStatic
    fun release() = Unit
}
