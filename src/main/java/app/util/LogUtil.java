package app.util;

import android.text.TextUtils;

/**
 * Each level-checked method returns early unless its own level is at least `level`. With the
 * default LEVEL_NONE (8), every one of them returns early.
 */
public class LogUtil {

	public static final String TAG = "LiveApp";

	public static final int LEVEL_VERBOSE = 0;
	public static final int LEVEL_DEBUG = 1;
	public static final int LEVEL_INFO = 2;
	public static final int LEVEL_NONE = 8;

	/**
	 * 日志输出级别
	 */
	public static int level = LEVEL_NONE;

	/**
	 * 是否开启文件输出
	 */
	public static boolean fileOutputEnabled;

	/**
	 * 是否开启{@code System.out.println()}输出
	 */
	public static boolean sysPrintEnabled = false;

	/**
	 * 是否打开线程名称输出
	 */
	public static boolean threadNameEnabled = false;

	/**
	 * 打印0级日志
	 * @param msg
	 */
	public static void logVerbose(String msg) {
		if (LEVEL_VERBOSE < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 格式化输出内容,防止打印空内容
	 * 
	 * @param msg
	 */
	private static String formatContent(String msg) {
		if (TextUtils.isEmpty(msg)) {
			// Null or empty messages are replaced by fixed text, so a message is never blank.
			return "输出内容为空";
		} else {
			return msg;
		}
	}

	/**
	 * 打印信息日志
	 * @param msg
	 */
	public static void logInfo(String msg) {
			
		// There is no level check here. logPrint applies the LEVEL_INFO check instead.
		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

		logPrint("BF", msg);
	}

	/**
	 * 打印1级日志
	 * @param msg
	 */
	public static void logDebug(String msg) {

		if (LEVEL_DEBUG < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}
	
	public static void logDebugTagged(String TAG ,String msg){
		// This compares against LEVEL_VERBOSE, not LEVEL_DEBUG, so it passes only when level is 0.
		if (LEVEL_VERBOSE < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 打印2级日志
	 * @param msg
	 */
	public static void logWarn(String msg) {
		if (LEVEL_INFO < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 打印2级日志
	 * @param msg
	 */
	public static void logPrint(String TAG, String msg) {
		if (LEVEL_INFO < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 打印2级日志（默认标签）
	 * @param msg
	 */
	public static void e(String msg) {
		logPrint(TAG, msg);
	}

	/**
	 * 打印带异常的2级日志
	 * @param tag
	 * @param msg
	 * @param e
	 */
	public static void logError(String tag, String msg, Throwable e) {
		if (LEVEL_INFO < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 打印带标签的信息日志
	 * @param tag
	 * @param msg
	 */
	public static void logTagged(String tag, String msg) {

		if (LEVEL_DEBUG < level) {
			return;
		}

		msg = formatContent(msg);
		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 打印带标签和参数的信息日志
	 * @param tag
	 * @param format
	 * @param obj
	 */
	public static void logFormatted(String tag, String format, Object... obj) {

		if (LEVEL_DEBUG < level) {
			return;
		}

		// formatContent is not applied here. A null format throws, and a format that does not
		// match the arguments throws IllegalFormatException.
		String msg = String.format(format, obj);

		if (threadNameEnabled) {
			msg = "[" + getThreadName() + "]" + msg;
		}

	}

	/**
	 * 获取线程名称
	 */
	private static String getThreadName() {
		return Thread.currentThread().getName();
	}

	/**
	 * 设置log级别
	 * @param level
	 */
	public static void setLevel(int level) {
		// Any int is accepted. With LEVEL_DEBUG (1), the debug and info checks pass but the
		// verbose ones do not. Any value above 2 stops every level-checked method.
		LogUtil.level = level;
	}

	/**
	 * 打印对象信息日志
	 * @param obj
	 * @param tag
	 * @param msg
	 */
	public static void logObject(Object obj, String tag, String msg) {
		if (LEVEL_DEBUG < level) {
			return;
		}

		// obj must be non-null, because its class name is read.
		msg = "[" + obj.getClass().getSimpleName() + "]" + msg;
		
	}

	/**
	 * 控制输出开关
	 *
	 * @param file
	 *            是否输出到日志文件
	 * @param systemPrint
	 *            是否输出到控制台
	 */
	public static void setOutputToggles(boolean file, boolean systemPrint) {
		// These only store the two flags.
		fileOutputEnabled = file;
		sysPrintEnabled = systemPrint;
	}

	/**
	 * 打印默认标签的调试日志
	 * @param msg
	 */
	public static void log(String msg) {
		logDebug(msg);
	}

	/**
	 * 打印带标签的调试日志
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	/**
	 * 打印带标签的调试日志
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag, String msg) {
		logDebugTagged(tag, msg);
	}


	/*
	 * The other names callers give the methods above: the one-argument forms log with the default
	 * tag, the two-argument forms with the caller's tag.
	 */

	/** Debug log, default tag (as logDebug). */
	public static void debug(String msg) {
		logDebug(msg);
	}

	/** Debug log with a tag (as logDebugTagged). */
	public static void debug(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	public static void debugLog(String msg) {
		logDebug(msg);
	}

	public static void debugWithTag(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	/** Info log (as logInfo). */
	public static void info(String msg) {
		logInfo(msg);
	}

	/** Info log with a tag (as logTagged). */
	public static void info(String tag, String msg) {
		logTagged(tag, msg);
	}

	public static void iTag(String tag, String msg) {
		logTagged(tag, msg);
	}

	public static void logMessage(String msg) {
		log(msg);
	}

	public static void logTaggedMessage(String tag, String msg) {
		log(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void message(String msg) {
		log(msg);
	}

	/** Level-2 log, default tag (as logPrint). */
	public static void print(String msg) {
		logPrint(TAG, msg);
	}

	public static void print(String tag, String msg) {
		logPrint(tag, msg);
	}

	public static void printWithTag(String tag, String msg) {
		logPrint(tag, msg);
	}

	/** Verbose log with a tag (as logDebugTagged, which logs at the verbose level). */
	public static void verbose(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	public static void trace(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	/* Android-style names: one argument logs with the default tag, two with the caller's tag. */

	public static void d(String msg) {
		logDebug(msg);
	}

	public static void i(String msg) {
		logInfo(msg);
	}

	public static void i(String tag, String msg) {
		logTagged(tag, msg);
	}

	public static void v(String msg) {
		logVerbose(msg);
	}

	public static void v(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	public static void w(String msg) {
		logWarn(msg);
	}

	public static void w(String tag, String msg) {
		logPrint(tag, msg);
	}

	public static void e(String tag, String msg) {
		logPrint(tag, msg);
	}
}
