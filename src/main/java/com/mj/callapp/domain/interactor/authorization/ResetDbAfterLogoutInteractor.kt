/*
 * Clears data after logout as one Completable: credential, authorization, account, CNAM, feature
 * and contact-sync clean-ups run one at a time in list order through Completable.concat, then the
 * notification and tracker step runs, and only when all of these complete does the database reset
 * run through andThen. Any error stops the chain, so the database reset is skipped if an earlier
 * step fails.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import app.cnam3.CnamCacheClearer
import com.mj.callapp.domain.interactor.contacts.ContactsSyncUseCase
import com.mj.callapp.domain.interactor.features.FeaturesCacheInteractor
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailCacheCount
import io.reactivex.Completable
import flags.AnalyticsTracker
import flags.CallTracker
import rxaction.CompletableProvider
import app.usecase.ResetDatabaseUseCase

class ResetDbAfterLogoutInteractor(
    private val resetDbAfterLogoutUseCase: ResetDatabaseUseCase,
    private val removeAllCredentialsUseCase: RemoveSipCredentialsInteractor,
    private val clearAccountDataUseCase: DeleteAccountUseCase,
    private val clearVoicemailsCacheUseCase: GetVoicemailCacheCount,
    private val clearCnamCacheUseCase: CnamCacheClearer,
    private val clearFeaturesCacheUseCase: FeaturesCacheInteractor,
    private val clearAuthorizationRepositoryUseCase: ClearAuthorizationUseCase,
    private val clearCredentialsUseCase: ClearCredentialsUseCase,
    private val notifications: AnalyticsTracker,
    private val workersUtility: CallTracker,
    private val cleanCacheUseCase: ContactsSyncUseCase,
    private val accountDataRepository: AccountApi
) : CompletableProvider {

    override fun execute(): Completable {
        // Each execute call here happens while the list is built; only the subscription to each
        // result is deferred and sequential.
        return Completable.concat(listOf<Completable>(
            removeAllCredentialsUseCase.execute(),
            clearAuthorizationRepositoryUseCase.execute(),
            clearAccountDataUseCase.execute(),
            accountDataRepository.resetPassword(),
            clearCnamCacheUseCase.execute(),
            clearFeaturesCacheUseCase.execute(),
            cleanCacheUseCase.execute(),
            Completable.fromAction {
                notifications.cancelAll()
                workersUtility.run()
            }
        )).andThen(
            resetDbAfterLogoutUseCase.execute()
        )
    }

}
