/*
 * Supplies Koin with a FindContactsByNumbers instance, resolving its single dependency from the
 * requesting scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.FindContactsByNumbers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorDefinitionA : Function2<Scope, ParametersHolder, FindContactsByNumbers> {
    /**
     * The parameters argument is unused, so every call builds the same way.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = FindContactsByNumbers(scope.get())
}
