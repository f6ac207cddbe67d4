/*
 * Creates a FeedbackSyncInteractor, resolving its single constructor argument from the Koin scope;
 * call parameters are ignored entirely.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.feedback.FeedbackSyncInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FeedbackInteractorFactory2: Function2<Scope, ParametersHolder, FeedbackSyncInteractor> = { scope, _ ->
    FeedbackSyncInteractor(scope.get())
}
