/*
 * Returns the store list Observable from the sign-up API unchanged, so each emitted list and its
 * completion come straight from it.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import io.reactivex.Observable
import rxaction.ObservableProvider

class SignUpPhoneNumbersInteractor(
    private val signUpRepository: SignUpApi
) : ObservableProvider<List<String>> {

    override fun execute(): Observable<List<String>> {
        return signUpRepository.getStoreList()
    }
}
