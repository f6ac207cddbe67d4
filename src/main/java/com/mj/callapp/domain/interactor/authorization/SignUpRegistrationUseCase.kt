/*
 * Signs in or signs up through AuthApi.signIn. Execute flattens two Triples plus forSignUp and
 * productId into that call's nine arguments and yields a SigninResult. Nullable Triple members
 * pass through as null, with no defaults.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthApi
import app.sip.SigninResult
import rxaction.Action4Single

/**
 * The type parameters list the four execute inputs in order, followed by the SigninResult output.
 */
class SignUpRegistrationUseCase(
    private val registrationRepository: AuthApi
) : Action4Single<
        Triple<String, String, String?>,
        Boolean,
        String,
        Triple<Boolean, String?, String?>, SigninResult> {
    /**
     * Mapping to signIn: parameter.first, parameter.second, productId, forSignUp,
     * parameter2.second, a fixed false, parameter2.first, parameter2.third, then parameter.third
     * last.
     */
    override fun execute(parameter: Triple<String, String, String?>, forSignUp:Boolean, productId: String,parameter2: Triple<Boolean, String?, String?>)
           = registrationRepository.signIn(parameter.first,
           parameter.second,productId,forSignUp,parameter2.second,false,
           parameter2.first,parameter2.third,parameter.third)
}
