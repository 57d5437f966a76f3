package com.alnonex.lib

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

/**
 * Route tracing to a host with the system ping: one ping per hop with the TTL raised step by step
 * (1 to [MAX_HOPS]); each hop that answers "time to live exceeded" names a router on the way, and
 * the trace ends when the host itself answers. Every hop line goes to the callback's onUpdate;
 * the whole trace is the result's message (code 0), or code -1 with the reason when it fails.
 */
object TraceRoute {

    private const val MAX_HOPS = 30
    private val FROM_IP = Pattern.compile("[Ff]rom\\s+([^\\s:()]+)")
    private val REPLY_IP = Pattern.compile("bytes from\\s+([^\\s:()]+)")
    private val TIME = Pattern.compile("time=([0-9.]+\\s*ms)")

    private var callback: TraceRouteCallback? = null

    fun setCallback(callback: TraceRouteCallback?) {
        this.callback = callback
    }

    /**
     * Traces the route to hostname. With async the trace runs on its own thread, the result goes
     * to the callback only and this returns null.
     */
    @JvmOverloads
    fun traceRoute(hostname: String, async: Boolean = false): TraceRouteResult? {
        if (async) {
            Thread({ trace(hostname) }, "TraceRoute").start()
            return null
        }
        return trace(hostname)
    }

    private fun trace(hostname: String): TraceRouteResult {
        val result = TraceRouteResult.instance()
        val text = StringBuilder("traceroute to $hostname\n")
        try {
            for (ttl in 1..MAX_HOPS) {
                val output = ping(hostname, ttl)
                val reply = REPLY_IP.matcher(output)
                val line: String
                var reached = false
                if (reply.find()) {
                    val time = TIME.matcher(output).let { if (it.find()) it.group(1) else "" }
                    line = "$ttl  ${reply.group(1)}  $time"
                    reached = true
                } else {
                    val from = FROM_IP.matcher(output)
                    line = if (from.find()) "$ttl  ${from.group(1)}" else "$ttl  *"
                }
                text.append(line).append('\n')
                callback?.onUpdate(line + "\n")
                if (reached) break
            }
            result.code = 0
            result.message = text.toString()
            callback?.onSuccess(result)
        } catch (e: Exception) {
            result.code = -1
            result.message = e.message ?: e.toString()
            callback?.onFailed(result.code, result.message)
        }
        return result
    }

    private fun ping(hostname: String, ttl: Int): String {
        val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", "1", "-t", ttl.toString(), hostname))
        try {
            val out = StringBuilder()
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    out.append(line).append('\n')
                    line = reader.readLine()
                }
            }
            process.waitFor()
            return out.toString()
        } finally {
            process.inputStream.close()
            process.errorStream.close()
            process.outputStream.close()
            process.destroy()
        }
    }
}
