/*
 * Signs out in six sequential steps: SIP unregistration, API logout, ClearUnreadCallsUseCase,
 * pushing remote contacts, the account-switch check and a database reset.
 */
package com.mj.callapp.domain.interactor.authorization

import app.calls.usecase.ClearUnreadCallsUseCase
import com.mj.callapp.domain.interactor.contacts.PushOutRemoteContacts
import com.mj.callapp.domain.interactor.sip.UnregisterSipInteractor
import io.reactivex.Completable
import rxaction.Action1Completable

class SignOutWithAccountSwitchUseCase(
        private val resetApplicationUseCase: ResetDbAfterLogoutInteractor,
        private val logoutApiUseCase: LogoutApiUseCase,
        private val pushRecentCallsToApiUseCase: ClearUnreadCallsUseCase,
        private val unregisterSipUseCase: UnregisterSipInteractor,
        private val pushOutAllRemoteContactsUseCase: PushOutRemoteContacts,
        private val clearCredentialsUseCase: ClearCredentialsUseCase
) : Action1Completable<Boolean> {

    override fun execute(accountSwitching: Boolean): Completable {
        val unregisterSipAction = unregisterSipUseCase.execute()
        // Only the first and last steps keep their errors; the middle four use onErrorComplete, so
        // their failures are dropped and the chain moves on, while a failed unregistration skips
        // everything after it.
        val logoutAction = logoutApiUseCase.execute().onErrorComplete()
        val pushDataToServer = pushRecentCallsToApiUseCase.execute().onErrorComplete()
        val updateAllContactsAction = pushOutAllRemoteContactsUseCase.execute().onErrorComplete()
        // With accountSwitching true this step completes at once and leaves the CallHistoryStore
        // intact; with false it clears that store before the reset.
        val accountSwitchAction = checkAccountSwitching(accountSwitching, clearCredentialsUseCase).onErrorComplete()
        val resetData = resetApplicationUseCase.execute()
        return Completable.concat(listOf(unregisterSipAction, logoutAction, pushDataToServer, updateAllContactsAction, accountSwitchAction, resetData))
    }
}
