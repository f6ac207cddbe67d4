/*
 * Declares a runner that takes a typed callable and returns that type.
 */
package app.task;

import androidx.annotation.Keep;

@Keep
public interface AsyncRunner {

    <T> T runAsync(AsyncCallable<T> callable);

    interface AsyncCallable<T> {

        T call();
    }
}
