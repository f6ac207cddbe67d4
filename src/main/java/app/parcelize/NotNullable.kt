/*
 * A repeatable annotation for classes and properties, which the compiler discards after compiling.
 */
package app.parcelize

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class NotNullable
