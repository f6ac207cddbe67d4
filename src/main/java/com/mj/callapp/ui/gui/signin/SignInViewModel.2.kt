/*
 * Drives a sign-in screen. It validates the typed email and password, checks the store for pending
 * subscription purchases, calls the login use case and turns each outcome into a SignInState on
 * viewStateMutable, which init mirrors into the bindable formState. Sign-in runs performSignIn,
 * then proceedSignIn, then either opens subscription selection or runs startLogin, which ends in
 * DONE. Failures from every flow go to onError, whose numeric operation argument picks the
 * errorSource label, the message text and whether a dialog, a form reset or the ERROR state
 * follows. The report methods read errorSource, errorCode and userEmail, so they describe the last
 * failure seen.
 */
package com.mj.callapp.ui.gui.signin

import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.sip.PurchaseDetails
import app.sip.SignUpParams
import app.sip.IapProductListModel as SubscriptionModel
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.SignUpWithPurchaseUseCase
import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import com.mj.callapp.domain.interactor.authorization.DeleteSignUpAccountUseCase
import com.mj.callapp.domain.interactor.authorization.EmailVerificationUseCase
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpRegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import com.mj.callapp.domain.interactor.voicemail.DeleteAllVoicemailsUseCase
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountActivity
import com.mj.callapp.ui.gui.disabledaccount.DisabledCause
import com.mj.callapp.ui.gui.forgot.ForgotPasswordActivity
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingActivity
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionActivity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import com.mj.callapp.ui.gui.buildErrorInfo
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import api.AccountApi
import api.CallSettingsApi
import billing.BillingUtils
import app.errors.ProvisioningException
import app.errors.HttpErrorThrowable
import app.errors.TermsRequiredThrowable
import app.errors.ForbiddenException
import app.errors.ForbiddenThrowable
import app.errors.ServerErrorThrowable
import app.errors.ConnectionException
import app.errors.UnavailableThrowable
import app.errors.PaymentRequiredException
import app.errors.ApiException
import app.errors.ThrottledException
import app.errors.PurchaseFailedThrowable
import app.errors.RetryAfterException
import errors.AccountDisabledException
import app.logs.LogFileGatherer
import app.logs.LogSender
import app.calls.usecase.ClearAllCallsUseCase
import signup.model.SignUpDataModel

/**
 * performSignIn and checkSubscriptionHistory use the injected reactiveBilling. queryPurchases and
 * checkSubscriptionsAndSignUp use the billing client passed to them as an argument.
 */
