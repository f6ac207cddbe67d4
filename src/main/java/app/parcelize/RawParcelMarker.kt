/*
 * A source-only annotation for properties that leaves nothing in class files.
 */
package app.parcelize

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class RawParcelMarker
