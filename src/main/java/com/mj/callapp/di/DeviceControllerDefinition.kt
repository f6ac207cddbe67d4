/*
 * Builds a DeviceController for Koin, passing its blockedApi dependency resolved by type via
 * get().
 */
package com.mj.callapp.di

import blocking.DeviceController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeviceControllerDefinition: Scope.(ParametersHolder) -> DeviceController = {
    DeviceController(
        blockedApi = get()
    )
}
