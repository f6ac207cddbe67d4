/*
 * Builds a SurveyEligibilityInteractor for Koin from two scope lookups, CallStatsApi and then
 * CallLogApi, and ignores any parameters passed in.
 */
package com.mj.callapp.di

import api.CallLogApi
import api.CallStatsApi
import com.mj.callapp.domain.interactor.feedback.SurveyEligibilityInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackFactory : Function2<Scope, ParametersHolder, SurveyEligibilityInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SurveyEligibilityInteractor =
        SurveyEligibilityInteractor(
            scope.get(CallStatsApi::class, null, null),
            scope.get(CallLogApi::class, null, null)
        )
}
