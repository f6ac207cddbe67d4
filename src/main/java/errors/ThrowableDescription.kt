package errors

import phone.describeThrowable as describe

/**
 * Call form of phone's Throwable.describeThrowable(), for the files that pass the throwable in.
 */
fun describeThrowable(throwable: Throwable): String = throwable.describe()
