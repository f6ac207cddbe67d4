/*
 * Exposes one Koin module holding every view model definition from MainUiFactoriesModule.
 */
package com.mj.callapp.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions for ViewModels
 */

private val viewModelDefinitions = module(moduleDeclaration = MainUiFactoriesModule.instance)

val viewModelModule: Module
        get() = viewModelDefinitions
