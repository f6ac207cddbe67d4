/*
 * Fetches account details for the E911 settings screen and exposes them as bindable text fields
 * plus a completion LiveData. Construction starts one fetch, which fills addressText unless the
 * status is EMPTY and then sets completion to false. populateViewsData fetches again, updates the
 * text and then sets completion to true. Both results are handled on the main thread.
 * applyAddressStyle and getStatusLabel turn a status code into a colored suffix or a label, and
 * getStatusLabel needs a finished fetch to have set accountData first.
 */
package com.mj.callapp.ui.gui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AccountApi
import app.sip.AccountData
import com.ralretra.mobile.R
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * CheckResult is suppressed because both subscribe calls below drop the returned Disposable.
 */
@SuppressLint("CheckResult")
class Settings911ViewModel(
        var context: Context,
        private val accountDataRepository: AccountApi
) : ViewModel() {

    /**
     * Set only inside the fetch callbacks, so reading it before any fetch succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountData: AccountData
    private val progressVisible = ObservableBoolean(false)
    /**
     * The class itself never reads or changes this flag; it changes only through setLoaded.
     */
    private var loaded = false
    private val saveEnabled = ObservableBoolean(false)

    private val addressText = ObservableField("")
    /**
     * These four fields start empty, and the class never writes to them; only holders of the
     * getters can change them.
     */
    private val statusText = ObservableField("")
    private val buttonText = ObservableField("")
    private val hintText = ObservableField("")
    private val errorText = ObservableField("")

    /**
     * Holds false after the constructor fetch and true after populateViewsData, so observers can
     * tell the two results apart.
     */
    private val completionLiveData = MutableLiveData<Boolean>()

    fun getHintText(): ObservableField<String> {
        return hintText
    }

    fun getErrorText(): ObservableField<String> {
        return errorText
    }

    fun getProgressVisible(): ObservableBoolean {
        return progressVisible
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun getSaveEnabled(): ObservableBoolean {
        return saveEnabled
    }

    /**
     * The fetch starts as soon as the view model is built. observeOn moves the result to the main
     * thread, which LiveData.value assignment requires.
     */
    init {
        accountDataRepository.getAccountDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { accountData: AccountData ->
                            this.accountData = accountData
                            completionLiveData.value = false

                            Timber.d("E911 address status init ${accountData.status}")
                            if(!accountData.status.equals(AddressStatus.EMPTY.value)) {

                                // The address is built as "first last, address", for example "Ann
                                // Lee, 1 Main St".
                                addressText.set(accountData.firstName911 + " " + accountData.lastName911 + ", " + accountData.address)
                            }
                        },
                        AddressErrorLogger
                )
    }

    /**
     * Appends a status suffix to the current address and colors only that suffix. For example,
     * "Ann Lee" (7 chars) with VERIFIED becomes "Ann Lee (Verified)" (18 chars), and the green
     * span covers indexes 7 to 18.
     */
    fun applyAddressStyle(status: String, tvAddress: TextView) {
        val string = addressText.get().toString()
        var spannableString: SpannableString? = null

        if (status == AddressStatus.VERIFIED.value) {
            val string1 = "$string (Verified)"
            spannableString = SpannableString(string1)
            spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.action_green)), string.length, string1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (status == AddressStatus.UN_VERIFIED.value) {
            // This branch and the invalid branch put two spaces before the parenthesis, while the
            // verified branch puts one.
            val string1 = "$string  (Pending verification)"
            spannableString = SpannableString(string1)
            spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)), string.length, string1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (status == AddressStatus.IN_VALID.value) {
            val string1 = "$string  (Invalid address)"
            spannableString = SpannableString(string1)
            spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.alert_red)), string.length, string1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else{
            spannableString = SpannableString(string)
            spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), string.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The SPANNABLE buffer type keeps the color span on the TextView.
        tvAddress.setText(spannableString, TextView.BufferType.SPANNABLE)
    }


    /**
     * Repeats the account fetch on request and signals completion with true. Callers observe
     * completionLiveData rather than waiting on this call.
     */
    fun populateViewsData() {
        accountDataRepository.getAccountDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { accountData: AccountData ->
                            this.accountData = accountData

                            Timber.d("E911 address status populateViewsData ${accountData.status}")
                            // As in init, an EMPTY status leaves addressText unchanged, so an
                            // address set earlier stays on screen.
                            if(!accountData.status.equals(AddressStatus.EMPTY.value)) {
                                val address911 = accountData.firstName911 + " " + accountData.lastName911+", "+accountData.address
                                addressText.set(address911)
                            }
                            // Observers restyle addressText, so it is set first.
                            completionLiveData.value = true
                            Timber.d("E911 address ${addressText.get()}")
                        },
                        PopulateErrorLogger
                )
    }

    fun getAddressText(): ObservableField<String> {
        return addressText
    }

    /**
     * Only logs. On a failed refresh, accountData, addressText and completionLiveData keep their
     * old values, so an observer waiting for true gets nothing.
     */
    object PopulateErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.d("trackAccountDataUseCase Settings911ViewModel $t")
        }
    }

    /**
     * Handles the constructor fetch. After a failure accountData stays uninitialized and
     * completionLiveData stays unset.
     */
    object AddressErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.d("trackAccountDataUseCase Settings911ViewModel $t")
        }
    }

    /**
     * Compares the stored status code against each AddressStatus value in turn and returns the
     * first matching label.
     */
    fun getStatusLabel(): String {
        val status = accountData.status
        if(status.equals(AddressStatus.EMPTY.value)) return "No address set"
        else if(status.equals(AddressStatus.VERIFIED.value)) return "Verified"
        else if(status.equals(AddressStatus.UN_VERIFIED.value)) return "Pending Verification"
        else if(status.equals(AddressStatus.IN_VALID.value)) return "Invalid Address"
        // Any code that matches none of the four statuses falls through to this label.
        return "unset"
    }


    fun getCompletionLiveData(): MutableLiveData<Boolean> {
        return completionLiveData
    }

    fun getStatusText(): ObservableField<String> {
        return statusText
    }
    fun getButtonText(): ObservableField<String> {
        return buttonText
    }

}
