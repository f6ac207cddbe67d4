/*
 * Wraps a permission request handle as a function that calls proceed.
 */
package com.mj.callapp.ui.gui.main

import permissions.PermissionRequestHandle

internal class CallbackRunner(private val handle: PermissionRequestHandle) : Function0<Unit> {
    override fun invoke() = handle.proceed()
}
