/*
 * Builds a ResetDbAfterLogoutInteractor for the Koin container by resolving twelve collaborators
 * from the calling scope and passing them positionally to its constructor. The parameters holder
 * Koin supplies is never read, so a caller cannot change what gets injected.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ClearAuthorizationUseCase
import com.mj.callapp.domain.interactor.authorization.ClearCredentialsUseCase
import com.mj.callapp.domain.interactor.authorization.DeleteAccountUseCase
import com.mj.callapp.domain.interactor.authorization.RemoveSipCredentialsInteractor
import com.mj.callapp.domain.interactor.authorization.ResetDbAfterLogoutInteractor
import com.mj.callapp.domain.interactor.contacts.ContactsSyncUseCase
import com.mj.callapp.domain.interactor.features.FeaturesCacheInteractor
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailCacheCount

import api.AccountApi

import flags.AnalyticsTracker
import flags.CallTracker
import app.cnam3.CnamCacheClearer
import app.usecase.ResetDatabaseUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AuthorizationFlowFactory : (Scope, ParametersHolder) -> ResetDbAfterLogoutInteractor {
    /**
     * Each get asks the scope for the default, unqualified binding of one type with no injection
     * parameters. Arguments are resolved left to right, and their order must match the
     * constructor's parameter list. If any of the twelve types has no definition, Koin throws and
     * no interactor is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetDbAfterLogoutInteractor =
        ResetDbAfterLogoutInteractor(
            scope.get(ResetDatabaseUseCase::class, null, null),
            scope.get(RemoveSipCredentialsInteractor::class, null, null),
            scope.get(DeleteAccountUseCase::class, null, null),
            scope.get(GetVoicemailCacheCount::class, null, null),
            scope.get(CnamCacheClearer::class, null, null),
            scope.get(FeaturesCacheInteractor::class, null, null),
            scope.get(ClearAuthorizationUseCase::class, null, null),
            scope.get(ClearCredentialsUseCase::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(CallTracker::class, null, null),
            scope.get(ContactsSyncUseCase::class, null, null),
            scope.get(AccountApi::class, null, null)
        )
}
