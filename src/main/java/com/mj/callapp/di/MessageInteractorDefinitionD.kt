/*
 * Builds a DeleteConversationUseCase for Koin, resolving its one dependency from the current
 * scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.DeleteConversationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageInteractorDefinitionD : Function2<Scope, ParametersHolder, DeleteConversationUseCase> {
    /**
     * The constructor parameter's type drives the lookup. The ParametersHolder is ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = DeleteConversationUseCase(scope.get())
}
