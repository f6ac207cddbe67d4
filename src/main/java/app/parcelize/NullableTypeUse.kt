/*
 * A source-only annotation for type uses, dropped from compiled output.
 */
package app.parcelize

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class NullableTypeUse
