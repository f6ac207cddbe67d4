/*
 * Declares the Koin dependency graph for account and authorization services, binding each public
 * interface to one implementation whose constructor arguments Koin resolves by type through get().
 * Bindings declared with single share one instance across the app, while factory bindings build a
 * new instance on every lookup.
 */
package com.mj.callapp.di

import api.AccountApi
import api.AuthApi
import api.AuthCredentialsSource
import api.PurchaseApi
import api.SignUpApi
import api.TermsApi
import com.mj.callapp.data.authorization.AccountRepositoryImpl
import com.mj.callapp.data.authorization.AccountRepositoryImpl2
import com.mj.callapp.data.authorization.AgreementRepositoryImpl
import com.mj.callapp.data.authorization.AuthorizationRepository
import com.mj.callapp.data.authorization.PurchaseTokenRepositoryStub
import com.mj.callapp.data.authorization.SessionRepositoryImpl
import com.mj.callapp.data.authorization.datasource.AuthorizationApi
import com.mj.callapp.data.authorization.datasource.AuthorizationDataSource
import com.mj.callapp.data.authorization.datasource.CredentialsDataSourceImpl
import com.mj.callapp.data.authorization.datasource.CredentialsStore
import com.mj.callapp.data.authorization.datasource.RefreshTokenDataSource
import com.mj.callapp.data.authorization.datasource.RegistrationDataSource
import com.mj.callapp.data.authorization.datasource.TokenDataSourceImpl
import com.mj.callapp.data.authorization.datasource.TokenResultSource
import app.device.DeviceInfo
import flags.FeatureFlags
import app.mapper.AccountDataMapper
import app.mapper.AddDeviceResponseMapper
import org.koin.dsl.module

val authModule = module {
    single<AuthorizationApi> { RegistrationDataSource(get(), get()) }
    single<AuthorizationDataSource> { TokenDataSourceImpl(get()) }
    single<TokenResultSource> { RefreshTokenDataSource(get()) }
    single<AuthCredentialsSource> { AuthorizationRepository(get()) }
    single<AuthApi> {
        // The eleven constructor arguments are positional, so their order must match the
        // constructor; only the mapper is built inline, and the rest come from the graph.
        AccountRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            AddDeviceResponseMapper(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Each lookup creates a new repository with its own fresh mapper.
    factory<AccountApi> { AccountRepositoryImpl2(get(), get(), AccountDataMapper()) }
    single<TermsApi> { AgreementRepositoryImpl(get(), get()) }
    factory<CredentialsStore> { CredentialsDataSourceImpl(get(), get()) }
    single<PurchaseApi> { SessionRepositoryImpl(get(), get()) }
    single<SignUpApi> { PurchaseTokenRepositoryStub(get(), get()) }
    // Returns the same singleton bound as SignUpApi, cast at lookup time; Kotlin's cast throws
    // ClassCastException if that instance does not implement SubscriptionApi.
    single<api.SubscriptionApi> { get<SignUpApi>() as api.SubscriptionApi }
    factory<FeatureFlags> { DeviceInfo(get()) }
}
