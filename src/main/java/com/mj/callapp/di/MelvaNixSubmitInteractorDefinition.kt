/*
 * Koin definition constructing MelvaNixSubmitInteractor, filling its repo parameter with the
 * instance get() resolves by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.feedback.MelvaNixSubmitInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MelvaNixSubmitInteractorDefinition: Scope.(ParametersHolder) -> MelvaNixSubmitInteractor = {
    MelvaNixSubmitInteractor(
        repo = get(),
    )
}
