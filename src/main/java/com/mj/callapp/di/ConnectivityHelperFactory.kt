/*
 * Produces a ResumeAudioAction with its one dependency looked up in the scope; any passed
 * parameters are discarded.
 */
package com.mj.callapp.di

import app.adapter.ResumeAudioAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConnectivityHelperFactory: Function2<Scope, ParametersHolder, ResumeAudioAction> = { scope, _ ->
    ResumeAudioAction(scope.get())
}
