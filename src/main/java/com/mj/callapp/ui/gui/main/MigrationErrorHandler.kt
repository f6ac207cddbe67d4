/*
 * Error callback that logs only a fixed message through Timber; the throwable itself is not passed
 * to the log call.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object MigrationErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = onMigrationError(p1)

    fun onMigrationError(e: Throwable) = Timber.e("Migration error")
}
