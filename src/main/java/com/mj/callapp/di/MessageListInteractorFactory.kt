/*
 * Koin definition function that creates a SaveMessagesUseCase, resolving its messages repository
 * from the calling scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.SaveMessagesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageListInteractorFactory :
    Function2<Scope, ParametersHolder, SaveMessagesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SaveMessagesUseCase {
        // Koin resolves the repository by type and throws if the module graph has no definition
        // for it.
        return SaveMessagesUseCase(
            messagesRepository = p1.get()
        )
    }
}
