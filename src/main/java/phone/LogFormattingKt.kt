package phone

internal fun Any.simpleNameOf(): String = this::class.java.simpleName

internal fun currentThreadLabel(): String = "thread=${Thread.currentThread().name}"

/**
 * The leading space lets the result be appended directly after a log message.
 */
internal fun Throwable.describeThrowable(): String = " ${this::class.java.simpleName}: ${this.message}"