class SignInViewModel(
    app: Application,
    val logger: AnalyticsTracker,
    private val loginUseCase: SignUpRegistrationUseCase,
    private val updateVoicemailsUseCase: DeleteAllVoicemailsUseCase,
    private val getRecentCallsFromApiUseCase: ClearAllCallsUseCase,
    private val gatherLogsUseCase: LogFileGatherer,
    internal val sendLogsUseCase: LogSender,
    private val gson: Gson,
    private val fetchSignUpDataUseCase: GetSignUpParamsUseCase,
    private val getSubscriptionsListUseCase: SignUpWithAccountUseCase,
    private val updatePaymentStatusUseCase: SignUpWithPurchaseUseCase,
    private val deleteSignUpDataUseCase: DeleteSignUpAccountUseCase,
    private val validateMJWithStoreUseCase: VerifySignUpReceiptUseCase,
    private val reactiveBilling: ReactivePlayBilling,
    private val accountRepo: AccountApi,
    private val getUsStatesUseCase: EmailVerificationUseCase,
    private val melvaNixPreferenceRepository: CallSettingsApi,
) : AndroidViewModel(app) {
    /**
     * Bound by the layout. Inside this class it only changes through the observer registered in
     * init, so set viewStateMutable rather than this field.
     */
    val formState = ObservableField<SignInState>(SignInState.INIT_FORM)
    /**
     * Attempt counter for the retry in sendProvisionRequest. It is reset to 0 at the start of each
     * call and incremented once per failed attempt.
     */
    internal var signInStep = 0
    /**
     * Holds the chains from startLogin, sendReport, proceedSignIn, storeReceipts, the
     * PurchaseFailedThrowable path and queryPurchases. clear() cancels all of them, so
     * queryPurchases also cancels any of these that are still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * The single source of screen state. Use value on the main thread and postValue from other
     * threads, as the callbacks below do.
     */
    val viewStateMutable = MutableLiveData<SignInState>()

    init {
        Timber.d("SignInViewModel()")
        // observeForever is registered before the first value is set on the next line, so
        // formState already receives INIT_FORM during construction.
        viewStateMutable.observeForever {
            formState.set(it)
        }
        viewStateMutable.value = SignInState.INIT_FORM
    }

    /**
     * Read-only view of viewStateMutable for observers outside the class.
     */
    val viewState: LiveData<SignInState>
        get() = viewStateMutable

    /**
     * Set to true only when the email or password holds a character outside printable ASCII.
     * Nothing here sets it back to false.
     */
    val validationFailed = MutableLiveData<Boolean>()

    /**
     * Assigned from outside. It is dismissed on try-again and after logs are sent.
     */
    var progressDialogFragment: DialogFragment? = null
    /**
     * Passed as the purpose argument of the receipt validation in storeReceipts.
     */
    private val accountTypeCode: String = "su"
    var loginEmail = ObservableField<String>("")
    /**
     * These four fields hold string resource ids, not text, and R.string.empty_text is the cleared
     * value. checkPassword and onError set them together.
     */
    var generalError = ObservableInt(R.string.empty_text)
    var emailError = ObservableInt(R.string.empty_text)
    var passwordError = ObservableInt(R.string.empty_text)
    var serverError = ObservableInt(R.string.empty_text)
    var errorMessage = ObservableField<String>("")
    var password = ObservableField<String>("")
    /**
     * Receipt of the first pending subscription found by performSignIn, sent with the login
     * request. A query with no pending entries leaves any earlier value in place.
     */
    private var pendingPurchaseToken: String? = null
    /**
     * accountId and tosUrl are filled from a TermsRequiredThrowable in onError.
     */
    var accountId = ""
    var tosUrl = ""
    /**
     * Filled asynchronously after a successful login and placed in issue reports. Until then,
     * reports carry an empty email.
     */
    private var userEmail = ""

    /**
     * Only read inside a log message in checkSubscriptionsAndSignUp.
     */
    var logId: String = ""

    /**
     * Set from the third element returned by buildErrorInfo when a purchase query fails outside
     * the restore flow.
     */
    var queryPurchaseErrorMessage: String? = null

    /**
     * Both flags are read only by queryPurchases. If either is true, a query failure is logged and
     * does not change the screen state.
     */
    private var isRestoreAttempted: Boolean = false
    private var isImmidiateUpsale: Boolean = false

    fun setIsRestoreAttempted(isRestoreAttempted: Boolean) {
        this.isRestoreAttempted = isRestoreAttempted
    }

    fun setIsImmidiateUpsale(isImmidiateUpsale: Boolean) {
        this.isImmidiateUpsale = isImmidiateUpsale
    }

    /**
     * Connects the billing client and queries "subs" purchases. Success is only logged, so the
     * effect of a call lies in how failures are handled.
     */
    fun queryPurchases(context: Context, reactivePlayBilling: ReactivePlayBilling) {
        // Cancels every chain held in disposables, not just an earlier purchase query.
        disposables.clear()
        // Captured once per call, so changing the flags afterwards does not affect this query.
        val isRestoreFlow = isRestoreAttempted || isImmidiateUpsale
        disposables.add(reactivePlayBilling.connect()
                .flatMapSingle { reactivePlayBilling.queryPurchases("subs") }
                .subscribe(
                        { purchases -> Timber.d("MJ: queried purchases: $purchases") },
                        { e ->
                            if (e is QueryPurchasesException && !isRestoreFlow) {
                                // Only a QueryPurchasesException outside the restore flow reaches
                                // the user: its code becomes a message and QUERY_PURCHASE_EERROR
                                // is posted. Restore-flow failures and other exception types are
                                // only logged.
                                val errorInfo = buildErrorInfo(context, e.code)
                                queryPurchaseErrorMessage = errorInfo.third
                                Timber.d("MJ: Problem with querying purchase, code: ${e.code}, msg:$queryPurchaseErrorMessage debugMsg: ${e.debugMsg}")
                                // postValue is used because this callback has no observeOn and may
                                // run off the main thread.
                                viewStateMutable.postValue(SignInState.QUERY_PURCHASE_EERROR)
                            } else if (e is QueryPurchasesException) {
                                Timber.e(e, "MJ: Error observing purchase history!! , code: ${e.code}, debugMsg: ${e.debugMsg}")
                            } else {
                                Timber.e(e, "MJ: Error observing purchase history!!")
                            }
                        })
        )
    }

    /**
     * Only chains that were added to disposables are cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Sign-in starts only if checkPassword passes, but the analytics event is tracked on every
     * click.
     */
    fun onSignInClick(view: View) {
        if (checkPassword()) {
            performSignIn(view.context)
        }
        logger.trackEvent("signin", AnalyticsEvent.AUTH, "login")
    }

    fun onForgotPasswordClick(view: View) {
        ForgotPasswordActivity.open(view.context)
    }

    fun onHelpClick(view: View) {
        Timber.d("onClickHelp")

        AlertDialog.Builder(view.context).setTitle(R.string.sign_in_help_dialog_title)
            .setMessage(R.string.sign_in_help_dialog_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()

        logger.trackEvent("help", AnalyticsEvent.HELP, "login")
    }

    /**
     * Formats in UTC with the zone name appended, for the time stamp line of issue reports. A new
     * SimpleDateFormat per call means no instance is shared between threads.
     */
    private fun formatTimestamp(date: Date): String {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /**
     * Dismisses any progress dialog and returns the screen to the empty form.
     */
    fun onTryAgainClick(view: View) {
        progressDialogFragment?.dismiss()

        viewStateMutable.value = SignInState.INIT_FORM
        logger.trackEvent("try_again", AnalyticsEvent.AUTH, "login")
    }

    /**
     * ActivityNotFoundException means no installed app can open the FAQ link, and the user gets a
     * toast. Any other failure is only logged.
     */
    fun onOhNoHelpClick(view: View) {
        Timber.d("onClickOhNoHelp")

        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(view.context.getString(R.string.web_faq_link)))
            view.context.startActivity(i)

            logger.trackEvent("help", AnalyticsEvent.HELP, "login_error")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(view.context, view.context.getString(R.string.no_apps_found), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.w("onClickOhNoHelp() failed with exception " + e.message)
        }
    }

    /**
     * The detailed report is sent only when the last failure was labelled UPDATE_PAYMENT_STATUS or
     * GET_SUBS_LIST (operations 1 and 3). Every other source, including an empty one before any
     * failure, sends the short text.
     */
    fun onSendReportClick(view: View) {
        sendReport(
            if (errorSource.get() != "UPDATE_PAYMENT_STATUS" && errorSource.get() != "GET_SUBS_LIST") {
                "Unable to login"
            } else {
                "ISSUE: SignUp\nEmail: $userEmail\nTime Stamp: ${formatTimestamp(Date())}\nError with: ${errorSource.get()}\nServer Code: ${errorCode.get()}"
            }
        )
    }

    /**
     * Always sends the detailed report, one item per line: "ISSUE: SignUp", the email, a UTC time
     * stamp, errorSource and errorCode. The error dialogs' report buttons call this.
     */
    fun sendIssueReport() {
        sendReport(
            "ISSUE: SignUp\nEmail: $userEmail\nTime Stamp: ${formatTimestamp(Date())}\nError with: ${errorSource.get()}\nServer Code: ${errorCode.get()}"
        )
    }

    fun onBackClick(view: View) {
    }

    /**
     * onErrorComplete turns a failed voicemail deletion into completion, so DONE is still posted when
     * the deletion fails.
     */
    internal fun startLogin(ctx: Context) {
        Timber.d("---- onLogin()")

        // The completion callback has no observeOn, so DONE goes out with postValue, which works
        // from any thread.
        updateVoicemailsUseCase.execute().doOnError { e -> Timber.e(e) }
            .onErrorComplete().subscribe({
                Timber.d("update initial data on login")
                viewStateMutable.postValue(SignInState.DONE)
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }

    /**
     * Starts the stored sign-up lookup and returns a Single wrapping the same object that the
     * lookup's success callback copies accountId, subscriptionType and countryCode into. A failed
     * lookup is only logged and leaves the object's defaults.
     */
    private fun getSignUpDataFromDb(accountId: String): Single<SignUpDataModel> {
        Timber.d("MJ: getSignUpDatafromDb  with accountId ${accountId}")
        val signUpData = SignUpDataModel()
        fetchSignUpDataUseCase.execute(accountId).subscribe(
            { stored ->
                signUpData.accountId = stored.accountId
                signUpData.subscriptionType = stored.subscriptionType
                signUpData.countryCode = stored.countryCode
            },
            { e -> Timber.e(e) }
        )
        // The Single wraps the object itself, so its fields are whatever the callback has written
        // by the time a consumer reads them.
        return Single.just(signUpData)
    }

    /**
     * Runs the login use case for a purchase-backed account, with retries and a time limit. It
     * then either continues to startLogin or resets the form. A final failure goes to onError as
     * operation 2, which shows PROVISION_ERROR.
     */
    private fun sendProvisionRequest(
        context: Context,
        signUpParams: SignUpParams,
        productId: String,
        maxPollTime: Int?,
        maxRetryCount: Int?,
        goToMainTab: Boolean
    ) {
        Timber.d("MJ:sendProvRequest")
        // Reset here because the retry handler below increments this shared counter once per
        // failure.
        signInStep = 0
        // Retry trace with maxRetryCount 3: the first and second errors push signInStep to 1 and 2
        // and resubscribe, and the third makes it 3 and fails, so there are three attempts in all.
        // A null count becomes 0, so the first error fails at once.
        loginUseCase.execute(
            Triple(signUpParams.firstName, signUpParams.password, null), true, productId,
            Triple(!goToMainTab, null, null)
        ).retryWhen { errors: Flowable<Throwable> ->
            // retries until the allowed number of attempts is used up
            errors.flatMap { error ->
                signInStep++
                if (signInStep < (maxRetryCount ?: 0)) Flowable.just(error) else Flowable.error(error)
            }
        }.timeout(maxPollTime?.toLong() ?: 180, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // The timeout sits after retryWhen, so it limits all attempts together:
                    // maxPollTime seconds, or 180 when null. Expiry also lands in onError.
                    // goToMainTab chooses the ending: true finishes sign-in through startLogin,
                    // false returns to the form.
                    if (goToMainTab) {
                        startLogin(context)
                    } else {
                        viewStateMutable.value = SignInState.INIT_FORM
                    }
                },
                { e ->
                    onError(context, e, 2)
                }
            )
    }

    /**
     * Gathers logs for the description, then passes them to SendLogsRequest, built with the
     * description and this view model, to get the Completable that sends them. Success dismisses
     * the progress dialog and tracks send_logs; failure is only logged.
     */
    private fun sendReport(issueDescription: String) {
        gatherLogsUseCase.execute(issueDescription)
            .flatMapCompletable(SendLogsRequest(issueDescription, this))
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progressDialogFragment?.dismiss()
                logger.trackEvent("send_logs", AnalyticsEvent.FEEDBACK, "sidebar")
                Timber.d("Logs sent")
            }, { e -> Timber.e(e) })
            .addTo(disposables)
    }

    /**
     * Operations 1, 2 and 3 count as retryable; 0, 4 and null do not.
     */
    private fun isRetryableOperation(operation: Int?): Boolean {
        return operation == 1 || operation == 2 || operation == 3
    }

    /**
     * With no network, only the email error is set, and the ACTION state is sent on Android 10 and
     * above. Older versions keep the current state.
     */
    private fun performSignIn(ctx: Context) {
        Timber.d("preform sign in")
        if (!MainApplication.isNetworkAvailable(ctx)) {
            emailError.set(R.string.login_problem_no_connection)
            Timber.d("No internet, can't sign in")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewStateMutable.value = SignInState.ACTION
            }
        } else {
            // The connectivity lookup only feeds a log line. Its failure is caught, so sign-in
            // continues.
            try {
                val connectivityManager = ctx.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isWiFi = activeNetwork?.type == ConnectivityManager.TYPE_WIFI
                Timber.d("NetworkStatus isWifi: $isWiFi Info: $activeNetwork")
            } catch (ex: Exception) {
                Timber.e(ex, "Error while fetching network info")
            }

            // LOADING is set before the purchase query. Both its outcomes go on to proceedSignIn,
            // so a billing failure never blocks sign-in.
            viewStateMutable.value = SignInState.LOADING
            reactiveBilling.connect().flatMapSingle {
                    Timber.d("MJ: query purchases")
                    reactiveBilling.queryPurchases("subs")
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ query ->
                    Timber.i("MJ:  queryPurchases result: $query")
                    val pendingTranList = BillingUtils.emptyPurchases(query, gson)
                    if (pendingTranList.isNotEmpty()) {
                        Timber.d("MJ: There are Pending transactions for subs")
                        // Only the receipt of the first pending entry is kept and sent with the
                        // login.
                        pendingPurchaseToken = pendingTranList[0].receipt
                    } else {
                        Timber.d("MJ: There are no Pending transactions for subs")
                    }
                    proceedSignIn(ctx)
                },
                { t ->
                    if (t is QueryPurchasesException) {
                        Timber.e(t, "MJ: error in fetching purchases, code: ${t.code}, debugMsg: ${t.debugMsg}")
                    } else {
                        Timber.w("MJ: error in fetching purchases")
                    }
                    proceedSignIn(ctx)
                })
        }
    }

    /**
     * Logs in with the trimmed email and the untrimmed password, carrying pendingPurchaseToken. On
     * success the user email is fetched alongside and not awaited. A non-empty subscription on the
     * result opens the subscription screen and sets FINISH; otherwise startLogin ends in DONE.
     * Failures go to onError with its default operation 0.
     */
    private fun proceedSignIn(ctx: Context) {
        loginUseCase.execute(
            Triple(loginEmail.get()?.trim().orEmpty(), password.get().orEmpty(), null), false, "", Triple(false, null, pendingPurchaseToken)
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ u ->
                accountRepo.getUserEmail().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { details -> userEmail = details.orEmpty() },
                        { e -> Timber.e(e) }
                    )
                Timber.d("Back from login")
                if (!u.subscription.isNullOrEmpty()) {
                    SelectSubscriptionActivity.open(ctx, u.subscription, false, "", loginEmail.get()?.trim(), password.get())
                    viewStateMutable.value = SignInState.FINISH
                } else {
                    startLogin(ctx)
                }
            }, { t ->
                onError(ctx, t)
            }).addTo(disposables)
    }

    /**
     * operation sets errorSource: 1, 3 and 4 map to their own labels and 2 to PROVISION. Anything
     * else, including the default 0 and null, maps to INTERACTIVE_PROVISION.
     */
    private fun onError(ctx: Context, throwable: Throwable, operation: Int? = 0) {
        Timber.e(throwable, "onError() ${throwable.cause?.cause}")

        // errorCode is set before any branch, so reports sent from the dialogs below carry it.
        errorCode.set(ReceiptUtils.getErrorCode(throwable))

        if (operation == 1) {
            errorSource.set("UPDATE_PAYMENT_STATUS")
        } else if (operation == 3) {
            errorSource.set("GET_SUBS_LIST")
        } else if (operation == 4) {
            errorSource.set("VALIDATE_MJ_WITH_STORE")
        } else if (operation == 2) {
            errorSource.set("PROVISION")
            // Provisioning failures stop here. No message or dialog is built, and the screen shows
            // PROVISION_ERROR.
            viewStateMutable.value = SignInState.PROVISION_ERROR
            return
        } else {
            errorSource.set("INTERACTIVE_PROVISION")
        }
        // Operations 1, 3 and 4 start with the server-error text. Every other operation starts
        // with the generic oh-no text.
        var retryCtaMessage: String = when (operation) {
            1 -> ctx.getString(R.string.server_error) +
                    "\n" + ctx.getString(R.string.could_not_setup_acc)

            4 -> ctx.getString(R.string.server_error) +
                    "\n" + ctx.getString(R.string.could_not_setup_acc)

            3 -> ctx.getString(R.string.server_error) +
                    "\n" + ctx.getString(R.string.could_not_setup_acc)

            else -> ctx.getString(R.string.oh_no) + ctx.getString(R.string.default_error_message) +
                    ". " + ctx.getString(R.string.contact_customer_care_message)
        }
        // A network exception two causes deep takes precedence over the throwable itself. For
        // example, a nested UnknownHostException appends "\n[1002]", a plain ThrottledException
        // appends "\n[503]", and an unlisted type appends "\n[N/A]".
        if (throwable.cause?.cause is UnknownHostException) {
            retryCtaMessage += "\n[" + getErrorCode(UnknownHostException()) + "]"
        } else if (throwable.cause?.cause is SocketTimeoutException) {
            retryCtaMessage += "\n[" + getErrorCode(SocketTimeoutException()) + "]"
        } else {
            retryCtaMessage += "\n[" + getErrorCode(throwable) + "]"
        }

        // Operation 2 has already returned, so from here on a retryable operation means 1 or 3.
        if (throwable is PaymentRequiredException) {
            // On sign-in, a dialog explains that no compatible subscription exists, and the form
            // is reset at once as well as on OK. For operations 1 and 3 this branch sets nothing
            // further.
            if (!isRetryableOperation(operation)) {
                MJDialog.Builder(ctx).setFirstLine(R.string.no_compatible_subscription)
                    .setButton2(android.R.string.ok) { _ ->
                        viewStateMutable.postValue(SignInState.INIT_FORM)
                    }.build().show()
                viewStateMutable.postValue(SignInState.INIT_FORM)
                return
            }
        } else if (throwable is AccountDisabledException) {
            // On sign-in, a disabled account opens the disabled-account screen. For operations 1
            // and 3, the ERROR state shows the built message instead.
            if (!isRetryableOperation(operation)) {
                viewStateMutable.postValue(SignInState.ACCOUNT_DISABLED)

                DisabledAccountActivity.start(ctx, DisabledCause.AUTH_LOCKED)
                return
            } else {
                errorMessageSet(retryCtaMessage)
            }
        } else if (throwable is ForbiddenException) {
            // Rejected credentials on sign-in: the password field shows the combined message and
            // the email error gets the empty-space string.
            if (!isRetryableOperation(operation)) {
                generalError.set(R.string.empty_text)
                emailError.set(R.string.empty_space)
                passwordError.set(R.string.sign_in_login_and_passwd_error_message)
                serverError.set(R.string.empty_text)
                viewStateMutable.postValue(SignInState.INIT_FORM)
                return
            }
        } else if (throwable is ProvisioningException) {
            // ProvisioningException and HttpErrorThrowable get the same dialog: OK resets the form
            // and the report button sends the detailed issue report. The form is also reset right
            // away.
            MJDialog.Builder(ctx)
                .setFirstLine(R.string.account_creation_signin_error_msg)
                .setButton1(R.string.ok) { viewStateMutable.postValue(SignInState.INIT_FORM) }
                .setButton3(R.string.send_report) {
                    sendIssueReport()
                }
                .build()
                .show()
            viewStateMutable.postValue(SignInState.INIT_FORM)
            return

        } else if (throwable is HttpErrorThrowable) {
            MJDialog.Builder(ctx)
                .setFirstLine(R.string.account_creation_signin_error_msg)
                .setButton1(R.string.ok) { viewStateMutable.postValue(SignInState.INIT_FORM) }
                .setButton3(R.string.send_report) {
                    sendIssueReport()
                }
                .build()
                .show()
            viewStateMutable.postValue(SignInState.INIT_FORM)
            return

        } else if (throwable is TermsRequiredThrowable) {
            Timber.d(
                "RegistrationDiscontinuedException retrieved accountId: " + throwable.accountId +
                        ", tosUrl: " + throwable.tosUrl
            )
            tosUrl = throwable.tosUrl.toString()
            if (throwable.accountId != null) {
                accountId = throwable.accountId!!
                // Only response codes 561 and 562 get a dialog, and each dialog offers a purchase
                // that runs checkSubscriptionHistory. Any other code that comes with an account id
                // leaves the state as it was. Both dialogs also reset the form immediately.
                if (throwable.httpResponseCode == 561) {
                    MJDialog.Builder(ctx).setFirstLine(R.string.continue_signup)
                        .setSecondLine(R.string.no_active_inactive_subs_text)
                        .setButton1(R.string.not_now) {
                            viewStateMutable.postValue(SignInState.INIT_FORM)
                        }
                        .setButton3(R.string.purchase) {
                            // The View received by the button lambda is passed on, and
                            // checkSubscriptionHistory later takes its context for dialogs and
                            // errors.
                            checkSubscriptionHistory(it)
                        }.build().show()
                    viewStateMutable.postValue(SignInState.INIT_FORM)
                }
                if (throwable.httpResponseCode == 562) {
                    MJDialog.Builder(ctx)
                        .setFirstLine(R.string.no_active_subs_text_title)
                        .setSecondLine(R.string.no_active_subs_text)
                        .setButton1(R.string.not_now) {
                            viewStateMutable.postValue(SignInState.INIT_FORM)
                        }
                        .setButton3(R.string.purchase) {
                            checkSubscriptionHistory(it)
                        }.build().show()
                    viewStateMutable.postValue(SignInState.INIT_FORM)
                }
            } else {
                // A TermsRequiredThrowable without an account id is shown like the plain server
                // errors below.
                errorMessageSet(retryCtaMessage)
            }
        } else if (throwable is ThrottledException) {
            // These four types only show the built message in the ERROR state.
            errorMessageSet(retryCtaMessage)
        } else if (throwable is ForbiddenThrowable) {
            errorMessageSet(retryCtaMessage)
        } else if (throwable is ServerErrorThrowable) {
            errorMessageSet(retryCtaMessage)
        } else if (throwable is UnavailableThrowable) {
            errorMessageSet(retryCtaMessage)
        } else if (throwable is ConnectionException) {
            // A lost connection during sign-in puts the same no-connection text on all three
            // fields and resets the form. For operations 1 and 3, nothing else happens in this
            // branch.
            if (!isRetryableOperation(operation)) {
                generalError.set(R.string.login_problem_no_connection)
                serverError.set(R.string.login_problem_no_connection)
                emailError.set(R.string.login_problem_no_connection)

                viewStateMutable.postValue(SignInState.INIT_FORM)
                return
            }

        } else if (throwable is ApiException) {
            // ApiException opens the order processing screen with no state change here.
            OrderProcessingActivity.open(ctx)
        } else if (throwable is PurchaseFailedThrowable) {
            // For a failed purchase, the receipt is checked first, and the result text feeds
            // ReceiptUtils.getErrorMessage to build the message. If the check itself fails, only a
            // log is written and the screen stays as it was.
            var retryCount = 0
            getUsStatesUseCase.execute(throwable.receipt.toString())
                .retryWhen { errors: Flowable<Throwable> ->
                    // counts failed attempts before passing the error on
                    errors.flatMap { error ->
                        retryCount++
                        Flowable.error<Any>(error)
                    }
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    errorMessageSet(ReceiptUtils.getErrorMessage(throwable, ctx, result.toString()))
                }, { e ->
                    Timber.e(e)
                }).addTo(disposables)
        } else {
            // Any unlisted throwable still shows ERROR, with the message ReceiptUtils builds from
            // the throwable and the text built above.
            errorMessageSet(ReceiptUtils.getErrorMessage(throwable, ctx, retryCtaMessage))
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun errorMessageSet(errorMessage: String) {
        viewStateMutable.value = SignInState.ERROR
        this.errorMessage.set(errorMessage)
    }

    /**
     * postValue, so this can be called from any thread.
     */
    fun resetForm() {
        viewStateMutable.postValue(SignInState.INIT_FORM)
    }

    /**
     * The first matching branch wins, so if one listed type extends another, the earlier branch
     * decides. Types that carry a status return that code, the others a fixed string, and unlisted
     * types return "N/A".
     */
    private fun getErrorCode(throwable: Throwable): String {
        return when (throwable) {
            is SocketTimeoutException -> "1001"
            is UnknownHostException -> "1002"
            is ThrottledException -> "503"
            is ForbiddenThrowable -> throwable.responseCode.toString()
            is UnavailableThrowable -> throwable.httpResponseCode.toString()
            is PaymentRequiredException -> "421"
            is ServerErrorThrowable -> throwable.responseCode.toString()
            is ForbiddenException -> "420"
            is ProvisioningException -> throwable.httpResponseCode.toString()
            is RetryAfterException -> "417"
            is HttpErrorThrowable -> throwable.httpResponseCode.toString()
            is TermsRequiredThrowable -> throwable.httpResponseCode.toString()
            else -> "N/A"
        }
    }

    /**
     * errorSource and errorCode are set by onError and read only by the report builders.
     */
    private var errorSource = ObservableField<String>("")
    private var errorCode = ObservableField<String>("")
    /**
     * Returns true only when the email matches the platform email pattern and the password is not
     * empty. It also sets or clears the email, password and general errors and always clears
     * serverError.
     */
    private fun checkPassword(): Boolean {
        Timber.d("validate()")
        // Trimming with it <= ' ' removes spaces and control characters at both ends only, so
        // characters in the middle still reach the ASCII check.
        val email = loginEmail.get()?.trim { it <= ' ' }
        val password = this.password.get()?.trim { it <= ' ' }
        // Null input, or any character outside the printable range, fails here before any field
        // error is touched.
        if (!isAsciiOnly(email) || !isAsciiOnly(password)) {
            Timber.d("validate() failed since email-id violated ascii characters")
            validationFailed.value = true
            return false
        }
        val isEmailValid: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // Checks the untrimmed password. For example, "  " trims to an empty string, which passes
        // the ASCII check, and still counts as not empty here.
        val isPasswordNotEmpty = this.password.get()?.isEmpty() != true

        Timber.d("validate() inside if $isEmailValid , $isPasswordNotEmpty")
        emailError.set(
            if (isEmailValid) {
                R.string.empty_text
            } else {
                R.string.sign_in_login_error_message
            }
        )

        passwordError.set(
            if (isPasswordNotEmpty) {
                R.string.empty_text
            } else {
                R.string.sign_in_passwd_error_message
            }
        )

        if (!isEmailValid || !isPasswordNotEmpty) {
            generalError.set(R.string.sign_in_login_and_passwd_error_message)
            Timber.d("incorrect login or password: LOGIN: <$email>")
        } else {
            generalError.set(R.string.empty_text)
        }

        serverError.set(R.string.empty_text)

        return isEmailValid && isPasswordNotEmpty
    }

    /**
     * Accepts characters from 0x20 through 0x7E: space passes, while tab and DEL (0x7F) do not.
     */
    private fun isPrintableAscii(ch: Char): Boolean {
        return ch >= ' ' && ch < '\u007f'
    }

    /**
     * Null counts as not ASCII. An empty string passes because all() holds when there are no
     * characters.
     */
    private fun isAsciiOnly(str: String?): Boolean {
        if (str == null) return false
        return str.all { ch -> isPrintableAscii(ch) }
    }

    /**
     * Sets LOADING, reads the store's subscription history, encodes each purchase as a receipt
     * string and hands the list, possibly empty, to storeReceipts. A failure goes to onError with
     * a null operation, which labels it INTERACTIVE_PROVISION.
     */
    @SuppressLint("CheckResult")
    fun checkSubscriptionHistory(view: View) {
        viewStateMutable.value = SignInState.LOADING
        reactiveBilling.connect().flatMap {
                Timber.d("MJ:  querySubscriptionHistory")
                reactiveBilling.querySubscriptionHistory()
            }.doOnError { e -> Timber.e(e) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                Timber.d("MJ:  querySubscriptionHistorysuccess - result: ${result.result} size: ${result.purchases?.size}")
                val receipts = ArrayList<String>()
                receipts.clear()
                // An empty history sends an empty list on, so the validation call still happens.
                if (result.purchases?.isNotEmpty()!!) {
                    result.purchases?.forEach {
                        Timber.d("MJ:  querySubscriptionHistory $it")
                        receipts.add(ReceiptUtils.encodeReceipt(it, gson))
                    }
                } else {
                    receipts.clear()
                }
                storeReceipts(receipts, view)
            }, { t ->
                onError(view.context, t, null)
            })
    }

    /**
     * Sends the typed credentials with the receipts under purpose "su". A true first value moves
     * to NUM_SELECTION. A false one shows the store-subscription dialog and resets the form both
     * at once and on OK. Errors go to onError with a null operation.
     */
    private fun storeReceipts(receipts: ArrayList<String>, v: View) {
        var retryCount = 0
        Timber.d("MJ: after querySubscriptionHistory receipt retrieved size:${receipts.size} receipts:$receipts ")
        val signUpParams = SignUpParams(
            emailId = loginEmail.get()?.trim { it <= ' ' }!!,
            password = password.get()?.trim { it <= ' ' }!!
        )

        validateMJWithStoreUseCase.execute(
            signUpParams = signUpParams,
            purpose = accountTypeCode, token = null, receipt = receipts
        )
            .retryWhen { errors: Flowable<Throwable> ->
                // counts failed attempts before passing the error on
                errors.flatMap { error ->
                    retryCount++
                    Flowable.error<Any>(error)
                }
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                Timber.d("open number selection screeen $t")
                if (t.first!!) {
                    viewStateMutable.value = SignInState.NUM_SELECTION
                } else {
                    MJDialog.Builder(v.context).setFirstLine(R.string.store_has_sub_text)
                        .setButton2(
                            R.string.ok,
                        ) {
                            viewStateMutable.value = SignInState.INIT_FORM
                        }.build().show()
                    viewStateMutable.value = SignInState.INIT_FORM
                }
            }, { t ->
                onError(v.context, t, null)
            }).addTo(disposables)
    }

    /**
     * Counts failed subscription-list fetches in checkSubscriptionsAndSignUp and is reset before
     * each fetch.
     */
    private var sendProvisionRequestRetryCount = 0

    /**
     * Checks the store for a pending subscription purchase and, if one exists, provisions the
     * account it belongs to. offlineSignUp skips the dialog for a missing purchase id and returns
     * to INIT_FORM instead of opening sign-up. Passed as goToMainTab, it also makes provisioning
     * finish through startLogin. Each branch returns a Completable that completes at once, so the
     * outer success log does not wait for provisioning.
     */
    @SuppressLint("CheckResult")
    fun checkSubscriptionsAndSignUp(ctx: Context, offlineSignUp: Boolean, reactivePlayBilling: ReactivePlayBilling) {
        reactivePlayBilling.connect().flatMapSingle {
            reactivePlayBilling.queryPurchases("subs")
        }.flatMapCompletable { fetchedPurchases ->
            Timber.i("MJ:  queryPurchases result: $fetchedPurchases")
            // Only the first pending entry is used.
            val pendingTranList = BillingUtils.emptyPurchases(fetchedPurchases, gson)
            if (pendingTranList.isNotEmpty()) {
                Timber.d("MJ: There are Pending transactions for subs")
                // signUpParams is built empty and passed to provisioning unchanged.
                val signUpParams = SignUpParams()
                val purchaseDetails = PurchaseDetails()
                purchaseDetails.purchaseState = pendingTranList[0].purchaseState
                purchaseDetails.productID = pendingTranList[0].productID
                purchaseDetails.receipt = pendingTranList[0].receipt
                purchaseDetails.orderID = pendingTranList[0].orderID
                purchaseDetails.purchaseID = pendingTranList[0].purchaseID
                val webAccountId = pendingTranList[0].purchaseID
                // With no purchase id the flow stops here. Outside offline mode, the user sees an
                // error dialog with a report button.
                if (webAccountId.isNullOrEmpty()) {
                    Timber.d("MJ: PurchaseId empty")
                    if (!offlineSignUp) {
                        MJDialog.Builder(ctx).setFirstLine(
                            ctx.getString(R.string.something_went_wrong_text)
                        ).setSecondLine(
                            ctx.getString(R.string.please_try_again_later)
                        ).setButton1(android.R.string.ok) {
                            viewStateMutable.postValue(SignInState.INIT_FORM)
                        }.setButton3(R.string.send_report) {
                            sendIssueReport()
                        }.build().show()
                        viewStateMutable.postValue(SignInState.INIT_FORM)
                    }
                    Completable.complete()
                } else {
                    Timber.d(
                        "MJ: purchaseId: $webAccountId ${webAccountId.split(".")[0].trim()} ${webAccountId.split(".")[1].trim()}"
                    )
                    // The account id is the text before the first dot, so "abc.123" gives "abc".
                    // The log line above also reads the part after the dot, so an id without a dot
                    // throws there and the chain ends in its error handlers.
                    val accountId = webAccountId.split(".")[0].trim()
                    Timber.d("MJ: retrieved account id $accountId")
                    // blockingGet returns at once, because the Single is built with just.
                    val signUpData = getSignUpDataFromDb(accountId).blockingGet()
                    Timber.d("MJ: getSignUpDatafromDb $signUpData")

                    var selectedSubscription = SubscriptionModel()
                    viewStateMutable.value = SignInState.LOADING
                    sendProvisionRequestRetryCount = 0
                    var totalPrice = 0.0
                    // The first subscription in the list, or a default model when the list is
                    // empty, supplies totalPrice. Provisioning then uses the pending purchase's
                    // product id with the default 180-second limit and a single attempt. A failure
                    // is reported as operation 3, GET_SUBS_LIST.
                    getSubscriptionsListUseCase.execute(
                        signUpData.accountId, signUpData.subscriptionType, signUpData.countryCode
                    )
                        .retryWhen { errors: Flowable<Throwable> ->
                            // counts failed attempts before passing the error on
                            errors.flatMap { error ->
                                sendProvisionRequestRetryCount++
                                Flowable.error<Any>(error)
                            }
                        }
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ subscriptions ->
                            selectedSubscription = subscriptions.firstOrNull() ?: selectedSubscription
                            totalPrice = selectedSubscription.price
                            sendProvisionRequest(
                                ctx, signUpParams, purchaseDetails.productID.orEmpty(), null, null, offlineSignUp
                            )
                        }, { e ->
                            onError(ctx, e, 3)
                        })
                    Completable.complete()
                }
            } else {
                Timber.d("MJ: No Pending transactions")
                // With nothing pending, offline mode just returns to the form; otherwise the
                // sign-up screen opens.
                if (offlineSignUp) {
                    viewStateMutable.value = SignInState.INIT_FORM
                } else {
                    SignUpActivity.launch(ctx)
                }
                Completable.complete()
            }
        }.doOnError { e ->
            if (e is QueryPurchasesException) {
                Timber.e(e, "MJ: Error observing purchase history!! , code: ${e.code}, msg:$logId debugMsg: ${e.debugMsg}")
            } else {
                Timber.e(e, "MJ: Error observing purchase history!!! $e")
            }
        }.subscribe({
            Timber.d("MJ:  SUBS Purchases refreshed")
        }, { e ->
            if (offlineSignUp) {
                viewStateMutable.value = SignInState.INIT_FORM
            } else {
                onError(ctx, e)
            }
        })
    }
}
