/*
 * Obtains the main view model through Koin and stores it in the activity's view model store.
 * Repeated calls therefore return the same instance while that store lives.
 */
package com.mj.callapp.ui.gui.main

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [MainViewModel] for [activity], falling back to the activity's
 * default creation extras when no extras are provided.
 */
internal class ViewModelProviderFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val parametersDefinition: (() -> ParametersHolder)?
) : Function0<MainViewModel> {

    /**
     * resolveViewModel is an internal Koin API, hence the opt-in. The extras provider is invoked
     * on every call, the Koin scope comes from the activity, and the qualifier and parameters are
     * forwarded unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = resolveViewModel(
        vmClass = MainViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parametersDefinition
    )
}
