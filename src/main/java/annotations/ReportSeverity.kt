/*
 * Meta-annotation kept in class files but not at runtime, giving a WARNING or ERROR level (default
 * ERROR).
 */
package annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ReportSeverity(val level: Level = Level.ERROR) {
    enum class Level {
        WARNING,
        ERROR;
    }
}
