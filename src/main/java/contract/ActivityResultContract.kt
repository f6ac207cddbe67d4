package contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns null unless overridden; a null holder differs from a holder wrapping null.
     */
    open fun getSynchronousResult(context: Context, input: I): ResultHolder<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class ResultHolder<T>(val value: T)
}
