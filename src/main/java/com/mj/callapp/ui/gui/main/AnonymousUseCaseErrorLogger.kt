/*
 * Error callback for the anonymous-call use case that logs the throwable's string form at debug
 * level.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

object AnonymousUseCaseErrorLogger : Function1<Throwable, Unit> {
    fun logAnonymousUseCaseError(e: Throwable) {
        Timber.d("MainActivity setAnonymousUseCase in db $e")
    }

    override fun invoke(e: Throwable) {
        logAnonymousUseCaseError(e)
    }
}
