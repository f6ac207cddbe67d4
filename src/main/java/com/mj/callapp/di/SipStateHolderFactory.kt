/*
 * Constructs a CurrentCallRemover from one scope lookup, its type inferred from the constructor
 * parameter.
 */
package com.mj.callapp.di

import app.datasource.CurrentCallRemover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SipStateHolderFactory: Function2<Scope, ParametersHolder, CurrentCallRemover> = { scope, _ ->
    CurrentCallRemover(scope.get())
}
