/*
 * Kotlin helpers that fetch the FirebaseCrashlytics singleton and set custom keys through a
 * builder block.
 */
package firebase.crashlytics.ktx

import app.holder.SharedHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics

const val LIBRARY_NAME: String = "fire-cls-ktx"

fun SharedHolder.getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.configureCrashlytics(
    init: CustomKeysBuilder.() -> Unit
) {
    // The setters run while the block executes, and the builder is not kept afterwards.
    CustomKeysBuilder(this).apply(init)
}
