package com.mj.callapp.domain.interactor.authorization

import io.reactivex.Completable

/**
 * defer postpones the branch until subscription, so nothing in it runs while the sign-out chain
 * is only being built.
 */
fun checkAccountSwitching(accountSwitching: Boolean, clearCredentialsUseCase: ClearCredentialsUseCase): Completable {
    return Completable.defer {
        if (accountSwitching) {
            Completable.complete()
        } else {
            clearCredentialsUseCase.execute()
        }
    }
}
