/*
 * Koin definition function that builds a CountConversationMessagesUseCase, taking its repository
 * from the invoking scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.CountConversationMessagesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageSyncInteractorFactory :
    Function2<Scope, ParametersHolder, CountConversationMessagesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CountConversationMessagesUseCase {
        // The repository comes from the same scope that triggered this call, so it follows that
        // scope's lifetime rules.
        return CountConversationMessagesUseCase(
            repo = p1.get()
        )
    }
}
