/*
 * Signs out by running API logout, SIP unregistration and a cache reset strictly one after
 * another.
 */
package com.mj.callapp.domain.interactor.authorization

import com.mj.callapp.domain.interactor.sip.UnregisterSipInteractor
import io.reactivex.Completable
import rxaction.CompletableProvider

class SignOutUseCase(
        private val resetApplicationUseCase: ClearAllCacheInteractor,
        private val logoutApiUseCase: LogoutApiUseCase,
        private val unregisterSipUseCase: UnregisterSipInteractor
) : CompletableProvider {

    override fun execute(): Completable {
        // onErrorComplete lets a failed logout still go on to unregistering and resetting, while
        // an error from either later step ends the chain and reaches the subscriber.
        val logoutAction = logoutApiUseCase.execute().onErrorComplete()
        val unregisterSipAction = unregisterSipUseCase.execute()
        val resetData = resetApplicationUseCase.execute()
        return Completable.concat(listOf(logoutAction, unregisterSipAction, resetData))
    }
}
