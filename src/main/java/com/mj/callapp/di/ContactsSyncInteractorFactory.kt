/*
 * Builds a GetOrCreateContact for Koin from one dependency looked up in the scope by inferred
 * type, and ignores the parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.GetOrCreateContact
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsSyncInteractorFactory : (Scope, ParametersHolder) -> GetOrCreateContact {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetOrCreateContact(
            scope.get()
        )
}
