/*
 * Reads and writes per-extension call settings (do-not-disturb and call forwarding) against a
 * remote settings source, and keeps fetched features in a local cache. Methods that take no
 * extension first take the first account settings value and pass its extension to the matching
 * extension method, which runs on the single scheduler. The setters check their input inside
 * Completable.create before making the remote call, and turn a response that is not successful
 * into an ApiException. Fetching an extension's settings converts the response and saves it to the
 * cache, which getAllSettings later reads back.
 */
package com.mj.callapp.data.features

import api.AccountApi
import api.CallForwardingApi
import api.DndSettings
import app.cnam.FeaturesCache
import app.settings.api.CallForwardSetting
import dto.DoNotDisturbRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mapper.FeaturesConverter
import app.sip.CallFeatures
import app.sip.CallForwardingStatus
import remote.ApiException
import remote.FeatureSettingsSource
import remote.ValidationException
import timber.log.Timber

class FeatureUseCaseImpl(
    private val featuresRemoteService: FeatureSettingsSource,
    private val converter: FeaturesConverter,
    private var accountRepo: AccountApi,
    private val featuresDao: FeaturesCache,
) : DndSettings, CallForwardingApi {

    // Accepts a 10-digit number with an optional +1 prefix, or a 3-digit extension
    private fun isValidPhoneNumber(number: String): Boolean {
        // matches requires the whole input to fit one alternative, so a 4-digit value such as 1234
        // is rejected.
        return "^(\\+1)?\\d{10}|\\d{3}$".toRegex().matches(number)
    }

    override fun getAllSettings(): Single<CallFeatures> {
        Timber.d("getFeaturesLocal()")
        // Reads only the cache that getExtensionSettings fills; if nothing is cached, the Maybe is
        // empty and toSingle fails with NoSuchElementException.
        return featuresDao.getFeatures().toSingle()
    }

    override fun getDefaultSettings(): Single<CallFeatures> {
        Timber.d("getFeatures()")
        // firstOrError takes only the first account settings value and fails if the stream
        // completes without emitting one; that value's extension then drives the remote fetch.
        return accountRepo.getAccountSettings().firstOrError().flatMap {
            getExtensionSettings(it.extension).subscribeOn(Schedulers.single())
        }
    }

    override fun setDndSchedule(
        status: Boolean,
        scheduleStatus: Boolean,
        from: String,
        to: String,
    ): Completable {
        Timber.d("setDoNotDisturb()")
        return accountRepo.getAccountSettings().firstOrError().flatMapCompletable {
            setExtensionDnd(
                it.extension, status, scheduleStatus, from, to
            ).subscribeOn(
                Schedulers.single()
            )
        }
    }

    /* - Call Forward */
    override fun getCallForwarding(): Single<CallForwardingStatus> =
        getDefaultSettings().map { CallForwardingStatus(it.cfaActive, it.cfaNumber) }

    override fun setCallForwarding(callForwardingStatus: CallForwardingStatus): Completable =
        setNumberStatus(callForwardingStatus.callForwardStatus, callForwardingStatus.callForwardNumber ?: "")

    override fun setNumberStatus(status: Boolean, number: String): Completable {
        Timber.d("setCallForwardingAlwaysNumber()")
        return accountRepo.getAccountSettings().firstOrError().flatMapCompletable {
            setExtensionStatus(
                it.extension, status, number
            ).subscribeOn(
                Schedulers.single()
            )
        }
    }

    override fun setExtensionStatus(extension: String, status: Boolean, number: String): Completable {
        Timber.d("setCallForwardingAlwaysNumberForExtension()")
        // Created once per call, so every subscriber of the returned Completable adds to and
        // disposes the same container.
        val compositeDisposable = CompositeDisposable()
        return Completable.create { emitter ->
            when {
                // Checks run in order: enabling needs a number, and then any non-empty number must
                // be valid; for example, status false with an empty number skips both checks and
                // sends CallForwardSetting(false, null).
                status && number.isEmpty() -> {
                    emitter.onError(
                        ValidationException("Number cannot be empty")
                    )
                }
                number.isNotEmpty() && !isValidPhoneNumber(number) -> {
                    emitter.onError(
                        IllegalArgumentException("Parameter is not correct phone number")
                    )
                }
                else -> {
                    val callForwardSetting = CallForwardSetting(status, number.ifEmpty { null })
                    // toInt throws for a non-numeric extension, and Completable.create passes that
                    // exception to onError.
                    val subscribe = featuresRemoteService.setCallForwarding(extension.toInt(), callForwardSetting)
                        .singleOrError()
                        .subscribe({
                            // A response that arrives but is not successful becomes an
                            // ApiException carrying its code.
                            if (it.isSuccessful) {
                                emitter.onComplete()
                            } else {
                                emitter.onError(ApiException("code: ${it.code()}"))
                            }
                        }, {
                            emitter.onError(it)
                        })
                    compositeDisposable.add(subscribe)
                    // Disposing the returned Completable also disposes the pending remote call.
                    emitter.setCancellable { compositeDisposable.dispose() }
                }
            }
        }
    }

    override fun setExtensionDnd(
        extension: String,
        active: Boolean,
        dndScheduleActive: Boolean,
        from: String,
        to: String,
    ): Completable {
        Timber.d("setDoNotDisturbForExtension()")
        val compositeDisposable = CompositeDisposable()
        return Completable.create { emitter ->
            when {
                // Times are required only while the schedule is active; otherwise empty times pass
                // and are sent as null.
                dndScheduleActive && (from.isEmpty() || to.isEmpty()) -> {
                    emitter.onError(
                        IllegalArgumentException("You must set from and to")
                    )
                }
                // Accepts H:MM or HH:MM with hours from 0 to 23, so 7:30 and 23:59 match and 24:00
                // does not; an empty value is not rejected here.
                !"([01]?[0-9]|2[0-3]):[0-5][0-9]".toRegex().matches(from) && from.isNotEmpty() -> {
                    emitter.onError(
                        IllegalArgumentException("From not in 24 hour format")
                    )
                }
                !"([01]?[0-9]|2[0-3]):[0-5][0-9]".toRegex().matches(to) && to.isNotEmpty() -> {
                    emitter.onError(
                        IllegalArgumentException("To not in 24 hour format")
                    )
                }

                else -> {
                    val dndSettings = DoNotDisturbRequest(
                        active, dndScheduleActive, from.ifEmpty { null }, to.ifEmpty { null }
                    )
                    // Responses are handled as in setExtensionStatus: a successful one completes,
                    // any other becomes an ApiException with its code, and transport errors are
                    // logged and passed on.
                    val subscribe = featuresRemoteService.setDndSettings(extension.toInt(), dndSettings)
                        .singleOrError()
                        .subscribe({
                            if (it.isSuccessful) {
                                emitter.onComplete()
                            } else {
                                emitter.onError(ApiException("code: ${it.code()}"))
                            }
                        }, {
                            Timber.e(it, "Couldn't change Do Not Disturb status")
                            emitter.onError(it)
                        })
                    compositeDisposable.add(subscribe)
                    emitter.setCancellable {
                        compositeDisposable.dispose()
                        Timber.d("Completable unsubscribed")
                    }
                }
            }
        }
    }

    override fun getExtensionSettings(extension: String): Single<CallFeatures> {
        Timber.d("getFeaturesForExtension($extension)")
        // Each successful fetch is converted and then written to the cache that getAllSettings
        // reads; the save is subscribed but not awaited, so the Single emits however the write
        // ends.
        return featuresRemoteService.getFeatureSettings(extension.toInt()).singleOrError().map(converter::convert)
            .doOnSuccess { featuresDao.saveFeatures(it).subscribe() }
    }
}
