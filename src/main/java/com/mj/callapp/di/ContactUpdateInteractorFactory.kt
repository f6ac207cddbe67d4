/*
 * Koin definition lambda that builds an IsContactsDirty use case from the ContactRepository
 * resolved in the invoking scope.
 */
package com.mj.callapp.di

import api.ContactRepository
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactUpdateInteractorFactory: Lambda<IsContactsDirty>(2), Function2<Scope, ParametersHolder, IsContactsDirty> {
    /**
     * No qualifier or parameters are passed, and a missing ContactRepository binding makes the
     * Koin lookup throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = IsContactsDirty(scope.get(ContactRepository::class, null, null))
}
