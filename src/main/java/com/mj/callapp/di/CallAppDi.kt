/*
 * Registers the app's UI helpers, settings stores and billing client as Koin singletons in a
 * single module. That module is built once, and getCallAppModule returns that same instance on
 * every call; CallAppModuleDefinition adds the definitions to whichever Module it is given.
 */
package com.mj.callapp.di

import api.CallSettingsApi
import api.SignUpSettings
import melvanix.MelvaNixPreferences
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AppSettings
import com.mj.callapp.domain.interactor.contacts.InitContactRepository
import com.mj.callapp.ui.gui.contacts.ContactSizeChecker
import com.mj.callapp.ui.gui.contacts.ContactVisibilityFilter
import com.mj.callapp.ui.gui.contacts.InitContactLoader
import com.mj.callapp.ui.gui.dialer.DefaultEmergencyNumberMatcher
import com.mj.callapp.ui.gui.dialer.EmergencyNumberMatcher
import com.mj.callapp.ui.gui.voicemail.VoicemailBadgeRule
import com.mj.callapp.ui.gui.voicemail.VoicemailUiModelMapper
import e911.storage.E911AddressStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object CallAppDi {

	/**
	 * Because createdAtStart is false, each single is built on its first request rather than when
	 * Koin starts.
	 */
	private val callAppModule = module(createdAtStart = false) {
		CallAppModuleDefinition.registerDefinitions(this)
	}

	object CallAppModuleDefinition {
		fun registerDefinitions(module: Module) {
			module.single { ContactVisibilityFilter() }
			module.single { AppSettings() }
			module.single { VoicemailBadgeRule() }
			module.single { VoicemailUiModelMapper() }
			module.single { ContactSizeChecker() }
			// Bound only under the interface type, so lookups must ask for EmergencyNumberMatcher.
			module.single<EmergencyNumberMatcher> { DefaultEmergencyNumberMatcher() }
			module.single { InitContactLoader(get<InitContactRepository>()) }
			module.single { ReactivePlayBilling(get()) }
			// androidContext() needs the context to have been supplied when Koin was started, or
			// resolution fails.
			module.single<SignUpSettings> { E911AddressStore(androidContext()) }
			module.single<CallSettingsApi> { MelvaNixPreferences(get()) }
		}
	}

	fun getCallAppModule(): Module {
		return callAppModule
	}
}
