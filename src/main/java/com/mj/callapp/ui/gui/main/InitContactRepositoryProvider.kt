/*
 * Packs a Koin lookup of InitContactRepository into a Function0, so the holder resolves it from
 * the given component's scope only at call time.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.contacts.InitContactRepository
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InitContactRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<InitContactRepository> {
    override fun invoke(): InitContactRepository {
        // A null parameter factory means no injection parameters are supplied.
        return callbacks.getKoinScope().get(InitContactRepository::class, qualifier, function)
    }
}
