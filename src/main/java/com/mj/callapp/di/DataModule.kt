/*
 * Registers the app's data-layer singletons with Koin, mapping each api or interface type to a
 * concrete repository, store, cache or mapper. Each get() inside a definition is resolved from
 * this module or another loaded module, by the parameter type the constructor expects. Because
 * every definition is a single, one shared instance serves every caller that asks for that type.
 * Definitions can appear in any order, since nothing is resolved until a type is first requested.
 */
package com.mj.callapp.di

import api.CallForwardingApi
import api.CallHistoryStore
import org.koin.dsl.binds
import api.CallLogApi
import api.CallRepository
import api.CallStatsApi
import api.CallerNameApi
import api.CnamApi
import api.ContactRepository
import api.CountApi
import api.DndSettings
import api.InAppPurchaseApi
import api.PurchaseSync
import api.PushTokenApi
import api.VoicemailApi
import api.LogUploadApi
import app.feedback.CallFeedbackApi
import app.feedback.CallFeedbackRepository
import com.mj.callapp.data.logs.LogsRemoteRepositoryImpl
import app.cnam.CnamCache
import app.cnam.CnamCacheImpl
import app.cnam.FeaturesCache
import app.cnam.FeaturesCacheImpl
import app.call.mapper.CallMapper
import app.call.mapper.DefaultCallMapper
import app.call.state.CallStore
import app.mapper2.CallStateMapper
import app.mapper2.CallStateMapperImpl
import app.settings.FeaturesConverter
import app.settings.SettingsProviderImpl
import mapper.ShortMessageMapper
import mapper.ShortMessageMapperImpl
import app.store.RatingRepository
import app.store.RealmKeyValueStore
import app.store.RealmRatingRepository
import app.voicemail.storage.VoicemailConverter
import app.voicemail.storage.VoicemailStorageImpl
import calllog.KeyValueStore
import com.mj.callapp.data.authorization.InMemoryTokenStore
import com.mj.callapp.data.authorization.CredentialsStoreAdapter
import com.mj.callapp.data.authorization.datasource.dao.CredentialsDao
import com.mj.callapp.data.authorization.datasource.dao.CredentialsKeyStore
import com.mj.callapp.data.cnam.CnamLocalStoreImpl
import com.mj.callapp.data.cnam.CnamRepositoryImpl
import com.mj.callapp.data.contacts.ContactSyncRepository
import com.mj.callapp.data.feedback.MelvaNixRepositoryImpl
import com.mj.callapp.data.features.FeatureRepositoryImpl
import com.mj.callapp.data.features.FeatureUseCaseImpl
import com.mj.callapp.data.recents.RecentCallRepository
import com.mj.callapp.data.recents.db.RecentsDao
import com.mj.callapp.data.recents.db.RealmRecentsDataSource
import com.mj.callapp.data.sms.PurchaseTokenRepository
import com.mj.callapp.data.voicemail.VoicemailDaoRepository
import com.mj.callapp.data.voicemail.VoicemailSyncRepository
import com.mj.callapp.data.voicemail.db.VoicemailRepository
import com.mj.callapp.data.voicemail.db.VoicemailRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber

/**
 * With createdAtStart false, no singleton here is built when Koin starts; each lambda runs on the
 * first request for its type. A get() with no matching definition fails then, not at startup.
 */
val module: Module = module(createdAtStart = false) {

    // Each get() is filled by the Koin definition whose type matches that constructor parameter.
    single<CountApi> { VoicemailDaoRepository(get()) }
    single<PushTokenApi> { InMemoryTokenStore() }
    single<VoicemailApi> { VoicemailSyncRepository(get(), get(), get()) }
    single<VoicemailRepository> { VoicemailRepositoryImpl(get(), get()) }
    single<VoicemailConverter> { VoicemailStorageImpl() }

    single<CallLogApi> { RecentCallRepository(get(), get(), get()) }
    single<RecentsDao> {
        RealmRecentsDataSource(get())

    }
    single<CallMapper> { DefaultCallMapper() }

    // The binds call adds CallForwardingApi as a second type for this definition, so requests for
    // DndSettings and for CallForwardingApi both return the same FeatureUseCaseImpl instance.
    // Without it, a request for CallForwardingApi would fail unless another definition supplied
    // one.
    single<DndSettings> { FeatureUseCaseImpl(get(), get(), get(), get()) } binds arrayOf(CallForwardingApi::class)
    single<PurchaseSync > { FeatureRepositoryImpl(get()) }
    single<FeaturesCache > { FeaturesCacheImpl(get()) }
    single<FeaturesConverter> { SettingsProviderImpl()}

    single<CnamCache> { CnamCacheImpl() }
    single<ShortMessageMapper> { ShortMessageMapperImpl() }
    single<CallStateMapper> { CallStateMapperImpl() }
    single<CallRepository> { CallStore() }
    single<CallerNameApi> { CnamRepositoryImpl(get(), get(), get()) }
    single<CnamApi> { CnamLocalStoreImpl(get()) }
    single<RatingRepository> { RealmRatingRepository() }
    single<KeyValueStore> { RealmKeyValueStore() }
    single<CallStatsApi> { MelvaNixRepositoryImpl(get(), get(), get()) }
    single<CallFeedbackApi> { CallFeedbackRepository(get()) }
    single<LogUploadApi> { LogsRemoteRepositoryImpl(get()) }
    single<InAppPurchaseApi> { PurchaseTokenRepository() }

    // CredentialsKeyStore is registered under its own concrete type, so its dependents ask for the
    // class itself rather than an interface.
    single<CredentialsKeyStore> { CredentialsKeyStore(get())}
    single<CredentialsDao> { CredentialsDao() }
    single<CallHistoryStore> { CredentialsStoreAdapter(get()) }
    // The block runs once, on the first request for ContactRepository. The debug log therefore
    // prints this instance's toString a single time, and later requests get the cached instance
    // without logging.
    single<ContactRepository> {
        val repo = ContactSyncRepository(get(), get(), get(), get())
        Timber.d(" contacts repository: $repo")
        repo
    }

}
