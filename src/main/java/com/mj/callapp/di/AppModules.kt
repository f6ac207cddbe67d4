/*
 * Wraps three module declaration objects into Koin modules when these top-level properties are
 * initialized.
 */
package com.mj.callapp.di

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(moduleDeclaration = ModuleInitializer)
val moduleDefinitions: Module = module(moduleDeclaration = ModuleDefinitions)
val appKoinModule: Module = module(moduleDeclaration = AppKoinModule)
