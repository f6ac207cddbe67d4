/*
 * Creates an account through SignUpApi.createAccount, returning its ItemGroup Single.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.ItemGroup
import io.reactivex.Single
import rxaction.Action4Single

class SignUpUseCase(
        private val signUpRepository: SignUpApi
) : Action4Single<String, String, String, String, ItemGroup> {
    /**
     * All four parameters are Strings, so a wrong argument order still compiles; they reach
     * createAccount in this same order.
     */
    override fun execute(emailId: String, firstName: String, lastName: String, password: String): Single<ItemGroup> {
        return signUpRepository.createAccount(emailId, firstName, lastName, password)
    }
}
