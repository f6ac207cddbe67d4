/*
 * Registers one Koin singleton definition on the module passed in for each listed interactor, use
 * case, source, action and repository class, so that other code can obtain them by type. Each
 * definition calls its class's constructor and fills every argument it supplies with get(). Koin
 * resolves each get() by the parameter's declared type when the instance is first requested, then
 * caches that instance. Two definitions are bound to an interface type rather than their own
 * class. Nothing is registered until invoke runs, and resolution is lazy, so the order of the
 * lines does not decide construction order.
 */
package com.mj.callapp.di

import api.FeatureToggleApi
import com.mj.callapp.data.numberblock.AnonymousCallPreferences
import app.adapter.AlertSoundPlayer
import app.adapter.AudioEventSource
import app.adapter.AudioStateSource
import app.adapter.PauseAudioAction
import app.adapter.PlayAudioAction
import app.adapter.ReleaseAudioAction
import app.adapter.ResumeAudioAction
import app.adapter.SoundEnabledChecker
import app.adapter.StopAudioAction
import app.calls.usecase.AddCallRecordUseCase
import app.calls.usecase.ClearAllCallsUseCase
import app.calls.usecase.ClearCallHistoryUseCase
import app.calls.usecase.ClearRecentCallsUseCase
import app.calls.usecase.ClearUnreadCallsUseCase
import app.calls.usecase.DeclineCallUseCase
import app.calls.usecase.DeleteCallUseCase
import app.calls.usecase.GetAllCallsUseCase
import app.calls.usecase.GetCallByIdUseCase
import app.calls.usecase.GetCallStatusUseCase
import app.calls.usecase.GetMissedCallCountUseCase
import app.calls.usecase.GetRecentCallUseCase
import app.calls.usecase.GetUnreadCountUseCase
import app.calls.usecase.SetAnonymousCallUseCase
import app.calls.usecase.SetCallAcceptedUseCase
import app.calls.usecase.SetNumberBlockedUseCase
import app.calls.usecase.UpdateCallSentTimeUseCase
import app.calls.usecase.UpdateCallUseCase
import app.cnam3.CnamCacheClearer
import app.cnam3.CnamCacheLookup
import app.cnam3.CnamCacheSource
import app.cnam3.CnamListSource
import app.cnam3.CnamRemoveAction
import app.cnam3.CnamSyncAction
import app.datasource.CallStateUpdater
import app.datasource.CurrentCallByIdProvider
import app.datasource.CurrentCallRemover
import app.datasource.CurrentCallSaver
import app.datasource.CurrentCallsObservable
import app.datasource.CurrentCallsProvider
import app.logs.LogFileGatherer
import app.logs.LogSaver
import app.logs.LogSender
import app.logs.LogSubmitter
import app.logs.LogsSource
import app.subscription.ChooseNewTnUseCase
import app.usecase.AddUserUseCase
import app.usecase.IsDatabaseSetUseCase
import app.usecase.ResetDatabaseUseCase
import blocking.BlockNumberUseCase
import blocking.BlockRepository
import blocking.BlockedListUseCase
import blocking.CallBlockRepository
import blocking.DeviceController
import blocking.NetworkGateway
import callstate.CallRepository
import callstate.CallStateStore
import com.mj.callapp.domain.interactor.authorization.AccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.AccountNumbersUseCase
import com.mj.callapp.domain.interactor.authorization.AgreementAcceptInteractor
import com.mj.callapp.domain.interactor.authorization.AgreementStatusInteractor
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.authorization.AgreementUrlUseCase
import com.mj.callapp.domain.interactor.authorization.AuthorizationCodeInteractor
import com.mj.callapp.domain.interactor.authorization.CallsScreenToggleUseCase
import com.mj.callapp.domain.interactor.authorization.CallsStatusUseCase
import com.mj.callapp.domain.interactor.authorization.ClearAccountDataInteractor
import com.mj.callapp.domain.interactor.authorization.ClearAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.ClearAllCacheInteractor
import com.mj.callapp.domain.interactor.authorization.ClearAuthorizationUseCase
import com.mj.callapp.domain.interactor.authorization.ClearCredentialsUseCase
import com.mj.callapp.domain.interactor.authorization.CompleteRegistrationInteractor
import com.mj.callapp.domain.interactor.authorization.DeleteAccountUseCase
import com.mj.callapp.domain.interactor.authorization.DeleteSignUpAccountUseCase
import com.mj.callapp.domain.interactor.authorization.EmailVerificationUseCase
import com.mj.callapp.domain.interactor.authorization.GetAccountContactsInteractor
import com.mj.callapp.domain.interactor.authorization.GetAccountListInteractor
import com.mj.callapp.domain.interactor.authorization.GetAccountTokenInteractor
import com.mj.callapp.domain.interactor.authorization.GetAccountValueInteractor
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.GetSipCredentialsUseCase
import com.mj.callapp.domain.interactor.authorization.LogoutApiUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveSipCredentialsUseCase
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase2
import com.mj.callapp.domain.interactor.authorization.RegisterDeviceInteractor
import com.mj.callapp.domain.interactor.authorization.RegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.RemoveSipCredentialsInteractor
import com.mj.callapp.domain.interactor.authorization.ResetDbAfterLogoutInteractor
import com.mj.callapp.domain.interactor.authorization.SignOutUseCase
import com.mj.callapp.domain.interactor.authorization.SignOutWithAccountSwitchUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpPhoneNumbersInteractor
import com.mj.callapp.domain.interactor.authorization.SignUpRegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithAreaCodeInteractor
import com.mj.callapp.domain.interactor.authorization.SignUpWithPurchaseUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithStateInteractor
import com.mj.callapp.domain.interactor.authorization.SipCredentialsUseCase
import com.mj.callapp.domain.interactor.authorization.SmsNumbersInteractor
import com.mj.callapp.domain.interactor.authorization.SubscriptionsUseCase
import com.mj.callapp.domain.interactor.authorization.ValidateReceiptUseCase
import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import com.mj.callapp.domain.interactor.contacts.ClearLocalContacts
import com.mj.callapp.domain.interactor.contacts.ContactAvatarEditUseCase
import com.mj.callapp.domain.interactor.contacts.ContactByIdUseCase
import com.mj.callapp.domain.interactor.contacts.ContactDeleteUseCase
import com.mj.callapp.domain.interactor.contacts.ContactMergeUseCase
import com.mj.callapp.domain.interactor.contacts.ContactUpdateUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsCleanupUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsFlagUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsListUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsNamesUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsPairsUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsSubjectUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsSyncStatusUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsSyncUseCase
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumbers
import com.mj.callapp.domain.interactor.contacts.GetOrCreateContact
import com.mj.callapp.domain.interactor.contacts.InitContactRepository
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import com.mj.callapp.domain.interactor.contacts.LoadContactList
import com.mj.callapp.domain.interactor.contacts.PullRemoteContacts
import com.mj.callapp.domain.interactor.contacts.PushOutRemoteContacts
import com.mj.callapp.domain.interactor.contacts.RefreshAndPullContacts
import com.mj.callapp.domain.interactor.contacts.RefreshDeviceContacts
import com.mj.callapp.domain.interactor.contacts.RemoteContactsSyncedUseCase
import com.mj.callapp.domain.interactor.contacts.ResetContacts
import com.mj.callapp.domain.interactor.contacts.SetContactsDirty
import com.mj.callapp.domain.interactor.contacts.StartObservingContacts
import com.mj.callapp.domain.interactor.contacts.StopObservingContacts
import com.mj.callapp.domain.interactor.feedback.MelvaNixSubmitInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackClearInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackCompleteInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackEligibilityInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackSyncInteractor
import com.mj.callapp.domain.interactor.feedback.SurveyEligibilityInteractor
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.features.FeaturesCacheInteractor
import com.mj.callapp.domain.interactor.features.FeaturesCurrentInteractor
import com.mj.callapp.domain.interactor.features.FeaturesListInteractor
import com.mj.callapp.domain.interactor.features.SetDndInteractor
import com.mj.callapp.domain.interactor.features.SetFeatureStatusInteractor
import com.mj.callapp.domain.interactor.message.ClearDraftsUseCase
import com.mj.callapp.domain.interactor.message.ClearHistoryUseCase
import com.mj.callapp.domain.interactor.message.ClearMessagesUseCase
import com.mj.callapp.domain.interactor.message.CountConversationMessagesUseCase
import com.mj.callapp.domain.interactor.message.CountMessagesUseCase
import com.mj.callapp.domain.interactor.message.DeleteConversationUseCase
import com.mj.callapp.domain.interactor.message.DeleteMessageUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesByDidUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesForDidUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesFromRepoUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesUseCase
import com.mj.callapp.domain.interactor.message.GetSmsProductUseCase
import com.mj.callapp.domain.interactor.message.MarkMessageReadUseCase
import com.mj.callapp.domain.interactor.message.ObserveConfirmationUseCase
import com.mj.callapp.domain.interactor.message.PurchaseSmsUseCase
import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import com.mj.callapp.domain.interactor.message.SaveMessageUseCase
import com.mj.callapp.domain.interactor.message.SaveMessagesUseCase
import com.mj.callapp.domain.interactor.message.SendConfirmationUseCase
import com.mj.callapp.domain.interactor.message.SendSipMessageUseCase
import com.mj.callapp.domain.interactor.message.SendTextMessageUseCase
import com.mj.callapp.domain.interactor.sip.BaseRegisterSipUseCase
import com.mj.callapp.domain.interactor.sip.EndCallInteractor
import com.mj.callapp.domain.interactor.sip.GetSipConfigurationInteractor
import com.mj.callapp.domain.interactor.sip.HangUpAndReregisterInteractor
import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.interactor.sip.HoldAndAcceptNextCallInteractor
import com.mj.callapp.domain.interactor.sip.ObserveSipStateInteractor
import com.mj.callapp.domain.interactor.sip.PushTokenSipRegistration
import com.mj.callapp.domain.interactor.sip.SwapCallsInteractor
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.sip.RegisterSipWithTokenInteractor
import com.mj.callapp.domain.interactor.sip.SaveSipConfigurationInteractor
import com.mj.callapp.domain.interactor.sip.SendCallEventInteractor
import com.mj.callapp.domain.interactor.sip.SendDtmfInteractor
import com.mj.callapp.domain.interactor.sip.SetCallHoldInteractor
import com.mj.callapp.domain.interactor.sip.SipCallHangup
import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import com.mj.callapp.domain.interactor.sip.SipCallTerminator
import com.mj.callapp.domain.interactor.sip.SipReadySource
import com.mj.callapp.domain.interactor.sip.SipShutdown
import com.mj.callapp.domain.interactor.sip.SipStateSource
import com.mj.callapp.domain.interactor.sip.SipStatusCodeSource
import com.mj.callapp.domain.interactor.sip.SipStopCompletable
import com.mj.callapp.domain.interactor.sip.StartOutgoingCall
import com.mj.callapp.domain.interactor.sip.ToggleCallStateInteractor
import com.mj.callapp.domain.interactor.sip.TrackedAmountFormatter
import com.mj.callapp.domain.interactor.sip.UnregisterSipInteractor
import com.mj.callapp.domain.interactor.voicemail.DeleteAllVoicemailsUseCase
import com.mj.callapp.domain.interactor.voicemail.DeleteVoicemailUseCase
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailCacheCount
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerDurationUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerPositionUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerStatusUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailsUseCase
import com.mj.callapp.domain.interactor.voicemail.IncrementUnheardVoicemailCounterUseCase
import com.mj.callapp.domain.interactor.voicemail.IsVoicemailPlayingUseCase
import com.mj.callapp.domain.interactor.voicemail.LoadVoicemailListSingleUseCase
import com.mj.callapp.domain.interactor.voicemail.MarkAllVoicemailAsHeardUseCase
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.domain.interactor.voicemail.PauseVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.PlayVoicemailUseCase
import com.mj.callapp.domain.interactor.voicemail.ReleaseVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.RemoveVoicemailByPositionUseCase
import com.mj.callapp.domain.interactor.voicemail.ResetVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.StopVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.StartVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.TrackLoudspeakerStateUseCase
import data.blocking.mapper.BlockingMapper
import data.blocking.mapper.BlockingMapperImpl
import credentials.CredentialsProvider
import localcache.LocalCacheManager
import localcache.LocalCacheStore
import org.koin.core.module.Module
import push.CallBridge
import push.GetPushTokenUseCase
import voicemail2.VoicemailEnableUpdater
import voicemail2.VoicemailFetcher
import voicemail2.VoicemailRingTimeUpdater

