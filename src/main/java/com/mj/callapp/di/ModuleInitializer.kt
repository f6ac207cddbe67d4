/*
 * Supplies the declaration body for appModule by registering singleton definitions on the Koin
 * module it receives. Each single is created lazily on first request. Its get() calls resolve
 * constructor arguments by type from all definitions the Koin application has loaded. The order
 * inside this block therefore does not matter, but every requested type must be declared
 * somewhere.
 */
package com.mj.callapp.di

import app.callsetup.SipConfigRepository
import app.contact.ContactMapper
import app.contact.ContactMapperImpl
import app.mapper.SipCredentialsMapper
import app.mapper2.SipConfigurationMapper
import app.mapper2.SipConfigurationMapperImpl
import app.preferences.EnticeStorePreferences
import api.BlockedNumbersApi
import api.BlockedUserStore
import api.CpnApi
import api.Connectable
import api.Enticement
import api.MessageApi
import api.SipApi
import api.SipCredentialsApi
import com.mj.callapp.data.authorization.CredentialsRepositoryImpl
import com.mj.callapp.data.authorization.datasource.dao.AuthorizationDao
import com.mj.callapp.data.authorization.datasource.dao.AuthorizationStatusDao
import com.mj.callapp.data.authorization.datasource.dao.SipCredentialsDao
import com.mj.callapp.data.authorization.datasource.dao.TokenDataSource
import com.mj.callapp.data.contacts.ContactsRepository
import com.mj.callapp.data.contacts.db.ContactDao
import com.mj.callapp.data.contacts.db.RealmContactDataSource
import com.mj.callapp.data.db.UserDbManager
import com.mj.callapp.data.messages.RealmMessageRepository2
import com.mj.callapp.data.numberblock.BlockedNumbersRepository
import com.mj.callapp.data.sip.db.SipConfigurationDao
import com.mj.callapp.data.sip.db.SipConfigurationRepository

import org.koin.core.module.Module

// Registers the data layer singletons of the app module
internal object ModuleInitializer : (Module) -> Unit {

    /**
     * Runs when module(moduleDeclaration = ModuleInitializer) builds appModule; apply makes the
     * module the receiver for each single call.
     */
    override fun invoke(module: Module) {
        module.apply {

            single { SipCredentialsDao() }

            single { SipCredentialsMapper() }

            // The three get() calls are resolved by the constructor's parameter types, so a
            // missing definition fails only when this repository is first injected.
            single<SipCredentialsApi> { CredentialsRepositoryImpl(get(), get(), get()) }

            single<Connectable> { ContactsRepository(get()) }

            single { AuthorizationDao() }

            single<ContactMapper> { ContactMapperImpl() }

            // Bound to the ContactDao type, so a lookup for the concrete RealmContactDataSource
            // type would not match this definition.
            single<ContactDao> { RealmContactDataSource(get(), get()) }

            single { TokenDataSource(get()) }

            single<MessageApi> { RealmMessageRepository2(get(), get()) }

            single<Enticement> { EnticeStorePreferences(get()) }

            single<SipConfigurationMapper> { SipConfigurationMapperImpl() }

            single<SipConfigurationDao> { SipConfigurationRepository(get()) }

            single<SipApi> { SipConfigRepository(get()) }

            single<BlockedUserStore> { UserDbManager(get()) }

            single { AuthorizationStatusDao() }

            // The CpnApi definition below casts this same instance, so the repository must also
            // implement CpnApi or that lookup throws ClassCastException.
            single<BlockedNumbersApi> { BlockedNumbersRepository(get(), get(), get()) }
            // The same repository serves the block list screens that read it as CpnApi.
            single<CpnApi> { get<BlockedNumbersApi>() as CpnApi }
        }
    }
}
