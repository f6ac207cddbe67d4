/*
 * A type-use annotation kept in class files but not visible through runtime reflection.
 */
package app.parcelize

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeUseMarker
