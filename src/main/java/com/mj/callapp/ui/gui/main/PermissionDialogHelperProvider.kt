/*
 * Resolves PermissionDialogHelper from Koin only when invoked, searching the scope of the
 * component passed in and narrowing by the optional qualifier.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.PermissionDialogHelper
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PermissionDialogHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<PermissionDialogHelper> {
    override fun invoke(): PermissionDialogHelper {
        // The parameter factory is handed through unchanged and may be null.
        return callbacks.getKoinScope().get(PermissionDialogHelper::class, qualifier, function)
    }
}
