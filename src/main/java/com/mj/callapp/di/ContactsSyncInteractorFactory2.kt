/*
 * Koin definition function that builds a ContactsSyncStatusUseCase, resolving its repository from
 * the given scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactsSyncStatusUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsSyncInteractorFactory2 :
    Function2<Scope, ParametersHolder, ContactsSyncStatusUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContactsSyncStatusUseCase {
        // Koin infers what to fetch from the parameter type and throws if the scope cannot supply
        // it.
        return ContactsSyncStatusUseCase(
            repo = p1.get()
        )
    }
}