/**
 * Koin singleton definitions for the domain interactors and their collaborators.
 */
internal object ModuleDefinitions : (Module) -> Unit {
    /**
     * Implementing (Module) -> Unit lets this object be passed wherever a function that takes a
     * Module is expected, and calling it adds every definition below to that module. Calling it
     * twice on the same module would register each type twice, which Koin either overrides or
     * rejects depending on its override setting.
     */
    override fun invoke(module: Module) {
        // with(module) makes the module the receiver, so each single { } below is the module's own
        // single. Each get() inside a lambda is called on the scope Koin supplies when that
        // definition is first built.
        with(module) {
            // single { } registers a lazy singleton. The lambda runs on the first request for
            // GetAccountValueInteractor, and every later request returns that same instance. The
            // type get() looks up is inferred from the constructor parameter, so changing a
            // constructor's parameter type changes the lookup here without editing this line.
            single { GetAccountValueInteractor(get()) }
            // The four arguments are resolved one lookup at a time, from left to right. If two
            // parameters have the same type, both receive the same shared singleton rather than
            // two instances. If any of the four types has no definition in the loaded modules, the
            // failure happens when PushTokenSipRegistration is first requested, not when the
            // module is loaded.
            single { PushTokenSipRegistration(get(), get(), get(), get()) }
            single { SwapCallsInteractor(get()) }
            single { SetCallHoldInteractor(get()) }
            single { SetCallAcceptedUseCase(get()) }
            single { SaveMessageUseCase(get()) }
            single { GetPushTokenUseCase(get()) }
            // Because CallBridge is a single, every class that asks for it gets the same instance,
            // so any state it keeps is shared by all of them for the life of the Koin container.
            single { CallBridge(get()) }
            single { ContactsNamesUseCase(get()) }
            single { GetSmsProductUseCase(get()) }
            single { MarkMessageReadUseCase(get()) }
            single { MelvaNixSubmitInteractor(get()) }
            single { FeedbackEligibilityInteractor(get()) }
            single { FindContactsByNumbers(get()) }
            single { GetMessagesForDidUseCase(get()) }
            single { FeedbackSyncInteractor(get()) }
            single { FeedbackClearInteractor(get()) }
            single { FeedbackCompleteInteractor(get()) }
            single { InitContactRepository(get()) }
            single { ObserveCredentialsPresenceUseCase(get()) }
            single { ObserveAccountDataUseCase(get()) }
            single { RefreshTokenUseCase(get()) }
            single { SmsNumbersInteractor(get()) }
            single { AgreementUrlUseCase(get()) }
            single { SubscriptionsUseCase(get()) }
            // RegistrationUseCase needs two lookups. Each dependency that has not been built yet
            // is created at that moment, so one request can start a chain of constructions across
            // many definitions.
            single { RegistrationUseCase(get(), get()) }
            single { SignUpWithStateInteractor(get()) }
            single { GetSipCredentialsUseCase(get()) }
            single { CountMessagesUseCase(get()) }
            single { SendTextMessageUseCase(get(), get()) }
            single { AccountDataUseCase(get()) }
            single { VerifySignUpReceiptUseCase(get()) }
            single { CallsStatusUseCase(get()) }
            single { GetAccountListInteractor(get()) }
            single { RemoveSipCredentialsInteractor(get()) }
            single { AgreementStatusUseCase(get()) }
            single { ValidateReceiptUseCase(get()) }
            single { AuthorizationCodeInteractor(get()) }
            single { SignUpUseCase(get()) }
            single { CallsScreenToggleUseCase(get()) }
            single { EmailVerificationUseCase(get()) }
            single { DeleteAccountUseCase(get()) }
            single { ClearAccountDataUseCase(get()) }
            single { GetAccountContactsInteractor(get()) }
            single { RefreshTokenUseCase2(get()) }
            // Six lookups run in parameter order when SignOutWithAccountSwitchUseCase is first
            // built. A single missing definition among the six stops the whole construction, and
            // the use case is not cached, so the next request tries all six lookups again.
            single { SignOutWithAccountSwitchUseCase(get(), get(), get(), get(), get(), get()) }
            single { LogoutApiUseCase(get()) }
            single { SipCredentialsUseCase(get()) }
            single { SignUpWithAccountUseCase(get()) }
            single { SignUpWithAreaCodeInteractor(get()) }
            single { SignUpRegistrationUseCase(get()) }
            single { DeleteSignUpAccountUseCase(get()) }
            single { ClearCredentialsUseCase(get()) }
            single { CompleteRegistrationInteractor(get()) }
            single { GetAccountTokenInteractor(get()) }
            single { ObserveSipCredentialsUseCase(get()) }
            single { ClearAuthorizationUseCase(get()) }
            single { RegisterDeviceInteractor(get(), get(), get()) }
            single { GetSignUpParamsUseCase(get()) }
            // ClearAllCacheInteractor receives fourteen get() calls, matched by position to its
            // constructor parameters. Adding or removing a constructor parameter needs a matching
            // get() added or removed here, unless that parameter has a default. Because the types
            // are inferred, a count or order mismatch shows up as a compile error rather than a
            // wrong injection.
            single { ClearAllCacheInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            // The Cnam classes registered here and further down each take one resolved dependency.
            // If they declare the same parameter type, they all share one instance of it.
            single { CnamCacheSource(get()) }
            single { CnamCacheLookup(get()) }
            single { CnamListSource(get()) }
            single { FeaturesCurrentInteractor(get()) }
            single { CnamRemoveAction(get()) }
            single { SignUpParamsUseCase(get()) }
            single { SignUpPhoneNumbersInteractor(get()) }
            single { MatchPhoneNumberAccountUseCase(get()) }
            single { ClearAccountDataInteractor(get()) }
            single { SetAnonymousCallUseCase(get()) }
            single { ClearRecentCallsUseCase(get()) }
            single { DeleteCallUseCase(get()) }
            single { ClearUnreadCallsUseCase(get()) }
            single { GetVoicemailsUseCase(get()) }
            single { LoadVoicemailListSingleUseCase(get()) }
            single { ReleaseVoicemailPlayerUseCase(get()) }
            single { PlayVoicemailUseCase(get()) }
            single { RemoveVoicemailByPositionUseCase(get()) }
            single { GetVoicemailPlayerStatusUseCase(get()) }
            single { IncrementUnheardVoicemailCounterUseCase(get()) }
            single { FeaturesCacheInteractor(get()) }
            single { MarkAllVoicemailAsHeardUseCase(get()) }
            single { PauseVoicemailPlayerUseCase(get()) }
            single { FeaturesListInteractor(get()) }
            single { SetFeatureStatusInteractor(get()) }
            single { GetVoicemailCacheCount(get()) }
            single { ResetVoicemailPlayerUseCase(get()) }
            single { GetVoicemailPlayerPositionUseCase(get()) }
            single { DeleteVoicemailUseCase(get()) }
            single { SetDndInteractor(get()) }
            single { CnamSyncAction(get()) }
            single { StopVoicemailPlayerUseCase(get()) }
            single { GetUnheardVoicemailCounterUseCase(get()) }
            // EndCallInteractor takes three dependencies. Its collaborators are built on demand,
            // so the first call to end a call may also be the point where they are created.
            single { EndCallInteractor(get(), get(), get()) }
            single { SendCallEventInteractor(get()) }
            single { SaveSipConfigurationInteractor(get()) }
            single { UnregisterSipInteractor(get()) }
            single { SipCallStateSource(get()) }
            // HangUpCallInteractor and SipCallHangup each take two lookups. If they declare the
            // same parameter types, they receive the same singleton instances, so the state behind
            // those dependencies is common to both.
            single { HangUpCallInteractor(get(), get()) }
            single { ObserveSipStateInteractor(get()) }
            single { SipCallHangup(get(), get()) }
            single { SendDtmfInteractor(get()) }
            single { RegisterSipInteractor(get()) }
            single { GetSipConfigurationInteractor(get()) }
            single { PurchaseSmsUseCase(get()) }
            single { SipStateSource(get()) }
            // SipCallTerminator resolves three dependencies in constructor order. Like every
            // definition here, it is created once, and any class that depends on it gets that
            // instance.
            single { SipCallTerminator(get(), get(), get()) }
            single { SendSipMessageUseCase(get(), get()) }
            single { SaveMessagesUseCase(get()) }
            // CallStateUpdater and the current-call provider, saver and remover below are separate
            // singletons with one dependency each. Where their parameters resolve to the same
            // type, they hold the same instance, which is how a write through one can be read
            // through another.
            single { CallStateUpdater(get()) }
            single { CurrentCallByIdProvider(get()) }
            single { CurrentCallsObservable(get()) }
            single { CurrentCallSaver(get()) }
            single { CurrentCallRemover(get()) }
            single { CurrentCallsProvider(get()) }
            // ToggleCallStateInteractor is built from two lookups. Both are resolved before its
            // constructor runs, so its constructor never sees a partly built dependency from this
            // module.
            single { ToggleCallStateInteractor(get(), get()) }
            single { GetMessagesFromRepoUseCase(get()) }
            single { GetMessagesUseCase(get()) }
            single { ObserveConfirmationUseCase(get()) }
            single { GetMissedCallCountUseCase(get()) }
            single { GetCallStatusUseCase(get()) }
            single { SendConfirmationUseCase(get()) }
            // BaseRegisterSipUseCase is bound only to its own class, because single { } registers
            // the lambda's return type. A constructor that asks for a supertype of it would not
            // receive this instance unless a binding for that type is declared.
            single { BaseRegisterSipUseCase(get(), get(), get(), get()) }
            single { SipShutdown(get()) }
            // StartOutgoingCall needs four dependencies. If a dependency cycle ever led back to
            // StartOutgoingCall through them, Koin could not finish the construction, since each
            // single must be fully built before it is handed out.
            single { StartOutgoingCall(get(), get(), get(), get()) }
            single { DeleteMessageUseCase(get()) }
            single { ClearHistoryUseCase(get()) }
            single { GetMessagesByDidUseCase(get()) }
            single { ClearMessagesUseCase(get()) }
            single { ClearAllCallsUseCase(get()) }
            single { SaveDraftMessageUseCase(get()) }
            // CallRepository and CallStateStore are plain singletons. Every use case that takes
            // either type shares the same instance, so data held in them is visible to all of
            // those consumers.
            single { CallRepository(get()) }
            single { CallStateStore(get()) }
            single { ContactsListUseCase(get()) }
            single { ContactsPairsUseCase(get()) }
            single { RefreshAndPullContacts(get()) }
            single { RemoteContactsSyncedUseCase(get()) }
            single { ContactsSyncUseCase(get()) }
            single { FindContactsByNumber(get()) }
            single { ContactsFlagUseCase(get()) }
            single { PushOutRemoteContacts(get()) }
            single { GetAllCallsUseCase(get()) }
            single { GetRecentCallUseCase(get()) }
            single { AccountNumbersUseCase(get()) }
            single { AddUserUseCase(get()) }
            // LocalCacheManager and LocalCacheStore are registered as separate types with one
            // dependency each. They are not bound to each other, so asking for one never yields
            // the other.
            single { LocalCacheManager(get()) }
            single { LocalCacheStore(get()) }
            single { ResetDatabaseUseCase(get()) }
            single { IsDatabaseSetUseCase(get()) }
            single { AgreementAcceptInteractor(get()) }
            single { CnamCacheClearer(get()) }
            single { AccountExtensionInteractor(get()) }
            single { DeleteAllVoicemailsUseCase(get()) }
            // ResetDbAfterLogoutInteractor takes twelve lookups, the second-largest argument list
            // in this module after ClearAllCacheInteractor. Building it the first time can create
            // many other singletons in a row, and if any of them fails to resolve, the interactor
            // itself is not created.
            single { ResetDbAfterLogoutInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            // SignOutUseCase takes three resolved arguments, filled in constructor order. As with
            // every definition here, two parameters of the same type would receive the same
            // singleton.
            single { SignOutUseCase(get(), get(), get()) }
            single { LogSubmitter(get()) }
            single { LogSaver(get()) }
            single { LogsSource(get()) }
            single { LogSender(get()) }
            // The audio checker, actions, sources and player below each take one dependency.
            // Sharing the same instances through Koin lets the play, pause, resume, stop and
            // release actions act on whatever common object their parameter types resolve to.
            single { SoundEnabledChecker(get()) }
            single { StopAudioAction(get()) }
            single { ResumeAudioAction(get()) }
            single { AudioStateSource(get()) }
            single { PauseAudioAction(get()) }
            single { PlayAudioAction(get()) }
            single { ReleaseAudioAction(get()) }
            single { AudioEventSource(get()) }
            single { AlertSoundPlayer(get()) }
            single { SipReadySource(get()) }
            // HoldAndAcceptNextCallInteractor resolves three dependencies. Its constructor
            // receives the same singletons that the other SIP interactors in this module get for
            // matching types.
            single { HoldAndAcceptNextCallInteractor(get(), get(), get()) }
            single { ClearLocalContacts(get()) }
            single { ContactAvatarEditUseCase(get()) }
            single { RefreshDeviceContacts(get()) }
            single { ContactsSubjectUseCase(get()) }
            single { ContactMergeUseCase(get()) }
            single { ContactUpdateUseCase(get()) }
            single { ContactsCleanupUseCase(get()) }
            single { StartObservingContacts(get()) }
            single { PullRemoteContacts(get()) }
            single { ResetContacts(get()) }
            single { SetContactsDirty(get()) }
            single { StopObservingContacts(get()) }
            single { ContactsSyncStatusUseCase(get()) }
            single { IsContactsDirty(get()) }
            single { GetOrCreateContact(get()) }
            single { DeclineCallUseCase(get()) }
            // SurveyEligibilityInteractor is built from two lookups. It exists as one instance for
            // the whole app once it has been requested.
            single { SurveyEligibilityInteractor(get(), get()) }
            single { AgreementStatusInteractor(get()) }
            single { UpdateCallSentTimeUseCase(get()) }
            single { SignUpWithPurchaseUseCase(get()) }
            single { SipStatusCodeSource(get()) }
            single { TrackedAmountFormatter(get()) }
            single { ClearCallHistoryUseCase(get()) }
            single { LoadContactList(get()) }
            single { VoicemailFetcher(get()) }
            single { VoicemailEnableUpdater(get()) }
            single { VoicemailRingTimeUpdater(get()) }
            single { ContactByIdUseCase(get()) }
            single { LogFileGatherer(get()) }
            single { GetVoicemailPlayerDurationUseCase(get()) }
            single { IsVoicemailPlayingUseCase(get()) }
            single { CountConversationMessagesUseCase(get()) }
            single { DeleteConversationUseCase(get()) }
            single { RegisterSipWithTokenInteractor(get()) }
            single { ClearDraftsUseCase(get()) }
            single { AddCallRecordUseCase(get()) }
            single { ContactDeleteUseCase(get()) }
            single { SipStopCompletable(get()) }
            // The blocking use cases, controller, repository and gateway are registered under
            // their own classes. Their dependencies are resolved by type like every other
            // definition, so they can use the BlockingMapper binding below.
            single { BlockedListUseCase(get()) }
            single { BlockNumberUseCase(get()) }
            single { DeviceController(get()) }
            single { BlockRepository(get()) }
            single { NetworkGateway(get()) }
            single { GetUnreadCountUseCase(get()) }
            // single<BlockingMapper> binds this definition to the interface, so any constructor
            // parameter typed BlockingMapper receives this BlockingMapperImpl. A parameter typed
            // BlockingMapperImpl would find no definition. The constructor takes no arguments, so
            // creating it triggers no further lookups.
            single<BlockingMapper> { BlockingMapperImpl() }
            single { UpdateCallUseCase(get()) }
            // HangUpAndReregisterInteractor resolves four dependencies. As with the other
            // multi-argument definitions, the number of get() calls must match its constructor's
            // non-default parameters.
            single { HangUpAndReregisterInteractor(get(), get(), get(), get()) }
            single { SetNumberBlockedUseCase(get()) }
            single { CallBlockRepository(get()) }
            single { ChooseNewTnUseCase(get()) }
            // AnonymousCallPreferences is registered only as FeatureToggleApi. Every request for
            // FeatureToggleApi gets this one instance, while a request for
            // AnonymousCallPreferences by its own class finds no definition. Another
            // FeatureToggleApi definition in the same container would collide with this one.
            single<FeatureToggleApi> { AnonymousCallPreferences(get()) }
            single { GetCallByIdUseCase(get()) }
            single { StartVoicemailPlayerUseCase(get()) }
            single { TrackLoudspeakerStateUseCase(get()) }
            // CredentialsProvider is the last definition, but resolution is by type at request
            // time, so classes registered earlier can still depend on it without any reordering.
            single { CredentialsProvider(get()) }
        }
    }
}
