/*
 * Filters, formats and writes log messages to the Android log. The log methods pass their text,
 * directly or through each other, to printLog. printLog drops it unless isLoggable finds its level
 * at or above the shared minLevel. It then prefixes the time and the first calling frame outside
 * the logger, and writes the result through android.util.Log in pieces of at most 2000 characters.
 * Methods that format check isLoggable before calling String.format, so filtered messages are
 * never formatted.
 */
package app.log

import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

object AppLogger {

    /**
     * The init block adds one entry, and printLog repeats its whole output once per entry, so each
     * message is written once.
     */
    @JvmField
    val handlers = ArrayList<AuthRepositoryImpl>()

    @JvmField
    val defaultTag: PredefinedTag = PredefinedTag.DEFAULT
    @JvmField
    val loggerClassNames = setOf(AppLogger::class.java.name)

    /**
     * Shared by all threads, so printLog formats under a lock on it; SimpleDateFormat is not safe
     * for concurrent use.
     */
    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    /**
     * Threshold for isLoggable; writable at any time and read on every call.
     */
    @JvmField
    var minLevel: InternalLogLevel = InternalLogLevel.WARN

    init {
        handlers.add(AuthRepositoryImpl())
    }

    /**
     * Formatting runs only with a non-null message and at least one argument; a null message
     * reaches printLog, which writes it as an empty string.
     */
    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) {
        if (!isLoggable(InternalLogLevel.INFO)) {
            return
        }
        val formatted = if (args.isNotEmpty() && message != null) String.format(message, *args) else message
        logInfoWithTag(defaultTag, formatted)
    }

    @JvmStatic
    fun logInfoWithTag(tag: PredefinedTag, message: String?) {
        printLog(tag.tag(), InternalLogLevel.INFO, message)
    }

    @JvmStatic
    fun logWarn(message: String?) {
        printLog(defaultTag.tag(), InternalLogLevel.WARN, message)
    }



    @JvmStatic
    fun logDebug(message: String?) {
        logDebugWithTag(defaultTag, message)
    }

    @JvmStatic
    fun logDebugWithTag(tag: PredefinedTag, message: String?) {
        printLog(tag.tag(), InternalLogLevel.DEBUG, message)
    }

    @JvmStatic
    fun logWarnException(ex: Exception?) {
        printLog(defaultTag.tag(), InternalLogLevel.WARN, getStackTraceText(ex))
    }

    @JvmStatic
    fun logDev(format: String, vararg args: Any?) {
        logWithTag(defaultTag, format, *args)
    }

    /**
     * With no arguments the message skips String.format, so a literal percent sign in it is
     * written as is instead of failing.
     */
    @JvmStatic
    fun logVerbose(message: String, vararg args: Any?) {
        val level = InternalLogLevel.VERBOSE
        if (!isLoggable(level)) {
            return
        }

        val formatted = if (args.isEmpty()) message else String.format(message, *args)
        printLog(defaultTag.tag(), level, formatted)
    }

    @JvmStatic
    fun logException(ex: Exception?) {
        logDebugWithTag(defaultTag, getStackTraceText(ex))
    }

    @JvmStatic
    fun logError(message: String?) {
        printLog(defaultTag.tag(), InternalLogLevel.ERROR, message)
    }

    /**
     * Needs at least one argument for the %s placeholder, otherwise String.format throws; only the
     * first argument is used and the rest are ignored.
     */
    @JvmStatic
    fun logLocalCacheFallback(vararg args: Any?) {
        if (!isLoggable(InternalLogLevel.WARN)) {
            return
        }

        printLog(
            defaultTag.tag(),
            InternalLogLevel.WARN,
            String.format("++ Changing to useLocalCache=false mode from exception:\n%s", *args)
        )
    }



    @JvmStatic
    fun logThrowable(throwable: Throwable?) {
        logThrowableWithTag(defaultTag, throwable)
    }


    @JvmStatic
    fun logWithTag(tag: PredefinedTag, format: String, vararg args: Any?) {
        logDevWithTag(tag.tag(), format, *args)
    }

    @JvmStatic
    fun logThrowableWithTag(tag: PredefinedTag, throwable: Throwable?) {
        logDevWithTag(tag.tag(), getStackTraceText(throwable))
    }

    @JvmStatic
    fun logDevWithTag(tag: String, format: String, vararg args: Any?) {
        if (!isLoggable(InternalLogLevel.DEV)) {
            return
        }

        val message = if (args.isEmpty()) format else String.format(format, *args)
        printLog(tag, InternalLogLevel.DEV, message)
    }

    /**
     * Writes the message of the loggable pair with the smallest order; of equal orders the first
     * wins, and nothing is written if none pass.
     */
    @JvmStatic
    fun logWithLowestLevel(
        tag: PredefinedTag,
        vararg pairs: Pair<InternalLogLevel, String>
    ) {
        val (level, message) = pairs
            .filter { isLoggable(it.first) }
            .minByOrNull { it.first.order } ?: return

        printLog(tag.tag(), level, message)
    }

    @JvmStatic
    fun isLoggable(level: InternalLogLevel): Boolean = level.order >= minLevel.order

    @JvmStatic
    fun getStackTraceText(throwable: Throwable?): String {
        return if (throwable == null) ""
        else android.util.Log.getStackTraceString(throwable)
    }

    /**
     * Repeats the level check because callers such as logWarn and logError reach it without
     * checking first.
     */
    @JvmStatic
    fun printLog(tag: String, level: InternalLogLevel, message: String?) {
        if (!isLoggable(level)) {
            return
        }

        var invoker: StackTraceElement? = null
        val stackMessage = message ?: ""
        for (handler in this.handlers) {
            var invokerText = ""
            var s = StringBuilder()
            val stackTrace = Thread.currentThread().stackTrace

            // Find the first caller outside this logger
            var metLogger = false
            // Frames before this logger's own frame are skipped while metLogger is false; after
            // it, the first frame whose class neither starts with this class name nor is in
            // loggerClassNames ends the search.
            for (element in stackTrace) {
                invoker = element

                val currentClassName = invoker.className

                if (currentClassName.equals(javaClass.name, true)) {
                    metLogger = true
                }

                if (metLogger
                    && !currentClassName.startsWith(javaClass.name)
                    && !this.loggerClassNames.contains(currentClassName)
                ) {
                    break
                }
                // Cleared on every frame that does not end the search, so if no caller is found
                // the prefix stays empty.
                invoker = null
            }

            if (invoker != null) {
                val className = invoker.className
                val classNames = className.split(".")
                val methodName = invoker.methodName
                val lineNumber = invoker.lineNumber
                // Builds a prefix such as [HH:mm:ss.SSS Foo:bar():42] from the time and the
                // caller's simple class name, method and line.
                invokerText = StringBuilder()
                    .append('[')
                    .append(synchronized(this.timeFormat) { this.timeFormat.format(System.currentTimeMillis()) })
                    .append(' ')
                    .append(classNames.last())
                    .append(':')
                    .append(methodName)
                    .append("():")
                    .append(lineNumber)
                    .append(']')
                    .toString()
            }

            // The text is prefix, a space, then the message, so s is never empty on the first pass
            // and the loop runs at least once.
            s.append(invokerText)
                .append(' ')
                .append(stackMessage)
                .toString()

            // Print the message in chunks of at most 2000 characters
            var contNum = 0
            // For example a 4500-character text is written as 2000, 2000 and 500 characters, the
            // second and third starting with Cont(1) and Cont(2).
            do {
                val builder = StringBuilder()
                if (contNum > 0) {
                    builder.append(String.format(Locale.US, "Cont(%d) ", contNum))
                }
                val subStr = s.substring(0, min(2000, s.length))
                builder.append(subStr)
                // VERBOSE, INFO, WARN and ERROR map to their own android.util.Log calls, while
                // DEV, DEBUG and INTERNAL all go to Log.d.
                when (level) {
                    InternalLogLevel.VERBOSE -> {
                        android.util.Log.v(tag, builder.toString())
                    }

                    InternalLogLevel.DEV -> {
                        android.util.Log.d(tag, builder.toString())
                    }

                    InternalLogLevel.DEBUG -> {
                        android.util.Log.d(tag, builder.toString())
                    }

                    InternalLogLevel.INFO -> {
                        android.util.Log.i(tag, builder.toString())
                    }

                    InternalLogLevel.WARN -> {
                        android.util.Log.w(tag, builder.toString())
                    }

                    InternalLogLevel.ERROR -> {
                        android.util.Log.e(tag, builder.toString())
                    }

                    InternalLogLevel.INTERNAL -> {
                        android.util.Log.d(tag, builder.toString())
                    }

                    else -> {
                        throw IllegalArgumentException(
                            java.lang.String.format(
                                "unexpected level %s in print.",
                                *arrayOf<Any?>(level)
                            )
                        )
                    }
                }

                contNum++
                s = StringBuilder(
                    (s.substring(
                        min(2000, s.length),
                        s.length
                    ))
                )
            } while (s.isNotEmpty())
        }
    }
}
