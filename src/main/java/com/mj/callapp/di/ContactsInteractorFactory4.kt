/*
 * Koin definition lambda that builds a LoadContactList use case around the ContactRepository from
 * the given scope.
 */
package com.mj.callapp.di

import api.ContactRepository
import com.mj.callapp.domain.interactor.contacts.LoadContactList
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorFactory4: Lambda<LoadContactList>(2), Function2<Scope, ParametersHolder, LoadContactList> {
    /**
     * A new LoadContactList is constructed on each invoke; a scope without a ContactRepository
     * definition makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LoadContactList(
        scope.get(
            ContactRepository::class,
            null,
            null
        )
    )
}
