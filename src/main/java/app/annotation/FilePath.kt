package app.annotation

/** Marks a String property that holds a file path or file URI (contact avatar and photo). */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class FilePath
