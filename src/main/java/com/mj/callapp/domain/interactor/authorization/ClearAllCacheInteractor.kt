/*
 * Clears stored app data by chaining many clean-up actions into one Completable. Each
 * collaborator's execute is called while the list is built, but Completable.concat subscribes to
 * their results one at a time, in list order, starting each only after the one before completes.
 * The first error ends the chain, so later steps, including the final notification and tracker
 * step, never run.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import app.calls.usecase.ClearCallHistoryUseCase
import app.cnam3.CnamCacheClearer
import com.mj.callapp.domain.interactor.contacts.ContactsCleanupUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsSyncUseCase
import com.mj.callapp.domain.interactor.features.FeaturesCacheInteractor
import com.mj.callapp.domain.interactor.message.ClearMessagesUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailCacheCount
import io.reactivex.Completable
import flags.AnalyticsTracker
import flags.CallTracker
import rxaction.CompletableProvider

class ClearAllCacheInteractor(
    private val clearMessagesUseCase: ClearMessagesUseCase,
    private val removeAllCredentialsUseCase: RemoveSipCredentialsInteractor,
    private val clearRecentCallsUseCase: ClearCallHistoryUseCase,
    private val clearAccountDataUseCase: DeleteAccountUseCase,
    private val clearVoicemailsCacheUseCase: GetVoicemailCacheCount,
    private val clearCnamCacheUseCase: CnamCacheClearer,
    private val clearFeaturesCacheUseCase: FeaturesCacheInteractor,
    private val clearAuthorizationRepositoryUseCase: ClearAuthorizationUseCase,
    private val clearCredentialsUseCase: ClearCredentialsUseCase,
    private val notifications: AnalyticsTracker,
    private val workersUtility: CallTracker,
    private val cleanCacheUseCase: ContactsSyncUseCase,
    private val accountDataRepository: AccountApi,
    private val clearContactsUseCase: ContactsCleanupUseCase
) : CompletableProvider {

    override fun execute(): Completable {
        // Steps that produce a value are turned into Completables with ignoreElement, which drops
        // the value and keeps only completion or error.
        return Completable.concat(listOf<Completable>(
            clearMessagesUseCase.execute().ignoreElement(),
            removeAllCredentialsUseCase.execute(),
            clearRecentCallsUseCase.execute().ignoreElement(),
            clearVoicemailsCacheUseCase.execute().ignoreElement(),
            clearAuthorizationRepositoryUseCase.execute(),
            clearAccountDataUseCase.execute(),
            accountDataRepository.resetPassword(),
            clearCnamCacheUseCase.execute(),
            clearFeaturesCacheUseCase.execute(),
            clearCredentialsUseCase.execute(),
            cleanCacheUseCase.execute(),
            clearContactsUseCase.execute(),
            Completable.fromAction {
                // Runs at subscription time, only after all earlier steps have completed; an
                // exception thrown here is delivered as the whole chain's error.
                notifications.cancelAll()
                workersUtility.run()
            }
        ))
    }

}
