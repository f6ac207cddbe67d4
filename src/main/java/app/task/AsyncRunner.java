package app.task;

import annotations.Keep;

@Keep
public interface AsyncRunner {

    <T> T runAsync(AsyncCallable<T> callable);

    interface AsyncCallable<T> {

        T call();
    }
}
