/*
 * Creates a LogSender backed by the scope's default LogUploadApi, without reading the factory
 * parameters.
 */
package com.mj.callapp.di

import api.LogUploadApi

import app.logs.LogSender

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class DeviceInfoProviderFactory : (Scope, ParametersHolder) -> LogSender {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogSender =
        LogSender(scope.get(LogUploadApi::class, null, null))
}
