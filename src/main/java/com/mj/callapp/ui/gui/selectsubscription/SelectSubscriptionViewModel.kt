/*
 * Runs the subscription-selection step of sign-in: the user picks a number (DID), and the view
 * model provisions that identity, refreshes the call logs and reports DONE. Screen state lives in
 * viewStateData, which is mirrored into stateSubject for data binding. A start-calling click goes
 * to onSelected2, which signs out first when switching accounts. It then runs
 * fetchPurchasesAndSelect, which looks for a pending Play subscription token, and then
 * selectIdentity with retries and a timeout, ending in doOnSelected or SignInErrorHandler. Every
 * Rx subscription is added to one CompositeDisposable, which onCleared disposes.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors.ApiException
import app.errors.ConnectionException
import app.errors.ForbiddenException
import app.errors.ForbiddenThrowable
import apierrors.OrderProcessingException
import app.errors.PaymentRequiredException
import app.errors.PurchaseFailedThrowable
import apierrors.RequestRejectedException
import app.errors.ServerErrorThrowable
import apierrors.SilentProvisionException
import app.errors.TermsRequiredThrowable
import app.errors.ThrottledException
import app.errors.UnavailableThrowable
import billing.BillingUtils
import app.calls.usecase.ClearAllCallsUseCase
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsCategory
import com.mj.callapp.addTo
import com.mj.callapp.data.authorization.AuthenticationException
import com.mj.callapp.domain.interactor.authorization.EmailVerificationUseCase
import com.mj.callapp.domain.interactor.authorization.RegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.SignOutWithAccountSwitchUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpRegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountActivity
import com.mj.callapp.ui.gui.disabledaccount.DisabledCause
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingActivity
import com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.datasource.CurrentCallsProvider
import phone.LogFormattingKt as ThrowableFormatter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.logs.LogFileGatherer
import app.logs.LogSender
import app.sip.LogData
import model.SignUpData
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Each constructor dependency is used only through its declared type's execute method. For
 * example, selectIdentityUseCase is a RegistrationUseCase, and getUsStatesUseCase is an
 * EmailVerificationUseCase that is queried with a purchase receipt.
 */
