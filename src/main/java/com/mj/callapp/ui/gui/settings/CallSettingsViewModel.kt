/*
 * Holds the state shown on the call settings screen and sends the user's changes to the domain
 * interactors. Construction starts a merged load of call features and caller ID. `applySettings`
 * fills the observable fields from that load. The screen's click handlers and the two dialogs then
 * edit those fields, and each change is sent through the matching interactor. When an update
 * fails, the fields are restored, either from the local features source or from the `temp*` copies
 * taken at the last load or save. Every Rx subscription is added to one `CompositeDisposable`,
 * which `onCleared` disposes.
 */
package com.mj.callapp.ui.gui.settings

import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cnam3.CnamCacheSource
import app.cnam3.CnamListSource
import app.cnam3.CnamRemoveAction
import remote.ValidationException as NoNumberException
import validation.CnamLengthException
import blocking.BlockNumberUseCase
import blocking.BlockRepository
import push.GetPushTokenUseCase
import app.sip.BlockedNumber
import app.sip.CallFeatures
import app.sip.DndSettings
import app.sip.RegistrationStatus
import api.FeatureToggleApi
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.databinding.CallForwardingDialogBinding
import com.mj.callapp.databinding.CustomEditTextDialogCallerIdBinding
import com.mj.callapp.domain.interactor.features.FeaturesCurrentInteractor
import com.mj.callapp.domain.interactor.features.FeaturesListInteractor
import com.mj.callapp.domain.interactor.features.SetDndInteractor
import com.mj.callapp.domain.interactor.features.SetFeatureStatusInteractor
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Settings view model that keeps the call settings data.
 *
 *
 *
 * @property cnamUseCase interactor to get caller ID
 * @property setCnamUseCase interactor to set caller ID
 * @property featuresUseCase interactor to get feature state
 * @property callForwardingUseCase interactor to set Call forwarding state
 * @property doNotDisturbUseCase interactor to set do not disturb state
 * @property logger analytics tool
 *
 */
