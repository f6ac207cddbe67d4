/*
 * Holds one top-level function that accepts an account-data use case and does nothing.
 */
package com.mj.callapp.ui.utils

import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase

fun requireAccountDataUseCase(getAccountDataUseCase: ObserveAccountDataUseCase) {
    // Intentionally empty
}
