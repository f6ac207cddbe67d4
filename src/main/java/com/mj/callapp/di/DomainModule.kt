/*
 * Registers twenty domain singletons with Koin, each built by passing the definition's scope
 * (this) and parameters (it) to one factory object. A single definition is created on first
 * request and the same instance is returned afterwards, so each factory runs at most once per Koin
 * context. Every type those factories fetch with scope.get() must be declared in a loaded module,
 * or resolution fails when that singleton is first requested.
 */
package com.mj.callapp.di

import org.koin.core.module.Module
import org.koin.dsl.module

val domainModule: Module = module {

    single { SipCallInteractorFactory(this, it) }

    single { SipSessionInteractorFactory(this, it) }

    single { SipStatusInteractorFactory(this, it) }

    single { SipMessageSenderFactory(this, it) }

    single { MessageInteractorFactory(this, it) }

    single { MessageSenderInteractorFactory(this, it) }

    single { LocalRepositoryFactory(this, it) }

    single { AuthCredentialsInteractorFactory(this, it) }

    single { ContactsInteractorFactory(this, it) }

    single { ContactsRepositoryFactory(this, it) }

    single { ProviderServiceFactory(this, it) }

    single { ProviderClientFactory(this, it) }

    single { NetworkGatewayFactory(this, it) }

    single { CacheFactory(this, it) }

    single { AuthorizationInteractorFactory(this, it) }

    single { LoginInteractorFactory(this, it) }

    single { TokenStoreInteractorFactory(this, it) }

    single { LogoutInteractorFactory(this, it) }

    single { FeaturesInteractorFactory(this, it) }

    single {
        ContactsSyncInteractorFactory(this, it)
    }

}