class CallSettingsViewModel constructor(

    app: Application,

    //call setting
    getFeaturesUseCase: FeaturesCurrentInteractor,

    //caller ID
    getCnamUseCase: CnamCacheSource,
    setCnamUseCase: CnamRemoveAction,

    setDoNotDisturbUseCase: SetDndInteractor,

    setCallForwardingAlwaysUseCase: SetFeatureStatusInteractor,
    registerSipUseCase: RegisterSipInteractor,

    logger: AnalyticsTracker,
    getCnamLocalUseCase: CnamListSource,
    getFeaturesLocalUseCase: FeaturesListInteractor,
    getPushTokenUseCase: GetPushTokenUseCase,

    private val blockNumberUseCase: BlockNumberUseCase,
    anonymousCallBlockPreferenceRepository : FeatureToggleApi,
    private val unblockNumberUseCase: BlockRepository

) : AndroidViewModel(app) {
    /**
     * Call forwarding number from the last load. Cancelling the dialog writes it back into
     * `cfaNumber`, which drops any unsaved edit.
     */
    private var tempCFANumber: String = ""
    private val featuresUseCase = getFeaturesUseCase
    private val cnamUseCase = getCnamUseCase
    private val setCnamUseCase = setCnamUseCase
    private val doNotDisturbUseCase = setDoNotDisturbUseCase
    private val callForwardingUseCase = setCallForwardingAlwaysUseCase
    private val sipUseCase = registerSipUseCase
    private val logger = logger
    private val cnamLocalUseCase = getCnamLocalUseCase
    private val featuresLocalUseCase = getFeaturesLocalUseCase
    private val pushTokenUseCase = getPushTokenUseCase
    private val anonymousCallBlockPreferences = anonymousCallBlockPreferenceRepository
    /**
     * Set to false when a load starts and to true only when the `CallFeatures` result arrives. A
     * caller ID result alone does not set it.
     */
    private var settingsLoaded = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * Starts as true. It is cleared when the features result is applied or when the load fails.
     */
    var isLoadingSettings = ObservableBoolean(true)

    //do not disturb
    val dndActive = ObservableBoolean(false)
    val anonymousCallBlockActive = ObservableBoolean(false)
    val dndScheduleActive = ObservableBoolean(false)
    /**
     * Starts as "0:00". A loaded empty time is replaced with "00:00" instead.
     */
    val dndStartTime = ObservableField("0:00")
    val dndEndTime = ObservableField("0:00")

    //call forwarding
    val cfaActive = ObservableBoolean(false)
    val cfaNumber = ObservableField("")
    val cnamLoading = ObservableBoolean(false)
    val cfaError = ObservableBoolean(false)
    /**
     * Holds a string resource id, not text. `R.string.empty_text` marks the cleared state.
     */
    val cfaErrorText = ObservableInt(R.string.empty_text)

    /**
     * Together with `cfaError`, this decides whether `resetCallForwardingState` clears the error
     * fields and reloads.
     */
    private val cnamSaving = ObservableBoolean(false)
    private val cnamErrorText = ObservableField("")

    val dndLoading = ObservableBoolean(true)

    val callerIdValue = ObservableField("")
    val callerIdLoading = ObservableBoolean(false)
    /**
     * The regex removes only a leading "v". The literal has none, so it is stored unchanged.
     */
    val callerIdDisplay = ObservableField("5.5.11-1031339".replaceFirst("^v".toRegex(), ""))
    /**
     * Caller ID from the last load or successful save. Cancel and failed saves copy it back into
     * `callerIdValue`.
     */
    private var tempCallerId: String = ""
    var cfaPending = ObservableBoolean(false)
    private var blockingInProgress = ObservableBoolean(false)
    val callerIdFetched = ObservableBoolean(false)
    val callerIdError = ObservableBoolean(false)
    /**
     * Set to false when the dialog opens and before each save. It is set to true when a save
     * fails.
     */
    val callerIdSaveInProgress = ObservableBoolean(false)
    val anonymousCallBlockMessage = ObservableField("")

    /**
     * Loads the settings with the application context, then copies the stored anonymous-block flag
     * into the observable.
     */
    init {
        val context = app.applicationContext
        loadSettings(context)
        anonymousCallBlockActive.set(anonymousCallBlockPreferences.isFeatureEnabled())
    }

    companion object {
        /**
         * These live in the companion object, so every instance of this view model shares them.
         */
        lateinit var progressDialog: ProgressDialog
        lateinit var mContext: Context
    }

    /**
     * Loads call features and caller ID.
     *
     * @param context The context.
     */
    private fun loadSettings(context: Context) {
        // Must be set before `resetCallForwardingState` runs, because that method reads `mContext`
        // and would fail on an uninitialised lateinit.
        mContext = context
        dndLoading.set(true)
        isLoadingSettings.set(true)
        settingsLoaded.value = false
        // May call `loadSettings` again, once. The error flags are cleared first, so the nested
        // call sees both as false and does not recurse further.
        resetCallForwardingState()
        // Merges the two `Single`s into one stream that emits both results, in whichever order
        // they complete. `applySettings` tells them apart by type. An error from either source
        // ends the stream and goes to the error handler.
        Single.merge(featuresUseCase.execute(), cnamUseCase.execute())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs after both success and error, so the DND spinner always stops.
                onLoadingDone()
            }
            .subscribe({
                applySettings(it)

            }, {
                // Only the error path clears the loading flag here. On success it is cleared in
                // the `CallFeatures` branch.
                isLoadingSettings.set(false)
                Toast.makeText(getApplication(), R.string.couldnt_fetch_settings, Toast.LENGTH_LONG)
                    .show()
                Timber.e(it)
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Cancels every pending request added through `addTo`, so no callback touches this view
        // model after it is cleared.
        disposables.dispose()
        super.onCleared()
    }

    private fun onLoadingDone() {
        dndLoading.set(false)


    }

    /**
     * A `String` is taken as the caller ID and a `CallFeatures` as everything else. Any other
     * value, including null, is ignored.
     */
    private fun applySettings(settings: Any?) {
        when (settings) {
            is String -> {
                callerIdValue.set(settings)
                tempCallerId = settings
            }
            is CallFeatures -> {
                dndActive.set(settings.dndActive)
                dndScheduleActive.set(settings.dndScheduleActive)
                // An empty time from the server shows as "00:00". For example, a start time of ""
                // becomes "00:00" and "22:30" stays "22:30".
                dndStartTime.set(
                    if (settings.dndStartTime.isEmpty()) "00:00" else settings.dndStartTime
                )
                dndEndTime.set(
                    if (settings.dndEndTime.isNotEmpty()) settings.dndEndTime else "00:00"
                )
                cfaActive.set(settings.cfaActive)
                cfaNumber.set(settings.cfaNumber)
                tempCFANumber = settings.cfaNumber
                isLoadingSettings.set(false)
                callerIdFetched.set(true)
                settingsLoaded.value = true

            }
        }
    }

    /**
     * Chooses the action from the stored preference, not from the observable. If the preference is
     * not enabled, it blocks "Anonymous" with option "all". If it is enabled, it unblocks
     * "Anonymous". The preference changes only when the request succeeds.
     */
    private fun toggleAnonymousCallBlock(context: Context) {

        val anonymousNumber = BlockedNumber()
        anonymousNumber.number = "Anonymous"
        anonymousNumber.option = "all"

        val checkBlocked = anonymousCallBlockPreferences.isFeatureEnabled()
        Timber.d("checkBlocked = $checkBlocked")
        // Set before the request. Only the success callbacks clear it.
        blockingInProgress.set(true)

        if (!checkBlocked) {
            blockNumberUseCase.execute(anonymousNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onNumberBlocked()
                }, {
                    Timber.d("block number error$it")
                    val message: String = getApplication<MainApplication>().getString(R.string.something_went_wrong)
                    showMessageDialog(message, context)

                }).addTo(disposables)

        } else {
            unblockNumberUseCase.execute("Anonymous")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onNumberUnblocked()
                }, {
                    Timber.d("Unblock number error$it")
                    val message: String = getApplication<MainApplication>().getString(R.string.something_went_wrong)
                    showMessageDialog(message, context)

                }).addTo(disposables)
        }
    }

    /**
     * Records the new unblocked state in the preference. The read that follows only logs it.
     */
    private fun onNumberUnblocked() {
        Timber.d("successfully unblocked number")
        blockingInProgress.set(false)
        anonymousCallBlockPreferences.setFeatureEnabled(false)
        val checkBlocked = anonymousCallBlockPreferences.isFeatureEnabled()
        Timber.d("checkBlocked = $checkBlocked")
    }

    /**
     * Records the blocked state so the next toggle goes down the unblock branch.
     */
    private fun onNumberBlocked() {
        Timber.d("successfully blocked number ")
        blockingInProgress.set(false)
        anonymousCallBlockPreferences.setFeatureEnabled(true)
        val checkBlocked = anonymousCallBlockPreferences.isFeatureEnabled()
        Timber.d("checkBlocked = $checkBlocked")
    }

    /**
     * Shows the dialog's progress bar, sends the request and hides the bar again on failure. On
     * success `onCallForwardingSet` hides it.
     */
    private fun setCallForwarding(status: Boolean, number: String, v: Dialog) {
        v.findViewById<ProgressBar>(com.mj.callapp.R.id.cfa_progress_bar)
            ?.setVisibility(View.VISIBLE)
        // The bound field shows the number without "+1", but the full number is still sent. For
        // example, "+15551234567" displays as "5551234567".
        if (number.startsWith("+1")) {
            val n = number.substring(2)
            cfaNumber.set(n)
        }
        callForwardingUseCase.execute(status, number)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCallForwardingSet(v)
            }, {
                // `NoNumberException` is an alias for `remote.ValidationException`. It and
                // `IllegalArgumentException` produce inline error text. Any other error shows a
                // toast and restores state from the local features.
                if (it is NoNumberException) {
                    cfaError.set(true)
                    cfaErrorText.set(R.string.drawer_call_forwarding_no_number_error)
                } else if (it is IllegalArgumentException) {
                    cfaError.set(true)
                    cfaErrorText.set(R.string.drawer_call_forwarding_number_error)

                } else {
                    Toast.makeText(getApplication(), R.string.couldnt_change_cfa, Toast.LENGTH_LONG)
                        .show()
                    Timber.e(it)

                    // Restores the toggle and number from the locally stored features, so the UI
                    // does not show a change the server rejected.
                    featuresLocalUseCase.execute()
                        .subscribe({
                            cfaActive.set(it.cfaActive)
                            cfaNumber.set(it.cfaNumber)
                        }, {
                            Timber.e(it)
                        })
                        .addTo(disposables)
                }
                v.findViewById<ProgressBar>(com.mj.callapp.R.id.cfa_progress_bar)
                    ?.setVisibility(View.GONE)
            })
            .addTo(disposables)
    }

    private fun onCallForwardingSet(alertDialog: Dialog) {
        alertDialog.findViewById<ProgressBar>(com.mj.callapp.R.id.cfa_progress_bar)
            ?.setVisibility(View.GONE)

        Timber.d("Call forwarding number set")
    }

    private fun onMessageDialogOk(view: View) {

    }

    /**
     * `setCancelable(false)` stops the back key and outside taps from dismissing the dialog, so
     * the button is the only way out.
     */
    private fun showMessageDialog(messsgae: String, context: Context) {
        val dialog = MJDialog.Builder(context)
            .setSecondLine(messsgae)
            .setButton2(R.string.ok) { view ->
                onMessageDialogOk(view)
            }
            .build()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Runs at the start of every load. It clears the error state and reloads only if a call
     * forwarding or caller ID error flag is set.
     */
    private fun resetCallForwardingState() {
        if (cfaError.get() || cnamSaving.get()) {
            cfaError.set(false)
            cfaErrorText.set(R.string.empty_text)
            cnamSaving.set(false)
            cnamErrorText.set("")
            loadSettings(mContext)
        }

    }

    /**
     * Closes the dialog and throws away the typed number by restoring the last loaded value.
     */
    private fun onCfaCancelClick(alertDialog: Dialog, view: View?) {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        cfaNumber.set(tempCFANumber)

    }

    /**
     * Validates the bound number before sending it. An empty or blank value gives the no-number
     * error. Otherwise `&&` binds before `||`. A value starting with "+1" must have exactly 10
     * characters after it. Any other value must be exactly 3 or 10 digits. For example, "911" and
     * "5551234567" pass, "+15551234567" passes, and "55512" fails.
     */
    private fun onCfaSaveClick(
        alertDialog: Dialog,
        view: View,
        currentStatus: Boolean,
        saveButton: View?
    ) {
        val value = cfaNumber.get()!!
        if (value.trim().isEmpty()) {
            // The error text is written straight to the dialog's view, not through `cfaErrorText`.
            alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.cfa_error_text)
                ?.text = view.context.getString(R.string.drawer_call_forwarding_no_number_error)
            cfaError.set(true)

        } else if (value.startsWith("+1") && value.substring(2).length != 10 || !value.startsWith(
                "+1"
            ) && !Pattern.compile("^([0-9]{3}|[0-9]{10})$").matcher(value).matches()
        ) {
            alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.cfa_error_text)
                ?.text = view.context.getString(R.string.drawer_call_forwarding_number_error)
            cfaError.set(true)

        } else {
            // `currentStatus` is the toggle state captured when the dialog opened. The error state
            // is cleared only when it was off.
            if (!currentStatus) {
                cfaError.set(false)
                cfaErrorText.set(R.string.empty_text)
            }
            callerIdError.set(false)
            setCallForwarding(currentStatus, value, alertDialog)
            // Logs 1.0 when forwarding was on when the dialog opened, and 0.0 otherwise.
            logger.trackEventFull(
                "call_forwarding_active_click",
                AnalyticsEvent.CALL_HANDLING,
                "sidebar", if (currentStatus) 1.0f else 0.0f
            )
            // The dialog is dismissed right after the request starts. It does not wait for the
            // result.
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }

        }

    }

    /**
     * Closes the dialog and restores the caller ID from the last load or save, dropping the
     * unsaved edit.
     */
    private fun onCallerIdCancelClick(alertDialog: Dialog, view: View?) {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        callerIdValue.set(tempCallerId)

    }

    /**
     * Resets the failure flag before each attempt. `saveCnam` sets it again if the save fails.
     */
    private fun onCallerIdSaveClick(alertDialog: Dialog, view: View, saveButton: View?) {
        callerIdSaveInProgress.set(false)
        saveCnam(alertDialog,view)
    }

    /**
     * Sends the bound caller ID (an empty string if it is null). A success updates `tempCallerId`
     * and calls `onCnamSaved`. A `CnamLengthException` shows the length message. Any other error
     * shows a generic message and reloads the caller ID from the local source.
     */
    private fun saveCnam(alertDialog: Dialog, view: View) {
        alertDialog.findViewById<ProgressBar>(com.mj.callapp.R.id.caller_id_progress_bar)
            ?.setVisibility(View.VISIBLE)
        cnamSaving.set(false)
        cnamErrorText.set("")
        val cnam = callerIdValue.get() ?: ""

        // The edited caller ID is submitted through the CnamRemoveAction. On success the dialog closes and
        // SIP registration is redone.
        setCnamUseCase.execute(cnam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Updated only on success, so later cancels and failures revert to this saved
                // value.
                tempCallerId = cnam
                onCnamSaved(alertDialog)

            }, {
                alertDialog.findViewById<ProgressBar>(com.mj.callapp.R.id.caller_id_progress_bar)
                    ?.setVisibility(View.GONE)
                val isCnamLengthExceedingException = it is CnamLengthException
                if (isCnamLengthExceedingException) {
                    // The 14 is passed as the format argument of the length message. The field
                    // reverts to the value last loaded or saved.
                    alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.caller_id_error_text)
                        ?.text = view.context.getString(
                        R.string.cnam_cannot_be_longer, 14
                    )
                    callerIdSaveInProgress.set(true)
                    // Reverts to the caller ID last loaded or saved, so the rejected text
                    // is not left in the field.
                    callerIdValue.set(tempCallerId)

                } else {
                    alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.caller_id_error_text)
                        ?.text = view.context.getString(R.string.something_went_wrong)
                    callerIdSaveInProgress.set(true)
                    callerIdValue.set(tempCallerId)
                    Timber.e(it)
                    cnamLocalUseCase.execute()
                        .subscribeOn(Schedulers.computation())
                        .subscribe({ value: String ->
                            callerIdValue.set(value)

                        }, { error: Throwable? ->
                            Timber.e(
                                error
                            )
                        })
                        .addTo(disposables)

                }
            })
            .addTo(disposables)

        // Runs as soon as the request is subscribed, so the event is logged whether or not the
        // save later succeeds.
        logger.trackEventFull("set_cnam", AnalyticsEvent.CALL_HANDLING, "sidebar", stringValue = cnam)

    }

    /**
     * Closes the dialog, then registers with SIP again. It first fetches the push token and passes
     * it on with an empty second argument. A registration failure only shows a toast. The saved
     * caller ID is not rolled back.
     */
    private fun onCnamSaved(alertDialog: Dialog) {
        alertDialog.findViewById<ProgressBar>(com.mj.callapp.R.id.caller_id_progress_bar)
            ?.setVisibility(View.GONE)
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        Timber.d("cnam saved")

        pushTokenUseCase.execute()
            .flatMap { token: String -> sipUseCase.execute(token, "") }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status: RegistrationStatus ->
                Timber.d("Register to SIP result: $status")

            }, { throwable: Throwable ->
                Timber.e(throwable, "Couldn't register to SIP")
                Toast.makeText(
                    getApplication(),
                    getApplication<MainApplication>().getString(R.string.problems_connecting_to_server),
                    Toast.LENGTH_LONG
                ).show()

            })
            .addTo(disposables)
    }

    private fun logCfaSet() {
        Timber.d("Call forwarding number set")
    }

    /**
     * Formats with two-digit fields in `Locale.US`, for example 7 and 5 become "07:05". It writes
     * the result to the DND start time and sends the updated settings.
     */
    private fun onDndToTimeSet(view: View, hourOfDay: Int, minute: Int) {
        val formattedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute)
        dndStartTime.set(formattedTime)
        updateDoNotDisturb()

        logger.trackEventFull(
            "set_dnd_time_from",
            AnalyticsEvent.CALL_HANDLING,
            "sidebar",
            stringValue = formattedTime
        )
    }

    /**
     * Same formatting as the start-time handler, but the result goes to the DND end time and is
     * logged as "set_dnd_time_to".
     */
    private fun onDndFromTimeSet(view: View, hourOfDay: Int, minute: Int) {
        val formattedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute)
        dndEndTime.set(formattedTime)
        updateDoNotDisturb()

        logger.trackEventFull(
            "set_dnd_time_to",
            AnalyticsEvent.CALL_HANDLING,
            "sidebar",
            stringValue = formattedTime
        )
    }

    private fun logDndTimeSet() {
        Timber.d("Do not disturb from time set")
    }

    /**
     * Builds the request from the current observable values, so callers must have the new state in
     * the fields before calling. On failure, the fields are restored from the local features, with
     * empty times shown as "00:00".
     */
    private fun updateDoNotDisturb() {
        val settings = DndSettings(
            dndActive = dndActive.get(),
            dndScheduleActive = dndScheduleActive.get(),
            dndStartTime = dndStartTime.get()!!,
            dndEndTime = dndEndTime.get()!!
        )
        doNotDisturbUseCase.execute(settings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logDndTimeSet()
            }, {
                Toast.makeText(getApplication(), R.string.couldnt_set_dnd, Toast.LENGTH_LONG)
                    .show()
                Timber.e(it)

                featuresLocalUseCase.execute()
                    .subscribe({
                        dndActive.set(it.dndActive)
                        dndScheduleActive.set(it.dndScheduleActive)
                        dndStartTime.set(
                            if (it.dndStartTime.isEmpty()) "00:00" else it.dndStartTime
                        )
                        dndEndTime.set(if (it.dndEndTime.isNotEmpty()) it.dndEndTime else "00:00")

                    }, {
                        Timber.e(it)
                    })
                    .addTo(disposables)
            })
            .addTo(disposables)
    }

    /**
     * Opens a 24-hour picker at the current time. The chosen time goes to `onDndFromTimeSet`,
     * which sets the DND end time.
     */
    fun pickDndToTime(view: View) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        TimePickerDialog(
            view.context,

            { timePicker, h, m ->
                onDndFromTimeSet(
                    timePicker, h, m
                )
            }, hour, minute, true
        )
            .show()
    }

    /**
     * Opens a 24-hour picker at the current time. The chosen time goes to `onDndToTimeSet`, which
     * sets the DND start time.
     */
    fun pickDndFromTime(view: View) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        TimePickerDialog(
            view.context,

            { timePicker, h, m ->
                onDndToTimeSet(
                    timePicker, h, m
                )
            }, hour, minute, true
        )
            .show()

    }

    /**
     * Sends the DND settings as they are now and logs the `dndActive` value read before the call:
     * 1.0 if true, 0.0 if false.
     */
    fun onDndClick(view: View) {
        var currentStatus = dndActive.get()
        updateDoNotDisturb()
        logger.trackEventFull(
            "dnd_active_click",
            AnalyticsEvent.CALL_HANDLING,
            "sidebar", if (currentStatus) 1.0f else 0.0f
        )
    }

    /**
     * The logged value comes from the observable. The toggle decision inside
     * `toggleAnonymousCallBlock` comes from the stored preference.
     */
    fun onAnonymousCallBlockClick(view: View) {
        var currentStatus = anonymousCallBlockActive.get()
        toggleAnonymousCallBlock(view.context)
        logger.trackEventFull(
            "anonymous_callBlock_active_click",
            AnalyticsEvent.CALL_BLOCKING,
            "sidebar", if (currentStatus) 1.0f else 0.0f
        )

    }

    fun onDndScheduleClick(view: View) {
        val currentStatus = dndScheduleActive.get()
        updateDoNotDisturb()
        logger.trackEventFull(
            "dnd_schedule_active_click",
            AnalyticsEvent.CALL_HANDLING,
            "sidebar", if (currentStatus) 1.0f else 0.0f
        )

    }

    /**
     * Sends the current toggle and number without the dialog's format checks. If the number is
     * null, nothing is sent, but the analytics event is still logged.
     */
    fun onCallForwardingClick(v: View) {
        val currentState = cfaActive.get()

        cfaNumber.get()?.let { number ->
            callForwardingUseCase.execute(currentState, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logCfaSet()
                }, { error ->
                    if (error is NoNumberException) {
                        cfaError.set(true)
                        cfaErrorText.set(R.string.drawer_call_forwarding_no_number_error)
                    }
                    else if(error is IllegalArgumentException){
                        cfaError.set(true)
                        cfaErrorText.set(R.string.drawer_call_forwarding_number_error)

                    }
                    else {
                        Toast.makeText(getApplication(),
                            R.string.couldnt_change_cfa,
                            Toast.LENGTH_LONG
                        ).show()
                        Timber.e(error)

                        featuresLocalUseCase.execute()
                            .subscribe({
                                cfaActive.set(it.cfaActive)
                                cfaNumber.set(it.cfaNumber)
                            }, {
                                Timber.e(it)
                            })
                            .addTo(disposables)

                    }
                }).addTo(disposables)

        }

        // emit an analytics event
        logger.trackEventFull("call_forwarding_active_click", AnalyticsEvent.CALL_HANDLING, "sidebar", if (currentState) 1.0f else 0.0f)

    }


    /**
     * When the action is Done, clears focus and hides the keyboard. Returning false leaves the
     * event unconsumed, so the default editor handling still runs.
     */
    fun onEditorAction(editText: TextView?, actionId: Int?, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText?.clearFocus()
            // hide the software keyboard
            val inputMethodManager =
                editText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
        // always return false
        return false
    }

    /**
     * Inflates the dialog, binds this view model to it and wires up Cancel and Save. The toggle
     * state is captured once here, and Save uses that value even if the toggle changes later.
     */
    fun showCallForwardingDialog(view: View) {

        val alertDialog = Dialog(view.context)
        val inflater = LayoutInflater.from(view.context)
        val dialogBinding: CallForwardingDialogBinding =
            CallForwardingDialogBinding.inflate(inflater)
        alertDialog.setContentView(dialogBinding.root)
        dialogBinding.setViewModel(this)
        val currentStatus = cfaActive.get()
        // Clears any error left from the previous time the dialog was open.
        cfaError.set(false)


        alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.dialog_cancel_button)
            ?.setOnClickListener { v: View? ->
                onCfaCancelClick(
                    alertDialog,
                    v
                )
            }
        // Passes the view that opened the dialog, not the clicked button. Its context is used to
        // look up the error strings.
        alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.dialog_save_button)
            ?.setOnClickListener { v: View? ->
                onCfaSaveClick(
                    alertDialog,
                    view,
                    currentStatus,
                    v
                )
            }
        alertDialog.show()
    }

    /**
     * Same setup as the call forwarding dialog, using the caller ID layout and handlers. The
     * failure flag is cleared so no earlier error shows.
     */
    fun showCallerIdDialog(view: View) {
        val alertDialog = Dialog(view.context)
        val inflater = LayoutInflater.from(view.context)
        val dialogBinding: CustomEditTextDialogCallerIdBinding =
            CustomEditTextDialogCallerIdBinding.inflate(inflater)
        alertDialog.setContentView(dialogBinding.root)
        dialogBinding.setViewModel(this)
        callerIdSaveInProgress.set(false)

        alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.dialog_cancel_button)
            ?.setOnClickListener { v: View? ->
                onCallerIdCancelClick(
                    alertDialog,
                    v
                )
            }
        alertDialog.findViewById<AppCompatTextView>(com.mj.callapp.R.id.dialog_save_button)
            ?.setOnClickListener { v: View? ->
                onCallerIdSaveClick(alertDialog, view, v)
            }
        alertDialog.show()
    }

}
