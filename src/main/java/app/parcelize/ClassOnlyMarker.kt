/*
 * Marker for classes only, stored in class files but not visible through runtime reflection.
 */
package app.parcelize

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassOnlyMarker
