/*
 * Koin definition function that produces a FeedbackCompleteInteractor, with its repository
 * resolved from the scope passed in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.feedback.FeedbackCompleteInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackInteractorFactory :
    Function2<Scope, ParametersHolder, FeedbackCompleteInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeedbackCompleteInteractor {
        // The lookup happens at call time, so the repository definition must exist before this
        // runs.
        return FeedbackCompleteInteractor(
            repo = p1.get()
        )
    }
}
