package phone

internal fun Any.simpleNameOf(): String = this::class.java.simpleName

internal fun currentThreadLabel(): String = "thread=${Thread.currentThread().name}"

/**
 * The leading space lets the result be appended directly after a log message.
 */
internal fun Throwable.describeThrowable(): String = " ${this::class.java.simpleName}: ${this.message}"

/** Call form of [Throwable.describeThrowable], as the loggers write it: `describeThrowable(e)`. */
@JvmName("describeThrowableOf")
internal fun describeThrowable(throwable: Throwable): String = throwable.describeThrowable()

/** Short name of [Throwable.describeThrowable] that the screen loggers use. */
internal fun Throwable.describe(): String = describeThrowable()

/** Named holder for callers that write `LogFormattingKt.describeThrowable(e)`. */
object LogFormattingKt {
    fun describeThrowable(throwable: Throwable): String = throwable.describeThrowable()
}