class SelectSubscriptionViewModel(app: Application, val logger: AnalyticsTracker,
        private val selectIdentityUseCase: RegistrationUseCase,
        private val getRecentCallsFromApiUseCase: ClearAllCallsUseCase,
        private val logoutUseCasemjapp: SignOutWithAccountSwitchUseCase,
        private val getCurrentCallsUseCase: CurrentCallsProvider,
        private val validateMJWithStoreUseCase: VerifySignUpReceiptUseCase,
        private val reactiveBilling: ReactivePlayBilling,
        private val gson: Gson,
        private val loginUseCase: SignUpRegistrationUseCase,
        private val getUsStatesUseCase: EmailVerificationUseCase,
        private val gatherLogsUseCase: LogFileGatherer,
        private val sendLogsUseCase: LogSender
    ) : AndroidViewModel(app) {

    /**
     * No code in this class assigns it, so it must be set from outside. onLogsSent and onBackClick
     * dismiss it if it is present.
     */
    var progressDialog: DialogFragment? = null

    var receiptToken: String? = null

    var userToken: String? = null

    /**
     * When true, onSelected2 refuses to run while calls are active and signs out before selecting.
     * selectIdentity also sends it as the first half of the pair it passes on.
     */
    var switchingAccount: Boolean = false

    /**
     * This is the bindable copy of viewStateData, updated by the observer registered in init, so
     * layouts see every state the LiveData takes.
     */
    val stateSubject = ObservableField<SignInState>(SignInState.INIT_FORM)
    val selectedDid = ObservableField<String>()
    val selectedIndex = ObservableField<Int>()
    /**
     * Indexes both tokens and machines, and 0 is used when it is unset. Both lists must therefore
     * have an entry at this position (or at 0) before selection, or the lookup throws.
     */
    val selectedPosition = ObservableField<Int>()

    var phoneOptions = arrayListOf<String> ()
    /**
     * This list runs parallel to machines: entry i of each belongs to the same subscription.
     */
    var tokens = arrayListOf<String> ()
    var machines = arrayListOf<String> ()
    var pendingTokens = arrayListOf<String> ()

    val loadingFlag = ObservableBoolean(false)
    val dismissEvent = MutableLiveData<Boolean>()

    /**
     * Only when this flag and isBillingReady are both set does onStartCallingClick skip the
     * INIT_FORM/SELECTED steps and select at once.
     */
    val isLoggedIn = ObservableBoolean(false)
    val isBillingReady = ObservableBoolean(false)
    /** [isBillingReady] for the activity to observe: posted on every change of the flag. */
    val billingReady = MutableLiveData<Boolean>()
    /** Set by the activity when a switch goes back to the same number and machine; nothing reads it yet. */
    val progressFlag = MutableLiveData<Boolean>()

    val isFormValid = ObservableBoolean(true)

    // Bound by the subscription list layouts (SelectSubscriptionBinding, SubscriptionItemBinding2); nothing sets them yet.
    val subscriptionsEmpty = ObservableBoolean(false)
    val allSelected = ObservableBoolean(false)
    val selectText = ObservableField("")
    val title = ObservableField("")

    val isFormVisible = ObservableBoolean(true)

    /**
     * handleError sets this from a TermsRequiredThrowable, and it is copied into the SignUpData
     * handed to SelectPhoneNumberActivity.
     */
    var accountId: String = ""

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Copied into SignUpData on the 203 paths; onSendReportClick also puts it into the report
     * text.
     */
    var email: String = ""
    var phoneNumber: String = ""

    /**
     * Holds the message shown in the ERROR state. Only SignInErrorHandler writes it, always just
     * before posting ERROR.
     */
    var errorMessageField = ObservableField<String>("")

    private val accountPrefix: String = "su"

    /**
     * This is the single source of screen state. Code on the main thread sets it directly, and
     * other paths use postValue, which delivers later on the main thread.
     */
    private val viewStateData = MutableLiveData<SignInState>()

    val viewState: LiveData<SignInState>
        get() = viewStateData

    val navigateEvent = MutableLiveData<Boolean>()

    init {
        Timber.d("WelcomeViewModel()")
        // Mirror every state change into the bindable field
        viewStateData.observeForever { state -> stateSubject.set(state) }
        // Uses postValue because the flag may be changed from any thread, and postValue is safe to
        // call off the main thread.
        isBillingReady.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = billingReady.postValue(isBillingReady.get())
        })
        // stateSubject already starts at INIT_FORM, so this posted value only confirms it once the
        // main thread handles the post.
        viewStateData.postValue(SignInState.INIT_FORM)
    }

    /**
     * Only the values 1, 2 and 3 count as retryable. The default 0 and null both give false, so
     * callers that omit the argument get the non-retryable branches.
     */
    private fun isRetryableOperation(operation: Int?): Boolean = operation == 1 || operation == 2 || operation == 3


    /**
     * The error is matched against the branches in order, and the first matching type wins. For
     * example, a ForbiddenException with operation 0 opens DisabledAccountActivity, but with
     * operation 2 it goes to showGenericError instead.
     */
    private fun handleError(ctx: Context, theError: Throwable, operation: Int? = 0) {
        Timber.e(theError, "onError() ${theError.cause?.cause}")
        when (theError) {
            is ApiException -> {
                if (!isRetryableOperation(operation)) {
                    MJDialog.Builder(ctx)
                            .setFirstLine(R.string.no_compatible_subscription)
                            .setButton2(android.R.string.ok, ::onNoCompatibleDismiss)
                            .build().show()
                }
            }
            is ForbiddenException -> {
                if (!isRetryableOperation(operation)) {
                    DisabledAccountActivity.start(ctx, DisabledCause.AUTH_LOCKED)
                } else {
                    showGenericError("")
                }
            }
            is ConnectionException -> {
                isRetryableOperation(operation)
            }
            is PaymentRequiredException -> {
                MJDialog.Builder(ctx)
                        .setFirstLine(R.string.account_creation_signin_error_msg)
                        .setButton1(R.string.ok, ::onAccountErrorOk)
                        .setButton3(R.string.send_report, ::onAccountErrorSendReport)
                        .build().show()
            }
            is ForbiddenThrowable -> {
                MJDialog.Builder(ctx)
                        .setFirstLine(R.string.account_creation_signin_error_msg)
                        .setButton1(R.string.ok, ::onSignupErrorOk)
                        .setButton3(R.string.send_report, ::onSignupErrorSendReport)
                        .build().show()
            }
            is TermsRequiredThrowable -> {
                Timber.d("RegistrationDiscontinuedException retrieved accountId: " + theError.accountId + ", tosUrl: " + theError.tosUrl)

                // Without an accountId there is nothing to continue sign-up with, so the generic
                // error path is taken and accountId is left as it was.
                if (theError.accountId == null) {
                    showGenericError("")
                } else {
                    accountId = theError.accountId!!
                    // Code 561 leads to the continue-signup dialog and 562 to the
                    // no-active-subscriptions dialog. Any other code stores accountId but shows
                    // nothing.
                    if (theError.httpResponseCode == 561) {
                        MJDialog.Builder(ctx)
                                .setFirstLine(R.string.continue_signup)
                                .setSecondLine(R.string.no_active_inactive_subs_text)
                                .setButton1(R.string.not_now, ::onDiscontinuedNotNow)
                                .setButton3(R.string.purchase, ::onDiscontinuedPurchase)
                                .build().show()
                    }
                    if (theError.httpResponseCode == 562) {
                        MJDialog.Builder(ctx)
                                .setFirstLine(R.string.no_active_subs_text_title)
                                .setSecondLine(R.string.no_active_subs_text)
                                .setButton1(R.string.not_now, ::onInactiveNotNow)
                                .setButton3(R.string.purchase, ::onInactivePurchase)
                                .build().show()
                    }
                }
            }
            is ThrottledException -> {
                showGenericError("")
            }
            is ServerErrorThrowable -> {
                showGenericError("")
            }
            is RequestRejectedException -> {
                showGenericError("")
            }
            is UnavailableThrowable -> {
                showGenericError("")
            }
            is SilentProvisionException -> {
            }
            is OrderProcessingException -> {
                OrderProcessingActivity.open(ctx)
            }
            is PurchaseFailedThrowable -> {
                // This counter is captured by the retry lambda and shared across all retries of
                // this one request. It reaches 3 after three retries, so the fourth failure is
                // rethrown: at most four attempts, with 1.5 s of waiting in total.
                var retryCount = 0
                getUsStatesUseCase.execute(theError.receipt.toString())
                        // Retry up to three times unless the failure is final
                        .retryWhen { errors ->
                            errors.flatMap { throwable ->
                                Timber.d("MJ:getUsStates API  $throwable")
                                if (throwable is ThrottledException || throwable is ServerErrorThrowable || throwable is RequestRejectedException) {
                                    // Throwing inside the flatMap turns the retry stream into an
                                    // error, which ends the request with this same throwable.
                                    throw throwable
                                }
                                if (retryCount > 2) {
                                    throw throwable
                                }
                                retryCount++
                                Timber.d("MJ: getUsStates API RetryCount $retryCount")
                                Flowable.timer(500L, TimeUnit.MILLISECONDS)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ usStates ->
                            Timber.d("MJIap: SignUpUtility getUsStates API result " + usStates.states)
                            // If states is null, the result is only logged. If states is present
                            // but responseCode is not 203, nothing happens either.
                            if (usStates.states != null) {
                                if (theError.responseCode == 203) {
                                    val signUpData = SignUpData(emailId = email, phonenUmber = phoneNumber,
                                            accountId = accountId, isLaunchWith203 = true)
                                    SelectPhoneNumberActivity.launch(ctx, signUpData, usStates)
                                }
                            } else {
                                Timber.d("MJIap: SignUpUtility getUsStates API  result is empty")
                            }
                        }, { })
                        .addTo(disposables)
            }
        }
    }

    /**
     * Sends the chosen DID, the token and machine at selectedPosition, and the pair
     * (switchingAccount, receipt). receipt is the pending purchase token from
     * fetchPurchasesAndSelect, or null if there was none.
     */
    private fun selectIdentity(context: Context, receipt: String?) {
        var retryDelay = 0L
        var timeout = 120L
        // Counts only throttled retries; PaymentRequiredException retries are not counted here.
        var retries = 0

        selectIdentityUseCase.execute(selectedDid.get() ?: "", tokens[selectedPosition.get() ?: 0], machines[selectedPosition.get() ?: 0], Pair(switchingAccount, receipt))
                // Throttled requests are retried up to three times; pending payments are retried until the timeout
                .retryWhen { errors ->
                    errors.flatMap { throwable ->
                        Timber.d("MJ: SelectSubscriptionViewModel sendProvRequest API  $throwable")
                        // Each throttled failure waits the server's retryAfterSecs before
                        // resubscribing. After three such retries, the fourth ThrottledException
                        // falls to the rethrow branch.
                        if (throwable is ThrottledException && retries < 3) {
                            retries++
                            Flowable.timer(throwable.retryAfterSecs.toLong(), TimeUnit.SECONDS)
                        } else if (throwable is PaymentRequiredException) {
                            retryDelay = throwable.retryDelay
                            timeout = throwable.timeout
                            Timber.d("MJ: SelectSubscriptionViewModel sendProvRequest since it failed with code 550")
                            Flowable.timer(retryDelay, TimeUnit.SECONDS)
                        } else {
                            throw throwable
                        }
                    }
                }
                .timeout(timeout, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ doOnSelected() }, { e -> SignInErrorHandler(context, this).invoke(e) })
                .addTo(disposables)
    }

    private fun showGenericError(errorCode: String) {
    }

    /**
     * Must run on the main thread because it assigns viewStateData.value directly. It also blocks
     * in currentCallsCount until the provider answers.
     */
    @MainThread
    private fun onSelected2(v: Context) {
        // Switching accounts during an active call is refused. The state goes back to SELECTED at
        // once, so the user can tap again after the call ends.
        if (switchingAccount && currentCallsCount() > 0) {
            Toast.makeText(v, v.getString(R.string.unable_to_switch_account), Toast.LENGTH_LONG).show()
            viewStateData.value = SignInState.SELECTED
            return
        }
        Timber.d("---- onSelected() Did:" + (selectedDid.get() ?: "") + ", Token:" + tokens[selectedPosition.get() ?: 0])
        // LOADING is posted before any network work, so the UI shows progress while sign-out, the
        // billing query and selection run.
        viewStateData.postValue(SignInState.LOADING)

        if (switchingAccount) {
            // Both outcomes of the sign-out go on to fetchPurchasesAndSelect, so a failed sign-out
            // does not stop the switch; it is only logged.
            logoutUseCasemjapp.execute(switchingAccount)
                    .subscribe(
                            {
                                Timber.d("Logout successful before switching account")
                                fetchPurchasesAndSelect(v)
                            },
                            { e ->
                                Timber.e(e, "Logout failed before switching account")
                                fetchPurchasesAndSelect(v)
                            }
                    ).addTo(disposables)
        } else {
            fetchPurchasesAndSelect(v)
        }
    }

    /**
     * Runs once selection succeeds. DONE is posted whether the call-log refresh succeeds or fails,
     * because onErrorComplete turns a failure into completion after it has been logged.
     */
    private fun doOnSelected() {
        Timber.d("doOnSelected")

        getRecentCallsFromApiUseCase.execute()
                // Called on completion too, with no error
                .doOnEvent { e ->
                    if (e !is Exception) {
                        Timber.d("update call logs success")
                    } else {
                        Timber.e("update call logs failed " + ThrowableFormatter.describeThrowable(e))
                    }
                }
                .onErrorComplete()
                .subscribe({
                    Timber.d("fetch call logs from server-success, moving to MainActivity")
                    viewStateData.postValue(SignInState.DONE)
                }, { e -> Timber.e(e, "error in fetching call logs from server " + ThrowableFormatter.describeThrowable(e)) })
                .addTo(disposables)
    }

    /**
     * Turns a final sign-in failure into screen state. An AuthenticationException leads back to
     * INIT_FORM with a toast, a PurchaseFailedThrowable leads to the states lookup, and every
     * other error ends in ERROR with a message.
     */
    private inner class SignInErrorHandler(private val c: Context, private val v: SelectSubscriptionViewModel) {

        operator fun invoke(e: Throwable) {
            Timber.e(e, "error occured during sign in " + e.cause)
            if (e is AuthenticationException) {
                // The toast adds the error code in brackets; for example, errorCode 7 shows the
                // internal_error text followed by "[7]".
                val errMessage1 = c.getString(R.string.internal_error)
                Timber.e("error occured during sign in: ${errMessage1}+ \"[" + e.errorCode + "]")
                v.viewStateData.postValue(SignInState.INIT_FORM)
                Toast.makeText(c, errMessage1 + "[" + e.errorCode + "]", Toast.LENGTH_LONG).show()
            } else if (e is PurchaseFailedThrowable) {
                // This counter works as in handleError: at most four attempts, 500 ms apart, and
                // throttle, server and rejected errors are not retried.
                var retryCount = 0
                v.getUsStatesUseCase.execute(e.receipt.toString())
                        // Retry up to three times unless the failure is final
                        .retryWhen { errors ->
                            errors.flatMap { throwable ->
                                Timber.d("MJ:getUsStates API  $throwable")
                                if (throwable is ThrottledException || throwable is ServerErrorThrowable || throwable is RequestRejectedException) {
                                    throw throwable
                                }
                                if (retryCount > 2) {
                                    throw throwable
                                }
                                retryCount++
                                Timber.d("MJ: getUsStates API RetryCount $retryCount")
                                Flowable.timer(500L, TimeUnit.MILLISECONDS)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ usStates ->
                            Timber.d("MJIap: SignUpUtility getUsStates API result " + usStates.states)
                            if (usStates.states != null) {
                                // Unlike the handleError path, this one also passes the receipt
                                // and the selected token, and fires navigateEvent after starting
                                // the next screen.
                                if (e.responseCode == 203) {
                                    val signUpData = SignUpData(emailId = v.email, phonenUmber = v.phoneNumber,
                                            accountId = v.accountId, receipt = e.receipt,
                                            accountToken = v.tokens[v.selectedPosition.get() ?: 0],
                                            isLaunchWith203 = true)
                                    SelectPhoneNumberActivity.launch(c, signUpData, usStates)
                                    v.navigateEvent.postValue(true)
                                }
                            } else {
                                Timber.d("MJIap: SignUpUtility getUsStates API  result is empty")
                            }
                        }, { err ->
                            Timber.e(err, "MJ: getUsStates API failed")
                            v.errorMessageField.set(c.getString(R.string.welcome_error))
                            v.viewStateData.postValue(SignInState.ERROR)
                        })
                        .addTo(v.disposables)
            } else {
                // Only the cause of the cause is checked, which fits errors wrapped twice. A bare
                // UnknownHostException with no cause gets the plain welcome_error text without a
                // suffix.
                val cause = e.cause?.cause
                if (cause is UnknownHostException) {
                    // The bracketed code goes on its own line under the message; a
                    // SocketTimeoutException gets the other code below.
                    v.errorMessageField.set(c.getString(R.string.welcome_error) + "\n[1002]")
                    v.viewStateData.postValue(SignInState.ERROR)
                } else if (cause is SocketTimeoutException) {
                    v.errorMessageField.set(c.getString(R.string.welcome_error) + "\n[1001]")
                    v.viewStateData.postValue(SignInState.ERROR)
                } else if (cause is io.reactivex.exceptions.CompositeException) {
                    v.errorMessageField.set("An error happened.Please re-login to continue")
                    v.viewStateData.postValue(SignInState.ERROR)
                } else {
                    v.errorMessageField.set(c.getString(R.string.welcome_error))
                    v.viewStateData.postValue(SignInState.ERROR)
                }
                Timber.e(e)
            }
        }
    }

    /**
     * Connects to Play billing and queries subscription purchases, then hands the first pending
     * purchase's token to selectIdentity. If billing fails, selection still goes ahead with a null
     * receipt.
     */
    @SuppressLint("CheckResult")
    private fun fetchPurchasesAndSelect(w: Context) {
        // Declared outside both callbacks so the error branch can pass it as well. There it is
        // null unless an earlier emission already set it.
        var pendingToken: String? = null
        reactiveBilling.connect()
                .flatMapSingle {
                    Timber.d("MJ: query purchases")
                    reactiveBilling.queryPurchases("subs")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ purchases ->
                    Timber.w("MJ:  queryPurchases result: $purchases")

                    // The result is called pendingTrans here. If it holds several purchases, only
                    // the first one's token is used.
                    val pendingTrans = BillingUtils.emptyPurchases(purchases, gson)
                    if(!pendingTrans.isEmpty()){
                        Timber.d("MJ: There are Pending transactions for subs")
                        pendingToken = pendingTrans[0].purchaseToken
                    } else {
                        Timber.d("MJ: There are no Pending transactions for subs")
                    }

                    selectIdentity(w, pendingToken)
                }, {e ->
                    if (e is QueryPurchasesException) {
                        Timber.e(e,"MJ: error in fetching purchases code: ${e.code}, debugMsg: ${e.debugMsg}")
                    }
                    selectIdentity(w, pendingToken)
                })
                .addTo(disposables)
    }

    /**
     * Gathers the log file and uploads it, both on the single scheduler. Success goes through
     * onLogsSent; failure only logs and resets the form to INIT_FORM.
     */
    private fun sendReport(issueDescription: String) {
        gatherLogsUseCase.execute(issueDescription)
                .flatMapCompletable { logsFile ->
                    Timber.d("Sending logs (issue: " + issueDescription + ", file size: " + logsFile.length() + " bytes)")
                    sendLogsUseCase.execute(LogData(logsFile, "empty", issueDescription))
                }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            onLogsSent()
                        },
                        {e ->
                            Timber.e(e, "Couldn't send logs")
                            viewStateData.postValue(SignInState.INIT_FORM)
                        }
                )
                .addTo(disposables)
    }

    /**
     * Closes any progress dialog, records the send_logs analytics event and resets the form.
     */
    private fun onLogsSent() {
        progressDialog?.dismiss()
        logger.trackEvent("send_logs", AnalyticsCategory.FEEDBACK, "sidebar")

        Timber.d("Logs sent")
        viewStateData.postValue(SignInState.INIT_FORM)
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. Locale.US
     * keeps digits ASCII, and the UTC zone makes the z field print "UTC" on any device.
     */
    private fun formatTimestamp(date: Date): String {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    /**
     * Blocks the calling thread on blockingGet until the provider yields its list; only the list's
     * size is used.
     */
    private fun currentCallsCount(): Int {
        return (getCurrentCallsUseCase.execute().blockingGet() as List<*>).size
    }

    private fun onAccountErrorOk(v: View) {
    }

    private fun onNoCompatibleDismiss(v: View) {
    }

    private fun onAccountErrorSendReport(v: View) {
    }

    private fun onInactiveNotNow(v: View) {
    }

    private fun onDiscontinuedNotNow(v: View) {
    }

    /**
     * Dismisses any progress dialog and goes back to the initial form.
     */
    fun onBackClick(v: View) {
        progressDialog?.dismiss()
        viewStateData.postValue(SignInState.INIT_FORM)
    }

    private fun onSignupErrorOk(v: View) {
    }

    private fun onSignupErrorSendReport(v: View) {
    }

    private fun onInactivePurchase(v: View) {
    }

    /**
     * The report text holds the issue tag, the entered email and the current UTC time in the
     * formatTimestamp format.
     */
    fun onSendReportClick(v: View) {
        sendReport("ISSUE: SignUp\nEmail: $email\nTime Stamp: ${formatTimestamp(Date())}\n")
    }


    private fun onDiscontinuedPurchase(v: View) {
    }


    /**
     * When billing is ready and the user is logged in, a tap selects at once. Otherwise the first
     * tap in INIT_FORM only moves to SELECTED if a DID is chosen, and a tap in SELECTED selects.
     * Taps in any other state do nothing.
     */
    fun onStartCallingClick(v: View) {
        logger.trackEvent("welcome", AnalyticsCategory.AUTH, "start_calling")
        val lineDid = selectedDid.get()
        Timber.d("onClickStartCalling $lineDid")
        if (isBillingReady.get() && isLoggedIn.get()) {
            onSelected2(v.context)

        } else if (viewStateData.value == SignInState.INIT_FORM) {
            if (selectedDid.get().isNullOrEmpty()) {
                viewStateData.postValue(SignInState.INIT_FORM)
            } else {
                viewStateData.postValue(SignInState.SELECTED)
            }
        } else if (viewStateData.value == SignInState.SELECTED) {
            onSelected2(v.context)
        }
    }

    /**
     * Disposing stops pending retries, timers and callbacks, so none of them post state after the
     * view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
