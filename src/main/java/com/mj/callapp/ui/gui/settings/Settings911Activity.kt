/*
 * Shows the emergency-calling settings screen. The user picks one of three radio options, sees the
 * account's registered address, and leaves through the toolbar button. That button stores the
 * choice in SignUpSettings, logs the change to analytics, and either starts MainActivity or just
 * finishes. The view model supplies the account data and a completion LiveData; a false emission
 * fills the texts, address style, edit-button label and radio state from stored settings. Tapping
 * edit sets addressEditPending and opens Edit911AddressActivity; the next onResume fetches account
 * and line data on RxJava, copies the line's e911 fields into the account, saves it and
 * repopulates the view model.
 */
package com.mj.callapp.ui.gui.settings

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import api.AccountApi
import api.SignUpSettings
import api.line.LineService
import app.sip.SubscriptionChoice
import app.telephony.PhoneNumberInfo
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ResourceIds
import com.mj.callapp.databinding.Settings911ActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class Settings911Activity : BaseActivity() {
    /**
     * Set by onClickEdit and cleared at the end of the onResume branch, so the address refresh
     * runs once per return from the edit screen rather than on every resume.
     */
    private var addressEditPending = false

    private val viewModel: Settings911ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    private val settings: SignUpSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<SignUpSettings>().value
    }

    private val addressService: LineService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<LineService>().value
    }
    private val addressRepository: AccountApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<AccountApi>().value
    }
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<AnalyticsTracker>().value
    }
    var items: List<SubscriptionChoice>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: Settings911ActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.settings911_activity)
        setSupportActionBar(binding.toolbar)
        binding.settingsViewModel = viewModel
        binding.activity = this
        // Only openForSignIn puts this key, so its presence marks the sign-in launch path: the
        // extra's value becomes the loaded flag, radioNative is pre-checked, and onRadioSelected
        // shows progress only if R.id.radio1 equals radioService's id.
        if (intent.hasExtra(IS_INTERACTIVE_SIGNIN)) {
            viewModel.setLoaded(intent.getBooleanExtra(
                IS_INTERACTIVE_SIGNIN, false
            ))
            findViewById<RadioButton>(ResourceIds.Id.radioNative)!!.isChecked = true
            onRadioSelected(R.id.radio1)
            // The loaded flag taken from the extra picks the analytics detail: "unset" when true,
            // "invalid_addr" when false.
            if (viewModel.isLoaded()) {
                analytics.trackEventFull(
                    "e911_settingView",
                    AnalyticsEvent.E911_SETTINGS,
                    "e911Settings",
                    details = "unset"
                )
            } else {
                analytics.trackEventFull(
                    "e911_settingView",
                    AnalyticsEvent.E911_SETTINGS,
                    "e911Settings",
                    details = "invalid_addr"
                )
            }
        }
        // Only open() puts this key; a false value leaves analytics untouched, and only true logs
        // the "user" detail.
        if (intent.hasExtra(IS_OPEN_SETTINGS_VIEW)) {
            if (intent.getBooleanExtra(IS_OPEN_SETTINGS_VIEW, false)) {
                analytics.trackEventFull(
                    "e911_settingView",
                    AnalyticsEvent.E911_SETTINGS,
                    "e911Settings",
                    details = "user"
                )
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)

        // This button is the way off the screen, because onBackPressed does nothing. With address
        // status EMPTY or IN_VALID and MJ_SERVICE checked, only a toast appears and the screen
        // stays. Every other combination goes to applySelection, which repeats the same check with
        // a dialog.
        binding.toolbar.setNavigationOnClickListener { view: View? ->
            if (viewModel.accountData.status == AddressStatus.EMPTY.value || viewModel.accountData.status == AddressStatus.IN_VALID.value) {
                if (getSelectedOption() == E911ProviderType.MJ_SERVICE.value) {
                    showToast(getString(R.string.no_address))
                } else {
                    applySelection(getSelectedOption())
                }
            } else {
                applySelection(getSelectedOption())
            }
        }

        // A true emission only reapplies the address style to tvAddress from the current status. A
        // false one runs refreshUi, which also sets the texts, the radio selection and the
        // edit-button label.
        viewModel.getCompletionLiveData().observe(this) {
            Timber.d("account data status ${viewModel.accountData.status} it $it")
            if (it) {
                viewModel.applyAddressStyle(
                    viewModel.accountData.status,
                    findViewById<AppCompatTextView>(ResourceIds.Id.tvAddress)!!
                )
            } else {
                refreshUi()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        Timber.d("onResume called")
        if (addressEditPending) {
            Timber.d("onResume inside provision called")
            // Non-cancelable, so the screen stays blocked until one of the two subscribe callbacks
            // dismisses it.
            val mProgressDialog =
                ProgressDialog(this, R.style.DialogScreen_DayNight)
            mProgressDialog.setMessage("Updating address")
            mProgressDialog.setTitle("Wait!")
            mProgressDialog.isIndeterminate = false
            mProgressDialog.setCancelable(false)
            mProgressDialog.show()
            // Chain: account details, then the line for the account's did fetched on
            // Schedulers.single(), with firstOrError taking the first emission (an empty stream
            // becomes an error), then a pair of both. An error at any step lands in the second
            // subscribe callback.
            addressRepository.getAccountDetails()
                .flatMap { accountDataModel ->
                    addressService.fetchLine(accountDataModel.did)
                        .subscribeOn(Schedulers.single())
                        .firstOrError()
                        .map { didInformation: PhoneNumberInfo ->
                            Timber.d("set911Address: accountDataModel.token: " + didInformation.e911)
                            Pair(didInformation, accountDataModel)
                        }
                }
                .flatMap { (didInformation, accountData) ->
                    accountData.firstName911 = "${didInformation?.e911?.name ?: ""}"
                    accountData.status = "${didInformation?.e911?.status ?: ""}"
                    accountData.accountSiteURL = "${didInformation?.e911?.updateUrl ?: ""}"
                    accountData.address = formatDidAddress(didInformation)
                    // toSingle emits the modified account only after the update completable
                    // finishes, so the success callback runs after the save.
                    addressRepository.updateAccount(accountData).toSingle {
                        accountData
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The view model re-reads its data first, and the analytics detail then takes
                    // its status label.
                    viewModel.populateViewsData()
                    analytics.trackEventFull(
                        "e911_editAddress",
                        AnalyticsEvent.E911_SETTINGS,
                        "e911Settings",
                        details = viewModel.getStatusLabel()
                    )
                    if (mProgressDialog.isShowing) {
                        mProgressDialog.dismiss()
                    }
                }, {
                    analytics.trackEventFull(
                        "e911_editAddress",
                        AnalyticsEvent.E911_SETTINGS,
                        "e911Settings",
                        details = "unset"
                    )
                    if (mProgressDialog.isShowing) {
                        mProgressDialog.dismiss()
                    }
                    // Shown after the progress dialog is closed; the dialog cannot be cancelled
                    // and only has an OK button.
                    showErrorDialog(getString(R.string.could_not_fetch_address))
                })
            // Cleared right after subscribing rather than inside the callbacks, so a later resume
            // while the request is still running starts no second fetch.
            addressEditPending = false
        }
    }

    /**
     * Public View-taking handler for click binding from the layout (binding.activity is this); it
     * forwards the tapped button's id.
     */
    fun onClickRadioButton(view: View) {
        onRadioSelected(view.id)
    }

    private fun onRadioSelected(id: Int) {

        // The progress flag is true only for the service option; native, disabled or any other id
        // clears it.
        if (id == findViewById<RadioButton>(ResourceIds.Id.radioService)!!.id) { // service radio button selected
            viewModel.getProgressVisible().set(true)
        } else {
            viewModel.getProgressVisible().set(false)
        }
    }

    private fun saveSelection(selectedOption: String) {
        // The choice is stored through setSelectedOption, and settings.getCountry() is read back as the
        // current choice elsewhere in this class.
        settings.setFirstLaunch(true)
        settings.setSelectedOption(selectedOption)
    }

    fun onClickEdit(view: View) {
        addressEditPending = true
        // Passes accountSiteURL, which onResume fills from the line's e911 updateUrl after an
        // earlier edit.
        Edit911AddressActivity.open(this@Settings911Activity, viewModel.accountData.accountSiteURL)
    }

    fun onClickConfirm(view: View) {
    }

    private fun showErrorDialog(message: String) {
        val alertDialog = MJDialog.Builder(this@Settings911Activity)
            .setSecondLine(message)
            .setButton2(
                android.R.string.ok
            ) { view -> onDialogOkClicked(view) }
            .build()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun onDialogOkClicked(view: View) {
    }

    private fun showToast(toastString: String) {
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show()
    }

    @SuppressLint("CheckResult")
    fun applySelection(currentSelection: String) {

        // Choosing MJ_SERVICE requires an address status other than EMPTY or IN_VALID; otherwise
        // an error dialog appears, nothing is saved, and the screen stays open.
        if ((viewModel.accountData.status == AddressStatus.EMPTY.value || viewModel.accountData.status == AddressStatus.IN_VALID.value) && currentSelection == E911ProviderType.MJ_SERVICE.value) {
            showErrorDialog(getString(R.string.no_address))
        } else {
            // Compared against the stored value, so confirming the same choice again neither
            // writes, logs nor toasts; the navigation below still runs.
            if (settings.getCountry() == currentSelection) { // no change was made to previous selection. Do not update settings
            } else { // update settings
                // The previous choice must be read before saveSelection overwrites
                // settings.getCountry(), or the analytics detail would show the new value on both sides
                // of the arrow.
                var analyticsDetails = "${toStoredValue(settings.getCountry())}"
                // save the new setting
                saveSelection(currentSelection)
                // Example: a stored value that matches none of the known types, with MJ_SERVICE
                // chosen, gives the detail "notset -> mj".
                analyticsDetails += " -> ${toStoredValue(currentSelection)}"
                // save new value to analytics
                // e.g. "native -> disabled" if previous setting was native and it was updated to disabled
                analytics.trackEventFull(
                    "e911_settingChange",
                    AnalyticsEvent.E911_SETTINGS,
                    "e911Settings",
                    details = analyticsDetails
                )
                // show toast for successful update
                showToast(getString(R.string.emrgncy_setting_update))
            }
            // After a sign-in launch with the loaded flag true, MainActivity is started with that
            // flag before finishing; otherwise the screen only finishes.
            if (viewModel.isLoaded()) {
                MainActivity.start(this, viewModel.isLoaded())
                finish()
            } else {
                finish()
            }
        }
    }

    /**
     * private values will be shown for Analytics
     */
    private fun toStoredValue(choice: String) = when (choice) {
        // Values other than these three fall to the else branch and are logged as "notset".
        E911ProviderType.NATIVE.value -> "native"
        E911ProviderType.MJ_SERVICE.value -> "mj"
        E911ProviderType.DISABLED.value -> "disabled"
        else -> "notset"
    }

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    private fun refreshUi() {

        // These fixed strings overwrite the view model's observable texts on every false
        // completion emission.
        viewModel.getHintText().set("Use Acme Voice to make 911 calls within USA")
        viewModel.getErrorText().set("Ignore 911 attempt, not in USA")
        viewModel.getButtonText().set("A valid USA address is required to enable this functionality.")
        viewModel.applyAddressStyle(
            viewModel.accountData.status,
            findViewById<AppCompatTextView>(ResourceIds.Id.tvAddress)!!
        )
        // If the stored value matches none of the three types, no radio is changed and progress
        // visibility keeps its last state.
        restoreRadioSelection()
        // Only EMPTY shows the add label; IN_VALID and every other status show edit.
        if (viewModel.accountData.status == AddressStatus.EMPTY.value) {
            findViewById<AppCompatButton>(ResourceIds.Id.btnEditAddress)!!.text =
                getString(R.string.add)
        } else {
            findViewById<AppCompatButton>(ResourceIds.Id.btnEditAddress)!!.text =
                getString(R.string.edit)
        }
    }

    private fun restoreRadioSelection() {
        // Each branch checks its button and also calls onRadioSelected with that id, so the
        // progress flag matches the restored selection.
        if (settings.getCountry() == E911ProviderType.NATIVE.value) {
            findViewById<RadioButton>(ResourceIds.Id.radioNative)!!.isChecked = true
            onRadioSelected(findViewById<RadioButton>(ResourceIds.Id.radioNative)!!.id)
        } else if (settings.getCountry() == E911ProviderType.MJ_SERVICE.value) {
            findViewById<RadioButton>(ResourceIds.Id.radioService)!!.isChecked = true
            onRadioSelected(findViewById<RadioButton>(ResourceIds.Id.radioService)!!.id)
        } else if (settings.getCountry() == E911ProviderType.DISABLED.value) {
            findViewById<RadioButton>(ResourceIds.Id.radioDisabled)!!.isChecked = true
            onRadioSelected(findViewById<RadioButton>(ResourceIds.Id.radioDisabled)!!.id)
        }
    }

    private fun getSelectedOption(): String {
        // checkedRadioButtonId is -1 when no button is checked, which matches none of the three
        // ids and yields UN_SET.
        return when (findViewById<RadioGroup>(ResourceIds.Id.radioGroup)!!.checkedRadioButtonId) {
            findViewById<RadioButton>(ResourceIds.Id.radioNative)!!.id -> E911ProviderType.NATIVE.value
            findViewById<RadioButton>(ResourceIds.Id.radioService)!!.id -> E911ProviderType.MJ_SERVICE.value
            findViewById<RadioButton>(ResourceIds.Id.radioDisabled)!!.id -> E911ProviderType.DISABLED.value
            else -> E911ProviderType.UN_SET.value
        }
    }

    private fun formatUtcDate(date: Date?): String {
        val simpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss a", Locale.US
        )
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(date)
    }

    private fun formatDidAddress(didInformation: PhoneNumberInfo?): String {

        val addressBuilder = StringBuilder()
        // Fields are joined in a fixed order with empty strings for nulls. Example: street "1 Main
        // St", street2 null, city "Springfield", state "IL", country "US", zip "62701" gives "1
        // Main St , Springfield, IL, US, 62701". Null line info gives " , , , , ".
        addressBuilder.append(didInformation?.e911?.address?.street ?: "").append(" ")
            .append(didInformation?.e911?.address?.street2 ?: "").append(", ")
            .append(didInformation?.e911?.address?.city ?: "").append(", ")
            .append(didInformation?.e911?.address?.state ?: "").append(", ")
            .append(didInformation?.e911?.address?.country ?: "").append(", ")
            .append(didInformation?.e911?.address?.zip ?: "")
        return addressBuilder.toString()
    }

    companion object {

        /**
         * onCreate tests this key with hasExtra, so its presence alone selects the sign-in branch,
         * whatever its value.
         */
        private const val IS_INTERACTIVE_SIGNIN = "isInteractiveSignin"

        private const val IS_OPEN_SETTINGS_VIEW = "openSettingsView"

        /**
         * Starts this screen with the sign-in flag, which onCreate turns into the loaded flag and
         * the native preselection.
         */
        fun openForSignIn(
            ctx: Context?,
            isInteractiveSignin: Boolean,
            isAlreadySignIn: Boolean
        ) {
            val intent = Intent(ctx, Settings911Activity::class.java)
            intent.putExtra(
                IS_INTERACTIVE_SIGNIN,
                isInteractiveSignin
            )
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // removed.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            ctx?.startActivity(intent)
        }

        fun open(
            ctx: Context?,
            isOpenSettingsView: Boolean,
            isNotAutoRenewSubscription: Boolean = false,
            pairParam: Pair<String, String>,
            tripleParam: Triple<String, Int, Int>,
            accountToken: String
        ) {
            Timber.d("open()")
            // The intent carries the settings-view flag, which onCreate turns into the "user"
            // analytics detail when true.
            val intent = Intent(ctx, Settings911Activity::class.java)
            intent.putExtra(
                IS_OPEN_SETTINGS_VIEW,
                isOpenSettingsView
            )
            ctx?.startActivity(intent)
        }

    }
}
