/*
 * Registers a machine through AuthApi.registerMachine, forwarding execute's arguments in a
 * different order.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import api.AuthApi
import kotlin.Pair
import rxaction.Action4Completable

class RegistrationUseCase(
    private val registrationRepository: AuthApi,
    private val accountDataRepository: AccountApi
) : Action4Completable<String, String, String, Pair<Boolean, String?>> {

    /**
     * registerMachine takes token before identity, then machineName. A Pair(true, null) becomes
     * its last two arguments, true and null.
     */
    override fun execute(
        identity: String,
        token: String,
        machineName: String,
        parameters: Pair<Boolean, String?>
    ) =
        registrationRepository.registerMachine(token, identity, machineName, parameters.first, parameters.second)
}
