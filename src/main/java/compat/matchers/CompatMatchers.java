/*
 * Re-exports Hamcrest's CoreMatchers factories and two JUnit exception matchers as static methods,
 * returning each delegate's matcher unchanged. The eight CoreMatchers forwards carry @Deprecated;
 * the two JUnit ones do not.
 */
package compat.matchers;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matcher;
import org.hamcrest.core.CombinableMatcher;
import org.junit.internal.matchers.StacktracePrintingMatcher;

public class CompatMatchers {
    @Deprecated
    public static <T> CombinableMatcher.CombinableBothMatcher<T> both(Matcher<? super T> matcher) {
        return CoreMatchers.both(matcher);
    }

    @Deprecated
    public static Matcher<String> containsString(String substring) {
        return CoreMatchers.containsString(substring);
    }

    @Deprecated
    public static <T> CombinableMatcher.CombinableEitherMatcher<T> either(Matcher<? super T> matcher) {
        return CoreMatchers.either(matcher);
    }

    @Deprecated
    public static <T> Matcher<Iterable<T>> everyItem(Matcher<T> itemMatcher) {
        return CoreMatchers.everyItem(itemMatcher);
    }

    @Deprecated
    public static <T> Matcher<Iterable<? super T>> hasItem(T item) {
        return CoreMatchers.hasItem(item);
    }

    @Deprecated
    public static <T> Matcher<Iterable<? super T>> hasItemMatcher(Matcher<? super T> itemMatcher) {
        // Each item is tested with the given matcher, whereas hasItem compares items to a value by
        // equality.
        return CoreMatchers.hasItem(itemMatcher);
    }

    @Deprecated
    public static <T> Matcher<Iterable<T>> hasItems(T... items) {
        return CoreMatchers.hasItems(items);
    }

    @Deprecated
    public static <T> Matcher<Iterable<T>> hasItemsMatchers(Matcher<? super T>... itemMatchers) {
        // The returned matcher needs, for each given matcher, at least one item that it matches.
        return CoreMatchers.hasItems(itemMatchers);
    }

    // JUnit-specific
    public static <T extends Exception> Matcher<T> isException(Matcher<T> exceptionMatcher) {
        // StacktracePrintingMatcher wraps the given matcher so that a mismatch description also
        // carries the exception's stack trace.
        return StacktracePrintingMatcher.isException(exceptionMatcher);
    }

    public static <T extends Throwable> Matcher<T> isThrowable(Matcher<T> throwableMatcher) {
        return StacktracePrintingMatcher.isThrowable(throwableMatcher);
    }
}
